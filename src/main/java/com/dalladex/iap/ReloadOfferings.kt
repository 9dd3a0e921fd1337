/*
 * Suspends while the view model reloads the offerings.
 */
package com.dalladex.iap

internal suspend fun IapFragment.reloadOfferings() {
    viewModel.loadOfferings()
}
