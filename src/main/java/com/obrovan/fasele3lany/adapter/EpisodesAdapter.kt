/*
 * Shows a list of episodes as rows with the episode number, a shared cover image, a view count, a
 * date and a favourite icon, and gives each row download, favourite and play actions. Download and
 * favourite go through the shared view model: the adapter calls a request method, then observes
 * the matching LiveData on the hosting fragment, showing loading before the call and dismissing it
 * once a non-null answer arrives. Play sends a bundle to the player destination. App-wide flags
 * decide whether the stream and download controls are shown.
 */
package com.obrovan.fasele3lany.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.MediaItem
import com.obrovan.fasele3lany.models.Mp4
import com.obrovan.fasele3lany.models.PostWatchListObject
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.VideoObjectResponse
import com.obrovan.fasele3lany.ui.activity.MainActivity
import com.obrovan.fasele3lany.ui.fragment.BaseFragment
import com.obrovan.fasele3lany.viewModels.FragmentMovieDetailsViewModel
import com.bumptech.glide.Glide
import com.rishabhharit.roundedimageview.RoundedImageView

import es.dmoral.toasty.Toasty

/**
 * episodesVideosIds must be non-null once RecyclerView asks for the count or binds a row, because
 * both read it with !!.
 */
class EpisodesAdapter(
    var context: BaseFragment,
    var episodesVideosIds: List<MediaItem>?,
    var videoId: String?,
    var videoImg: String?,
    var name: String?,
    var title: String?,
    var viewModel: FragmentMovieDetailsViewModel
) :
    RecyclerView.Adapter<EpisodesAdapter.ProductsAdapterViewHolder>() {


    /**
     * Holds the last download response whose status code was 1.
     */
    private var videoObjectResponse: VideoObjectResponse? = null

    /**
     * Grows by one holder per bind until it has as many entries as there are episodes.
     */
    var viewHolders = arrayListOf<ProductsAdapterViewHolder>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductsAdapterViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_epsoides, parent, false)
        return ProductsAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductsAdapterViewHolder, position: Int) {
        // The size check caps the list but does not skip a holder that was recycled and is being
        // bound again, so one holder can be added more than once.
        if (viewHolders.size < episodesVideosIds!!.size) {
            viewHolders.add(holder)

        }

        // Position is zero-based, so the row at position 0 is labelled episode 1.
        holder.epsoideNum.text = context.getString(R.string.eps,(position + 1).toString())
        // Every row loads the same videoImg rather than an image for its own episode.
        Glide.with(context).load(videoImg).into(holder.epsoideImg)
        if (!episodesVideosIds!![position].views.isNullOrEmpty()){
            holder.views.text = episodesVideosIds!![position].views
            holder.views.visibility = View.VISIBLE
        }else{
            holder.views.visibility = View.GONE
        }

        if (!episodesVideosIds!![position].date.isNullOrEmpty()){
            // For a timestamp of the form "<day>T<time>", only the day part is kept; a value with
            // no "T" is shown whole.
            holder.time.text = episodesVideosIds!![position].date?.substringBefore("T")
            holder.time.visibility = View.VISIBLE
        }else{
            holder.time.visibility = View.GONE
        }

       // This only hides the button; no branch here makes it visible again.
       if ( !FaselE3lanyApp.isAvailableDownload ){
            holder.download.visibility = View.GONE
        }
        holder.download.setOnClickListener {
            // The download title is the series name followed by the same episode label shown in
            // the row.
            downloadNow(episodesVideosIds?.get(position)?.videoId!!,"${name} ${context.getString(R.string.eps,(position + 1).toString())}",videoImg)
        }


        // True picks ic_unlike; false or null picks ic_like.
        if (episodesVideosIds?.get(position)?.isFavorits == true){
            holder.fav.setImageResource(R.drawable.ic_unlike)
        }else{
            holder.fav.setImageResource(R.drawable.ic_like)
        }

        holder.fav.setOnClickListener {
            loveThis(position)

        }

        if ( !FaselE3lanyApp.isAvailableStream ){
            holder.playIcn.visibility = View.GONE
        }

        // The flag is checked again here because the flag above only hides the icon, and the row
        // itself stays clickable.
        holder.play_now.setOnClickListener {
            if ( !FaselE3lanyApp.isAvailableStream ){
                return@setOnClickListener
            }
            val bundle = Bundle()

            // The player destination gets its arguments only through these four keys.
            bundle.putString("VEDIOID", episodesVideosIds?.get(position)?.videoId)
            bundle.putString("VIDEOIMG", videoImg)
            bundle.putString("name", name)
            bundle.putString("title", title)

            NavHostFragment.findNavController(context)
                .navigate(R.id.fragment_player, bundle)
        }
    }

    override fun getItemCount(): Int {
        return episodesVideosIds!!.size
    }

    inner class ProductsAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {



        var epsoideImg: RoundedImageView = itemView.findViewById(R.id.epsoideImg)
        var play_now: RelativeLayout = itemView.findViewById(R.id.play_now)
        var epsoideNum: TextView = itemView.findViewById(R.id.epsoideNum)
        var download: ImageView = itemView.findViewById(R.id.download)
        var fav: ImageView = itemView.findViewById(R.id.fav)
        var time: TextView = itemView.findViewById(R.id.time)
        var views: TextView = itemView.findViewById(R.id.views)
        var progress: ProgressBar = itemView.findViewById(R.id.progress)
        var progressLay: ConstraintLayout = itemView.findViewById(R.id.progressLay)
        var playIcn: ImageView = itemView.findViewById(R.id.item_play_icn_iv)


    }


    /**
     * Starts the stream request, then observes the result and downloads the first mp4 URL through
     * MainActivity. Each call adds a new observer to the same LiveData.
     */
    fun downloadNow(videoId: String, title: String?, image: String?) {
        context.showLoading()


        viewModel.getVideoStream(videoId,userId = FaselE3lanyApp.user?.id.toString())



        // Tied to the fragment's lifecycle, so an answer that comes while the screen is stopped is
        // handled when it starts again, and the observer goes with the fragment.
        viewModel.getVideoObjectLiveData.observe(context) { res ->
            if (res != null) {
                // Only status code 1 leads to a download. Other codes, or a null code, just
                // dismiss the loading view.
                if (res.statusCode != null) {
                    when (res.statusCode) {
                        1 -> {
                            videoObjectResponse = res
                            val qualitiesList: ArrayList<String> = ArrayList()

                            for (mp4: Mp4 in res.result.data?.mp4.orEmpty()) {
                                // Entries with no URL are skipped, so for example three mp4
                                // entries with one null URL give two choices.
                                val url = mp4.url ?: continue
                                qualitiesList.add(url)
                            }

                            // With no mp4 list, or no entry with a URL, the error toast shows;
                            // otherwise the first URL in the list is downloaded.
                            if (qualitiesList.isNotEmpty()) {
                                (FaselE3lanyApp.activity as MainActivity).downloadFile(title, qualitiesList[0],image, videoId)

                            } else {
                                Toasty.error(
                                    context.requireContext(),
                                    "لا نستطيع تحميل هذا الملف ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }


                        }
                    }
                }

                // Runs for every non-null response, whatever its status code.
                context.dismissLoading()

            }

        }

    }

    /**
     * Sends a watch-list request for the episode at position, then, on success, flips its local
     * favourite flag. Each call adds another observer to postWatchListLiveData.
     */
    fun loveThis(position: Int) {
        context.showLoading()


        viewModel.postWatchList(
            _GeneralRequest(
                data = PostWatchListObject(
                    episodesVideosIds?.get(position)?.id?.toInt(),
                    FaselE3lanyApp.user?.id
                )
            )
        )



        viewModel.postWatchListLiveData.observe(context) { res ->
            if (res != null) {

                context.dismissLoading()
                when (res.statusCode) {
                    1 -> {
                        // The flag is only flipped on the local item. notifyItemChanged then
                        // rebinds the row, and the bind picks the other icon.
                        episodesVideosIds?.get(position)?.let {item ->
                            item.isFavorits = !(episodesVideosIds!![position]?.isFavorits!!)
                        }


                        notifyItemChanged(position)



                    }
                    else -> {
                        // On any status other than 1, the server message is shown as an error and
                        // the row is left unchanged.
                        Toasty.error(
                            context.requireContext(),
                            res.message.toString(),
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }

            }

        }

    }
}
