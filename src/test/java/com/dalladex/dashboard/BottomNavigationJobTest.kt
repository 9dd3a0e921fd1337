/*
 * Starts the app against the stub server, closes the first-start onboarding, and taps every
 * bottom-navigation item in turn. Each tap is checked against the fragment in the main content
 * container and the item marked as selected.
 */
package com.dalladex.dashboard

import com.dalladex.R
import com.dalladex.account.AccountHomeFragment
import com.dalladex.search.SearchFragment
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * MainActivity's shell from the start: on first start the onboarding overlay covers the dashboard until its close
 * button is tapped; then a tap on each bottom-navigation item opens its screen in the content container.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun onboardingOnFirstStartThenEachItemOpensItsScreen() {
        val main = AppRun.start()
        AppRun.closeOnboarding(main)

        // Logged out, the account item reads "log in".
        val bottomNavigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // The fifth menu item, index 4, is the account item.
        assertEquals(main.getString(R.string.DCH_button_log_in), bottomNavigation.menu.getItem(4).title.toString())
        // Concerts come last, so the loop starts away from the start section and ends by tapping
        // back to it.
        val items = listOf(
            R.id.navigation_films to DashboardSectionFragment.FilmsSection::class.java,
            R.id.navigation_interviews to DashboardSectionFragment.InterviewsSection::class.java,
            R.id.navigation_search to SearchFragment::class.java,
            R.id.navigation_account to AccountHomeFragment::class.java,
            R.id.navigation_concerts to DashboardSectionFragment.ConcertsSection::class.java,
        )
        for ((item, screen) in items) {
            AppRun.tap(main.findViewById(item))
            // assertSame requires the fragment the container holds to be the very one AppRun found
            // shown.
            assertSame(AppRun.shown(main, screen), main.supportFragmentManager.findFragmentById(R.id.mainContentContainer))
            assertEquals(item, bottomNavigation.selectedItemId)
        }
    }
}
