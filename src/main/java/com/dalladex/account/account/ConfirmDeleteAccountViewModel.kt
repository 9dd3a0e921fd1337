/*
 * Backs the delete-account confirmation screen. It tracks whether the password field is non-empty,
 * runs the deletion through the use case and publishes progress as AccountDeletionState. The state
 * moves from AwaitingInput to Loading to DeletionRequestResult, and logout sets LoggedOut. It also
 * reports whether the user pays through an app store subscription.
 */
package com.dalladex.account.account

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.U3
import com.dalladex.access.U2
import com.dalladex.access.AccountAccess
import com.dalladex.access.UserAccess
import com.dalladex.session.SessionManager
import com.dalladex.session.usecase.DeleteAccountUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConfirmDeleteAccountViewModel @Inject constructor(
    private val deleteAccount: DeleteAccountUseCase,
    private val sessionManager: SessionManager,
    private val accessStatus: AccessStatusDataSource
) : ViewModel() {

    /**
     * This starts as false, so the confirmation input is invalid until onEditTextInput reports
     * text.
     */
    private val _isPasswordInputValid = MutableLiveData(false)
    val isPasswordInputValid: LiveData<Boolean> = _isPasswordInputValid

    private val _loggingOutProgress = MutableLiveData<AccountDeletionState>(AccountDeletionState.AwaitingInput)
    val loggingOutProgress: LiveData<AccountDeletionState> = _loggingOutProgress

    val store: SessionManager.Store
        get() = sessionManager.getSubscriptionStore()

    fun doesUserHaveAppStoreSubscription(): Boolean {
        return when {
            // A PAY_ONE store returns false without querying accessStatus. Any other store is true
            // only for U3.ActiveSubscription or U2.PausedSubscription.
            sessionManager.getSubscriptionStore() == SessionManager.Store.PAY_ONE -> false
            else -> {
                when (val status = accessStatus()) {
                    is U3.ActiveSubscription, is U2.PausedSubscription -> true
                    else -> false
                }
            }
        }
    }

    fun logout(context: Context) {
        sessionManager.logout(context, true)
        // Setting .value directly requires calling this on the main thread.
        _loggingOutProgress.value = AccountDeletionState.LoggedOut
    }

    //region execute account deletion
    fun onEditTextInput(input: String) {
        // Only emptiness is checked, so any non-empty string counts as valid.
        _isPasswordInputValid.value = input.isNotEmpty()
    }

    fun requestDeleteAccount(password: String) {
        _loggingOutProgress.value = AccountDeletionState.Loading
        // The result is posted with postValue because LiveData's setValue is not allowed off the
        // main thread. If the ViewModel is cleared, viewModelScope cancels the coroutine and no
        // result is posted.
        viewModelScope.launch(Dispatchers.IO) {
            val result = deleteAccount.deleteAccount(password)
            // Keep the loading state visible briefly before posting the result
            delay(500)
            _loggingOutProgress.postValue(AccountDeletionState.DeletionRequestResult(result))
        }
    }

    sealed class AccountDeletionState {
        data object AwaitingInput : AccountDeletionState()
        data object Loading : AccountDeletionState()
        data object LoggedOut : AccountDeletionState()
        /**
         * This wraps the use case's Result, failure included, so the observer decides what to
         * show.
         */
        data class DeletionRequestResult(val result: Result<*>) : AccountDeletionState()
    }
    //endregion
}
