package com.dalladex.session

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.api.log.usage.SignInLoggingState
import com.dalladex.api.log.usage.logout
import com.dalladex.api.log.usage.loginStart
import com.dalladex.api.log.usage.loginSuccess
import com.dalladex.api.log.usage.UsageLogger
import com.dalladex.base.DCHApplication
import com.dalladex.util.Log

// This file shows part of the class DefaultUsageLogService: the methods that send
// the login start, login success and logout usage logs. Members used here but
// declared in other parts of the class:
//   private suspend fun <T> doWithLogServiceToken(block: suspend (ApiV1Token) -> Result<T>): Result<T>
//   fun logException(e: Throwable, s: String, z: Boolean = ...)
class DefaultUsageLogService(
    private val usageLogger: UsageLogger,
    private val sessionManager: SessionManager,
    private val accessStatus: AccessStatusDataSource,
) : UsageLogService {

    override suspend fun sendLoginStartLog(
        state: SignInLoggingState?,
        onboardingCarouselPage: String?
    ): Result<Unit> {
        // A null state is reported through logException and returned as a failure; no log is sent
        // and the login start flag is left unchanged.
        val loggingState = state ?: run {
            val exception = NullPointerException()
            logException(exception, "sendLoginStartLog")
            return Result.failure(exception)
        }
        // The flag is set before the tracking check, so it records that a login was started even
        // when tracking is disabled and nothing is sent.
        SignInLoggingStateHolder.setHasTriggeredLoginStart(true)
        if (DCHApplication.TRACKING_ENABLED) {
            // The block's Result is returned unchanged, so a failed send reaches the caller as a
            // failure after being logged here.
            return doWithLogServiceToken { logServiceToken ->
                val clientInfo = sessionManager.getClientInfo()
                // The user state is read inside the token block, so each log carries the access
                // status at send time rather than at call time.
                val status = accessStatus.invoke()
                // The client country may be null when no client info is available; it is passed on
                // as null.
                usageLogger.newLog(
                    logServiceToken,
                    status.userStateAsString(),
                    clientInfo?.clientCountry
                ).loginStart(loggingState, onboardingCarouselPage).send().apply {
                    // Send failures are reported here but not thrown; the caller still receives
                    // the failed Result.
                    exceptionOrNull()?.let { exception -> logException(exception, "sendLoginStartLog") }
                    onSuccess {
                        Log.d("Login start sent")
                    }
                }
            }
        } else {
            //No tracking impl
            Log.d(
                "Login start log not sent (tracking disabled) \n" +
                        "${loggingState.contextLevel0}, " +
                        "${loggingState.contextLevel1}, " +
                        "${loggingState.contentType}, " +
                        "${loggingState.accessType}, " +
                        onboardingCarouselPage
            )
            // With tracking disabled the call counts as a success, so callers cannot tell a
            // skipped log from a sent one.
            return Result.success(Unit)
        }
    }

    override suspend fun sendLoginSuccessLog(state: SignInLoggingState?): Result<Unit> {
        // A null state fails before the login start flag is cleared, so it stays set.
        val loggingState = state ?: run {
            val exception = NullPointerException()
            logException(exception, "sendLoginSuccessLog")
            return Result.failure(exception)
        }
        // Cleared on success, pairing with the flag set in sendLoginStartLog; it is cleared even
        // when tracking is disabled.
        SignInLoggingStateHolder.setHasTriggeredLoginStart(false)
        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken { logServiceToken ->
                val clientInfo = sessionManager.getClientInfo()
                val status = accessStatus.invoke()
                usageLogger.newLog(
                    logServiceToken,
                    status.userStateAsString(),
                    clientInfo?.clientCountry
                ).loginSuccess(loggingState).send().apply {
                    exceptionOrNull()?.let { exception -> logException(exception, "sendLoginSuccessLog") }
                    onSuccess {
                        Log.d("Login success sent")
                    }
                }
            }
        } else {
            //No tracking impl
            Log.d(
                "Login success log not sent (tracking disabled) \n" +
                        "${loggingState.contextLevel0}, " +
                        "${loggingState.contextLevel1}, " +
                        "${loggingState.contentType}, " +
                        "${loggingState.accessType}"
            )
            return Result.success(Unit)
        }
    }

    /**
     * Unlike login start and success, logout does not touch the login start flag in
     * SignInLoggingStateHolder.
     */
    override suspend fun sendLogoutLog(state: SignInLoggingState?): Result<Unit> {
        val loggingState = state ?: run {
            val exception = NullPointerException()
            logException(exception, "sendLogoutLog")
            return Result.failure(exception)
        }
        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken { logServiceToken ->
                val clientInfo = sessionManager.getClientInfo()
                val status = accessStatus.invoke()
                usageLogger.newLog(
                    logServiceToken,
                    status.userStateAsString(),
                    clientInfo?.clientCountry
                ).logout(loggingState).send().apply {
                    exceptionOrNull()?.let { exception -> logException(exception, "sendLogoutLog") }
                    onSuccess {
                        Log.d("Logout sent")
                    }
                }
            }
        } else {
            //No tracking impl
            Log.d(
                "Logout log not sent (tracking disabled) \n" +
                        "${loggingState.contextLevel0}, " +
                        "${loggingState.contextLevel1}, " +
                        "${loggingState.contentType}, " +
                        "${loggingState.accessType}"
            )
            return Result.success(Unit)
        }
    }
}
