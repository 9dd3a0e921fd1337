/*
 * Checks how Endpoint is looked up from a stored key: null or an unknown name falls back to
 * PRODUCTION. It also checks that setting BACKEND_PROPERTY sends every base URL of every entry to
 * the given host.
 */
package com.dalladex.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EndpointTest {

    @Test
    fun aStoredKeyGivesItsEndpointAndNoneOrAnUnknownOneProduction() {
        assertEquals(Endpoint.TEST, Endpoint.of("TEST"))
        assertEquals(Endpoint.PRODUCTION, Endpoint.of(null))
        assertEquals(Endpoint.PRODUCTION, Endpoint.of("STAGING"))
    }

    @Test
    fun theBackendSettingMovesEveryBaseUrl() {
        // The system property is global to the JVM. Its earlier value is saved here and restored
        // in finally, so other tests in the same run keep their backend.
        val before = System.getProperty(Endpoint.BACKEND_PROPERTY)
        System.setProperty(Endpoint.BACKEND_PROPERTY, "http://127.0.0.1:8099/")
        try {
            Endpoint.entries.forEach {
                // These URLs are read after the property is set, so the test expects them to
                // follow the property at the moment they are read.
                listOf(it.baseUrlV1, it.baseUrlV2, it.pingApiEndpoint, it.usageLogBase, it.errorLogBase, it.durationLogBase, it.baseOffersUrl)
                    .forEach { url -> assertTrue(url, url.startsWith("http://127.0.0.1:8099/")) }
            }
        } finally {
            if (before == null) System.clearProperty(Endpoint.BACKEND_PROPERTY) else System.setProperty(Endpoint.BACKEND_PROPERTY, before)
        }
    }
}
