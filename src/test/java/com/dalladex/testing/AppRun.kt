package com.dalladex.testing

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.media3.session.MediaSessionService
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.dalladex.dashboard.MainActivity
import com.dalladex.db.update.DatabaseUpdateJobScheduler
import com.dalladex.intro.StartupActivity
import com.dalladex.video.DchMediaSessionService
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's start as the device does it, under Robolectric: the manifest's ProcessLifecycle start, the media session
 * service bound on request, StartupActivity with its scheduled catalogue update job run, then the MainActivity it starts.
 */
object AppRun {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts the app from the launcher and returns the MainActivity it opens, its first screen shown. */
    fun start(launch: Intent? = null): MainActivity {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val session = Robolectric.buildService(DchMediaSessionService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DchMediaSessionService::class.java),
            session.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
        val startup = Robolectric.buildActivity(StartupActivity::class.java, launch).setup().get()
        runCatalogueUpdate()
        var next: Intent? = null
        waitFor { shadowOf(startup).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** Runs the catalogue update job that the start scheduled, as the JobScheduler would. */
    fun runCatalogueUpdate() {
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs
            .single { it.id == DatabaseUpdateJobScheduler.JobType.Immediate.jobId }
        val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java)).create().get()
        service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        waitFor { shadowOf(service).isJobFinished }
        assertTrue("catalogue update failed", !shadowOf(service).isRescheduleNeeded)
    }

    /** Idles the main looper until [condition] holds (up to ~6 s), then asserts it. */
    fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** The texts of the views on screen under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The last visible fragment of [type] in [activity] once one is shown. */
    fun <T : Fragment> shown(activity: MainActivity, type: Class<T>): T {
        var found: T? = null
        waitFor {
            found = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance(type).lastOrNull { it.isVisible }
            found != null
        }
        return found!!
    }

    /** A web link opened while the app runs: StartupActivity brings the item up to date and hands the link to MainActivity. */
    fun openLink(main: MainActivity, link: String) {
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        var next: Intent? = null
        waitFor { shadowOf(startup).nextStartedActivity?.also { next = it } != null }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, next)
    }

    /** As [texts], with the texts that Compose views show. */
    fun screenTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { composeTexts(it) }
}
