package com.obrovan.fasele3lany.application

import android.app.Activity

import com.obrovan.fasele3lany.models.UserObject
import com.obrovan.fasele3lany.models.WatchedModel
import com.obrovan.fasele3lany.utils.LoginSession
import com.obrovan.fasele3lany.utils.SharedPrefrenceKey
import com.obrovan.fasele3lany.utils.SharedPrefrenceTool
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class FaselE3lanyApp : Hilt_FaselE3lanyApp() {

    override fun onCreate() {
        super.onCreate()
        app = this
        LoginSession.createSharedPreferences(this)
        SharedPrefrenceTool.init(this)
        // Reads google_app_id and the rest from the app's own resources.
        FirebaseApp.initializeApp(this)
    }

    companion object {
        private lateinit var app: FaselE3lanyApp

        var user: UserObject? = null
        var activity: Activity? = null
        var isUserActiviated = false

        /** Set from the video store option on the main screen. */
        var isAvailableStream = false
        var isAvailableDownload = false

        /** The one player that the player screens share. */
        var player: SimpleExoPlayer? = null

        /** Loads the user saved as JSON at login (remember me); null when none is saved. */
        fun checkUser() {
            user = Gson().fromJson(SharedPrefrenceTool.getString(SharedPrefrenceKey.user), UserObject::class.java)
        }

        /**
         * Plays url (a stream URL or a local file path) from startMs, creating the player when there
         * is none.
         */
        fun initializePlayer(url: String, image: String?, startMs: Long, name: String?, title: String?, videoId: String?) {
            if (player == null) {
                player = SimpleExoPlayer.Builder(app).build()
            }
            player?.setMediaItem(MediaItem.fromUri(url), startMs)
            player?.prepare()
            player?.playWhenReady = true
        }

        fun releasePlayer() {
            player?.release()
            player = null
        }

        /** Keeps the last position of each video, one entry per video id. */
        fun setWatchList(watchedModel: WatchedModel) {
            val type = object : TypeToken<ArrayList<WatchedModel>>() {}.type
            val watchList: ArrayList<WatchedModel> =
                Gson().fromJson(SharedPrefrenceTool.getString(SharedPrefrenceKey.savedWatchList), type) ?: ArrayList()
            watchList.removeAll { it.videoId == watchedModel.videoId }
            watchList.add(watchedModel)
            SharedPrefrenceTool.setString(SharedPrefrenceKey.savedWatchList, Gson().toJson(watchList))
        }
    }
}
