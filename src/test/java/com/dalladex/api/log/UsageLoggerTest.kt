/*
 * Builds a UsageLogger for German on the TEST endpoint and starts a new log for a V1 token, a user
 * and a country. purchaseOpened turns it into a purchase log, which is sent inside runBlocking.
 * The stub server's state dump must then hold the event under the name purchase_start, with the
 * client language taken from Language.German.
 */
package com.dalladex.api.log

import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.log.usage.UsageLogger
import com.dalladex.api.log.usage.purchaseOpened
import com.dalladex.api.session.ApiV1Token
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.session.DeviceInfo
import com.dalladex.testing.StubServer
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test

class UsageLoggerTest {
    companion object {
        @JvmField
        @ClassRule
        val server = StubServer()
    }

    @Test
    fun aUsageLogArrivesAtTheBackEnd() {
        val deviceInfo = DeviceInfo("Vendor", "Model", "uuid-1", "15", "Android 15", "app", "1.0", "google", "", "2026-01-01")
        val logger = UsageLogger(Language.German, Endpoint.TEST, Gson(), OkHttpClientFactory(), deviceInfo)

        val result = runBlocking { purchaseOpened(logger.newLog(ApiV1Token("v1-token"), "u1", "DE"), "detail_screen").send() }

        assertTrue(result.isSuccess)
        val state = server.state()
        // The whole state string is the assertion's message, so a failure shows what the server
        // received. The match depends on the dump's spacing after colons.
        assertTrue(state, state.contains("\"event_name\": \"purchase_start\"") && state.contains("\"client_language\": \"de\""))
    }
}
