/*
 * Suspending session extension that sends a transaction-check-failed log for one transaction id,
 * with device info and client country.
 */
package com.dalladex.session

import com.dalladex.api.session.ApiV1Token

internal suspend fun DefaultDCHSessionV2.sendTransactionCheckFailedError(
    accessToken: ApiV1Token,
    transactionId: String
): Result<*> {
    return errorLogService.sendTransactionCheckFailedLog(
        accessToken,
        deviceInfo,
        sessionManager.clientCountry,
        transactionId
    )
}
