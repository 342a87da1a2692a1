/*
 * Plays videos through the app's player screens under Robolectric and checks which stream URL the
 * shared player in FaselE3lanyApp holds. It also checks how controls, quality popups, episode
 * panels, backgrounding and picture-in-picture change that stream. Three tests reach a stream
 * through play, which signs in, starts the app, opens a title's details and taps play; they then
 * follow each switch with waitForStream. Private parts of the screens are reached with
 * ReflectionHelpers: their player listener fields, a player field and the main looper's message
 * queue, which queuedFrom walks to count a screen's pending runnables. leaveApp tears down the
 * activity controller when a test created one.
 */
package com.obrovan.fasele3lany

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.WatchedModel
import com.obrovan.fasele3lany.ui.activity.MainActivity
import com.obrovan.fasele3lany.ui.activity.streaming.StreamingActivity
import com.obrovan.fasele3lany.ui.fragment.FragmentMovieDetails
import com.obrovan.fasele3lany.ui.fragment.FragmentPlayer
import com.obrovan.fasele3lany.utils.SharedPrefrenceKey
import com.obrovan.fasele3lany.utils.SharedPrefrenceTool
import com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

class PlayerTest : AppTest() {
    /**
     * Left unset by the StreamingActivity test, which builds its own controller; leaveApp checks
     * isInitialized for that case.
     */
    private lateinit var app: ActivityController<MainActivity>

    /**
     * The nav host is the activity's primary navigation fragment, and its child manager's primary
     * fragment is the screen now shown, or null.
     */
    private fun current(): Fragment? = app.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

    /**
     * The URI string of the shared player's current item; null while no player exists or it holds
     * no item.
     */
    private val playing get() = FaselE3lanyApp.player?.currentMediaItem?.playbackProperties?.uri?.toString()

    /** Waits until the shared player has been handed the stream of [video] in [quality]. */
    private fun waitForStream(video: String, quality: String = "1080p") =
        waitFor("$video $quality") { playing?.endsWith("/files/video/$video/$quality.mp4") == true }

    @After
    fun leaveApp() {
        if (::app.isInitialized) app.pause().stop().destroy()
    }

    private fun click(id: Int) = current()!!.requireView().findViewById<View>(id).performClick()

    /** Signs in, opens the details of content [id] and taps its play button; waits for the first stream. */
    private fun play(id: Int, firstVideo: String): FragmentPlayer {
        rememberedUser()
        app = startApp()
        // Navigation starts only after the app's isAvailableStream flag is true.
        waitFor("store option") { FaselE3lanyApp.isAvailableStream }
        app.get().navController.navigate(R.id.action_fragment_main_to_fragmnet_movie_details, bundleOf("VEDIOID" to "$id"))
        // The details count as loaded once mediaName has text; the safe casts keep the check false
        // while another fragment is shown.
        waitFor("details") { !(current() as? FragmentMovieDetails)?.view?.findViewById<TextView>(R.id.mediaName)?.text.isNullOrEmpty() }
        click(R.id.play_now)
        assertEquals(R.id.fragment_player, app.get().navController.currentDestination?.id)
        waitForStream(firstVideo)
        return current() as FragmentPlayer
    }

    /**
     * A RecyclerView adds its row views only during layout, so the list is measured 1080 px wide
     * and at most 4000 px tall and laid out first; rows beyond that height are not counted.
     */
    private fun rows(root: View, list: Int) = root.findViewById<RecyclerView>(list).let { rv ->
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Searches depth-first through view groups and returns the first ListView found, or null.
     */
    private fun listIn(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    /** Taps row [position] of the popup menu that [activity] shows. */
    private fun pickFromPopup(position: Int, activity: Activity = app.get()) {
        // A popup menu shows as its own window root, which Robolectric's window manager shadow
        // keeps; firstNotNullOf throws if no root contains a list.
        val list = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.firstNotNullOf { listIn(it) }
        // Clicks by position with no row view, and uses the position as the item id as well.
        list.performItemClick(null, position, position.toLong())
    }

    /** Tells [screen]'s player listener [field] that the stream is ready, as the player does once it has loaded one. */
    private fun ready(screen: Any, field: String = "playerEvent") =
        ReflectionHelpers.getField<Player.EventListener>(screen, field).onPlaybackStateChanged(Player.STATE_READY)

    /** Lets time pass until [player] has failed on the stand-in's bytes, which are no video. */
    private fun waitForError(player: Player) =
        waitFor("player error") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); player.playerError != null }

