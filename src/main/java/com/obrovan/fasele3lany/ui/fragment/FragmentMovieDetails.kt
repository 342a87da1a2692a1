/*
 * Shows the details screen for one media item and handles its actions. On activity creation the
 * fragment reads its navigation arguments and then loads data in a fixed chain: the content
 * observer requests recommendations, the recommendations observer requests comments, and the
 * comments observer removes the loading indicator. One onClick branches on view id to open the
 * trailer, start playback, toggle the favourite and subscription state, or open a bottom sheet.
 * The fetched mediaContentItem is shared state: setData renders it, and the favourite and
 * subscription handlers flip its flags so that the next click sends the opposite request.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.extensions.setTextOrHide
import com.obrovan.fasele3lany.models.Comment
import com.obrovan.fasele3lany.models.MediaContentItem
import com.obrovan.fasele3lany.models.MediaItem
import com.obrovan.fasele3lany.models.PostWatchListObject
import com.obrovan.fasele3lany.models.SubscribtionObject
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.ui.dialog.ContentBottomSheetDialogFragment
import com.obrovan.fasele3lany.ui.dialog.YouTubeTailorFragment
import com.obrovan.fasele3lany.viewModels.FragmentMovieDetailsViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

/**
 * Screen class that receives all of its clicks through its own View.OnClickListener
 * implementation.
 */
