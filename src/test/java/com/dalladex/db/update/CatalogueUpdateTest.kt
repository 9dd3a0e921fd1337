/*
 * Wires the data layer by hand and checks that the catalogue update writes what the stub's concert
 * API serves. The pieces are a database opened from the prepopulated snapshot, an API client for
 * the test endpoint, an updater, and a reader built from the concert, film, playlist, work and
 * interview managers. Session-side dependencies are dynamic proxies that answer defaults. The
 * updater runs on the trampoline scheduler, so update() returns only after the rows are written.
 * Each test runs one or two updates, sometimes changing the stub or the database in between, and
 * reads the result back through the readers or the DAOs.
 */
package com.dalladex.db.update

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.concert.ConcertApiService
import com.dalladex.api.concert.responses.ManifestResponseLinkType
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.base.UserPreferences
import com.dalladex.db.DCHContentReader
import com.dalladex.db.DCHDatabaseV2
import com.dalladex.db.DefaultConcertManager
import com.dalladex.db.DefaultFilmManager
import com.dalladex.db.DefaultInterviewManager
import com.dalladex.db.DefaultPlaylistManager
import com.dalladex.db.DefaultWorkManager
import com.dalladex.db.FeaturedContentManager
import com.dalladex.db.FilterManager
import com.dalladex.db.PrePopulatedOpenHelperV2
import com.dalladex.db.TextEntity
import com.dalladex.db.TextManager
import com.dalladex.model.item.DCHItem
import com.dalladex.offline.FileDownloader
import com.dalladex.offline.OfflineContentManager
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.session.SessionManager
import com.dalladex.testing.StubServer
import com.dalladex.util.DCHDateTimeFormat
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.Date
import java.util.TimeZone

/** The catalogue update writes what the concert API (the stub back end) serves; the readers read it back. */
@RunWith(RobolectricTestRunner::class)
class CatalogueUpdateTest {
    companion object {
        /**
         * One stub server for all tests of the class, started around the whole class.
         */
        @JvmField
        @ClassRule
        val server = StubServer()
    }

    /** The session's side is not under test: an interface whose calls answer false, 0 or null (the client country "DE"). */
    private inline fun <reified T> session(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when {
            // Matched by method name before the return-type cases, so the client country is always
            // "DE".
            m.name == "getClientCountry" -> "DE"
            // A proxy that returns null for a primitive return type throws NullPointerException
            // when the value is unboxed, so each primitive type used gets a zero value here.
            m.returnType == java.lang.Boolean.TYPE -> false
            m.returnType == Integer.TYPE -> 0
            m.returnType == java.lang.Long.TYPE -> 0L
            else -> null
        }
    } as T

    /**
     * Robolectric's application, used as the context for the database, the preferences and the
     * offline store.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One preferences file shared by the open helper, the timestamp handler, the user preferences
     * and the offline manager.
     */
    private val prefs = app.getSharedPreferences("catalogue-test", Context.MODE_PRIVATE)
    /**
     * UTC keeps formatted dates the same on any host time zone.
     */
    private val format = DCHDateTimeFormat(Language.English, TimeZone.getTimeZone("UTC"))
    /**
     * The helper opens the database from the snapshot, so concert 5001 can be read before any
     * update.
     */
    private val database = DCHDatabaseV2(PrePopulatedOpenHelperV2(app, Language.English, Endpoint.TEST, prefs, format))
    private val api = ConcertApiService(Language.English, Endpoint.TEST, OkHttpClientFactory(), Gson())
    /**
     * One proxy instance serves every component that takes a DCHSessionV2.
     */
    private val sessionV2 = session<DCHSessionV2>()
    private val geo = GeoBlockingHelper(session<SessionManager>())
    private val userPreferences = UserPreferences(prefs, Gson())
    /**
     * DatabaseUpdateManager takes an offline manager, so one is built here even though downloads
     * play no part.
     */
    private val offline = OfflineContentManager(app, prefs, FileDownloader(app, sessionV2), sessionV2, session<SessionManager>(), session<AccessStatusDataSource>(), Gson())
    /**
     * Schedulers.trampoline runs the scheduled work on the calling thread, so blockingGet returns
     * only after the writes are done.
     */
    private val updater = DatabaseUpdater(ManifestUpdateTimestampHandler(api, prefs), DatabaseUpdateManager(database, offline), api,
        Schedulers.trampoline(), database, format, Language.English, session<AccessStatusDataSource>())
    /**
     * The same featured manager goes to the concert manager, the reader and FilterManager.
     */
    private val featured = FeaturedContentManager(database)
    private val reader = DCHContentReader(DefaultConcertManager(database, sessionV2, geo, userPreferences, featured), DefaultFilmManager(database, geo),
        DefaultPlaylistManager(database, geo), DefaultWorkManager(database, geo, userPreferences, sessionV2),
        DefaultInterviewManager(database, geo, userPreferences, sessionV2), featured, format, geo)

    /** What the update job does once the manifest shows changes (every endpoint here). */
    private fun update() {
        // Every manifest link type is listed, so no endpoint is skipped.
        val endpoints = ManifestResponseLinkType.entries.map { ManifestUpdateTimestampHandler.EndpointUpdateStatus(it, 0, 1) }
        // The manifest is fetched from the stub first; both calls block until done.
        updater.updateCompleteFromManifest(endpoints, api.manifest.blockingGet(), "test").blockingGet()
    }

    /**
     * blockingGet throws if the reader emits no item, so a missing concert fails the test here.
     */
    private fun concertTitle(id: String) = (reader.getContentDetailItem(DCHItem.ItemType.ArchiveConcert, id).blockingGet() as DCHItem).title

    @Test
    fun theUpdateWritesTheCatalogueThatTheReadersShow() {
        // Read before any update, so this comes from the snapshot.
        assertEquals("Brahms: Symphony No. 4", concertTitle("5001")) // from the snapshot in assets/database
        update()

        // Still the same after the update, so the stub serves the same title for 5001.
        assertEquals("Brahms: Symphony No. 4", concertTitle("5001"))
        // The periods stream is collected into a list and sorted, so the row order does not
        // matter.
        assertEquals(listOf("Classical", "Romantic"), FilterManager(database, geo, featured).observePeriods().toList().blockingGet().map { it.name }.sorted())
        assertTrue(TextManager(database).getByKey("imprint_full").blockingGet().content.contains("imprint"))
    }

    @Test
    fun aNewerCatalogueReplacesTheStaleRows() {
        update()
        // Only concert 5002's title is overridden; the second update must overwrite the row the
        // first one wrote.
        server.admin("""{"catalogue": {"concerts": {"5002": {"title": "Mozart: Violin Concerto No. 5 (new edition)"}}}}""")

        update()

        assertEquals("Mozart: Violin Concerto No. 5 (new edition)", concertTitle("5002"))
    }

    @Test
    fun aTextThatTheListNoLongerHoldsIsRemoved() {
        update()
        // Inserted after the first update, so it is a row the stub's text list does not hold.
        database.daoSession.textDao.insert(TextEntity("withdrawn_notice", "Withdrawn notice", Date(1_600_000_000_000)))

        update()

        // load returns null once the second update has deleted the row.
        assertNull(database.daoSession.textDao.load("withdrawn_notice"))
    }
}
