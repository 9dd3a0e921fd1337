/*
 * Starts MainActivity through AppRun, closes onboarding and opens a film's detail from the Films
 * tab. Back-key presses then walk out one level at a time. Each step checks the fragment in the
 * main content container, the selected bottom-navigation item or whether the activity is
 * finishing.
 */
package com.dalladex.dashboard

import android.os.Looper
import android.view.KeyEvent
import com.dalladex.R
import com.dalladex.details.DetailFragment
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The back key from the start: on a detail opened from the Films tab it returns to the films, on the Films tab's root
 * to the concerts section (marked in the bottom navigation), and on the concerts section it closes the app.
 */
@RunWith(RobolectricTestRunner::class)
class BackKeyJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * Sends a full DOWN and UP pair through the window's decor view, as a hardware key would, and
     * then idles the main looper so the back handling and any fragment transactions finish.
     */
    private fun pressBack(main: MainActivity) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) main.window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun backLeavesADetailThenATabThenTheApp() {
        val main = AppRun.start()
        AppRun.closeOnboarding(main)

        AppRun.tap(main.findViewById(R.id.navigation_films))
        val films = AppRun.shown(main, DashboardSectionFragment.FilmsSection::class.java)
        AppRun.tapText(main, "The Orchestra at Work")
        AppRun.shown(main, DetailFragment::class.java)

        pressBack(main)
        // The same films fragment instance must come back and be visible, not a new one.
        AppRun.waitFor { main.supportFragmentManager.findFragmentById(R.id.mainContentContainer) === films && films.isVisible }
        pressBack(main)
        val concerts = AppRun.shown(main, DashboardSectionFragment.ConcertsSection::class.java)
        assertSame(concerts, main.supportFragmentManager.findFragmentById(R.id.mainContentContainer))
        assertEquals(R.id.navigation_concerts, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        // The second press must leave the app running; only the third press, on the concerts
        // section, finishes it.
        assertFalse(main.isFinishing)
        pressBack(main)
        assertTrue(main.isFinishing)
    }
}
