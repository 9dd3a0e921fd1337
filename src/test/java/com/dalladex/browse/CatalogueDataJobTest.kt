/*
 * Each test starts the app against the shared stub server and reaches a list through the bottom
 * navigation and AppRun's tap helpers. It then waits for the expected texts, since the data loads
 * asynchronously. The show-all test reaches the same film list twice: once from a search and once
 * from an artist's films. The geo-block test first changes the stub's catalogue through an admin
 * call, marking an interview as blocked in DE. The app must then show the block both on the detail
 * screen and in the participant filter.
 */
package com.dalladex.browse

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.dalladex.R
import com.dalladex.details.DetailFragment
import com.dalladex.search.SearchAllFragment
import com.dalladex.search.SearchFragment
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import java.time.Duration
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs that rest on the back end's data as the app reads it: "show all" of a kind, the ensembles, geo-blocked items. */
@RunWith(RobolectricTestRunner::class)
class CatalogueDataJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun showAllOpensEveryFilmOfASearchAndOfAnArtistsFilms() {
        server.trustStubCertificate()
        val main = AppRun.start().also { AppRun.closeOnboarding(it) }
        // getRailsString fills the count placeholder, so the button matched is the one labelled
        // for exactly six films.
        val showAll = main.getRailsString(R.string.DCH_content_list_button_show_all_films, "count" to "6")
        // Six films with the house orchestra: one page (five on a phone) and "show all".
        AppRun.tap(main.findViewById(R.id.navigation_search))
        val input = AppRun.shown(main, SearchFragment::class.java).requireView().findViewById<EditText>(R.id.searchInput)
        input.setText("orchestra")
        // Setting the text alone does not search. The editor action with IME_ACTION_SEARCH starts
        // the search, as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppRun.tapText(main, showAll)
        val found = AppRun.shown(main, SearchAllFragment::class.java)
        AppRun.waitFor { AppRun.scrolledTexts(found.requireView()).containsAll(listOf("The Orchestra at Work", "Behind the Stage")) }

        AppRun.tap(main.findViewById(R.id.navigation_films))
        AppRun.tapText(main, main.getString(R.string.DCH_filter_screen_option_participants))
        // The tap is limited to the browse list's view, so the same name elsewhere on screen is
        // not hit.
        AppRun.tapText(main, "House Orchestra", AppRun.shown(main, BrowseListFragment::class.java).requireView())
        AppRun.tapText(main, showAll, AppRun.shown(main, BrowseDetailFragment::class.java).requireView())
        val all = AppRun.shown(main, BrowseAllFragment::class.java)
        AppRun.waitFor { AppRun.scrolledTexts(all.requireView()).containsAll(listOf("The Orchestra at Work", "Behind the Stage")) }
    }

    @Test
    fun theEnsemblesListShowsTheEnsembles() {
        val main = AppRun.start().also { AppRun.closeOnboarding(it) }
        AppRun.tap(main.findViewById(R.id.navigation_concerts))
        AppRun.tapText(main, main.getString(R.string.DCH_filter_screen_option_ensembles))
        val list = AppRun.shown(main, BrowseListFragment::class.java)
        AppRun.waitFor { AppRun.texts(list.requireView()).contains("House Orchestra") }
    }

    @Test
    fun aGeoBlockedInterviewShowsTheOverlay() {
        // The block is set before the app starts, so the deep link opens an interview that is
        // already blocked.
        server.admin("{\"catalogue\": {\"interviews\": {\"7002\": {\"blocked_in\": [\"DE\"]}}}}")
        val main = AppRun.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalladex.com/en/interview/7002")))
        AppRun.shown(main, DetailFragment::class.java)
        // The detail's header (Compose) recomposes as the clock moves a frame a step.
        AppRun.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); AppRun.screen(main).contains(main.getString(R.string.DCH_content_detail_screen_geoblocked_vod)) }
        // Nor does it count for its participant: with no other interview, she leaves the list of all participants.
        AppRun.tap(main.findViewById(R.id.navigation_interviews))
        AppRun.tapText(main, main.getString(R.string.DCH_filter_screen_option_participants))
        val list = AppRun.shown(main, BrowseListFragment::class.java)
        val all = main.getString(R.string.DCH_content_browser_section_title_all_participants)
        // dropWhile keeps only the texts from the all-participants title onward, so sections above
        // it are not checked.
        AppRun.waitFor { AppRun.texts(list.requireView()).dropWhile { it != all }.let { "Mira Sato" in it && "Ada Brenner" !in it } }
    }
}
