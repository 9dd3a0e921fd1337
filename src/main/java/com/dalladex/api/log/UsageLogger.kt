/*
 * Builds one Retrofit client for usage logs per instance and passes it, with device, language and
 * endpoint data, to each new BaseUsageLog.
 */
package com.dalladex.api.log

import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.log.usagelogs.BaseUsageLog
import com.dalladex.api.session.ApiV1Token
import com.dalladex.api.util.ApiHelper
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.session.DeviceInfo
import com.google.gson.Gson

/**
 * Utility for handling sending usage logs to the backend
 */
class UsageLogger(
    private val language: Language,
    private val endpoint: Endpoint,
    gson: Gson,
    clientFactory: OkHttpClientFactory,
    val deviceInfo: DeviceInfo
) {
    /**
     * Built once in the initializer from endpoint.usageLogBase and a fresh OkHttp builder, with
     * debug interceptors attached according to DEBUG.
     */
    private val usageLogEndpoint: UsageLogServiceEndpoints = ApiHelper.buildRetrofitClient(
        endpoint.usageLogBase, clientFactory.builder().apply {
            ApiHelper.attachDebugInterceptors(DEBUG, this)
        }.build(), gson
    ).create(UsageLogServiceEndpoints::class.java)

    companion object {
        const val DEBUG = false
    }

    /**
     * Returns a new instance of a log, in the basic version.
     */
    fun newLog(token: ApiV1Token, userState: String, clientCountry: String?): BaseUsageLog {
        // Each call delegates to BaseUsageLog.create and passes it this instance's shared Retrofit
        // service.
        return BaseUsageLog.create(
            endpoint,
            usageLogEndpoint,
            deviceInfo,
            language,
            clientCountry,
            token,
            userState
        )
    }
}
