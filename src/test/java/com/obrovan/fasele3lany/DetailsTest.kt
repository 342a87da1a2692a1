/*
 * Drives the content details screen of MainActivity end to end under Robolectric against the local
 * BackendServer, and checks what the screens show against what the API reports. Most tests call
 * openDetails, which signs in, starts the app, navigates to the details destination with a content
 * id and waits until loading ends; many then open the bottom sheet and work its lists through
 * rows. The api property seeds comments and reviews and reads server state back after taps.
 * Failure cases either stop the backend or send the base URL system property to a closed port,
 * restoring it in finally blocks, and closeApp ends the activity after each test.
 */
package com.obrovan.fasele3lany

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.obrovan.fasele3lany.adapter.EpisodesAdapter
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.di.RetrofitModule_ProvidesFaselE3lanyApiServiceFactory
import com.obrovan.fasele3lany.models.AddReviewObject
import com.obrovan.fasele3lany.models.Comment
import com.obrovan.fasele3lany.models.CommentData
import com.obrovan.fasele3lany.models.UserObject
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.ui.activity.CommentsActivity
import com.obrovan.fasele3lany.ui.activity.MainActivity
import com.obrovan.fasele3lany.ui.activity.ReviewsActivity
import com.obrovan.fasele3lany.ui.dialog.ContentBottomSheetDialogFragment
import com.obrovan.fasele3lany.ui.dialog.LoadingDialogFragment
import com.obrovan.fasele3lany.ui.dialog.YouTubeTailorFragment
import com.obrovan.fasele3lany.ui.fragment.FragmentMovieDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

class DetailsTest : AppTest() {
    /**
     * A getter, so each read calls the provider factory again instead of keeping one service for
     * the whole test.
     */
    private val api get() = RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService()
    /**
     * Set only once a test starts the app; closeApp checks isInitialized because a test can fail
     * before that point.
     */
    private lateinit var app: ActivityController<MainActivity>
    /**
     * Kept for the life of one test instance, so openDetails signs in only when the test has not
     * already done so.
     */
    private lateinit var user: UserObject

    @After
    fun closeApp() {
        // Pause, stop and destroy step the activity down through its lifecycle in order, as a real
        // close would.
        if (::app.isInitialized) app.pause().stop().destroy()
    }

    /**
     * Goes two levels down: the activity's primary navigation fragment is the nav host, and its
     * own primary navigation fragment is the destination now shown; the !! throws if the host is
     * absent.
     */
    private fun current() = app.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

    /**
     * The details count as loaded only once their view exists and no LoadingDialogFragment child
     * is left in their fragment manager.
     */
    private fun loaded(f: FragmentMovieDetails) = f.view != null && f.childFragmentManager.fragments.none { it is LoadingDialogFragment }

    /** Signs in, then opens the details of content [id] as a home row tap does, and waits until they have loaded. */
    private fun openDetails(id: Int): FragmentMovieDetails {
        if (!::user.isInitialized) user = rememberedUser()
        app = startApp()
        // Navigation is held back until FaselE3lanyApp.isAvailableStream turns true.
        waitFor("store option") { FaselE3lanyApp.isAvailableStream }
        // The id goes in as a string under "VEDIOID", so 101 becomes "101", the argument shape a
        // home row tap uses.
        app.get().navController.navigate(R.id.action_fragment_main_to_fragmnet_movie_details, bundleOf("VEDIOID" to "$id"))
        // The safe cast gives null while another destination is shown, and comparing with true
        // makes that case keep waiting instead of throwing.
        waitFor("details") { (current() as? FragmentMovieDetails)?.let { loaded(it) } == true }
        return current() as FragmentMovieDetails
    }

    private fun openSheet(details: FragmentMovieDetails): ContentBottomSheetDialogFragment {
        details.requireView().findViewById<View>(R.id.open_details).performClick()
        // Waiting for isResumed rather than mere presence makes sure the sheet's view and lists
        // exist before single() picks it; single() throws if two sheets are attached.
        waitFor("sheet") { details.childFragmentManager.fragments.any { it is ContentBottomSheetDialogFragment && it.isResumed } }
        return details.childFragmentManager.fragments.filterIsInstance<ContentBottomSheetDialogFragment>().single()
    }

