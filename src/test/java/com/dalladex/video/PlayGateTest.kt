/*
 * Drives the play button through one user's access states in order, setting each state on the stub
 * through admin commands before the tap. Each step checks where the gate sends the user: the
 * registration screen, the purchase screen, or a dialog whose message must equal a string
 * resource. The order matters. The signed-out case runs before SignIn, and the paused and expired
 * cases reuse the detail screen left open by the step before. The last tap, on free content, must
 * reach playback of the free work's stream.
 */
package com.dalladex.video

import android.widget.TextView
import com.dalladex.R
import com.dalladex.account.signup.RegistrationFragment
import com.dalladex.iap.IapFragment
import com.dalladex.testing.AppRun
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import com.dalladex.video.PlayRun.detail
import com.dalladex.video.PlayRun.openFromConcerts
import com.dalladex.video.PlayRun.pass
import com.dalladex.video.PlayRun.playing
import com.dalladex.video.PlayRun.tapPlay
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The play gate of Navigator for each access state, as the back end reports it on the gate's refresh: a logged-out
 * user is sent to sign up (for free content too), no access gets the paywall, a paused subscription and expired access
 * their dialogs, and free content plays for any signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class PlayGateTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    private fun dialogMessage(): String? {
        var text: String? = null
        // The wait ends only on a dialog that is showing and has a message view; dismissing it
        // afterwards keeps the next check from reading the same dialog.
        pass { text = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.dialogMessage)?.text?.toString(); text != null }
        ShadowDialog.getLatestDialog().dismiss()
        return text
    }

    @Test
    fun gateDecidesPerAccessState() {
        server.trustStubCertificate()
        server.admin("{\"catalogue\": {}}")
        val email = "gate@example.org"
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"secret-pass1\"}}")
        val main = AppRun.start()
        val paid = "Mozart: Violin Concerto No. 5"
        val free = "Brahms: Symphony No. 4"

        tapPlay(openFromConcerts(main, free))
        AppRun.shown(main, RegistrationFragment::class.java)
        // Back leaves the gate's screen before the user signs in.
        main.onBackPressedDispatcher.onBackPressed()

        SignIn.fromAccountTab(main, email, "secret-pass1")
        tapPlay(openFromConcerts(main, paid))
        AppRun.shown(main, IapFragment::class.java)
        main.onBackPressedDispatcher.onBackPressed()

        server.admin("{\"grant_access\": {\"email\": \"$email\", \"status\": \"paused\"}}")
        // After back from the purchase screen the paid concert's detail screen is still the
        // visible one, so it is fetched again rather than reopened.
        tapPlay(detail(main))
        assertEquals(main.getRailsString(R.string.DCH_account_subscription_paused), dialogMessage())

        // A ticket with negative seconds is the expired case; the gate answers it with the
        // update-needed message.
        server.admin("{\"grant_access\": {\"email\": \"$email\", \"type\": \"ticket\", \"seconds\": -400000}}")
        tapPlay(detail(main))
        assertEquals(main.getRailsString(R.string.DCH_access_update_needed), dialogMessage())

        tapPlay(openFromConcerts(main, free))
        // The stream is expected over https on baseUrl's host and port, for the free work's path;
        // playing matches it as a prefix.
        playing(server.baseUrl().replace("http:", "https:") + "media/work/5001-1/")
    }
}
