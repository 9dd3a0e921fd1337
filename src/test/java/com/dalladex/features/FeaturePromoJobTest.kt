/*
 * Starts the app three times against the stub server and checks which startup dialog each start
 * shows. On the first start a staff account signs in and resets the features-seen state through
 * the debug settings screen, which sets up the promo on the second start. Closing that promo lets
 * the third start go on to the campaign overlay. Each start depends on the state the previous one
 * left behind, so the steps cannot be reordered.
 */
package com.dalladex.features

import android.view.View
import com.dalladex.R
import com.dalladex.account.debugsettings.DebugSettingsFragment
import com.dalladex.promo.earlybird.PhaseTwoOverlayFragment
import com.dalladex.testing.AppRun
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * BaseActivity's startup checks in their order: the first start counts every feature as seen (no promo); once the
 * features are unseen again (a staff user's reset), the next start shows the feature promo and nothing after it; the
 * start after that goes on past the push opt-in (no messaging client here: counted as asked) to the running campaign.
 */
@RunWith(RobolectricTestRunner::class)
class FeaturePromoJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    private fun shownPromo(main: com.dalladex.dashboard.MainActivity) = main.supportFragmentManager.findFragmentByTag("featurePromoDialog")

    @Test
    fun featurePromoShowsAtTheStartAfterAResetThenTheCampaign() {
        val email = "staff@example.org"
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"secret-pass1\"}}")
        // The test relies on this permission to make account home offer the "Debug settings" entry
        // clicked below.
        server.admin("{\"debug_permission\": \"$email\"}")
        val first = AppRun.start()
        // Runs the main thread's pending work, so that a promo queued by the first start would
        // already be attached when it is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(null, shownPromo(first))

        val home = SignIn.fromAccountTab(first, email, "secret-pass1")
        AppRun.click(home.requireView(), "Debug settings")
        AppRun.shown(first, DebugSettingsFragment::class.java).requireView()
            .findViewById<View>(R.id.debugSettingsResetFeaturesSeenButton).performClick()
        // Finishing this activity lets the next AppRun.start begin a fresh start.
        first.finish()

        val second = AppRun.start()
        val promo = AppRun.shown(second, FeaturePromoModal::class.java).requireView()
        assertTrue(promo.findViewById<android.widget.TableLayout>(R.id.featurePromoDialogItems).childCount > 0)
        // The campaign modal, looked up by its tag, must not show on the same start as the promo.
        assertEquals(null, second.supportFragmentManager.findFragmentByTag("phaseTwoModal"))
        promo.findViewById<View>(R.id.featurePromoDialogCloseButton).performClick()
        second.finish()

        val third = AppRun.start()
        // The third start reaches the campaign overlay, and the promo does not return.
        AppRun.shown(third, PhaseTwoOverlayFragment::class.java)
        assertEquals(null, shownPromo(third))
    }
}
