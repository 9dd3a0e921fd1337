/*
 * Records the seasonal promo as shown if any listed product carries the season offer; an empty
 * list records nothing.
 */
package com.dalladex.iap

internal fun IapFragment.markSeasonPromoShown(uiProducts: List<ProductUiData>) {
    val seasonOfferDisplayed =
        uiProducts.any { it.offerFlavor == OfferFlavor.SEASON_OFFER }
    if (seasonOfferDisplayed) promoViewModel.setSeasonalPromoAppStartModalDisplayed()
}
