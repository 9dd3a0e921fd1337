/*
 * Builds every back-end base URL of an environment from its host, a service name and a path,
 * computing each URL anew on every property read. Because url() reads the system property each
 * time, setting or clearing it affects the very next read. of() picks an environment from a stored
 * key, and searchHosts gives the search client its host.
 */
package com.dalladex.api

import java.net.MalformedURLException
import java.net.URL

/**
 * The back-end environments. Each base URL is the environment's host plus a path of its own;
 * the system property [BACKEND_PROPERTY] (e.g. `http://127.0.0.1:8080/`), when set, takes the
 * place of every host, so that all calls go to that one server (the stub back end).
 * apiKey and apiSecret are kept obfuscated: the caller turns them back with the Obfuscator.
 */
enum class Endpoint(
    val key: String,
    private val host: String,
    val algoliaIndexEnv: String,
    val apiKey: String,
    val apiSecret: String
) {
    /**
     * of() compares keys exactly, so a stored "test" in lower case falls back to PRODUCTION rather
     * than TEST.
     */
    DEV_1("DEV_1", "dev.media-service.example", "dev", "DEV_1_API_KEY_PLACEHOLDER", "DEV_1_API_SECRET_PLACEHOLDER"),
    TEST("TEST", "test.media-service.example", "test", "TEST_API_KEY_PLACEHOLDER", "TEST_API_SECRET_PLACEHOLDER"),
    PRODUCTION("PRODUCTION", "media-service.example", "prod", "PRODUCTION_API_KEY_PLACEHOLDER", "PRODUCTION_API_SECRET_PLACEHOLDER");

    val baseUrlV1: String get() = url("api", "v1/")
    val baseUrlV2: String get() = url("api", "v2/")
    /**
     * An empty path leaves the URL ending in the service name and a slash.
     */
    val pingApiEndpoint: String get() = url("ping", "")
    val usageLogBase: String get() = url("usage", "v2/")
    val errorLogBase: String get() = url("errors", "v1/")
    val durationLogBase: String get() = url("playback", "logs/")
    val baseOffersUrl: String get() = url("static", "")

    /** "https://<service>.<host>/<path>", or with the back end set "<backend><service>/<path>". */
    private fun url(service: String, path: String): String {
        val backend = System.getProperty(BACKEND_PROPERTY)
        // An empty property counts as unset. trimEnd drops every trailing slash, so exactly one
        // slash separates the back end and the service. With a back end set, the service becomes a
        // path segment instead of a subdomain.
        return if (backend.isNullOrEmpty()) "https://$service.$host/$path" else "${backend.trimEnd('/')}/$service/$path"
    }

    /**
     * searchHosts parses the property with URL, so a value that isn't a valid URL throws
     * MalformedURLException there, while url() only trims it.
     */
    companion object {
        /** The one setting that points every base URL at another server. */
        const val BACKEND_PROPERTY = "dch.backend"

        /** The endpoint of a stored key; none or an unknown one gives PRODUCTION. */
        @JvmStatic
        fun of(key: String?): Endpoint = entries.firstOrNull { it.key == key } ?: PRODUCTION

        /** With the back end set, the search client's one host ("host:port"; it always speaks https). */
        @JvmStatic
        fun searchHosts(): Array<String>? =
            System.getProperty(BACKEND_PROPERTY)?.takeIf { it.isNotEmpty() }?.let { arrayOf(URL(it).authority) }

        @JvmStatic
        fun createUrl(url: String): URL = try {
            URL(url)
        } catch (e: MalformedURLException) {
            // Turns the checked exception into an unchecked one, keeping the cause and putting the
            // rejected text in the message.
            throw IllegalArgumentException("Invalid URL: $url", e)
        }
    }
}
