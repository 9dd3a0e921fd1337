/*
 * Sends taps on links in HTML text views to in-app navigation when the URL parses as a deep link.
 */
package com.dalladex.util

import android.net.Uri
import android.widget.TextView
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker

object DeepLinkInterceptor {

    /**
     * Returns true only after a parsed deep link reaches the navigator; a null parse, or any
     * exception from parsing or navigating, gives false, and exceptions are also reported as
     * non-fatal.
     */
    private fun handleUrlClick(activity: BaseActivity, url: String): Boolean {
        try {
            DeepLinkItem.parse(Uri.parse(url))?.let { deepLink ->
                Log.d("Caught url click, handle deep link: $deepLink (from $url)")
                activity.navigator.openDeepLink(deepLink)
                return true
            } ?: run {
                Log.d("Caught url click, no deep link: $url")
            }
            return false
        } catch (e: Exception) {
            ErrorTracker.reportNonFatalException(RuntimeException("Could not parse URL: $url)"))
            return false
        }
    }

    fun interceptDeepLinks(activity: BaseActivity, language: Language, textView: TextView, newText: String) {
        SpannableTextHelper.setHTMLWithCustomLinkAction(activity, language, textView, newText) { url -> handleUrlClick(activity, url as String) }
    }
}
