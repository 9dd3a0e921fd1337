/*
 * Turns each non-null campaign emitted by a flow into the matching promo dialog, opened through
 * the activity's navigator, with one dialog per campaign kind.
 */
package com.dalladex.base

import com.dalladex.promo.Campaign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CampaignPromoCollector(
    private val scope: CoroutineScope,
    private val activity: BaseActivity,
) : FlowCollector<Campaign?> {
    override suspend fun emit(value: Campaign?) {
        // A null emission means there is no campaign, so nothing is opened.
        if (value == null) return

        // Any failure while opening a dialog is caught and dropped, so it never ends the
        // collection.
        runCatching {
            when (value) {
                is Campaign.Seasonal.Xmas -> activity.navigator.openXmasPromoDialog()
                is Campaign.Seasonal.PhaseOne -> activity.navigator.openNewSeasonPromoDialog()
                is Campaign.Seasonal.PhaseTwo -> activity.navigator.openPhaseTwoPromoDialog()
                is Campaign.SubscriptionIntro -> activity.navigator.openSubscriptionCampaignPromoDialog()
            }
        }
    }
}
