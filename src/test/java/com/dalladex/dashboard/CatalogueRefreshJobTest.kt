/*
 * Changes a concert's title on the stub server after the first start, then has the launcher opened
 * again. The first time the change must not appear, because the manifest was checked less than ten
 * minutes before. After the stored time of the last check is moved back, the next start must bring
 * the new title. The helper runs the update job and shows the concerts section anew each time.
 */
package com.dalladex.dashboard

import android.content.Context
import android.view.View
import com.dalladex.R
import com.dalladex.intro.StartupActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The editors change the catalogue: the app's next start takes the change once the manifest it last checked is out of date. */
@RunWith(RobolectricTestRunner::class)
class CatalogueRefreshJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /** The launcher is opened again while the app runs; its update job runs; the concerts section is shown anew. */
    private fun MainActivity.startAgainAndShowConcerts(): List<String> {
        // A new StartupActivity is set up while MainActivity lives on, as when the launcher is
        // tapped again.
        Robolectric.buildActivity(StartupActivity::class.java).setup()
        AppRun.runCatalogueUpdate()
        // Going to Films and back makes the concerts section show again after the update.
        findViewById<View>(R.id.navigation_films).performClick()
        AppRun.shown(this, DashboardSectionFragment.FilmsSection::class.java)
        findViewById<View>(R.id.navigation_concerts).performClick()
        AppRun.shown(this, DashboardSectionFragment.ConcertsSection::class.java)
        // The awaited text is there whether or not the change arrived, so the helper returns once
        // the section has content, and the caller checks for the new title.
        AppRun.waitFor { AppRun.texts(window.decorView).contains("Brahms Essentials") }
        return AppRun.texts(window.decorView)
    }

    @Test
    fun aChangedManifestIsFetchedOnceTheLastCheckIsTenMinutesOld() {
        val main = AppRun.start()
        AppRun.waitFor { AppRun.texts(main.window.decorView).contains("Mozart: Violin Concerto No. 5") }
        // Renames concert 5002 on the stub server.
        server.admin("""{"catalogue": {"concerts": {"5002": {"title": "Mozart: Violin Concerto No. 5 (new edition)"}}}}""")

        // Within ten minutes of the last check the manifest is not asked for again.
        assertFalse(main.startAgainAndShowConcerts().contains("Mozart: Violin Concerto No. 5 (new edition)"))

        // Ten minutes on (the stored time of the last check moved back): the newer manifest brings the change.
        val prefs = AppRun.app.getSharedPreferences("DCH", Context.MODE_PRIVATE)
        // The stored value is the time of the last check in milliseconds: 11 × 60000 = 660000 ms
        // moves it eleven minutes back, past the ten-minute limit, and commit() writes it before
        // the next start reads it.
        prefs.edit().putLong("api2.checked.manifest", prefs.getLong("api2.checked.manifest", 0) - 11 * 60_000).commit()
        main.startAgainAndShowConcerts()
        AppRun.waitFor { AppRun.texts(main.window.decorView).contains("Mozart: Violin Concerto No. 5 (new edition)") }
    }
}
