/*
 * Robolectric tests of search against a stub search service reached over https. The first test
 * drives the search tab as a user would: it types a query, sends the keyboard's search action, and
 * checks that the empty message, the no-result status and the listed hits appear in turn. It ends
 * by tapping a hit to open the detail screen for concert 5001. The second test parses one raw
 * search record without the UI and checks how a live hit with no dates is formatted.
 */
package com.dalladex.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.details.DetailFragment
import com.dalladex.search.data.SearchConcert
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import com.dalladex.util.DCHDateTimeFormat
import java.util.TimeZone
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search tab asks the search service (the stub, over https) and lists the matching concerts, works, films and artists. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    /**
     * One stub server for both tests, started around the whole class.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun searchListsMatchesOrTellsThereAreNone() {
        // Search requests go over https to the stub, so its certificate is trusted first.
        server.trustStubCertificate()
        val main = AppRun.start()
        // Onboarding is closed first so the search tab can be reached.
        AppRun.closeOnboarding(main)
        main.findViewById<View>(R.id.navigation_search).performClick()
        val search = AppRun.shown(main, SearchFragment::class.java)
        val view = search.requireView()
        val empty = view.findViewById<View>(R.id.searchEmptyMessage)
        // Before any query only the empty message is visible.
        assertEquals(View.VISIBLE, empty.visibility)

        val input = view.findViewById<EditText>(R.id.searchInput)
        // The field lies below the app bar, which would take the finger's tap.
        assertTrue(AppRun.bounds(input).top >= AppRun.bounds(main.findViewById(R.id.composeAppBar)).bottom)
        input.setText("nothing like this")
        // Sends the search action as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val status = view.findViewById<View>(R.id.searchStatus2)
        // The status view becoming visible marks a search that matched nothing, and the empty
        // message is then hidden.
        AppRun.waitFor { status.visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.visibility)

        input.setText("Brahms")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The query must list a concert, a work, further matching titles and the artist.
        AppRun.waitFor {
            AppRun.texts(view).containsAll(listOf("Brahms: Symphony No. 4", "Symphony No. 4 in E minor, op. 98",
                "Brahms and His Friends", "Brahms Essentials", "Johannes Brahms"))
        }
        // With matches the no-result status is hidden again.
        assertEquals(View.GONE, status.visibility)

        AppRun.tapText(main, "Brahms: Symphony No. 4")
        val detail = AppRun.shown(main, DetailFragment::class.java)
        // The detail screen is opened for the tapped concert's id.
        assertEquals("5001", detail.itemId)
    }

    @Test
    fun aLiveHitWithoutDatesListsItsBeginDate() {
        // The search service's record of a live concert without its dates, so without any broadcast.
        val hit = SearchConcert.fromJsonObject(JSONObject("""{"id": "5003", "objectID": "live_concerts_with_works-5003",
            "title": "Live: Brahms Violin Concerto", "is_free": false, "ranking_date": 0, "additional_broadcasts": []}"""),
            SearchConcert.ConcertType.LIVE)
        // UTC fixes the day the date falls on, whatever the host's time zone.
        val format = DCHDateTimeFormat(Language.English, TimeZone.getTimeZone("UTC"))
        // Formatting the whole hit must give the same text as formatting only its begin date.
        assertEquals(format.formatDate(hit.dateBegin), format.format(hit))
    }
}