    /** How many runnables of [screen]'s class wait on the main looper. */
    private fun queuedFrom(screen: Any): Int {
        // Running the due messages first leaves only those posted for later, such as a repeating
        // refresh.
        shadowOf(Looper.getMainLooper()).idle()
        // Walks the queue's private linked list from mMessages along next and counts messages
        // whose callback class is nested in the screen's class, since its lambdas and inner
        // classes are named with the outer class name followed by $.
        return generateSequence(ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")) { ReflectionHelpers.getField(it, "next") }
            .count { it.callback?.javaClass?.name?.startsWith(screen.javaClass.name + "$") == true }
    }

    /**
     * Taps picture-in-picture on a host without the feature and sends the app to the background and
     * back: the player is released meanwhile and plays [stream] again from 10 s.
     */
    private fun backgroundAndBack(stream: String) {
        click(R.id.ptop)
        app.pause().stop()
        assertNull(FaselE3lanyApp.player)
        app.start().resume()
        assertTrue(playing!!.endsWith(stream))
        // The callers leave the stream at 10 s before this, and that position must survive the
        // release.
        assertEquals(10_000L, FaselE3lanyApp.player!!.currentPosition)
    }

    @Test
    fun playButtonStreamsFirstQualityAndControlsActOnIt() {
        play(101, "v101")
        assertTrue(FaselE3lanyApp.player!!.playWhenReady)
        click(R.id.playstop)
        assertFalse(FaselE3lanyApp.player!!.playWhenReady)
        click(R.id.frord10)
        click(R.id.frord10)
        // Starting at 0, two 10 s forward taps give 20 000 ms, and one back tap then gives 10 000
        // ms.
        assertEquals(20_000L, FaselE3lanyApp.player!!.currentPosition)
        click(R.id.pk10)
        assertEquals(10_000L, FaselE3lanyApp.player!!.currentPosition)

        click(R.id.setting)
        // Row 1 of the quality popup is expected to be 720p, and the switch keeps the position at
        // 10 000 ms.
        pickFromPopup(1)
        assertTrue(playing!!.endsWith("/files/video/v101/720p.mp4"))
        assertEquals(10_000L, FaselE3lanyApp.player!!.currentPosition)

        backgroundAndBack("/files/video/v101/720p.mp4")
        // the stand-in's bytes are no video: the spinner goes with the error
        waitForError(FaselE3lanyApp.player!!)
        assertEquals(View.GONE, current()!!.requireView().findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun episodesPanelAndNextPreviousSwitchTheVideo() {
        val player = play(201, "v20101")
        // Returns the instance kept in the fragment's own ViewModelStore, which is checked for
        // observers after the screen is left.
        val viewModel = ViewModelProvider(player)[FragmentPlayerViewModel::class.java]
        click(R.id.showlist)
        assertEquals(View.VISIBLE, player.requireView().findViewById<View>(R.id.seasonsWithEpisodes).visibility)
        assertEquals(4, rows(player.requireView(), R.id.episodeRec).size)
        // Row index 2 is the third episode of the first season, whose video is v20103.
        rows(player.requireView(), R.id.episodeRec)[2].performClick()
        waitForStream("v20103")
        click(R.id.nextEpsoide)
        waitForStream("v20104")
        click(R.id.prevEpsoide)
        waitForStream("v20103")
        // the second season's row loads its episodes into the panel
        rows(player.requireView(), R.id.sessionssRec)[1].performClick()
        waitFor("second season") { rows(player.requireView(), R.id.episodeRec).size == 3 }
        rows(player.requireView(), R.id.episodeRec)[0].performClick()
        waitForStream("v20201")

        // the answer for an episode tapped past comes late and plays nothing
        val late = held { click(R.id.nextEpsoide) }
        click(R.id.nextEpsoide)
        waitForStream("v20203")
        // From v20201, the held tap asked for v20202 and the second tap for v20203; releasing the
        // held answer now must not switch the stream back.
        late()
        assertTrue(playing!!.endsWith("/v20203/1080p.mp4"))
        // the season's observer goes with the screen
        click(R.id.back_now)
        // Idling lets the navigation and the fragment's lifecycle changes run before the observers
        // are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.getMediaContentLiveData.hasObservers())
    }

    @Test
    fun leavingThePlayerKeepsThePositionAndPictureInPictureKeepsItPlaying() {
        val player = play(102, "v102")
        // Unlike in backgroundAndBack, this host declares picture-in-picture, so the same tap
        // enters that mode.
        shadowOf(app.get().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // One forward tap puts the position at 10 000 ms, the value expected in the saved watch
        // list below.
        click(R.id.frord10)
        click(R.id.ptop)
        assertTrue(app.get().isInPictureInPictureMode)
        // Stopping while in picture-in-picture keeps the player and its stream; the next two
        // asserts check both.
        app.pause().stop()
        assertTrue(playing!!.endsWith("/v102/1080p.mp4"))
        assertTrue(FaselE3lanyApp.player!!.playWhenReady)
        app.start().resume()

        // the system reports the window back to full size
        app.get().onPictureInPictureModeChanged(false, app.get().resources.configuration)
        // the time label's refresh runs once however often the stream gets ready, and ends with the screen
        ready(player)
        // Two ready events must leave one pending refresh runnable, not two.
        ready(player)
        assertEquals(1, queuedFrom(player))
        click(R.id.back_now)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, queuedFrom(player))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, app.get().requestedOrientation)
        assertNull(FaselE3lanyApp.player)
        // The saved list is read back as JSON from shared preferences under savedWatchList and
        // must hold exactly one entry, for v102 at 10 000 ms.
        val saved = Gson().fromJson(SharedPrefrenceTool.getString(SharedPrefrenceKey.savedWatchList), Array<WatchedModel>::class.java)
        assertEquals(listOf(WatchedModel("v102", 10_000L)), saved.toList())
    }

    @Test
    fun unknownVideoShowsTheStandInsMessageAndPlaysNothing() {
        rememberedUser()
        app = startApp()
        // Navigates straight to the player with an id the backend has no video for, skipping the
        // details screen.
        app.get().navController.navigate(R.id.fragment_player, bundleOf("VEDIOID" to "missing"))
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("الفيديو غير موجود", ShadowToast.getTextOfLatestToast())
        assertNull(FaselE3lanyApp.player)
    }

    @Test
    fun tailorScreenPlaysTheVideoItIsGivenAndTellsItsError() {
        rememberedUser()
        app = startApp()
        app.get().navController.navigate(R.id.fragment_tailor, bundleOf("VEDIOID" to "v103"))
        waitForStream("v103")
        assertTrue(FaselE3lanyApp.player!!.playWhenReady)
        val tailor = current()!!
        // the stand-in's bytes are no video: the player's error is told and the spinner goes
        waitForError(FaselE3lanyApp.player!!)
        assertEquals(FaselE3lanyApp.player!!.playerError!!.localizedMessage, ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, tailor.requireView().findViewById<View>(R.id.progress_bar).visibility)

        // Puts the position at 10 s, which backgroundAndBack then expects after the release.
        click(R.id.frord10)
        backgroundAndBack("/files/video/v103/1080p.mp4")

        ready(tailor)
        ready(tailor)
        assertEquals(1, queuedFrom(tailor))
        click(R.id.back_now)
        assertEquals(0, queuedFrom(tailor))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, app.get().requestedOrientation)
    }

    @Test
    fun streamingActivityPlaysTheVideoItIsGivenAndSwitchesQualityInOnePlayer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamingActivity::class.java).putExtra("VideoId", "v104")
        val streaming = Robolectric.buildActivity(StreamingActivity::class.java, intent).setup()
        val view = streaming.get().findViewById<PlayerView>(R.id.streamingPlayerView)
        // Waits until the activity has attached a player to its PlayerView.
        waitFor("stream") { view.player != null }
        val first = view.player!!
        assertTrue(first.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/files/video/v104/1080p.mp4"))
        assertTrue(first.playWhenReady)

        first.seekTo(5_000)
        streaming.get().findViewById<View>(R.id.mainPlayerSettings).performClick()
        // This popup belongs to StreamingActivity, so that activity's window manager is searched;
        // row 2 is expected to be 480p.
        pickFromPopup(2, streaming.get())
        val second = view.player!!
        assertTrue(second.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/files/video/v104/480p.mp4"))
        // The new player starts from the 5 000 ms the old one was seeked to.
        assertEquals(5_000L, second.currentPosition)
        // the old player is released, not left playing beside the new one
        assertEquals(Player.STATE_IDLE, first.playbackState)
        waitForError(second)
        assertEquals(View.GONE, streaming.get().findViewById<View>(R.id.streamingProgressBar).visibility)

        ready(streaming.get(), "playerEventListener")
        ready(streaming.get(), "playerEventListener")
        assertEquals(1, queuedFrom(streaming.get()))
        // without the picture-in-picture feature the player is released when the screen stops
        streaming.get().findViewById<View>(R.id.mainPlayerPIPModeIV).performClick()
        streaming.pause().stop()
        assertNull(ReflectionHelpers.getField(streaming.get(), "player"))
        streaming.destroy()
        assertEquals(0, queuedFrom(streaming.get()))
    }
}
