/*
 * Drives the whole app against the stub server, opening detail screens from web links sent as
 * intents and checking the texts they show. screen joins the classic view texts and the Compose
 * texts of the window. onScreen polls those texts while advancing the main looper one frame at a
 * time, and when it gives up it fails listing the missing texts and what was shown. Tests change
 * the server's catalogue or accounts through admin calls before starting the app or opening the
 * screen that reads them.
 */
package com.dalladex.details

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalladex.R
import com.dalladex.account.AccountSteps
import com.dalladex.browse.BrowseAllFragment
import com.dalladex.browse.BrowseDetailFragment
import com.dalladex.iap.IapFragment
import com.dalladex.session.ApiCallRetryJobService
import com.dalladex.testing.AppRun
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The detail screens of the catalogue's items, opened from links as a user does, with the actions each offers. */
@RunWith(RobolectricTestRunner::class)
class DetailJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * A detail screen mixes views and Compose nodes, so both sources are read and joined.
     */
    private fun screen(main: android.app.Activity) = main.window.decorView.let { AppRun.texts(it) + ComposeScreen.texts(it) }

    /** Waits for [wanted] on screen, the clock moving a frame a step so that Compose headers recompose. */
    private fun onScreen(main: android.app.Activity, vararg wanted: String) {
        // Each poll moves the paused looper's clock by 16 ms, one frame at 60 Hz, so frame-driven
        // recomposition can run. The failure message is computed again after the wait has ended.
        runCatching { AppRun.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); screen(main).containsAll(wanted.toList()) } }
            .onFailure { throw AssertionError("${wanted.toList() - screen(main).toSet()} not in ${screen(main)}") }
    }

    @Test
    fun eachItemTypeShowsItsHeaderWorksAndRelatedContent() {
        // The editors file the Brahms symphony under concertos too: a concert with the same artists and category as 5002.
        server.admin("{\"catalogue\": {\"concerts\": {\"5001\": {\"categories\": [\"2001\", \"2002\"]}}}}")
        val main = AppRun.start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.dalladex.com/en/concert/5002")))
        // The title, description, related interview, watch button, the concert's works and the
        // related Brahms concert must all show at the same time.
        onScreen(main, "Mozart: Violin Concerto No. 5", "Mira Sato plays Mozart.", "Mira Sato on Mozart",
            main.getString(R.string.DCH_content_detail_screen_button_watch_concert),
            "Violin Concerto No. 5 in A major, K. 219", "Symphony No. 2 in D major, op. 73", "Brahms: Symphony No. 4")

        main.findViewById<View>(R.id.detailsShareButton).performClick()
        // The share button starts a chooser. The shared intent is the chooser's EXTRA_INTENT, and
        // its text must carry the concert's link.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.dalladex.com/en/concert/5002"))

        AppRun.openLink(main, "https://www.dalladex.com/en/concert/5001")
        AppRun.tapText(main, "Ada Brenner on Brahms") // the concert's related interview
        // Waits until the shown detail screen is for interview 7002 rather than the concert it
        // came from.
        AppRun.waitFor { AppRun.shown(main, DetailFragment::class.java).itemId == "7002" }
        onScreen(main, "Ada Brenner on Brahms", "The conductor on the fourth symphony.")

        // Each link opens in the same activity, and the new screen must show its own header and
        // items.
        AppRun.openLink(main, "https://www.dalladex.com/en/work/5001-1")
        onScreen(main, "Symphony No. 4 in E minor, op. 98", "I. Allegro non troppo", "II. Andante moderato",
            main.getString(R.string.DCH_content_detail_screen_button_watch_work))
        AppRun.openLink(main, "https://www.dalladex.com/en/interview/7001")
        onScreen(main, "Mira Sato on Mozart", "The violinist on K. 219.", "Mozart: Violin Concerto No. 5")
        AppRun.openLink(main, "https://www.dalladex.com/en/playlist/8001")
        onScreen(main, "Brahms Essentials", "Brahms from the archive.", main.getString(R.string.DCH_content_detail_screen_button_watch_playlist))
        AppRun.openLink(main, "https://www.dalladex.com/en/artist/1001")
        // Artist and category links open browse screens instead of the detail fragment.
        AppRun.shown(main, BrowseDetailFragment::class.java)
        onScreen(main, "Ada Brenner", "Mozart: Violin Concerto No. 5", "The Orchestra at Work")
        AppRun.openLink(main, "https://www.dalladex.com/en/category/2001")
        AppRun.shown(main, BrowseAllFragment::class.java)
        onScreen(main, "Symphonies", "Symphonic works.")
    }

    @Test
    fun programmeGuideOpensFromTheDetailScreen() {
        val main = AppRun.start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.dalladex.com/en/concert/5002")))
        onScreen(main, "Mira Sato plays Mozart.")
        main.findViewById<View>(R.id.detailsProgrammeGuideAction).performClick()
        AppRun.shown(main, ProgrammeGuideFragment::class.java)
        onScreen(main, "Mozart: Violin Concerto No. 5 in A major, K. 219; Brahms: Symphony No. 2")
    }

    @Test
    fun liveConcertAsksToRegisterThenToBuyAccess() {
        val email = "live@example.org"
        // A new account without access, used after the logged-out check.
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"secret-pass1\"}}")
        val main = AppRun.start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.dalladex.com/en/concert/5003")))
        val button = { main.findViewById<TextView>(R.id.detailsPlayItemButton) }
        // Logged out, the live concert's button offers a free trial. waitFor polls until the
        // screen has bound the item.
        AppRun.waitFor { button().text == main.getString(R.string.DCH_button_start_free_trial) }
        onScreen(main, "Live: Brahms Violin Concerto")
        // The live ticker is visible on a live concert's screen.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.liveTickerView).visibility)

        SignIn.fromAccountTab(main, email, "secret-pass1")
        // The link is opened again after sign-in, so the detail screen binds with the new access
        // state.
        AppRun.openLink(main, "https://www.dalladex.com/en/concert/5003")
        // The check uses isShown as well as the text: the button has to be visible, not only
        // labelled for purchase.
        AppRun.waitFor { button().isShown && button().text == main.getString(R.string.DCH_button_purchase_access) }
        button().performClick()
        AppRun.shown(main, IapFragment::class.java)
    }

    @Test
    fun favouriteTogglesAndGeoBlockedFilmShowsTheOverlay() {
        val email = "fav@example.org"
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"secret-pass1\"}}")
        // Blocks film 6002 in "DE". Its screen is expected to show the geo-blocked text.
        server.admin("{\"catalogue\": {\"films\": {\"6002\": {\"blocked_in\": [\"DE\"]}}}}")
        val main = AppRun.start()
        SignIn.fromAccountTab(main, email, "secret-pass1")
        AppRun.openLink(main, "https://www.dalladex.com/en/film/6001")
        // The shown detail screen's views (a replaced screen's view may still be leaving).
        fun shownView(id: Int) = AppRun.shown(main, DetailFragment::class.java).requireView().findViewById<TextView>(id)
        val favourite = { shownView(R.id.detailsFavoriteAction) }
        onScreen(main, "The Orchestra at Work", "A year with the orchestra.")
        // Waits for the add label, so that the click toggles the film from not favourite to
        // favourite.
        AppRun.waitFor { favourite().isShown && favourite().text == main.getString(R.string.DCH_button_add_to_favourites) }
        favourite().performClick()
        // The label flips as soon as the button is clicked, before the retry job below runs.
        assertEquals(main.getString(R.string.DCH_button_delete_from_favourites), favourite().text)
        // The change reaches the server through a scheduled retry job. Running that job by its id
        // is what makes the server's state list film 6001.
        AccountSteps.runPendingJob(ApiCallRetryJobService.JobType.Favorite.jobId)
        AppRun.waitFor { server.state().contains("\"favourites\": [\"6001\"]") }

        AppRun.openLink(main, "https://www.dalladex.com/en/film/6002")
        onScreen(main, "Brahms and His Friends", main.getString(R.string.DCH_content_detail_screen_geoblocked_vod))
        // On the blocked film's screen, both the favourite action and the play button are gone.
        assertEquals(View.GONE, favourite().visibility)
        assertEquals(View.GONE, shownView(R.id.detailsPlayItemButton).visibility)
    }
}
