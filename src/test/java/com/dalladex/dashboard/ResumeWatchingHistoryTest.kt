/*
 * Builds a real DefaultPlaybackHistoryRepo over the prepopulated catalogue database, two in-memory
 * Room stores for this device's position logs and local history, and a remote source whose answer
 * is read from the remote field. Each test stores a device entry with watchedHere, then takes the
 * repo's first emission through load and checks which item, work index and positions it resumes
 * at. The remote field starts as a failed load, so a test that never sets it sees the back end as
 * unreachable. A test that wants a back-end entry must set remote before calling load.
 */
package com.dalladex.dashboard

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.log.playbacklogging.HistoryContext
import com.dalladex.api.log.playbacklogging.HistoryResponse
import com.dalladex.api.log.playbacklogging.Item
import com.dalladex.base.UserPreferences
import com.dalladex.db.DCHDatabaseV2
import com.dalladex.db.DefaultConcertManager
import com.dalladex.db.DefaultFilmManager
import com.dalladex.db.DefaultInterviewManager
import com.dalladex.db.DefaultPlaylistManager
import com.dalladex.db.DefaultWorkManager
import com.dalladex.db.FeaturedContentManager
import com.dalladex.db.PrePopulatedOpenHelperV2
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.session.playbacklogging.DefaultPersistedPositionLogDataSource
import com.dalladex.session.playbacklogging.LocalPlaybackHistoryDatabase
import com.dalladex.session.playbacklogging.PlaybackLogContext
import com.dalladex.session.playbacklogging.PlaybackLogContextType
import com.dalladex.session.playbacklogging.PositionLog
import com.dalladex.session.playbacklogging.PositionLogDatabase
import com.dalladex.session.playbacklogging.Seconds
import com.dalladex.session.resumeplayback.DefaultPlaybackHistoryRepo
import com.dalladex.session.resumeplayback.RemotePlaybackHistoryDataSource
import com.dalladex.util.DCHDateTimeFormat
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.TimeZone

/** Which playback history entry the resume row offers: the back end's, or this device's (kept in Room) when it is newer or the back end is out of reach. */
@RunWith(RobolectricTestRunner::class)
class ResumeWatchingHistoryTest {

    /** The session's side is not under test: an interface whose calls answer false, 0 or null (the client country "DE"). */
    private inline fun <reified T> session(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when {
            // Any other method gets a default chosen by its return type. Primitive boolean and int
            // returns need a non-null value, because a proxy returning null for a primitive return
            // type throws on unboxing.
            m.name == "getClientCountry" -> "DE"
            m.returnType == java.lang.Boolean.TYPE -> false
            m.returnType == Integer.TYPE -> 0
            else -> null
        }
    } as T

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("history-test", Context.MODE_PRIVATE)
    /**
     * The repo resolves the concert id "5002" and the product ids "5002-1" and "5002-2" against
     * this catalogue when it turns a log entry into a resume entry.
     */
    private val database = DCHDatabaseV2(PrePopulatedOpenHelperV2(app, Language.English, Endpoint.TEST, prefs,
        DCHDateTimeFormat(Language.English, TimeZone.getTimeZone("UTC"))))
    private val geo = GeoBlockingHelper(session())
    private val userPreferences = UserPreferences(prefs, Gson())
    /**
     * These are two separate in-memory databases that last only as long as this test instance.
     * Main-thread queries are allowed because runBlocking and the Unconfined dispatcher run the
     * DAO calls on the test thread.
     */
    private val local = DefaultPersistedPositionLogDataSource(
        Room.inMemoryDatabaseBuilder(app, PositionLogDatabase::class.java).allowMainThreadQueries().build().positionLogDao(),
        Room.inMemoryDatabaseBuilder(app, LocalPlaybackHistoryDatabase::class.java).allowMainThreadQueries().build().localPlaybackHistoryDao())
    /**
     * Every test starts with this failure, which the repo meets as a back end out of reach. Only
     * the third test replaces it, with a one-item history.
     */
    private var remote: Result<HistoryResponse?> = Result.failure(IOException("no connection"))
    private val repo = DefaultPlaybackHistoryRepo(
        object : RemotePlaybackHistoryDataSource(session(), null, session()) {
            // The field is read on each call, so changing it between two loads changes what the
            // repo sees.
            override suspend fun load() = remote
        },
        local, DefaultConcertManager(database, session(), geo, userPreferences, FeaturedContentManager(database)),
        DefaultWorkManager(database, geo, userPreferences, session()), DefaultFilmManager(database, geo),
        DefaultInterviewManager(database, geo, userPreferences, session()), DefaultPlaylistManager(database, geo), Dispatchers.Unconfined)

    /**
     * Epoch seconds shared by device entries (now - 60) and back-end items (now - 3600). The
     * device entry is therefore always the newer one, by 3540 s.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * Only the first emission is taken. A null emission and a failed Result both come out as null,
     * and the watched-to-the-end assertion relies on that.
     */
    private fun load(compareTimestamps: Boolean) = runBlocking { repo.load(compareTimestamps).first()?.getOrNull() }

    /** This device played the second work of the Mozart concert (1800 s + 2700 s) up to [position] a minute ago. */
    private fun watchedHere(position: Long) = runBlocking {
        // The log holds a work id plus a concert context, so the repo has to map "5002-2" back to
        // concert 5002 and to that work's place in it.
        local.storeLogForLocalPlaybackHistory(PositionLog(Seconds(now - 60), Seconds(position), "5002-2", null, false,
            PlaybackLogContext(PlaybackLogContextType.CONCERT, "5002")))
    }

    @Test
    fun outOfReachOfTheBackEndTheDevicesEntryResumesUnlessItWasWatchedToTheEnd() {
        watchedHere(600)
        val resume = load(false)!!
        // The 600 s into the second work map to index 1 and 600 s within the item. Within the
        // concert they give 1800 + 600 = 2400 s, because the first work's 1800 s come before it.
        assertEquals(listOf("5002", 1, Seconds(600), Seconds(1800 + 600)),
            listOf(resume.item.id, resume.startAtIndex, resume.watchedPositionInItem, resume.watchedPositionWithinContext))

        // One second short of the work's 2700 s already counts as watched to the end. No entry
        // comes back, so the row has nothing to resume.
        watchedHere(2699)
        assertNull(load(false))
    }

    @Test
    fun aWorkBlockedInTheCountryDoesNotDecideWhetherTheDevicesEntryWasWatchedToTheEnd() {
        // Marks the concert's first work as blocked in "DE", the country the proxy answers. The
        // entry 2000 s into the second work must still resume as concert 5002.
        database.daoSession.workDao.run { update(load("5002-1").apply { blockedCountryCodes = listOf("DE") }) }
        watchedHere(2000)
        assertEquals("5002", load(false)?.item?.id)
    }

    @Test
    fun theBackEndsEntryWinsUnlessTheDevicesIsNewerAndTimestampsAreCompared() {
        // One back-end item, an hour old: work 5001-1 at 300 s, filed under concert 5001.
        remote = Result.success(HistoryResponse(listOf(Item("work", "5001-1", now - 3600, now - 3600, 300, HistoryContext("concert", "5001")))))
        watchedHere(600)

        // Without comparing timestamps, the back end's entry is taken even though the device's
        // entry, a minute old, is newer. With comparison, the newer device entry wins.
        assertEquals("5001", load(false)!!.item.id)
        assertEquals("5002", load(true)!!.item.id)
    }
}
