/*
 * Shows a single web page with a fixed title, taking the title and the URL as string resource ids
 * from each subclass. onViewCreated installs an ExternalLinkLoader as the WebView's client and
 * then loads the URL.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dalladex.base.SubContentFragment
import com.novoda.dch.R

abstract class AccountWebviewFragment(private val titleRes: Int, private val urlRes: Int) : SubContentFragment() {

    override val showSearchButton: Boolean
        get() = false
    override val showHomeAsUp: Boolean
        get() = true

    override fun appbarTitle(): String {
        return getString(titleRes)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_account_webview, container, false) as WebView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.webView)
        // The client is set only if doWithContext runs its block; the page load below happens
        // either way.
        doWithContext { ctx ->
            webView.webViewClient = ExternalLinkLoader(ctx)
        }
        // The URL comes from a string resource, so it resolves against the current configuration.
        webView.loadUrl(getString(urlRes))
    }

    /**
     * Each subclass has a no-argument constructor, which the framework needs to re-create
     * fragments, and takes its title from the matching AccountNavType label.
     */
    class PrivacyPolicyFragment : AccountWebviewFragment(AccountNavType.PrivacyPolicy.labelRes(), R.string.DCH_url_privacy_policy)
    class ImprintFragment : AccountWebviewFragment(AccountNavType.Imprint.labelRes(), R.string.DCH_url_imprint)
    class TermsOfUseFragment : AccountWebviewFragment(AccountNavType.TermsOfUse.labelRes(), R.string.DCH_url_terms_of_service)
}
