/*
 * Reads a raw HTML resource whole as UTF-8 and hands the text to the WebView, so the page needs no
 * network.
 */
package com.dalladex.util

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import androidx.annotation.RawRes

/** A WebView that shows an HTML page bundled as a raw resource. */
class RawWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    fun loadRawResource(@RawRes rawResId: Int) {
        val html = resources.openRawResource(rawResId).bufferedReader(Charsets.UTF_8).use { it.readText() }
        // With a null base URL the page loads as about:blank, so relative links in it have nothing
        // to resolve against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
