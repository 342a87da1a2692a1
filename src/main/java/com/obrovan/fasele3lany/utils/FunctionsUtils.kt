/*
 * Validates email text and reports file sizes. The File extensions chain: getSize reads the byte
 * count (0.0 for a missing file), each larger unit divides the previous one by 1024, and the
 * string variants format that value and append a unit suffix. bytesIntoHumanReadable works from a
 * raw byte count instead of a File.
 */
package com.obrovan.fasele3lany.utils

import android.text.TextUtils
import android.util.Patterns

import java.io.File

object FunctionsUtils {

    /**
     * Null or empty input returns false before the platform email pattern is tried, and the whole
     * sequence must match.
     */
    fun isValidEmail(target: CharSequence?): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }


    fun File.getSize(): Double {
        // A file that does not exist reports 0.0 instead of throwing.
        if (!exists()) return 0.0

        return length().toDouble()
    }

    fun File.getSizeInKb(): Double {
        // Each unit divides by 1024, so 2048 bytes gives 2.0 here and about 0.00195 from
        // getSizeInMb.
        return getSize() / 1024
    }


    fun File.getSizeInMb(): Double {
        return getSizeInKb() / 1024
    }


    fun File.getSizeInGb(): Double {
        return getSizeInMb() / 1024
    }


    fun File.getSizeInTb(): Double {
        return getSizeInGb() / 1024
    }


    fun File.sizeStr(): String {
        return getSize().toString()
    }

    fun File.sizeStrInKb(decimals: Int = 0): String {
        // The decimals argument builds a pattern such as "%.2f" and uses the default locale. With
        // the default 0, 1536 bytes (1.5 KB) rounds to "2".
        return "%.${decimals}f".format(getSizeInKb())
    }

    fun File.sizeStrInMb(decimals: Int = 0): String {
        return "%.${decimals}f".format(getSizeInMb())
    }

    fun File.sizeStrInGb(decimals: Int = 0): String {
        return "%.${decimals}f".format(getSizeInGb())
    }


    fun File.sizeStrWithBytes(): String {
        // sizeStr prints a Double, so 1000 bytes becomes "1000.0b".
        return sizeStr() + "b"
    }

    fun File.sizeStrWithKb(decimals: Int = 0): String {
        return sizeStrInKb(decimals) + "Kb"
    }

    fun File.sizeStrWithMb(decimals: Int = 0): String {
        return sizeStrInMb(decimals) + "Mb"
    }

    fun File.sizeStrWithGb(decimals: Int = 0): String {
        return sizeStrInGb(decimals) + "Gb"
    }


    fun bytesIntoHumanReadable(bytes: Long): String {
        val kilobyte = 1024L
        val megabyte = kilobyte * 1024L
        val gigabyte = megabyte * kilobyte
        val terabyte = gigabyte * kilobyte

        // The largest unit not above the value is chosen, and integer division truncates, so 1536
        // bytes prints "1 KB". Negative values fall through to the last branch.
        return if (bytes in 0 until kilobyte) {
            // Bytes
            "$bytes B"

        } else if (bytes in kilobyte until megabyte) {
            // Kilobytes (KB)
            "${bytes / kilobyte} KB"

        } else if (bytes in megabyte until gigabyte) {
            // Megabytes (MB)
            "${bytes / megabyte} MB"

        } else if (bytes in gigabyte until terabyte) {
            // Gigabytes (GB)
            "${bytes / gigabyte} GB"

        } else if (bytes >= terabyte) {
            // Terabytes (TB)
            "${bytes / terabyte} TB"

        } else {
            // Catch-all for values less than 0 or unexpected values
            "$bytes Bytes"
        }
    }


}
