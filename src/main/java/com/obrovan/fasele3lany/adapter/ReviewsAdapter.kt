/*
 * Fills item_review rows from a list of ReviewObject. Each row shows the comment text, the user
 * name, the review date and the two rating counts. reviews is a public var that is read on every
 * bind and count. There is no click handling.
 */
package com.obrovan.fasele3lany.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.models.ReviewObject

class ReviewsAdapter(var context: Context, var reviews: ArrayList<ReviewObject>) : RecyclerView.Adapter<ReviewsAdapter.ProductsAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_review, parent, false)
        return ProductsAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductsAdapterViewHolder, position: Int) {
        holder.comment.text = reviews[position].content
        holder.name.text = reviews[position].userName
        // Every "T" in the value is replaced with a space, not only the first one. This turns a
        // value shaped like yyyy-MM-ddTHH:mm:ss into a date and a time separated by a space.
        holder.reviewDate.text = reviews[position].reviewDate.replace("T"," ")
        // The counts are passed through toString so that setText gets text. An Int passed to
        // TextView.setText would be treated as a string resource id.
        holder.reatingDown.text = reviews[position].reatingDown.toString()
        holder.reatingUp.text = reviews[position].reatingUp.toString()

    }

    /**
     * Each of the five views is looked up once, when the holder is created, and then reused for
     * every bind of that holder.
     */
    inner class ProductsAdapterViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var comment = itemView.findViewById<TextView>(R.id.comment)
        var name = itemView.findViewById<TextView>(R.id.name)
        var reviewDate = itemView.findViewById<TextView>(R.id.reviewDate)
        var reatingDown = itemView.findViewById<TextView>(R.id.reatingDown)
        var reatingUp = itemView.findViewById<TextView>(R.id.reatingUp)
    }

    override fun getItemCount(): Int {
        return reviews.size
    }


}
