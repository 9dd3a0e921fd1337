package com.dalladex.base

import com.dalladex.promo.Campaign
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withTimeout

/** Shows the promo dialog for the current app start campaign. */
internal suspend fun BaseActivity.runStartupCampaignChecks(currentAppStartModal: SharedFlow<Campaign?>) {
    // give up after 5 seconds
    withTimeout(5000) {
        // The shared flow never completes on its own, so the timeout ends collection; it then
        // throws TimeoutCancellationException to the caller.
        currentAppStartModal
            .collect(CampaignPromoCollector(this, this@runStartupCampaignChecks))
    }
}
