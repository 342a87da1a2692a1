package com.obrovan.fasele3lany.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPrefrenceTool {
    private lateinit var sharedPreferences: SharedPreferences

    /** Called once from the application's onCreate. */
    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    /** A null value removes the key. */
    fun setString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = sharedPreferences.getString(key, null)
}
