/*
 * Plays one video full screen in landscape. It reads a video id and display strings from its
 * arguments, asks the view model for the video's MP4 variants, and passes the first variant's URL
 * to the player held on the application companion. Lifecycle callbacks attach that shared player
 * to the PlayerView. They release it on pause and stop unless picture-in-picture is showing, and
 * rebuild it on resume from the noted URL and position. Click handling covers back, the quality
 * menu, picture-in-picture, resize, play/pause and 10-second seeks. A player listener drives the
 * progress bar, the play icon and the time labels.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController

import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.application.FaselE3lanyApp.Companion.player
import com.obrovan.fasele3lany.application.FaselE3lanyApp.Companion.releasePlayer
import com.obrovan.fasele3lany.application.FaselE3lanyApp.Companion.user
import com.obrovan.fasele3lany.models.responce.VideoObjectResponse
import com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

import java.util.ArrayList
import java.util.Formatter
import java.util.Locale

@AndroidEntryPoint
class FragmentTailor : Hilt_FragmentTailor(), View.OnClickListener {


    /**
     * Set true by enterPIPMode before the system reports the change, so a pause that comes while
     * the small window opens does not release the player; onPictureInPictureModeChanged then keeps
     * it in step.
     */
    var isPIPMode = false

    private var videoId: String? = null

    private var videoImg: String? = null

    /**
     * One entry per MP4 variant, in the same order as the response's mp4 list, so a menu item's
     * index maps straight back to its URL.
     */
    private var qualityArray = ArrayList<String>()

    private var name = ""

    private var title = ""

    /**
     * The last response with status 1; the quality menu looks variant URLs up in it by index.
     */
    private var videoObjectResponse: VideoObjectResponse? = null

    private lateinit var viewModel: FragmentPlayerViewModel

    /**
     * Created without a Looper argument, so its messages run on the looper of the thread that
     * builds the fragment; runnable is the self-reposting time-label refresh.
     */
    var handler = Handler()
    var runnable: Runnable? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_player, container, false)
    }

    /**
     * The view model is assigned before getVideoId, because getVideoObject uses it; setListener
     * and getVideoId call requireView, which works here since onCreateView has already returned
     * the view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FragmentPlayerViewModel::class.java)
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setListener()
        getVideoId()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fullscreen is set while attached and cleared in onDetach, where the landscape lock ends too.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    }

    override fun onDetach() {
        super.onDetach()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Kept here so that onPause, onStop and getVideoId can tell whether the small window is
        // showing.
        this.isPIPMode = isInPictureInPictureMode
        requireView().findViewById<PlayerView>(R.id.video_view).useController =
            !isInPictureInPictureMode
    }

    /**
     * The keys are read as they stand. If arguments is null, the string templates turn name and
     * title into the text "null" rather than an empty string. No fetch happens without an id or
     * while in picture-in-picture.
     */
    fun getVideoId() {
        videoId = arguments?.getString("VEDIOID", null)
        videoImg = arguments?.getString("VIDEOIMG", null)
        name = "${arguments?.getString("name", "")}"
        title = "${arguments?.getString("title", "")}"


        if (videoId != null) {
            if (!isPIPMode) {
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility =
                    View.VISIBLE
                getVideoObject()
            }
        }
    }

    /**
     * Relies on getVideoId having checked videoId for null. A null user sends the text "null" as
     * the id. The observer is bound to the view's lifecycle, so it stops when the view is
     * destroyed.
     */
    fun getVideoObject() {

        viewModel.getVideoStream(videoId!!, user?.id.toString())
        viewModel.getVideoObjectLiveData.observe(viewLifecycleOwner, object :
            Observer<VideoObjectResponse> {
            override fun onChanged(t: VideoObjectResponse?) {
                t?.let {
                    // Status 1 is handled as success; any other code only shows the response
                    // message as an error toast.
                    when (it.statusCode) {
                        1 -> {
                            videoObjectResponse = it

                            qualityArray.clear()
                            // Each label loses its last character before it becomes a menu entry,
                            // so "720p" is listed as "720"; the mp4 list and every label must be
                            // non-null here.
                            it.result.data?.mp4!!.forEach { mp4 ->
                                qualityArray.add(mp4.label!!.substring(0, mp4.label!!.length - 1))

                            }
                            // The first variant always starts the video, from position 0.
                            it.result.data?.mp4?.get(0)?.url?.let { url ->
                                FaselE3lanyApp.initializePlayer(
                                    url,
                                    videoImg,
                                    0L,
                                    name,
                                    title,
                                    videoId
                                )
                            }
                            // Attaches the new player to the view and registers playerEvent so
                            // buffering, ready and end states update the UI.
                            setPlayer()
                        }
                        else -> {
                            Toasty.error(
                                requireContext(),
                                "${it.message}", Toasty.LENGTH_SHORT
                            ).show()
                        }

                    }
                }

            }
        })

    }

    /**
     * On API 24 and above the player is attached as soon as the fragment is visible; below that,
     * onResume attaches it.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            /** if GreaterOrEqual android Version "N" Start and Set Player here */
            requireView().findViewById<PlayerView>(R.id.video_view).player = player

        }
    }


    /**
     * hideSystemUi has an empty body, so this call changes nothing.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUi()



        // A player released by onPause or onStop plays its stream again from where it was.
        if (player == null) releasedUrl?.let {
            FaselE3lanyApp.initializePlayer(it, videoImg, releasedPosition, name, title, videoId)
            setPlayer()
        }
        // Below API 24 this is where the view gets the player; on newer versions it runs only when
        // no player exists, which leaves the view with null.
        if (Util.SDK_INT < Build.VERSION_CODES.N || player == null) {
            requireView().findViewById<PlayerView>(R.id.video_view).player = player

        }
    }

    /**
     * With picture-in-picture off, onPause and onStop both note the stream and release the player.
     * If the player is already null at onStop, keepReleasedStream changes nothing, so the values
     * noted in onPause survive.
     */
    override fun onPause() {
        super.onPause()
        if (!this.isPIPMode) {
            keepReleasedStream()
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (!this.isPIPMode) {
            keepReleasedStream()
            releasePlayer()
        }
    }

    /**
     * Stays null until a player has been released with a media item; onResume rebuilds only when
     * it is set.
     */
    private var releasedUrl: String? = null
    private var releasedPosition = 0L

    /** Notes the stream and position of the shared player before it is released. */
    private fun keepReleasedStream() {
        player?.let {
            releasedUrl = it.currentMediaItem?.playbackProperties?.uri?.toString()
            releasedPosition = it.currentPosition
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The time label's runnable reposts itself, so it is removed with the view it updates.
        runnable?.let { handler.removeCallbacks(it) }
    }


    /**
     * All nine controls share this fragment as their listener, and onClick tells them apart by
     * view id.
     */
    fun setListener() {
        requireView().apply {
            findViewById<ImageView>(R.id.back_now).setOnClickListener(this@FragmentTailor)
            findViewById<RelativeLayout>(R.id.setting).setOnClickListener(this@FragmentTailor)
            findViewById<ImageView>(R.id.ptop).setOnClickListener(this@FragmentTailor)
            findViewById<ImageView>(R.id.max).setOnClickListener(this@FragmentTailor)
            findViewById<ImageView>(R.id.showlist).setOnClickListener(this@FragmentTailor)
            findViewById<MediaRouteButton>(R.id.casting).setOnClickListener(this@FragmentTailor)
            findViewById<ImageView>(R.id.playstop).setOnClickListener(this@FragmentTailor)
            findViewById<ImageView>(R.id.pk10).setOnClickListener(this@FragmentTailor)
            findViewById<ImageView>(R.id.frord10).setOnClickListener(this@FragmentTailor)

        }

    }


    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.back_now -> {
                findNavController().popBackStack()
            }
            R.id.showlist -> {
                Toasty.success(requireContext(), "Will Show List Here", Toasty.LENGTH_SHORT)
                    .show()
            }
            // Casting opens the same quality menu as the setting button, then shows a placeholder
            // toast.
            R.id.casting -> {
                openPopUpMenu(v)
                Toasty.success(requireContext(), "Will Show cast Here", Toasty.LENGTH_SHORT)
                    .show()
            }
            R.id.setting -> {
                openPopUpMenu(v)
            }
            R.id.ptop -> {
                enterPIPMode()
            }
            // Toggles between FILL and FIT; any mode other than FILL, including the first one,
            // switches to FILL.
            R.id.max -> {
                if (requireView().findViewById<PlayerView>(R.id.video_view).resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    requireView().findViewById<PlayerView>(R.id.video_view).resizeMode =
                        AspectRatioFrameLayout.RESIZE_MODE_FIT
                } else {
                    requireView().findViewById<PlayerView>(R.id.video_view).resizeMode =
                        AspectRatioFrameLayout.RESIZE_MODE_FILL
                }
            }

            R.id.playstop -> {
                player?.let {
                    it.playWhenReady = !it.playWhenReady
                }


            }
            // Offsets are in milliseconds. The target is passed to seekTo without any bounds
            // check, so at 4000 ms the back button asks for -6000.
            R.id.frord10 -> {
                player?.let {
                    it.seekTo(it.currentPosition + 10000)
                }
            }
            R.id.pk10 -> {
                player?.let {
                    it.seekTo(it.currentPosition - 10000)
                }

            }
        }
    }


    /**
     * Needs API 24 and the picture-in-picture system feature; otherwise nothing happens. The
     * controller is hidden and the flag set before the request, and playback is forced on in both
     * branches. From API 26 default parameters are passed.
     */
    fun enterPIPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val isPIPSupported =
                requireActivity().packageManager.hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE
                )
            if (isPIPSupported) {
                isPIPMode = true
                requireView().findViewById<PlayerView>(R.id.video_view).useController = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val params = PictureInPictureParams.Builder()
                    requireActivity().enterPictureInPictureMode(params.build())
                    player?.playWhenReady = true

                } else {
                    requireActivity().enterPictureInPictureMode()
                    player?.let {
                        it.playWhenReady = true
                    }

                }
            }
        }
    }


    /**
     * The listener is added again on every call, which happens once per new player from
     * getVideoObject, onResume and the quality menu.
     */
    fun setPlayer() {
        requireView().findViewById<PlayerView>(R.id.video_view).player = player
        requireView().findViewById<PlayerView>(R.id.video_view).player?.addListener(playerEvent)

    }


    /**
     * Shows the quality menu and restarts the player
     * with the chosen quality at the current position.
     */
    fun openPopUpMenu(v: View) {
        val wrapper: Context =
            ContextThemeWrapper(context, R.style.popupMenuStyle)

        val popup = PopupMenu(wrapper, v)
        for (s in qualityArray) {
            popup.menu.add(s)
        }
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Matches the chosen title against the trimmed labels. Duplicate labels resolve to
                // the first, and no match gives -1. The current position is read from the old
                // player before initializePlayer replaces it, so playback resumes at the same
                // point in the new quality.
                val position =
                    qualityArray.indexOfFirst { it == item.title }
                FaselE3lanyApp.initializePlayer(
                    videoObjectResponse?.result?.data?.mp4?.get(position)?.url!!,
                    videoImg,
                    player!!.currentPosition,
                    name,
                    title,
                    videoId
                )
                setPlayer()
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility =
                    View.VISIBLE


                return true
            }
        })
        popup.show()
    }


    private fun hideSystemUi() {
    }


    /**
     * Only reacts to players that setPlayer registered it on. Every UI lookup uses requireView, so
     * callbacks expect the fragment's view to still exist.
     */
    private val playerEvent: Player.EventListener = object : Player.EventListener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility =
                        View.VISIBLE
                }
                Player.STATE_READY -> {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility =
                        View.GONE

                    // The duration label is written once per ready state, while updateTime keeps
                    // the current-time label moving.
                    requireView().findViewById<TextView>(R.id.duration).text =
                        stringForTime(player?.duration!!)
                    updateTime()
                }
                // At the end the player rewinds to 0 and pauses, and the button goes back to the
                // play icon; onPlayWhenReadyChanged also sets that icon when the pause takes
                // effect.
                Player.STATE_ENDED -> {
                    requireView().findViewById<ImageView>(R.id.playstop).background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_button_arrowhead)
                    player?.seekTo(0)
                    player?.playWhenReady = false
                }
                Player.STATE_IDLE -> {

                }
            }
        }

        // Reads the shared player's flag rather than the parameter. With no player it shows the
        // play icon.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            if (player?.playWhenReady == true) {
                requireView().findViewById<ImageView>(R.id.playstop).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.stop)

            } else {
                requireView().findViewById<ImageView>(R.id.playstop).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_button_arrowhead)
            }
        }



        // Whatever the cause, the error hides the progress bar and shows the exception's message
        // as a toast.
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            val cause = error.sourceException
            if (cause is HttpDataSource.HttpDataSourceException) {
                // An HTTP error occurred.

                val httpError: HttpDataSource.HttpDataSourceException = cause
                // This is the request for which the error occurred.
                val requestDataSpec = httpError.dataSpec
                if (httpError is HttpDataSource.InvalidResponseCodeException) {
                } else {
                }
            }
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            Toasty.error(requireContext(), "${error.localizedMessage}", Toasty.LENGTH_SHORT).show()
        }
    }

    /**
     * Works in whole seconds, with minutes and seconds zero-padded and hours shown only when above
     * zero. For example, 3,725,000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds,
     * shown as "1:02:05"; 65,000 ms gives "01:05".
     */
    private fun stringForTime(timeMs: Long): String? {
        val mFormatBuilder = StringBuilder()
        val mFormatter = Formatter(mFormatBuilder, Locale.getDefault())

        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // The builder is new on each call, so clearing it here finds it already empty.
        mFormatBuilder.setLength(0)
        return if (hours > 0) mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
            .toString() else mFormatter.format("%02d:%02d", minutes, seconds)
            .toString()
    }


    fun updateTime() {
        // Each ready state starts the refresh again, so the one already running is removed first.
        runnable?.let { handler.removeCallbacks(it) }
        runnable = object : Runnable {
            override fun run() {
                // The next run is posted before the label update, so an exception there does not
                // stop the loop. The catch swallows cases such as a missing view or a null player
                // hitting the non-null assertion.
                handler.postDelayed(runnable!!, 1000)


                try {
                    requireView().findViewById<TextView>(R.id.currenttime).text =
                        stringForTime(player?.currentPosition!!)

                } catch (e: Exception) {
                }
            }
        }

        // A zero delay makes the first update run on the handler's next turn instead of a second
        // later.
        handler.postDelayed(runnable!!, 0)
    }
}
