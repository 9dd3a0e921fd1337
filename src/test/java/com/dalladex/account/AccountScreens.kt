/*
 * Shared test steps for the account screens, in two kinds. Classic views are found by id and
 * clicked or filled directly, while Compose content is reached through its semantics. nodes walks
 * the view hierarchy to every Compose root and flattens its unmerged semantics tree, and the text,
 * click and field helpers search that flat list.
 */
package com.dalladex.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import com.dalladex.R
import com.dalladex.dashboard.MainActivity
import com.dalladex.intro.StartupActivity
import com.dalladex.testing.AppRun.shown
import com.dalladex.testing.AppRun.waitFor
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The user's steps on the account screens that several job tests share: the views they click and fill in. */
internal object AccountScreens {

    fun accountTab(main: MainActivity): AccountHomeFragment {
        main.findViewById<View>(R.id.navigation_account).performClick()
        // Returns once shown reports the Account home fragment, so callers can call requireView
        // straight away.
        return shown(main, AccountHomeFragment::class.java)
    }

    /** Account tab, "log in", the form sent with [email] and [password]; returns the login screen. */
    fun logIn(main: MainActivity, email: String, password: String): LoginFragment {
        accountTab(main).requireView().findViewById<View>(R.id.accountLoginButton).performClick()
        return shown(main, LoginFragment::class.java).apply { send(email, password) }
    }

    /** Waits until the Account tab shows [email] as the signed-in user; returns that screen. */
    fun homeShowing(main: MainActivity, email: String): AccountHomeFragment {
        var home: AccountHomeFragment? = null
        waitFor {
            // Several Account home fragments can be attached at once, such as the old one during a
            // sign-out. That is why the last visible one showing this email is taken.
            home = main.supportFragmentManager.fragments.filterIsInstance<AccountHomeFragment>().lastOrNull {
                it.isVisible && it.view?.findViewById<android.widget.TextView>(R.id.accountLoggedInName)?.text?.toString() == email
            }
            home != null
        }
        // The !! holds as long as waitFor only finishes after its block returned true.
        return home!!
    }

    fun LoginFragment.send(email: String, password: String) {
        requireView().findViewById<EditText>(R.id.loginEmailInput).setText(email)
        requireView().findViewById<EditText>(R.id.loginPasswordInput).setText(password)
        requireView().findViewById<View>(R.id.loginSendButton).performClick()
    }

    /**
     * getString throws JSONException when the key is missing.
     */
    fun json(text: String, key: String): String = JSONObject(text).getString(key)

    // Compose screens, through the semantics their views expose

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> flatten(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node comes before its children, so later entries in the list sit deeper in the
     * tree.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    private fun SemanticsNode.ownTexts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /**
     * Searches the node's whole subtree, so every ancestor of a matching node matches as well.
     */
    private fun SemanticsNode.hasText(text: String): Boolean = flatten(this).any { n -> n.ownTexts().any { it.contains(text) } }

    /** Waits for [condition] on a Compose screen, letting the frames it needs for recomposition pass. */
    fun waitForCompose(condition: () -> Boolean) = waitFor {
        // 17 ms is about one frame at 60 Hz (1000 / 60 ≈ 16.7), so each check advances the main
        // looper by one frame before it tests the condition.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17))
        condition()
    }

    fun composeTexts(view: View): List<String> = nodes(view).flatMap { it.ownTexts() }

    /** The innermost clickable node that shows [text]. */
    fun composeClick(view: View, text: String) {
        // Ancestors match too and the list is pre-order, so last picks the deepest clickable node.
        // contains makes this a substring match, so "Save" also hits "Save all". With no match,
        // last throws NoSuchElementException.
        nodes(view).last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.hasText(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [value] into the text field labelled [label]. */
    fun composeType(view: View, label: String, value: String) {
        // SetText replaces the field's whole content with value rather than appending to it.
        field(view, label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    fun composeFieldHasError(view: View, label: String): Boolean = field(view, label).config.getOrNull(SemanticsProperties.Error) != null

    /**
     * Chosen the same way as in composeClick: the deepest node with a SetText action whose subtree
     * contains label.
     */
    private fun field(view: View, label: String) =
        nodes(view).last { it.config.getOrNull(SemanticsActions.SetText) != null && it.hasText(label) }
}
