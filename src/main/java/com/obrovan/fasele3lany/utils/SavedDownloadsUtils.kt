/*
 * Stores a list of DownloadItem objects as one JSON string in a private preferences file. Each
 * change reads the whole list through getDownloadItems, edits it in memory, serializes it again
 * with Gson and overwrites the stored string. Nothing is cached, so each call parses the full
 * list. Failed reads give an empty list, so the next write starts from empty.
 */
package com.obrovan.fasele3lany.utils

import android.content.Context
import android.content.SharedPreferences

import com.obrovan.fasele3lany.models.DownloadItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

object SavedDownloadsUtils {


    private const val FaselSavedDownloadsFile="FaselSavedDownloadsFile"
    private const val SavedDownloads = "SavedDownloads"

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(FaselSavedDownloadsFile, Context.MODE_PRIVATE)
    }

    fun addItem(context: Context, item: DownloadItem) {
        val list = getDownloadItems(context)
        list.add(item)

        val gson = Gson()
        val json = gson.toJson(list)

        val editor = getPreferences(context).edit()
        // The key is cleared and committed first, then the same editor writes the new JSON in a
        // second commit.
        editor.remove(SavedDownloads).commit()
        editor.putString(SavedDownloads, json)
        editor.commit()
    }

    fun removeItem(context: Context, position: Int) {
        val list = getDownloadItems(context)
        // A negative position leaves the list unchanged but still rewrites it; a position past the
        // end makes removeAt throw.
        if (position >= 0)
            list.removeAt(position)

        val gson = Gson()
        val json = gson.toJson(list)

        val editor = getPreferences(context).edit()
        editor.remove(SavedDownloads).commit()
        editor.putString(SavedDownloads, json)
        editor.commit()
    }

    fun isItemInDownloadsList(context: Context, itemId: String): Boolean {
        val list = getDownloadItems(context)
        var isInList = false
        // Compares ids across the whole list, with no early exit.
        list.forEach {
            if (itemId == it.id) {
                isInList = true
            }
        }
        return isInList
    }


    fun getDownloadItems(context: Context): ArrayList<DownloadItem> {

        return try {
            val gson = Gson()
            val listType = object : TypeToken<ArrayList<DownloadItem?>?>() {}.type

            // Any exception while reading or parsing is caught and returns a new empty list.
            gson.fromJson<ArrayList<DownloadItem>>(
                getPreferences(context).getString(SavedDownloads, "") ?: "",
                listType
            )
        } catch (e: Exception) {
            arrayListOf<DownloadItem>()
        }

    }

    /**
     * Replaces the stored list wholesale with the same two-commit sequence as addItem.
     */
    fun saveItems(context: Context, items: ArrayList<DownloadItem>) {

        val gson = Gson()

        val json = gson.toJson(items)

        val editor = getPreferences(context).edit()

        editor.remove(SavedDownloads).commit()

        editor.putString(SavedDownloads, json)

        editor.commit()
    }


}
