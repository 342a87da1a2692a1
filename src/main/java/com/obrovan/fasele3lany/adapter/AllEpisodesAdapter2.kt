/*
 * Binds each MediaItem in episodes to an item_episode2 row and hands taps to
 * SelectedCategoryListener. The adapter keeps no selection state of its own. currentVideoId is
 * compared again on every bind, so a new value shows only after the rows are rebound, for example
 * after notifyDataSetChanged.
 */
package com.obrovan.fasele3lany.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.callBacks.SelectedCategoryListener
import com.obrovan.fasele3lany.models.MediaItem
import com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel
import com.bumptech.glide.Glide

/**
 * The player's episode list. The episode playing now (currentVideoId) is marked, and a tap reports
 * the episode's videoId to the listener.
 */
class AllEpisodesAdapter2(
    var context: Fragment,
    var episodes: List<MediaItem>?,
    var currentVideoId: String,
    var viewModel: FragmentPlayerViewModel,
    var listener: SelectedCategoryListener,
    var name: String?,
    var title: String?,
    var photo: String?
) : RecyclerView.Adapter<AllEpisodesAdapter2.ProductsAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_episode2, parent, false)
        return ProductsAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductsAdapterViewHolder, position: Int) {
        // The !! is reached only for a non-null list, because getItemCount reports 0 when episodes
        // is null and RecyclerView then binds no position.
        val episode = episodes!![position]
        // The number shown is the 1-based list position, not a field of the episode: position 0
        // shows as 1 through the eps format string.
        holder.epsoideNum.text = context.getString(R.string.eps, (position + 1).toString())
        // Every row loads the same photo passed to the adapter. Glide.with(context) ties the load
        // to the fragment's lifecycle.
        Glide.with(context).load(photo).into(holder.epsoideImg)
        // Both colours are set explicitly because a recycled holder keeps the colour of the row it
        // showed before.
        holder.epsoideNum.setTextColor(
            ContextCompat.getColor(
                context.requireContext(),
                if (episode.videoId == currentVideoId) android.R.color.holo_red_light else android.R.color.white
            )
        )
        holder.itemView.setOnClickListener {
            // An episode with a null videoId ignores taps.
            episode.videoId?.let { listener.onCategorySelected(it) }
        }
    }

    inner class ProductsAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var epsoideImg: ImageView = itemView.findViewById(R.id.episode2Img)
        var epsoideNum: TextView = itemView.findViewById(R.id.episode2Num)
    }

    override fun getItemCount(): Int {
        return episodes?.size ?: 0
    }
}
