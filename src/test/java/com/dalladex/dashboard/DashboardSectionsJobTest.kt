/*
 * Starts the app logged out against the stub server and walks through the concerts, films and
 * interviews sections, reading shown texts through AppRun and ComposeScreen. Slow background
 * loading is covered by waitLong. The second test checks the registration banner's place between
 * the app bar and the featured concert, then opens registration and the live concert's detail from
 * there.
 */
package com.dalladex.dashboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.R
import com.dalladex.account.signup.RegistrationFragment
import com.dalladex.browse.BrowseAllFragment
import com.dalladex.details.DetailFragment
import com.dalladex.testing.AppRun
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.StubServer
import com.facebook.drawee.view.SimpleDraweeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The three dashboard sections for a logged-out user: featured area (the live concert with its countdown), lists, "see all". */
@RunWith(RobolectricTestRunner::class)
class DashboardSectionsJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /** A section loads its lists in the background: on a busy machine that may take longer than one wait. */
    private fun waitLong(condition: () -> Boolean) {
        repeat(3) { if (runCatching { AppRun.waitFor(condition) }.isSuccess) return }
        AppRun.waitFor(condition)
    }

    @Test
    fun eachSectionShowsItsFeaturedItemAndListsAndSeeAllOpensTheWholeList() {
        val main = AppRun.start().also { AppRun.closeOnboarding(it) }
        AppRun.waitFor { AppRun.screen(main).containsAll(listOf("Live: Brahms Violin Concerto", "Mozart: Violin Concerto No. 5", "Brahms Essentials")) }
        // The concert in post-production is listed under "Coming soon" (the section's one vertical list).
        val comingSoon = main.getString(R.string.DCH_content_list_title_coming_soon)
        // Returns the vertical list's container only while its title reads the coming-soon text;
        // before the list is bound it gives null.
        val soon = { main.findViewById<TextView>(R.id.itemListTitleVertical)?.takeIf { it.text.toString() == comingSoon }?.parent as View? }
        waitLong { soon()?.let { AppRun.scrolledTexts(it).contains("Mozart: Symphony No. 41") } == true }
        // The featured live concert counts down to its stream, which opens 75 minutes after the back end's start.
        val screen = AppRun.screen(main)
        // The entry just before the hours label is the hours value, which must read 01 for the
        // stub server's live concert.
        assertEquals("01", screen[screen.indexOf(main.getString(R.string.DCH_countdown_hours)) - 1])
        // Its row opens the concert's detail: its title and the note that it is available soon, no countdown.
        AppRun.tapText(main, "Mozart: Symphony No. 41", soon()!!)
        val detail = AppRun.shown(main, DetailFragment::class.java).requireView()
        val note = main.getString(R.string.DCH_content_detail_screen_concert_available_soon)
        AppRun.waitFor { AppRun.screen(main).containsAll(listOf("Mozart: Symphony No. 41", note)) }
        assertFalse(AppRun.texts(detail).contains(main.getString(R.string.DCH_countdown_hours)))
        main.onBackPressedDispatcher.onBackPressed()
        // The first list being shown again marks the return to the dashboard.
        AppRun.waitFor { main.findViewById<View>(R.id.contentList1)?.isShown == true }

        // The show-all header of the section's first list opens the whole list.
        main.findViewById<View>(R.id.contentList1).findViewById<View>(R.id.itemListShowAllHeader).performClick()
        val all = AppRun.shown(main, BrowseAllFragment::class.java)
        AppRun.waitFor { AppRun.scrolledTexts(all.requireView()).containsAll(listOf("Brahms: Symphony No. 4", "Mozart: Violin Concerto No. 5")) }

        // Films: the featured film and the films list (poster tiles, seven films, each its poster image); interviews: the
        // newest one featured, both listed.
        main.findViewById<View>(R.id.navigation_films).performClick()
        val films = AppRun.shown(main, DashboardSectionFragment.FilmsSection::class.java).requireView()
        waitLong { AppRun.screen(main).contains("The Orchestra at Work") &&
            films.findViewById<View>(R.id.contentList1)?.findViewById<RecyclerView>(R.id.itemList)?.adapter?.itemCount == 7 }
        val poster = films.findViewById<View>(R.id.contentList1).findViewById<SimpleDraweeView>(R.id.movieItemImage)
        // The image path is read from the controller's toString, which is also the failure
        // message.
        assertTrue(poster.controller.toString(), poster.controller.toString().contains("/images/film/6001-promotional.jpg"))
        main.findViewById<View>(R.id.navigation_interviews).performClick()
        val interviews = AppRun.shown(main, DashboardSectionFragment.InterviewsSection::class.java).requireView()
        waitLong { AppRun.screen(main).contains("Mira Sato on Mozart") && AppRun.scrolledTexts(interviews).contains("Ada Brenner on Brahms") }
    }

    @Test
    fun loggedOutUserIsAskedToRegisterAboveTheFeaturedConcertWhichOpensItsDetail() {
        val main = AppRun.start()
        val banner = main.findViewById<View>(R.id.topMarketingBanner)
        val asks = listOf(R.string.DCH_registration_banner_long, R.string.DCH_registration_banner_short).map { main.getString(it) }
        // Either the long or the short banner text may be shown, so any of them counts.
        AppRun.waitFor { banner.isShown && ComposeScreen.texts(banner).any { it in asks } }
        // App bar, banner and the featured concert's texts lie one below the other, none covering the next.
        val featured = main.findViewById<View>(R.id.featuredContentArea)
        AppRun.waitFor { AppRun.screen(featured).any { it.first == "Live: Brahms Violin Concerto" } }
        val bar = AppRun.bounds(main.findViewById(R.id.composeAppBar))
        val shown = AppRun.bounds(banner)
        // The top of the highest featured text: the bar must end above the banner, and the banner
        // above that top.
        val textsTop = AppRun.screen(featured).minOf { it.second.top }
        assertTrue("$bar $shown $textsTop", bar.bottom <= shown.top && shown.bottom <= textsTop)
        // The register button's label is matched in upper case.
        ComposeScreen.click(banner, main.getString(R.string.DCH_button_register).uppercase())
        AppRun.shown(main, RegistrationFragment::class.java)

        main.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor { banner.isShown }
        ComposeScreen.click(main.findViewById(R.id.featuredContentArea), "Live: Brahms Violin Concerto")
        // A lambda, so each wait looks up the detail fragment shown at that moment.
        val live = { AppRun.shown(main, DetailFragment::class.java).requireView().findViewById<View>(R.id.liveTickerView) }
        AppRun.waitFor { live().isShown }
    }
}