    /**
     * Measures at 1080 px wide and at most 4000 px tall, then lays out, so that the RecyclerView
     * binds its rows here; only rows that fit within that height are returned.
     */
    private fun rows(root: View, list: Int) = root.findViewById<RecyclerView>(list).let { rv ->
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * createdFromResId gives the resource the ImageView's drawable was loaded from, so icons can
     * be compared with R.drawable ids.
     */
    private fun icon(v: View, id: Int) = shadowOf((v.findViewById<ImageView>(id)).drawable).createdFromResId

    /**
     * Posts straight through the API with the signed-in user's id, so user must be set first;
     * blockingFirst waits for the server's answer.
     */
    private fun comment(content: Int, text: String) =
        api.addComment(_GeneralRequest(CommentData(text, "$content", "t", user.id))).blockingFirst()

    private fun <T : Activity> started(type: Class<T>): ActivityController<T> {
        // nextStartedActivity takes the recorded intent off the queue; building the activity from
        // that same intent hands it the extras, and setup runs it up to resumed.
        val intent: Intent = shadowOf(app.get()).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun writeReview(reviews: Activity, text: String, stars: Float) {
        reviews.findViewById<View>(R.id.reviewsWriteReviewTV).performClick()
        // The tap just shown the add-review dialog, so the latest dialog is that one; text and
        // rating are set before the positive button is pressed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.addReviewET)!!.setText(text)
        dialog.findViewById<RatingBar>(R.id.addReviewRB)!!.rating = stars
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Points the app at a loopback port nothing listens on while [block] runs. */
    private fun unreachable(block: () -> Unit) {
        // ServerSocket(0) takes a free port and use closes it at once, so connections to that port
        // are refused; finally puts the backend URL back even when block throws.
        System.setProperty("fasele3lany.baseUrl", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        try { block() } finally { System.setProperty("fasele3lany.baseUrl", backend.baseUrl()) }
    }

    @Test
    fun detailsShowTheTitle() {
        val v = openDetails(101).requireView()
        // containsAll ignores order and extra strings among the texts collected from the view.
        assertTrue(texts(v).containsAll(listOf("The Long Road", "2019", "+13", "WEB-DL")))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.tailor).visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.notification).visibility)
    }

    @Test
    fun favouriteTogglesTheSeeLaterList() {
        val v = openDetails(102).requireView()
        // A function rather than a value, so each call fetches the watch list anew after a tap.
        fun saved() = api.getWatchList("${user.id}").blockingFirst().result.map { it.id }
        v.findViewById<View>(R.id.love).performClick()
        // The first tap turns the icon to ic_unlike and the server list to exactly "102"; the
        // second brings back ic_like and an empty list.
        waitFor("liked") { icon(v, R.id.love) == R.drawable.ic_unlike }
        assertEquals(listOf("102"), saved())
        v.findViewById<View>(R.id.love).performClick()
        waitFor("unliked") { icon(v, R.id.love) == R.drawable.ic_like }
        assertEquals(emptyList<String>(), saved())
    }

    @Test
    fun bellSubscribesAndUnsubscribes() {
        val v = openDetails(211).requireView()
        fun subscribed() = api.getMediaContent("211", "${user.id}").blockingFirst().result!!.isSubscribed
        // Content 211 shows the bell, while 101 in detailsShowTheTitle keeps it hidden.
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.notification).visibility)
        v.findViewById<View>(R.id.notification).performClick()
        waitFor("subscribed") { icon(v, R.id.notification) == R.drawable.ic_bell_red }
        assertTrue(subscribed())
        v.findViewById<View>(R.id.notification).performClick()
        waitFor("unsubscribed") { icon(v, R.id.notification) == R.drawable.ic_bell }
        assertFalse(subscribed())
    }

    @Test
    fun trailerOpensTheYoutubePlayer() {
        val details = openDetails(103)
        details.requireView().findViewById<View>(R.id.tailor).performClick()
        waitFor("trailer") { details.childFragmentManager.fragments.any { it is YouTubeTailorFragment } }
        val trailer = details.childFragmentManager.fragments.filterIsInstance<YouTubeTailorFragment>().single()
        // An empty user id string fetches the content without a user.
        val videoId = api.getMediaContent("103", "").blockingFirst().result!!.videoId!!
        assertEquals(videoId, trailer.videoId)
        // Only the end of the WebView's last loaded URL is checked, so any prefix before
        // "/videoId" passes.
        assertTrue(shadowOf(trailer.requireView().findViewById<WebView>(R.id.tailorWebView)).lastLoadedUrl.endsWith("/$videoId"))
    }

    @Test
    fun playOpensThePlayer() {
        val details = openDetails(104)
        details.requireView().findViewById<View>(R.id.play_now).performClick()
        waitFor("player") { app.get().navController.currentDestination?.id == R.id.fragment_player }
        val videoId = api.getMediaContent("104", "").blockingFirst().result!!.videoId
        // The player destination gets the content's videoId under the same "VEDIOID" key the
        // details screen was opened with.
        assertEquals(videoId, app.get().navController.currentBackStackEntry!!.arguments!!.getString("VEDIOID"))
    }

    @Test
    fun sheetSwitchesSeasonAndListsItsEpisodes() {
        val sheet = openSheet(openDetails(201)).requireView()
        // Reads ids from the adapter's list rather than from views, so it sees the data even for
        // rows not laid out.
        fun episodes() = (sheet.findViewById<RecyclerView>(R.id.episodes).adapter as EpisodesAdapter).episodesVideosIds!!.map { it.id }
        assertEquals(listOf("20101", "20102", "20103", "20104"), episodes())
        // Four laid-out rows confirm every episode was bound, not only stored.
        assertEquals(4, rows(sheet, R.id.episodes).size)
        val seasons = rows(sheet, R.id.sessionsRec)
        // Sorted, because the order of the season rows is not asserted.
        assertEquals(listOf("الموسم 1", "الموسم 2"), seasons.flatMap { texts(it) }.sorted())
        seasons.first { texts(it) == listOf("الموسم 2") }.performClick()
        // Tapping the second season replaces the adapter's list with that season's three episodes.
        waitFor("season 2") { episodes() == listOf("20201", "20202", "20203") }
    }

    @Test
    fun seasonAnswerAfterTheSheetClosesOrWithTheStandInDown() {
        val details = openDetails(201)
        var sheet = openSheet(details)
        // Reads the sheet variable at call time, so after reassignment it finds the row in the
        // newly opened sheet.
        fun season2() = rows(sheet.requireView(), R.id.sessionsRec).first { texts(it) == listOf("الموسم 2") }
        season2().performClick()
        sheet.dismiss()
        // Applies the dismissal now, so the season answer arrives after the sheet is gone; the
        // wait then checks the old sheet's view model still got it.
        details.childFragmentManager.executePendingTransactions()
        waitFor("season 2 answer") { sheet.viewModel.getMediaContentLiveData.value != null }
        sheet = openSheet(details)
        backend.stop()
        try {
            // With the backend stopped the season request fails, and the episodes stay those of
            // season 1, starting with "20101".
            season2().performClick()
            waitFor("failed season") { sheet.childFragmentManager.fragments.none { it is LoadingDialogFragment } }
            assertEquals("20101", (sheet.requireView().findViewById<RecyclerView>(R.id.episodes).adapter as EpisodesAdapter).episodesVideosIds!![0].id)
        } finally {
            // Port 0 takes any free port, so the new address has to be written back into the base
            // URL property.
            backend = BackendServer.start(0)
            System.setProperty("fasele3lany.baseUrl", backend.baseUrl())
        }
    }

    @Test
    fun episodeDownloadAnsweredWhileAwayStartsOnReturn() {
        val details = openDetails(201)
        val sheet = openSheet(details)
        rows(sheet.requireView(), R.id.episodes)[0].findViewById<View>(R.id.download).performClick()
        // The recommendation tap leaves for another title while the episode's stream request is
        // still open.
        rows(sheet.requireView(), R.id.myByLiked)[0].performClick()
        // Runs the pending navigation now, so the stream answer arrives while the first title is
        // off screen.
        details.parentFragmentManager.executePendingTransactions()
        waitFor("stream answer") { sheet.viewModel.getVideoObjectLiveData.value != null }
        // The answer alone does not leave the details destination, which now shows the other
        // title.
        assertEquals(R.id.fragmnet_movie_details, app.get().navController.currentDestination?.id)
        // Popping back returns to the first title, whose stored answer then starts the download
        // and opens the downloads screen.
        app.get().navController.popBackStack()
        waitFor("download") { app.get().navController.currentDestination?.id == R.id.fragmnet_downloads }
    }

    @Test
    fun sheetShowsCommentsAndAddsOne() {
        // Sign-in comes first because comment needs user.id.
        user = rememberedUser()
        val old = newName("old comment ")
        comment(105, old)
        val sheet = openSheet(openDetails(105)).requireView()
        assertTrue(rows(sheet, R.id.comments).flatMap { texts(it) }.contains(old))
        val mine = newName("my comment ")
        sheet.findViewById<EditText>(R.id.comment).setText(mine)
        sheet.findViewById<View>(R.id.send_comment).performClick()
        waitFor("comment shown") { rows(sheet, R.id.comments).flatMap { texts(it) }.contains(mine) }
        // The newest comment is first in the server's list.
        assertEquals(mine, api.getComments("105").blockingFirst().comments!!.first().comment)
        // The input is emptied after a successful send.
        assertEquals("", sheet.findViewById<EditText>(R.id.comment).text.toString())
    }

    @Test
    fun allCommentsListsEveryComment() {
        user = rememberedUser()
        val all = (1..3).map { newName("comment $it ") }
        all.forEach { comment(106, it) }
        val sheet = openSheet(openDetails(106)).requireView()
        // The sheet shows two rows although at least three comments exist.
        assertEquals(2, rows(sheet, R.id.comments).size)
        sheet.findViewById<View>(R.id.seeAllCommentTV).performClick()
        // peek leaves the intent queued, so started can still take it on the next line.
        val intent = shadowOf(app.get()).peekNextStartedActivity()
        // Compares the parcelled Comment list in the extras with the server's list by equality.
        assertEquals(api.getComments("106").blockingFirst().comments, intent.getParcelableArrayListExtra<Comment>("Comments"))
        val list = started(CommentsActivity::class.java).get().window.decorView
        assertTrue(rows(list, R.id.commentsRV).flatMap { texts(it) }.containsAll(all))
    }

    @Test
    fun recommendationTapOpensThatTitle() {
        val sheet = openSheet(openDetails(107)).requireView()
        val first = rows(sheet, R.id.myByLiked).first()
        // The first recommendation for 107 is the title that 101 shows, so the wait can find that
        // title's text once the new details load.
        assertEquals("The Long Road", texts(first).first())
        first.performClick()
        waitFor("other title") { (current() as? FragmentMovieDetails)?.let { loaded(it) && texts(it.requireView()).contains("The Long Road") } == true }
        assertEquals("The Long Road", openSheet(current() as FragmentMovieDetails).requireView().findViewById<TextView>(R.id.mediaName).text)
    }

    @Test
    fun reviewsListAndAddReview() {
        user = rememberedUser()
        val old = newName("old review ")
        api.postReview(_GeneralRequest(AddReviewObject(old, "108", "t", user.id, 3.0))).blockingFirst()
        val sheet = openSheet(openDetails(108)).requireView()
        sheet.findViewById<View>(R.id.writeReviewTV).performClick()
        val reviews = started(ReviewsActivity::class.java).get()
        waitFor("reviews") { rows(reviews.window.decorView, R.id.reviewsRV).flatMap { texts(it) }.contains(old) }
        val count = api.getReviews("108").blockingFirst().result!!.size
        // An empty review with two stars is refused with a toast, and the unchanged count shows
        // nothing was posted.
        writeReview(reviews, "", 2f)
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "اكتب مراجعتك أولا" }
        assertEquals(count, api.getReviews("108").blockingFirst().result!!.size)
        val mine = newName("my review ")
        writeReview(reviews, mine, 4f)
        waitFor("review shown") { rows(reviews.window.decorView, R.id.reviewsRV).flatMap { texts(it) }.contains(mine) }
        // The 4f given to the RatingBar is stored as 4.0.
        assertEquals(4.0, api.getReviews("108").blockingFirst().result!!.first { it.review == mine }.rating)
    }

    @Test
    fun detailsFallBackWhenTheStandInIsUnreachable() {
        user = rememberedUser()
        // The app starts with the backend reachable; only the navigation to details runs with the
        // base URL unreachable.
        app = startApp()
        waitFor("store option") { FaselE3lanyApp.isAvailableDownload }
        unreachable {
            app.get().navController.navigate(R.id.action_fragment_main_to_fragmnet_movie_details, bundleOf("VEDIOID" to "101"))
            waitFor("details") { (current() as? FragmentMovieDetails)?.let { loaded(it) } == true }
            val v = current()!!.requireView()
            // The failed load leaves the title empty and the bell hidden, and a love tap shows one
            // toast while keeping ic_like.
            assertEquals("", v.findViewById<TextView>(R.id.mediaName).text.toString())
            assertEquals(View.GONE, v.findViewById<View>(R.id.notification).visibility)
            v.findViewById<View>(R.id.love).performClick()
            waitFor("error toast") { ShadowToast.shownToastCount() == 1 }
            assertEquals(R.drawable.ic_like, icon(v, R.id.love))
            val details = current() as FragmentMovieDetails
            // Downloading from the sheet with no loaded data is refused by a toast once loading
            // ends.
            openSheet(details).requireView().findViewById<View>(R.id.download_now).performClick()
            waitFor("download refused") { loaded(details) && ShadowToast.getTextOfLatestToast() == "لا نستطيع تحميل هذا الملف " }
        }
    }

    @Test
    fun blankCommentsAreNotAdded() {
        val details = openDetails(221)
        val sheet = openSheet(details)
        sheet.requireView().findViewById<View>(R.id.send_comment).performClick()
        // Runs posted main thread tasks, so any loading dialog for an empty comment would have
        // been added by now.
        shadowOf(Looper.getMainLooper()).idle()
        // An empty field starts nothing, while whitespace only gets a refusal toast and nothing
        // blank reaches the server.
        assertTrue(sheet.childFragmentManager.fragments.isEmpty())
        sheet.requireView().findViewById<EditText>(R.id.comment).setText("   ")
        sheet.requireView().findViewById<View>(R.id.send_comment).performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "التعليق فارغ" }
        assertTrue(api.getComments("221").blockingFirst().comments!!.none { it.comment!!.isBlank() })
    }

    @Test
    fun reviewsFallBackWhenTheStandInIsUnreachable() {
        val sheet = openSheet(openDetails(231)).requireView()
        // The tap records the intent with the backend reachable; the activity itself is built
        // inside unreachable, so its list request fails.
        sheet.findViewById<View>(R.id.writeReviewTV).performClick()
        unreachable {
            val reviews = started(ReviewsActivity::class.java).get()
            waitFor("list failed") { ShadowToast.shownToastCount() == 1 }
            writeReview(reviews, "good", 5f)
            waitFor("post failed") { ShadowToast.getTextOfLatestToast() == "حدث خطأ ، يرجى المحاولة مرة أخرى" }
            // Both the list request and the post failed, so no rows are shown.
            assertEquals(0, rows(reviews.window.decorView, R.id.reviewsRV).size)
        }
    }
}
