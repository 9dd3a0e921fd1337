/*
 * Declares the operations that send usage log events for app start, onboarding, notification
 * topics, offers and purchases, audio quality, sign-in and registration, deep links and the
 * purchase UI. Each method takes the event's own fields, then a Continuation typed to Result, and
 * returns Object. No call order is laid down here. Many events carry an appStartId string, while
 * the sign-in events carry a SignInLoggingState instead of it or as well.
 */
package com.dalladex.session;

import com.dalladex.api.log.usage.SignInLoggingState;
import com.dalladex.video.AudioQuality;

import unnamed.Continuation;
import unnamed.Result;

public interface UsageLogService {

    /**
     * Takes two int values and no appStartId.
     */
    Object sendAppReadyLog_0E7RQCE(int runningLaunches, int startId, Continuation<? super Result> continuation);

    Object sendOnboardingDismissedLog_gIAlu_s(String appStartId, Continuation<? super Result> continuation);

    Object sendOnboardingCarouselPageViewedLog_gIAlu_s(String appStartId, Continuation<? super Result> continuation);

    /**
     * The subscribe and unsubscribe calls take only the continuation; no topic is passed in.
     */
    Object sendSubscribeToNotificationTopicLog_IoAF18A(Continuation<? super Result> continuation);

    Object sendUnsubscribeFromNotidicationTopicLog_IoAF18A(Continuation<? super Result> continuation);

    /**
     * Takes the offer id and the event type as plain strings; nothing in this signature limits
     * which eventType values may be sent.
     */
    Object sendOfferEventLog_BWLJW6A(String dchOfferId, String eventType, String appStartId,
            Continuation<? super Result> continuation);

    /**
     * The three purchase calls share one shape: a paymentMethod string and the appStartId.
     */
    Object sendPaymentPendingLog_0E7RQCE(String paymentMethod, String appStartId,
            Continuation<? super Result> continuation);

    Object sendPurchaseSuccessLog_0E7RQCE(String paymentMethod, String appStartId,
            Continuation<? super Result> continuation);

    Object sendPurchaseStoreSuccessLog_0E7RQCE(String paymentMethod, String appStartId,
            Continuation<? super Result> continuation);

    /**
     * Carries six offer fields, two of them ints, and, unlike sendOfferEventLog, no appStartId.
     */
    Object sendPhaseTwoOfferDismissedLog_bMdYcbs(
        String offerId,
        String newSkuIds,
        String productType,
        String renewalTime,
        int circleLevel,
        int dchLevel,
        Continuation<? super Result> continuation
    );

    /**
     * The audio calls take the AudioQuality value itself, not a string form of it.
     */
    Object sendNonStandardAudioPlaybackLog_0E7RQCE(AudioQuality audioQuality, String assetId,
            Continuation<? super Result> continuation);

    Object sendAudioQualitySettingsOpenedLog_gIAlu_s(String appStartId, Continuation<? super Result> continuation);

    Object sendAudioQualitySettingChangedLog_BWLJW6A(
        String appStartId,
        String assetId,
        AudioQuality audioQuality,
        Continuation<? super Result> continuation
    );

    /**
     * Login and registration starts take a SignInLoggingState plus an appStartId; the matching
     * success, abort and logout calls take only the state.
     */
    Object sendLoginStartLog_0E7RQCE(SignInLoggingState loggingState, String appStartId,
            Continuation<? super Result> continuation);

    Object sendLoginSuccessLog_gIAlu_s(SignInLoggingState loggingState, Continuation<? super Result> continuation);

    Object sendLoginAbortLog_gIAlu_s(SignInLoggingState loggingState, Continuation<? super Result> continuation);

    Object sendRegistrationStartLog_0E7RQCE(SignInLoggingState loggingState, String appStartId,
            Continuation<? super Result> continuation);

    Object sendRegistrationFirstStepSuccessLog_gIAlu_s(SignInLoggingState loggingState,
            Continuation<? super Result> continuation);

    Object sendRegistrationFirstStepAbortLog_gIAlu_s(SignInLoggingState loggingState,
            Continuation<? super Result> continuation);

    /**
     * The four registration-finish calls carry no event data, only the continuation.
     */
    Object sendRegistrationFinishStartLog_IoAF18A(Continuation<? super Result> continuation);

    Object sendRegistrationFinishSuccessLog_IoAF18A(Continuation<? super Result> continuation);

    Object sendRegistrationFinishAbortLog_IoAF18A(Continuation<? super Result> continuation);

    Object sendRegistrationFinishedLog_IoAF18A(Continuation<? super Result> continuation);

    Object sendDeepLinkOpenedLog_BWLJW6A(String action, String data, String appStartId,
            Continuation<? super Result> continuation);

    Object sendLogoutLog_gIAlu_s(SignInLoggingState loggingState, Continuation<? super Result> continuation);

    Object sendClosePurchaseUiLog_gIAlu_s(String appStartId, Continuation<? super Result> continuation);

    Object sendOpenPurchaseUiLog_gIAlu_s(String appStartId, Continuation<? super Result> continuation);
}
