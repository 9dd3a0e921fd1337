/*
 * Builds JSON error reports and posts them to an error-log backend through Retrofit. Each public
 * send method first calls createErrorLog to get a base object holding device, token, environment,
 * language and timestamp fields, then adds its own fields, then passes the object to sendError.
 * sendError turns the object into a request body and calls the endpoint inside
 * runCatchingOnIoDispatcher. Network failures therefore come back as Result.failure instead of
 * being thrown, while coroutine cancellation still propagates. The HTTP client, the Retrofit
 * instance and the endpoint proxy are built once at construction and shared by every call.
 */
package com.dalladex.api.log

import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.api.session.ApiV1Token
import com.dalladex.api.util.ApiHelper
import com.dalladex.api.util.ApiHelper.toRequestBodyJson
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.session.DeviceInfo
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class ErrorLogService(
    private val language: Language,
    private val endpoint: Endpoint,
    private val gson: Gson,
    okHttpClientFactory: OkHttpClientFactory,
) {

    /**
     * The builder goes through attachDebugInterceptors together with the DEBUG constant before
     * build, so anything attached there applies to every request this service sends.
     */
    private val okHttpClient = okHttpClientFactory.builder().apply {
        ApiHelper.attachDebugInterceptors(DEBUG, this)
    }.build()

    /**
     * The base URL comes from endpoint.errorLogBase, and the same Gson instance that encodeBody
     * uses is handed to the Retrofit converter.
     */
    private val errorRetrofitClient: Retrofit =
        ApiHelper.buildRetrofitClient(endpoint.errorLogBase, okHttpClient, gson)

    /**
     * The proxy is created once and reused by sendError for every report.
     */
    private val errorLogEndpoint = errorRetrofitClient.create(ErrorLogServiceEndpoints::class.java)

    //region error log

    private fun createErrorLog(
        errorCode: String,
        errorTitle: String,
        errorDescription: String?,
        deviceInfo: DeviceInfo,
        countryCode: String?,
        apiToken: ApiV1Token,
    ): JsonObject {
        // Fields shared by every report. The object is fresh on each call, so callers may add keys
        // with apply without affecting other reports.
        return JsonObject().apply {
            addProperty("error_code", errorCode)
            addProperty("error_title", errorTitle)
            // A null description leaves the key out of the object entirely rather than storing a
            // JSON null.
            if (errorDescription != null)
                addProperty("error_description", errorDescription)
            addProperty("api_environment", endpoint.key.lowercase(Locale.US))
            addProperty("api_token", apiToken.tokenV1)
            addProperty("app_id", deviceInfo.appId)
            addProperty("app_version", deviceInfo.appVersion)
            addProperty("os_version", deviceInfo.osVersion)
            // A null country is sent as an empty string, so client_country is always present.
            addProperty("client_country", countryCode ?: "")
            addProperty("client_language", language.abbreviation)
            // The timestamp is taken when the object is built, which is just before sending in
            // every caller here.
            addProperty("client_timestamp", ApiTimeHelper.currentTimestamp())
            addProperty("device_model", deviceInfo.deviceModel)
            addProperty("device_vendor", deviceInfo.deviceVendor)
        }
    }

    /**
     * Serializes with the shared Gson. Here it only turns the image variant list into a JSON
     * string for error_description.
     */
    private inline fun <reified T> encodeBody(obj: T): String = gson.toJson(obj)

    // Runs the action on the IO dispatcher and wraps any failure in a Result; cancellation is rethrown.
    private suspend fun runCatchingOnIoDispatcher(action: suspend () -> Unit): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                action()
                Result.success(Unit)
            } catch (e: Throwable) {
                // On the JVM, kotlinx.coroutines' CancellationException is this same type, so
                // rethrowing keeps cancellation cooperative. If it were wrapped in a failure, a
                // cancelled caller would carry on as if an ordinary send error had occurred.
                if (e is CancellationException) throw e
                Result.failure(e)
            }
        }
    }

    //endregion

    //region public error log calls

    suspend fun sendTranslationSubstringMismatchError(
        apiToken: ApiV1Token,
        deviceInfo: DeviceInfo,
        countryCode: String,
        key: String,
        translation: String,
        substringKey: String,
        substringTranslation: String,
    ): Result<Unit> {
        // Code 6001 records a translation together with one of its substrings, keyed by their
        // translation keys.
        return createErrorLog(
            errorCode = "6001",
            errorTitle = "Translation Substring Mismatch",
            errorDescription = null,
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).apply {
            addProperty(
                "key", key
            )
            addProperty(
                "translation", translation
            )
            addProperty(
                "substring_key", substringKey
            )
            addProperty(
                "substring_translation", substringTranslation
            )
        }.let {
            sendError(it)
        }
    }

    /**
     * Each case fixes the error code, the title and the JSON key under which the placeholder list
     * goes. For example, MissingPlaceholder sends error_code "6002" and puts the list under
     * "missing_placeholders".
     */
    enum class BadTranslationType(
        val errorCode: String,
        val title: String,
        val placeholderName: String,
    ) {
        MissingPlaceholder("6002", "Missing Translation Placeholder", "missing_placeholders"),
        UnexpectedPlaceholder("6003", "Unexpected Translation Placeholder", "unexpected_placeholders"),
    }

    suspend fun sendBadTranslationError(
        apiToken: ApiV1Token,
        deviceInfo: DeviceInfo,
        countryCode: String,
        type: BadTranslationType,
        key: String,
        translation: String,
        placeholders: List<String>,
    ): Result<Unit> {
        return createErrorLog(
            errorCode = type.errorCode,
            errorTitle = type.title,
            errorDescription = null,
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).apply {
            addProperty(
                "key", key
            )
            addProperty(
                "translation", translation
            )
            // An empty placeholders list still adds the key, with an empty array as its value.
            add(type.placeholderName, JsonArray().apply {
                placeholders.forEach {
                    add(it)
                }
            })
        }.let {
            sendError(it)
        }
    }

    suspend fun sendNoImageVariantFoundError(
        apiToken: ApiV1Token,
        deviceInfo: DeviceInfo,
        countryCode: String,
        variants: List<ImageVariants.ImageVariant>,
        calculatedAspectRatio: Double,
        displayResolution: String,
        windowResolution: String,
    ): Result<Unit> {
        // error_description holds the variants as a JSON text string, not as a nested object,
        // because createErrorLog stores it with addProperty.
        return createErrorLog(
            errorCode = "5000",
            errorTitle = "No Image Variant Found",
            errorDescription = encodeBody(variants),
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).apply {
            // The ratio is stored as a JSON number, while both resolutions stay strings.
            addProperty(
                "calculated_aspect_ratio", calculatedAspectRatio
            )
            addProperty(
                "display_resolution", displayResolution
            )
            addProperty(
                "window_resolution", windowResolution
            )
        }.let {
            sendError(it)
        }
    }

    suspend fun sendPlaybackError(
        apiToken: ApiV1Token,
        deviceInfo: DeviceInfo,
        countryCode: String,
        isCriticalError: Boolean,
        productId: String,
        streamUrl: String,
        streamingProtocol: String,
        currentTime: String,
        errorContent: JsonObject,
    ): Result<Unit> {
        // isCriticalError picks the code and title as a pair: true gives "4000" with "Playback
        // Error", and false gives "4100" with "Playback Failed". errorContent is embedded as its
        // JSON text.
        return createErrorLog(
            errorCode = if (isCriticalError) "4000" else "4100",
            errorTitle = if (isCriticalError) "Playback Error" else "Playback Failed",
            errorDescription = errorContent.toString(),
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).apply {
            addProperty(
                "product_id", productId
            )
            addProperty(
                "stream_url", streamUrl
            )
            // The JSON key is stream_channel even though the parameter is streamingProtocol.
            addProperty(
                "stream_channel", streamingProtocol
            )
            addProperty(
                "current_time", currentTime
            )
        }.let {
            sendError(it)
        }
    }

    suspend fun sendInvalidPlaybackPositionLog(
        productId: String?,
        currentTime: String?,
        streamDuration: String?,
        deviceInfo: DeviceInfo,
        countryCode: String?,
        apiToken: ApiV1Token,
    ): Result<Unit> {
        return createErrorLog(
            errorCode = "4999",
            errorTitle = "Invalid Playback Position",
            errorDescription = null,
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).apply {
            // These values may be null. addProperty stores a null as a JSON null in the object
            // instead of skipping the key, unlike error_description in createErrorLog.
            addProperty("product_id", productId)
            addProperty("current_time", currentTime)
            addProperty("stream_duration", streamDuration)
        }.let {
            sendError(it)
        }
    }

    suspend fun sendPositionLogRejectedLog(
        deviceInfo: DeviceInfo,
        countryCode: String?,
        apiToken: ApiV1Token,
    ): Result<Unit> {
        // Only the shared base fields are sent, under code 1999.
        return createErrorLog(
            errorCode = "1999",
            errorTitle = "Playback Position Log Failed",
            errorDescription = null,
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).let {
            sendError(it)
        }
    }

    suspend fun sendDurationLogRejectedLog(
        deviceInfo: DeviceInfo,
        countryCode: String?,
        apiToken: ApiV1Token,
    ): Result<Unit> {
        // Same shape as the position log report, distinguished only by code 1998 and its title.
        return createErrorLog(
            errorCode = "1998",
            errorTitle = "Playback Duration Log Failed",
            errorDescription = null,
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).let {
            sendError(it)
        }
    }

    suspend fun sendLoadOfferingsFailedLog(
        apiToken: ApiV1Token,
        deviceInfo: DeviceInfo,
        countryCode: String,
        errorDescription: String,
    ): Result<Unit> {
        // The caller's text becomes error_description verbatim, with no extra fields.
        return createErrorLog(
            errorCode = "7000",
            errorTitle = "Loading Offerings Failed",
            errorDescription = errorDescription,
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).let {
            sendError(it)
        }
    }

    suspend fun sendPurchaseFailedLog(
        apiToken: ApiV1Token,
        deviceInfo: DeviceInfo,
        countryCode: String,
        productIdentifier: String,
        revcatError: String,
    ): Result<Unit> {
        return createErrorLog(
            errorCode = "7001",
            errorTitle = "Purchase Failed",
            errorDescription = null,
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).apply {
            // The store error text is passed through as a plain string.
            addProperty("product_identifier", productIdentifier)
            addProperty("revcat_error", revcatError)
        }.let {
            sendError(it)
        }
    }

    suspend fun sendTransactionCheckFailedLog(
        apiToken: ApiV1Token,
        deviceInfo: DeviceInfo,
        countryCode: String,
        transactionId: String,
    ): Result<Unit> {
        return createErrorLog(
            errorCode = "7002",
            errorTitle = "Transaction Check Failed",
            errorDescription = null,
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).apply {
            // Code 7002 carries only the transaction id beyond the base fields.
            addProperty("transaction_id", transactionId)
        }.let {
            sendError(it)
        }
    }

    suspend fun sendProductNotDiscountedLog(
        apiToken: ApiV1Token,
        deviceInfo: DeviceInfo,
        countryCode: String,
        store: String,
        storefront: String,
        regularSkuProductId: String,
        regularSkuPrice: String,
        discountedSkuProductId: String,
        discountedSkuPrice: String,
    ): Result<Unit> {
        return createErrorLog(
            errorCode = "7003",
            errorTitle = "Product not discounted",
            errorDescription = null,
            deviceInfo = deviceInfo,
            countryCode = countryCode,
            apiToken = apiToken,
        ).apply {
            // Prices are passed as strings exactly as given, so no number formatting or currency
            // handling happens here.
            addProperty("store", store)
            addProperty("storefront", storefront)
            addProperty("regular_product_id", regularSkuProductId)
            addProperty("regular_product_price", regularSkuPrice)
            addProperty("discounted_product_id", discountedSkuProductId)
            addProperty("discounted_product_price", discountedSkuPrice)
        }.let {
            sendError(it)
        }
    }

    /**
     * toRequestBodyJson runs before the switch to the IO dispatcher and outside the try. An
     * exception it throws reaches the caller directly instead of becoming a Result.failure.
     */
    private suspend inline fun sendError(jsonBody: JsonObject): Result<Unit> {
        val requestBody = toRequestBodyJson(jsonBody)
        return runCatchingOnIoDispatcher {
            // The Result is success whenever this call returns without throwing, because its
            // return value is not inspected.
            errorLogEndpoint.sendError(requestBody)
        }
    }

    //endregion

    companion object {
        /**
         * A compile-time constant that is read only once, when the OkHttp client is built.
         */
        const val DEBUG = false
    }

}
