/*
 * Drives a debug login screen by signing a user in or out through the session and publishing a
 * three-value state through a read-only StateFlow. After a sign-in, it links the returned
 * RevenueCat id to the purchase repo. loginUser and logout each start a coroutine on the IO
 * dispatcher and return its Job. Both pass through PROCESSING before ending in LOGGED_IN or
 * LOGGED_OUT. readUserState sets the state at once from the access data source.
 */
package com.dalladex.account.debugsettings

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class LoginDebugUserViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val session: DCHSessionV2,
    val purchases: NewPurchaseRepo,
    private val access: AccessStatusDataSource,
    val preferences: SharedPreferences,
) : ViewModel() {

    /**
     * Starts as LOGGED_OUT until readUserState or one of the actions writes a new value.
     */
    private val _debugLoginState = MutableStateFlow(UserState.LOGGED_OUT)
    val debugLoginState: StateFlow<UserState>
        get() = _debugLoginState

    /**
     * Signs in with the given credentials, stores the RevenueCat id and logs it in at the purchase repo.
     */
    fun loginUser(
        name: String,
        password: String,
        context: Context
    ) = CoroutineScope(Dispatchers.IO).launch {
        _debugLoginState.value = UserState.PROCESSING

        // Any exception from the awaited sign-in is logged and turned into null, which sends the
        // flow back to LOGGED_OUT below.
        val loginResult = try {
            session.signIn(name, password).await()
        } catch (e: Exception) {
            Log.e(e)
            null
        }

        if (loginResult == null) {
            _debugLoginState.value = UserState.LOGGED_OUT
            return@launch
        }

        loginResult.revCatUserId.let {
            sessionManager.storeRevCatId(it)

            // A failed purchase login only skips the subscription refresh; the state still ends as
            // LOGGED_IN.
            purchases.loginOrConfigure(it, context)
                .takeIf { it.isSuccess }
                ?.run {
                    // after a successful login, refresh the RevenueCat subscriptions in the background
                    CoroutineScope(Dispatchers.Default).launch {
                        // A missing key yields an empty source, while a missing offer stays null.
                        val source = preferences.getString("ses.camp.offer.key", "") ?: ""
                        val appStoreIdentifier = preferences.getString("ses.camp.iap.offer", null)
                        purchases.fetchRevenueCatSubscriptions(appStoreIdentifier, source)
                    }
                }
        }

        _debugLoginState.value = UserState.LOGGED_IN
    }

    /**
     * Signs out, waits a second and then reports the user as logged out.
     */
    fun logout(
        context: Context
    ) = CoroutineScope(Dispatchers.IO).launch {
        _debugLoginState.value = UserState.PROCESSING
        // Sign-out errors are swallowed, so the state still ends as LOGGED_OUT.
        kotlin.runCatching {
            session.signOut(context).await()
        }
        delay(1000)
        _debugLoginState.value = UserState.LOGGED_OUT
    }

    /**
     * Reads the current login state.
     */
    fun readUserState() {
        _debugLoginState.value = if (access.invoke().isLoggedIn) {
            UserState.LOGGED_IN
        } else {
            UserState.LOGGED_OUT
        }
    }

    enum class UserState {
        LOGGED_OUT,
        PROCESSING,
        LOGGED_IN
    }
}