@AndroidEntryPoint
class FragmentMovieDetails : Hilt_FragmentMovieDetails(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_movie_details, container, false)

    /**
     * Assigned in onActivityCreated before setListener and getData run, since the loading chain
     * and every click handler go through it.
     */
    private lateinit var viewModel: FragmentMovieDetailsViewModel
    /**
     * Taken from the "VEDIOID" argument; it keys the content, recommendations, comments and
     * subscription requests.
     */
    private var videoId: String? = null
    private var videoImg: String? = null
    /**
     * Stays null until the first content response arrives, so every handler reads it through safe
     * calls.
     */
    private var mediaContentItem: MediaContentItem? = null
    private var name = ""
    private var title = ""
    /**
     * Both lists start empty and are replaced only when their responses succeed, so a bottom sheet
     * opened earlier receives the empty lists.
     */
    private var recommendedContent = arrayListOf<MediaItem>()
    private var comments = arrayListOf<Comment>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is obtained first because setListener's handlers and getData's requests
        // both use it.
        viewModel = ViewModelProvider(this).get(FragmentMovieDetailsViewModel::class.java)
        setListener()
        getData()
        // The play button is hidden when streaming is unavailable, and onClick checks the same
        // flag again before navigating.
        if (!FaselE3lanyApp.isAvailableStream) {
            requireView().findViewById<LinearLayout>(R.id.play_now).visibility = View.GONE
        }
    }

    fun setListener() {
        requireView().findViewById<TextView>(R.id.tailor).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.bak).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.open_details).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.play_now).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.love).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.notification).setOnClickListener(this)
    }

    /**
     * Reads the arguments, shows the poster at once, then starts the loading chain.
     */
    private fun getData() {
        name = arguments?.getString("name", "").toString()
        title = arguments?.getString("title", "").toString()
        videoId = arguments?.getString("VEDIOID", null)
        videoImg = arguments?.getString("VIDEOIMG", null)
        // The poster loads only for a non-empty image argument; thumbnail(0.2f) first shows a copy
        // at a fifth of the full size.
        if (!videoImg.isNullOrEmpty()) {
            Glide.with(this)
                    .load(videoImg)
                    .thumbnail(0.2f)
                    .into(requireView().findViewById<ImageView>(R.id.poster))
        }
        showLoading()
        viewModel.getMediaContent(videoId!!)
        // A null response is ignored and leaves the loading indicator showing, while an exception
        // from getRecommended or setData dismisses it.
        viewModel.getMediaContentLiveData.observe(viewLifecycleOwner, { mediaContentResponse ->
            if (mediaContentResponse != null)
                try {
                    mediaContentItem = mediaContentResponse.result
                    getRecommended()
                    setData()
                } catch (e: Exception) {
                    dismissLoading()
                }
        })
    }

    /**
     * Labels are filled only when content exists, but the heart and bell branches run regardless,
     * so null content shows the plain like icon and a hidden bell.
     */
    private fun setData() {
        mediaContentItem?.let {
            requireView().findViewById<TextView>(R.id.year).setTextOrHide(mediaContentItem?.releaseYear)
            requireView().findViewById<TextView>(R.id.mediaName).setTextOrHide(mediaContentItem?.name)
            requireView().findViewById<TextView>(R.id.age).setTextOrHide(mediaContentItem?.types)
            requireView().findViewById<TextView>(R.id.quality).setTextOrHide(mediaContentItem?.quality)
            // A trailer link is stored in tailorId only when it is non-empty, so the trailer
            // click's null branch applies whenever no link was set.
            if (mediaContentItem?.trailer.isNullOrEmpty()) requireView().findViewById<TextView>(R.id.tailor).visibility = View.GONE
            else {
                tailorId = mediaContentItem?.trailer
                requireView().findViewById<TextView>(R.id.tailor).visibility = View.VISIBLE
            }
        }
        if (mediaContentItem?.isFavorits == true) {
            requireView().findViewById<ImageView>(R.id.love).setImageResource(R.drawable.ic_unlike)
        } else requireView().findViewById<ImageView>(R.id.love).setImageResource(R.drawable.ic_like)
        // An empty or missing episode list marks a film, which gets no bell and the film label;
        // otherwise the item is a series, and its bell shows the subscription state.
        if (mediaContentItem?.episodesVideosIds.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.notification).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.see_mov).text = getString(R.string.see_film)
        } else {
            requireView().findViewById<TextView>(R.id.see_mov).text = getString(R.string.see_ser)
            requireView().findViewById<ImageView>(R.id.notification).visibility = View.VISIBLE
            if (mediaContentItem?.isSubscribed == true)
                requireView().findViewById<ImageView>(R.id.notification).setImageResource(R.drawable.ic_bell_red)
            else requireView().findViewById<ImageView>(R.id.notification).setImageResource(R.drawable.ic_bell)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bak -> findNavController().popBackStack()
            R.id.tailor -> {
                // the YouTube video id follows the "v=" query parameter of the trailer link
                val id = tailorId?.substringAfter("v=")
                // substringAfter returns the whole string when there is no "v=", so
                // "watch?v=abc123" gives "abc123", but a link without the parameter is passed on
                // unchanged.
                if (id != null) YouTubeTailorFragment(id).show(childFragmentManager, "")
                else Toasty.error(requireContext(), R.string.tailler_error).show()
            }
            R.id.play_now -> {
                if (FaselE3lanyApp.isAvailableStream) {
                    val bundle = Bundle()
                    // A film plays its own videoId, while a series starts at the first entry of
                    // episodesVideosIds.
                    if (mediaContentItem?.episodesVideosIds.isNullOrEmpty())
                        bundle.putString("VEDIOID", mediaContentItem?.videoId)
                    else bundle.putString("VEDIOID", mediaContentItem?.episodesVideosIds?.get(0)?.videoId)
                    bundle.putString("VIDEOIMG", videoImg)
                    bundle.putString("name", name)
                    bundle.putString("title", title)
                    // The whole content item travels to the player as a Gson JSON string under
                    // "media_content", alongside the id, image, name and title.
                    val json = Gson().toJson(mediaContentItem)
                    bundle.putString("media_content", json)
                    findNavController().navigate(R.id.fragment_player, bundle)
                }
            }
            // The request is chosen from the current flag, which the subscription observers update
            // after a true result.
            R.id.notification -> if (mediaContentItem?.isSubscribed == true) unSubscribe()
            else subscribe()
            R.id.love -> {
                showLoading()
                // The same request both adds and removes an item; on status 1 the local flag is
                // inverted and the heart redrawn, so true becomes false and shows ic_like.
                viewModel.postWatchList(
                        _GeneralRequest(PostWatchListObject(
                         mediaContentItem?.id, FaselE3lanyApp.user?.id))
                )
                viewModel.postWatchListLiveData.observe(viewLifecycleOwner, { response ->
                    if (response != null) {
                        dismissLoading()
                        when {
                            response.statusCode == 1 -> {
                                mediaContentItem?.apply {
                                    isFavorits = !isFavorits!!
                                }
                                if (mediaContentItem?.isFavorits == true)
                                    requireView().findViewById<ImageView>(R.id.love).setImageResource(R.drawable.ic_unlike)
                                else requireView().findViewById<ImageView>(R.id.love).setImageResource(R.drawable.ic_like)
                            }
                            else -> {
                                Toasty.error(requireContext(), response.message.toString()).show()
                            }
                        }

                    }
                })
            }
            // The static isOpened flag keeps a second sheet from opening while one is shown, and
            // the sheet receives the lists as loaded so far.
            R.id.open_details -> if (!ContentBottomSheetDialogFragment.isOpened)
                ContentBottomSheetDialogFragment(this, mediaContentItem, viewModel, recommendedContent, comments)
                    .show(childFragmentManager, "")
        }
    }

    /**
     * Called from the content observer; its own observer then calls getComments whatever the
     * status, keeping the earlier recommendations when the status is not 1.
     */
    private fun getRecommended() {
        viewModel.getRecommended(videoId.toString())
        viewModel.recommendedLiveData.observe(viewLifecycleOwner, {
            it?.let {
                if (it.statusCode == 1) recommendedContent = it.result
                getComments()
            }
        })
    }

    private fun getComments() {
        viewModel.getComments(videoId.toString())
        // This is the last step of the loading chain, so it dismisses the indicator for any
        // non-null response, and comments are copied into a new list only on status 1 with a
        // non-empty list.
        viewModel.commentsLiveData.observe(viewLifecycleOwner, {
            it?.let {
                dismissLoading()
                when (it.statusCode) {
                    1 -> {
                        if (!it.comments.isNullOrEmpty()) comments = arrayListOf<Comment>().apply { addAll(it.comments) }
                    }
                }
            }
        })
    }


    /**
     * Trailer link written by setData and read by the trailer click.
     */
    private var tailorId: String? = null

    /**
     * The request pairs videoId, parsed as an Int, with the current user's id.
     */
    fun subscribe() {
        showLoading()
        viewModel.subscriptionNow(_GeneralRequest(SubscribtionObject(videoId?.toInt(), FaselE3lanyApp.user?.id)))
        viewModel.subscriptionLiveData.observe(viewLifecycleOwner) {
            if (it != null && it.result != null)
                // A true result shows the red bell and marks the item subscribed, while false
                // shows the plain bell and leaves the flag alone.
                if (it.result!!) requireView().findViewById<ImageView>(R.id.notification).setImageResource(R.drawable.ic_bell_red)
                else requireView().findViewById<ImageView>(R.id.notification).setImageResource(R.drawable.ic_bell)
            if (it?.result == true) mediaContentItem?.isSubscribed = true
            dismissLoading()
        }
    }

    private fun unSubscribe() {
        showLoading()
        viewModel.unSubscriptionNow(
                _GeneralRequest(
                        SubscribtionObject(videoId?.toInt(), FaselE3lanyApp.user?.id)
                )
        )
        // Mirrors subscribe: a true result shows the plain bell and clears the flag, while false
        // keeps the red bell.
        viewModel.unSubscriptionLiveData.observe(viewLifecycleOwner) {
            if (it != null && it.result != null)
                if (it.result!!) requireView().findViewById<ImageView>(R.id.notification).setImageResource(R.drawable.ic_bell)
                else requireView().findViewById<ImageView>(R.id.notification).setImageResource(R.drawable.ic_bell_red)
            if (it?.result == true) mediaContentItem?.isSubscribed = false
            dismissLoading()
        }
    }

}
