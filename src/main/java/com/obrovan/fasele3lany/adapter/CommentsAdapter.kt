/*
 * Lists Comment entries in item_comment rows, each showing the user name, the comment text and the
 * date part of the timestamp. Rows have no listeners. The row count follows comments.size
 * directly, so an empty list shows nothing.
 */
package com.obrovan.fasele3lany.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.models.Comment
import com.obrovan.fasele3lany.utils.getAsSafeString

class CommentsAdapter(var context: Context, var comments: List<Comment>) : RecyclerView.Adapter<CommentsAdapter.ProductsAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false)
        return ProductsAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductsAdapterViewHolder, position: Int) {
        // Each field is read by position from comments. The list must not change between
        // getItemCount and binding unless the adapter is notified.
        holder.name.text = comments[position].userName.getAsSafeString()
        holder.comment.text = comments[position].comment.getAsSafeString()
        // Same date cut as the episodes list: "2020-01-02T10:00" shows as "2020-01-02".
        holder.date.text = comments[position].date.getAsSafeString().substringBefore("T")
    }

    /**
     * The three views are found once per holder and reused for every row it binds.
     */
    inner class ProductsAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.commentNameTV)
        var comment: TextView = itemView.findViewById(R.id.commentTextTV)
        var date: TextView = itemView.findViewById(R.id.commentDateTV)
    }

    override fun getItemCount(): Int {
        return comments.size
    }
}
