/*
 * Sends playback duration and position logs and fetches playback history through a Retrofit client
 * built once at construction against the endpoint's duration log base. Every call passes the token
 * as a Bearer authorization value and is wrapped in runCatching, so thrown network or parsing
 * errors come back as Result.failure instead of propagating.
 */
package com.dalladex.api.log.playbacklogging

import com.dalladex.api.Endpoint
import com.dalladex.api.util.ApiHelper
import com.dalladex.api.util.ApiHelper.toRequestBodyJson
import com.dalladex.api.util.OkHttpClientFactory
import com.google.gson.Gson

class DefaultPlaybackLogSender(
    endpoint: Endpoint,
    converterFactory: Gson,
    okHttpClientFactory: OkHttpClientFactory,
    private val isTrackingEnabled: Boolean
) : PlaybackLogSender {

    private val endpoints = ApiHelper.buildRetrofitClient(
        endpoint.durationLogBase,
        okHttpClientFactory.builder().apply {
            // DEBUG is a compile-time constant passed in as the flag, so this choice cannot change
            // at runtime.
            ApiHelper.attachDebugInterceptors(DEBUG, this)
        }.build(),
        converterFactory
    ).create(PlaybackLoggingEndpoints::class.java)

    companion object {

        const val DEBUG = false
    }

    override suspend fun getPlaybackHistory(token: String): Result<HistoryResponse> = runCatching {
        endpoints.getPlaybackHistory("Bearer $token")
    }

    override suspend fun sendBatchedDurationLog(token: String, json: String): Result<DurationLogResponse> = runCatching {
        // This return exits the whole function with a success and sends no request while tracking
        // is off; getPlaybackHistory has no such check.
        if (!isTrackingEnabled) return Result.success(DurationLogResponse(false, null))
        val body = toRequestBodyJson(json)
        endpoints.sendDurationLog("Bearer $token", body)
    }

    override suspend fun sendDurationLog(token: String, json: String): Result<DurationLogResponse> = runCatching {
        if (!isTrackingEnabled) return Result.success(DurationLogResponse(false, null))
        val body = toRequestBodyJson(json)
        endpoints.sendDurationLog("Bearer $token", body)
    }

    override suspend fun sendPositionLog(token: String, json: String): Result<PositionLogErrorResponse?> = runCatching {
        if (!isTrackingEnabled) return Result.success(null)
        val body = toRequestBodyJson(json)
        endpoints.sendPositionLog("Bearer $token", body)
    }
}
