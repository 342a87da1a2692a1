/*
 * Null-tolerant string helpers: one joins a nullable list with ", ", and the other maps a null
 * string to an empty one.
 */
package com.obrovan.fasele3lany.utils

val ArrayList<String>?.toCommaSeparatedString get() = getSeparatedString(this)

private fun getSeparatedString(arrayList: ArrayList<String>?): String {
    val strBuilder = StringBuilder()

    arrayList?.let { list ->
        for (str in list) {
            strBuilder.append(str)
            strBuilder.append(", ")
        }
    }

    val str = strBuilder.toString()
    // Drops the trailing ", ", so ["a","b"] builds "a, b, " and returns "a, b". A null or empty
    // list returns "".
    return if (str.length > 0) {
        val st = str.length - 2
        str.substring(0, st)
    } else ""
}


fun String?.getAsSafeString(): String {
    return if (this != null) {
        return this
    } else
        ""
}
