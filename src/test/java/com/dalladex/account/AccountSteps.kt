/*
 * Shared helpers for the account tests, built on AppRun and the stub back end. They seed and query
 * accounts through the server's admin JSON commands. They walk view trees and the window manager's
 * root views to find and tap popup list items, run a pending scheduled job by hand, and catch a
 * process exit. The view helpers feed each other: windows gives the popup roots, views flattens
 * each one, and tapPopupItem searches the result. exitBlocked swaps the process-wide security
 * manager, so calls to it must not overlap.
 */
package com.dalladex.account

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.dalladex.dashboard.MainActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers

/** Steps the account jobs share beyond AppRun's: Account entries, popup windows, scheduled jobs, a refused exit. */
object AccountSteps {

    /** Starts the app with a new account of the stub back end signed in from the Account tab. */
    fun signedIn(server: StubServer, email: String, password: String): MainActivity {
        // The account must exist on the stub back end before the Account tab can sign in with it,
        // so it is created first.
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"$password\"}}")
        return AppRun.start().also { SignIn.fromAccountTab(it, email, password) }
    }

    /** Taps the entry [type] of the list on the screen (Account home, legal information). */
    fun openEntry(main: MainActivity, type: AccountNavType) = AppRun.click(main.window.decorView, main.getString(type.labelRes()))

    /**
     * Depth-first, pre-order flattening: the view comes first, then each child's subtree in child
     * order, and a leaf gives a one-element list. For a group holding A (with child a1) and B, the
     * result is [group, A, a1, B].
     */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The root views of the windows over the activity's: its dialogs, sheets and popups. */
    fun windows(main: MainActivity): List<View> {
        // WindowManagerGlobal is a hidden platform class, so it is reached by reflection, and
        // getInstance is static, hence the null receiver.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val names = ReflectionHelpers.callInstanceMethod<Array<String>>(global, "getViewRootNames")
        return names.map { ReflectionHelpers.callInstanceMethod<View>(global, "getRootView", ReflectionHelpers.ClassParameter.from(String::class.java, it)) }
            .filter { it !== main.window.decorView }
    }

    /** Taps the item that shows [text] in the list of the topmost popup that shows it. */
    fun tapPopupItem(main: MainActivity, text: String) {
        var item: View? = null
        // Climbs from the view through its parents and returns the first of them (or the view
        // itself) whose parent is an AdapterView, that is the list row; it gives null when no
        // AdapterView is above the view.
        fun row(view: View?) = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is AdapterView<*> }
        // Later windows are searched first. Only a shown TextView with exactly this text inside a
        // list row matches, so the same text in a plain label is passed over.
        waitFor { item = windows(main).reversed().flatMap { views(it) }.firstOrNull { it is TextView && it.isShown && it.text.toString() == text && row(it) != null }; item != null }
        val row = row(item)!!
        val list = row.parent as AdapterView<*>
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)))
    }

    /** Runs [block], in which the app ends its process (a restart), with the end refused; true when it was asked for. */
    fun exitBlocked(block: () -> Unit): Boolean {
        var exited = false
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkPermission(perm: java.security.Permission?, context: Any?) {}
            // Throwing here stops System.exit before the process ends and unwinds out of block;
            // both checkPermission overrides allow everything, so only the exit is refused.
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("exit($status)")
            }
        })
        try {
            // Once the exit was asked for, whatever block throws is swallowed, the
            // SecurityException from checkExit among it. Any failure before that is rethrown, so
            // the test still sees real errors.
            runCatching(block).onFailure { if (!exited) throw it }
        } finally {
            System.setSecurityManager(before)
        }
        return exited
    }

    /** Runs the scheduled job [jobId] as the JobScheduler does once its conditions hold. */
    fun runPendingJob(jobId: Int): Pair<JobService, JobParameters> {
        // single throws when no pending job, or more than one, has this id, so the app must have
        // scheduled the job before this call.
        val job = AppRun.app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.id == jobId }
        val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java)).create().get()
        val params = JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        // The caller gets the service and its parameters back so it can later call onStopJob on
        // the same instance.
        service.onStartJob(params)
        return service to params
    }

    /** What the stub back end holds for [email] (null once deleted). */
    fun account(server: StubServer, email: String): JSONObject? =
        JSONObject(server.admin("{\"account\": \"$email\"}")).optJSONObject("account")
}
