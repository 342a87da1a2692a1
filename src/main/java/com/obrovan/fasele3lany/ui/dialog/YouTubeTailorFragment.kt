/*
 * Shows videoId's embed page in a dialog: the layout's WebView loads an address built from
 * videoId, and the window is widened on each start.
 */
package com.obrovan.fasele3lany.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.obrovan.fasele3lany.R

/**
 * Plays the YouTube trailer videoId in a WebView showing its embed page.
 */
class YouTubeTailorFragment(var videoId: String) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_youtube_tailor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.tailorWebView)
        // Turned on before loadUrl, so the page's scripts run from the first load.
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("https://www.youtube.com/embed/$videoId")
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so the width is set here; the height
        // follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
