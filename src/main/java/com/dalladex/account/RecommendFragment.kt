/*
 * Shows the user's referral URL and lets them share it as plain text through the system chooser.
 * The session manager is injected in onCreate. onViewCreated then calls attachStuff, which reads
 * the URL once, shows it and wires the share button.
 */
package com.dalladex.account

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalladex.base.SubContentFragment
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.novoda.dch.R
import javax.inject.Inject

class RecommendFragment : SubContentFragment() {

    @Inject
    lateinit var sessionManager: SessionManager

    override val showHomeAsUp: Boolean
        get() = true

    override val showSearchButton: Boolean
        get() = true

    /**
     * baseActivity!! throws if the title is requested while the fragment has no activity.
     */
    override fun appbarTitle() = AccountNavType.RecommendUs.getLabel(baseActivity!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, because attachStuff reads the lateinit
        // sessionManager.
        injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_account_recommend, container, false) as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachStuff()
    }

    fun attachStuff() {

        val url = sessionManager.referralUrl
        // A null referral URL shows the error title in place of the link.
        view!!.findViewById<TextView>(R.id.recommendLink).text = url ?: getString(R.string.DCH_error_title)

        val btnShare = view!!.findViewById<AppCompatButton>(R.id.recommendShareButton)
        // The click handler captures the URL read at attach time, so later changes in the session
        // manager are not picked up; a null URL is still shared, as null extra text.
        btnShare.setOnClickListener {
            Log.d("share: $url")

            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(Intent.EXTRA_TEXT, url)
            // A null chooser title leaves the system's default prompt, and the user picks any app
            // that handles plain-text sends.
            startActivity(Intent.createChooser(i, null))
        }
    }
}
