/*
 * Drives the app under Robolectric for the UI tests. AppRun.start first rebuilds the process-wide
 * state an earlier test left behind: the process lifecycle, the main Choreographer's flag,
 * Compose's main dispatcher and the media session service. It then runs StartupActivity and its
 * catalogue job and builds the MainActivity it starts. Everything else rests on waitFor, which
 * idles the main looper until a condition holds, and on recursive walks of the view tree that
 * collect texts, bounds and lists, with Compose content read through its semantics nodes;
 * ComposeScreen and SignIn build on these.
 */
package com.dalladex.testing

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.session.MediaSessionService
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.dalladex.dashboard.MainActivity
import com.dalladex.db.update.DatabaseUpdateJobScheduler
import com.dalladex.intro.StartupActivity
import com.dalladex.video.DchMediaSessionService
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf

/**
 * The app's start as the device does it, under Robolectric: the manifest's ProcessLifecycle start, the media session
 * service bound on request, StartupActivity with its scheduled catalogue update job run, then the MainActivity it starts.
 */
object AppRun {

    /**
     * The previous start's media session service, which the next start destroys before it creates
     * its own.
     */
    private var sessionService: ServiceController<DchMediaSessionService>? = null
    /**
     * The application the process lifecycle was last attached to, so that each application is
     * attached only once.
     */
    private var processApp: Application? = null

