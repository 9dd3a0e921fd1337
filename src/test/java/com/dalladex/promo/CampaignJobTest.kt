package com.dalladex.promo

import com.dalladex.iap.IapFragment
import com.dalladex.promo.earlybird.PhaseTwoOverlayFragment
import com.dalladex.testing.AppRun
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The early-bird campaign the offers JSON runs: a signed-in user without access gets its modal at the next start
 * (after the first start's push opt-in check); its button opens the paywall.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun earlyBirdModalOpensAtTheNextStartAndLeadsToThePaywall() {
        server.admin("{\"create_account\": {\"email\": \"fan@example.org\", \"password\": \"secret-pass1\"}}")
        val first = AppRun.start()
        SignIn.fromAccountTab(first, "fan@example.org", "secret-pass1")
        first.finish()

        val main = AppRun.start()
        val modal = AppRun.shown(main, PhaseTwoOverlayFragment::class.java).requireView()
        ComposeScreen.click(modal, "Subscribe now")
        AppRun.shown(main, IapFragment::class.java)
    }
}
