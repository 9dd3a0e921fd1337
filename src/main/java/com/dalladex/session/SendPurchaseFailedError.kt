/*
 * Suspending session extension that sends a purchase-failed log for a package, with session device
 * info and client country.
 */
package com.dalladex.session

import com.dalladex.api.session.ApiV1Token

internal suspend fun DefaultDCHSessionV2.sendPurchaseFailedError(
    accessToken: ApiV1Token,
    packageId: String,
    errorName: String
): Result<*> {
    return errorLogService.sendPurchaseFailedLog(
        accessToken,
        deviceInfo,
        sessionManager.clientCountry,
        packageId,
        errorName
    )
}
