/*
 * Drives the app's drawer list screens under Robolectric and checks them against the backend. Each
 * test first stores data through the API service and then starts the app. It opens a screen with
 * open, which taps the drawer item and waits for the destination and an attached view. It then
 * waits for expected texts or for the no_downloads empty view. The last test swaps the signed-in
 * user and the base-URL property to drive failed and unreachable requests, and restores both.
 */
package com.obrovan.fasele3lany

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.adapter.StatisticsAdapter
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.di.RetrofitModule_ProvidesFaselE3lanyApiServiceFactory
import com.obrovan.fasele3lany.models.AddReviewObject
import com.obrovan.fasele3lany.models.PostWatchListObject
import com.obrovan.fasele3lany.models.Statistics
import com.obrovan.fasele3lany.models.StatisticsInfo
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket

class ListsTest : AppTest() {
    /**
     * A getter, so every use calls the generated provider method again instead of keeping the
     * first service; the last test changes the base-URL system property between uses.
     */
    private val service get() = RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService()

    /** The view of the screen the nav host shows now. */
    private fun MainActivity.screen(): View =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Taps [drawerItem] in the drawer and waits for [destination]. */
    private fun MainActivity.open(drawerItem: Int, destination: Int): MainActivity {
        findViewById<View>(drawerItem).performClick()
        // The && means screen() runs only once the destination matches; screen() uses !! and
        // requireView, which throw while the new fragment or its view does not exist yet.
        waitFor("screen $destination") { navController.currentDestination?.id == destination && screen().isAttachedToWindow }
        return this
    }

    /**
     * Passes once every expected string appears among the screen's texts, in any order; because of
     * containsAll, a string listed twice needs to appear only once.
     */
    private fun MainActivity.waitForTexts(vararg expected: String) =
        waitFor("texts ${expected.toList()}") { texts(screen()).containsAll(expected.toList()) }

    /**
     * The see-later, history and reviews screens are all checked for emptiness through this
     * no_downloads view.
     */
    private fun MainActivity.emptyShown() = screen().findViewById<TextView>(R.id.no_downloads).visibility == View.VISIBLE

    @Test
    fun seeLaterListShowsTitlesAndDeleteAllEmptiesIt() {
        val user = rememberedUser()
        // blockingFirst waits for the server's answer, so content 101 is already in the user's
        // see-later list when the screen first loads it.
        service.postWatchList(_GeneralRequest(PostWatchListObject(101, user.id))).blockingFirst()
        val activity = startApp().get().open(R.id.see_later, R.id.fragment_get_watchList)
        activity.waitForTexts("The Long Road")

        activity.screen().findViewById<View>(R.id.removeWatchListTV).performClick()
        waitFor("empty see-later list") { activity.emptyShown() }
        assertTrue(texts(activity.screen()).none { it == "The Long Road" })
        assertTrue(service.getWatchList(user.id.toString()).blockingFirst().result.isEmpty())
    }

    @Test
    fun watchedHistoryShowsStreamedTitlesAndDeleteAllEmptiesIt() {
        val user = rememberedUser()
        // Asking for the stream of v102 as this user is what puts its title into the watched
        // history; the answer itself is not used.
        service.getVideoObject("v102", user.id.toString()).blockingFirst()
        val activity = startApp().get().open(R.id.viewList, R.id.fragment_my_watchList)
        activity.waitForTexts("Night Harbor")

        activity.screen().findViewById<View>(R.id.removeWatchListTV).performClick()
        waitFor("empty history") { activity.emptyShown() }
        assertTrue(service.getMyWatchedList(user.id.toString()).blockingFirst().result.isEmpty())
    }

    @Test
    fun myReviewsListsTheUsersReviews() {
        val user = rememberedUser()
        service.postReview(_GeneralRequest(AddReviewObject("رحلة جميلة", "101", null, user.id, 4.0))).blockingFirst()
        startApp().get().open(R.id.myReviews, R.id.fragment_myViews).waitForTexts("رحلة جميلة")
    }

