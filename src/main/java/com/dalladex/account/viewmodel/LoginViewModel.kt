/*
 * Sends usage logs for the login screen and sets up the session after a successful login. The
 * start log goes out only when neither the shared SignInLoggingStateHolder flag nor this
 * instance's own flag shows it was already sent. Navigating after login, opening sign-up, or
 * sending the success log sets hasLogBeenSent. Once set, it suppresses the abort log and any
 * further success log. On success, the session is stored and the purchase login runs before an
 * optional subscription fetch that uses stored offer values.
 */
package com.dalladex.account.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.U3
import com.dalladex.access.UserAccess
import com.dalladex.api.log.SignInContextLevel11
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.api.session.responses.UserResponse
import com.dalladex.base.Navigator
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.session.SessionManager
import com.dalladex.session.UsageLogService
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val usageLogService: UsageLogService,
    private val sessionManager: SessionManager,
    private val purchases: NewPurchaseRepo,
    private val accessStatus: AccessStatusDataSource,
    private val preferences: SharedPreferences
) : ViewModel() {

    /**
     * Limits the start log to one send per view model instance, even if the shared holder flag is
     * reset later.
     */
    private var hasStartLogBeenSent: Boolean = false
    /**
     * Marks that the login flow reached an outcome; only sendLoginStartLog clears it again.
     */
    private var hasLogBeenSent: Boolean = false

    val isUserLocked:Boolean
    get() = accessStatus() is U3.LockedSubscription

    /**
     * True when either session check fails, so a verified account with an unverified email still
     * counts.
     */
    val isUserUnverified: Boolean
        get() = !sessionManager.isVerified() || !sessionManager.isEmailVerified()

    fun navigateAfterLogin(navigator: Navigator, bundle: Bundle?){
        hasLogBeenSent = true
        navigator.triggerReturnAfterLoginOrSignUp(bundle, true)
    }

    fun navigateToSignUp(navigator: Navigator, bundle: Bundle?) {
        SignInLoggingStateHolder.onContextLevel1Event(SignInContextLevel11.LOGIN_SCREEN)
        hasLogBeenSent = true
        navigator.openSignUpFromLogin(bundle)
    }

    suspend fun onLoginAbort(): Result<Unit> {
        if (hasLogBeenSent) {
            return Result.success(Unit)
        }

        // The level-1 context is cleared before the state is read, so the abort log carries no
        // screen context.
        SignInLoggingStateHolder.clearContextLevel1()
        val loggingState = SignInLoggingStateHolder.getLoggingState()

        return usageLogService.sendLoginAbortLog(loggingState)
    }


    suspend fun onLoginSuccess(newUser: UserResponse, context:Context): Result<Unit> {
        val revCatUserId = newUser.revCatUserId
        val revenueCatLogin = sessionManager.run {
            storeRevCatId(revCatUserId)
            storeUserResponse(newUser, context)
            purchases.loginOrConfigure(revCatUserId, context)
        }

        // Subscriptions are fetched only after loginOrConfigure succeeds, but a failure there
        // still reaches the success log below.
        if (revenueCatLogin.isSuccess) {
            // A missing offer key becomes an empty string, while a missing offer code stays null.
            val revCatOffer = preferences.getString("ses.camp.offer.key", "") ?: ""
            val offerCode = preferences.getString("ses.camp.iap.offer", null)
            purchases.fetchRevenueCatSubscriptions(offerCode, revCatOffer)
        }

        if (hasLogBeenSent) {
            return Result.success(Unit)
        }

        hasLogBeenSent = true
        val loggingState = SignInLoggingStateHolder.getLoggingState()
        return usageLogService.sendLoginSuccessLog(loggingState)
    }

    fun onOpenRegistration() {
        SignInLoggingStateHolder.resetLoginStart()
    }

    suspend fun sendLoginStartLog(hint: String?) : Result<Unit> {
        if (!SignInLoggingStateHolder.getHasTriggeredLoginStart() && !hasStartLogBeenSent) {
            // Clears the outcome flag so a new start can later produce an abort or success log.
            hasLogBeenSent = false
            hasStartLogBeenSent = true
            val loggingState = SignInLoggingStateHolder.getLoggingState()
            return usageLogService.sendLoginStartLog(loggingState, hint)
        } else {
            return Result.success(Unit)
        }
    }
}
