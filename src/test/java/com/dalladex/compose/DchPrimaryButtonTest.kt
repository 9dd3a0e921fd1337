/*
 * Shows DchPrimaryButton inside DchTheme in a plain ComponentActivity, with no Compose test rule.
 * It then looks the button up in the semantics tree and calls its click action directly.
 */
package com.dalladex.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DchPrimaryButtonTest {

    @Test
    fun showsItsTextAndAnswersAClick() {
        var clicks = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DchTheme {
                DchPrimaryButton(text = "Subscribe", onClick = { clicks++ })
            }
        }
        // Idling the main looper lets the composition and first layout run before the tree is
        // read.
        ShadowLooper.idleMainLooper()

        // The content view's first child is the view setContent added, and its first child must be
        // the Compose root that implements RootForTest; the casts rely on that nesting.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        // Requiring both the text and an OnClick action picks the clickable button node rather
        // than a plain text node.
        val button = find(root.semanticsOwner.rootSemanticsNode) {
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Subscribe" &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        assertNotNull(button)
        // Invoking the semantics action skips touch handling and hit testing; it checks only that
        // the button's onClick is wired.
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)
    }

    /**
     * Searches depth first and returns the first node that passes, the node itself before its
     * children, or null if none does.
     */
    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }
}
