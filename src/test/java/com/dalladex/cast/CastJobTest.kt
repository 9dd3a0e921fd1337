/*
 * Plays on a fake cast receiver built from Mockito mocks. CastContext.getSharedInstance is stubbed
 * statically inside the use block, so the app's cast code finds a connected session whose
 * RemoteMediaClient records each load. The fields loads, loadedAt and sessionEnded hold the
 * receiver's shared state. The client's answers are computed from the last load and the time since
 * it, and ending the session turns currentCastSession to null. The test grants the account access,
 * makes concert 5003 live on the stub server, and drives the heartbeat service by hand, because
 * Robolectric only records the services that are started.
 */
package com.dalladex.cast

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.dalladex.R
import com.dalladex.session.ChromeCastHeartbeatService
import com.dalladex.testing.AppRun
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import com.dalladex.video.PlayRun.openFrom
import com.dalladex.video.PlayRun.pass
import com.dalladex.video.PlayRun.tapPlay
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.isNull
import org.mockito.Mockito.RETURNS_DEEP_STUBS
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A subscriber with a cast session (the receiver device is Mockito's: it plays what the app loads last) plays a
 * concert: the app loads the stream the back end gives for local playback on the receiver and queues the next work;
 * the cast heartbeat sends the receiver's position and duration logs to the back end. The live concert cast next ends
 * on the back end: the live-ended check stops the cast and the heartbeat.
 */
@RunWith(RobolectricTestRunner::class)
class CastJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    private val loads = mutableListOf<MediaLoadRequestData>()
    private var loadedAt = 0L
    private var sessionEnded = false

    /** The device's clock runs a second a step (the cast heartbeat's beat). */
    private fun seconds(max: Int, condition: () -> Boolean) {
        for (i in 0 until max) {
            if (condition()) return
            // Idling the main looper for one second moves Robolectric's clock. The short real
            // sleep lets work on other threads, such as requests to the stub, catch up before the
            // next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(30)
        }
        // After max steps the condition is asserted once more, so a timeout fails the test instead
        // of passing silently.
        assertTrue(condition())
    }

    private fun logs(kind: String): List<JSONObject> {
        // The server's logs hold entries either singly or as arrays of batched entries. Both forms
        // are flattened into one list of objects.
        val all = JSONObject(server.state()).getJSONObject("logs").getJSONArray(kind)
        return (0 until all.length()).flatMap { i ->
            (all.get(i) as? JSONArray)?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } } ?: listOf(all.getJSONObject(i))
        }
    }

    /**
     * Robolectric's nextStartedService removes each intent as it is read. Each call therefore
     * returns only the heartbeat starts made since the previous call, which lets single() below
     * and last() further down pick the right intent.
     */
    private fun heartbeatIntents(): List<Intent> = generateSequence { shadowOf(AppRun.app).nextStartedService }
        .filter { it.component?.className == ChromeCastHeartbeatService::class.java.name }.toList()

    @Test
    fun playGoesToTheReceiverWithLogsUntilTheLiveConcertEnds() {
        server.trustStubCertificate()
        server.admin("{\"create_account\": {\"email\": \"cast@example.org\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"cast@example.org\"}}")
        // now is in whole seconds from the real clock. The concert began 60 s ago, was published
        // 3600 s ago, started streaming 900 s ago and ends 7200 s from now, so the back end sees
        // it as live.
        val now = System.currentTimeMillis() / 1000
        server.admin("{\"catalogue\": {\"concerts\": {\"5003\": {\"date\": {\"begin\": ${now - 60}, \"end\": ${now + 7200}, " +
            "\"published\": ${now - 3600}, \"stream_starts\": ${now - 900}}}}}}")

        val client = mock(RemoteMediaClient::class.java, RETURNS_DEEP_STUBS)
        // Each load is stored with the uptime at which it happened, so the reported position can
        // grow with Robolectric's clock.
        doAnswer { loads += it.getArgument<MediaLoadRequestData>(0); loadedAt = SystemClock.uptimeMillis(); null }
            .`when`(client).load(any(MediaLoadRequestData::class.java))
        `when`(client.mediaInfo).thenAnswer { loads.lastOrNull()?.mediaInfo }
        `when`(client.isPlaying).thenAnswer { loads.isNotEmpty() }
        // isLiveStream follows the stream type the app put into the last load.
        `when`(client.isLiveStream).thenAnswer { loads.last().mediaInfo!!.streamType == MediaInfo.STREAM_TYPE_LIVE }
        // For example, after ten one-second steps the position is about 10000 ms past the load's
        // currentTime.
        `when`(client.approximateStreamPosition).thenAnswer { loads.last().currentTime + SystemClock.uptimeMillis() - loadedAt }
        // The duration is fixed at 1,800,000 ms, that is 30 minutes.
        `when`(client.streamDuration).thenReturn(1_800_000L)
        val session = mock(CastSession::class.java)
        `when`(session.isConnected).thenReturn(true)
        `when`(session.remoteMediaClient).thenReturn(client)
        val sessions = mock(SessionManager::class.java)
        // Once endCurrentSession(true) runs, there is no current session. This is how the test
        // sees the app stop the cast.
        `when`(sessions.currentCastSession).thenAnswer { session.takeUnless { sessionEnded } }
        doAnswer { sessionEnded = true; null }.`when`(sessions).endCurrentSession(true)
        val castContext = mock(CastContext::class.java)
        `when`(castContext.sessionManager).thenReturn(sessions)

        // The static stub only holds inside use, so the app has to be started and driven within
        // this block.
        mockStatic(CastContext::class.java).use { cast ->
            cast.`when`<CastContext> { CastContext.getSharedInstance() }.thenReturn(castContext)
            val main = AppRun.start()
            SignIn.fromAccountTab(main, "cast@example.org", "secret-pass1")
            // Media URLs are expected at the stub's host, under media/, over https.
            val media = server.baseUrl().replace("http:", "https:") + "media/"

            tapPlay(openFrom(main, R.id.navigation_concerts, "Mozart: Violin Concerto No. 5"))
            pass { loads.isNotEmpty() }
            // single() shows that only the first work has been loaded. The second work is appended
            // to the queue instead.
            assertEquals(media + "work/5002-1/medium_one.wav", loads.single().mediaInfo!!.contentId)
            val queued = ArgumentCaptor.forClass(MediaQueueItem::class.java)
            // pass retries until the app has called queueAppendItem with null custom data, and
            // captures the queued item.
            pass { runCatching { verify(client).queueAppendItem(queued.capture(), isNull()) }.isSuccess }
            assertEquals(media + "work/5002-2/medium_one.mp4", queued.value.media!!.contentId)

            // The heartbeat intent the app started is delivered to a service that Robolectric
            // builds here. single() shows that the app started the service exactly once by this
            // point.
            val heartbeat = Robolectric.buildService(ChromeCastHeartbeatService::class.java, heartbeatIntents().single())
                .create().startCommand(0, 1)
            // Allows up to 90 simulated seconds for the first work's duration log to reach the
            // server.
            seconds(90) { logs("duration").any { it.getString("product_id") == "5002-1" } }
            assertTrue(logs("position").any { it.getString("product_id") == "5002-1" && it.getLong("position") >= 10 })

            main.onBackPressedDispatcher.onBackPressed()
            // Going back and playing the live concert must produce a second load with the live
            // stream type.
            tapPlay(openFrom(main, R.id.navigation_concerts, "Live: Brahms Violin Concerto"))
            pass { loads.size == 2 }
            assertEquals(MediaInfo.STREAM_TYPE_LIVE, loads[1].mediaInfo!!.streamType)
            assertTrue(loads[1].mediaInfo!!.contentId.startsWith(media + "concert/5003/"))

            // The broadcast ends on the back end (by its own clock: the app's is Robolectric's). The user opens the live
            // concert again: its detail screen's live check finds it ended, and its cast stops.
            server.admin("{\"catalogue\": {\"concerts\": {\"5003\": {\"date\": {\"begin\": ${now - 60}, \"end\": ${java.time.Instant.now().epochSecond - 1}, " +
                "\"published\": ${now - 3600}, \"stream_starts\": ${now - 900}}}}}}")
            main.onBackPressedDispatcher.onBackPressed()
            openFrom(main, R.id.navigation_concerts, "Live: Brahms Violin Concerto")
            pass { sessionEnded }
            // The last heartbeat intent, sent once the cast ended, is delivered with a new start
            // id. The service must then stop itself.
            val stop = heartbeatIntents().last()
            heartbeat.get().onStartCommand(stop, 0, 3)
            assertTrue(shadowOf(heartbeat.get()).isStoppedBySelf)
        }
    }
}
