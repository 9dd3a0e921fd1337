/*
 * Runs the whole app against the stub server. The test seeds an account and one watched-history
 * record through the server's admin calls, starts the app and signs in. It then moves between the
 * concerts and films sections until the resume row with the Brahms concert shows. Finally it
 * presses the row's resume button and checks that the player reaches the saved position.
 */
package com.dalladex.dashboard

import android.view.View
import com.dalladex.R
import com.dalladex.access.U1
import com.dalladex.testing.AppRun
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import com.dalladex.video.FullscreenPlayerFragment
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** A signed-in user finds what they last watched (the back end's playback history) on the concerts section and resumes it there. */
@RunWith(RobolectricTestRunner::class)
class ResumeWatchingJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun theLastWatchedConcertResumesAtItsPosition() {
        server.admin("""{"create_account": {"email": "viewer@example.org", "password": "secret-pass1"}}""")
        // The record is 300 s into work 5001-1 within concert 5001, the concert the catalogue
        // titles "Brahms: Symphony No. 4".
        server.admin("""{"watched": {"email": "viewer@example.org", "type": "work", "product_id": "5001-1", "position": 300,
            "context": {"type": "concert", "id": "5001"}}}""")
        val main = AppRun.start()
        SignIn.fromAccountTab(main, "viewer@example.org", "secret-pass1")
        AppRun.waitFor { main.accessStatus.accessStatus.value !is U1 } // the signed-in access status, which the resume row reads

        // The section reads the history when it starts (at most every five seconds): the user comes back to it until the row shows.
        val title = main.getString(R.string.DCH_resume_play_title)
        val resumeRow = { AppRun.screen(main).containsAll(listOf(title, "Brahms: Symphony No. 4")) }
        // There are at most four round trips. Each one leaves for the films section and waits
        // until it is shown, so that the next click on concerts starts that section again and it
        // rereads the history.
        for (i in 0 until 4) {
            main.findViewById<View>(R.id.navigation_concerts).performClick()
            if (runCatching { AppRun.waitFor(resumeRow) }.isSuccess) break
            main.findViewById<View>(R.id.navigation_films).performClick()
            AppRun.shown(main, DashboardSectionFragment.FilmsSection::class.java)
        }
        // Fails here if none of the round trips showed the row.
        AppRun.waitFor(resumeRow)
        // The click finds the button by its shown text, which is upper-cased. Locale.ROOT keeps
        // that case mapping the same whatever the device locale.
        val resume = main.getString(R.string.DCH_content_detail_screen_button_resume_playback).uppercase(Locale.ROOT)
        ComposeScreen.click(main.findViewById(R.id.homeResumeWatchingSection), resume)

        AppRun.shown(main, FullscreenPlayerFragment::class.java)
        // The controller counts milliseconds, so the saved 300 s become 300000. The 10 s margin
        // allows for playback that is already under way when the check runs.
        AppRun.waitFor { main.mediaController?.currentPosition in 300_000L..310_000L }
    }
}