    @Test
    fun myAccountShowsTheUsersData() {
        val user = rememberedUser()
        val shown = texts(startApp().get().open(R.id.myAcc, R.id.fragment_myAccount).screen())
        assertTrue(shown.containsAll(listOf(user.id.toString(), user.email, user.firstName, user.lastName)))
    }

    @Test
    fun specialMembershipShowsBenefitsPackagesStoreAndStatistics() {
        rememberedUser()
        val activity = startApp().get().open(R.id.memberShip, R.id.fragmnet_spcial_member_ship)
        // a benefit, a package ("شهر 1" shown as duration and label), the first store, a category's statistics
        activity.waitForTexts("مشاهدة بدون إعلانات", "1", "شهر", "5$", "المتجر الإلكتروني", "مسلسلات", "حلقات", "8")
        // a row recycled for a category without statistics drops the earlier category's list
        val statistics = StatisticsAdapter(activity, listOf(Statistics("أفلام", listOf(StatisticsInfo("أفلام", "3"))), Statistics("أنمي", null)))
        val row = statistics.onCreateViewHolder(activity.screen().findViewById<RecyclerView>(R.id.specialMembershipStatisticsRV), 0)
        // Binding position 0 and then position 1 to one holder mimics the RecyclerView reusing a
        // row, and the second category's statistics are null.
        statistics.onBindViewHolder(row, 0)
        statistics.onBindViewHolder(row, 1)
        // If binding a null list left the old adapter in place, the row would still show the first
        // category's entry.
        assertNull(row.infoRV.adapter)

        activity.screen().findViewById<View>(R.id.specialMembershipSubscribeBtnTV).performClick()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // gives the latest one, or null if the tap started none.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(backend.baseUrl() + "store", opened.dataString)
    }

    @Test
    fun viewModelsFallBackWhenTheStandInFailsOrIsUnreachable() {
        val user = rememberedUser()
        // Stored for the real user before the failing steps, so the final check can show that
        // neither the failure path nor the unreachable path deleted anything.
        service.postWatchList(_GeneralRequest(PostWatchListObject(101, user.id))).blockingFirst()
        val activity = startApp().get()

        // The stand-in answers a failure (statusCode != 1) for a user it does not know: empty states.
        FaselE3lanyApp.user = user.copy(id = 999_999_999)
        activity.open(R.id.see_later, R.id.fragment_get_watchList)
        waitFor("failure shown as empty see-later list") { activity.emptyShown() }
        activity.onBackPressed()
        activity.open(R.id.myReviews, R.id.fragment_myViews)
        waitFor("failure shown as no reviews") { activity.emptyShown() }
        activity.onBackPressed()
        FaselE3lanyApp.user = user

        // Unreachable: the view models post their fallback responses.
        val url = System.getProperty("fasele3lany.baseUrl")
        // Port 0 makes the system pick a free loopback port, and use closes the socket at once, so
        // nothing listens there and connections are refused.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("fasele3lany.baseUrl", "http://127.0.0.1:$closedPort/")
        try {
            activity.open(R.id.memberShip, R.id.fragmnet_spcial_member_ship)
            waitFor("error toast") { ShadowToast.getTextOfLatestToast() == "حدث خطأ ، يرجى المحاولة مرة أخرى" }
            activity.onBackPressed()
            activity.open(R.id.see_later, R.id.fragment_get_watchList)
            waitFor("fallback shown as empty see-later list") { activity.emptyShown() }
        } finally {
            // The finally block restores the property even when a wait fails, so later tests reach
            // the backend again.
            System.setProperty("fasele3lany.baseUrl", url)
        }
        // the stand-in still holds the title: nothing was deleted
        assertEquals("101", service.getWatchList(user.id.toString()).blockingFirst().result.single().id)
    }
}
