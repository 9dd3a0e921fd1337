/*
 * Tells each AccountHomeFragment in the activity's fragment manager to refresh its UI after an
 * in-app purchase action.
 */
package com.dalladex.iap

import com.dalladex.account.AccountHomeFragment

/** Refreshes any already created AccountHomeFragments. */
internal fun IapFragment.refreshAccountHome() {
    // A detached fragment has no activity, so nothing is refreshed.
    val activity = activity ?: return

    activity.supportFragmentManager.fragments.filterIsInstance<AccountHomeFragment>()
        .forEach {
            it.forceUiRefreshAfterIapAction()
        }
}
