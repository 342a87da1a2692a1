/*
 * Drives the downloads flow end to end: starting from the details sheet, progress, pause and
 * resume, removal, the list kept by SavedDownloadsUtils, and activity recreation. throttled puts a
 * loopback HttpServer between the app and the backend that, while gate is closed, stops every .mp4
 * body larger than 64 KB after its first 65536 bytes, which gives tests a fixed point
 * mid-download, and failVideos turns later video requests into held then failed answers. Tests
 * call throttled, then replace gate, then start the app, so the app reads the proxy address and
 * responses wait on the new latch. tearDown releases the gate, closes the activity, restores the
 * base URL and stops the proxy, in that order.
 */
package com.obrovan.fasele3lany

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.DownloadItem
import com.obrovan.fasele3lany.ui.activity.MainActivity
import com.obrovan.fasele3lany.ui.dialog.ContentBottomSheetDialogFragment
import com.obrovan.fasele3lany.ui.fragment.FragmentDownloads
import com.obrovan.fasele3lany.ui.fragment.FragmentMovieDetails
import com.obrovan.fasele3lany.utils.SavedDownloadsUtils
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

class DownloadsTest : AppTest() {
    private lateinit var app: ActivityController<MainActivity>
    /**
     * Null until throttled runs; tearDown stops it only if set.
     */
    private var proxy: HttpServer? = null

    /** Held closed, the proxy sends the first 64 KB of a video and then waits, as a slow network does. */
    @Volatile private var gate = CountDownLatch(0)

    /** Set, the proxy holds each video answer at [gate] and then fails it: a download asking meanwhile times out and fails. */
    @Volatile private var failVideos = false

    /** Points the app at a loopback proxy to the stand-in that can hold video bodies at [gate]. */
    private fun throttled() {
        // Port 0 takes a free loopback port, and the base URL is built from whichever one was
        // bound.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val base = "http://127.0.0.1:${server.address.port}/"
        // A cached pool lets a handler blocked at gate hold its thread while other requests are
        // still served.
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { ex ->
            runCatching {
                // A failing video request waits for the gate, then gets 500 with no body (-1).
                if (failVideos && ex.requestURI.path.endsWith(".mp4")) { gate.await(); ex.sendResponseHeaders(500, -1); return@runCatching }
                // Drops the leading slash of path and query and appends them to the backend base,
                // so "/a?b" is fetched as backend base + "a?b".
                val c = URL(backend.baseUrl() + ex.requestURI.toString().substring(1)).openConnection() as HttpURLConnection
                c.requestMethod = ex.requestMethod
                ex.requestHeaders.forEach { (k, v) -> c.setRequestProperty(k, v.joinToString(",")) }
                if (ex.requestMethod == "POST") c.apply { doOutput = true }.outputStream.use { ex.requestBody.copyTo(it) }
                // Answers of 400 and up are read from errorStream; a null stream becomes an empty
                // body.
                var body = ((if (c.responseCode >= 400) c.errorStream else c.inputStream)?.readBytes() ?: ByteArray(0))
                // Backend URLs inside JSON are rewritten to the proxy base, so video links the app
                // receives also pass through the proxy.
                if (c.contentType.orEmpty().contains("json")) body = String(body).replace(backend.baseUrl(), base).toByteArray()
                // Length and transfer headers are left out because sendResponseHeaders sets the
                // body framing itself.
                c.headerFields.forEach { (k, v) -> if (k != null && !k.equals("Content-Length", true) && !k.equals("Transfer-Encoding", true)) ex.responseHeaders[k] = v }
                // Taken before sending, so a test replacing gate later does not change the latch
                // this response waits on.
                val hold = gate
                // A length of -1 tells the server the answer has no body.
                ex.sendResponseHeaders(c.responseCode, if (body.isEmpty()) -1 else body.size.toLong())
                ex.responseBody.use { out ->
                    if (ex.requestURI.path.endsWith(".mp4") && body.size > 65536) {
                        // 65536 of the body sent, shown as 32% of the file listed as 200 KB; the
                        // rest follows only after the latch opens.
                        out.write(body, 0, 65536); out.flush(); hold.await(); out.write(body, 65536, body.size - 65536)
                    } else out.write(body)
                }
            }
            ex.close()
        }
        server.start()
        proxy = server
        // Set last, and before startApp, so the app talks to the proxy from its first request.
        System.setProperty("fasele3lany.baseUrl", base)
    }

