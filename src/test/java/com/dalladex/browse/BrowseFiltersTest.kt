/*
 * Builds a FilterManager over the prepopulated database that a fresh install opens. It gets a
 * GeoBlockingHelper fed by a proxy session manager and a FeaturedContentManager on the same
 * database. Filters come back as RxJava Flowables of BrowseItems. counts() collects one into a map
 * from name to count, so a test compares a whole filter list with its counts at once; if a name
 * occurred twice, associate would keep only its last count.
 */
package com.dalladex.browse

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.db.DCHDatabaseV2
import com.dalladex.db.FeaturedContentManager
import com.dalladex.db.FilterManager
import com.dalladex.db.PrePopulatedOpenHelperV2
import com.dalladex.model.common.ArtistListType
import com.dalladex.model.item.BrowseItem
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.session.SessionManager
import com.dalladex.util.DCHDateTimeFormat
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.TimeZone

/** The browse filters over the catalogue a fresh install holds (the snapshot of the stub catalogue). */
@RunWith(RobolectricTestRunner::class)
class BrowseFiltersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The date format is fixed to English and UTC, so nothing read here depends on the machine's
     * time zone.
     */
    private val database = DCHDatabaseV2(PrePopulatedOpenHelperV2(app, Language.English, Endpoint.TEST,
        app.getSharedPreferences("browse-test", Context.MODE_PRIVATE), DCHDateTimeFormat(Language.English, TimeZone.getTimeZone("UTC"))))

    /** A viewer in Germany; the session's other calls are not under test. */
    private val sessionManager = Proxy.newProxyInstance(SessionManager::class.java.classLoader, arrayOf(SessionManager::class.java)) { _, m, _ ->
        if (m.name == "getClientCountry") "DE" else if (m.returnType == java.lang.Boolean.TYPE) false else null
    } as SessionManager
    /**
     * The proxy answers getClientCountry with DE, any call returning a boolean with false, and
     * every other call with null.
     */
    private val filters = FilterManager(database, GeoBlockingHelper(sessionManager), FeaturedContentManager(database))

    /**
     * The receiver is nullable to match the filter methods' results. !! makes a null Flowable fail
     * the test.
     */
    private fun Flowable<out BrowseItem>?.counts() = this!!.toList().blockingGet().associate { it.name to it.count }

    @Test
    fun eachBrowseTypeOffersItsOwnCategoriesAndSeasonsWithTheirCounts() {
        // Concert categories count archive concerts only (the live concert is in "Concertos" too).
        assertEquals(mapOf("Symphonies" to 1L, "Concertos" to 1L), filters.observeCategories(BrowseType.ConcertsVod).counts())
        assertEquals(mapOf("Documentaries" to 2L), filters.observeCategories(BrowseType.FilmsArchive).counts())
        assertEquals(mapOf("Artist talks" to 2L), filters.observeCategories(BrowseType.Interviews).counts())
        // Concert seasons count every concert of the season; interview seasons go by the interview's concert.
        assertEquals(mapOf("2024/2025" to 1L, "2025/2026" to 2L), filters.observeSeasons(BrowseType.ConcertsVod).counts())
        assertEquals(mapOf("2024/2025" to 1L, "2025/2026" to 1L), filters.observeSeasons(BrowseType.Interviews).counts())
    }

    @Test
    fun anArtistFilterListsTheArtistsOfItsRole() {
        // The names are sorted, so the order the filter emits them in is not under test.
        fun names(type: ArtistListType) = filters.getArtistsFilterForListType(type).toList().blockingGet().map { it.name }.sorted()
        assertEquals(listOf("Johannes Brahms", "Wolfgang Amadeus Mozart"), names(ArtistListType.Composers))
        assertEquals(listOf("Mira Sato"), names(ArtistListType.Soloists))
        // One artist can appear under more than one role: a name from the composers list is also
        // among the film participants.
        assertEquals(listOf("Ada Brenner", "House Orchestra", "Johannes Brahms"), names(ArtistListType.FilmParticipants))
    }
}
