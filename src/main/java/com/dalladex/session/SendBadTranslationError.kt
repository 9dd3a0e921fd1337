/*
 * Reports a string resource with a bad translation, sending its key, translated text and
 * placeholders with session device info and client country.
 */
package com.dalladex.session

import com.dalladex.api.log.ErrorLogService
import com.dalladex.util.Log

internal suspend fun DefaultDCHSessionV2.sendBadTranslationError(
    type: ErrorLogService.BadTranslationType,
    stringResName: String,
    translation: String,
    placeholderList: List<String>
) {
    // The send runs inside withLogServiceToken's block, and its Result is only logged; this
    // function returns Unit, so callers never learn whether sending succeeded.
    withLogServiceToken { token ->
        errorLogService.sendBadTranslationError(
            apiToken = token,
            deviceInfo = deviceInfo,
            countryCode = sessionManager.clientCountry,
            type = type,
            key = stringResName,
            translation = translation,
            placeholders = placeholderList
        ).onFailure { error -> logException(error, "sendBadTranslationError") }
            .onSuccess { Log.d("Bad translation error log sent") }
    }
}
