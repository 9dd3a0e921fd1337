package com.dalladex.api.log

import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.session.ApiV1Token
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.util.ApiHelper
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.session.DeviceInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.Locale

/**
 * Builds flat JSON usage events and posts them to the usage log base of the given endpoint, on its
 * own client.
 */
class UsageLogService(
    private val language: Language,
    private val endpoint: Endpoint,
    gson: Gson,
    clientFactory: OkHttpClientFactory
) {
    private val okHttpClient: OkHttpClient
    private val usageRetrofitClient: Retrofit
    private val usageLogEndpoint: UsageLogServiceEndpoints

    companion object {
        /**
         * Passed to ApiHelper.attachDebugInterceptors; while false, this client gets no debug
         * interceptors.
         */
        private const val DEBUG = false
    }

    /**
     * Order matters: the client must exist before the Retrofit client is built with it, and that
     * before the endpoint interface is created.
     */
    init {
        okHttpClient = with(clientFactory.builder()) {
            ApiHelper.attachDebugInterceptors(DEBUG, this)
            build()
        }
        usageRetrofitClient = ApiHelper.buildRetrofitClient(endpoint.usageLogBase, okHttpClient, gson)
        usageLogEndpoint = usageRetrofitClient.create(UsageLogServiceEndpoints::class.java)
    }

    /**
     * Keys are dotted strings in one flat object, not nested objects, e.g.
     * "streaming_capabilities.determined.vod.codec".
     */
    private fun addCapabilities(
        usageLog: JsonObject,
        origin: String,
        type: String,
        meta: ClientInfoResponse.StreamCapabilities.Meta
    ) {
        usageLog.addProperty("streaming_capabilities.$origin.$type.codec", meta.codec)
        usageLog.addProperty("streaming_capabilities.$origin.$type.dynamic_range", meta.dynamicRange)
        usageLog.addProperty("streaming_capabilities.$origin.$type.has_audio_only", meta.hasAudioOnly)
        usageLog.addProperty("streaming_capabilities.$origin.$type.max_resolution", meta.maxResolution)
        usageLog.addProperty("streaming_capabilities.$origin.$type.streaming_technique", meta.streamingTechnique)
    }

    /**
     * Fields shared by every event; each send method adds its own keys after these and may
     * overwrite one of them by reusing its key.
     */
    private fun createBaseUsageLog(
        eventName: String,
        eventCategory: String,
        info: DeviceInfo,
        response: ClientInfoResponse?,
        token: ApiV1Token,
        userState: String
    ): JsonObject {
        return JsonObject().apply {
            addProperty("event_name", eventName)
            addProperty("event_category", eventCategory)
            // Locale.US keeps the lowercase result independent of the device locale.
            addProperty("api_environment", endpoint.key.lowercase(Locale.US))
            addProperty("api_token", token.tokenV1)
            addProperty("app_id", info.appId)
            addProperty("app_version", info.appVersion)
            addProperty("os_version", info.osVersion)
            addProperty("client_language", language.abbreviation)
            // With no client info response the country is sent as an empty string rather than left
            // out.
            addProperty("client_country", response?.clientCountry ?: "")
            addProperty("client_timestamp", ApiTimeHelper.currentTimestamp())
            addProperty("device_model", info.deviceModel)
            addProperty("device_vendor", info.deviceVendor)
            addProperty("log_version", "v2")
            addProperty("user_state", userState)
        }
    }

    fun sendAppReadyLog(
        token: ApiV1Token,
        deviceInfo: DeviceInfo,
        response: ClientInfoResponse?,
        userState: String,
        notificationStatus: String,
        clientInfoResponse: ClientInfoResponse?,
        streamCapabilitiesDeterminedLive: ClientInfoResponse.StreamCapabilities.Meta,
        streamCapabilitiesDeterminedVod: ClientInfoResponse.StreamCapabilities.Meta
    ): Single<Unit> {
        val usageLog = createBaseUsageLog(
            "app_ready",
            "client_initialization",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            addProperty("remote_notifications_authorization_status", notificationStatus)
            // Capabilities reported by client info are added only when present; the determined
            // ones below are always added.
            clientInfoResponse?.streamCapabilities?.live?.let {
                addCapabilities(this, "by_client_info", "live", it)
            }
            clientInfoResponse?.streamCapabilities?.vod?.let {
                addCapabilities(this, "by_client_info", "vod", it)
            }
            addCapabilities(this, "determined", "live", streamCapabilitiesDeterminedLive)
            addCapabilities(this, "determined", "vod", streamCapabilitiesDeterminedVod)
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        // The response body is discarded, so callers only see completion or error.
        return usageLogEndpoint.sendUsageLog(body).map {}
    }

    fun sendAudioQualitySettingsLog(
        token: ApiV1Token,
        deviceInfo: DeviceInfo,
        response: ClientInfoResponse?,
        userState: String,
        eventName: String,
        settingScreenType: String,
        contextLevel1: String?,
        quality: String?
    ): Single<Unit> {
        val usageLog = createBaseUsageLog(
            eventName,
            "audio_quality_screen",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            addProperty("context_level_0", settingScreenType)
            // Optional context and quality keys are left out entirely when null instead of being
            // sent as null.
            contextLevel1?.let { addProperty("context_level_1", it) }
            quality?.let { addProperty("quality", it) }
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        return usageLogEndpoint.sendUsageLog(body).map {}
    }

    fun sendDeepLinkOpenedLog(
        token: ApiV1Token,
        deviceInfo: DeviceInfo,
        response: ClientInfoResponse?,
        userState: String,
        contentType: String,
        productId: String?,
        referrer: String?
    ): Single<Unit> {
        val usageLog = createBaseUsageLog(
            "deep_link_opened",
            "deep_link",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            referrer?.let { addProperty("referrer", it) }
            addProperty("content_type", contentType)
            productId?.let { addProperty("product_id", it) }
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        return usageLogEndpoint.sendUsageLog(body).map {}
    }

    fun sendNonStandardAudioPlaybackLog(
        token: ApiV1Token,
        deviceInfo: DeviceInfo,
        response: ClientInfoResponse?,
        userState: String,
        quality: String,
        decoder: String
    ): Single<Unit> {
        val usageLog = createBaseUsageLog(
            "non_standard_audio_playback",
            "player",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            addProperty("quality", quality)
            addProperty("decoder", decoder)
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        return usageLogEndpoint.sendUsageLog(body).map {}
    }

    fun sendOfferEventLog(
        token: ApiV1Token,
        deviceInfo: DeviceInfo,
        response: ClientInfoResponse?,
        userState: String,
        offerKey: String,
        eventName: String,
        displayContext: String?,
        userCountry: String?
    ): Single<Unit> {
        val usageLog = createBaseUsageLog(
            eventName,
            "offers",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            addProperty("offer_key", offerKey)
            // Unlike the optional fields around it, user_country is passed straight through even
            // when null.
            addProperty("user_country", userCountry)
            displayContext?.let { addProperty("display_context", it) }
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        return usageLogEndpoint.sendUsageLog(body).map {}
    }

    fun sendStaticDataUpdateLog(
        token: ApiV1Token,
        deviceInfo: DeviceInfo,
        response: ClientInfoResponse?,
        userState: String,
        updateResult: UpdateResult
    ): Single<Unit> {
        val usageLog = createBaseUsageLog(
            "static_data_update",
            "client_initialization",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            addProperty("title", updateResult.title)
            addProperty("trigger", updateResult.trigger)
            // previous_update, duration and data_changed all come from UpdateResult.
            addProperty("previous_update", updateResult.previousUpdateSecondsTs())
            addProperty("duration", updateResult.duration())
            addProperty("data_changed", updateResult.hasDataChanged())
            // Each entry becomes its own top-level key; a key matching a base field such as
            // "title" replaces that field.
            updateResult.updates.forEach { entry ->
                addProperty(entry.key, entry.value)
            }
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        return usageLogEndpoint.sendUsageLog(body).map {}
    }
}
