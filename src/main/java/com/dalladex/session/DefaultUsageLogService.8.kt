package com.dalladex.session

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.api.log.usage.registrationStart
import com.dalladex.api.log.usage.SignInLoggingState
import com.dalladex.api.log.usage.subscribeToRemoteNotificationTopic
import com.dalladex.api.log.usage.unsubscribeFromRemoteNotificationTopic
import com.dalladex.api.log.usage.UsageLogger
import com.dalladex.base.DCHApplication
import com.dalladex.util.Log

/**
 * Sends usage logs for registration start and notification topic changes, tagging each with the
 * current user state and client country.
 */
class DefaultUsageLogService(
        private val usageLogger: UsageLogger,
        private val sessionManager: SessionManager,
        private val accessStatus: AccessStatusDataSource

) : UsageLogService {

    override suspend fun sendRegistrationStartLog(data: SignInLoggingState?, onboardingCarouselPage: String?): Result<Unit> {
        data?.let {
            // The flag is set before the tracking check, so registration start counts as triggered
            // even when tracking is disabled and nothing is sent.
            SignInLoggingStateHolder.setHasTriggeredRegistrationStart(true)

            if (DCHApplication.TRACKING_ENABLED) {
                // The result of sending (success or failure) is returned as is; success is
                // returned unconditionally only when tracking is disabled.
                return doWithLogServiceToken { token ->
                    val clientInfo = sessionManager.getClientInfo()
                    // Access status is read inside the token block, so the user state reflects the
                    // moment of sending rather than of the call.
                    val currentAccessStatus = accessStatus()

                    // Country comes from the client info and is passed as null when no client info
                    // is available.
                    registrationStart(usageLogger.newLog(token, currentAccessStatus.userStateAsString(), clientInfo?.clientCountry), data, onboardingCarouselPage)
                            .send()
                            .onFailure { error -> logException(error, "sendRegistrationStartLog") }
                            .onSuccess { Log.d("Registration start log sent") }
                }
            } else {
                Log.d("Registration start log not sent (tracking disabled) \n${data.contextLevel0}, ${data.contextLevel1}, ${data.contentType}, ${data.accessType}, $onboardingCarouselPage")
            }
            return Result.success(Unit)
        }

        // A null logging state is reported as a failure with a fresh NullPointerException; the
        // flag stays unset and nothing is sent.
        val error = NullPointerException()
        logException(error, "sendRegistrationStartLog")
        return Result.failure(error)
    }

    override suspend fun sendSubscribeToNotificationTopicLog(): Result<Unit> {
        // With tracking disabled these methods only write a debug line and still report success.
        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken { token ->
                val clientInfo = sessionManager.getClientInfo()
                val currentAccessStatus = accessStatus()

                subscribeToRemoteNotificationTopic(usageLogger.newLog(token, currentAccessStatus.userStateAsString(), clientInfo?.clientCountry))
                        .send()
                        .onFailure { error -> logException(error, "sendSubscribeToNotificationTopicLog") }
                        .onSuccess { Log.d("Subscribe to topic log sent") }
            }
        } else {
            Log.d("Subscribe to remote notification topic log not sent (tracking disabled")
        }

        return Result.success(Unit)
    }

    override suspend fun sendUnsubscribeFromNotidicationTopicLog(): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken { token ->
                val clientInfo = sessionManager.getClientInfo()
                val currentAccessStatus = accessStatus()

                unsubscribeFromRemoteNotificationTopic(usageLogger.newLog(token, currentAccessStatus.userStateAsString(), clientInfo?.clientCountry))
                        .send()
                        .onFailure { error -> logException(error, "sendUnsubscribeFromNotificationTopicLog") }
                        .onSuccess { Log.d("Unsubscribe from notification topic log sent") }
            }
        } else {
            Log.d("Unsubscribe from remote notification topic log not sent (tracking disabled")
        }

        return Result.success(Unit)
    }

}
