/*
 * Calls the concert API in the order it needs: the manifest first, whose result feeds listConcerts
 * for the VOD list, then getConcert for the first listed concert. Each RxJava single is awaited
 * with blockingGet, against the stub server on the TEST endpoint.
 */
package com.dalladex.api.concert

import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.model.common.ConcertListType
import com.dalladex.testing.StubServer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test

class ConcertApiServiceTest {
    companion object {
        @JvmField
        @ClassRule
        val server = StubServer()
    }

    @Test
    fun theManifestLeadsToTheConcertListAndItsDetails() {
        val service = ConcertApiService(Language.English, Endpoint.TEST, OkHttpClientFactory(), Gson())

        val manifest = service.manifest.blockingGet()
        val concerts = service.listConcerts(manifest, ConcertListType.VOD).blockingGet().concerts()
        val concert = service.getConcert(concerts.first()).blockingGet()

        assertTrue(concerts.isNotEmpty())
        assertEquals(concerts.first().id, concert.id)
        // The !! calls make a missing embedded block or a missing works list fail the test with a
        // NullPointerException.
        assertTrue(concert.embedded!!.works!!.isNotEmpty())
    }
}
