/*
 * Feeds banner items to an auto image slider. Each page shows the banner title, a description
 * built from its rating, release year and post type, and its photo loaded with Glide. A play
 * button, hidden when FaselE3lanyApp.isAvailableStream is false, navigates from the main fragment
 * to the movie details destination. It passes the banner's id, photo, name and title in a Bundle.
 * The page count is the list size.
 */
package com.obrovan.fasele3lany.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.BannerObject
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter

class SliderAdapterExample(
    var context: Context,
    var mSliderItems: List<BannerObject>
) : SliderViewAdapter<SliderAdapterExample.SliderAdapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        // With a null root, the root view's layout_* attributes are not resolved against a parent.
        val inflate: View =
            LayoutInflater.from(parent.context).inflate(R.layout.image_slider_layout_item, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        viewHolder.name.text = mSliderItems[position].title
        // Parts are appended, each ending in a space. Rating "8.1", releaseYear "2020" and no post
        // type give "8.1 - 2020 ".
        var description = ""

        if (mSliderItems[position].rating.isNullOrEmpty().not()) {
            description += mSliderItems[position].rating + " "
        }
        // A one-character year such as "0" is skipped. Later parts begin with "- ", so with no
        // rating, year "2020" and post type "movie" the text is "- 2020 - movie ".
        if (mSliderItems[position].releaseYear.isNullOrEmpty().not() && mSliderItems[position].releaseYear!!.length >1) {
            description += "- " + mSliderItems[position].releaseYear + " "
        }
        if (mSliderItems[position].postType.isNullOrEmpty().not()) {
            description += "- " + mSliderItems[position].postType + " "
        }

        viewHolder.description.text = description
        Glide.with(viewHolder.itemView)
            .load(mSliderItems[position].photo)
            .into(viewHolder.iv_auto_image_slider)

         // Read on every bind, so the flag's value at bind time decides whether the button is
         // hidden.
         if(!FaselE3lanyApp.isAvailableStream){
            viewHolder.playnow.visibility = View.GONE
       }

       // The listener captures this bind's position and reads that banner when tapped.
       viewHolder.playnow.setOnClickListener { view ->

            val bundle = Bundle()
            // toString turns the id into text, and a null id would become "null". The key strings
            // are read as spelled by whatever consumes this Bundle.
            bundle.putString("VEDIOID", mSliderItems[position].id.toString())
            bundle.putString("VIDEOIMG", mSliderItems[position].photo)
            bundle.putString("name", mSliderItems[position].name)
            bundle.putString("title", mSliderItems[position].title)
            // findNavController needs the view to be inside a NavHost. navigate fails if the
            // current destination has no such action.
            view.findNavController()
                .navigate(R.id.action_fragment_main_to_fragmnet_movie_details, bundle)
        }

    }

    override fun getCount(): Int {
        return mSliderItems.size
    }

    inner class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        var iv_auto_image_slider = itemView.findViewById<ImageView>(R.id.iv_auto_image_slider)
        var name = itemView.findViewById<TextView>(R.id.name)
        var description = itemView.findViewById<TextView>(R.id.description)
        var playnow = itemView.findViewById<ImageView>(R.id.playnow)

    }
}
