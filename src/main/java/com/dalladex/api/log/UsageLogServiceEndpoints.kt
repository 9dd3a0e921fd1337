/*
 * Retrofit interface that posts a JSON usage log body and returns the raw response as a Single.
 */
package com.dalladex.api.log

import io.reactivex.rxjava3.core.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UsageLogServiceEndpoints {

    companion object {
        const val USAGE_ENDPOINT = "https://usage.streamco.example/v2"
        const val LOG_VERSION = "v2"
    }

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
        "Cache-Control: no-cache"
    )
    /**
     * An absolute URL here overrides the base URL given to Retrofit.
     */
    @POST(USAGE_ENDPOINT)
    fun sendUsageLog(@Body body: RequestBody): Single<ResponseBody>
}
