/*
 * Shows one media item's details, comments, recommendations and, for a series, its seasons and
 * episodes inside a bottom sheet. Each onResume fills the views from the current fields:
 * checkVideoStoreOption, then setData, then setListener. setData picks a movie or a series layout
 * by whether the item has episode ids, and the season list can replace the item and run setData
 * again. Network results come back through view model LiveData observed with viewLifecycleOwner,
 * and they replace mediaContentItem and commentsData as they arrive. Clicks on the four bound
 * views go through onClick to send a comment, start a download or open the comments or reviews
 * screen.
 */
package com.obrovan.fasele3lany.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.AllSessionsAdapter
import com.obrovan.fasele3lany.adapter.CommentsAdapter
import com.obrovan.fasele3lany.adapter.EpisodesAdapter
import com.obrovan.fasele3lany.adapter.SeeMoreItemsAdapter
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.callBacks.SelectedCategoryListener
import com.obrovan.fasele3lany.extensions.setTextOrHide
import com.obrovan.fasele3lany.models.Comment
import com.obrovan.fasele3lany.models.CommentData
import com.obrovan.fasele3lany.models.MediaContentItem
import com.obrovan.fasele3lany.models.MediaItem
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.VideoObjectResponse
import com.obrovan.fasele3lany.ui.activity.CommentsActivity
import com.obrovan.fasele3lany.ui.activity.MainActivity
import com.obrovan.fasele3lany.ui.activity.ReviewsActivity
import com.obrovan.fasele3lany.ui.fragment.BaseFragment
import com.obrovan.fasele3lany.utils.getAsSafeString
import com.obrovan.fasele3lany.utils.toCommaSeparatedString
import com.obrovan.fasele3lany.viewModels.FragmentMovieDetailsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.dmoral.toasty.Toasty

/**
 * The host fragment supplies the context for adapters and intents, and it shows and dismisses the
 * download loading indicator. mediaContentItem and commentsData are vars because choosing a season
 * and posting a comment replace them.
 */
