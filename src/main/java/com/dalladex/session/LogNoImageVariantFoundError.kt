/*
 * Reports that no image variant fit the display, sending the variants, the computed aspect ratio
 * and both resolutions along with session device info and client country.
 */
package com.dalladex.session

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.api.session.ApiV1Token
import com.dalladex.util.Log

internal suspend fun DefaultDCHSessionV2.logNoImageVariantFoundError(
    token: ApiV1Token,
    imageVariants: List<ImageVariants.ImageVariant>,
    calculatedAspectRatio: Double,
    displayResolution: String,
    windowResolution: String
): Result<Unit> {
    // The outcome is logged locally on either path, but the Result is still returned so the caller
    // can react to it.
    return errorLogService.sendNoImageVariantFoundError(
        apiToken = token,
        deviceInfo = deviceInfo,
        countryCode = sessionManager.clientCountry,
        variants = imageVariants,
        calculatedAspectRatio = calculatedAspectRatio,
        displayResolution = displayResolution,
        windowResolution = windowResolution
    ).onFailure { error -> logException(error, "sendNoImageVariantFoundError") }
        .onSuccess { Log.d("Image variant error log sent") }
}
