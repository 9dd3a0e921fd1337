/*
 * Walks one account through every settings screen in a fixed order, since the password changed in
 * one section is the one the e-mail and deletion sections must use. Each form is sent first with
 * input it must refuse, checked against the error it shows, and then with valid input. The result
 * is read back from StubServer's account record.
 */
package com.dalladex.account

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.dalladex.R
import com.dalladex.account.account.AccountChangeEmailFragment
import com.dalladex.account.account.AccountChangePasswordFragment
import com.dalladex.account.account.AccountChangeUserInformationFragment
import com.dalladex.account.account.AccountConfirmDeleteAccountFragment
import com.dalladex.account.account.AccountSettingsFragment
import com.dalladex.dashboard.AccountDeletedFragment
import com.dalladex.testing.AppRun.shown
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.StubServer
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Account settings from the Account tab: newsletter, profile, password and e-mail, each with a rejected input, then deletion. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun settingsChangeTheAccountAndDeleteIt() {
        val main = AccountSteps.signedIn(server, "settings@example.org", "secret-pass1")
        // Waits for the settings screen and returns its current view. It is called afresh after
        // each form because every form replaces that screen.
        fun settings() = shown(main, AccountSettingsFragment::class.java).requireView()
        fun <T : View> View.at(id: Int): T = findViewById(id)
        // The forms' save button is Compose content, so it is clicked by this label on the
        // window's decor view instead of by id.
        val save = main.getString(R.string.DCH_button_save)
        AccountSteps.openEntry(main, AccountNavType.AccountSettings)

        settings().at<View>(R.id.accountNewsletterParent).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.DCH_account_data_newsletter_updated) }
        // The toast alone does not prove the change, so the back end's profile must now report
        // newsletter_subscriber as true.
        assertTrue(AccountSteps.account(server, "settings@example.org")!!.getJSONObject("profile").getBoolean("newsletter_subscriber"))

        // Profile: a first name is required; the country and its states come from the catalogue in the database.
        settings().at<View>(R.id.accountDataEdit).performClick()
        val form = shown(main, AccountChangeUserInformationFragment::class.java).requireView()
        form.at<EditText>(R.id.changeProfileLastNameInput).setText("Schumann")
        ComposeScreen.click(main.window.decorView, save)
        // The error is read right after the click without waiting, so it comes from a check inside
        // the app before any request is sent.
        assertEquals(main.getString(R.string.DCH_form_validation_error_first_name_missing), form.at<TextInputLayout>(R.id.changeProfileFirstNameLayout).error)
        form.at<EditText>(R.id.changeProfileFirstNameInput).setText("Clara")
        val country = form.at<Spinner>(R.id.changeProfileCountry)
        // The country list fills in later from the database. The elvis operator binds before the
        // comparison, so a missing adapter counts as 0 entries.
        waitFor { country.adapter?.count ?: 0 > 1 }
        // first throws NoSuchElementException if the catalogue has no entry with exactly this
        // text.
        country.setSelection((0 until country.adapter.count).first { country.adapter.getItem(it) == "United States" })
        val state = form.at<Spinner>(R.id.changeProfileState)
        waitFor { form.at<View>(R.id.changeProfileStateLayout).visibility == View.VISIBLE && state.adapter?.count ?: 0 > 1 }
        // Position 1 rather than a named state is picked, so the later check only asks that some
        // state was saved.
        state.setSelection(1)
        ComposeScreen.click(main.window.decorView, save)
        waitFor { settings().at<TextView>(R.id.accountDataUserAddress).text.contains("Clara") }
        val profile = AccountSteps.account(server, "settings@example.org")!!.getJSONObject("profile")
        // Joining both values checks two fields in one assertion: the first name as typed and the
        // country stored as the code US.
        assertEquals("Clara US", profile.getString("firstname") + " " + profile.getString("country"))
        assertTrue(profile.getString("state").isNotEmpty())

        // Password: the new one needs six characters.
        settings().at<View>(R.id.accountDataChangePassword).performClick()
        val password = shown(main, AccountChangePasswordFragment::class.java).requireView()
        password.at<EditText>(R.id.changePasswordOldPasswordInput).setText("secret-pass1")
        // Five characters against a minimum of six, so the form refuses it before sending.
        password.at<EditText>(R.id.changePasswordNewPasswordInput).setText("short")
        ComposeScreen.click(main.window.decorView, save)
        assertEquals(main.getString(R.string.DCH_account_data_password_length_remark), password.at<TextInputLayout>(R.id.changePasswordNewPasswordLayout).error)
        password.at<EditText>(R.id.changePasswordNewPasswordInput).setText("secret-pass2")
        ComposeScreen.click(main.window.decorView, save)
        // Waiting for the settings screen to come back is the only sign that the new password was
        // accepted.
        settings()

        // E-mail: the back end refuses a wrong password; the new address then waits for its confirmation.
        settings().at<View>(R.id.accountDataEmailEdit).performClick()
        val email = shown(main, AccountChangeEmailFragment::class.java).requireView()
        email.at<EditText>(R.id.changeEmailNewEmailInput).setText("renamed@example.org")
        // This is the password from before the change, so the back end refuses it and the error
        // text appears.
        email.at<EditText>(R.id.changeEmailPasswordInput).setText("secret-pass1")
        ComposeScreen.click(main.window.decorView, save)
        waitFor { email.at<TextView>(R.id.changeEmailErrorText).text.toString() == main.getString(R.string.DCH_wrong_password_error) }
        email.at<EditText>(R.id.changeEmailPasswordInput).setText("secret-pass2")
        ComposeScreen.click(main.window.decorView, save)
        shown(main, AccountEmailVerificationReminderFragment::class.java)
        // The server record can already be found under the new address while its confirmation is
        // still pending.
        assertEquals("renamed@example.org", AccountSteps.account(server, "renamed@example.org")!!.getString("email"))
        // The reminder screen replaced settings, so the tab and the settings entry are opened
        // again.
        main.findViewById<View>(R.id.navigation_account).performClick()
        AccountSteps.openEntry(main, AccountNavType.AccountSettings)

        // Deletion asks for the password.
        settings().at<View>(R.id.accountDataDeleteAccount).performClick()
        val delete = shown(main, AccountConfirmDeleteAccountFragment::class.java).requireView()
        // The old password again, which deletion must refuse as well.
        delete.at<EditText>(R.id.deleteAccountPasswordEditText).setText("secret-pass1")
        delete.at<View>(R.id.deleteAccountButton).performClick()
        waitFor { delete.at<TextInputLayout>(R.id.editTextLayout).error == main.getString(R.string.DCH_wrong_password_error) }
        delete.at<EditText>(R.id.deleteAccountPasswordEditText).setText("secret-pass2")
        delete.at<View>(R.id.deleteAccountButton).performClick()
        shown(main, AccountDeletedFragment::class.java)
        // After deletion the server has no record for the address any more.
        assertNull(AccountSteps.account(server, "renamed@example.org"))
    }
}
