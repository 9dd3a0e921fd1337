/*
 * Builds a scrollable list of four navigation rows: imprint, terms of use, privacy policy and
 * accessibility. onCreate fills the entry list and inflateContent later turns each entry into a
 * row, so the fragment must be created before its content is inflated. Each row shows the entry's
 * label and hands the entry to the navigator when tapped.
 */
package com.dalladex.account.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.account.AccountNavType
import com.dalladex.base.UserPreferences
import com.dalladex.util.Views
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * This class represents the Account's legal information page.
 */
@AndroidEntryPoint
class AccountLegalFragment : Hilt_AccountLegalFragment() {

    private lateinit var navItems: List<AccountNavType>

    @Inject
    lateinit var accessStatus: AccessStatusDataSource

    @Inject
    lateinit var userPreferences: UserPreferences

    override fun appbarTitle(): String {
        return getRailsString(R.string.DCH_account_navigation_legal_information)
    }

    override fun inflateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast needs the layout's root to be a ScrollView, and the list container is looked up
        // inside it.
        val view = inflater.inflate(R.layout.fragment_account_legal, parent, false) as ScrollView
        initNavigation(inflater, view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initNavItems()
    }

    private fun initNavItems() {
        navItems = listOf(
            AccountNavType.Imprint,
            AccountNavType.TermsOfUse,
            AccountNavType.PrivacyPolicy,
            AccountNavType.Accessibility
        )
    }

    private fun initNavigation(inflater: LayoutInflater, parent: ViewGroup) {
        val parentLayout = parent.findViewById<LinearLayout>(R.id.accountLegalNavigationList)
        navItems.forEach { navItem ->
            val view = inflater.inflate(R.layout.view_account_nav_list_item, parentLayout, false)

            view.findViewById<TextView>(R.id.accountNavItem).run {
                (layoutParams as LinearLayout.LayoutParams).run {
                    marginStart = Views.dpToPx(20, inflater.context)
                }
                text = navItem.getLabel(inflater.context, dchSessionV2)

                setOnClickListener {
                    navigator.openAccountSubpage(navItem)
                }
            }

            // Rows were inflated without attaching, so they are added here one by one in list
            // order.
            parentLayout.addView(view)
        }
    }
}