    /** Ends the screen too: LocalBroadcastManager outlives a test, and a live downloads screen would get the next test's broadcasts. */
    @After
    fun tearDown() {
        // Opening the gate first lets handler threads still holding bodies finish before the proxy
        // stops.
        gate.countDown()
        if (::app.isInitialized) app.pause().stop().destroy()
        System.setProperty("fasele3lany.baseUrl", backend.baseUrl())
        proxy?.stop(0)
    }

    private fun current(): Fragment? = app.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

    /**
     * Defaults to the downloads list of the screen now shown.
     */
    private fun rows(root: View = current()!!.requireView(), list: Int = R.id.downloadsRec) = root.findViewById<RecyclerView>(list).let { rv ->
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Opens the details sheet of content [id] and taps its download button, or that of its [episode]'s row;
     * waits for the downloads screen.
     */
    private fun downloadFromSheet(id: Int, episode: Int? = null) {
        app.get().navController.navigate(R.id.action_fragment_main_to_fragmnet_movie_details, bundleOf("VEDIOID" to "$id"))
        // Loading counts as done once mediaName has text.
        waitFor("details") { !(current() as? FragmentMovieDetails)?.view?.findViewById<TextView>(R.id.mediaName)?.text.isNullOrEmpty() }
        current()!!.requireView().findViewById<View>(R.id.open_details).performClick()
        val details = current()!!
        waitFor("sheet") { details.childFragmentManager.fragments.any { it is ContentBottomSheetDialogFragment && it.isResumed } }
        val sheet = details.childFragmentManager.fragments.first { it is ContentBottomSheetDialogFragment }.requireView()
        if (episode == null) sheet.findViewById<View>(R.id.download_now).performClick()
        else {
            // Waits until the list has a row at the given index; index 1 is the second episode.
            waitFor("episodes") { rows(sheet, R.id.episodes).size > episode }
            rows(sheet, R.id.episodes)[episode].findViewById<View>(R.id.download).performClick()
        }
        // The download tap itself is expected to navigate to the downloads screen.
        waitFor("downloads screen") { app.get().navController.currentDestination?.id == R.id.fragmnet_downloads }
    }

    private fun startSignedIn() {
        rememberedUser()
        app = startApp()
        // The app is used only once FaselE3lanyApp.isAvailableDownload turns true.
        waitFor("store option") { FaselE3lanyApp.isAvailableDownload }
    }

    private val dir get() = app.get().filesDir

    @Test
    fun downloadFromDetailsSheetShowsProgressPausesResumesAndPlaysOffline() {
        throttled()
        gate = CountDownLatch(1)
        startSignedIn()
        downloadFromSheet(101)
        val title = SavedDownloadsUtils.getDownloadItems(app.get()).single().title!!
        // The temp file holds exactly the 65536 bytes the proxy sent and the single row reads 32%.
        waitFor("first 64 KB") { File(dir, "$title.temp").length() == 65536L && rows().singleOrNull()?.text(R.id.progressText) == "32%" }
        assertEquals(title, rows()[0].text(R.id.name))
        assertEquals("200 KB", rows()[0].text(R.id.size))

        rows()[0].findViewById<View>(R.id.stopResume).performClick()
        // Pausing turns the button icon to the play arrow and leaves the partial file at 65536
        // bytes with no final file.
        assertEquals(R.drawable.ic_play_button_arrowhead, shadowOf(rows()[0].findViewById<ImageView>(R.id.stopResume).drawable).createdFromResId)
        assertEquals(65536L, File(dir, "$title.temp").length())
        assertFalse(File(dir, title).exists())

        gate.countDown()
        // With the gate now open, half a second and a looper idle give a paused download time to
        // go on; the final file must still be absent.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("paused download went on", File(dir, title).exists())
        rows()[0].findViewById<View>(R.id.stopResume).performClick()
        waitFor("completion") { SavedDownloadsUtils.getDownloadItems(app.get()).single().isCompleted }
        val expected = URL(backend.baseUrl() + "files/video/v101/1080p.mp4").readBytes()
        // After resuming, the finished file has to equal the bytes fetched straight from the
        // backend.
        assertArrayEquals(expected, File(dir, title).readBytes())
        assertEquals(View.GONE, rows()[0].findViewById<View>(R.id.progressLay).visibility)

        rows()[0].performClick()
        assertEquals(R.id.fragment_player, app.get().navController.currentDestination?.id)
        // The player's media item has to point at the local file's absolute path.
        waitFor("offline playback") { FaselE3lanyApp.player?.currentMediaItem?.playbackProperties?.uri.toString() == File(dir, title).absolutePath }
    }

    @Test
    fun episodeDownloadIsRemovedWithItsRowAndPartialFile() {
        throttled()
        gate = CountDownLatch(1)
        startSignedIn()
        downloadFromSheet(201, episode = 1)
        val item = SavedDownloadsUtils.getDownloadItems(app.get()).single()
        val title = item.title!!
        // The second episode of 201 is saved with id "v20102", and its title ends with the eps
        // string for "2".
        assertEquals("v20102", item.id)
        assertTrue(title.endsWith(app.get().getString(R.string.eps, "2")))
        waitFor("progress") { rows().singleOrNull()?.text(R.id.progressText) == "32%" }
        rows()[0].findViewById<View>(R.id.remove).performClick()
        // Removal lands within a second of the tap, so the looper is advanced by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(rows().isEmpty())
        assertTrue(SavedDownloadsUtils.getDownloadItems(app.get()).isEmpty())
        assertFalse(File(dir, "$title.temp").exists())
        // Row, saved item, temp file and final file are all gone.
        assertFalse(File(dir, title).exists())
    }

    @Test
    fun savedListSurvivesANewStartKeepingOnlyCompletedDownloads() {
        startSignedIn()
        SavedDownloadsUtils.saveItems(app.get(), arrayListOf(
            DownloadItem("1", "u", "Done", "200 KB", "100", null, dir.absolutePath, 1, false, true),
            DownloadItem("2", "u", "Half", "200 KB", "40", null, dir.absolutePath, 2, true, false)))
        app.get().findViewById<View>(R.id.downloads).performClick()
        waitFor("downloads") { app.get().navController.currentDestination?.id == R.id.fragmnet_downloads }
        // Both saved items are listed, the second one with its stored progress of 40%.
        assertEquals(listOf("Done", "Half"), rows().map { it.text(R.id.name) })
        assertEquals("40%", rows()[1].text(R.id.progressText))

        // A full close and fresh start make the app load its saved list again, which now holds
        // only "Done".
        app.pause().stop().destroy()
        app = startApp()
        app.get().findViewById<View>(R.id.downloads).performClick()
        waitFor("downloads") { app.get().navController.currentDestination?.id == R.id.fragmnet_downloads }
        assertEquals(listOf("Done"), rows().map { it.text(R.id.name) })
        assertEquals(View.GONE, current()!!.requireView().findViewById<View>(R.id.no_downloads).visibility)
    }

    @Test
    fun recreatingTheActivityKeepsARunningDownloadAndStartsNoRemovedOneAgain() {
        throttled()
        gate = CountDownLatch(1)
        startSignedIn()
        // Starts the download through the activity with the proxy address from the property, so
        // its body is held at the gate.
        app.get().downloadFile("Clip", System.getProperty("fasele3lany.baseUrl") + "files/video/v101/1080p.mp4", "photo", "v101")
        waitFor("first 64 KB") { rows().singleOrNull()?.text(R.id.progressText) == "32%" }
        // Recreated while held; the new screen has to show the same single row.
        app.recreate()
        waitFor("downloads screen again") { current() is FragmentDownloads && rows().size == 1 }
        gate.countDown()
        waitFor("completion") { SavedDownloadsUtils.getDownloadItems(app.get()).singleOrNull()?.isCompleted == true }
        waitFor("completed row") { rows()[0].findViewById<View>(R.id.progressLay).visibility == View.GONE }
        assertArrayEquals(URL(backend.baseUrl() + "files/video/v101/1080p.mp4").readBytes(), File(dir, "Clip").readBytes())

        rows()[0].findViewById<View>(R.id.remove).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // After the removal a recreation must bring back no row and no saved item.
        app.recreate()
        waitFor("downloads screen again") { current() is FragmentDownloads }
        assertTrue(rows().isEmpty())
        assertTrue(SavedDownloadsUtils.getDownloadItems(app.get()).isEmpty())
    }

    @Test
    fun anEarlierDownloadFailingOffScreenLeavesALaterOneToCompleteItsOwnItem() {
        throttled()
        gate = CountDownLatch(1)
        startSignedIn()
        downloadFromSheet(101)
        waitFor("first download") { rows().singleOrNull()?.text(R.id.progressText) == "32%" }
        // Pops back to the main screen, keeping it, so the second download starts from a fresh
        // details screen.
        app.get().navController.popBackStack(R.id.fragment_main, false)
        downloadFromSheet(201, episode = 1)
        waitFor("second download") { rows().size == 2 && rows()[1].text(R.id.progressText) == "32%" }

        rows()[0].findViewById<View>(R.id.stopResume).performClick()
        failVideos = true
        // Pause then resume sends a new request for the first download, which failVideos holds and
        // fails.
        rows()[0].findViewById<View>(R.id.stopResume).performClick()
        // Leaving for the account screen makes the failure happen with the downloads screen off.
        app.get().findViewById<View>(R.id.myAcc).performClick()
        // Only the second download's item, "v20102", is left once the first has failed.
        waitFor("first download's failure") { SavedDownloadsUtils.getDownloadItems(app.get()).map { it.id } == listOf("v20102") }
        gate.countDown()
        waitFor("second download's completion") { SavedDownloadsUtils.getDownloadItems(app.get()).single().isCompleted }
        app.get().navController.popBackStack()
        // Back on the downloads screen, its single row shows the completed state.
        waitFor("completed row") { rows().singleOrNull()?.findViewById<View>(R.id.progressLay)?.visibility == View.GONE }
    }

    @Test
    fun removalsTakeTheTappedRowsAndARunningDownloadKeepsItsOwnRow() {
        throttled()
        gate = CountDownLatch(1)
        startSignedIn()
        SavedDownloadsUtils.saveItems(app.get(), arrayListOf(
            DownloadItem("1", "u", "One", "200 KB", "100", null, dir.absolutePath, 0, false, true),
            DownloadItem("2", "u", "Two", "200 KB", "100", null, dir.absolutePath, 0, false, true)))
        downloadFromSheet(101)
        // The running download is added after the two saved items, so it is row 2.
        waitFor("download") { rows().size == 3 && rows()[2].text(R.id.progressText) == "32%" }
        val title = rows()[2].text(R.id.name)
        // Idles after each tap so the confirmation work it posts runs at once.
        fun tapRemove(row: Int) = rows()[row].findViewById<View>(R.id.remove).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

        tapRemove(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // Removing row 0 twice takes "One" then "Two", and the running download keeps its own row
        // and item.
        assertEquals(listOf("Two", title), rows().map { it.text(R.id.name) })
        tapRemove(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(listOf(title), rows().map { it.text(R.id.name) })
        assertEquals(listOf(title), SavedDownloadsUtils.getDownloadItems(app.get()).map { it.title })

        gate.countDown()
        // Once the gate opens, completion has to show on that same row.
        waitFor("completion on its row") { SavedDownloadsUtils.getDownloadItems(app.get()).single().isCompleted && rows()[0].findViewById<View>(R.id.progressLay).visibility == View.GONE }

        // Back closes the loading dialog first, then the screen, within the second before the removal.
        tapRemove(0)
        ShadowDialog.getLatestDialog().onBackPressed()
        current()!!.requireView().findViewById<View>(R.id.bak).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The removal still lands although the dialog was closed and the screen left.
        assertTrue(SavedDownloadsUtils.getDownloadItems(app.get()).isEmpty())
    }
}
