/*
 * Shows MediaItem entries in item_main_screen_items_adapter rows. Each optional text field is
 * shown when it is non-empty and set to GONE when it is not. The resolution feeds a media-type
 * label and Glide loads the photo. Tapping a row opens fragmnet_movie_details with the same Bundle
 * keys that LatestContentAdapter uses. items is a public var, and both getItemCount and
 * onBindViewHolder read it. The class itself never calls a notify method, so a caller that changes
 * the list must report the change.
 */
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
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_screen_items_adapter, parent, false)
        return ProductsAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductsAdapterViewHolder, position: Int) {
        val item = items[position]
        // Each field sets its visibility in both branches because holders are recycled. Without
        // the GONE branch, a row bound after a rated item would still show the old rating. A
        // missing rating hides the whole ratinglay container, not only its text.
        if (!item.imdb.isNullOrEmpty()) {
            holder.rating.text = item.imdb
            holder.ratinglay.visibility = View.VISIBLE
        }else
            holder.ratinglay.visibility = View.GONE

        if (!item.name.isNullOrEmpty()) {
            holder.name.text = item.name
            holder.name.visibility = View.VISIBLE
        }else
            holder.name.visibility = View.GONE

        if (!item.postType.isNullOrEmpty()) {
            holder.cat.text = item.postType
            holder.cat.visibility = View.VISIBLE
        }else
            holder.cat.visibility = View.GONE

        if (!item.releaseYear.isNullOrEmpty()) {
            holder.year.text = item.releaseYear
            holder.year.visibility = View.VISIBLE
        }else
            holder.year.visibility = View.GONE
        // This uses the same rule as LatestContentAdapter: "720p HD" shows "720p", and a value
        // that does not start with a digit is passed whole.
        if (!item.resolution.isNullOrEmpty() && item.resolution[0].isDigit()) {
            val type = item.resolution.split(' ')
            holder.mediaType.setTextOrHide(type[0])
        } else {
            holder.mediaType.setTextOrHide(item.resolution)
        }
        // Unlike LatestContentAdapter, this calls load for every item, even when photo is null or
        // empty.
        Glide.with(context)
            .load(item.photo)
            .into(holder.itemImg)

        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            // id goes into the Bundle as it is, with no toString conversion.
            bundle.putString("VEDIOID", item.id)
            bundle.putString("VIDEOIMG", item.photo)
            bundle.putString("name", item.name)
            bundle.putString("title", item.title)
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
