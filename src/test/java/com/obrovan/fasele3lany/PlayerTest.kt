package com.obrovan.fasele3lany

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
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

class PlayerTest : AppTest() {
    private lateinit var app: ActivityController<MainActivity>

    private fun current(): Fragment? = app.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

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
        waitFor("store option") { FaselE3lanyApp.isAvailableStream }
        app.get().navController.navigate(R.id.action_fragment_main_to_fragmnet_movie_details, bundleOf("VEDIOID" to "$id"))
        waitFor("details") { !(current() as? FragmentMovieDetails)?.view?.findViewById<TextView>(R.id.mediaName)?.text.isNullOrEmpty() }
        click(R.id.play_now)
        assertEquals(R.id.fragment_player, app.get().navController.currentDestination?.id)
        waitForStream(firstVideo)
        return current() as FragmentPlayer
    }

    private fun rows(root: View, list: Int) = root.findViewById<RecyclerView>(list).let { rv ->
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun listIn(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    /** Taps row [position] of the popup menu that [activity] shows. */
    private fun pickFromPopup(position: Int, activity: Activity = app.get()) {
        val list = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.firstNotNullOf { listIn(it) }
        list.performItemClick(null, position, position.toLong())
    }

    @Test
    fun playButtonStreamsFirstQualityAndControlsActOnIt() {
        play(101, "v101")
        assertTrue(FaselE3lanyApp.player!!.playWhenReady)
        click(R.id.playstop)
        assertFalse(FaselE3lanyApp.player!!.playWhenReady)
        click(R.id.frord10)
        click(R.id.frord10)
        assertEquals(20_000L, FaselE3lanyApp.player!!.currentPosition)
        click(R.id.pk10)
        assertEquals(10_000L, FaselE3lanyApp.player!!.currentPosition)

        click(R.id.setting)
        pickFromPopup(1)
        assertTrue(playing!!.endsWith("/files/video/v101/720p.mp4"))
        assertEquals(10_000L, FaselE3lanyApp.player!!.currentPosition)
    }

    @Test
    fun episodesPanelAndNextPreviousSwitchTheVideo() {
        val player = play(201, "v20101")
        click(R.id.showlist)
        assertEquals(View.VISIBLE, player.requireView().findViewById<View>(R.id.seasonsWithEpisodes).visibility)
        assertEquals(4, rows(player.requireView(), R.id.episodeRec).size)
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
    }

    @Test
    fun leavingThePlayerKeepsThePositionAndPictureInPictureKeepsItPlaying() {
        play(102, "v102")
        shadowOf(app.get().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        click(R.id.frord10)
        click(R.id.ptop)
        assertTrue(app.get().isInPictureInPictureMode)
        app.pause().stop()
        assertTrue(playing!!.endsWith("/v102/1080p.mp4"))
        assertTrue(FaselE3lanyApp.player!!.playWhenReady)
        app.start().resume()

        // the system reports the window back to full size
        app.get().onPictureInPictureModeChanged(false, app.get().resources.configuration)
        click(R.id.back_now)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(FaselE3lanyApp.player)
        val saved = Gson().fromJson(SharedPrefrenceTool.getString(SharedPrefrenceKey.savedWatchList), Array<WatchedModel>::class.java)
        assertEquals(listOf(WatchedModel("v102", 10_000L)), saved.toList())
    }

    @Test
    fun unknownVideoShowsTheStandInsMessageAndPlaysNothing() {
        rememberedUser()
        app = startApp()
        app.get().navController.navigate(R.id.fragment_player, bundleOf("VEDIOID" to "missing"))
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("الفيديو غير موجود", ShadowToast.getTextOfLatestToast())
        assertNull(FaselE3lanyApp.player)
    }

    @Test
    fun tailorScreenPlaysTheVideoItIsGiven() {
        rememberedUser()
        app = startApp()
        app.get().navController.navigate(R.id.fragment_tailor, bundleOf("VEDIOID" to "v103"))
        waitForStream("v103")
        assertTrue(FaselE3lanyApp.player!!.playWhenReady)
    }

    @Test
    fun streamingActivityPlaysTheVideoItIsGivenAndSwitchesQualityInOnePlayer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamingActivity::class.java).putExtra("VideoId", "v104")
        val streaming = Robolectric.buildActivity(StreamingActivity::class.java, intent).setup()
        val view = streaming.get().findViewById<PlayerView>(R.id.streamingPlayerView)
        waitFor("stream") { view.player != null }
        val first = view.player!!
        assertTrue(first.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/files/video/v104/1080p.mp4"))
        assertTrue(first.playWhenReady)

        first.seekTo(5_000)
        streaming.get().findViewById<View>(R.id.mainPlayerSettings).performClick()
        pickFromPopup(2, streaming.get())
        val second = view.player!!
        assertTrue(second.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/files/video/v104/480p.mp4"))
        assertEquals(5_000L, second.currentPosition)
        // the old player is released, not left playing beside the new one
        assertEquals(Player.STATE_IDLE, first.playbackState)
        streaming.pause().stop().destroy()
    }
}
