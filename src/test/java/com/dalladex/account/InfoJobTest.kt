/*
 * Robolectric tests of the Account tab's information screens against a stub back end: the feedback
 * mail intent, the legal texts the server serves, the what's-new list, and the help and rating
 * links that leave the app. Two more tests check notes shown at the start: the China note when the
 * server reports the client country as CN, and the locked-subscription note for an account with
 * locked access. Each note is gone on the next start once it has been closed. Activities that
 * leave the app are read from Robolectric's record of started activities instead of being
 * launched.
 */
package com.dalladex.account

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import com.dalladex.R
import com.dalladex.account.legal.AccountLegalInfoFragment
import com.dalladex.dashboard.ChinaNoteFragment
import com.dalladex.dashboard.DashboardSectionFragment
import com.dalladex.testing.AppRun
import com.dalladex.testing.AppRun.shown
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Account tab's information screens and links, and the notes the start shows when the account or the country calls for them. */
@RunWith(RobolectricTestRunner::class)
class InfoJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun feedbackLegalTextsAndWhatsNew() {
        val main = AppRun.start()
        AccountScreens.accountTab(main)
        AccountSteps.openEntry(main, AccountNavType.Feedback)
        val feedback = shown(main, FeedbackFragment::class.java).requireView()
        // An ordinary mail app: it takes mailto links and declares no type.
        val mailApp = ComponentName("org.example.mail", "org.example.mail.ComposeActivity")
        // The mail app is registered with the package manager so that the feedback button's mailto
        // intent can resolve to it.
        shadowOf(main.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(main.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        // With activity checking on, starting an intent that no registered activity takes throws,
        // so the click fails unless its intent matches the mail app's filter. Checking is switched
        // off again right after.
        shadowOf(AppRun.app).checkActivities(true)
        feedback.findViewById<View>(R.id.feedbackButton).performClick()
        shadowOf(AppRun.app).checkActivities(false)
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The mail body must hold the support info the screen shows and a database version line.
        assertTrue(body, body.contains(feedback.findViewById<TextView>(R.id.feedbackSupportInfo).text) && body.contains("db_version: v"))

        // Every legal entry sits under Legal information, so each round starts at the Account tab
        // and opens that list first; the text is the stub server's content for the entry.
        for ((entry, text) in listOf(AccountNavType.Imprint to "Stub imprint for local testing.", AccountNavType.TermsOfUse to "Stub terms for local testing.",
                AccountNavType.PrivacyPolicy to "Stub privacy policy for local testing.", AccountNavType.Accessibility to "Stub accessibility statement.")) {
            AccountScreens.accountTab(main)
            AccountSteps.openEntry(main, AccountNavType.LegalInformation)
            AccountSteps.openEntry(main, entry)
            val legal = shown(main, AccountLegalInfoFragment::class.java).requireView()
            // The legal text loads asynchronously, so the test waits until the markdown view
            // contains it.
            waitFor { legal.findViewById<TextView>(R.id.markdownContent).text.toString().contains(text) }
        }

        AccountScreens.accountTab(main)
        AccountSteps.openEntry(main, AccountNavType.WhatsNew)
        val features = shown(main, AccountWhatsNewFragment::class.java).requireView().findViewById<TableLayout>(R.id.accountWhatsNewItems)
        assertTrue(features.childCount > 0)

        // Help and rating leave the app: the help centre's page in the browser, the app's page in the store.
        for ((entry, link) in listOf(AccountNavType.Help to main.getRailsString(R.string.DCH_url_helpcenter), AccountNavType.RateTheApp to "market://details?id=")) {
            AccountScreens.accountTab(main)
            AccountSteps.openEntry(main, entry)
            // nextStartedActivity takes the intent off Robolectric's record, so each round reads
            // the intent its own entry started.
            val view = shadowOf(main).nextStartedActivity
            assertTrue(view.action == Intent.ACTION_VIEW && view.dataString!!.startsWith(link))
        }
    }

    @Test
    fun chinaNoteOnceAtTheStartInChina() {
        // The country is set back to DE in finally, so the shared server does not show the note to
        // later tests.
        server.admin("{\"client_country\": \"CN\"}")
        try {
            val main = AppRun.start()
            shown(main, ChinaNoteFragment::class.java).requireView().findViewById<View>(R.id.chinaNoteCloseButton).performClick()
            waitFor { main.supportFragmentManager.fragments.none { it is ChinaNoteFragment && it.isVisible } }
            // The second start keeps the stored state. Once any fragment is visible, the note must
            // not be among the fragments at all.
            val again = AppRun.start()
            waitFor { again.supportFragmentManager.fragments.any { it.isVisible } }
            assertTrue(again.supportFragmentManager.fragments.none { it is ChinaNoteFragment })
        } finally {
            server.admin("{\"client_country\": \"DE\"}")
        }
    }

    @Test
    fun lockedSubscriptionNoteAtTheStart() {
        server.admin("{\"create_account\": {\"email\": \"locked@example.org\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"locked@example.org\", \"status\": \"locked\"}}")
        val main = AppRun.start()
        main.findViewById<View>(R.id.navigation_account).performClick()
        shown(main, AccountHomeFragment::class.java).requireView().findViewById<View>(R.id.accountLoginButton).performClick()
        val login = shown(main, LoginFragment::class.java).requireView()
        login.findViewById<TextView>(R.id.loginEmailInput).text = "locked@example.org"
        login.findViewById<TextView>(R.id.loginPasswordInput).text = "secret-pass1"
        login.findViewById<View>(R.id.loginSendButton).performClick()
        shown(main, LockedSubscriptionFragment::class.java)
        main.onBackPressedDispatcher.onBackPressed() // leaves the note without dismissing it for the day

        val next = AppRun.start()
        // On the next start the note shows again, because back did not dismiss it. Closing it now
        // keeps it away on the third start.
        shown(next, LockedSubscriptionFragment::class.java).requireView().findViewById<View>(R.id.lockedSubscriptionCloseButton).performClick()
        shown(next, DashboardSectionFragment.ConcertsSection::class.java) // closing the note goes back to the section under it
        val third = AppRun.start()
        waitFor { third.supportFragmentManager.fragments.any { it.isVisible } }
        assertTrue(third.supportFragmentManager.fragments.none { it is LockedSubscriptionFragment })
    }
}
