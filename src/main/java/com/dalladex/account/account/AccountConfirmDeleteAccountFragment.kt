/*
 * Shows a screen where the user confirms account deletion by entering their password. Each edit of
 * the password field goes to the view model, and the model's validity LiveData turns the delete
 * button on or off. Pressing the button fires the field's "done" action, which sends the password
 * with requestDeleteAccount. The loggingOutProgress LiveData then moves the screen through its
 * states: input, a blocking progress dialog, the request result (success starts logout, failure
 * restores the input), and logged out (navigate home). The view binding exists only between
 * inflateContent and onDestroyView.
 */
package com.dalladex.account.account

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.dalladex.R
import com.dalladex.account.account.ConfirmDeleteAccountViewModel.AccountDeletionState
import com.dalladex.api.session.InvalidCredentials
import com.dalladex.base.SubContentFragment
import com.dalladex.databinding.FragmentAccountDeleteAccountBinding
import com.dalladex.session.SessionManager.Store
import com.dalladex.util.AndroidUtils

class AccountConfirmDeleteAccountFragment : SubContentFragment() {

    private var _binding: FragmentAccountDeleteAccountBinding? = null

    /**
     * Throws if read before inflateContent or after onDestroyView, so callbacks that touch views
     * must run only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Kept so the dialog can be cancelled on failure or on LoggedOut; it is set by
     * showInProgressDialog.
     */
    private var progressDialog: AlertDialog? = null

    private val viewModel by viewModels<ConfirmDeleteAccountViewModel>()

    override fun appbarTitle(): String =
            getRailsString(R.string.DCH_account_data_delete_account)

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any later read of binding, for example from the text
        // watcher, would throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.isPasswordInputValid.observe(viewLifecycleOwner, this::onPasswordInputValidChanged)
        viewModel.loggingOutProgress.observe(viewLifecycleOwner, this::onAccountDeletionStateChanged)
        binding.deleteAccountPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing to do
            }

            override fun afterTextChanged(s: Editable?) {
                // Clears a shown error such as the wrong-password message as soon as the user
                // edits the field.
                if (binding.editTextLayout.error != null)
                    binding.editTextLayout.error = null

                viewModel.onEditTextInput(s.toString())
            }
        })

        binding.deleteAccountButton.setOnClickListener(this::onDeleteAccountClicked)
        binding.deleteAccountPasswordEditText.setOnEditorActionListener { view, actionId, _ ->
            onPasswordEditorAction(view, actionId)
        }

        if (viewModel.doesUserHaveAppStoreSubscription()) {
            val store = viewModel.store
            // The safe calls are there because the binding field is nullable, which view binding
            // produces when the view is missing from some layout variants.
            binding.manageSubscriptionText?.visibility = View.VISIBLE
            binding.manageSubscriptionText?.setOnClickListener { onManageSubscriptionClicked(store, it) }
            val storeSubscriptionHint = when (store) {
                Store.GOOGLE -> getRailsString(R.string.DCH_account_data_iap_subscription_google)
                Store.AMAZON -> getRailsString(R.string.DCH_account_data_iap_subscription_amazon)
                Store.APPLE -> getRailsString(R.string.DCH_account_data_iap_subscription_apple)
                // For these stores onViewCreated returns here, so the default description stays;
                // the manage-subscription link made visible above stays visible.
                Store.NONE, Store.PAY_ONE -> return
            }
            binding.deleteAccountDescription.text = getRailsString(
                    R.string.DCH_account_data_delete_account_with_iap_subscription_description,
                    Pair("store_subscription", storeSubscriptionHint))
        }
    }

    private fun onPasswordInputValidChanged(isValid: Boolean) {
        setDeleteButtonEnabled(isValid)
    }

    private fun onAccountDeletionStateChanged(state: AccountDeletionState) {
        handleAccountDeletionStateUpdate(state)
    }

    private fun handleAccountDeletionStateUpdate(stateUpdate: AccountDeletionState) {
        when (stateUpdate) {
            is AccountDeletionState.AwaitingInput -> setEditTextEnabled()
            is AccountDeletionState.Loading -> {
                // Focus is dropped before the field is disabled and the modal dialog opens.
                activity?.currentFocus?.clearFocus()
                setEditTextEnabled(false)
                showInProgressDialog()
            }
            is AccountDeletionState.DeletionRequestResult -> {
                // On success only logout is started and the progress dialog stays open; it is
                // cancelled in the LoggedOut branch or in handleDeletionFailure.
                stateUpdate.result.onSuccess { deletionResponse ->
                    viewModel.logout(requireBaseActivity().applicationContext)
                }.onFailure(::handleDeletionFailure)
            }
            is AccountDeletionState.LoggedOut -> {
                progressDialog?.cancel()
                navigator.navigateHomeAfterAccountDeleted()
            }
        }
    }

    /**
     * Undoes the Loading state by closing the dialog and bringing back the button and field.
     * InvalidCredentials is shown inline on the field, and any other failure is shown as a long
     * toast.
     */
    private fun handleDeletionFailure(failure: Throwable) {
        progressDialog?.cancel()
        setEditTextEnabled()
        if (failure is InvalidCredentials) {
            binding.editTextLayout.error = getString(R.string.DCH_wrong_password_error)
        } else {
            Toast.makeText(requireContext(), R.string.DCH_account_data_delete_account_form_error_title,
                    Toast.LENGTH_LONG).show()
        }
    }

    private fun onManageSubscriptionClicked(store: Store, view: View) {
        navigator.openSubscriptionManagement(store)
    }

    // The button triggers the same "done" action as the password keyboard
    private fun onDeleteAccountClicked(view: View) {
        // Sending the action through the field means onPasswordEditorAction handles both the
        // button and the keyboard the same way.
        binding.deleteAccountPasswordEditText.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private fun setDeleteButtonEnabled(enabled: Boolean) {
        // For example, enabled=true gives a red background with white text, and false gives the
        // disabled red with gray text, so the colours match isEnabled.
        val buttonColor = if (enabled) com.dalladex.base.R.color.dch_color_red
                else com.dalladex.base.R.color.dch_color_red_disabled
        val textColor = if (enabled) com.dalladex.base.R.color.color_white
                else com.dalladex.base.R.color.dch_color_gray
        binding.deleteAccountButton.setBackgroundColor(resources.getColor(buttonColor, null))
        binding.deleteAccountButton.setTextColor(resources.getColor(textColor, null))
        binding.deleteAccountButton.isEnabled = enabled
    }

    private fun setEditTextEnabled(isEnabled: Boolean = true) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // loading.
        binding.deleteAccountButton.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
        binding.deleteAccountPasswordEditText.isEnabled = isEnabled
    }

    private fun showInProgressDialog() {
        // Not cancelable, so the user cannot dismiss it while deletion runs; only
        // handleDeletionFailure or the LoggedOut branch closes it.
        progressDialog = AlertDialog.Builder(requireActivity())
                .setView(requireActivity().layoutInflater.inflate(R.layout.dialog_account_delete_in_progress,
                        _binding?.root, false))
                .setTitle(R.string.DCH_status_deleting_account)
                .setCancelable(false)
                .show()
    }

    private fun onPasswordEditorAction(view: TextView, actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.deleteAccountPasswordEditText.clearFocus()
            AndroidUtils.requestHideKeyboard(this)
            viewModel.requestDeleteAccount(view.text.toString())
        }
        // Returning false leaves the action unconsumed, so the system's default handling for the
        // IME action still runs.
        return false
    }
}
