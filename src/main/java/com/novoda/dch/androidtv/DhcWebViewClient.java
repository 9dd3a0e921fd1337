/*
 * Returning false makes the WebView load every URL itself instead of handing navigation to other
 * apps.
 */
package com.novoda.dch.androidtv;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DhcWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
