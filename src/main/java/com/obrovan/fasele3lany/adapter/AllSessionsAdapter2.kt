/*
 * Binds each Season to an item_season row with its name, marks the row whose id string equals
 * currentId, and reports a tap's id string to SelectedCategoryListener. The matching is plain
 * string equality on season.id.toString(), so an id of 7 is marked only when currentId is exactly
 * "7". The colour follows currentId as it stands at each bind.
 */
package com.obrovan.fasele3lany.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.callBacks.SelectedCategoryListener
import com.obrovan.fasele3lany.models.Season
import com.obrovan.fasele3lany.utils.getAsSafeString
import com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel

/**
 * Seasons of a series in the player's list. The season whose id is currentId is marked, and a tap
 * reports the season's id to the listener, which loads that season.
 */
class AllSessionsAdapter2(
    var context: Context,
    var seasons: List<Season>?,
    var currentId: String,
    var viewModel: FragmentPlayerViewModel,
    var listener: SelectedCategoryListener
) : RecyclerView.Adapter<AllSessionsAdapter2.ProductsAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_season, parent, false)
        return ProductsAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductsAdapterViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so this !! runs only when seasons is non-null.
        val season = seasons!![position]
        holder.name.text = season.name.getAsSafeString()
        // Red or white is always chosen, never left as is, so recycled holders lose any earlier
        // mark.
        holder.name.setTextColor(
            ContextCompat.getColor(
                context,
                if (season.id.toString() == currentId) android.R.color.holo_red_light else android.R.color.white
            )
        )
        holder.itemView.setOnClickListener {
            // The string sent matches the one compared above, so storing it as currentId marks the
            // tapped season on the next bind.
            listener.onCategorySelected(season.id.toString())
        }
    }

    inner class ProductsAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.seasonNameTV)
    }

    override fun getItemCount(): Int {
        return seasons?.size ?: 0
    }
}
