package com.dalladex.iap

/**
 * Suspends until the view model has finished loading the offerings.
 */
private suspend fun IapFragment.reloadOfferings() {
    viewModel.loadOfferings()
}
