/*
 * Holds preference key names as mutable strings shared process-wide.
 */
package com.obrovan.fasele3lany.utils

object SharedPrefrenceKey {
    var user = "currentuser"
    var savedWatchList = "SavedWatchList"
}
