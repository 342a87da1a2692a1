/*
 * Shows titles as name-and-image tiles. On a tap it navigates from the hosting BaseFragment with
 * navId and passes the item's id, photo, name and title in a Bundle. Because the destination comes
 * in as navId, the same adapter can serve several screens.
 */
package com.obrovan.fasele3lany.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.extensions.setTextOrHide
import com.obrovan.fasele3lany.models.MediaItem
import com.obrovan.fasele3lany.ui.fragment.BaseFragment
import com.bumptech.glide.Glide

/**
 * Grid of titles. A tap navigates with navId (a destination or an action) and the same bundle as
 * MainScreenItemsAdapter.
 */
class SeeMoreItemsAdapter(var context: BaseFragment, var items: ArrayList<MediaItem>, var navId: Int) : RecyclerView.Adapter<SeeMoreItemsAdapter.ProductsAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_see_more, parent, false)
        return ProductsAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductsAdapterViewHolder, position: Int) {
        val item = items[position]
        // setTextOrHide hides the view for a null or empty name and shows it again otherwise,
        // which matters because holders are recycled.
        holder.name.setTextOrHide(item.name)
        Glide.with(context)
            .load(item.photo)
            .into(holder.itemImg)

        // The bundle is built at tap time from the item captured at bind. A rebind sets a new
        // listener, so a tap always carries the values of the row currently shown.
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            // These key strings must match exactly what the destination reads; a key that differs
            // arrives there as null.
            bundle.putString("VEDIOID", item.id)
            bundle.putString("VIDEOIMG", item.photo)
            bundle.putString("name", item.name)
            bundle.putString("title", item.title)
            // The controller is looked up from the fragment when the tap happens, so the fragment
            // must still sit in a navigation host at that moment.
            NavHostFragment.findNavController(context).navigate(navId, bundle)
        }
    }

    inner class ProductsAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemImg: ImageView = itemView.findViewById(R.id.seeMoreImg)
        var name: TextView = itemView.findViewById(R.id.seeMoreName)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
