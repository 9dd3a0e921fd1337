/*
 * Drives the running app under Robolectric through AppRun. opens goes to the concerts tab, taps a
 * filter by its string resource and waits for the browse list. It then taps one entry and waits
 * until the resulting screen shows every expected title. An entry with its own detail page leads
 * to BrowseDetailFragment; a category or an epoch leads to BrowseAllFragment, the whole filtered
 * list. The deep-link test starts the app with a view intent instead of tapping.
 */
package com.dalladex.browse

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.dalladex.R
import com.dalladex.dashboard.MainActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browsing the concerts by artist, season, category and period, from the concerts section and from deep links. */
@RunWith(RobolectricTestRunner::class)
class BrowseJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * Each call starts from the concerts tab button, which is how one test can chain several
     * calls.
     */
    private fun <T : Fragment> MainActivity.opens(filter: Int, item: String, type: Class<T>, vararg shows: String): T {
        findViewById<View>(R.id.navigation_concerts).performClick()
        AppRun.tapText(this, getString(filter))
        AppRun.shown(this, BrowseListFragment::class.java)
        AppRun.tapText(this, item)
        // The screen fills asynchronously, so the fragment is only returned once every expected
        // title is present.
        return AppRun.shown(this, type).also { shown -> AppRun.waitFor { AppRun.scrolledTexts(shown.requireView()).containsAll(shows.toList()) } }
    }

    @Test
    fun theFiltersLeadToTheBrowseDetailOrTheWholeFilteredList() {
        val main = AppRun.start()
        // The onboarding shown at first start is closed before the tabs are used.
        AppRun.closeOnboarding(main)
        main.opens(R.string.DCH_filter_screen_option_composers, "Johannes Brahms", BrowseDetailFragment::class.java,
            "Brahms: Symphony No. 4", "Mozart: Violin Concerto No. 5", "Brahms and His Friends")
        main.opens(R.string.DCH_filter_screen_option_seasons, "2025/2026", BrowseDetailFragment::class.java,
            "Mozart: Violin Concerto No. 5", "Live: Brahms Violin Concerto")
        val symphonies = main.opens(R.string.DCH_filter_screen_option_categories, "Symphonies", BrowseAllFragment::class.java, "Brahms: Symphony No. 4")
        // A category must filter: a concert from another category stays out of the list.
        assertFalse(AppRun.scrolledTexts(symphonies.requireView()).contains("Mozart: Violin Concerto No. 5"))
        main.opens(R.string.DCH_filter_screen_option_epochs, "Classical", BrowseAllFragment::class.java, "Mozart: Violin Concerto No. 5")
    }

    @Test
    fun aBrowseDeepLinkOpensTheSeasonsBrowseDetail() {
        val main = AppRun.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/en/concerts/season/4001")))
        val detail = AppRun.shown(main, BrowseDetailFragment::class.java)
        AppRun.waitFor { AppRun.texts(detail.requireView()).contains("Brahms: Symphony No. 4") }
    }
}
