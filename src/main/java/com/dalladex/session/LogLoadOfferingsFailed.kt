/*
 * Forwards a load-offerings failure to the error log service with session device info and client
 * country, returning its Result unchanged.
 */
package com.dalladex.session

import com.dalladex.api.session.ApiV1Token

internal suspend fun DefaultDCHSessionV2.logLoadOfferingsFailed(
    token: ApiV1Token,
    errorName: String
): Result<Unit> {
    return errorLogService.sendLoadOfferingsFailedLog(
        apiToken = token,
        deviceInfo = deviceInfo,
        countryCode = sessionManager.clientCountry,
        errorDescription = errorName
    )
}
