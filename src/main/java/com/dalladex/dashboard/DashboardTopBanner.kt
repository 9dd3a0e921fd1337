package com.dalladex.dashboard

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.dalladex.R
import com.dalladex.access.AccessStatus
import com.dalladex.access.UserAccess

/**
 * Show or hide the top marketing banner and the adjacent
 * `paddingForTopBanner` spacer based on the user's access state.
 */
fun DashboardSectionFragment.updateTopBanner(status: AccessStatus) {
    // Does nothing when the fragment is not attached to an activity.
    val act = activity ?: return
    val banner = act.findViewById<ComposeView>(R.id.topMarketingBanner)
    val padding = act.findViewById<View>(R.id.paddingForTopBanner)
    when (status) {
        is UserAccess -> {
            banner?.visibility = View.GONE
            padding?.visibility = View.GONE
        }
        else -> {
            banner?.visibility = View.VISIBLE
            padding?.visibility = View.VISIBLE
        }
    }
}
