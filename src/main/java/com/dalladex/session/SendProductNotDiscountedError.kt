/*
 * Suspending session extension that sends a product-not-discounted log, with both products' ids
 * and prices, to the error log service.
 */
package com.dalladex.session

import com.dalladex.api.session.ApiV1Token

internal suspend fun DefaultDCHSessionV2.sendProductNotDiscountedError(
    accessToken: ApiV1Token,
    store: String,
    storeFrontCountryCode: String,
    regularProductId: String,
    regularProductPrice: String,
    discountedProductId: String,
    discountedProductPrice: String,
): Result<*> {
    // Session device info and client country are added; the service's Result is returned as is.
    return errorLogService.sendProductNotDiscountedLog(
        accessToken,
        deviceInfo,
        sessionManager.clientCountry,
        store,
        storeFrontCountryCode,
        regularProductId,
        regularProductPrice,
        discountedProductId,
        discountedProductPrice,
    )
}
