/*
 * Adds the language header to each request. The language is fixed when the interceptor is created.
 */
package com.dalladex.api

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the app's language as Accept-Language with every request of the client it is added to. */
class RequestHeaderInterceptor(private val language: Language) : Interceptor {
    /**
     * header() replaces any Accept-Language already set, so the value sent is always the
     * abbreviation, for example "de".
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept-Language", language.abbreviation).build())
}
