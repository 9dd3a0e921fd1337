/*
 * Places one small and one large widget through WidgetJobService's own AppWidgetManager. It runs
 * the jobs their providers scheduled by calling onStartJob directly, then waits for the server's
 * featured items to appear in both widgets. Each tap is followed by starting the activity it
 * launched and checking the screen it lands on.
 */
package com.dalladex.widget

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.view.View
import com.dalladex.R
import com.dalladex.details.DetailFragment
import com.dalladex.intro.StartupActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-screen widgets show the featured live concert from the database; a tap opens the app on it. */
@RunWith(RobolectricTestRunner::class)
class WidgetJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun widgetsShowTheFeaturedConcertAndATapOpensIt() {
        AppRun.start().finish()
        // The launcher, the providers and the job share the system's widget and job services; here each context
        // has its own, so the widgets are placed, and their jobs found, where the job's context sees them.
        val service = Robolectric.buildService(WidgetJobService::class.java).create().get()
        val widgets = shadowOf(AppWidgetManager.getInstance(service))
        val small = widgets.createWidget(SmallWidgetProvider::class.java, R.layout.widget_initial)
        val large = widgets.createWidget(LargeWidgetProvider::class.java, R.layout.widget_initial)

        // The providers' updates scheduled one job a widget type; run them as the JobScheduler would.
        val jobs = service.getSystemService(JobScheduler::class.java).allPendingJobs
            .filter { it.service.className == WidgetJobService::class.java.name }
        // There must be exactly one pending job per provider; a missing or doubled schedule fails
        // here.
        assertEquals(2, jobs.size)
        for (job in jobs) {
            // Only the job's id and extras are carried into the parameters; every other argument
            // is null, zero or false.
            service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        }
        AppRun.waitFor {
            AppRun.texts(widgets.getViewFor(small)).contains("Live: Brahms Violin Concerto") &&
                AppRun.texts(widgets.getViewFor(large)).contains("Live: Brahms Violin Concerto")
        }

        // Clearing first makes nextStartedActivity the one the tap launched, not one left over
        // from starting the app.
        shadowOf(AppRun.app).clearNextStartedActivities()
        widgets.getViewFor(small).findViewById<View>(R.id.widgetMainTile).performClick()
        val open = shadowOf(AppRun.app).nextStartedActivity
        // The tap must launch StartupActivity; its intent is then started to reach the concert.
        assertEquals(StartupActivity::class.java.name, open.component?.className)
        val main = AppRun.start(open)
        AppRun.waitFor { AppRun.texts(main.window.decorView).contains("Live from the main hall.") }

        // The large widget's rows show the featured archive concert and film; a tap on the film's row opens the film.
        AppRun.waitFor { AppRun.texts(widgets.getViewFor(large)).containsAll(listOf("Mozart: Violin Concerto No. 5", "The Orchestra at Work")) }
        shadowOf(AppRun.app).clearNextStartedActivities()
        // The third row is the film's, and its launch must land on the detail screen for item
        // 6001.
        widgets.getViewFor(large).findViewById<View>(R.id.widgetItem3Tile).performClick()
        val film = AppRun.start(shadowOf(AppRun.app).nextStartedActivity)
        assertEquals("6001", AppRun.shown(film, DetailFragment::class.java).itemId)
    }
}
