/*
 * Client for the v1 legacy API. It builds one OkHttp client and one Retrofit proxy against
 * endpoint.baseUrlV1. Each public call wraps its arguments in a request object, turns that object
 * into a JSON string with the shared Gson and sends the string through LegacyServiceEndpoints.
 */
package com.dalladex.api.legacy

import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.legacy.requests.RedeemVoucherRequest
import com.dalladex.api.legacy.requests.ValidateIAPRequest
import com.dalladex.api.legacy.responses.RedeemVoucherResponse
import com.dalladex.api.legacy.responses.ValidateIAPResponse
import com.dalladex.api.session.ApiV1Token
import com.dalladex.api.util.ApiHelper
import com.dalladex.api.util.OkHttpClientFactory
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.reactivex.Single

class LegacyService(val language: Language, val endpoint: Endpoint, val gson: Gson, clientFactory: OkHttpClientFactory) {

    companion object {
        /**
         * Passed as the flag to ApiHelper.attachDebugInterceptors while the client is built.
         */
        const val DEBUG = false
    }

    private val okHttpClient =
        clientFactory.builder().also { builder -> ApiHelper.attachDebugInterceptors(DEBUG, builder) }.build()

    private val retrofitClient = ApiHelper.buildRetrofitClient(endpoint.baseUrlV1, okHttpClient, gson)

    private val legacyEndpoint = retrofitClient.create(LegacyServiceEndpoints::class.java)

    private fun <T> encodeBody(body: T): String = gson.toJson(body)

    fun redeemVoucher(token: ApiV1Token, code: String): Single<RedeemVoucherResponse> {
        // The request carries the token, the code and the language abbreviation; cmd falls back to
        // its default.
        return legacyEndpoint.redeemVoucher(encodeBody(RedeemVoucherRequest(token.tokenV1, code, language.abbreviation)))
    }

    fun validateIAP(token: ApiV1Token,
                    store: String,
                    receiptData: JsonElement
    ): Single<ValidateIAPResponse> {
        // receiptData is a JsonElement, so it is nested as a JSON tree inside the body rather than
        // quoted as a string.
        return legacyEndpoint.validateIAP(encodeBody(ValidateIAPRequest(token.tokenV1, store, receiptData)))
    }
}
