/*
 * Starts the app under Robolectric with a StubServer class rule and checks two things. The
 * application object must be a DCHApplication, and setting up StartupActivity must end in a start
 * of MainActivity.
 */
package com.dalladex.intro

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalladex.base.DCHApplication
import com.dalladex.dashboard.MainActivity
import com.dalladex.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app starts as the manifest says: DCHApplication on the Hilt graph, then the launcher on to MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun launcherIsInjectedAndOpensMainActivity() {
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is DCHApplication)
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        var next: Intent? = null
        // The launcher hands off asynchronously. The loop idles the main looper and checks for a
        // started activity up to 100 times, sleeping 20 ms between tries, about two seconds in
        // all. If nothing starts, next stays null and the assertion fails on a null class name.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(startup).nextStartedActivity
            if (next != null) break
            Thread.sleep(20)
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
