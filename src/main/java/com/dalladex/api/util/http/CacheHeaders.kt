/*
 * Merges a fixed map of header values into a copy of a request's default headers.
 */
package com.dalladex.api.util.http

import okhttp3.Headers

/** Cache-related request headers (e.g. If-None-Match, Cache-Control) laid over a request's default headers. */
class CacheHeaders(private val headers: Map<String, String>) {

    /**
     * set replaces any default header of the same name, so a map Cache-Control wins over the
     * default's one instead of adding a second.
     */
    fun createOkHeaders(defaultHeaders: Headers): Headers =
        defaultHeaders.newBuilder().apply { headers.forEach { (name, value) -> set(name, value) } }.build()

    companion object {
        fun empty() = CacheHeaders(emptyMap())
    }
}
