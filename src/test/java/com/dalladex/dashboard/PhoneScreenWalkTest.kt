/*
 * Walks a phone-sized app run from the first screen through each bottom-navigation tab, the login
 * form, the signed-in account home and a concert detail, and checks every screen with
 * assertUsable. assertUsable walks the view tree recursively, carrying whether a scroll container
 * lies above and the part of the window that container leaves visible. For each clickable view or
 * non-blank text it records zero size, lying off the window, or another view being found first by
 * topmost at its points. One screen's faults are joined and compared to an empty string, so all of
 * them appear in a single failure.
 */
package com.dalladex.dashboard

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalladex.R
import com.dalladex.account.AccountHomeFragment
import com.dalladex.account.LoginFragment
import com.dalladex.details.DetailFragment
import com.dalladex.search.SearchFragment
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ways in from the start, by touch, on a phone of 360 by 740 dp: each screen's controls and texts have a size, lie
 * in the window (or in a list or scroll view that brings them there) and, where shown, are not covered by another view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class PhoneScreenWalkTest {

    /**
     * A class rule gives one StubServer to the whole class, shared by every test in it.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun eachScreenFromTheStartIsUsable() {
        // The account exists on the server before the app starts, so the login further down can
        // succeed with these same credentials.
        server.admin("{\"create_account\": {\"email\": \"walk@example.org\", \"password\": \"secret-pass1\"}}")
        val main = AppRun.start()
        AppRun.closeOnboarding(main)
        assertUsable(main, "concerts section")
        for ((item, screen) in listOf(
            R.id.navigation_films to DashboardSectionFragment.FilmsSection::class.java,
            R.id.navigation_interviews to DashboardSectionFragment.InterviewsSection::class.java,
            R.id.navigation_search to SearchFragment::class.java,
            R.id.navigation_account to AccountHomeFragment::class.java,
        )) {
            AppRun.tap(main.findViewById(item))
            AppRun.shown(main, screen)
            assertUsable(main, screen.simpleName)
        }
        AppRun.tap(main.findViewById(R.id.accountLoginButton))
        val login = AppRun.shown(main, LoginFragment::class.java).requireView()
        assertUsable(main, "login")
        login.findViewById<TextView>(R.id.loginEmailInput).text = "walk@example.org"
        login.findViewById<TextView>(R.id.loginPasswordInput).text = "secret-pass1"
        AppRun.tap(login.findViewById(R.id.loginSendButton))
        // Login finishes asynchronously; the logout control showing marks the signed-in account
        // home.
        AppRun.waitFor { main.findViewById<View>(R.id.accountLogout)?.isShown == true }
        assertUsable(main, "signed-in account home")

        AppRun.tap(main.findViewById(R.id.navigation_concerts))
        AppRun.shown(main, DashboardSectionFragment.ConcertsSection::class.java)
        AppRun.tapText(main, "Brahms: Symphony No. 4")
        // The wait ends only when the shown detail fragment carries itemId "5001", not merely when
        // some detail screen appears.
        AppRun.waitFor { AppRun.shown(main, DetailFragment::class.java).itemId == "5001" }
        assertUsable(main, "concert detail")
    }

    /** Fails on a visible control or text under [activity]'s window that is 0 px, off the window or covered. */
    private fun assertUsable(activity: android.app.Activity, screen: String) {
        val root = activity.window.decorView
        val window = Rect(0, 0, root.width, root.height)
        val faults = mutableListOf<String>()
        fun check(view: View, scrolled: Boolean, shown: Rect) {
            if (view.visibility != View.VISIBLE) return
            val b = AppRun.bounds(view)
            // Only clickable views and non-blank texts are checked; a plain image or an empty
            // container is not checked itself, though its children still are.
            val used = view.isClickable || (view is TextView && view.text.isNotBlank())
            if (used) {
                val name = (view as? TextView)?.text?.takeIf { it.isNotBlank() } ?: idName(view)
                when {
                    b.isEmpty -> faults += "$name is ${b.width()}x${b.height()} px"
                    // Inside a list or scroll view a child may rightly lie beyond the window until
                    // scrolled, so the off-window check is skipped there.
                    !scrolled && !Rect.intersects(window, b) -> faults += "$name lies off the window at $b"
                }
                // its top edge, middle and bottom edge, where its list shows them
                listOf(b.top, b.centerY(), b.bottom - 1).filter { !b.isEmpty && shown.contains(b.centerX(), it) }.firstNotNullOfOrNull { y ->
                    topmost(root, b.centerX(), y)?.takeIf { it !== view && !isAncestor(view, it) && !isAncestor(it, view) }
                        ?.let { "$name is covered by ${idName(it)} at ${b.centerX()},$y" }
                }?.let { faults += it }
            }
            if (view is ViewGroup) {
                val scrolls = view is RecyclerView || view is ScrollView || view is NestedScrollView || view is ViewPager
                // Children see only the overlap of the current visible area and this container.
                // With shown (0,0,1080,2000) and a list at (0,200,1080,1800), inside is
                // (0,200,1080,1800), and an item at y 1900 gets no cover check. With no overlap
                // the rect is emptied, so every cover check below it is skipped.
                val inside = if (scrolls) Rect(shown).apply { if (!intersect(b)) setEmpty() } else shown
                (0 until view.childCount).forEach { check(view.getChildAt(it), scrolled || scrolls, inside) }
            }
        }
        // The walk starts at the decor view, outside any scroll container, with the whole window
        // visible.
        check(root, false, window)
        assertEquals("$screen: ", "", faults.joinToString("\n"))
    }

    /** The top view at (x, y) that a user sees or touches there: a control, text, image, Compose content or a background. */
    private fun topmost(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE || !AppRun.bounds(view).contains(x, y)) return null
        // A Compose root (the app bar, an overlay) covers its bounds while it shows any content.
        if (view is RootForTest) return view.takeIf { it.semanticsOwner.unmergedRootSemanticsNode.children.isNotEmpty() }
        // Children are taken last to first and then sorted by z. The sort is stable, so among
        // equal z the child added later wins, as it draws on top.
        if (view is ViewGroup) {
            (view.childCount - 1 downTo 0).map { view.getChildAt(it) }.sortedByDescending { it.z }
                .firstNotNullOfOrNull { topmost(it, x, y) }?.let { return it }
        }
        // A group whose children give nothing, and which has no background, returns null, so the
        // caller's search moves on to the next sibling.
        return view.takeIf { it.isClickable || it.background != null || it is ImageView || (it is TextView && it.text.isNotBlank()) }
    }

    private fun isAncestor(ancestor: View, view: View): Boolean =
        generateSequence(view.parent as? View) { it.parent as? View }.any { it === ancestor }

    /**
     * Ids with no resource entry make getResourceEntryName throw, so the numeric id is shown
     * instead.
     */
    private fun idName(view: View) = view.javaClass.simpleName +
        if (view.id != View.NO_ID) "#" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else ""
}
