package com.dalladex.session

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.api.log.usage.SignInLoggingState
import com.dalladex.api.log.usage.UsageLogger
import com.dalladex.api.log.usage.deepLinkOpened
import com.dalladex.api.log.usage.loginAbort
import com.dalladex.api.log.usage.openAudioQualitySettings
import com.dalladex.api.log.usage.purchaseClosed
import com.dalladex.base.DCHApplication
import com.dalladex.util.Log

/**
 * Each send method checks the tracking switch first; when tracking is disabled nothing is sent and
 * success is returned, so callers cannot tell a skipped log from a sent one.
 */
class DefaultUsageLogService(
    private val sessionManager: SessionManager,
    private val usageLogger: UsageLogger,
    private val configManager: ConfigManager,
    private val accessStatus: AccessStatusDataSource
) : UsageLogService {

    override suspend fun sendAudioQualitySettingsOpenedLog(settingScreenType: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Sending audio quality settings opened usage log: $settingScreenType")
            // The token from doWithLogServiceToken is passed as the first argument to newLog; the
            // user state is read inside the block, at send time.
            return doWithLogServiceToken {
                val userState = accessStatus().userStateAsString()
                // Send failures are logged here and the same Result is still returned to the
                // caller, so callers may also react to the failure.
                usageLogger
                    .newLog(it, userState, sessionManager.getClientCountry())
                    .openAudioQualitySettings(settingScreenType).send()
                    .onFailure { e ->
                        logException(e, "sendAudioQualitySettingsOpenedLog")
                    }.onSuccess {
                        Log.d("Audio quality settings opened log sent")
                    }
            }
        } else {
            Log.d("Audio quality settings opened usage log not sent (tracking disabled): $settingScreenType")
            return Result.success(Unit)
        }
    }

    override suspend fun sendClosePurchaseUiLog(contextLevel0: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Close purchase UI usage log")
            return doWithLogServiceToken {
                val userState = accessStatus().userStateAsString()
                usageLogger
                    .newLog(it, userState, sessionManager.getClientCountry())
                    .purchaseClosed(contextLevel0).send()
                    .onFailure { e ->
                        logException(e, "sendClosePurchaseUiLog")
                    }.onSuccess {
                        Log.d("Close purchase $contextLevel0 usage log sent")
                    }
            }
        } else {
            Log.d("Close purchase $contextLevel0 usage log not sent (tracking disabled)")
            return Result.success(Unit)
        }
    }

    /**
     * The referrer is passed to deepLinkOpened first, ahead of contentType and productId, unlike
     * the order of this method's parameters.
     */
    override suspend fun sendDeepLinkOpenedLog(contentType: String, productId: String, referrer: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Sending deep link opened usage log: $contentType, $productId, $referrer")
            return doWithLogServiceToken {
                val userState = accessStatus().userStateAsString()
                usageLogger
                    .newLog(it, userState, sessionManager.getClientCountry())
                    .deepLinkOpened(referrer, contentType, productId).send()
                    .onFailure { e ->
                        logException(e, "sendDeepLinkOpenedLog")
                    }.onSuccess {
                        Log.d("Deep link opened log sent")
                    }
            }
        } else {
            Log.d("Deep link opened usage log not sent (tracking disabled): $contentType, $productId, $referrer")
            return Result.success(Unit)
        }
    }

    /**
     * A null state fails fast with a NullPointerException that is logged and returned as a
     * failure, before the sign-in start flag is reset, so a null call leaves that flag as it was.
     */
    override suspend fun sendLoginAbortLog(state: SignInLoggingState?): Result<Unit> {
        if (state == null) {
            val e = NullPointerException()
            logException(e, "sendLoginAbortLog")
            return Result.failure(e)
        }
        // reset so the next sign-in logs a new start
        SignInLoggingStateHolder.hasTriggeredLoginStart = false
        // The flag reset above happens even with tracking disabled, so the next sign-in always
        // logs a new start regardless of this setting.
        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken {
                // Unlike the other logs, the country comes from client info and may be null when
                // no client info is present; it is passed on as null rather than failing.
                val clientCountry = sessionManager.getClientInfo()?.clientCountry
                val userState = accessStatus().userStateAsString()
                usageLogger
                    .newLog(it, userState, clientCountry)
                    .loginAbort(state)
                    .send()
                    .onFailure { e ->
                        logException(e, "sendLoginAbortLog")
                    }.onSuccess {
                        Log.d("Login abort sent")
                    }
            }
        } else {
            Log.d(
                "Login abort log not sent (tracking disabled) \n" +
                        "${state.contextLevel0}, ${state.contextLevel1}, ${state.contentType}, ${state.accessType}"
            )
            return Result.success(Unit)
        }
    }

}
