/*
 * Starts the app through AppRun against the stub server and waits until the shown texts hold both
 * an archive concert and a live concert.
 */
package com.dalladex.dashboard

import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher to the dashboard: after the start's catalogue update, the concerts section lists the back end's archive and live concerts. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun dashboardShowsTheCatalogueAfterTheStartUpdate() {
        val main = AppRun.start()
        // The update and the list loading finish after start returns, so the texts are polled.
        AppRun.waitFor {
            AppRun.texts(main.window.decorView).containsAll(listOf("Mozart: Violin Concerto No. 5", "Live: Brahms Violin Concerto"))
        }
    }
}
