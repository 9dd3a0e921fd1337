/*
 * The sealed hierarchy makes a when over a campaign cover every seasonal phase and the
 * subscription intro, which carries its cycle count and both prices as strings.
 */
package com.dalladex.promo

/**
 * A promo campaign that can be running: one of the seasonal phases, or the intro-price offer on
 * the monthly subscription.
 */
sealed class Campaign {

    sealed class Seasonal : Campaign() {
        object PhaseOne : Seasonal()
        object PhaseTwo : Seasonal()
        object Xmas : Seasonal()
    }

    data class SubscriptionIntro(
        val subscriptionIntroCycles: Int,
        val introSubscriptionPrice: String,
        val standardSubscriptionPrice: String,
    ) : Campaign()
}
