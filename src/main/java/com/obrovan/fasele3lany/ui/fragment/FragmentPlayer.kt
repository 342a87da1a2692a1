/*
 * Plays one video in landscape fullscreen through the app-wide player held by FaselE3lanyApp, and
 * lets the user step through the episodes and seasons of the media item it belongs to. The
 * arguments read in getVideoId choose the path. A local video starts the shared player at once.
 * Otherwise getVideoObject asks the view model for stream urls, and its observer starts the player
 * with the first mp4 url, or the first hls url when there is no mp4. After each start, setPlayer
 * binds the view and playerEvent, which drives the spinner, the play icon, the time labels and the
 * move to the next episode when a video ends. Episode and season changes update videoId and
 * mediaContentItem, then rebuild both lists with publishSessions. Outside picture-in-picture, the
 * lifecycle methods note the shared player's stream and position, release it, and rebuild it on
 * resume.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.AllEpisodesAdapter2
import com.obrovan.fasele3lany.adapter.AllSessionsAdapter2
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.callBacks.SelectedCategoryListener
import com.obrovan.fasele3lany.casting.PlayerManager
import com.obrovan.fasele3lany.models.MediaContentItem
import com.obrovan.fasele3lany.models.WatchedModel
import com.obrovan.fasele3lany.models.responce.MediaContentResponse
import com.obrovan.fasele3lany.models.responce.VideoObjectResponse
import com.obrovan.fasele3lany.ui.dialog.LoadingDialogFragment
import com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

import java.util.Formatter
import java.util.Locale

/**
 * One onClick serves every control registered in setListener, and the PlayerManager.Listener
 * methods at the end only turn unsupported-track reports into toasts.
 */
