/*
 * Plays one video full screen in landscape with ExoPlayer. onCreate reads a video id from the
 * intent, the view model fetches the stream data, and the LiveData observer picks a URL and builds
 * the player. The player's life follows the activity lifecycle: it is created in onStart or
 * onResume and released in onPause or onStop, depending on the API level. releasePlayer saves the
 * position, window and play state, and the next initializePlayer restores them, while isPIPMode
 * keeps the player alive during picture-in-picture. A quality menu swaps the URL among the mp4
 * entries, and a self-posting runnable refreshes the elapsed time label each second once playback
 * is ready.
 */
package com.obrovan.fasele3lany.ui.activity.streaming

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.responce.VideoObjectResponse
import com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.util.Formatter
import java.util.Locale

@AndroidEntryPoint
class StreamingActivity : Hilt_StreamingActivity() {
    /**
     * Null whenever no player exists, between releasePlayer and the next initializePlayer; the
     * listeners and buttons all reach the player through this nullable reference.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * playWhenReady, playbackPosition and currentWindow are written by releasePlayer and read by
     * initializePlayer, so a rebuilt player resumes where the old one stopped; for example, a
     * player released at 95000 ms in window 0 is rebuilt and seeks to window 0 at 95000 ms.
     */
    private var playWhenReady = true
    private lateinit var viewModel: FragmentPlayerViewModel
    private var videoObjectResponse: VideoObjectResponse? = null
    private var runnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Empty until the observer picks a URL; initializePlayer does nothing while it is empty, so
     * lifecycle calls made before the response arrives build no player.
     */
    private var currentStreamURL = ""
    /**
     * Holds one label per mp4 entry in the same order, so a label's index here is also its index
     * in the mp4 list used by the quality menu.
     */
    private var qualityArray = ArrayList<String>()
    private var playbackPosition = 0L
    private var currentWindow = 0
    /**
     * Set by enterPIPMode and onPictureInPictureModeChanged; while true, onPause and onStop leave
     * the player running.
     */
    private var isPIPMode = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_streaming)
        viewModel = ViewModelProvider(this).get(FragmentPlayerViewModel::class.java)
        // Landscape is forced for the whole screen.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // enterPictureInPictureMode needs API 24, so the picture-in-picture button is hidden below
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            findViewById<ImageView>(R.id.mainPlayerPIPModeIV).visibility = View.GONE
        }
        parseData()
        initListeners()
    }

    override fun onStart() {
        super.onStart()
        // From API 24 the player is built in onStart and freed in onStop; at API 23 and below,
        // onResume and onPause own it instead.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // The null check also covers newer APIs, where onStart may have built nothing because the
        // URL was still empty.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (!isPIPMode)
                releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (!isPIPMode)
                releasePlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The time label's runnable reposts itself, so it ends with the screen.
        runnable?.let { handler.removeCallbacks(it) }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        isPIPMode = isInPictureInPictureMode
        // The on-screen controls are hidden while the window is small and return when
        // picture-in-picture ends.
        findViewById<PlayerView>(R.id.streamingPlayerView).useController = !isInPictureInPictureMode
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    private fun parseData() {
        // The id comes from the "VideoId" extra; a missing or empty id leaves the screen with no
        // stream to load.
        val videoId = intent.getStringExtra("VideoId")
        if (!videoId.isNullOrEmpty())
            if (!isPIPMode)
                getVideoStream(videoId)
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.mainPlayerBackIV).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.mainPlayerResizeIV).setOnClickListener {
            // Toggles between fill and fit; any other current mode switches to fill.
            if (findViewById<PlayerView>(R.id.streamingPlayerView).resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL)
                findViewById<PlayerView>(R.id.streamingPlayerView).resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
            else
                findViewById<PlayerView>(R.id.streamingPlayerView).resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
        findViewById<ImageView>(R.id.mainPlayerPlayPauseIV).setOnClickListener {
            // Flips between play and pause; the button's icon is then set by
            // onPlayWhenReadyChanged.
            player?.playWhenReady?.let {
                player?.playWhenReady = !it
            }
        }
        findViewById<ImageView>(R.id.mainPlayerForward10SecondsIV).setOnClickListener {
            // Jumps 10000 ms forward from the current position; the next listener jumps the same
            // amount back.
            player?.currentPosition?.let {
                player?.seekTo(it + 10000)
            }
        }
        findViewById<ImageView>(R.id.mainPlayerBack10SecondsIV).setOnClickListener {
            player?.currentPosition?.let {
                player?.seekTo(it - 10000)
            }
        }
        findViewById<RelativeLayout>(R.id.mainPlayerSettings).setOnClickListener { view ->
            openPopUpMenu(view)
        }
        findViewById<ImageView>(R.id.mainPlayerPIPModeIV).setOnClickListener {
            enterPIPMode()
        }
    }

    private fun getVideoStream(videoId: String) {
        // Starts the request; the result arrives through getVideoObjectLiveData, which is observed
        // below for this activity's lifecycle.
        viewModel.getVideoStream(videoId, "${FaselE3lanyApp.user?.id}")
        viewModel.getVideoObjectLiveData.observe(this, { response ->
            if (response != null) {
                // A status code of 1 counts as success; any other code shows the response message
                // in an error toast.
                if (response.statusCode == 1) {
                    videoObjectResponse = response
                    qualityArray.clear()
                    var url: String? = null
                    response.result.data?.mp4?.forEach {
                        // Each label loses its last character before it becomes a menu entry, so a
                        // five-character label keeps its first four.
                        qualityArray.add(it.label!!.substring(0, it.label!!.length - 1))
                    }
                    // The first mp4 entry is preferred, and the first hls entry is used only when
                    // there is no mp4 list; in that case the quality menu has no entries.
                    if (!response.result.data?.mp4.isNullOrEmpty()) {
                        url = response.result.data?.mp4?.get(0)?.url
                    } else if (!response.result.data?.hls.isNullOrEmpty()) {
                        url = response.result.data?.hls?.get(0)?.url
                    }
                    if (url != null) {
                        currentStreamURL = url
                        // Starts playback as soon as a URL is known, since the lifecycle calls
                        // made earlier found no URL.
                        initializePlayer()
                    }
                } else {
                    Toasty.error(this, "${response.message}").show()
                }
            }
        })
    }

    private fun playNextEpisode() {

    }

    private fun initializePlayer() {
        if (currentStreamURL.isNotEmpty()) {
            val player = SimpleExoPlayer.Builder(this)
                .build()
            findViewById<PlayerView>(R.id.streamingPlayerView).player = player
            findViewById<PlayerView>(R.id.streamingPlayerView)
                .player?.addListener(playerEventListener)
            val mediaItem =
                MediaItem.fromUri(currentStreamURL)
            player.setMediaItem(mediaItem)
            player.playWhenReady = playWhenReady
            // Restores the saved window and position; on the first start both are 0, so playback
            // begins at the start.
            player.seekTo(currentWindow, playbackPosition)
            player.prepare()
            this.player = player
            // Shows the stop drawable because playback is set to start or continue.
            findViewById<ImageView>(R.id.mainPlayerPlayPauseIV).background =
                ContextCompat.getDrawable(this, R.drawable.stop)
        }
    }

    private fun releasePlayer() {
        // Saves the position, window and play state before release so that initializePlayer can
        // resume from them.
        player?.let { player ->
            playbackPosition = player.currentPosition
            currentWindow = player.currentWindowIndex
            playWhenReady = player.playWhenReady
            player.release()
        }
        findViewById<PlayerView>(R.id.streamingPlayerView).player?.removeListener(playerEventListener)
        player = null
    }

    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        // Sets the low profile, fullscreen, hidden navigation and sticky immersive flags together;
        // it runs from every onResume, so the bars are hidden again when the screen returns.
        findViewById<PlayerView>(R.id.streamingPlayerView).systemUiVisibility = (View
            .SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    private fun openPopUpMenu(v: View) {

        // The themed wrapper styles the popup with popupMenuStyle.
        val context = ContextThemeWrapper(this, R.style.popupMenuStyle)
        val popupMenu = PopupMenu(context, v)
        qualityArray.forEach {
            popupMenu.menu.add(it)
        }
        // The chosen title is mapped back to its position in qualityArray, which matches the mp4
        // list order, and that mp4 entry's URL becomes the stream.
        popupMenu.setOnMenuItemClickListener { item ->
            val index = qualityArray.indexOfFirst { it == item.title }
            currentStreamURL =
                videoObjectResponse?.result?.data?.mp4?.get(index)?.url!!
            // Releasing first saves the current position, so the new quality resumes at the same
            // point; the progress bar stays visible until the ready state hides it.
            releasePlayer()
            initializePlayer()
            findViewById<ProgressBar>(R.id.streamingProgressBar).visibility = View.VISIBLE

            return@setOnMenuItemClickListener true
        }
        popupMenu.show()
    }

    private val playerEventListener = object : Player.EventListener {
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            when (state) {
                Player.STATE_ENDED -> {
                    // At the end the player rewinds to 0 and pauses before playNextEpisode is
                    // called.
                    player?.seekTo(0)
                    player?.playWhenReady = false
                    playNextEpisode()
                }
                Player.STATE_BUFFERING -> {
                    findViewById<ProgressBar>(R.id.streamingProgressBar).visibility = View.VISIBLE
                }
                Player.STATE_READY -> {
                    findViewById<ProgressBar>(R.id.streamingProgressBar).visibility = View.GONE
                    // Once ready, shows the total duration and restarts the once-per-second
                    // elapsed time refresh.
                    val duration = player?.duration
                    duration?.let {
                        findViewById<TextView>(R.id.duration).text = stringForTime(it)
                        updateTime()
                    }
                }
            }

        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            // Reads the player's own state rather than the parameter; the stop drawable means
            // playing, and the arrow means paused or no player.
            if (player != null && player?.playWhenReady == true)
                findViewById<ImageView>(R.id.mainPlayerPlayPauseIV).background =
                    ContextCompat.getDrawable(this@StreamingActivity, R.drawable.stop)
            else
                findViewById<ImageView>(R.id.mainPlayerPlayPauseIV).background =
                    ContextCompat.getDrawable(
                        this@StreamingActivity,
                        R.drawable.ic_play_button_arrowhead
                    )
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            findViewById<ProgressBar>(R.id.streamingProgressBar).visibility = View.GONE
            // Message order: the localized message first, then the plain message, then a fixed
            // text.
            val errorString = error.localizedMessage
            if (!errorString.isNullOrEmpty())
                Toasty.error(this@StreamingActivity, errorString, Toast.LENGTH_LONG)
                    .show()
            else if (!error.message.isNullOrEmpty()) {
                Toasty.error(this@StreamingActivity, error.message.toString(), Toast.LENGTH_LONG)
                    .show()
            } else {
                Toasty.error(
                    this@StreamingActivity,
                    "حدث خطأ ، يرجى المحاولة مرة أخرى",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    private fun enterPIPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            )
        ) {
            // Set before entering, because entering pauses the activity, and onPause and onStop
            // keep the player only while this flag is set.
            isPIPMode = true
            findViewById<PlayerView>(R.id.streamingPlayerView).useController = false
            // API 26 and up take a params object, while API 24 and 25 use the older call with no
            // arguments; either way, playback is then set to continue in the small window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                player?.playWhenReady = true
            } else {
                enterPictureInPictureMode()
                player?.playWhenReady = true
            }
        }
    }

    fun updateTime() {
        // Each ready state starts the refresh again, so the one already running is removed first.
        runnable?.let { handler.removeCallbacks(it) }
        runnable = object : Runnable {
            override fun run() {
                // Reposts itself before updating, so the label refreshes about every 1000 ms; with
                // no player, the label text is set to null.
                handler.postDelayed(runnable!!, 1000)
                findViewById<TextView>(R.id.currenttime).text =
                    player?.currentPosition?.let { stringForTime(it) }
            }
        }
        handler.postDelayed(runnable!!, 0)
    }

    private fun stringForTime(timeMs: Long): String {
        val mFormatBuilder: StringBuilder = StringBuilder()
        val mFormatter: Formatter = Formatter(mFormatBuilder, Locale.getDefault())
        // Splits milliseconds into hours, minutes and seconds: 3725000 ms gives 3725 s, which is 1
        // hour, 2 minutes and 5 seconds, shown as "1:02:05"; 125000 ms has no hours and gives
        // "02:05".
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        mFormatBuilder.setLength(0)
        return if (hours > 0) mFormatter.format(
            "%d:%02d:%02d",
            hours,
            minutes,
            seconds
        ).toString() else mFormatter.format("%02d:%02d", minutes, seconds).toString()
    }
}
