package com.obrovan.fasele3lany

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.di.RetrofitModule_ProvidesFaselE3lanyApiServiceFactory
import com.obrovan.fasele3lany.models.UserObject
import com.obrovan.fasele3lany.ui.activity.ComingSoonActivity
import com.obrovan.fasele3lany.ui.activity.MainActivity
import com.obrovan.fasele3lany.ui.dialog.LoadingDialogFragment
import com.obrovan.fasele3lany.utils.SharedPrefrenceKey
import com.obrovan.fasele3lany.utils.SharedPrefrenceTool
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class BrowseTest : AppTest() {
    /**
     * Set by home(). profileFlags uses its id, and the drawer header check uses its names.
     */
    private lateinit var user: UserObject
    private lateinit var main: MainActivity

    /** A remembered user on the home screen, its first category's sections filled. */
    private fun home(): MainActivity {
        user = rememberedUser()
        main = startApp().get()
        // Sections arrive after their own request answers, so waiting for splash to end is not
        // enough.
        waitFor("home sections") { rows(R.id.sectionItemsRV) > 0 }
        return main
    }

    private fun <T : View> v(id: Int): T = main.findViewById(id)
    private fun rv(id: Int): RecyclerView = v(id)
    /**
     * Returns 0 while the list is not on screen or has no adapter yet, so waits can poll it before
     * the screen is built.
     */
    private fun rows(id: Int) = main.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0
    private fun at() = main.navController.currentDestination?.id
    private fun click(id: Int) = v<View>(id).performClick()
    private fun clickRow(id: Int, position: Int = 0) {
        // A view holder exists only after the list has laid out that row, so the wait also covers
        // adapters that fill later.
        waitFor("row $position of list") { rv(id).findViewHolderForAdapterPosition(position) != null }
        rv(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The stand-in's flags for the user: actionTypeId to active. */
    private fun profileFlags() = RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService()
        .getProfileInfo(user.id.toString()).blockingFirst().result!!.associate { it!!.actionTypeId to it.active }

    /**
     * Looks two fragment managers deep, into the current screen's child fragments, for an attached
     * LoadingDialogFragment. The !! calls throw if there is no nav host or no primary navigation
     * fragment.
     */
    private fun loading() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        .primaryNavigationFragment!!.childFragmentManager.fragments.any { it is LoadingDialogFragment }

    /** Runs the drawer's slide frame by frame (nothing draws here) until it settles. */
    private fun settle() = repeat(50) {
        // computeScroll advances the slide by one step. idleFor then moves the looper clock 20 ms
        // so the next step is due.
        v<DrawerLayout>(R.id.drawer_layout).computeScroll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * True once no live thread has that name, which the first switch test takes to mean no post is
     * still in flight.
     */
    private fun postsDone() = Thread.getAllStackTraces().keys.none { it.name == "AndroidNetworking" }

    @Test
    fun drawerSwitchesChangeTheProfileFlags() {
        home()
        waitFor("switches set from the profile") { v<Switch>(R.id.notificationsSwitch).isChecked && v<Switch>(R.id.historySwitch).isChecked && postsDone() }
        click(R.id.notificationsSwitch)
        click(R.id.historySwitch)
        // Flag 1 follows the notifications switch and flag 2 the history switch: the next toggle
        // changes only flag 2.
        waitFor("flags off") { profileFlags() == mapOf(1 to false, 2 to false) }
        click(R.id.historySwitch)
        waitFor("history on") { profileFlags() == mapOf(1 to false, 2 to true) }
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        home()
        click(R.id.mainMenuIV)
        settle()
        // Opening the drawer only starts a slide, so settle() runs it to the end before this
        // check.
        assertTrue(main.isDrawerOpen())
        // The header shows the first and last name joined by one space.
        assertEquals("${user.firstName} ${user.lastName}", texts(v(R.id.username)).single())
        mapOf(
            R.id.myAcc to R.id.fragment_myAccount, R.id.memberShip to R.id.fragmnet_spcial_member_ship,
            R.id.latestContentLL to R.id.fragment_latest_content, R.id.downloads to R.id.fragmnet_downloads,
            R.id.see_later to R.id.fragment_get_watchList, R.id.viewList to R.id.fragment_my_watchList,
            R.id.myReviews to R.id.fragment_myViews
        ).forEach { (item, screen) ->
            click(item)
            // Each item is tapped from home. Popping the back stack returns there before the next
            // pair.
            waitFor("screen of drawer item") { at() == screen }
            main.navController.popBackStack()
            waitFor("home again") { at() == R.id.fragment_main }
        }
        // The close button starts the closing slide, which settle() then finishes.
        click(R.id.close)
        settle()
        assertTrue(!main.isDrawerOpen())
    }

    @Test
    fun logOutForgetsTheUserAndShowsLogin() {
        home()
        click(R.id.logOut)
        waitFor("login") { at() == R.id.fragment_login }
        // Logging out removes the saved user from preferences, so a later start would not remember
        // it.
        assertNull(SharedPrefrenceTool.getString(SharedPrefrenceKey.user))
    }

    @Test
    fun backOnHomeAsksBeforeExit() {
        home()
        // Back on home opens a confirmation dialog instead of finishing.
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The negative button keeps the activity open. The positive button, after a second back
        // press, finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!main.isFinishing)
        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeShowsBannersCategoriesAndSectionsAndATitleOpensDetails() {
        home()
        waitFor("banners") { texts(v(R.id.imageSlider)).isNotEmpty() }
        // The message argument prints the slider texts if the banner title is missing.
        assertTrue(texts(v(R.id.imageSlider)).toString(), texts(v(R.id.imageSlider)).contains("فيلم The Long Road 2019 مترجم"))
        assertEquals(listOf("أفلام", "مسلسلات", "أنمي"), texts(v(R.id.categoriesLL)))
        val sections = v<LinearLayout>(R.id.sectionsLL)
        // Texts come in view order, so the first section's first two texts are checked in that
        // order.
        assertEquals(listOf("المزيد", "أفلام أجنبية"), texts(sections.getChildAt(0)).take(2))
        // Later sections fill in after the first, so this waits for a title from another section.
        waitFor("second section") { texts(sections).contains("صيف ساخن") }
        assertTrue(texts(sections).containsAll(listOf("أفلام عربية", "Cold Signal", "Night Harbor")))
        // another category shows its own sections
        v<LinearLayout>(R.id.categoriesLL).getChildAt(1).performClick()
        // Tapping category 1 replaces the sections with that category's own.
        waitFor("series sections") { texts(v(R.id.sectionsLL)).containsAll(listOf("مسلسلات عربية", "حارة الياسمين")) }
        // The first row of the first section opens the details screen.
        clickRow(R.id.sectionItemsRV)
        waitFor("details") { at() == R.id.fragmnet_movie_details }
        main.navController.popBackStack()
        waitFor("banners again") { at() == R.id.fragment_main && texts(v(R.id.imageSlider)).isNotEmpty() }
        // The banner's play button also opens details.
        v<View>(R.id.playnow).performClick()
        waitFor("details from banner") { at() == R.id.fragmnet_movie_details }
    }

    @Test
    fun aCategoryTappedWhileAnotherLoadsShowsOnlyItsOwnSections() {
        home()
        val categories = v<LinearLayout>(R.id.categoriesLL)
        // the series category's request is held back and answers after the anime category's
        val held = ArrayList<Runnable>()
        // Same capture as AppTest.held, done inline so the single held task can be run after the
        // anime answer.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { held.add(it) } }
        try {
            // Tapping the series category queues its request instead of sending it.
            categories.getChildAt(1).performClick()
        } finally {
            RxJavaPlugins.reset()
        }
        // The anime category's request is not held, so it answers first.
        categories.getChildAt(2).performClick()
        waitFor("anime section") { rows(R.id.sectionItemsRV) == 1 }
        // single() fails unless that tap queued exactly one io task.
        held.single().run()
        // A fixed pause lets the late series answer reach the main thread, since nothing visible
        // should change to wait on.
        repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf("المزيد", "أنمي مترجم"), texts(v(R.id.sectionsLL)).take(2))
        // Only one section child remains, so the late series answer added none.
        assertEquals(1, v<LinearLayout>(R.id.sectionsLL).childCount)
        assertTrue(texts(v(R.id.sectionsLL)).contains("Sky Hunters"))
        // The more link opens show more for the anime section, not for series.
        click(R.id.sectionMoreTV)
        waitFor("anime's more") { at() == R.id.fragment_show_more && texts(rv(R.id.showMoreRV)).contains("Sky Hunters") }
    }

    @Test
    fun searchFindsTitlesByNameAndSaysNothingForAnUnknownWord() {
        home()
        click(R.id.mainSearchIV)
        waitFor("search") { at() == R.id.fragment_search }
        v<EditText>(R.id.searchET).setText("night")
        click(R.id.searchIV)
        // Waits on rows and on their texts, since the count can change before rows are bound.
        waitFor("results") { rows(R.id.searchRV) > 0 && texts(rv(R.id.searchRV)).isNotEmpty() }
        assertEquals(listOf("Night Harbor"), texts(rv(R.id.searchRV)))
        assertEquals(View.GONE, v<View>(R.id.searchNothingTV).visibility)
        // more matches than a page of ten are all listed
        v<EditText>(R.id.searchET).setText("ل")
        click(R.id.searchIV)
        // Eleven rows for one letter show that search pulls past the first page of ten.
        waitFor("all 11 matches") { rows(R.id.searchRV) == 11 }
        v<EditText>(R.id.searchET).setText("qwxz")
        click(R.id.searchIV)
        // An unknown word shows the nothing message and empties the list.
        waitFor("nothing") { v<View>(R.id.searchNothingTV).visibility == View.VISIBLE }
        assertEquals(0, rows(R.id.searchRV))
        v<EditText>(R.id.searchET).setText("deep")
        click(R.id.searchIV)
        // clickRow waits for the first result row itself, so no wait is needed after the tap.
        clickRow(R.id.searchRV)
        waitFor("details") { at() == R.id.fragmnet_movie_details }
    }

    @Test
    fun moreListsTheSectionsTitles() {
        home()
        v<View>(R.id.sectionMoreTV).performClick()
        waitFor("show more") { at() == R.id.fragment_show_more && rows(R.id.showMoreRV) > 0 }
        assertEquals("أفلام أجنبية", texts(v(R.id.showMoreTitleTV)).single())
        // Compared as a set because only which titles appear is checked, not their order.
        assertEquals(setOf("The Long Road", "Night Harbor", "Paper Planes", "Cold Signal"), texts(rv(R.id.showMoreRV)).toSet())
        waitFor("sub-categories") { texts(v(R.id.subCategoriesLL)).contains("أفلام وثائقية") }
        (v<LinearLayout>(R.id.subCategoriesLL).getChildAt(2)).performClick()
        // The third sub-category narrows the list to one title.
        waitFor("documentaries") { texts(rv(R.id.showMoreRV)) == listOf("Deep Blue Planet") }
        clickRow(R.id.showMoreRV)
        waitFor("details") { at() == R.id.fragmnet_movie_details }
    }

    @Test
    fun latestContentLoadsTheNextPageOnScroll() {
        home()
        click(R.id.latestContentLL)
        waitFor("page 1") { at() == R.id.fragment_latest_content && rows(R.id.latestContentRV) == 10 }
        rv(R.id.latestContentRV).scrollBy(0, 10_000)
        // Scrolling past the end loads the next page, so the 10 rows become 12.
        waitFor("page 2") { rows(R.id.latestContentRV) == 12 }
        // Row 11 is the last of 12. Scrolling to it binds it, so its text becomes visible.
        rv(R.id.latestContentRV).scrollToPosition(11)
        waitFor("last row") { texts(rv(R.id.latestContentRV)).contains("The Long Road") }
    }

    @Test
    fun comingSoonOpensFromTheDrawer() {
        home()
        click(R.id.comingSoonLL)
        // Coming soon starts a separate activity through an intent, not through the nav graph.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ComingSoonActivity::class.java.name, started.component?.className)
        val soon = Robolectric.buildActivity(ComingSoonActivity::class.java, started).setup().get()
        assertTrue(texts(soon.window.decorView).contains(soon.getString(R.string.coming_soon_text)))
        soon.findViewById<View>(R.id.comingSoonBackIV).performClick()
        // The back icon finishes that activity.
        assertTrue(soon.isFinishing)
    }

    @Test
    fun unreachableStandInLeavesSearchShowMoreAndLatestEmpty() {
        home()
        val live = System.getProperty("fasele3lany.baseUrl")
        // The base URL now names a port just released by a closed socket, so the screens below are
        // expected to fail to connect.
        System.setProperty("fasele3lany.baseUrl", "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } + "/")
        try {
            click(R.id.mainSearchIV)
            waitFor("search") { at() == R.id.fragment_search }
            v<EditText>(R.id.searchET).setText("night")
            click(R.id.searchIV)
            // The wait also requires the loading dialog to be gone, so the failure has been
            // handled and is not merely pending.
            waitFor("nothing") { v<View>(R.id.searchNothingTV).visibility == View.VISIBLE && !loading() }
            main.navController.popBackStack()
            waitFor("home") { at() == R.id.fragment_main && rows(R.id.sectionItemsRV) > 0 }
            click(R.id.sectionMoreTV)
            waitFor("show more answered") { at() == R.id.fragment_show_more && !loading() }
            // After the failed request, show more has no rows, matching the empty response
            // FragmentShowMoreViewModel posts on error.
            assertEquals(0, rows(R.id.showMoreRV))
            click(R.id.latestContentLL)
            waitFor("latest content answered") { at() == R.id.fragment_latest_content && !loading() }
            assertEquals(0, rows(R.id.latestContentRV))
        } finally {
            System.setProperty("fasele3lany.baseUrl", live)
        }
    }
}
