/*
 * Supplies access tokens for API calls by reading the access token, refresh token and PIN from
 * SharedPreferences, deciding whether to use, refresh or newly fetch them, and writing new values
 * back. Network calls go through Api2SessionService as RxJava Singles, each sent with the secret
 * from apiSecret and the device info. When a refresh fails with TokenExpired or TokenInvalid (or
 * InvalidRequest on refresh), the session is logged out through LogoutUseCase and a new token is
 * fetched in its place. withTokenOrLogout wraps this for coroutines, retrying once on TokenExpired
 * before running the caller's block.
 */
package com.dalladex.access

import android.content.Context
import android.content.SharedPreferences
import com.dalladex.api.session.Api2SessionService
import com.dalladex.api.session.InvalidRequest
import com.dalladex.api.session.TokenExpired
import com.dalladex.api.session.TokenInvalid
import com.dalladex.api.session.UnknownApiError
import com.dalladex.api.session.responses.AccessTokenResponse
import com.dalladex.api.session.responses.RefreshTokenResponse
import com.dalladex.base.ErrorTracker
import com.dalladex.session.DeviceInfo
import com.dalladex.session.usecase.LogoutUseCase
import com.dalladex.util.Log
import com.dalladex.util.Obfuscator
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class DefaultAccessTokenDataSource @Inject constructor(
    private val preferences: SharedPreferences,
    private val api2SessionService: Api2SessionService,
    private val deviceInfo: DeviceInfo,
    private val logout: LogoutUseCase
) :
    AccessTokenDataSource {

    /**
     * Recomputed on every call from the endpoint's configured value; each session request below
     * sends the result.
     */
    private fun apiSecret(): String =
        Obfuscator.deObfuscate(api2SessionService.endpoint.apiSecret)

    override fun fetchNewTokenAndPersist(): Single<AccessToken> {
        return api2SessionService.getToken(apiSecret(), deviceInfo)
            .map {
                // clearUser = true clears the previous user and access before the new token is
                // stored; setAuth = false leaves the stored LOGGED_IN flag as it was.
                persistAccessToken(it, clearUser = true, setAuth = false)
            }
            .doOnError {
                // Only logs; doOnError does not recover, so the error still reaches the
                // subscriber.
                logException(it, "fetchToken")
            }
    }

    override fun persistAccessToken(
        response: AccessTokenResponse,
        clearUser: Boolean,
        setAuth: Boolean
    ): AccessToken {
        // Clearing runs before the write, so the new token is never cleared by it.
        if (clearUser) {
            logout.clearUser()
            logout.clearAccess()
        }
        val accessToken = AccessToken(
            response.accessToken,
            response.refreshToken,
            response.pin
        )

        Log.d("Storing access token (setAuth=$setAuth), expires: ${Log.formatLogDateTime(accessToken.tokenExpiresTS)}")
        val prefs =
            preferences.edit().putString("ses.ACCESS_TOKEN", response.accessToken)
                .putString("ses.REFRESH_TOKEN", response.refreshToken)
                .putString("ses.USER_REGIS_PIN", response.pin)
        // LOGGED_IN is only ever written as true, and only when setAuth is set; every caller in
        // this class passes false.
        if (setAuth) {
            prefs.putBoolean("ses.LOGGED_IN", setAuth)
        }

        // apply updates the in-memory preferences at once and writes to disk later, so
        // getTokenFromPersistence called right after already sees the new values.
        prefs.apply()
        return accessToken
    }

    /**
     * Any missing key yields null for that field; with nothing stored, all three are null and
     * getTokenFromPersistenceOrFetch takes its final branch.
     */
    override fun getTokenFromPersistence(): AccessToken {
        return AccessToken(
            preferences.getString("ses.ACCESS_TOKEN", null),
            preferences.getString("ses.REFRESH_TOKEN", null),
            preferences.getString("ses.USER_REGIS_PIN", null)
        )
    }

    override fun getTokenFromPersistenceOrFetch(
        context: Context, isStream: Boolean, after401: Boolean,
        ignoreValidity: Boolean
    ): Single<AccessToken> {
        val persistedToken = getTokenFromPersistence()
        val sLog = persistedToken.validityLog(isStream)
        // The first matching branch wins. For example, a stored token with no refresh token and
        // after401 = true skips the second branch, because it needs a refresh token, and lands on
        // the third branch.
        return when {
            persistedToken.token != null && ignoreValidity -> {
                Log.d("Ignoring token validity and disabling refresh (stream: $isStream) -> use token $sLog")
                Single.just(persistedToken)
            }
            after401 && persistedToken.refreshToken != null -> {
                Log.d("API responded with 401 token expired -> refresh token $sLog")
                refreshAccessToken(persistedToken.refreshToken, context)
            }
            // Checked before validity, so a token without a refresh token is never used as is,
            // even while still valid.
            persistedToken.token != null && persistedToken.refreshToken == null -> {
                Log.d("Access token but no refresh token yet -> fetch a refresh token (+maybe refresh) $sLog")
                getRefreshToken(persistedToken.token, isStream, context)
            }
            persistedToken.token != null && persistedToken.tokenValid(isStream) -> {
                Log.d("Access token valid (stream: $isStream) -> use token $sLog")
                Single.just(persistedToken)
            }
            persistedToken.refreshToken != null -> {
                Log.d("Access token expired (stream: $isStream) -> refresh token $sLog")
                refreshAccessToken(persistedToken.refreshToken, context)
            }

            else -> {
                Log.d("No access token yet -> fetch a new token $sLog")
                fetchNewTokenAndPersist()
            }
        }
    }

    private fun getRefreshToken(
        token: String,
        forStreamRequest: Boolean,
        context: Context
    ): Single<AccessToken> {
        // Reported on every call, including successful ones.
        ErrorTracker.reportNonFatalErrorMessage("Trying to fetch refresh token via /refresh_token!")
        return this.api2SessionService.getRefreshTokenForAccessToken(token, apiSecret(), deviceInfo)
            .doOnSuccess {
                storeRefreshToken(it)
            }
            .doOnError {
                // reportExpected = true means even expected API errors are reported. Placed before
                // flatMap, it sees only failures of the /refresh_token call.
                logException(it, "getRefreshToken", true)
            }
            .flatMap {
                // Rereads preferences, relying on the in-memory update from storeRefreshToken's
                // apply.
                val t = getTokenFromPersistence()
                val stringLog = t.validityLog(forStreamRequest)
                if (t.tokenValid(forStreamRequest)) {
                    Log.d("Got refresh token, access token valid (stream: $forStreamRequest) => use token $stringLog")
                    Single.just(t)
                } else {
                    Log.d("Got refresh token, access token expired (stream: $forStreamRequest) => refresh token $stringLog")
                    refreshAccessToken(it.refreshToken, context)
                }
            }
            .onErrorResumeNext {
                // Catches errors from the whole chain, but refreshAccessToken already recovers
                // these two types itself, so here they mostly come from the /refresh_token call.
                when (it) {
                    is TokenExpired, is TokenInvalid -> {
                        logout(context, true, false, true)
                        this.fetchNewTokenAndPersist()
                    }
                    else -> {
                        Single.error(it)
                    }
                }
            }
    }

    private fun logException(throwable: Throwable, call: String, reportExpected: Boolean = false) {
        // Example: an expected error with reportExpected false is logged as a warning; with true
        // it is reported as a non-fatal exception. A lost connection that is not expected is
        // logged as an error. UnknownApiError is always reported.
        val issueExpected = ErrorTracker.isExpectedApiError(throwable)
        val lostConn = !issueExpected && ErrorTracker.isLostConnection(throwable)
        if (throwable is UnknownApiError) {
            ErrorTracker.reportNonFatalException(Exception("Unknown error from API in [$call]", throwable))
        } else if (lostConn || (issueExpected && !reportExpected)) {
            if (issueExpected) {
                Log.w("Call failed [$call]: ${throwable.javaClass.simpleName}, ${throwable.message}")
            } else {
                Log.e(throwable, "Call failed [$call]")
            }
        } else {
            ErrorTracker.reportNonFatalException(Exception("Call failed [$call]", throwable))
        }
    }

    private fun refreshAccessToken(
        refreshToken: String,
        context: Context
    ): Single<AccessToken> {
        return ( // call api here, persist new tokens
            api2SessionService.refreshToken(apiSecret(), deviceInfo, refreshToken)
                .map {
                    persistAccessToken(
                        it,
                        clearUser = false,
                        setAuth = false
                    )
                }
                .doOnError {
                    // InvalidRequest is reported under its own message, and onErrorResumeNext
                    // below still recovers from it.
                    if (it is InvalidRequest) {
                        val exc = Exception(
                            "Invalid refresh token: InvalidRequest(${it.message})"
                        )
                        ErrorTracker.reportNonFatalException(exc)
                    } else {
                        logException(it, "refreshToken", true)
                    }
                }
                .onErrorResumeNext {
                    // doOnError above runs before this, so errors are logged even when they are
                    // recovered here.
                    when (it) {
                        is TokenExpired, is TokenInvalid, is InvalidRequest -> {
                            logout(context, true, false, true)
                            this.fetchNewTokenAndPersist()
                        }
                        else -> {
                            Single.error(it)
                        }
                    }
                }
        )
    }

    private fun storeRefreshToken(response: RefreshTokenResponse) {
        Log.d("Storing refresh token")
        // Only the refresh token changes; the stored access token and PIN are kept.
        preferences.edit().putString("ses.REFRESH_TOKEN", response.refreshToken).apply()
    }

    override suspend fun <T> withTokenOrLogout(
        context: Context,
        isStream: Boolean, block: suspend (token: String) -> Result<T>
    ): Result<T> {
        val token = try {
            getTokenFromPersistenceOrFetch(context, isStream).await()
                .accessToken().await()
        } catch (e: Throwable) {
            // Only TokenExpired gets a second attempt; any other failure is returned without
            // running block.
            if (e !is TokenExpired) {
                return Result.failure(e)
            }
            Log.d("API response: access token expired => Refresh token, run request again")
            try {
                // With after401 = true and a stored refresh token, the second branch of
                // getTokenFromPersistenceOrFetch forces a refresh whatever the token's validity.
                getTokenFromPersistenceOrFetch(context, isStream, after401 = true).await()
                    .accessToken().await()
            } catch (retryError: Throwable) {
                return Result.failure(retryError)
            }
        }

        // Reached only with a token in hand; block's own Result is returned unchanged.
        return block(token)
    }
}
