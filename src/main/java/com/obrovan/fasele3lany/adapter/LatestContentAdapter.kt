/*
 * Shows LatestContentItem entries in item_latest_content rows. Each row gets a name, a genre line,
 * an image loaded with Glide and a media-type label. Tapping a row opens fragmnet_movie_details
 * with the item's fields in a Bundle. The list passed to the constructor is kept and changed in
 * place. addItems appends to it and reports only the new range, so rows already on screen are not
 * bound again. Changes made to that list anywhere else are not reported to RecyclerView by this
 * class.
 */
package com.obrovan.fasele3lany.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.extensions.setTextOrHide
import com.obrovan.fasele3lany.models.LatestContentItem
import com.obrovan.fasele3lany.ui.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.rishabhharit.roundedimageview.RoundedImageView

class LatestContentAdapter(private val context: BaseFragment, private val items: ArrayList<LatestContentItem>) : RecyclerView.Adapter<LatestContentAdapter.ProductsAdapterViewHolder>() {

    fun addItems(newItems: ArrayList<LatestContentItem>){
        // The size is read before addAll because it is the index of the first new row. For
        // example, 10 items plus 5 new ones gives notifyItemRangeInserted(10, 5).
        val oldSize = this.items.size
        this.items.addAll(newItems)
        notifyItemRangeInserted(oldSize, newItems.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_latest_content, parent, false)
        return ProductsAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductsAdapterViewHolder, position: Int) {
        val item = items[position]
        item.let {
            if (!it.name.isNullOrEmpty()) {
                holder.name.text = it.name
            } else {
                holder.name.text = "N/A"
            }

            // Genres are joined with " - " and the last three characters are cut off. For example,
            // ["Drama", "Crime"] builds "Drama - Crime - " and becomes "Drama - Crime". The
            // non-empty check makes sure at least one separator exists to cut.
            if (!it.genres.isNullOrEmpty()) {
                var cat = ""
                for (genre in it.genres)
                    cat += "$genre - "
                holder.cat.text = cat.substring(0, cat.length-3)
            } else {
                holder.cat.text = "N/A"
            }

            // When photo is null or empty no load is started, so itemImg is left as it was on this
            // bind.
            if (!it.photo.isNullOrEmpty()){
                Glide.with(context)
                    .load(it.photo)
                    .into(holder.itemImg)
            }
            // A resolution that starts with a digit shows only its first space-separated word, so
            // "1080p WEB" shows "1080p". Any other value, including null or empty, goes to
            // setTextOrHide as it is.
            if (!it.resolution.isNullOrEmpty() && it.resolution[0].isDigit()) {
                val type = it.resolution.split(' ')
                holder.mediaType.setTextOrHide(type[0])
            } else {
                holder.mediaType.setTextOrHide(it.resolution)
            }

            // The listener is set again on every bind and captures this item, so a recycled row
            // opens the item it now shows. The id is turned into a string with toString.
            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("VEDIOID", item.id.toString())
                bundle.putString("VIDEOIMG", item.photo)
                bundle.putString("name", item.name)
                bundle.putString("title", item.title)
                NavHostFragment.findNavController(context).navigate(R.id.fragmnet_movie_details,bundle)
            }

        }



    }


    inner class ProductsAdapterViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemImg: RoundedImageView = itemView.findViewById(R.id.itemImg)
        val name: TextView = itemView.findViewById(R.id.name)
        val cat: TextView = itemView.findViewById(R.id.cat)
        val mediaType: TextView = itemView.findViewById(R.id.media_type)
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