    /**
     * Read anew on each use, since every Robolectric test gets an application of its own.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts the app from the launcher and returns the MainActivity it opens, its first screen shown. */
    fun start(launch: Intent? = null): MainActivity {
        // The startup provider attaches the process lifecycle once a JVM; a later test's application is attached here.
        val process = ProcessLifecycleOwner.get()
        // A state past INITIALIZED means the lifecycle was already attached in this JVM; the
        // attach method is internal, so it is reached by reflection.
        if (process.lifecycle.currentState != Lifecycle.State.INITIALIZED && processApp !== app) {
            process.javaClass.getMethod("attach\$lifecycle_process_release", Context::class.java).invoke(process, app)
        }
        // Runs the app's startup initializers, as the manifest's provider would at process start.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        processApp = app
        // Both resets come before any activity is built, whose first layout and composition depend
        // on them.
        resetFrameScheduled()
        resetComposeMainDispatcher()
        sessionService?.let { runCatching { it.destroy() } } // an earlier start's: one media session (one session id) at a time
        sessionService = Robolectric.buildService(DchMediaSessionService::class.java).create()
        val session = sessionService!!.get()
        // bindService calls for the service's component then receive this instance's binder, as a
        // device binds the service on request.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DchMediaSessionService::class.java),
            session.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
        // A null launch intent starts it as from the launcher; a view intent opens a link.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, launch).setup().get()
        // Robolectric's JobScheduler only records jobs, so the one the startup scheduled is run
        // here before waiting for the next activity.
        runCatalogueUpdate()
        var next: Intent? = null
        waitFor { shadowOf(startup).nextStartedActivity?.also { next = it } != null }
        // MainActivity gets the intent StartupActivity started it with, so a link given to start
        // reaches it.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Robolectric empties the main looper and renews the Choreographer between tests; Compose's main dispatcher (one a
     * process) would keep the earlier test's Choreographer and "already scheduled" flags and never recompose again.
     * Its waiting tasks are kept and dispatched anew: among them may be the resumption of Compose's one process-wide
     * collector of state changes (GlobalSnapshotManager), which, once dropped, leaves its "sent" flag set for good, so
     * that no later test saw a state change made outside a composition (a view model's flow: the onboarding overlay,
     * prices, headers) until something else recomposed.
     */
    private fun resetComposeMainDispatcher() {
        // Takes the dispatcher out of Compose's Main coroutine context.
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        // Under the dispatcher's own lock, so that a dispatch from another thread sees either the
        // old state or the reset one, never a mix.
        synchronized(field("lock").get(main)) {
            field("choreographer").set(main, Choreographer.getInstance())
            // Cleared, so that the dispatcher no longer counts on a run or a frame requested on
            // the old Choreographer.
            field("scheduledTrampolineDispatch").setBoolean(main, false)
            field("scheduledFrameDispatch").setBoolean(main, false)
        }
        // (Not a second GlobalSnapshotManager: the first one's write observer stays registered ahead of the new one and
        // shares its "sent" flag, so once its consumer is lost no change would reach the new one either.)
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /**
     * Robolectric renews the main Choreographer's state before it empties the main looper between tests: a frame that an
     * earlier test's background work asks for in between (Compose's dispatcher asks from any thread) leaves the "frame
     * scheduled" flag set while its request is dropped with the queue, and no frame is asked for again. The start's first
     * layout then holds back every later message of the main looper behind its barrier (the catalogue update's result
     * among them).
     */
    private fun resetFrameScheduled() {
        val choreographer = Choreographer.getInstance()
        fun field(name: String) = Choreographer::class.java.getDeclaredField(name).apply { isAccessible = true }
        // Cleared under the Choreographer's own lock so that the next request for a frame
        // schedules one again.
        synchronized(field("mLock").get(choreographer)) { field("mFrameScheduled").setBoolean(choreographer, false) }
    }

    /** Runs the catalogue update job that the start scheduled, as the JobScheduler would. */
    fun runCatalogueUpdate() {
        // single fails the test unless exactly one immediate catalogue job is pending, so a start
        // that scheduled none shows up here.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs
            .single { it.id == DatabaseUpdateJobScheduler.JobType.Immediate.jobId }
        // The service class is taken from the job itself, so the job runs in whichever service the
        // app scheduled it for.
        val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java)).create().get()
        // Only the job id and its extras are given; every other parameter stays null or false.
        service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        waitFor { shadowOf(service).isJobFinished }
        // A job that finished but asked to be rescheduled counts as a failed update.
        assertTrue("catalogue update failed", !shadowOf(service).isRescheduleNeeded)
    }

    /** Idles the main looper until [condition] holds (up to 20 s: a loaded machine answers slowly), then asserts it. */
    fun waitFor(condition: () -> Boolean) {
        // The deadline is wall-clock time, since each round also sleeps 20 ms in real time so that
        // background threads can make progress.
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // Checked once more after the deadline, so a timeout fails with an assertion rather than
        // passing silently.
        assertTrue(condition())
    }

    /** The texts of the views on screen under [view]. */
    fun texts(view: View): List<String> = when {
        // An invisible view hides its whole subtree, so none of its children's texts are
        // collected.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The last visible fragment of [type] in [activity] once one is shown. */
    fun <T : Fragment> shown(activity: MainActivity, type: Class<T>): T {
        var found: T? = null
        waitFor {
            // Looks one level into each fragment's child fragments as well; among the visible
            // matches, the last in that order is taken.
            found = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance(type).lastOrNull { it.isVisible }
            found != null
        }
        return found!!
    }

    /**
     * What a user sees under [view]: the texts of the visible TextViews and Compose nodes (a content description in
     * brackets), each with its bounds in the window. A Compose root lays out its changed content first, as the
     * device's next draw would (Robolectric draws no frames).
     */
    fun screen(view: View): List<Pair<String, Rect>> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Tested before the ViewGroup case because a Compose root view is itself a ViewGroup; the
        // unmerged tree keeps each text node apart.
        view is RootForTest -> composeTexts(view.run { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode })
        view is TextView -> listOf(view.text.toString() to bounds(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { screen(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<Pair<String, Rect>> {
        val b = node.boundsInWindow
        // A node yields its texts and its bracketed content descriptions, each paired with the
        // node's window bounds truncated to whole pixels.
        val texts = (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription)?.map { "[$it]" } ?: emptyList())
        // A parent's entries come before its children's, so the result reads in tree order.
        return texts.map { it to Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt()) } +
            node.children.flatMap { composeTexts(it) }
    }

    /** [view]'s bounds in its window. */
    fun bounds(view: View): Rect {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** A finger's tap (50 ms down) on [view] at the middle of [at] (window coordinates; all of [view] unless given). */
    fun tap(view: View, at: Rect = bounds(view)) {
        val origin = bounds(view)
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The coordinates are relative to the view: for a view at (0, 0) and a target rect
            // from (100, 200) to (300, 400), the tap lands at (200, 300).
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.exactCenterX() - origin.left, at.exactCenterY() - origin.top, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            // Idling 50 ms after each event moves the clock on, so the up comes 50 ms after the
            // down that shares its down time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The texts on screen under [activity]'s window: those of the views and those of the Compose nodes. */
    fun screen(activity: android.app.Activity): List<String> = composeTexts(activity.window.decorView)

    private fun composeTexts(view: View): List<String> = when {
        // isShown also needs every ancestor to be visible, unlike the visibility check of the
        // other walks.
        !view.isShown -> emptyList()
        // Merged semantics nodes, and only their texts: no content descriptions or bounds, unlike
        // screen for a view.
        view is androidx.compose.ui.platform.ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true).flatMap { node ->
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text } }
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view on screen under [root] that shows [text] (its nearest ancestor that takes clicks). */
    fun click(root: View, text: String) {
        var view: View? = null
        waitFor { view = find(root, text); view != null }
        // Climbs to the first ancestor with a click listener, as a tap on the text would reach it.
        while (!view!!.hasOnClickListeners()) view = view!!.parent as View
        view!!.performClick()
        // performClick skips touch handling; idling lets the work the click posted run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A finger's tap at the view under [root] (the window's, unless given) that shows [text], once the user has scrolled
     * the lists there to it, scrolled first into the window's middle third as a user's swipe would; the tap goes to the
     * window, so whatever lies on top of the text (an app bar) takes it.
     */
    fun tapText(activity: android.app.Activity, text: String, root: View = activity.window.decorView) {
        var view: View? = null
        var composed: Rect? = null // a Compose text, where no view shows it
        waitFor {
            view = find(root, text)
            composed = screen(root).firstOrNull { it.first == text }?.second
            // Each round that finds nothing scrolls every list by half its height, so waitFor
            // keeps uncovering rows until the text appears or time runs out.
            if (view == null && composed == null) lists(root).forEach { it.scrollBy(0, it.height / 2) }
            view != null || composed != null
        }
        val margin = activity.window.decorView.height / 3
        // The rectangle is widened by a third of the window height above and below, so scrolling
        // parents bring the view that far from the edges; a Compose text is not scrolled.
        view?.requestRectangleOnScreen(Rect(0, -margin, view!!.width, view!!.height + margin), true)
        // The bounds are read after the scroll request, so the tap lands where the view now is.
        tap(activity.window.decorView, view?.let { bounds(it) } ?: composed!!)
    }

    /** Closes the onboarding overlay that a first start shows over the app, at its close button as a user does. */
    fun closeOnboarding(main: MainActivity) {
        // screen shows content descriptions in brackets, so the close button is matched in that
        // form.
        val close = "[" + main.getString(com.dalladex.R.string.DCH_button_close) + "]"
        var button: Rect? = null
        waitFor { screen(main.window.decorView).firstOrNull { it.first == close }?.also { button = it.second } != null }
        tap(main.window.decorView, button!!)
        // Waits until the button's description has gone from the screen, that is, until the
        // overlay has closed.
        waitFor { screen(main.window.decorView).none { it.first == close } }
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        // Matches the whole text exactly; the first match in depth-first order is returned.
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun lists(view: View): List<androidx.recyclerview.widget.RecyclerView> = when (view) {
        is androidx.recyclerview.widget.RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts under [root] once each list in it has been scrolled through, as a user does to see all of it. */
    fun scrolledTexts(root: View): Set<String> {
        val seen = texts(root).toMutableSet()
        for (list in lists(root)) {
            // Each position is scrolled to in turn and the looper idled so its row is laid out
            // before it is read; a list with no adapter adds nothing.
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idle()
                // The set keeps each text once, however many positions show it.
                seen += texts(list)
            }
        }
        return seen
    }

    /** A web link opened while the app runs: StartupActivity brings the item up to date and hands the link to MainActivity. */
    fun openLink(main: MainActivity, link: String) {
        // A new StartupActivity handles the link while the given MainActivity stays, as when a
        // running app is opened from a link.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        var next: Intent? = null
        waitFor { shadowOf(startup).nextStartedActivity?.also { next = it } != null }
        // The MainActivity already shown gets the startup's intent through onNewIntent instead of
        // a second MainActivity being built.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, next)
    }
}

/** Compose screens seen through their semantics (ui-test is not on the class path). */
object ComposeScreen {

    /**
     * Stops at a Compose root; its own child views are not searched further.
     */
    private fun roots(view: View): List<androidx.compose.ui.node.RootForTest> = when (view) {
        is androidx.compose.ui.node.RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
        listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Uses each root's merged semantics tree, with a parent before its children.
     */
    private fun allNodes(view: View) = roots(view).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    /**
     * Several texts of one node are joined with commas; a node without text gives an empty string,
     * which texts then filters out.
     */
    private fun text(node: androidx.compose.ui.semantics.SemanticsNode) =
        node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString().orEmpty()

    /** The texts shown by the Compose content under [view]. */
    fun texts(view: View): List<String> = allNodes(view).map { text(it) }.filter { it.isNotEmpty() }

    /** Clicks the clickable Compose element under [view] whose text contains [label], once one is shown. */
    fun click(view: View, label: String) {
        var target: androidx.compose.ui.semantics.SemanticsNode? = null
        AppRun.waitFor {
            // Containment, not equality, so the label may be part of a longer text; of several
            // clickable matches, the last in tree order is taken.
            target = allNodes(view).lastOrNull {
                label in text(it) && it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null
            }
            target != null
        }
        // The node's click action is invoked directly, with no touch event.
        target!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }
}

/** A user's sign-in through the Account tab, as the user does it. */
object SignIn {
    /** Signs in an account the stub back end holds; returns once account home shows the signed-in user. */
    fun fromAccountTab(main: MainActivity, email: String, password: String): com.dalladex.account.AccountHomeFragment {
        // Opens the account tab through the bottom navigation.
        main.findViewById<View>(com.dalladex.R.id.navigation_account).performClick()
        AppRun.shown(main, com.dalladex.account.AccountHomeFragment::class.java)
            .requireView().findViewById<View>(com.dalladex.R.id.accountLoginButton).performClick()
        val login = AppRun.shown(main, com.dalladex.account.LoginFragment::class.java).requireView()
        // The inputs are filled in directly, without any typing events.
        login.findViewById<TextView>(com.dalladex.R.id.loginEmailInput).text = email
        login.findViewById<TextView>(com.dalladex.R.id.loginPasswordInput).text = password
        login.findViewById<View>(com.dalladex.R.id.loginSendButton).performClick()
        var home: com.dalladex.account.AccountHomeFragment? = null
        AppRun.waitFor {
            // A visible logout control is what marks the signed-in account home, as against the
            // one opened before signing in.
            home = main.supportFragmentManager.fragments.filterIsInstance<com.dalladex.account.AccountHomeFragment>()
                .lastOrNull { it.isVisible && it.view?.findViewById<View>(com.dalladex.R.id.accountLogout)?.visibility == View.VISIBLE }
            home != null
        }
        return home!!
    }
}
