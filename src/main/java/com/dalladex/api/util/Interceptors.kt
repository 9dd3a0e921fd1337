/*
 * Supplies one OkHttp interceptor, shared by the API clients, that only ever changes the Accept
 * header.
 */
package com.dalladex.api.util

import okhttp3.Interceptor

/** Interceptors shared by the API clients. */
object Interceptors {
    /** Asks for JSON where a call names no Accept header of its own. */
    @JvmField
    val DEFAULT = Interceptor { chain ->
        val request = chain.request()
        // A new request is built only when Accept is missing; otherwise the original request
        // object goes on as it is.
        chain.proceed(
            if (request.header("Accept") != null) request
            else request.newBuilder().header("Accept", "application/json").build()
        )
    }
}
