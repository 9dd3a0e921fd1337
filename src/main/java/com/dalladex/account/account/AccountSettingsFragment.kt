/*
 * Builds the account settings screen: it inflates a view binding, connects the profile, email,
 * password and delete-account buttons to the navigator, shows the session email, and fills in the
 * address once it has been formatted asynchronously. A newsletter switch sends each change to the
 * server and goes back to its earlier position when the update fails. The binding exists only from
 * inflateContent until onDestroyView, so all view work has to happen inside that window. The
 * switch always gets its checked state before its listener is attached, which keeps setup and
 * rollback from sending requests.
 */
package com.dalladex.account.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.databinding.FragmentAccountSettingsBinding
import com.dalladex.db.CountryStateManager
import com.dalladex.session.SessionManager
import com.dalladex.session.UserAddressHelper
import com.dalladex.util.Log
import com.dalladex.util.ToastHelper
import javax.inject.Inject

class AccountSettingsFragment : Hilt_AccountSettingsFragment() {

    private var _binding: FragmentAccountSettingsBinding? = null
    /**
     * The `!!` throws a NullPointerException when this is read before inflateContent or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var countryStateManager: CountryStateManager
    @Inject
    lateinit var language: Language
    @Inject
    lateinit var sessionManager: SessionManager

    public override fun appbarTitle(): String =
        getRailsString(R.string.DCH_account_navigation_account_settings)

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means the fragment stops holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachStuff()
    }

    private fun attachStuff() = binding.run {
        doWithContext { context ->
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
            accountNewsletterSwitch.run {
                // The value is set before the listener is attached, so the initial state does not
                // call onNewsletterToggled and send an update.
                isChecked = sessionManager.isNewsletterSubscriber
                // This skips the thumb animation, so the switch shows its initial position at
                // once.
                jumpDrawablesToCurrentState()
                setNewsletterChangedListener(context)
            }
            accountNewsletterParent.setOnClickListener {
                // Tapping the whole row toggles the switch, which fires the same listener as a tap
                // on the switch itself.
                accountNewsletterSwitch.toggle()
            }
            accountDataUserEmail.setText(sessionManager.getUserEmail())
            runAsyncIO(
                UserAddressHelper.getFormattedUserAddress(
                    context,
                    language,
                    profile,
                    countryStateManager.countryStatePair(profile.country, profile.state)
                ),
                { addressString ->
                    accountDataUserAddress.setText(addressString)
                },
                {
                    // On failure the address field shows a generic error, and the report records
                    // the country and state used for the lookup.
                    accountDataUserAddress.setText(getRailsString(R.string.DCH_error_generic))
                    ErrorTracker.reportNonFatalException(
                        Exception(
                            "Error loading country/state names for ${profile.country}, ${profile.state}",
                            it
                        )
                    )
                }
            )
            accountDataDeleteAccount.setOnClickListener {
                navigator.openDeleteAccount()
            }
        }
    }

    private fun setNewsletterChangedListener(context: BaseActivity) {
        binding.accountNewsletterSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onNewsletterToggled(context, buttonView, isChecked)
        }
    }

    /**
     * isChecked is the value the user toggled to, so the switch is set to its opposite. For
     * example, if the user turns it on (true) and the update fails, it returns to false. The
     * listener is removed around that change so the rollback does not send another request.
     */
    private fun resetNewsletterSwitch(isChecked: Boolean, context: BaseActivity) {
        binding.accountNewsletterSwitch.setOnCheckedChangeListener(null)
        binding.accountNewsletterSwitch.isChecked = !isChecked
        setNewsletterChangedListener(context)
    }

    private fun onNewsletterToggled(
        context: BaseActivity,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Log.d("Account newsletter switch changed to $isChecked")
        // The requested value goes to the server. A response with success false shows a generic
        // toast and is reported. A thrown error shows a network toast when the connection was lost
        // and is otherwise reported with a generic toast. Every failure path reverts the switch.
        runAsyncIO(
            dchSessionV2.updateNewsletterSubscription(isChecked),
            { result ->
                if (result.success) {
                    ToastHelper.showToastShort(context, R.string.DCH_account_data_newsletter_updated)
                } else {
                    ToastHelper.showToastShort(context, R.string.DCH_unknown_error_description)
                    ErrorTracker.reportNonFatalErrorMessage("No success on set newsletter subscription")
                    resetNewsletterSwitch(isChecked, context)
                }
            },
            { throwable: Throwable ->
                if (ErrorTracker.isLostConnection(throwable)) {
                    ToastHelper.showToastShort(context, R.string.DCH_network_error_description)
                } else {
                    ErrorTracker.reportNonFatalException(
                        Exception(
                            "Failed to set newsletter subscription",
                            throwable
                        )
                    )
                    ToastHelper.showToastShort(context, R.string.DCH_unknown_error_description)
                }
                resetNewsletterSwitch(isChecked, context)
            }
        )
    }
}
