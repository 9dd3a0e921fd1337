/*
 * Sets up a subscriber on the stub, starts the app, signs in and plays a concert from the Concerts
 * tab, then checks the full-screen player and the media session's player. The account, its access
 * and the newer catalogue are all set on the server before AppRun.start. The test first waits for
 * any .wav item, then compares the whole URL. Last, it waits until the player is playing and
 * reports a duration of 1,800,000 ms, which is 30 minutes.
 */
package com.dalladex.video

import com.dalladex.testing.AppRun
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import com.dalladex.video.PlayRun.openFromConcerts
import com.dalladex.video.PlayRun.pass
import com.dalladex.video.PlayRun.tapPlay
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in subscriber plays a concert from its detail screen: the full-screen player opens and the stream URL the
 * back end gives for the first work (the stream channel this build can play) is prepared and playing in the media
 * session's player.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun concertPlaysFromItsDetailScreen() {
        server.trustStubCertificate()
        server.admin("{\"create_account\": {\"email\": \"fan@example.org\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"fan@example.org\"}}")
        // The catalogue is newer than the app's snapshot: the start's update fetches every item (stream links of this server).
        server.admin("{\"catalogue\": {}}")
        val main = AppRun.start()
        SignIn.fromAccountTab(main, "fan@example.org", "secret-pass1")

        tapPlay(openFromConcerts(main, "Mozart: Violin Concerto No. 5"))
        AppRun.shown(main, FullscreenPlayerFragment::class.java)
        // Waiting for any .wav item first means the exact comparison below fails with both URLs
        // shown instead of timing out.
        pass { DchMediaSessionService.player?.currentMediaItem?.localConfiguration?.uri.toString().endsWith(".wav") }
        val player = DchMediaSessionService.player!!
        assertEquals(server.baseUrl().replace("http:", "https:") + "media/work/5002-1/medium_one.wav",
            player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The player reports an unknown duration until the media is prepared, so this waits for
        // preparation as well as playback.
        pass { player.isPlaying && player.duration == 1800_000L }
    }
}
