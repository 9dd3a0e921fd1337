/*
 * Runs the account settings screen: it shows the user's email and formatted address, opens the
 * profile, email and password editors, and toggles the newsletter subscription. Injection happens
 * in onCreate, and all wiring is done once in attachStuff from onViewCreated. The newsletter
 * switch is updated optimistically, meaning it already shows the new value while the request runs.
 * If the server call fails or reports no success, resetNewsletterSwitch flips it back. It does so
 * with the listener briefly detached, so the revert itself sends no second request.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.api.session.responses.UpdateResponse
import com.dalladex.base.BaseActivity
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.CrashlyticsTracker.isLostConnection
import com.dalladex.base.SubContentFragment
import com.dalladex.base.UserPreferences
import com.dalladex.db.CountryStateManager
import com.dalladex.session.SessionManager
import com.dalladex.session.UserAddressHelper
import com.dalladex.util.Log
import com.dalladex.util.ToastHelper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import javax.inject.Inject

class AccountSettingsFragment : SubContentFragment() {
    /**
     * All view properties call requireView on each access, so they are valid only between view
     * creation and destruction.
     */
    private val accountDataChangePassword: TextView get() = requireView().findViewById(R.id.accountDataChangePassword)
    private val accountDataEdit: TextView get() = requireView().findViewById(R.id.accountDataEdit)
    private val accountDataEmailEdit: TextView get() = requireView().findViewById(R.id.accountDataEmailEdit)
    private val accountDataUserAddress: TextView get() = requireView().findViewById(R.id.accountDataUserAddress)
    private val accountDataUserEmail: TextView get() = requireView().findViewById(R.id.accountDataUserEmail)
    private val accountNewsletterParent: LinearLayout get() = requireView().findViewById(R.id.accountNewsletterParent)
    private val accountNewsletterSwitch: SwitchCompat get() = requireView().findViewById(R.id.accountNewsletterSwitch)

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var countryStateManager: CountryStateManager

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var sessionManager: SessionManager

    override fun appbarTitle(): String = getRailsString(R.string.DCH_account_navigation_account_settings)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R.layout.fragment_account_settings, container, false) as NestedScrollView

        return contentView
    }

    private fun attachStuff() = doWithContext { context ->
        val profile = sessionManager.getProfile()

        accountDataEdit.setOnClickListener {
            Log.d("Account data edit clicked")
            navigator.openChangeProfile()
        }

        accountDataEmailEdit.setOnClickListener {
            Log.d("Account email edit clicked")
            navigator.openChangeEmail()
        }

        accountDataChangePassword.setOnClickListener {
            Log.d("Account password change clicked")
            navigator.openChangePassword()
        }

        // The stored subscription state is applied before the listener is attached further down,
        // so this initial assignment never triggers a server update.
        accountNewsletterSwitch.isChecked = sessionManager.isNewsletterSubscriber()
        // This skips the toggle animation, so the switch appears already in its restored position.
        accountNewsletterSwitch.jumpDrawablesToCurrentState()

        setNewsletterChangedListener(context)

        // A tap anywhere on the row toggles the switch, and that toggle fires the listener like a
        // direct tap would.
        accountNewsletterParent.setOnClickListener {
            accountNewsletterSwitch.toggle()
        }

        accountDataUserEmail.text = sessionManager.getUserEmail()

        // The profile's country and state codes are resolved to names, and the address is
        // formatted asynchronously. If that fails, a generic error text is shown and the codes are
        // reported.
        val countryStatePair = countryStateManager.countryStatePair(profile.country, profile.state)
        val formattedUserAddress = UserAddressHelper.getFormattedUserAddress(context, language, profile, countryStatePair)

        runAsyncIO(formattedUserAddress, onResult =  {
            accountDataUserAddress.text = it
        }, onError = {
            accountDataUserAddress.text = getRailsString(R.string.DCH_error_generic)
            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Error loading country/state names for ${profile.country}, ${profile.state}",it))
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachStuff()
    }

    /**
     * Here checked is the value the user tried to set. For example, the user turns it on (true),
     * the request fails, and the switch is set back to false. The listener is removed first so
     * this assignment does not start another update, and is then reattached.
     */
    internal fun resetNewsletterSwitch(checked: Boolean, activity: BaseActivity) {
        accountNewsletterSwitch.setOnCheckedChangeListener(null)
        accountNewsletterSwitch.isChecked = !checked
        setNewsletterChangedListener(activity)
    }

    private fun setNewsletterChangedListener(activity: BaseActivity) {
        accountNewsletterSwitch.setOnCheckedChangeListener { _, checked ->

            fun onSuccess(it: UpdateResponse) {
                // A response that arrives but has success false is treated like a failure: it
                // shows a toast, sends a report and reverts the switch.
                if (it.success) {
                    ToastHelper.showToastShort(activity, R.string.DCH_account_data_newsletter_updated)
                } else {
                    ToastHelper.showToastShort(activity, R.string.DCH_unknown_error_description)
                    CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("No success on set newsletter subscription"))
                    resetNewsletterSwitch(checked, activity)
                }
            }

            fun onError(e: Throwable) {
                // Lost connections only get a network toast with no Crashlytics report. All other
                // errors are reported, and every error path reverts the switch.
                if (e.isLostConnection()) {
                    ToastHelper.showToastShort(activity, R.string.DCH_network_error_description)
                } else {
                    CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Failed to set newsletter subscription", e))
                    ToastHelper.showToastShort(activity,R.string.DCH_unknown_error_description)
                }

                resetNewsletterSwitch(checked, activity)
            }

            Log.d("Account newsletter switch changed to $checked")
            // The switch already shows the new state while this request runs, and it is only
            // undone by the callbacks above.
            runAsyncIO(dchSessionV2.updateNewsletterSubscription(checked), onResult = ::onSuccess, onError = ::onError)
        }
    }
}
