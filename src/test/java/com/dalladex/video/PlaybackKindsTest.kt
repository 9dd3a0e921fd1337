/*
 * A single app run plays each kind of item in turn, each started from a detail screen and checked
 * by its stream URL prefix under the stub's https media path. Before start, the server gets the
 * account, its access and a live concert dated around the current time. Back leaves the
 * full-screen player before each next item. Position logs are polled in the server state between
 * items. The live concert's duration log is awaited for up to 90 seconds, because it only comes
 * after a minute of playback.
 */
package com.dalladex.video

import android.app.NotificationManager
import android.view.View
import com.dalladex.R
import com.dalladex.testing.AppRun
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import com.dalladex.video.PlayRun.durationLogs
import com.dalladex.video.PlayRun.openFrom
import com.dalladex.video.PlayRun.pass
import com.dalladex.video.PlayRun.playing
import com.dalladex.video.PlayRun.positionLogs
import com.dalladex.video.PlayRun.tapPlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A subscriber plays each kind from its detail screen, leaving the full-screen player between them: a concert's work
 * from a cue point (the player starts at the cue's time), the live concert on air, a film, an interview and the film's
 * trailer. Each stream comes from the stub, the media session posts its notification and the back end receives the
 * position log of each item played, and the live concert's duration log after a minute of it.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackKindsTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun eachKindPlaysItsStream() {
        server.trustStubCertificate()
        server.admin("{\"create_account\": {\"email\": \"kinds@example.org\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"kinds@example.org\"}}")
        // Unix seconds from the JVM clock; relative to it, the live concert begins 60 s ago, ends
        // in 7200 s, was published 3600 s ago and its stream started 900 s ago.
        val now = System.currentTimeMillis() / 1000
        // The live concert went on air a minute ago (a newer catalogue: the start's update fetches it).
        server.admin("{\"catalogue\": {\"concerts\": {\"5003\": {\"date\": {\"begin\": ${now - 60}, \"end\": ${now + 7200}, " +
            "\"published\": ${now - 3600}, \"stream_starts\": ${now - 900}}}}}}")
        val main = AppRun.start()
        SignIn.fromAccountTab(main, "kinds@example.org", "secret-pass1")
        // Streams are expected over https on the same host and port as baseUrl.
        val media = server.baseUrl().replace("http:", "https:") + "media/"

        val concert = openFrom(main, R.id.navigation_concerts, "Brahms: Symphony No. 4").requireView()
        pass { concert.findViewById<View>(R.id.detailsWorkCuePointsButton)?.isShown == true } // the works list fills in
        concert.findViewById<View>(R.id.detailsWorkCuePointsButton).performClick()
        AppRun.click(concert, "II. Andante moderato")
        // currentPosition is in milliseconds: 760,000 ms is the 760 s that the position log must
        // also show at the end.
        assertTrue(playing(media + "work/5001-1/").currentPosition >= 760_000)
        // The app's NotificationManager is read through its shadow; any posted notification
        // passes.
        assertTrue(shadowOf(AppRun.app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty())
        // each item's position log goes out before the next starts (the logger reads only the item playing at the time)
        pass { positionLogs(server).any { it.getString("product_id") == "5001-1" } }

        main.onBackPressedDispatcher.onBackPressed()
        tapPlay(openFrom(main, R.id.navigation_concerts, "Live: Brahms Violin Concerto"))
        playing(media + "concert/5003/")
        // a minute into the live concert its duration log goes out, with no position (-1: a live stream has none)
        PlayRun.passFor(90) { durationLogs(server).isNotEmpty() }
        // single fails if a second duration log has already arrived, so exactly one minute's
        // heartbeat is expected.
        val live = durationLogs(server).single()
        // The expected values are product 5003, position -1, duration 60, and a context of type
        // concert with id 5003.
        assertEquals(listOf("5003", -1L, 60L, "concert", "5003"), listOf(live.getString("product_id"), live.getLong("position"),
            live.getLong("duration"), live.getJSONObject("context").getString("type"), live.getJSONObject("context").getString("id")))

        // Each triple is a tab, a card title and the expected media path; each pass backs out of
        // the previous player first.
        for ((tab, title, url) in listOf(
            Triple(R.id.navigation_films, "The Orchestra at Work", "film/6001/"),
            Triple(R.id.navigation_interviews, "Ada Brenner on Brahms", "interview/7002/"))) {
            main.onBackPressedDispatcher.onBackPressed()
            tapPlay(openFrom(main, tab, title))
            playing(media + url)
            // The logged product id must be the last path segment: "film/6001/" ends with
            // "/6001/".
            pass { positionLogs(server).any { url.endsWith("/" + it.getString("product_id") + "/") } }
        }
        main.onBackPressedDispatcher.onBackPressed()
        // The trailer starts from the preview button, not the play button, and no log is awaited
        // for it.
        openFrom(main, R.id.navigation_films, "The Orchestra at Work").requireView().findViewById<View>(R.id.detailsPreviewButton).performClick()
        playing(media + "trailer/6001/")

        // The first 5001-1 log is the one from the cue point, so its position in seconds is at
        // least 760.
        assertTrue(positionLogs(server).first { it.getString("product_id") == "5001-1" }.getLong("position") >= 760)
    }
}
