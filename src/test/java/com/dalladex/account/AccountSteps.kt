package com.dalladex.account

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dalladex.R
import com.dalladex.dashboard.MainActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.AppRun.shown
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.StubServer
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers

/** The user's steps the account jobs share: sign in from the Account tab, open an Account entry, tap a Compose text. */
object AccountSteps {

    /** Starts the app with a new account of the stub back end signed in from the Account tab. */
    fun signedIn(server: StubServer, email: String, password: String): MainActivity {
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"$password\"}}")
        val main = signIn(AppRun.start(), email, password)
        waitFor { main.supportFragmentManager.fragments.any { it is AccountHomeFragment && it.isVisible &&
            it.view?.findViewById<TextView>(R.id.accountLoggedInName)?.text?.toString() == email } }
        return main
    }

    /** Sends [email] and [password] from the login screen that the Account tab opens. */
    fun signIn(main: MainActivity, email: String, password: String): MainActivity {
        main.findViewById<View>(R.id.navigation_account).performClick()
        shown(main, AccountHomeFragment::class.java).requireView().findViewById<View>(R.id.accountLoginButton).performClick()
        val login = shown(main, LoginFragment::class.java).requireView()
        login.findViewById<EditText>(R.id.loginEmailInput).setText(email)
        login.findViewById<EditText>(R.id.loginPasswordInput).setText(password)
        login.findViewById<View>(R.id.loginSendButton).performClick()
        return main
    }

    /** Taps the entry [type] of the list on the screen (Account home, legal information). */
    fun openEntry(main: MainActivity, type: AccountNavType) {
        val label = main.getString(type.labelRes())
        var entry: View? = null
        waitFor { entry = views(main.window.decorView).firstOrNull { it.id == R.id.accountNavItem && (it as TextView).text.toString() == label }; entry != null }
        entry!!.performClick()
    }

    /** The root views of the app's windows: the activity's, its dialogs' and popups'. */
    fun windows(main: MainActivity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val names = ReflectionHelpers.callInstanceMethod<Array<String>>(global, "getViewRootNames")
        return listOf(main.window.decorView) + names.map { ReflectionHelpers.callInstanceMethod<View>(global, "getRootView", ReflectionHelpers.ClassParameter.from(String::class.java, it)) }
            .filter { it !== main.window.decorView }
    }

    /** Taps the view that shows [text] in any window: the row or list item that holds it. */
    fun tapText(main: MainActivity, text: String) {
        var shownText: View? = null
        runCatching { waitFor { shownText = windows(main).flatMap { views(it) }.firstOrNull { it is TextView && it.isShown && it.text.toString() == text }; shownText != null } }
            .onFailure { throw AssertionError("no \"$text\" in ${windows(main).flatMap { AppRun.texts(it) }}") }
        for (view in generateSequence(shownText) { it.parent as? View }) {
            val list = view.parent as? AdapterView<*>
            if (view.hasOnClickListeners()) return run { view.performClick() }
            if (list != null) return run { list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view))) }
        }
        error("nothing takes a tap on $text")
    }

    /** Runs [block], in which the app ends its process (a restart), with the end refused; true when it was asked for. */
    fun exitBlocked(block: () -> Unit): Boolean {
        var exited = false
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkPermission(perm: java.security.Permission?, context: Any?) {}
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("exit($status)")
            }
        })
        try {
            runCatching(block).onFailure { if (!exited) throw it }
        } finally {
            System.setSecurityManager(before)
        }
        return exited
    }

    /** Runs the scheduled job [jobId] as the JobScheduler does once its conditions hold. */
    fun runPendingJob(jobId: Int): Pair<JobService, JobParameters> {
        val job = AppRun.app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.id == jobId }
        val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java)).create().get()
        val params = JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        service.onStartJob(params)
        return service to params
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The Compose nodes on screen that show [text] and take a tap. */
    fun composeClickables(main: MainActivity, text: String): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return windows(main).flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
            .flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
            .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    /** [waitFor] that hands Compose the state changes made meanwhile and lets frames pass, as the device's frame loop does. */
    fun waitForCompose(condition: () -> Boolean) {
        for (i in 0 until 400) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) // a frame's time passes: animations move on
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Taps the Compose text [text] as a tap or the accessibility service does: its click action. */
    fun tapCompose(main: MainActivity, text: String) {
        runCatching { waitForCompose { composeClickables(main, text).isNotEmpty() } }.onFailure {
            fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
            throw AssertionError("no \"$text\" to tap in " + windows(main).flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
                .flatMap { walk(it.semanticsOwner.rootSemanticsNode) }.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) })
        }
        composeClickables(main, text).first().config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** What the stub back end holds for [email] (null once deleted). */
    fun account(server: StubServer, email: String): JSONObject? =
        JSONObject(server.admin("{\"account\": \"$email\"}")).optJSONObject("account")
}
