/*
 * Keeps the last login username and password in encrypted shared preferences.
 * createSharedPreferences must run first; until then saving does nothing and getLastSavedUser
 * returns null. The preferences live in one process-wide field built from a 256-bit AES-GCM
 * keystore master key, with keys encrypted by AES256-SIV and values by AES256-GCM.
 */
package com.obrovan.fasele3lany.utils

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object LoginSession {

    /** constants */
    private const val USERNAME = "username"
    private const val PASSWORD = "password"
    /**
     * Set to true on every save, but nothing in this object reads it.
     */
    private const val IS_LOGGED_BEFORE = "is_logged_before"


    /** encrypted shared prefs & data */
    private var sharedPreferences: SharedPreferences? = null

    fun createSharedPreferences(context: Context) {
        // Only the first call builds the preferences; later calls, and any context they pass, are
        // ignored.
        if (sharedPreferences == null) {
            val spec = KeyGenParameterSpec.Builder(
                "_androidx_security_master_key_",
                KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
            ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256).build()
            val key = MasterKey.Builder(context).setKeyGenParameterSpec(spec).build()

            sharedPreferences = EncryptedSharedPreferences.create(
                context,
                "FaselHDPreferencesForLoginSession",
                key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }


    fun saveLastUserLoginCredentials(username: String, password: String) {
        if (sharedPreferences != null) {
            val editor = sharedPreferences!!.edit()
            editor.putBoolean(IS_LOGGED_BEFORE, true)
            editor.putString(USERNAME, username)
            editor.putString(PASSWORD, password)
            // commit writes synchronously on the calling thread, and its boolean result is not
            // checked.
            editor.commit()
        }
    }


    fun getLastSavedUser():SavedUser? {
        var savedUser:SavedUser?=null
        if (sharedPreferences != null) {
            val username = sharedPreferences?.getString(USERNAME, "") ?: ""
            val password = sharedPreferences?.getString(PASSWORD, "") ?: ""
            // Both values must be non-empty, so a stored username with an empty password still
            // yields null.
            if (!username.isNullOrEmpty() && !password.isNullOrEmpty()){
                savedUser=SavedUser(username=username,password=password)
            }
        }
        return savedUser
    }



     /**
      * Holds the pair returned by getLastSavedUser.
      */
     class SavedUser(val username:String, val password: String)
}
