package com.obrovan.fasele3lany.extensions

import android.view.View
import android.widget.TextView

/**
 * Shows the text, or hides the view when the text is null or empty.
 */
fun TextView.setTextOrHide(text: String?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}
