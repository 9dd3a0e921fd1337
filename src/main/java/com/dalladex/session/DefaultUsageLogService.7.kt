package com.dalladex.session

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.api.log.usage.SignInLoggingState
import com.dalladex.api.log.usage.UsageLogger
import com.dalladex.api.log.usage.registrationFinishSuccess
import com.dalladex.api.log.usage.registrationFinished
import com.dalladex.api.log.usage.registrationFirstStepAbort
import com.dalladex.api.log.usage.registrationFirstStepSuccess
import com.dalladex.base.DCHApplication
import com.dalladex.util.Log

/**
 * Sends registration funnel usage logs, each wrapped in a log service token and gated by the
 * global tracking switch.
 */
class DefaultUsageLogService(
    private val usageLogger: UsageLogger,
    private val sessionManager: SessionManager,
    private val accessStatus: AccessStatusDataSource
) : UsageLogService {

    override suspend fun sendRegistrationFirstStepSuccessLog(loggingState: SignInLoggingState?): Result<Unit> {
        // A null logging state is reported as a failed Result rather than thrown, so callers must
        // check the Result; the start flag is left untouched in this case.
        loggingState ?: let {
            val exception = NullPointerException()
            logException(exception, "sendRegistrationSuccessLog")
            return Result.failure(exception)
        }

        // The flag is cleared before the tracking check, so it resets even when tracking is
        // disabled or the send later fails.
        SignInLoggingStateHolder.hasTriggeredRegistrationStart = false

        if (DCHApplication.TRACKING_ENABLED) {
            // Whatever the block returns, including a failed send, becomes this method's Result.
            return doWithLogServiceToken { token ->
                val getClientInfo = sessionManager.getClientInfo()
                val accessStatus = accessStatus()
                // The user state and client country are read per send, so each log reflects the
                // status at the moment it is sent; a missing client info yields a null country.
                return@doWithLogServiceToken usageLogger.newLog(
                    token,
                    accessStatus.userStateAsString(),
                    getClientInfo?.clientCountry
                ).registrationFirstStepSuccess(loggingState).send().let { result ->
                    result.onFailure { logException(it, "sendRegistrationSuccessLog") }
                    if (result.isSuccess) {
                        Log.d("registration success sent")
                    }
                    result
                }
            }
        } else {
            // With tracking disabled nothing is sent, yet success is returned so callers treat the
            // step as done.
            Log.d("Registration success log not sent (tracking disabled) \n" +
                    "${loggingState.contextLevel0}, ${loggingState.contextLevel1}, " +
                    "${loggingState.contentType}, ${loggingState.accessType}")
            return Result.success(Unit)
        }
    }

    /**
     * Unlike the first-step events, this event needs no logging state and does not touch the
     * registration start flag.
     */
    override suspend fun sendRegistrationFinishSuccessLog(): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken { token ->
                val getClientInfo = sessionManager.getClientInfo()
                val accessStatus = accessStatus()
                return@doWithLogServiceToken usageLogger.newLog(
                    token,
                    accessStatus.userStateAsString(),
                    getClientInfo?.clientCountry
                ).registrationFinishSuccess().send().let { result ->
                    result.onFailure { logException(it, "sendRegistrationFinishSuccessLog") }
                    if (result.isSuccess) {
                        Log.d("registration finish success sent")
                    }
                    result
                }
            }
        } else {
            Log.d("Registration finish success log not sent (tracking disabled)")
            return Result.success(Unit)
        }
    }

    /**
     * Mirrors the finish-success event but sends the separate "finished" event; both may be needed
     * by callers.
     */
    override suspend fun sendRegistrationFinishedLog(): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken { token ->
                val getClientInfo = sessionManager.getClientInfo()
                val accessStatus = accessStatus()
                return@doWithLogServiceToken usageLogger.newLog(
                    token,
                    accessStatus.userStateAsString(),
                    getClientInfo?.clientCountry
                ).registrationFinished().send().let { result ->
                    result.onFailure { logException(it, "sendRegistrationFinishedLog") }
                    if (result.isSuccess) {
                        Log.d("registration finished sent")
                    }
                    result
                }
            }
        } else {
            Log.d("Registration finished log not sent (tracking disabled)")
            return Result.success(Unit)
        }
    }

    override suspend fun sendRegistrationFirstStepAbortLog(loggingState: SignInLoggingState?): Result<Unit> {
        // Same null handling as the first-step success log: failure is returned and the start flag
        // stays set.
        loggingState ?: let {
            val exception = NullPointerException()
            logException(exception, "sendRegistrationAbortLog")
            return Result.failure(exception)
        }

        // Clearing the flag on abort as well as on success means either outcome ends the current
        // registration start.
        SignInLoggingStateHolder.hasTriggeredRegistrationStart = false

        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken { token ->
                val getClientInfo = sessionManager.getClientInfo()
                val accessStatus = accessStatus()
                return@doWithLogServiceToken usageLogger.newLog(
                    token,
                    accessStatus.userStateAsString(),
                    getClientInfo?.clientCountry
                ).registrationFirstStepAbort(loggingState).send().let { result ->
                    result.onFailure { logException(it, "sendRegistrationAbortLog") }
                    if (result.isSuccess) {
                        Log.d("registration abort sent")
                    }
                    result
                }
            }
        } else {
            Log.d("Registration abort log not sent (tracking disabled) \n" +
                    "${loggingState.contextLevel0}, ${loggingState.contextLevel1}, " +
                    "${loggingState.contentType}, ${loggingState.accessType}")
            return Result.success(Unit)
        }
    }

}
