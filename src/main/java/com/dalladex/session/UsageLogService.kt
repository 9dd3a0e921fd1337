/*
 * Declares one suspend function per usage event, so every send must run in a coroutine. Each
 * event's details arrive as plain arguments. The Result<Unit> tells the caller whether that send
 * worked, and the caller may check it or ignore it.
 */
package com.dalladex.session

import com.dalladex.api.log.usage.SignInLoggingState
import com.dalladex.video.AudioQuality

/**
 * Sends the app's usage logs. Each call gives the outcome of the send as a Result; nothing is
 * thrown to the caller.
 */
interface UsageLogService {
    suspend fun sendAppReadyLog(windowWidthDp: Int, windowHeightDp: Int): Result<Unit>

    suspend fun sendAudioQualitySettingChangedLog(settingScreenType: String, connectionType: String, quality: AudioQuality): Result<Unit>

    suspend fun sendAudioQualitySettingsOpenedLog(settingScreenType: String): Result<Unit>

    suspend fun sendClosePurchaseUiLog(contextLevel0: String): Result<Unit>

    suspend fun sendDeepLinkOpenedLog(contentType: String, productId: String, referrer: String): Result<Unit>

    /**
     * Sign-in and logout events take a nullable SignInLoggingState, so they can be sent without a
     * state.
     */
    suspend fun sendLoginAbortLog(state: SignInLoggingState?): Result<Unit>

    /**
     * Start events also take a nullable onboarding carousel page.
     */
    suspend fun sendLoginStartLog(state: SignInLoggingState?, onboardingCarouselPage: String?): Result<Unit>

    suspend fun sendLoginSuccessLog(state: SignInLoggingState?): Result<Unit>

    suspend fun sendLogoutLog(state: SignInLoggingState?): Result<Unit>

    suspend fun sendNonStandardAudioPlaybackLog(quality: AudioQuality, decoder: String): Result<Unit>

    suspend fun sendOfferEventLog(offerKey: String, eventName: String, displayContext: String?): Result<Unit>

    suspend fun sendOnboardingCarouselPageViewedLog(onboardingCarouselPageId: String): Result<Unit>

    suspend fun sendOnboardingDismissedLog(onboardingCarouselPageId: String): Result<Unit>

    suspend fun sendOpenPurchaseUiLog(contextLevel: String): Result<Unit>

    suspend fun sendPaymentPendingLog(contextLevel: String, packageId: String): Result<Unit>

    /**
     * Besides the offer event fields, this one carries a reason and two counts: the current
     * background image and the number of full cycles.
     */
    suspend fun sendPhaseTwoOfferDismissedLog(offerKey: String, eventName: String, displayContext: String, reason: String, currentBackgroundImage: Int, totalFullCycles: Int): Result<Unit>

    suspend fun sendPurchaseStoreSuccessLog(contextLevel0: String, packageId: String): Result<Unit>

    suspend fun sendPurchaseSuccessLog(contextLevel0: String, packageId: String): Result<Unit>

    /**
     * Registration finish events take no arguments, while first-step events take the logging
     * state.
     */
    suspend fun sendRegistrationFinishAbortLog(): Result<Unit>

    suspend fun sendRegistrationFinishStartLog(): Result<Unit>

    suspend fun sendRegistrationFirstStepSuccessLog(loggingState: SignInLoggingState?): Result<Unit>

    suspend fun sendRegistrationFinishSuccessLog(): Result<Unit>

    suspend fun sendRegistrationFinishedLog(): Result<Unit>

    suspend fun sendRegistrationFirstStepAbortLog(loggingState: SignInLoggingState?): Result<Unit>

    /**
     * Only registration start calls its state parameter data, and it has the same type as the
     * others.
     */
    suspend fun sendRegistrationStartLog(data: SignInLoggingState?, onboardingCarouselPage: String?): Result<Unit>

    /**
     * The topic events carry no details at all.
     */
    suspend fun sendSubscribeToNotificationTopicLog(): Result<Unit>

    suspend fun sendUnsubscribeFromNotidicationTopicLog(): Result<Unit>
}
