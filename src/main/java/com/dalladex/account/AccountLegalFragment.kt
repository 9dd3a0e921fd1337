/*
 * Lists the legal subpages of the account area as tappable rows, each of which opens its page
 * through the navigator. The list of AccountNavType entries is built in onCreate after injection.
 * createContentView then inflates one row per entry, in list order, into the container inside the
 * scroll view.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dalladex.R
import com.dalladex.base.SubContentFragment
import com.dalladex.base.UserPreferences
import com.dalladex.session.SessionManager
import javax.inject.Inject

class AccountLegalFragment : SubContentFragment() {

  @Inject
  lateinit var sessionManager: SessionManager

  @Inject
  lateinit var userPreferences: UserPreferences

  private lateinit var navItems: List<AccountNavType>

  private fun initNavItems() {
    // Reads the login state from sessionManager, so it must run after injection; both branches
    // yield the same four entries in the same order.
    navItems = if (sessionManager.isLoggedIn()) {
      arrayListOf(
          AccountNavType.Imprint,
          AccountNavType.TermsOfUse,
          AccountNavType.PrivacyPolicy,
          AccountNavType.SoftwareLicenses
      )
    } else {
      arrayListOf(
          AccountNavType.Imprint,
          AccountNavType.TermsOfUse,
          AccountNavType.PrivacyPolicy,
          AccountNavType.SoftwareLicenses
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    injector.inject(this)
    // Must follow inject(this), since initNavItems reads the injected sessionManager and
    // createContentView later reads navItems.
    initNavItems()
  }

  override fun appbarTitle(): String = getRailsString(R.string.DCH_account_navigation_legal_information)

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // The cast assumes the layout's root is a ScrollView, and the rows go into its
    // accountLegalNavigationList container.
    val rootView = inflater.inflate(R.layout.fragment_account_legal, container, false) as ScrollView
    initNavigation(inflater, rootView)
    return rootView
  }

  private fun initNavigation(inflater: LayoutInflater, rootView: View) {
    val navItemsContainer = rootView.findViewById<LinearLayout>(R.id.accountLegalNavigationList)
    navItems.forEach { accountNavType ->
      val itemView = inflater.inflate(R.layout.view_account_sub_nav_list_item, navItemsContainer, false)
      itemView.findViewById<TextView>(R.id.accountSubNavItem).apply {
        // The label comes from the nav type itself, given the inflater's context and dchSessionV2.
        text = accountNavType.getLabel(inflater.context, dchSessionV2)
        setOnClickListener {
          navigator.openAccountSubpage(accountNavType)
        }
      }
      navItemsContainer.addView(itemView)
    }
  }
}