class ContentBottomSheetDialogFragment(
    var fragment: BaseFragment,
    var mediaContentItem: MediaContentItem?,
    var viewModel: FragmentMovieDetailsViewModel,
    var recommendedContent: ArrayList<MediaItem>,
    var commentsData: List<Comment>
): BottomSheetDialogFragment(), View.OnClickListener {
    companion object{
        /**
         * This is shared by every instance because it lives in the companion. It is true from
         * onCreateDialog until onDestroyView, which also comes when another screen replaces this one.
         */
        var isOpened = false
    }

    /**
     * Built only in the series branch of setData, so it stays null while a movie is shown; each
     * setData run for a series replaces it.
     */
    var episodesAdapter: EpisodesAdapter?=null
    /**
     * Written in downloadNow from a stream response whose statusCode is 1.
     */
    private var videoObjectResponse: VideoObjectResponse?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_content_bottom_sheet_dialog, container, false)
    }


    /**
     * The show listener runs setupBottomSheet only once the dialog is on screen, after
     * design_bottom_sheet exists. isOpened is set here, before onCreateView runs.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            setupBottomSheet(it)
        }
       isOpened=true
        return dialog
    }

    /**
     * Views are filled on every resume rather than once, so returning to the sheet rebuilds all
     * adapters and rebinds the listeners from the current field values.
     */
    override fun onResume() {
        super.onResume()
        checkVideoStoreOption()
        setData()
        setListener()
    }

    // Makes the sheet container transparent so the layout's own background shows
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(
                R.id.design_bottom_sheet
        )
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }


    /**
     * The shared flag is cleared before super, so it is already false while the base class tears
     * the view down.
     */
    override fun onDestroyView() {
        isOpened= false
        super.onDestroyView()
    }
    /**
     * Only hides the download row. When isAvailableDownload is true, the row keeps whatever
     * visibility the layout gives it.
     */
    @SuppressLint("SetTextI18n")
    private fun checkVideoStoreOption() {
        if (!FaselE3lanyApp.isAvailableDownload){
            requireView().findViewById<LinearLayout>(R.id.download_now).visibility=View.GONE
        }
    }

    /**
     * All four views share this fragment as their listener, so onClick tells them apart by id.
     * Calling this again on each resume just sets the same listener again.
     */
    fun setListener(){
        requireView().findViewById<RelativeLayout>(R.id.send_comment).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.download_now).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.seeAllCommentTV).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.writeReviewTV).setOnClickListener(this)
    }
    /**
     * Does nothing when mediaContentItem is null. Text fields go through setTextOrHide first, and
     * the row containers are then shown or hidden from the visibility those calls leave.
     */
    @SuppressLint("SetTextI18n")
    fun setData(){
        if (mediaContentItem!=null){
            requireView().findViewById<TextView>(R.id.mediaName)
                .setTextOrHide(mediaContentItem?.name)
            requireView().findViewById<TextView>(R.id.age)
                .setTextOrHide( mediaContentItem?.types)

            requireView().findViewById<TextView>(R.id.year)
                .setTextOrHide(mediaContentItem?.releaseYear)
            requireView().findViewById<TextView>(R.id.describtion)
                .setTextOrHide(mediaContentItem?.description)
            requireView().findViewById<TextView>(R.id.cat1)
                .setTextOrHide(mediaContentItem?.genres.toCommaSeparatedString)
            requireView().findViewById<TextView>(R.id.producer)
                .setTextOrHide(mediaContentItem?.director)
            requireView().findViewById<TextView>(R.id.time)
                .setTextOrHide(mediaContentItem?.time)
            requireView().findViewById<TextView>(R.id.hero)
                .setTextOrHide(mediaContentItem?.actors.toCommaSeparatedString)
            // time2 shows the time through the mins format string. A null time yields null, so the
            // view is hidden.
            requireView().findViewById<TextView>(R.id.time2)
                .setTextOrHide(mediaContentItem?.time?.let { getString(R.string.mins, it) })
            requireView().findViewById<TextView>(R.id.producer_country)
                .setTextOrHide(mediaContentItem?.country)
            // These checks must come after the setTextOrHide calls, because they read the
            // visibility those calls left behind. The rows are shown first, so a row hidden for one
            // item shows again when setData runs for another that has its value.
            for (row in listOf(R.id.producedByLL, R.id.timeLL, R.id.middleLL, R.id.actorsLL, R.id.productionCountryLL))
                requireView().findViewById<LinearLayout>(row).visibility = View.VISIBLE
            if (requireView().findViewById<TextView>(R.id.producer).visibility!= View.VISIBLE)
                requireView().findViewById<LinearLayout>(R.id.producedByLL).visibility=View.GONE

            // middleLL is hidden only when both time and cat1 are hidden. If time is present but
            // genres are missing, the middle row stays visible.
            if (requireView().findViewById<TextView>(R.id.time).visibility!= View.VISIBLE ){
                requireView().findViewById<LinearLayout>(R.id.timeLL).visibility=View.GONE
                if (requireView().findViewById<TextView>(R.id.cat1).visibility!= View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.middleLL).visibility=View.GONE

            }

            if (requireView().findViewById<TextView>(R.id.hero).visibility!= View.VISIBLE)
                requireView().findViewById<LinearLayout>(R.id.actorsLL).visibility=View.GONE

            if (requireView().findViewById<TextView>(R.id.producer_country).visibility!= View.VISIBLE)
                requireView().findViewById<LinearLayout>(R.id.productionCountryLL).visibility=View.GONE
            // The episode count picks the string by size. For example, 12 ids use eposodes with
            // "12", while 10 ids use eposode with "10". The !! below cannot fail because the list
            // was just checked to be non-empty.
            if (!mediaContentItem?.episodesVideosIds.isNullOrEmpty()) {
                if (mediaContentItem?.episodesVideosIds?.size!! >10)
                    requireView().findViewById<TextView>(R.id.episode).text=getString(R.string.eposodes,mediaContentItem?.episodesVideosIds?.size.toString())
                else
                    requireView().findViewById<TextView>(R.id.episode).text=getString(R.string.eposode,mediaContentItem?.episodesVideosIds?.size.toString())

            }
            setRating()
            // Recommendations form a three-column grid. SeeMoreItemsAdapter is given the action id
            // that navigates from the details destination to itself.
            requireView().findViewById<RecyclerView>(R.id.myByLiked).layoutManager =
                GridLayoutManager(context, 3)
            val adapter = SeeMoreItemsAdapter( fragment,recommendedContent,
                R.id.action_fragmnet_movie_details_self)
            requireView().findViewById<RecyclerView>(R.id.myByLiked).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.myByLiked).hasFixedSize()


            val layoutManager = LinearLayoutManager(
                fragment.requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            requireView().findViewById<RecyclerView>(R.id.comments).layoutManager = layoutManager
            // Only the first two comments appear here. take(2) on a shorter list returns all of
            // it, and an empty list shows none.
            val commentsAdapter = CommentsAdapter( fragment.requireContext(),commentsData.take(2))

            requireView().findViewById<RecyclerView>(R.id.comments).adapter = commentsAdapter

            // No episode ids means the item is laid out as a movie: movie1 is shown, ser1 is
            // hidden, and quality goes into the movie row.
            if (mediaContentItem?.episodesVideosIds.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.movie1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ser1).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.myByLikedTxt).text=getString(R.string.my_be_like)
                requireView().findViewById<TextView>(R.id.quality)
                    .setTextOrHide(mediaContentItem?.quality)
                requireView().findViewById<TextView>(R.id.give_us_review).text=getString(R.string.give_review1)

            } else {
                // Season count text: 1 to 10 seasons use the sessions string, and more than 10 use
                // session. For example, 3 seasons give sessions with "3". With no seasons, quality
                // keeps its earlier text.
                if (!mediaContentItem?.seasons.isNullOrEmpty()) {
                    if (mediaContentItem?.seasons!!.size<=10)
                        requireView().findViewById<TextView>(R.id.quality).text=getString(R.string.sessions,mediaContentItem?.seasons?.size.toString())
                    else
                        requireView().findViewById<TextView>(R.id.quality).text=getString(R.string.session,mediaContentItem?.seasons?.size.toString())
                }
                requireView().findViewById<LinearLayout>(R.id.movie1).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ser1).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.give_us_review).text=getString(R.string.give_review2)
                requireView().findViewById<TextView>(R.id.myByLikedTxt).text=getString(R.string.my_be_like2)

                requireView().findViewById<TextView>(R.id.qualit2)
                    .setTextOrHide(mediaContentItem?.quality)
                requireView().findViewById<TextView>(R.id.genres)
                    .setTextOrHide(mediaContentItem?.genres.toCommaSeparatedString)
                // producer is set a second time here, after the producedByLL check above. That
                // row's visibility still reflects the first setTextOrHide call on this view.
                requireView().findViewById<TextView>(R.id.producer)
                    .setTextOrHide(mediaContentItem?.director.getAsSafeString())

                // The shown season is the one whose id equals the item's id. indexOfFirst gives -1
                // when none matches, so the position becomes 0, and null seasons also fall back to
                // 0. Either way setCurrentSessionText uses its else text. For example, if the item
                // is the second season, index 1 gives position 2.
                val currentSessionIndex =  mediaContentItem?.seasons?.indexOfFirst { it.id==mediaContentItem?.id }
                setCurrentSessionText(currentSessionIndex?.plus(1) ?: 0)


                // reverseLayout is true, so the horizontal season list is laid out from the
                // opposite end.
                requireView().findViewById<RecyclerView>(R.id.sessionsRec).layoutManager =
                    LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        true
                    )
                requireView().findViewById<RecyclerView>(R.id.sessionsRec).adapter =
                    AllSessionsAdapter(
                        requireContext(), mediaContentItem?.seasons, mediaContentItem?.id.toString(),
                        viewModel, object : SelectedCategoryListener {
                            // Picking a season shows a child loading dialog, requests that
                            // season's content and waits on getMediaContentLiveData. The dialog is
                            // dismissed only when a non-null value arrives.
                            override fun onCategorySelected(id: String) {
                                val loadingFragment =
                                    LoadingDialogFragment()
                                loadingFragment.show(childFragmentManager, "")
                                viewModel.getMediaContent(id)
                                // Tied to the sheet's view, so an answer that comes after the
                                // sheet is closed is dropped.
                                viewModel.getMediaContentLiveData.observe(viewLifecycleOwner, Observer {
                                    if (it != null) {
                                        // A failed request has no result; the shown season stays.
                                        mediaContentItem = it.result ?: mediaContentItem
                                        // The selected id string is parsed to Int so it can be
                                        // compared with season ids. The list then scrolls to that
                                        // season, and its 1-based position drives the label.
                                        val currentSessionIndex =  mediaContentItem?.seasons?.indexOfFirst { it.id==id.toInt() }
                                        requireView().findViewById<RecyclerView>(R.id.sessionsRec).scrollToPosition(currentSessionIndex!!)
                                        setCurrentSessionText(currentSessionIndex + 1)
                                        // setData runs the whole fill again for the new item. That
                                        // rebuilds this season adapter, the episodes adapter and
                                        // the comments list.
                                        setData()
                                        loadingFragment.dismiss()
                                    }
                                })

                            }
                        })
                // Episodes form a two-column grid. This branch is only reached when
                // episodesVideosIds is non-empty, so the !! holds.
                requireView().findViewById<RecyclerView>(R.id.episodes).layoutManager = GridLayoutManager(context, 2)
                episodesAdapter = EpisodesAdapter(
                       fragment,
                    mediaContentItem?.episodesVideosIds!!,
                    mediaContentItem?.videoId,
                    mediaContentItem?.photo,
                    mediaContentItem?.name,
                    mediaContentItem?.title,
                    viewModel
                )
                requireView().findViewById<RecyclerView>(R.id.episodes).adapter = episodesAdapter!!
                requireView().findViewById<RecyclerView>(R.id.episodes).hasFixedSize()


            }
        }
    }

    /**
     * The imdb value is parsed as a Double and shown in its Double form. For example, "7.5" stays
     * "7.5" and "8" becomes "8.0". A missing or non-numeric value leaves ratingTxt as it was.
     */
    private fun setRating() {
           val rating = mediaContentItem?.imdb?.toDoubleOrNull()
        if (rating != null) {
            requireView().findViewById<TextView>(R.id.ratingTxt).text=rating.toString()
        }
    }

    /**
     * send_comment does nothing when the comment field is empty. The text is not trimmed, so a
     * field holding only spaces is still sent.
     */
    override fun onClick(v: View?) {
        when (v?.id){
            R.id.send_comment ->{
                if (requireView().findViewById<EditText>(R.id.comment).text.toString().isNotEmpty()){
                    sendComment()
                }
            }
            R.id.download_now ->{
                downloadNow()
            }
            R.id.seeAllCommentTV ->{
                val intent = Intent(fragment.requireContext(), CommentsActivity::class.java)
                // All loaded comments go to CommentsActivity under the "Comments" key, not only
                // the two shown. putParcelableArrayListExtra requires Comment to be Parcelable.
                intent.putParcelableArrayListExtra("Comments",ArrayList(commentsData))
                startActivity(intent)
            }
            R.id.writeReviewTV ->{
                val intent = Intent(fragment.requireContext(), ReviewsActivity::class.java)
                // The id and title are put even when they are null.
                intent.putExtra("ContentId",mediaContentItem?.id)
                intent.putExtra("ContentTitle",mediaContentItem?.title)
                startActivity(intent)
            }
        }
    }

    /**
     * The loading indicator is shown before the checks. The request is sent only when both a video
     * id and a user id are present. Otherwise an error toast is shown and the indicator dismissed.
     */
    private fun downloadNow() {
        fragment.showLoading()
        if (!mediaContentItem?.videoId.isNullOrEmpty()&&FaselE3lanyApp.user?.id!=null){
            viewModel.getVideoStream(mediaContentItem?.videoId!!,FaselE3lanyApp.user?.id.toString())
        }else{
            Toasty.error(requireContext(), "\u0644\u0627 \u0646\u0633\u062a\u0637\u064a\u0639 \u062a\u062d\u0645\u064a\u0644 \u0647\u0630\u0627 \u0627\u0644\u0645\u0644\u0641 ", Toast.LENGTH_SHORT).show()
            fragment.dismissLoading()
        }

        // The observer is registered whether or not a request was sent. It acts only on non-null
        // responses and dismisses the loading indicator for any of them. Only statusCode 1 leads
        // to a download attempt.
        viewModel.getVideoObjectLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.statusCode == 1) {
                    videoObjectResponse = it
                        val linksList: MutableList<String> = mutableListOf()
                        // An mp4 entry without a url is skipped.
                        it.result?.data?.mp4?.forEach {
                            it?.url?.let { url -> linksList.add(url) }
                        }
                        // Only the first collected mp4 url is passed to MainActivity.downloadFile,
                        // together with the title, photo and video id. The cast assumes the sheet
                        // is hosted by MainActivity.
                        if (linksList.isNotEmpty()) {
                            (activity as MainActivity).downloadFile(mediaContentItem?.title,  linksList[0],mediaContentItem?.photo,mediaContentItem?.videoId!!)
                        } else
                            Toasty.error(
                                requireContext(),
                                "\u0644\u0627 \u0646\u0633\u062a\u0637\u064a\u0639 \u062a\u062d\u0645\u064a\u0644 \u0647\u0630\u0627 \u0627\u0644\u0645\u0644\u0641 ",
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                fragment.dismissLoading()
            }
        }
    }

    /**
     * The comment is built from the field text, the item id as a string, the title and the user
     * id. On statusCode 1 the field is cleared, the message is shown and the comments are fetched
     * again. Any other status shows the message as an error.
     */
    private fun sendComment() {
        val loadingFragment =
            LoadingDialogFragment()
        loadingFragment.show(childFragmentManager, "")
        viewModel.addComment(
            _GeneralRequest(
                CommentData(
                    requireView().findViewById<EditText>(R.id.comment).text.toString(),
                    mediaContentItem?.id.toString(),
                    mediaContentItem?.title.getAsSafeString(),
                    FaselE3lanyApp.user?.id
                )
            )
        )
        viewModel.addCommentLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                loadingFragment.dismiss()
                if (it.statusCode==1){
                    requireView().findViewById<EditText>(R.id.comment).setText("")
                    Toasty.success(requireContext(),it.message.toString(),Toast.LENGTH_SHORT).show()
                    viewModel.getComments ( mediaContentItem?.id.toString())
                    viewModel.commentsLiveData.observe(viewLifecycleOwner, Observer {
                        if (it != null) {
                            if (it.statusCode==1){
                                // A null or empty result keeps the current commentsData and
                                // adapter. A non-empty result replaces commentsData, so a later
                                // "see all" passes the new list.
                                if (!it.comments.isNullOrEmpty()){
                                    commentsData=it.comments
                                    // The adapter is replaced instead of updated, again showing
                                    // only the first two comments.
                                    val commentsAdapter = CommentsAdapter( fragment.requireContext(),ArrayList(commentsData.take(2)))

                                    requireView().findViewById<RecyclerView>(R.id.comments).adapter = commentsAdapter

                                }
                            }
                        }
                    })
                }else{
                    Toasty.error(requireContext(),it.message.toString(),Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Positions 1 to 10 each have their own string. Any other value is formatted into
     * you_see_session_other with a leading space. For example, 12 gives " 12", and the 0 used for
     * an unmatched season gives " 0".
     */
    @SuppressLint("SetTextI18n")
    fun setCurrentSessionText(position:Int){
        when (position){
            1-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session1)
            2-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session2)
            3-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session3)
            4-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session4)
            5-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session5)
            6-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session6)
            7-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session7)
            8-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session8)
            9-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session9)
            10-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session10)
            else-> requireView().findViewById<TextView>(R.id.you_see_session).text=getString(R.string.you_see_session_other," $position")
        }

    }
}
