/*
 * Sends a playback error report with session device info and client country, logging locally
 * whether sending failed or succeeded.
 */
package com.dalladex.session

import com.dalladex.api.session.ApiV1Token
import com.dalladex.util.Log
import com.google.gson.JsonObject as fp4

internal suspend fun DefaultDCHSessionV2.logPlaybackError(
    token: ApiV1Token,
    recoverable: Boolean,
    productId: String?,
    streamUrl: String?,
    streamChannel: String?,
    currentTime: String?,
    playerData: fp4
): Result<Unit> {
    // Arguments are positional, so their order must match sendPlaybackError's parameters; each
    // null optional field is sent as the literal "unknown", e.g. a null streamUrl arrives as
    // "unknown".
    return errorLogService.sendPlaybackError(
        token,
        deviceInfo,
        sessionManager.clientCountry,
        recoverable,
        productId ?: "unknown",
        streamUrl ?: "unknown",
        streamChannel ?: "unknown",
        currentTime ?: "unknown",
        playerData
    ).onFailure { error -> logException(error, "sendPlaybackError") }
        .onSuccess { Log.d("Playback error log sent") }
}
