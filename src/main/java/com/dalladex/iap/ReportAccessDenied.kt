package com.dalladex.iap

import com.dalladex.base.ErrorTracker

/**
 * Logs a non-fatal error, then pops one back stack entry so the user leaves this screen.
 */
internal fun IapFragment.reportAccessDenied() {
    ErrorTracker.reportNonFatalErrorMessage("User tried to access IAP screen in mode USER_SHOULD_NOT_ACCESS_IAP_SCREEN")
    // go back once, so the user is not left on this screen
    requireActivity().supportFragmentManager.popBackStack()
}
