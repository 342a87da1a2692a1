package com.obrovan.fasele3lany.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.extensions.setTextOrHide
import com.obrovan.fasele3lany.models.MediaItem
import com.obrovan.fasele3lany.ui.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.rishabhharit.roundedimageview.RoundedImageView

class MainScreenItemsAdapter(var context: BaseFragment, var items: ArrayList<MediaItem>) : RecyclerView.Adapter<MainScreenItemsAdapter.ProductsAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsAdapterViewHolder {
        val itemSle = LayoutInflater.from(parent.context).inflate(R.layout.item_main_screen_items_adapter, parent, false)
        return ProductsAdapterViewHolder(itemSle)
    }

    override fun onBindViewHolder(holder: ProductsAdapterViewHolder, position: Int) {
        val pos = items[position]
        // Each optional field sets both its text and its visibility. A recycled holder may have
        // been hidden by an earlier row, so it must be shown again.
        if (!pos.imdb.isNullOrEmpty()) {
            holder.rating.text = pos.imdb
            holder.ratinglay.visibility = View.VISIBLE
        }else
            holder.ratinglay.visibility = View.GONE

        if (!pos.name.isNullOrEmpty()) {
            holder.name.text = pos.name
            holder.name.visibility = View.VISIBLE
        }else
            holder.name.visibility = View.GONE

        if (!pos.postType.isNullOrEmpty()) {
            holder.cat.text = pos.postType
            holder.cat.visibility = View.VISIBLE
        }else
            holder.cat.visibility = View.GONE

        if (!pos.releaseYear.isNullOrEmpty()) {
            holder.year.text = pos.releaseYear
            holder.year.visibility = View.VISIBLE
        }else
            holder.year.visibility = View.GONE
        // Same rule as LatestContentAdapter: "1080p HD" shows "1080p", and a value that does not
        // start with a digit is passed whole.
        if (!pos.resolution.isNullOrEmpty() && pos.resolution[0].isDigit()) {
            val type = pos.resolution.split(' ')
            holder.mediaType.setTextOrHide(type[0])
        } else {
            holder.mediaType.setTextOrHide(pos.resolution)
        }
        // The photo is loaded on every bind, with no empty check, unlike LatestContentAdapter.
        Glide.with(context)
            .load(pos.photo)
            .into(holder.itemImg)

        // The listener is rebound per row and captures this position's item. The bundle keys match
        // those in LatestContentAdapter, spelling included.
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("VEDIOID", pos.id)
            bundle.putString("VIDEOIMG", pos.photo)
            bundle.putString("name", pos.name)
            bundle.putString("title", pos.title)
            NavHostFragment.findNavController(context).navigate(R.id.fragmnet_movie_details,bundle)
        }
    }

    inner class ProductsAdapterViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemImg: RoundedImageView = itemView.findViewById(R.id.itemImg)
        var rating: TextView = itemView.findViewById(R.id.rating)
        var name: TextView = itemView.findViewById(R.id.name)
        var cat: TextView = itemView.findViewById(R.id.cat)
        var year: TextView = itemView.findViewById(R.id.year)
        var ratinglay: LinearLayout = itemView.findViewById(R.id.ratinglay)
        var mediaType: TextView = itemView.findViewById(R.id.media_type)
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
