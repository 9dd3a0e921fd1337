/*
 * Drives background work through the whole app under Robolectric, with one stub back end shared by
 * both tests. The first test sends each system event and runs the catalogue job it leaves pending.
 * The second queues a favourite while the back end is down and sends it on a later start through
 * the retry job. It then sends each player stop reason in turn, confirms its dialog and checks
 * where the last one leaves the app.
 */
package com.dalladex.session

import android.app.job.JobScheduler
import android.content.Intent
import android.net.Uri
import com.dalladex.account.AccountSteps
import com.dalladex.base.PlayerStoppedLocalBroadcastReceiver
import com.dalladex.base.PlayerStoppedLocalBroadcastReceiver.PlayerStoppedReason
import com.dalladex.testing.AppRun
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The work the app does in the background: catalogue updates after boot, retried calls, the player's stop messages (a
 * lost session's leads back to the concerts).
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * A getter, not a stored value: it asks the current application each time, so it follows
     * whatever application the running test has.
     */
    private val jobs get() = AppRun.app.getSystemService(JobScheduler::class.java)

    @Test
    fun bootAndPackageReplacementScheduleTheCatalogueUpdate() {
        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED)) {
            // Clears the job that the previous action, or anything earlier, left behind; otherwise
            // the wait below would pass at once without this broadcast having scheduled anything.
            jobs.cancelAll()
            // Limited to the app's own package so that the broadcast reaches only the app's
            // receivers.
            AppRun.app.sendBroadcast(Intent(action).setPackage(AppRun.app.packageName))
            AppRun.waitFor { jobs.allPendingJobs.isNotEmpty() }
            // Runs the scheduled job and fails the test if the job asks to be rescheduled.
            AppRun.runCatalogueUpdate()
        }
    }

    @Test
    fun favouriteMadeOfflineReachesTheBackEndAtTheNextStartAndEachPlayerStopShowsItsMessage() {
        server.admin("{\"create_account\": {\"email\": \"fav@example.org\", \"password\": \"secret-pass1\"}}")
        // The first MainActivity is finished so that the later start builds a new one, which is
        // when the queued favourite is expected to go out.
        SignIn.fromAccountTab(AppRun.start(), "fav@example.org", "secret-pass1").requireActivity().finish()
        val detail = AppRun.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalladex.com/en/concert/5002")))
        var add: android.view.View? = null
        AppRun.waitFor {
            add = detail.window.decorView.findViewById<android.view.View>(com.dalladex.R.id.detailsWorkFavoriteButton)?.takeIf { it.visibility == android.view.View.VISIBLE }
            add != null
        }
        server.admin("{\"down\": true}")
        add!!.performClick()
        runFavouriteJob() // the call fails: the favourite stays queued
        server.admin("{\"down\": false}")

        val main = AppRun.start()
        runFavouriteJob()
        // Read from the stub server's own state: the first account's favourites must hold exactly
        // this one id and nothing else.
        AppRun.waitFor { JSONObject(server.state()).getJSONArray("accounts").getJSONObject(0).getJSONArray("favourites").toString() == "[\"5002-1\"]" }

        // Each reason the player stops for has its message; a lost session's message leads back to the concerts.
        AppRun.tap(main.findViewById(com.dalladex.R.id.navigation_search))
        // Moves off the concerts tab first, so the final checks prove that the lost-session
        // message is what brought the user back.
        AppRun.shown(main, com.dalladex.search.SearchFragment::class.java)
        val messages = listOf(
            PlayerStoppedReason.ConcurrentSession to com.dalladex.R.string.DCH_error_concurrent_session,
            PlayerStoppedReason.NoConnection to com.dalladex.R.string.DCH_playback_no_network_message,
            PlayerStoppedReason.VideoNotAvailable to com.dalladex.R.string.DCH_error_video_not_available,
            PlayerStoppedReason.Unknown to com.dalladex.R.string.DCH_error_title,
            PlayerStoppedReason.NoValidSession to com.dalladex.R.string.DCH_login_error,
        )
        for ((reason, message) in messages) {
            PlayerStoppedLocalBroadcastReceiver.sendBroadcast(main, reason)
            var dialog: android.app.Dialog? = null
            AppRun.waitFor {
                // Only a dialog still showing whose visible texts contain this reason's message
                // counts, so dialogs dismissed in earlier rounds are passed over.
                dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && main.getRailsString(message) in AppRun.texts(it.window!!.decorView) }
                dialog != null
            }
            dialog!!.findViewById<android.view.View>(com.dalladex.R.id.dialogConfirmButton).performClick()
        }
        assertSame(AppRun.shown(main, com.dalladex.dashboard.DashboardSectionFragment.ConcertsSection::class.java),
            main.supportFragmentManager.findFragmentById(com.dalladex.R.id.mainContentContainer))
        assertEquals(com.dalladex.R.id.navigation_concerts, main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.dalladex.R.id.bottomNavigation).selectedItemId)
    }

    /**
     * Runs the retry job for favourites, then idles the main looper for about a second (50 rounds
     * of 20 ms), since a failing call leaves nothing visible to wait for.
     */
    private fun runFavouriteJob() {
        AccountSteps.runPendingJob(ApiCallRetryJobService.JobType.Favorite.jobId)
        for (i in 0 until 50) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

}
