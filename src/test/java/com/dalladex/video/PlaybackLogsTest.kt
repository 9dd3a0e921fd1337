/*
 * One playback goes through three phases. First the server is taken down and playback paused; once
 * the server's count of unanswered requests stops changing, the network returns through the
 * connectivity shadow, the pending StreamLog job is run by hand, and the kept position log must
 * arrive marked offline at the paused position. Second, another session is started for the account
 * and playback resumed, and the test waits up to 90 s for the concurrent-session dialog and checks
 * the duration log that got the block. Third, the account's sessions are ended and a resume from
 * the detail screen must bring the sign-in dialog.
 */
package com.dalladex.video

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.dalladex.R
import com.dalladex.session.ApiCallRetryJobService
import com.dalladex.testing.AppRun
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import com.dalladex.video.PlayRun.durationLogs
import com.dalladex.video.PlayRun.find
import com.dalladex.video.PlayRun.openFrom
import com.dalladex.video.PlayRun.pass
import com.dalladex.video.PlayRun.playing
import com.dalladex.video.PlayRun.positionLogs
import com.dalladex.video.PlayRun.tapPlay
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

/**
 * The playback logs of a subscriber's concert: the position log the pause sends while the back end is out of reach is
 * persisted and sent by the retry job once the network is back (the app's network callback schedules it); when the
 * account starts playing in another session, the next duration log is answered with a block and playback stops with
 * the concurrent-session message; once the account's tokens are revoked, the next play stops with the sign-in message.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackLogsTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * Only a view with this id that has a click listener matches; the !! fails the test when there
     * is none.
     */
    private fun playPauseButton(main: View) = find(main) { it.id == R.id.playPauseButton && it.hasOnClickListeners() }!!

    @Test
    fun logsOutlastAnOutageAndASecondSessionStopsPlayback() {
        server.trustStubCertificate()
        server.admin("{\"create_account\": {\"email\": \"logs@example.org\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"logs@example.org\"}}")
        server.admin("{\"catalogue\": {}}")
        val main = AppRun.start()
        SignIn.fromAccountTab(main, "logs@example.org", "secret-pass1")
        val detail = openFrom(main, R.id.navigation_concerts, "Mozart: Violin Concerto No. 5")
        tapPlay(detail)
        val player = playing(server.baseUrl().replace("http:", "https:") + "media/work/5002-1/")
        pass { positionLogs(server).any { it.getString("product_id") == "5002-1" } }

        server.admin("{\"down\": true}")
        // received holds the log count from before the outage, so the check below can show that
        // nothing arrived while the server was down.
        val received = positionLogs(server).size
        playPauseButton(main.window.decorView).performClick()
        var tries = -1
        var still = 0 // the send (and the client's one retry) went unanswered: the log is persisted
        pass {
            val n = JSONObject(server.admin("{\"unanswered\": true}")).getInt("unanswered")
            // still grows only while the count is non-zero and unchanged from the previous poll:
            // with counts -1, 2, 2 and so on it reaches 25 on the 26th poll.
            still = if (n > 0 && n == tries) still + 1 else 0
            tries = n
            !player.isPlaying && still >= 25
        }
        // The position is in whole seconds, truncated (61,999 ms gives 61), matching the log's
        // unit.
        val pausedAt = player.currentPosition / 1000
        server.admin("{\"down\": false}")
        assertEquals(received, positionLogs(server).size)

        val connectivity = shadowOf(AppRun.app.getSystemService(ConnectivityManager::class.java))
        // Every registered callback is told a fresh network is available; the app's callback is
        // the one that schedules the retry job.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // single fails unless exactly one pending job carries the StreamLog id.
        val job = AppRun.app.getSystemService(JobScheduler::class.java).allPendingJobs
            .single { it.id == ApiCallRetryJobService.JobType.StreamLog.jobId }
        // The job runs by building the service and calling onStartJob directly, with parameters
        // carrying the pending job's id and extras.
        Robolectric.buildService(ApiCallRetryJobService::class.java).create().get()
            .onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        // sent as kept: marked offline
        pass { positionLogs(server).drop(received).any { it.getString("product_id") == "5002-1" && it.getLong("position") == pausedAt && it.getBoolean("offline") } }

        server.admin("{\"play_elsewhere\": \"logs@example.org\"}")
        playPauseButton(main.window.decorView).performClick()
        var message: CharSequence? = null
        // Playback must be running again before the wait starts, so the 90 s cover a full minute
        // of play.
        pass { player.isPlaying }
        // the first duration log is sent after a minute of playback
        PlayRun.passFor(90) {
            message = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.dialogMessage)?.text
            message != null
        }
        assertEquals(main.getRailsString(R.string.DCH_error_concurrent_session), message.toString())
        pass { DchMediaSessionService.player?.isPlaying != true }
        // the heartbeat that got the block is this playback's duration log: a minute played, at the player's position
        val heartbeat = durationLogs(server).single()
        assertEquals(listOf("5002-1", 60L, "concert", "5002"), listOf(heartbeat.getString("product_id"), heartbeat.getLong("duration"),
            heartbeat.getJSONObject("context").getString("type"), heartbeat.getJSONObject("context").getString("id")))
        // The heartbeat comes after a minute of resumed play, so its position lies past the pause
        // point.
        assertTrue(heartbeat.getLong("position") > pausedAt)

        // the account's sessions end on the web site: the next play's stream fetch is refused (a revoked token) and
        // playback stops with the sign-in message
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogConfirmButton).performClick()
        server.admin("{\"sign_out_everywhere\": \"logs@example.org\"}")
        val resume = detail.requireView().findViewById<View>(R.id.detailsResumeButton) // the concert was played: resume it
        pass { resume.isShown }
        resume.performClick()
        pass { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.dialogMessage)?.text.toString() == main.getRailsString(R.string.DCH_login_error) }
        // A null player passes as well as a stopped one.
        assertTrue(DchMediaSessionService.player?.isPlaying != true)
    }
}
