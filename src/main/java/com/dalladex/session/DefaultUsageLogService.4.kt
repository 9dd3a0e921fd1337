package com.dalladex.session

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.log.usage.nonStandardAudioPlayback
import com.dalladex.api.log.usage.offerEvent
import com.dalladex.api.log.usage.onboardingCarouselPageViewed
import com.dalladex.api.log.usage.onboardingDismissed
import com.dalladex.api.log.usage.UsageLogger
import com.dalladex.base.DCHApplication
import com.dalladex.util.Log
import com.dalladex.video.AudioQuality

/**
 * Each method follows the same pattern: build a log from the service token, the current user state
 * and the client country, then add the event and send it.
 */
class DefaultUsageLogService(
    private val usageLogger: UsageLogger,
    private val sessionManager: SessionManager,
    private val accessStatus: AccessStatusDataSource
) : UsageLogService {
    override suspend fun sendNonStandardAudioPlaybackLog(quality: AudioQuality, decoder: String): Result<Unit> {
        // When tracking is off nothing is built or sent, and the caller still gets a success
        // result, so callers can't tell a skipped log from a sent one.
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Non standard audio playback usage log: $quality, $decoder")

            // The token lambda's result, the send() outcome with failure logged rather than
            // thrown, is what reaches the caller; doWithLogServiceToken decides what comes back if
            // no token is available.
            return doWithLogServiceToken { token ->
                val log = usageLogger.newLog(
                    token,
                    accessStatus().userStateAsString(),
                    sessionManager.clientCountry
                ).nonStandardAudioPlayback(quality.settingId, decoder)
                // A failed send is logged and returned as a failure; it is not retried here.
                log.send().onFailure {
                    logException(it, "sendNonStandardAudioPlaybackLog")
                }.onSuccess {
                    Log.d("Non standard audio playback usage log sent")
                }
            }
        } else {
            Log.d("Non standard audio playback usage log not sent (tracking disabled): $quality, $decoder")
            return Result.success(Unit)
        }
    }

    override suspend fun sendOfferEventLog(offerKey: String, eventName: String, displayContext: String): Result<Unit> {
        // Read before the tracking check, so the profile country is looked up even when tracking
        // is off and appears in the skip message too.
        val profileCountry = sessionManager.getProfileCountry()
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Sending offer event usage log: $offerKey, $eventName, $displayContext, $profileCountry")
            return doWithLogServiceToken { token ->
                val log = usageLogger.newLog(
                    token,
                    accessStatus().userStateAsString(),
                    sessionManager.clientCountry
                ).offerEvent(eventName, offerKey, profileCountry, displayContext, null, null, null)
                log.send().onFailure {
                    logException(it, "sendOfferEventLog")
                }.onSuccess {
                    Log.d("Offer event log sent")
                }
            }
        } else {
            Log.d("Offer event usage log not sent (tracking disabled): $offerKey, $eventName, $displayContext, $profileCountry")
            return Result.success(Unit)
        }
    }

    override suspend fun sendOnboardingCarouselPageViewedLog(onboardingCarouselPageId: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Sending onboarding page viewed usage log")
            return doWithLogServiceToken { token ->
                val log = usageLogger.newLog(
                    token,
                    accessStatus().userStateAsString(),
                    sessionManager.clientCountry
                ).onboardingCarouselPageViewed(onboardingCarouselPageId)
                log.send().onFailure {
                    logException(it, "sendOnboardingCarouselPageViewedLog")
                }.onSuccess {
                    Log.d("Onboarding carousel page viewed usage log sent")
                }
            }
        } else {
            Log.d("Onboarding carousel page viewed log \"$onboardingCarouselPageId\" not sent (tracking disabled)")
            return Result.success(Unit)
        }
    }

    override suspend fun sendOnboardingDismissedLog(onboardingCarouselPageId: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Sending onboarding dismissed usage log")
            return doWithLogServiceToken { token ->
                val log = usageLogger.newLog(
                    token,
                    accessStatus().userStateAsString(),
                    sessionManager.clientCountry
                ).onboardingDismissed(onboardingCarouselPageId)
                log.send().onFailure {
                    logException(it, "sendOnboardingDismissedLog")
                }.onSuccess {
                    Log.d("Onboarding dismissed usage log sent")
                }
            }
        } else {
            Log.d("Onboarding dismissed usage log not sent (tracking disabled)")
            return Result.success(Unit)
        }
    }
}
