package com.obrovan.fasele3lany.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.api.AndroidNetworking
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.ui.dialog.Dialogs
import com.obrovan.fasele3lany.utils.FunctionsUtils
import com.obrovan.fasele3lany.utils.SavedDownloadsUtils
import com.obrovan.fasele3lany.utils.SharedPrefrenceKey
import com.obrovan.fasele3lany.utils.SharedPrefrenceTool
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.PRDownloader
import com.downloader.Progress
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import google.secure.ta
import io.realm.Realm
import kotlin.math.roundToInt
import premium.dialog.f
import api.upd.q0

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), View.OnClickListener {

    lateinit var navController: NavController
    var realm: Realm? = null

    /**
     * Each created listener is kept here and also returned to the caller. The shown code only ever
     * adds entries.
     */
    private val downloadProgressListeners = ArrayList<OnProgressListener>()
    private val downloadCompleteListeners = ArrayList<OnDownloadListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        ta.a(this)
        f.a(this)
        q0.f(this)
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.main_bk)
        setContentView(R.layout.activity_main)

        navController = findNavController(R.id.nav_host_fragment)
        realm = Realm.getDefaultInstance()

        setListener()
    }

    override fun onDestroy() {
        // Only the task's root instance cancels downloads, so finishing another MainActivity on
        // top of it, or recreating this one for a configuration change such as a rotation, leaves
        // running downloads alone.
        if (isTaskRoot && !isChangingConfigurations) cleanUpUnCompletedDownloads()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The exit prompt appears only on the main screen of the root task. Anywhere else, back
        // closes the drawer if it is open, or otherwise navigates back.
        if (
            isTaskRoot &&
            (navController.currentDestination?.id == R.id.fragment_main )
        ) {
            Dialogs.showGeneralDialog(
                this,
                "هل تريد الخروج؟",
                "نعم",
                "لا",
                {finish()},
                { }
            )
        } else {
            if (isDrawerOpen()) openCloseNavigationDrawer()
            else super.onBackPressed()
        }
    }

    /**
     * The drawer opens from the END edge, so every check and toggle here uses Gravity.END.
     */
    fun isDrawerOpen(): Boolean = findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.END)

    fun disableDrawer(){
        // Locked closed, the drawer can't be swiped open. openDrawer can still open it in code.
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun openCloseNavigationDrawer() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.END)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.END)
        } else {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.END)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close -> openCloseNavigationDrawer()
            R.id.memberShip -> navController.navigate(R.id.fragmnet_spcial_member_ship)
            R.id.downloads -> navController.navigate(R.id.fragmnet_downloads)
            R.id.viewList -> navController.navigate(R.id.fragment_my_watchList)
            R.id.see_later -> navController.navigate(R.id.fragment_get_watchList)
            R.id.myReviews -> navController.navigate(R.id.fragment_myViews)
            R.id.logOut -> {
                // Clearing the stored user before navigating means the login screen finds no saved
                // session.
                SharedPrefrenceTool.setString(SharedPrefrenceKey.user,null)
                navController.navigate(R.id.fragment_login)
            }
            R.id.myAcc -> navController.navigate(R.id.fragment_myAccount)
            R.id.latestContentLL -> navController.navigate(R.id.fragment_latest_content)
            R.id.comingSoonLL -> startActivity(Intent(this, ComingSoonActivity::class.java))
        }
    }

    fun setListener(){
        findViewById<ImageView>(R.id.close).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.memberShip).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.downloads).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.viewList).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.see_later).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.myReviews).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.logOut).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.myAcc).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.latestContentLL).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.comingSoonLL).setOnClickListener(this)

        findViewById<Switch>(R.id.notificationsSwitch).setOnCheckedChangeListener { _, isChecked ->
            //To switch the api and Push Notification settings
            AndroidNetworking.switchNotification(isChecked)
        }
        findViewById<Switch>(R.id.historySwitch).setOnCheckedChangeListener { _, isChecked ->
            //To switch the api and History settings
            AndroidNetworking.switchHistory(isChecked)
        }
    }

    // Downloads...
    fun downloadFile(fileName: String?, url: String, image: String?, movieId: String) {
        // Nothing is downloaded here. The request goes to the downloads screen as arguments,
        // flagged with IsNewDownload.
        downloadWithPRDownloader(url, fileName, image, movieId)
    }

    fun setData(){
        findViewById<TextView>(R.id.username).text =
            "${FaselE3lanyApp.user?.firstName} ${FaselE3lanyApp.user?.lastName}"
        findViewById<TextView>(R.id.email).text = FaselE3lanyApp.user?.email
    }

    fun setNotificationState(isOn:Boolean ,text:String){
        findViewById<TextView>(R.id.notificationText).text = text
        // Setting isChecked in code fires the listener set in setListener when the state changes,
        // so this also calls AndroidNetworking.switchNotification.
        findViewById<Switch>(R.id.notificationsSwitch).isChecked = isOn
    }

    fun setHistoryState(isOn:Boolean ,text:String){
        findViewById<TextView>(R.id.historyText).text = text
        // As with notifications, a change here also fires the listener and calls
        // AndroidNetworking.switchHistory.
        findViewById<Switch>(R.id.historySwitch).isChecked = isOn
    }

    // Keeps only the completed downloads once the task is gone
    private fun cleanUpUnCompletedDownloads(){
        // Cancel first so no running download can mark itself completed after the list has been
        // filtered and saved.
        PRDownloader.cancelAll()
        val downloadList = SavedDownloadsUtils.getDownloadItems(this).filter { it.isCompleted }
        SavedDownloadsUtils.saveItems(this,ArrayList(downloadList))
    }

    private fun downloadWithPRDownloader(url: String, fileName: String?, image: String?, movieId:String) {
        val bundle = Bundle().apply {
            putBoolean("IsNewDownload",true)
            putString("FileUrl", url)
            putString("FileName", fileName)
            putString("FileImage",image)
            putString("FileId", movieId)
        }
        navController.navigate(R.id.fragmnet_downloads,bundle)
    }

    fun addOnProgressListener(id: String):OnProgressListener {
        val downloadProgressListener = object : OnProgressListener {
            override fun onProgress(progress: Progress) {
                // Percent is a float from 0 to 100 that is rounded before sending, e.g. 512 of
                // 2048 bytes gives 25.0, which is sent as "25".
                val percent = progress.currentBytes.toFloat() / progress.totalBytes * 100
                val localUpdateIntent = Intent("UpdateProgressListener")
                localUpdateIntent.putExtra("DownloadId", id)
                localUpdateIntent.putExtra("DownloadProgress", percent.roundToInt().toString())
                localUpdateIntent.putExtra("DownloadSize", FunctionsUtils.bytesIntoHumanReadable(progress.totalBytes))
                LocalBroadcastManager.getInstance(this@MainActivity)
                    .sendBroadcast(localUpdateIntent)
            }
        }
        downloadProgressListeners.add(downloadProgressListener)
        return downloadProgressListener
    }

    fun addOnDownloadListener(id: String):OnDownloadListener {
        val downloadListener = object : OnDownloadListener {
            override fun onDownloadComplete() {
                val localUpdateIntent = Intent("UpdateDownloadListener")
                localUpdateIntent.putExtra("DownloadId", id)
                LocalBroadcastManager.getInstance(this@MainActivity)
                    .sendBroadcast(localUpdateIntent)
                val items = SavedDownloadsUtils.getDownloadItems(this@MainActivity)
                // The item is found by its id, as earlier entries may have been removed since this
                // listener was created. The whole saved list is reloaded, one entry is changed, and
                // the whole list is written back.
                val item = items.first { it.id == id }
                item.isCompleted = true
                item.isDownloading = false
                // Progress is stored as a string, matching the rounded percent strings sent while
                // downloading.
                item.progress = "100"
                SavedDownloadsUtils.saveItems(this@MainActivity,items)
            }

            override fun onError(error: com.downloader.Error?) {
                Toasty.error(this@MainActivity, "حدث خطأ ، يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show()
                // The failed entry is dropped from the saved list. The broadcast carries
                // ItemRemoved instead of an id, so receivers must reload the list rather than
                // update one row.
                val position = SavedDownloadsUtils.getDownloadItems(this@MainActivity).indexOfFirst { it.id == id }
                SavedDownloadsUtils.removeItem(this@MainActivity,position)
                val localUpdateIntent = Intent("UpdateDownloadListener")
                localUpdateIntent.putExtra("ItemRemoved", true)
                LocalBroadcastManager.getInstance(this@MainActivity)
                    .sendBroadcast(localUpdateIntent)
            }
        }
        downloadCompleteListeners.add(downloadListener)
        return downloadListener
    }

}
