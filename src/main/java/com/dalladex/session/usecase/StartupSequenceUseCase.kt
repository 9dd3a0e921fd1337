package com.dalladex.session.usecase

import android.content.Context
import android.content.SharedPreferences
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.AccessTokenDataSource
import com.dalladex.api.session.Api2SessionService
import com.dalladex.api.session.TokenInvalid
import com.dalladex.api.session.TokenUnauthorized
import com.dalladex.base.ErrorTracker
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.util.concurrent.CancellationException
import javax.inject.Inject

class StartupSequenceUseCase @Inject constructor(
    private val accessTokenDataSource: AccessTokenDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val apiSessionService: Api2SessionService,
    private val access: AccessStatusDataSource,
    private val sessionManager: SessionManager,
    private val dchSessionV2: DCHSessionV2,
    private val preferences: SharedPreferences
) {

    suspend operator fun invoke(context: Context) {
        withContext(ioDispatcher) {
            try {
                // Before we make any call to the server we need to know if the user is logged in or not.
                // Checking if the token is stored in persistence as well as the bool in SharedPrefs
                val wasUserLoggedOut = accessTokenDataSource.getTokenFromPersistence()?.token == null ||
                    !preferences.getBoolean("ses.LOGGED_IN", false)
                // The logged-out check above must be read before this call, since a token fetched
                // here would make persistence look logged in.
                val token = accessTokenDataSource.getTokenFromPersistenceOrFetch(context).await()
                val tokenString = token.accessToken().await()

                runAppStartupSequenceCalls(tokenString, wasUserLoggedOut, context)
            } catch (error: Throwable) {
                // withContext wraps cancellation as a CancellationException, so it is rethrown
                // instead of being treated as a startup failure and retried.
                if (error is CancellationException) {
                    throw error
                }
                handleAppStartupFailed(error, context)
            }
        }
    }

    /**
     * Logs the user out if the token was rejected, fetches a new token if it was invalid
     * and retries the startup sequence calls once.
     */
    private suspend fun handleAppStartupFailed(error: Throwable, context: Context) {
        val tokenInvalid = error is TokenInvalid
        if (tokenInvalid || error is TokenUnauthorized) {
            Log.e("Token is invalid or unauthorized, log out user. Clear token: $tokenInvalid")
            // TokenUnauthorized logs the user out but keeps the stored token, and TokenInvalid
            // clears it. Any other error skips the logout and goes straight to the retry.
            sessionManager.logout(context, tokenInvalid, false)
            // We should only fetch a new token if the current one is invalid
            if (tokenInvalid) {
                Log.e("Deleting invalid token and fetching new token")
                accessTokenDataSource.fetchNewTokenAndPersist().await()
            }
        }
        Log.e("Retry app startup sequence calls")
        try {
            // Re-reads persistence, which may now hold the new token fetched above, rather than
            // reusing the token that failed.
            val accessToken = accessTokenDataSource.getTokenFromPersistence()!!.accessToken().await()
            // Runs the sequence as logged in so the access refresh decides whether the user calls
            // are skipped. A failure here is reported and not retried again.
            runAppStartupSequenceCalls(accessToken, false, context)
        } catch (error: Throwable) {
            if (error is CancellationException) {
                throw error
            }
            ErrorTracker.reportNonFatalIfUnexpected(Exception("Retry app startup sequence failed", error))
        }
    }

    private suspend fun runAppStartupSequenceCalls(
        accessToken: String,
        wasLoggedOutBeforeApiCalls: Boolean,
        context: Context
    ) {

        // Send updated deviceId and other parameters
        dchSessionV2.updateDeviceInfo(accessToken).await()

        // Client info is stored for every user, even when the user-related calls below are
        // skipped.
        val clientInfo = apiSessionService.getClientInfo(accessToken).await()
        sessionManager.storeClientInfo(clientInfo)

        // If the user was not logged in before, the user related calls below can be skipped
        if (wasLoggedOutBeforeApiCalls) {
            return
        }

        // Refresh the current access status
        access.refresh(context)

        // Suspension point after the refresh, so a cancelled startup stops here before the user
        // calls.
        yield()

        val isUserLoggedIn = access().isLoggedIn
        if (!isUserLoggedIn) {
            return
        }

        // This is called whenever a user is logged in
        apiSessionService.getUser(accessToken).observeOn(Schedulers.computation())
            .doOnSuccess {
                sessionManager.storeUserResponse(it, context)
            }.flatMapCompletable {
                rxCompletable { access.updateAccessStatusFromUserResponse(it.access, it.revCatUserId, context) }
            }
            .await()

        // Favorites are fetched only after the access status has been updated from the user
        // response.
        dchSessionV2.getAndPersistFavorites(accessToken).await()
    }
}
