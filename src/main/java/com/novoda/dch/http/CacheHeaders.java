/*
 * Carries a map of HTTP header names to values and turns it into OkHttp Headers for one request.
 * The two factories cover no headers and a forced fresh copy, and the constructor takes any other
 * map.
 */
package com.novoda.dch.http;

import java.util.Collections;
import java.util.Map;

import okhttp3.Headers;

/**
 * Caching headers sent with a GET request; noCache asks every cache on the way for a fresh copy.
 */
public final class CacheHeaders {

    private final Map<String, String> headers;

    public CacheHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public static CacheHeaders empty() {
        return new CacheHeaders(Collections.<String, String>emptyMap());
    }

    public static CacheHeaders noCache() {
        return new CacheHeaders(Collections.singletonMap("Cache-Control", "no-cache"));
    }

    public Headers createOkHeaders() {
        return Headers.of(headers);
    }
}
