package com.dalladex.session.playbacklogging

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.log.playbacklogging.DefaultPlaybackLogSender
import com.dalladex.api.session.Api2SessionService
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.session.DeviceInfo
import com.dalladex.testing.StubServer
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PositionLogPersistenceTest {
    companion object {
        @JvmField
        @ClassRule
        val server = StubServer()
    }

    @Test
    fun aPositionLogKeptWhileTheServerIsDownIsSentWhenItIsBack() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val positionDb = Room.databaseBuilder(context, PositionLogDatabase::class.java, "position_logs").build()
        val historyDb = Room.databaseBuilder(context, LocalPlaybackHistoryDatabase::class.java, "local_history_logs").build()
        val persisted = DefaultPersistedPositionLogDataSource(positionDb.positionLogDao(), historyDb.localPlaybackHistoryDao())
        val sender = DefaultPlaybackLogSender(Endpoint.TEST, Gson(), OkHttpClientFactory(), true)
        val deviceInfo = DeviceInfo("Vendor", "Model", "uuid-1", "15", "Android 15", "app", "1.0", "google", "", "2026-01-01")
        val token = Api2SessionService(Language.English, Endpoint.TEST, Gson(), OkHttpClientFactory())
            .getToken("client-secret", deviceInfo).blockingGet().accessToken
        val log = PositionLog(Seconds(1_760_000_000), Seconds(120), "5001-1", null, false, PlaybackLogContext(PlaybackLogContextType.CONCERT, "5001"))

        server.admin("""{"down": true}""")
        val whileDown = sender.sendPositionLog(token, Gson().toJson(log))
        if (whileDown.isFailure) persisted.replacePersistedPositionLog(token, log)
        server.admin("""{"down": false}""")
        val (storedToken, storedLog) = persisted.getAccessTokenWithPersistedPositionLog()!!
        sender.sendPositionLog(storedToken, Gson().toJson(storedLog)).onSuccess { persisted.clearPersistedPositionLog() }

        assertTrue(whileDown.isFailure)
        assertEquals(log.copy(offline = true), storedLog)
        assertNull(persisted.getAccessTokenWithPersistedPositionLog())
        val state = server.state()
        assertTrue(state, state.contains("\"product_id\": \"5001-1\"") && state.contains("\"position\": 120"))
    }
}
