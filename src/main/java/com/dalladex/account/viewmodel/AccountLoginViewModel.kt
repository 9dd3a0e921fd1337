/*
 * Drives the login screen's sign-in logging and the setup after login: it sends start, success and
 * abort logs through the session, stores the returned user, logs them into the purchase
 * repository, and hands navigation to the Navigator. The hasLogBeenSent flag keeps success and
 * abort apart: a fresh start log resets it, and success or leaving the screen sets it, so
 * onLoginAbort logs only if none of those happened since.
 */
package com.dalladex.account.viewmodel

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalladex.api.Endpoint
import com.dalladex.api.log.SignInContextLevel11
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.api.session.responses.UserResponse
import com.dalladex.base.Navigator
import com.dalladex.iap.PurchaseRepo
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class AccountLoginViewModel @Inject constructor(
    private val session: DCHSessionV2,
    private val sessionManager: SessionManager,
    private val purchases: PurchaseRepo,
    private val endpoint: Endpoint
) : ViewModel() {

    // Whether the success or abort log must no longer be sent from this screen.
    private val hasLogBeenSent = MutableLiveData(false)

    fun sendLoginStartLog(): Single<Unit> {
        // When the shared holder reports the start was already triggered, the flag is not reset
        // either, so an earlier success or navigation still suppresses abort.
        return if (SignInLoggingStateHolder.hasTriggeredLoginStart) {
            Single.just(Unit)
        } else {
            hasLogBeenSent.value = false
            session.sendLoginStartLog(SignInLoggingStateHolder.getLoggingState())
        }
    }

    fun onLoginSuccess(user: UserResponse, context: Context): Single<Unit> {
        val userId = user.revCatUserId
        // Storing the user and the purchase login run on every call, even when the success log is
        // suppressed.
        sessionManager.storeRevCatId(userId)
        sessionManager.storeUserResponse(user, context)
        purchases.loginOrConfigure(userId, context)
        return if (hasLogBeenSent.value == true) {
            Single.just(Unit)
        } else {
            hasLogBeenSent.value = true
            session.sendLoginSuccessLog(SignInLoggingStateHolder.getLoggingState())
        }
    }

    fun isUserUnverified(): Boolean {
        return !sessionManager.isVerified() || !sessionManager.isEmailVerified()
    }

    fun isUserLocked(): Boolean {
        return sessionManager.isActiveSubscriptionLocked()
    }

    fun navigateAfterLogin(navigator: Navigator, arguments: Bundle?) {
        // Setting the flag makes a later onLoginAbort return without logging.
        hasLogBeenSent.value = true
        navigator.triggerReturnAfterLoginOrSignUp(arguments, true)
    }

    fun navigateToSignUp(navigator: Navigator, arguments: Bundle?) {
        // Records the login screen as the level-1 context before opening sign-up.
        SignInLoggingStateHolder.onContextLevel1Event(SignInContextLevel11.LOGIN_SCREEN)
        hasLogBeenSent.value = true
        navigator.openSignUpFromLogin(arguments)
    }

    fun onLoginAbort() : Single<Unit> {
        return if (hasLogBeenSent.value == true) {
            Single.just(Unit)
        } else {
            // The level-1 context is cleared before the logging state for the abort log is read.
            SignInLoggingStateHolder.clearContextLevel1()
            session.sendLoginAbortLog(SignInLoggingStateHolder.getLoggingState())
        }
    }
}
