/*
 * Launches the app through AppRun with a VIEW intent for a film link. It then opens three more
 * links in the same MainActivity, checking after each the fragment shown and the bottom navigation
 * selector's section index. The links run in order on one activity, so each step starts from the
 * screen the previous link left.
 */
package com.dalladex.intro

import android.content.Intent
import android.net.Uri
import com.dalladex.browse.BrowseListFragment
import com.dalladex.details.DetailFragment
import com.dalladex.offline.OfflineContentFragment
import com.dalladex.search.SearchFragment
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Web links through the launcher: the app opens on the linked item, app section or browse list, its bottom navigation item marked. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun linksLandOnTheirScreen() {
        val main = AppRun.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalladex.com/en/film/6001?dch_ref=mail")))
        // The ref parameter does not change the target: the detail fragment shows item 6001, and
        // section 1 is selected.
        assertEquals("6001", AppRun.shown(main, DetailFragment::class.java).itemId)
        assertEquals(1, main.bottomNavigationSelector.selectedBottomNavSection)

        AppRun.openLink(main, "https://www.dalladex.com/en/search")
        AppRun.shown(main, SearchFragment::class.java)
        assertEquals(3, main.bottomNavigationSelector.selectedBottomNavSection)
        // A browse-list link selects section 2. The search link selected 3 and the downloads link
        // selects 4, so each kind of link moves the selection.
        AppRun.openLink(main, "https://www.dalladex.com/en/interviews/participants")
        AppRun.shown(main, BrowseListFragment::class.java)
        assertEquals(2, main.bottomNavigationSelector.selectedBottomNavSection)
        AppRun.openLink(main, "https://www.dalladex.com/en/downloads")
        AppRun.shown(main, OfflineContentFragment::class.java)
        assertEquals(4, main.bottomNavigationSelector.selectedBottomNavSection)
    }
}
