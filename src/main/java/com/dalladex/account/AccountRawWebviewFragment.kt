/*
 * Shows a RawWebView as sub-content and leaves what it loads to each subclass. After the view is
 * created, an ExternalLinkLoader built from the fragment's context through doWithContext is set as
 * its web view client, and loadWebView then receives the view. The nested licenses screen loads a
 * bundled raw resource.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalladex.R
import com.dalladex.base.SubContentFragment
import com.dalladex.util.RawWebView

abstract class AccountRawWebviewFragment : SubContentFragment() {

    /**
     * The cast throws at runtime if the layout's root view is not a RawWebView.
     */
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_account_raw_webview, container,false) as RawWebView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rawWebView = view.findViewById<RawWebView>(R.id.rawWebView).apply {
            this@AccountRawWebviewFragment.doWithContext { context ->
                webViewClient = ExternalLinkLoader(context)
            }
        }
        loadWebView(rawWebView)
    }

    abstract fun loadWebView(webview: RawWebView)

    class SoftwareLicensesFragment : AccountRawWebviewFragment() {

        override fun appbarTitle() =
            getRailsString(R.string.DCH_account_navigation_software_licenses)

        override fun loadWebView(webview: RawWebView) {
            webview.loadRawResource(R.raw.software_licenses)
        }
    }

}
