/*
 * Hosts the form for changing the user's account information and hands almost all of its work to
 * ChangeUserInformationFormView. The error view, change detection and submission all come from
 * that form view. The fragment itself owns only the view's lifetime, from inflateContent to
 * onDestroyView, and the decision to go back after a successful save.
 */
package com.dalladex.account.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.db.CountryStateManager
import com.dalladex.session.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AccountChangeUserInformationFragment: Hilt_AccountChangeUserInformationFragment() {

    @Inject lateinit var countryStateManager: CountryStateManager
    @Inject lateinit var sessionManager: SessionManager

    /**
     * Set in inflateContent and cleared in onDestroyView; formView throws NullPointerException
     * outside that window.
     */
    private var _formView: ChangeUserInformationFormView? = null
    private val formView: ChangeUserInformationFormView
        get() = _formView!!

    override fun appbarTitle() = getRailsString(R.string.DCH_account_data)
    override fun getConfirmationDialogTitleRes() = R.string.DCH_account_data
    override fun errorView() = formView.errorView()
    override fun hasChanges(): Boolean = formView.hasChanges()

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireContext throws when the fragment is not attached, so the form view can only be
        // built while it is.
        _formView = ChangeUserInformationFormView(requireContext()).bindContent(baseActivity = requireBaseActivity())
        return formView.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _formView = null
    }

    override fun validateAndSubmit(activity: BaseActivity) {
        // Submits with onboarding turned off and receives the outcome as a success flag through
        // the callback.
        formView.validateAndSubmit(activity, showOnboarding = false) { onSaveResult(it) }
    }

    private fun onSaveResult(success: Boolean) {
        // Only a successful save leaves the screen; a failure keeps the user on the form.
        if (success) {
            navigator.navigateBack()
        }
    }
}
