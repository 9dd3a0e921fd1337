/*
 * Assembles usage-log events and posts each one to the usage-log service. The constructor builds
 * an HTTP client from the factory, a Retrofit client on endpoint.usageLogBase and the
 * UsageLogServiceEndpoints proxy, and these stay fixed for the object's life. Every public send
 * method starts from createBaseUsageLog with its own event name and category, adds its own keys,
 * converts the result with ApiHelper.toRequestBodyJson and hands it to sendUsageLog. Nothing is
 * kept between calls, so each event carries only the token, device info and client info passed to
 * that call.
 */
package com.dalladex.api.log

import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.session.ApiV1Token
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.util.ApiHelper
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.session.DeviceInfo
import com.google.gson.f_2
import com.google.gson.o_2
import e6.s_2
import okhttp3.a0_2
import retrofit2.u_2
import java.util.Locale

class UsageLogService(
    private val language: Language,
    private val endpoint: Endpoint,
    gson: f_2,
    clientFactory: OkHttpClientFactory
) {
    private val okHttpClient: a0_2
    private val usageRetrofitClient: u_2
    private val usageLogEndpoint: UsageLogServiceEndpoints

    companion object {
        /**
         * Passed to ApiHelper.attachDebugInterceptors when the client is built; as a compile-time
         * false it is the same for every instance.
         */
        private const val DEBUG = false
    }

    /**
     * Order matters: the HTTP client must exist before buildRetrofitClient uses it, and the
     * endpoint interface is taken from that Retrofit client.
     */
    init {
        // Debug interceptors are attached to the factory's builder according to DEBUG before c()
        // is called on it.
        okHttpClient = with(clientFactory.builder()) {
            ApiHelper.attachDebugInterceptors(DEBUG, this)
            c()
        }
        usageRetrofitClient = ApiHelper.buildRetrofitClient(endpoint.usageLogBase, okHttpClient, gson)
        usageLogEndpoint = usageRetrofitClient.b(UsageLogServiceEndpoints::class.java)
    }

    /**
     * Writes five keys for one capability block under the prefix
     * streaming_capabilities.<origin>.<type>; for origin "determined" and type "live" the codec
     * lands at streaming_capabilities.determined.live.codec. has_audio_only goes through w, the
     * other four through y.
     */
    private fun addCapabilities(
        usageLog: o_2,
        origin: String,
        type: String,
        meta: ClientInfoResponse.StreamCapabilities.Meta
    ) {
        usageLog.y("streaming_capabilities.$origin.$type.codec", meta.codec)
        usageLog.y("streaming_capabilities.$origin.$type.dynamic_range", meta.dynamicRange)
        usageLog.w("streaming_capabilities.$origin.$type.has_audio_only", meta.hasAudioOnly)
        usageLog.y("streaming_capabilities.$origin.$type.max_resolution", meta.maxResolution)
        usageLog.y("streaming_capabilities.$origin.$type.streaming_technique", meta.streamingTechnique)
    }

    /**
     * Builds the fields every event shares; callers add their own keys afterwards via apply. The
     * environment key is lower-cased with Locale.US so it does not depend on the device locale,
     * client_country falls back to an empty string when response or its clientCountry is null, and
     * client_timestamp is taken at build time.
     */
    private fun createBaseUsageLog(
        eventName: String,
        eventCategory: String,
        info: DeviceInfo,
        response: ClientInfoResponse?,
        token: ApiV1Token,
        userState: String
    ): o_2 {
        return o_2().apply {
            y("event_name", eventName)
            y("event_category", eventCategory)
            y("api_environment", endpoint.key.toLowerCase(Locale.US))
            y("api_token", token.tokenV1)
            y("app_id", info.appId)
            y("app_version", info.appVersion)
            y("os_version", info.osVersion)
            y("client_language", language.abbreviation)
            y("client_country", response?.clientCountry ?: "")
            x("client_timestamp", ApiTimeHelper.currentTimestamp())
            y("device_model", info.deviceModel)
            y("device_vendor", info.deviceVendor)
            y("log_version", "v2")
            y("user_state", userState)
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
    ): s_2<Unit> {
        // The two client-info parameters are used separately: response only feeds client_country
        // in the base log, while clientInfoResponse supplies the by_client_info capability blocks.
        val usageLog = createBaseUsageLog(
            "app_ready",
            "client_initialization",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            y("remote_notifications_authorization_status", notificationStatus)
            // A by_client_info block is written only when clientInfoResponse and its live or vod
            // meta are non-null, whereas both determined blocks are always written.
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
        // The endpoint's result is returned as s_2<Unit>; the lambda given to v is empty, so no
        // part of the server reply is read here.
        return usageLogEndpoint.sendUsageLog(body).v {}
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
    ): s_2<Unit> {
        // eventName is chosen by the caller, but the category is fixed to audio_quality_screen.
        val usageLog = createBaseUsageLog(
            eventName,
            "audio_quality_screen",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            y("context_level_0", settingScreenType)
            // Null optional values are skipped, so the key is absent from the log rather than
            // written.
            contextLevel1?.let { y("context_level_1", it) }
            quality?.let { y("quality", it) }
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        return usageLogEndpoint.sendUsageLog(body).v {}
    }

    fun sendDeepLinkOpenedLog(
        token: ApiV1Token,
        deviceInfo: DeviceInfo,
        response: ClientInfoResponse?,
        userState: String,
        contentType: String,
        productId: String?,
        referrer: String?
    ): s_2<Unit> {
        val usageLog = createBaseUsageLog(
            "deep_link_opened",
            "deep_link",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            // referrer and productId appear only when non-null; content_type is always written.
            referrer?.let { y("referrer", it) }
            y("content_type", contentType)
            productId?.let { y("product_id", it) }
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        return usageLogEndpoint.sendUsageLog(body).v {}
    }

    fun sendNonStandardAudioPlaybackLog(
        token: ApiV1Token,
        deviceInfo: DeviceInfo,
        response: ClientInfoResponse?,
        userState: String,
        quality: String,
        decoder: String
    ): s_2<Unit> {
        val usageLog = createBaseUsageLog(
            "non_standard_audio_playback",
            "player",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            y("quality", quality)
            y("decoder", decoder)
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        return usageLogEndpoint.sendUsageLog(body).v {}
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
    ): s_2<Unit> {
        val usageLog = createBaseUsageLog(
            eventName,
            "offers",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            y("offer_key", offerKey)
            // userCountry is passed through even when null, unlike displayContext just below,
            // which is omitted when null.
            y("user_country", userCountry)
            displayContext?.let { y("display_context", it) }
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        return usageLogEndpoint.sendUsageLog(body).v {}
    }

    fun sendStaticDataUpdateLog(
        token: ApiV1Token,
        deviceInfo: DeviceInfo,
        response: ClientInfoResponse?,
        userState: String,
        updateResult: UpdateResult
    ): s_2<Unit> {
        val usageLog = createBaseUsageLog(
            "static_data_update",
            "client_initialization",
            deviceInfo,
            response,
            token,
            userState
        ).apply {
            y("title", updateResult.title)
            y("trigger", updateResult.trigger)
            // previous_update and duration come from UpdateResult's helper methods, and
            // data_changed from hasDataChanged.
            x("previous_update", updateResult.previousUpdateSecondsTs())
            x("duration", updateResult.duration())
            w("data_changed", updateResult.hasDataChanged())
            // Each updates entry is written after the fixed keys, under its own map key, in the
            // map's iteration order.
            updateResult.updates.forEach { entry ->
                x(entry.key, entry.value)
            }
        }

        val body = ApiHelper.toRequestBodyJson(usageLog)
        return usageLogEndpoint.sendUsageLog(body).v {}
    }
}