@AndroidEntryPoint
class FragmentPlayer : Hilt_FragmentPlayer(),
    View.OnClickListener,
    PlayerManager.Listener {
    /**
     * Assigned in onActivityCreated before getVideoId runs, because getVideoObject,
     * publishSessions and the episode navigation all call into it, and a lateinit read before that
     * would throw.
     */
    private lateinit var viewModel: FragmentPlayerViewModel
    /**
     * Holds the last answer whose statusCode was 1. openPopUpMenu indexes its mp4 list by the
     * position of the chosen label in qualityArray, so the two must come from the same answer.
     */
    private var videoObjectResponse: VideoObjectResponse? = null
    /**
     * Holds one label per mp4 entry, in the same order, with the last character cut off, so a
     * label of "720p" is listed as "720". It is cleared on each successful answer.
     */
    private var qualityArray = ArrayList<String>()
    /**
     * Current episode id. On the local path it is passed as the url argument of initializePlayer.
     * It is matched against episodesVideosIds to find the current position for next and previous.
     */
    private var videoId: String? = null
    /**
     * Raw JSON from the arguments. It is only written in getVideoId, so it keeps gating
     * publishSessions even after season loads replace mediaContentItem.
     */
    private var mediaContentStr: String? = null
    /**
     * name and title are passed unchanged to every initializePlayer call.
     */
    private var name: String = ""
    private var title: String = ""
    /**
     * Passed to initializePlayer for streamed videos, while local playback passes null instead.
     */
    private var videoImg: String? = null
    /**
     * Only a value of true selects local playback, so a missing flag behaves like false.
     */
    private var local: Boolean? = null
    /**
     * Set early by enterPIPMode and kept in step by onPictureInPictureModeChanged. While true,
     * onPause and onStop leave the player running and remote episode changes fetch nothing.
     */
    var isPIPMode: Boolean = false
    /**
     * Parsed from the arguments, then replaced by each season load. Its seasons and
     * episodesVideosIds lists drive the season label, both lists and next/previous navigation.
     */
    var mediaContentItem: MediaContentItem? = null

    /**
     * Recreated on every publishSessions call, so it always reflects the current mediaContentItem.
     */
    private var allSessionsAdapter2: AllSessionsAdapter2? = null

      private var castContext: CastContext? = null
    private var playerManager: PlayerManager? = null

    /**
     * Only inflates the layout. All wiring happens in onActivityCreated, which needs the view
     * through requireView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_player, container, false)
    }

    /**
     * Bound to the main looper, so the time runnable posted on it may touch views.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Order matters: the view model must exist before getVideoId, and the list button's visibility
     * is set last because mediaContentItem is only parsed inside getVideoId.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData live as long as the fragment
        // does.
        viewModel = ViewModelProvider(this)[FragmentPlayerViewModel::class.java]
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setListener()
        getVideoId()
        // A null or empty episode list hides the button that opens the seasons and episodes
        // overlay.
        if (mediaContentItem?.episodesVideosIds.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.showlist).isVisible = false
        } else {
            requireView().findViewById<ImageView>(R.id.showlist).isVisible = true
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fullscreen is set on attach and cleared on detach, as the landscape lock is, so both last
        // only while this fragment is attached.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }


    /**
     * Puts the orientation back to unspecified rather than to what it was before this fragment
     * locked it.
     */
    override fun onDetach() {
        super.onDetach()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Hides the playback controls in the small window and shows them again when leaving it.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        isPIPMode = isInPictureInPictureMode
        requireView().findViewById<PlayerView>(R.id.video_view).useController =
            !isInPictureInPictureMode
    }

    /**
     * Reads the navigation arguments, sets the season label and lists, then starts playback on the
     * local or the remote path.
     */
    private fun getVideoId() {
        // When there are no arguments, the safe call gives null and toString turns it into the
        // text "null".
        name = arguments?.getString("name", "").toString()
        title = arguments?.getString("title", "").toString()
        local = arguments?.getBoolean("local", false)
        // The argument keys must match exactly, including "VEDIOID".
        videoId = arguments?.getString("VEDIOID", null)
        videoImg = arguments?.getString("VIDEOIMG", null)
        mediaContentStr = arguments?.getString("media_content", null)
        // Gson returns null for a null JSON string, so without media content mediaContentItem
        // stays null and the later lookups fall back to defaults.
        mediaContentItem = Gson().fromJson(mediaContentStr, object : TypeToken<MediaContentItem>() {}.type)
        // Finds the season whose id equals the item's own id, which marks the season being
        // watched.
        val currentSessionPos = mediaContentItem?.seasons?.indexOfFirst {
            it.id == mediaContentItem?.id
        }
        // seasons is zero-based, and setCurrentSessionText below takes a 1-based position, so
        // index 0 shows you_see_session1. When seasons is null or holds no entry with the item's
        // own id, the index is replaced by 0 before the +1.
        val currentSession = if ((currentSessionPos ?: -1) < 0) 0 else currentSessionPos
        setCurrentSessionText(currentSession!! + 1)
        requireView().findViewById<TextView>(R.id.from_serice).text = getString(
            R.string.from_serice,
            mediaContentItem?.title
        )
        // Built before playback starts, so the episode list is created with the current videoId.
        publishSessions()
        // Local playback passes videoId as the url with no image and position 0, and binds the
        // view at once without a network call.
        if (local == true) {
            videoId?.let {
                FaselE3lanyApp.initializePlayer(it, null, 0L, name, title, videoId)
            }
            setPlayer()
        } else if (videoId != null && !isPIPMode) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).isVisible = true

            getVideoObject()
        }
    }

    /**
     * Needs videoId to be set, because it is forced non-null for the request.
     */
    private fun getVideoObject() {
        // A missing user id is sent as the text "null". An episode asked for before this one no
        // longer starts the player when its answer comes late.
        viewModel.getVideoObjectLiveData.removeObservers(viewLifecycleOwner)
        viewModel.getVideoStream(videoId!!, FaselE3lanyApp.user?.id.toString())
        viewModel.getVideoObjectLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Only statusCode 1 is treated as success. Any other code shows the server message
                // in an error toast.
                if (it.statusCode == 1) {
                    videoObjectResponse = it
                    // Cleared first so labels from the previous episode do not pile up in the
                    // quality menu.
                    qualityArray.clear()
                    it.result.data?.mp4?.forEach {
                        qualityArray.add(it.label!!.substring(0, it.label!!.length - 1))
                    }
                    // An mp4 url is preferred. Only when the mp4 list is null or empty is the
                    // first hls entry used. Either way playback starts at 0.
                    if (!it.result.data?.mp4.isNullOrEmpty()) {
                        it.result.data?.mp4?.get(0)?.url?.let {
                            FaselE3lanyApp.initializePlayer(
                                it,
                                videoImg,
                                0L,
                                name,
                                title,
                                videoId
                            )
                        }
                    } else {
                        it.result.data?.hls?.get(0)?.url?.let {
                            FaselE3lanyApp.initializePlayer(
                                it,
                                videoImg,
                                0L,
                                name,
                                title,
                                videoId
                            )
                        }
                    }
                    // Called after initializePlayer, so the view and playerEvent bind to whatever
                    // FaselE3lanyApp.player holds at that point.
                    setPlayer()
                } else {
                    Toasty.error(requireContext(), it.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * On API 24 and above the view is bound here. Lower levels wait for onResume, which matches
     * ExoPlayer's split of start and resume handling.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            requireView().findViewById<PlayerView>(R.id.video_view).player = FaselE3lanyApp.player
        }
    }

    override fun onResume() {
        super.onResume()
        // A player released by onPause or onStop plays its stream again from where it was.
        if (FaselE3lanyApp.player == null) releasedUrl?.let {
            FaselE3lanyApp.initializePlayer(it, videoImg, releasedPosition, name, title, videoId)
            setPlayer()
        }
        // Also runs on newer levels when the player is still null, which clears the view's player.
        if (Util.SDK_INT < Build.VERSION_CODES.N || FaselE3lanyApp.player == null) {
            requireView().findViewById<PlayerView>(R.id.video_view).player = FaselE3lanyApp.player
        }
    }

    /**
     * Saves the video id and position to the watch list on every pause, in picture-in-picture too.
     * The position is null when no player exists.
     */
    override fun onPause() {
        super.onPause()
        FaselE3lanyApp.setWatchList(WatchedModel(videoId, FaselE3lanyApp.player?.currentPosition))
        // While in picture-in-picture the activity is paused but still visible, so the player
        // keeps running.
        if (!isPIPMode) {
            keepReleasedStream()
            FaselE3lanyApp.releasePlayer()
        }
    }

    /**
     * Uses the same guard as onPause, so a player kept alive for picture-in-picture is only
     * released here once isPIPMode is false.
     */
    override fun onStop() {
        super.onStop()
        if (!isPIPMode) {
            keepReleasedStream()
            FaselE3lanyApp.releasePlayer()
        }
    }

    /**
     * Null until a release has been noted. onResume only rebuilds the player when this is set.
     */
    private var releasedUrl: String? = null
    /**
     * Position in milliseconds at the time of the release, used as the start position on rebuild.
     */
    private var releasedPosition = 0L

    /** Notes the stream and position of the shared player before it is released. */
    private fun keepReleasedStream() {
        FaselE3lanyApp.player?.let {
            // For local playback this is the videoId string that was passed as the url.
            releasedUrl = it.currentMediaItem?.playbackProperties?.uri?.toString()
            releasedPosition = it.currentPosition
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The time label's runnable reposts itself, so it is removed with the view it updates.
        runnable?.let { handler.removeCallbacks(it) }
    }

    //___________________________________List Setting Listener____________________________________//

    private fun setListener() {
        // Every control below sends its clicks to onClick. A control whose id has no branch there
        // does nothing when clicked.
        requireView().findViewById<ImageView>(R.id.back_now).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.setting).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ptop).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.max).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.showlist).setOnClickListener(this)
        requireView().findViewById<MediaRouteButton>(R.id.casting).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.playstop).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.pk10).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.frord10).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.seasonsWithEpisodes).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.nextEpsoide).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.prevEpsoide).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_now -> {
                findNavController().popBackStack()
            }
            R.id.setting -> {
                openPopUpMenu(v)
            }
            R.id.ptop -> {
                enterPIPMode()
            }

            R.id.max -> {
                // Toggles between FILL and FIT. Any other mode, such as the one set in the layout,
                // goes to FILL first.
                if (requireView().findViewById<PlayerView>(R.id.video_view).resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    requireView().findViewById<PlayerView>(R.id.video_view).resizeMode =
                        AspectRatioFrameLayout.RESIZE_MODE_FIT
                } else {
                    requireView().findViewById<PlayerView>(R.id.video_view).resizeMode =
                        AspectRatioFrameLayout.RESIZE_MODE_FILL
                }
            }
            R.id.playstop -> {
                // Flips playWhenReady. onPlayWhenReadyChanged then swaps the button icon, so the
                // icon is not set here.
                FaselE3lanyApp.player?.playWhenReady =
                    FaselE3lanyApp.player?.playWhenReady!!.not()
            }
            R.id.showlist -> {
                // The controller is hidden before the overlay shows. A click on the overlay
                // itself, in its own branch below, hides it again.
                requireView().findViewById<PlayerView>(R.id.video_view).hideController()
                requireView().findViewById<RelativeLayout>(R.id.seasonsWithEpisodes).isVisible =
                    true
            }
            R.id.casting -> {
            }
            R.id.frord10 -> {
                // Seeks 10000 ms, that is 10 seconds, forward. The branch below seeks the same
                // amount back.
                FaselE3lanyApp.player?.seekTo(FaselE3lanyApp.player?.currentPosition!! + 10000)
            }
            R.id.pk10 -> {
                FaselE3lanyApp.player?.seekTo(FaselE3lanyApp.player?.currentPosition!! - 10000)
            }
            R.id.seasonsWithEpisodes -> {
                requireView().findViewById<RelativeLayout>(R.id.seasonsWithEpisodes).isVisible =
                    false
            }
            R.id.nextEpsoide -> {
                playNextEpisode()
            }
            R.id.prevEpsoide -> {
                playPrevEpisode()
            }
        }
    }


    /**
     * Does nothing below API 24 or on devices without the picture-in-picture feature.
     */
    private fun enterPIPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            requireActivity().packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            // The flag is set before the system callback arrives, so the onPause that comes with
            // entering the small window does not release the player.
            isPIPMode = true
            requireView().findViewById<PlayerView>(R.id.video_view).useController = false


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and above need a params object, and here the default one is built. Older
                // levels use the call without arguments. Both paths then make sure playback
                // continues.
                requireActivity().enterPictureInPictureMode(
                    PictureInPictureParams.Builder().build()
                )
                FaselE3lanyApp.player?.playWhenReady = true
            } else {
                requireActivity().enterPictureInPictureMode()
                FaselE3lanyApp.player?.playWhenReady = true
            }
        }
    }

    /**
     * Must follow each initializePlayer call so the view shows the current player and its state
     * changes reach playerEvent.
     */
    private fun setPlayer() {
        requireView().findViewById<PlayerView>(R.id.video_view).player = FaselE3lanyApp.player
        requireView().findViewById<PlayerView>(R.id.video_view).player?.addListener(playerEvent)
    }

    /**
     * Handles the state changes of whichever player setPlayer last bound.
     */
    private val playerEvent = object : Player.EventListener {
        override fun onPlaybackStateChanged(state: Int) {

            super.onPlaybackStateChanged(state)
            when (state) {
                Player.STATE_BUFFERING -> {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar).isVisible = true
                }
                Player.STATE_READY -> {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar).isVisible = false
                    // The total length is shown once the player is ready, so the duration is known
                    // by then.
                    requireView().findViewById<TextView>(R.id.duration).text =
                        stringForTime(FaselE3lanyApp.player?.duration!!)
                    // Restarts the once-a-second current-time refresh on every ready state,
                    // including after seeks and quality changes.
                    updateTime()
                    requireView().findViewById<ImageView>(R.id.playstop).background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.stop)
                }
                // At the end the video is rewound and paused before moving on. With no episode
                // list, playNextEpisode only resets the icon to play.
                Player.STATE_ENDED -> {
                    FaselE3lanyApp.player?.seekTo(0)
                    FaselE3lanyApp.player?.playWhenReady = false
                    playNextEpisode()
                }
                Player.STATE_IDLE -> {
                }
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

            super.onPlayWhenReadyChanged(playWhenReady, reason)
            // The icon reads the player's own flag: stop while it plays or is about to play, the
            // play arrow otherwise.
            if (FaselE3lanyApp.player?.playWhenReady == true) {
                requireView().findViewById<ImageView>(R.id.playstop).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.stop)
            } else {
                requireView().findViewById<ImageView>(R.id.playstop).background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_play_button_arrowhead
                    )
            }
        }

        // Hides the spinner, then shows the localized message, else the plain message, else a
        // fixed message.
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            requireView().findViewById<ProgressBar>(R.id.progress_bar).isVisible = false
            if (!error.localizedMessage.isNullOrEmpty()) {
                Toasty.error(requireContext(), error.localizedMessage!!, Toast.LENGTH_LONG).show()
            } else if (!error.message.isNullOrEmpty()) {
                Toasty.error(requireContext(), error.message!!, Toast.LENGTH_LONG).show()
            } else {
                Toasty.error(requireContext(), "حدث خطأ ، يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Lists one menu entry per label in qualityArray. A chosen title is mapped back to its index,
     * which is also its index in the mp4 list.
     */
    private fun openPopUpMenu(v: View?) {
        val contextThemeWrapper =
            ContextThemeWrapper(context, R.style.popupMenuStyle)
        val popup =
            PopupMenu(contextThemeWrapper, v!!)
        qualityArray.forEach { s ->

            popup.menu.add(s)

        }

        popup.setOnMenuItemClickListener { item ->
            val index = qualityArray.indexOfFirst {
                it == item.title
            }
            // Restarts the same video from the chosen url at the current position. For example, at
            // 125000 ms picking the second label plays mp4[1] from 125000 ms.
            FaselE3lanyApp.initializePlayer(
                videoObjectResponse?.result?.data?.mp4?.get(index)?.url!!,
                videoImg,
                FaselE3lanyApp.player?.currentPosition!!,
                name,
                title,
                videoId
            )
            setPlayer()
            // The spinner stays until the new stream reports ready.
            requireView().findViewById<ProgressBar>(R.id.progress_bar).isVisible = true
            // Returning true marks the menu click as handled.
            true
        }
        popup.show()
    }

    /**
     * Turns milliseconds into clock text. For example, 3725000 ms is 3725 s, which is 1 h, 2 min
     * and 5 s, shown as "1:02:05". 65000 ms has no hours and shows as "01:05".
     */
    private fun stringForTime(timeMs: Long): String {
        val mFormatBuilder = StringBuilder()
        val mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        mFormatBuilder.setLength(0)
        return if (hours > 0) mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
            .toString() else mFormatter.format("%02d:%02d", minutes, seconds).toString()
    }

    /**
     * Holds the running refresh so that updateTime and onDestroyView can remove it.
     */
    private var runnable: Runnable? = null

    private fun updateTime() {
        // Each ready state starts the refresh again, so the one already running is removed first.
        runnable?.let { handler.removeCallbacks(it) }
        runnable = Runnable {
            // It reposts itself before the update, so the refresh goes on even when the update
            // throws. Any exception, for example with no view or no player, is ignored.
            handler.postDelayed(runnable!!, 1000)
            try {
                requireView().findViewById<TextView>(R.id.currenttime).text =
                    (stringForTime(FaselE3lanyApp.player?.currentPosition!!))
            } catch (e: Exception) {
            }
        }
        // The first update runs at once, and the ones after it come every 1000 ms.
        handler.postDelayed(runnable!!, 0)
    }

    /**
     * Positions 1 to 10 each have their own string. Any other position is passed into the general
     * string with a leading space, so 11 becomes " 11".
     */
    private fun setCurrentSessionText(position: Int) {
        when (position) {
            1 -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session1)
            2 -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session2)
            3 -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session3)
            4 -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session4)
            5 -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session5)
            6 -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session6)
            7 -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session7)
            8 -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session8)
            9 -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session9)
            10 -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session10)
            else -> requireView().findViewById<TextView>(R.id.you_see_session).text =
                getString(R.string.you_see_session_other, " $position")
        }
    }

    /**
     * Rebuilds both lists from the current mediaContentItem and videoId. It does nothing unless
     * the original media JSON argument was present.
     */
    fun publishSessions() {
        if (!mediaContentStr.isNullOrEmpty()) {
            allSessionsAdapter2 = AllSessionsAdapter2(
                requireContext(),
                mediaContentItem?.seasons,
                mediaContentItem?.id.toString(),
                viewModel,
                object : SelectedCategoryListener {
                    // A picked season shows a loading dialog, loads that season's content, then
                    // replaces mediaContentItem, scrolls to the season and rebuilds the lists.
                    override fun onCategorySelected(id: String) {
                        val dialog = LoadingDialogFragment()
                        dialog.show(childFragmentManager, "")
                        viewModel.getMediaContent(id)
                        viewModel.getMediaContentLiveData.observe(viewLifecycleOwner, object :
                            Observer<MediaContentResponse?> {
                            override fun onChanged(t: MediaContentResponse?) {
                                if (t != null) {
                                    mediaContentItem = t.result

                                    // The picked id is compared as a number with the season ids to
                                    // find the row to scroll to.
                                    val currentSessionPos = mediaContentItem?.seasons?.indexOfFirst {
                                        it.id == id.toInt()
                                    }
                                    requireView().findViewById<RecyclerView>(R.id.sessionssRec)
                                        .scrollToPosition(currentSessionPos!!)
                                    publishSessions()
                                    dialog.dismiss()
                                }
                            }
                        })
                    }
                })
            requireView().findViewById<RecyclerView>(R.id.sessionssRec).layoutManager =
                LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.sessionssRec).adapter =
                allSessionsAdapter2
            requireView().findViewById<RecyclerView>(R.id.episodeRec).layoutManager =
                LinearLayoutManager(requireContext())
            // The episode list only gets an adapter when videoId is set. Otherwise its adapter is
            // set to null.
            requireView().findViewById<RecyclerView>(R.id.episodeRec).adapter =
                videoId?.let {
                    AllEpisodesAdapter2(
                        this,
                        mediaContentItem?.episodesVideosIds,
                        it,
                        viewModel,
                        object : SelectedCategoryListener {
                            // A picked episode becomes the current one. Local items play at once,
                            // while remote ones are fetched and update the season label.
                            override fun onCategorySelected(id: String) {
                                videoId = id
                                if (local == true) {
                                    videoId?.let {
                                        FaselE3lanyApp.initializePlayer(
                                            it,
                                            null,
                                            0L,
                                            name,
                                            title,
                                            videoId
                                        )
                                    }
                                    setPlayer()
                                } else if (videoId != null && !isPIPMode) {
                                    requireView().findViewById<ProgressBar>(R.id.progress_bar).isVisible =
                                        true
                                    getVideoObject()

                                    // Finds the season whose id equals the seasonId of the picked
                                    // episode. If that season is third in the list, its index is 2
                                    // and the label shows session 3.
                                    val mediaContentItemPos = mediaContentItem?.seasons?.indexOfFirst {
                                        it.id == mediaContentItem?.episodesVideosIds?.first { episode ->
                                            episode.videoId == id
                                        }?.seasonId
                                    }
                                    val currentSession = if ((mediaContentItemPos ?: -1) < 0) 0 else mediaContentItemPos
                                    setCurrentSessionText(currentSession!! + 1)
                                    publishSessions()
                                }
                            }
                        },
                        mediaContentItem?.name,
                        mediaContentItem?.title,
                        mediaContentItem?.photo
                    )

                }


        }
    }


    /**
     * Moves to the next episode in the current list. At the last episode, if more than one season
     * exists, it loads the next season and plays that season's first episode.
     */
    private fun playNextEpisode() {
        if (mediaContentItem?.episodesVideosIds.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.playstop).background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_play_button_arrowhead
                )
        } else {
            val currentPos = mediaContentItem?.episodesVideosIds?.indexOfFirst {
                it.videoId == videoId
            }
            // With 5 episodes, index 2 moves to index 3. Index 4 is the last one and falls through
            // to the season branch. An id not in the list gives -1 and neither branch runs.
            if (currentPos!! > -1 && currentPos < mediaContentItem?.episodesVideosIds?.size!! - 1
            ) {
                videoId = mediaContentItem?.episodesVideosIds?.get(currentPos + 1)?.videoId
                getVideoObject()
                publishSessions()
            } else if (currentPos == mediaContentItem?.episodesVideosIds?.size!! - 1 && mediaContentItem?.seasons?.size!! > 1
            ) {
                val currentSeasonPos = mediaContentItem?.seasons?.indexOfFirst {
                    it.id == mediaContentItem?.id
                }
                // Only moves on when the current season was found and is not the last one.
                if (currentSeasonPos!! > -1 && currentSeasonPos < mediaContentItem?.seasons?.size!! - 1) {
                    val dialog = LoadingDialogFragment()
                    dialog.show(childFragmentManager, "")
                    val nextSeasonId = mediaContentItem?.seasons?.get(currentSeasonPos + 1)?.id
                    viewModel.getMediaContent(nextSeasonId.toString())
                    viewModel.getMediaContentLiveData.observe(viewLifecycleOwner, object :
                        Observer<MediaContentResponse?> {
                        override fun onChanged(t: MediaContentResponse?) {
                            if (t != null) {
                                // The new season's content replaces the item, so the episode list
                                // used below belongs to that season.
                                mediaContentItem = t.result
                                val currentSessionPos = mediaContentItem?.seasons?.indexOfFirst {
                                    it.id == nextSeasonId
                                }
                                requireView().findViewById<RecyclerView>(R.id.sessionssRec)
                                    .scrollToPosition(currentSessionPos!!)
                                publishSessions()
                                // The next season starts at its first episode.
                                videoId = mediaContentItem?.episodesVideosIds?.get(0)?.videoId
                                if (local == true) {
                                    videoId?.let {
                                        FaselE3lanyApp.initializePlayer(
                                            it,
                                            null,
                                            0L,
                                            name,
                                            title,
                                            videoId
                                        )
                                    }
                                    setPlayer()
                                } else if (videoId != null && !isPIPMode) {
                                    requireView().findViewById<ProgressBar>(R.id.progress_bar).isVisible =
                                        true
                                    getVideoObject()
                                    publishSessions()
                                }
                                dialog.dismiss()
                            }
                        }
                    })
                }
            }
        }
    }


    /**
     * Mirrors playNextEpisode: an index above 0 steps back one episode. Index 0 loads the previous
     * season, when there is one, and plays its last episode.
     */
    private fun playPrevEpisode() {
        if (mediaContentItem?.episodesVideosIds.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.playstop).background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_play_button_arrowhead
                )
        } else {
            val currentPos = mediaContentItem?.episodesVideosIds?.indexOfFirst {
                it.videoId == videoId
            }
            if (currentPos!! > 0) {
                videoId = mediaContentItem?.episodesVideosIds?.get(currentPos - 1)?.videoId
                getVideoObject()
                publishSessions()
            } else if (currentPos == 0 && mediaContentItem?.seasons?.size!! > 1) {
                val currentSeasonPos = mediaContentItem?.seasons?.indexOfFirst {
                    it.id == mediaContentItem?.id
                }
                // Only moves back when the current season was found and is not the first one.
                if (currentSeasonPos!! > 0) {
                    val dialog = LoadingDialogFragment()
                    dialog.show(childFragmentManager, "")
                    val prevSeasonId = mediaContentItem?.seasons?.get(currentSeasonPos - 1)?.id
                    viewModel.getMediaContent(prevSeasonId.toString())
                    viewModel.getMediaContentLiveData.observe(viewLifecycleOwner, object :
                        Observer<MediaContentResponse?> {
                        override fun onChanged(t: MediaContentResponse?) {
                            if (t != null) {
                                mediaContentItem = t.result
                                val currentSessionPos = mediaContentItem?.seasons?.indexOfFirst {
                                    it.id == prevSeasonId
                                }
                                requireView().findViewById<RecyclerView>(R.id.sessionssRec)
                                    .scrollToPosition(currentSessionPos!!)
                                publishSessions()
                                // The previous season is entered at its last episode, so stepping
                                // back continues in order.
                                videoId = mediaContentItem?.episodesVideosIds?.last()?.videoId
                                if (local == true) {
                                    videoId?.let {
                                        FaselE3lanyApp.initializePlayer(
                                            it,
                                            null,
                                            0L,
                                            name,
                                            title,
                                            videoId
                                        )
                                    }
                                    setPlayer()
                                } else if (videoId != null && !isPIPMode) {
                                    requireView().findViewById<ProgressBar>(R.id.progress_bar).isVisible =
                                        true
                                    getVideoObject()
                                    publishSessions()
                                }
                                dialog.dismiss()
                            }
                        }
                    })
                }
            }
        }
    }


    /**
    PlayerManager.Listener methods
     */
    override fun onUnsupportedTrack(trackType: Int) {
        // Only audio and video tracks produce a message. Other track types are ignored.
        if (trackType == C.TRACK_TYPE_AUDIO) {
            showToast(R.string.error_unsupported_audio)
        } else if (trackType == C.TRACK_TYPE_VIDEO) {
            showToast(R.string.error_unsupported_video)
        }
    }

    override fun onQueuePositionChanged(previousIndex: Int, newIndex: Int) {}

    /**
     * Shows a plain long toast from a string resource, while playback errors elsewhere use Toasty.
     */
    private fun showToast(messageId: Int) {
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show()
    }

}
