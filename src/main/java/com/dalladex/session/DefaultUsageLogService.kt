/*
 * Turns app events into remote usage logs, one event per public method: app ready, login, logout,
 * registration, purchase, offers, onboarding, audio quality, deep links and notification topics.
 * Each method checks DCHApplication.TRACKING_ENABLED and gets an API v1 token through
 * doWithLogServiceToken. It then builds a log with usageLogger.newLog from the token, the user
 * state string and a client country, adds the event fields and sends it. Send failures go through
 * logException to be reported or only logged, and the send Result reaches the caller unchanged, as
 * do token failures. With tracking off, or a null SignInLoggingState, no token is fetched; several
 * methods update SignInLoggingStateHolder flags before the tracking check.
 */
package com.dalladex.session

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.dalladex.access.AccessStatus
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.AccessTokenDataSource
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.api.log.usage.SignInLoggingState
import com.dalladex.api.log.usage.UsageLog
import com.dalladex.api.log.usage.UsageLogger
import com.dalladex.api.log.usage.appReady
import com.dalladex.api.log.usage.changeAudioQualitySettings
import com.dalladex.api.log.usage.deepLinkOpened
import com.dalladex.api.log.usage.loginAbort
import com.dalladex.api.log.usage.loginStart
import com.dalladex.api.log.usage.loginSuccess
import com.dalladex.api.log.usage.logout
import com.dalladex.api.log.usage.nonStandardAudioPlayback
import com.dalladex.api.log.usage.offerEvent
import com.dalladex.api.log.usage.onboardingCarouselPageViewed
import com.dalladex.api.log.usage.onboardingDismissed
import com.dalladex.api.log.usage.openAudioQualitySettings
import com.dalladex.api.log.usage.purchaseClosed
import com.dalladex.api.log.usage.purchaseOpened
import com.dalladex.api.log.usage.purchasePending
import com.dalladex.api.log.usage.purchaseStoreSuccess
import com.dalladex.api.log.usage.purchaseSuccess
import com.dalladex.api.log.usage.registrationFinishAbort
import com.dalladex.api.log.usage.registrationFinishStart
import com.dalladex.api.log.usage.registrationFinishSuccess
import com.dalladex.api.log.usage.registrationFinished
import com.dalladex.api.log.usage.registrationFirstStepAbort
import com.dalladex.api.log.usage.registrationFirstStepSuccess
import com.dalladex.api.log.usage.registrationStart
import com.dalladex.api.log.usage.subscribeToRemoteNotificationTopic
import com.dalladex.api.log.usage.unsubscribeFromRemoteNotificationTopic
import com.dalladex.api.session.ApiV1Token
import com.dalladex.api.session.UnknownApiError
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.base.DCHApplication
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.util.Log
import com.dalladex.util.Views
import com.dalladex.video.AudioQuality
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx2.await

/**
 * Keeps no mutable state of its own. Every send asks accessTokenDataSource, accessStatus and
 * sessionManager again, so each log carries the token, user state and country available at the
 * time of the call. The only shared state it touches is the SignInLoggingStateHolder flags.
 */
class DefaultUsageLogService (
    private val applicationContext: Context,
    private val usageLogger: UsageLogger,
    private val sessionManager: SessionManager,
    private val userPreferences: UserPreferences,
    private val appLaunchRepo: AppLaunchRepo,
    private val accessStatus: AccessStatusDataSource,
    private val accessTokenDataSource: AccessTokenDataSource
) : UsageLogService {

    /** Fetches the API v1 token used for usage logging and runs [block] with it.
     * Failures while obtaining the token are returned as [Result.failure]; cancellation is rethrown. */
    private suspend fun <T> doWithLogServiceToken(block: suspend (ApiV1Token)->Result<T>): Result<T> {
        // The token comes from two awaited asynchronous steps: first a persisted-or-fetched access
        // token, then the API v1 token obtained from it. A failure in either step lands in the
        // catch blocks below.
        val token = try {
            accessTokenDataSource.getTokenFromPersistenceOrFetch(
                applicationContext
            ).await().apiV1Token().await()
        } catch (ce: CancellationException) {
            // Cancellation must be rethrown before the generic catch. Otherwise a cancelled caller
            // would receive Result.failure and carry on instead of unwinding its coroutine.
            throw ce
        } catch (@Suppress("TooGenericExceptionCaught")t: Throwable) {
            // Token errors are returned as they are and never pass through logException, so a
            // missing token reaches the caller as a failed Result without being reported or logged
            // here.
            return Result.failure(t)
        }
        // The block runs only after a token exists. Anything it throws is not caught here; the
        // blocks in this class report send errors through the Result returned by send().
        return block(token)
    }

    /** Call this when sending usage logs fails. The error is either reported as non-fatal or only logged, based on its type. */
    private fun logException(t: Throwable, logStr: String, isHandled: Boolean = false) {
        // The lost-connection check only runs for errors that are not expected API errors, so the
        // two flags are never true together.
        val isExpectedApiError = ErrorTracker.isExpectedApiError(t)
        val isLostConnection = !isExpectedApiError && ErrorTracker.isLostConnection(t)
        // UnknownApiError is matched first and is always reported as non-fatal, whatever isHandled
        // says. The wrapping Exception carries logStr, so reports show which method failed.
        when (t) {
            // Unknown errors from API
            is UnknownApiError ->  ErrorTracker.reportNonFatalException(Exception("Unknown error from API in [$logStr]", t))

            // Lost connections and expected API errors (unless handled) are only logged; everything else is reported.
            else -> when {
                // Every call in this class passes only two arguments, so isHandled stays false and
                // every expected API error takes this log-only branch, as do lost connections. Any
                // other throwable, including the NullPointerException built for a null
                // SignInLoggingState, is reported unless ErrorTracker classifies it as one of
                // these two.
                isLostConnection || (isExpectedApiError && !isHandled) -> when {
                    // Expected API errors are logged as a warning with only the class name and
                    // message. Lost connections are logged as an error together with the
                    // throwable.
                    isExpectedApiError -> Log.w("Call failed [$logStr]: ${t::class.java.simpleName}, ${t.message}")
                    else -> Log.e(t, "Call failed [$logStr]")
                }
                else -> ErrorTracker.reportNonFatalException(Exception("Call failed [$logStr]", t))
            }
        }
    }


    /**
     * windowWidthDp and windowHeightDp come from the caller and are sent as given; the activity
     * size fields are measured inside this method instead.
     */
    override suspend fun sendAppReadyLog(windowWidthDp: Int, windowHeightDp: Int): Result<Unit> {
        // With tracking off nothing is fetched or measured, and the call counts as a success.
        if (!DCHApplication.TRACKING_ENABLED) {
            Log.d("App ready usage log not sent (tracking disabled)")
            return Result.success(Unit)
        }

        // Everything inside this block runs only once a token has been obtained; a token failure
        // skips it and is returned directly.
        return doWithLogServiceToken { token ->
            val clientInfo: ClientInfoResponse? = sessionManager.getClientInfo()
            // In this initializer, accessStatus still names the injected data source. From the
            // next line on, the local AccessStatus shadows it for the rest of the block.
            val accessStatus: AccessStatus = accessStatus.invoke()
            val accessStatusString: String = accessStatus.userStateAsString()

            // Both stay null below Android 11 (API level 30), where maximumWindowMetrics is not
            // available, and are then sent as null activity sizes.
            val widthDp: Int?
            val heightDp: Int?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val wm = applicationContext.getSystemService(WindowManager::class.java)
                // maximumWindowMetrics gives the largest bounds a window can take on the current
                // display, not the current window size. These values can therefore differ from the
                // windowWidthDp and windowHeightDp passed in.
                val bounds = wm!!.maximumWindowMetrics.bounds
                widthDp = Views.pxToDp(bounds.width(), applicationContext)
                heightDp = Views.pxToDp(bounds.height(), applicationContext)
            } else {
                widthDp = null
                heightDp = null
            }

            val metrics = applicationContext.resources.displayMetrics
            val densityFactor = metrics.density
            // Picks the first bucket whose limit the density scale does not exceed, with each
            // limit a ratio to DENSITY_DEFAULT (160): 160/160 = 1.0, 240/160 = 1.5, 320/160 = 2.0
            // and 480/160 = 3.0. A density of 2.625 passes 2.0 and stops at 3.0, giving xxhdpi. A
            // density of 0.75 already meets the first limit and is sent as mdpi, and anything
            // above 3.0, such as 3.5, becomes xxxhdpi.
            val densityDpi = when {
                densityFactor <= DisplayMetrics.DENSITY_MEDIUM / DisplayMetrics.DENSITY_DEFAULT.toFloat() -> "mdpi"
                densityFactor <= DisplayMetrics.DENSITY_HIGH / DisplayMetrics.DENSITY_DEFAULT.toFloat() -> "hdpi"
                densityFactor <= DisplayMetrics.DENSITY_XHIGH / DisplayMetrics.DENSITY_DEFAULT.toFloat() -> "xhdpi"
                densityFactor <= DisplayMetrics.DENSITY_XXHIGH / DisplayMetrics.DENSITY_DEFAULT.toFloat() -> "xxhdpi"
                else -> "xxxhdpi"
            }

            // The country comes from clientInfo, so it is null when client info is null.
            // cloudMessagingStatus receives true when the user is not logged in. Audio
            // capabilities are computed with isLive = true and video with isLive = false, both
            // from the same clientInfo.
            usageLogger.newLog(
                token,
                accessStatusString,
                clientInfo?.clientCountry
            ).appReady(
                clientInfo,
                cloudMessaging = userPreferences.cloudMessagingStatus(accessStatus.isLoggedIn().not()),
                audioStreamCapabilities = StreamSelector.determineStreamCapabilities(clientInfo, isLive = true),
                videoStreamCapabilities = StreamSelector.determineStreamCapabilities(clientInfo, isLive = false),
                isFirstVisit = appLaunchRepo.isFirstLaunch(),
                activityHeightDp = heightDp,
                activityWidthDp = widthDp,
                windowWidthDp = windowWidthDp,
                windowHeightDp = windowHeightDp,
                densityFactor = densityFactor,
                densityDpi = densityDpi
            ).send().also { result ->
                result.exceptionOrNull()?.let { logException(it, "sendAppReadyLog") }
                // also returns the send Result untouched, so the caller sees the same success or
                // failure after it has been reported or logged.
                if (result.isSuccess) Log.d("App ready log sent")
            }
        }
    }

    /**
     * The quality is sent by its settingId rather than as the enum. The country is taken from
     * sessionManager.getClientCountry() rather than from client info.
     */
    override suspend fun sendAudioQualitySettingChangedLog(settingScreenType: String, connectionType: String, quality: AudioQuality): Result<Unit> {
        if (!DCHApplication.TRACKING_ENABLED) {
            Log.d("Audio quality setting changed usage log not sent (tracking disabled): " +
                    "$settingScreenType, $connectionType, $quality")
            return Result.success(Unit)
        }

        // Written before the token is fetched, so this line appears even if sending fails later.
        Log.d("Sending audio quality setting changed usage log: $settingScreenType, $connectionType, $quality")
        return doWithLogServiceToken { token ->
            val accessStatus: AccessStatus = accessStatus.invoke()

            // The labelled return makes the send Result the value of the block, which
            // doWithLogServiceToken hands back to the caller.
            return@doWithLogServiceToken usageLogger.newLog(
                token,
                accessStatus.userStateAsString(),
                sessionManager.getClientCountry()
            )
                .changeAudioQualitySettings(settingScreenType, connectionType, quality.settingId)
                .send()
                .also { result ->
                    result.exceptionOrNull()?.let { logException(it, "sendAudioQualitySettingChangedLog") }
                    if (result.isSuccess) Log.d("Audio quality setting changed log sent")
                }
        }
    }


    /**
     * onFailure and onSuccess both return the Result they are called on, so the chain still
     * evaluates to the send Result.
     */
    override suspend fun sendAudioQualitySettingsOpenedLog(settingScreenType: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Sending audio quality settings opened usage log: $settingScreenType")
            return doWithLogServiceToken {
                // accessStatus() invokes the data source as a function, the same call written as
                // accessStatus.invoke() in other methods.
                val userState = accessStatus().userStateAsString()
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

    /**
     * contextLevel0 is the only event field. It also appears in the sent and not-sent debug
     * messages, so the two outcomes can be told apart in the log.
     */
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

    override suspend fun sendDeepLinkOpenedLog(contentType: String, productId: String, referrer: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Sending deep link opened usage log: $contentType, $productId, $referrer")
            return doWithLogServiceToken {
                val userState = accessStatus().userStateAsString()
                // deepLinkOpened takes referrer first, then contentType and productId, which is a
                // different order from this method's parameters; the arguments are reordered here
                // on purpose.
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
     * A null state becomes a NullPointerException that goes through logException and comes back as
     * a failure. This happens before the tracking check and before the holder reset, so a null
     * call leaves SignInLoggingStateHolder untouched.
     */
    override suspend fun sendLoginAbortLog(state: SignInLoggingState?): Result<Unit> {
        if (state == null) {
            val e = NullPointerException()
            logException(e, "sendLoginAbortLog")
            return Result.failure(e)
        }
        // reset so the next sign-in logs a new start
        SignInLoggingStateHolder.resetLoginStart()
        // The reset above runs before this check, so it happens whether tracking is on or off and
        // whether or not the send later succeeds.
        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken {
                // The country comes from client info here, so it is null when
                // sessionManager.getClientInfo() returns null.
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


    override suspend fun sendLoginStartLog(
        state: SignInLoggingState?,
        onboardingCarouselPage: String?
    ): Result<Unit> {
        // The return inside run exits sendLoginStartLog itself, so past this point loggingState is
        // non-null. A null state is reported and returned as a failure before any flag changes.
        val loggingState = state ?: run {
            val exception = NullPointerException()
            logException(exception, "sendLoginStartLog")
            return Result.failure(exception)
        }
        // Set before the tracking check and before sending, so the flag is true after this call
        // even when tracking is off or the send fails. sendLoginSuccessLog sets it back to false.
        SignInLoggingStateHolder.setHasTriggeredLoginStart(true)
        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken { logServiceToken ->
                val clientInfo = sessionManager.getClientInfo()
                val status = accessStatus.invoke()
                usageLogger.newLog(
                    logServiceToken,
                    status.userStateAsString(),
                    clientInfo?.clientCountry
                ).loginStart(loggingState, onboardingCarouselPage).send().apply {
                    // apply runs these side effects and then yields the Result itself, so the
                    // block still returns the send Result.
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
            return Result.success(Unit)
        }
    }

    override suspend fun sendLoginSuccessLog(state: SignInLoggingState?): Result<Unit> {
        val loggingState = state ?: run {
            val exception = NullPointerException()
            logException(exception, "sendLoginSuccessLog")
            return Result.failure(exception)
        }
        // Cleared before the tracking check, mirroring sendLoginStartLog, so the flag is false
        // after this call whether or not the log goes out.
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
     * Same null handling and flow as the login logs, but it does not touch any
     * SignInLoggingStateHolder flag.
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

    /**
     * The quality is sent as its settingId together with the decoder string. The country is read
     * from the sessionManager.clientCountry property.
     */
    override suspend fun sendNonStandardAudioPlaybackLog(quality: AudioQuality, decoder: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Non standard audio playback usage log: $quality, $decoder")

            return doWithLogServiceToken { token ->
                val log = usageLogger.newLog(
                    token,
                    accessStatus().userStateAsString(),
                    sessionManager.clientCountry
                ).nonStandardAudioPlayback(quality.settingId, decoder)
                // log.send() is the last expression, so its Result, passed through onFailure and
                // onSuccess, is what the block returns.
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

    override suspend fun sendOfferEventLog(offerKey: String, eventName: String, displayContext: String?): Result<Unit> {
        // profileCountry is read before the tracking check, so it is looked up even when tracking
        // is off, where it only appears in the debug line.
        val profileCountry = sessionManager.getProfileCountry()
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Sending offer event usage log: $offerKey, $eventName, $displayContext, $profileCountry")
            // offerEvent gets null for reason, background image and full cycles.
            // sendPhaseTwoOfferDismissedLog builds the same event with those three filled in.
            return doWithLogServiceToken { token ->
                val log = offerEvent(usageLogger.newLog(
                    token,
                    accessStatus().userStateAsString(),
                    sessionManager.clientCountry
                ), eventName, offerKey, profileCountry, displayContext, null, null, null)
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
            // Only the carousel page id is added to the common log fields.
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
            // Unlike the not-sent line of the dismissed log below, this one includes the page id.
            Log.d("Onboarding carousel page viewed log \"$onboardingCarouselPageId\" not sent (tracking disabled)")
            return Result.success(Unit)
        }
    }

    /**
     * Sends the id of the carousel page on which the onboarding was dismissed; neither debug line
     * in this method includes the id.
     */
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


    override suspend fun sendOpenPurchaseUiLog(contextLevel: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Open purchase UI usage log")
            return doWithLogServiceToken { token ->
                val access = accessStatus()
                // with(usageLogger) lets newLog be called on the logger. purchaseOpened is called
                // as a function taking the new log first and the context level second.
                val usageLog = with(usageLogger) { purchaseOpened(newLog(token, access.userStateAsString(), sessionManager.getClientCountry()), contextLevel) }
                val result = usageLog.send()
                result.exceptionOrNull()?.let { exception ->
                    logException(exception, "sendOpenPurchaseUiLog")
                }
                // The result is logged and then returned as the block's last expression, so
                // failures still reach the caller.
                if (result.isSuccess) Log.d("Open purchase $contextLevel usage log sent")
                result
            }
        } else {
            Log.d("Open purchase $contextLevel usage log not sent (tracking disabled)")
            return Result.success(Unit)
        }
    }

    override suspend fun sendPaymentPendingLog(contextLevel: String, packageId: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Purchase pending usage log")
            return doWithLogServiceToken { token ->
                val access = accessStatus()
                val usageLog = with(usageLogger) {
                    // packageId goes only into the sent event; the debug lines show just the
                    // context level.
                    purchasePending(
                        newLog(token, access.userStateAsString(), sessionManager.getClientCountry()),
                        contextLevel,
                        packageId
                    )
                }
                val result = usageLog.send()
                result.exceptionOrNull()?.let { exception ->
                    logException(exception, "sendPaymentPendingLog")
                }
                if (result.isSuccess) Log.d("Purchase pending $contextLevel usage log sent")
                result
            }
        } else {
            Log.d("Payment pending $contextLevel usage log not sent (tracking disabled)")
            return Result.success(Unit)
        }
    }

    /**
     * Sends the same offerEvent as sendOfferEventLog but with reason, currentBackgroundImage and
     * totalFullCycles filled in. Unlike that method, the profile country is read only when
     * tracking is on.
     */
    override suspend fun sendPhaseTwoOfferDismissedLog(
        offerKey: String,
        eventName: String,
        displayContext: String,
        reason: String,
        currentBackgroundImage: Int,
        totalFullCycles: Int
    ): Result<Unit> {
        val trackingEnabled = DCHApplication.TRACKING_ENABLED
        // The whole if/else is the returned value, so each branch ends in a Result rather than a
        // return statement.
        return if (trackingEnabled) {
            val profileCountry = sessionManager.getProfileCountry()
            Log.d("Sending offer dismissed usage log: $reason, $currentBackgroundImage, $totalFullCycles")
            doWithLogServiceToken { token ->
                val access = accessStatus()
                val usageLog = with(usageLogger) {
                    offerEvent(
                        newLog(token, access.userStateAsString(), sessionManager.getClientCountry()),
                        eventName,
                        offerKey,
                        profileCountry,
                        displayContext,
                        reason,
                        currentBackgroundImage,
                        totalFullCycles
                    )
                }
                val result = usageLog.send()
                // Failures are tagged sendOfferEventLog, the same tag that sendOfferEventLog uses,
                // so reports from both methods share one label.
                result.exceptionOrNull()?.let { exception ->
                    logException(exception, "sendOfferEventLog")
                }
                if (result.isSuccess) Log.d("Offer event log sent")
                result
            }
        } else {
            Log.d("Offer dismissed usage log not sent (tracking disabled): $reason, $currentBackgroundImage, $totalFullCycles")
            Result.success(Unit)
        }
    }


    /**
     * Expression body: the if/else result is the function result. The debug line is written before
     * the token is fetched.
     */
    override suspend fun sendPurchaseStoreSuccessLog(contextLevel0: String, packageId: String): Result<Unit> =
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Successful purchase store success log")
            // purchaseStoreSuccess receives the new log, the context level and the package id.
            // packageId is not written to either debug line.
            doWithLogServiceToken { logServiceToken ->
                purchaseStoreSuccess(
                    usageLogger.newLog(
                        logServiceToken,
                        accessStatus().userStateAsString(),
                        sessionManager.clientCountry
                    ),
                    contextLevel0,
                    packageId
                ).send().onFailure {
                    logException(it, "sendPurchaseStoreSuccessLog")
                }.onSuccess {
                    Log.d("Successful store purchase $contextLevel0 usage log sent")
                }
            }
        } else {
            Log.d("Successful store purchase $contextLevel0 usage log not sent (tracking disabled)")
            Result.success(Unit)
        }

    /**
     * Same shape as sendPurchaseStoreSuccessLog but builds the purchaseSuccess event; the two
     * differ only in event type, failure tag and log text.
     */
    override suspend fun sendPurchaseSuccessLog(contextLevel0: String, packageId: String): Result<Unit> =
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Successful purchase UI usage log")
            doWithLogServiceToken { logServiceToken ->
                purchaseSuccess(
                    usageLogger.newLog(
                        logServiceToken,
                        accessStatus().userStateAsString(),
                        sessionManager.clientCountry
                    ),
                    contextLevel0,
                    packageId
                ).send().onFailure {
                    logException(it, "sendPurchaseSuccessLog")
                }.onSuccess {
                    Log.d("Successful purchase $contextLevel0 usage log sent")
                }
            }
        } else {
            Log.d("Successful purchase $contextLevel0 usage log not sent (tracking disabled)")
            Result.success(Unit)
        }

    /**
     * Takes no input and changes no holder flag. The event carries only the common log fields,
     * with the country taken from sessionManager.clientInfo, which may be null. Nothing is logged
     * before sending.
     */
    override suspend fun sendRegistrationFinishAbortLog(): Result<Unit> =
        if (DCHApplication.TRACKING_ENABLED) {
            doWithLogServiceToken { logServiceToken ->
                val clientInfo = sessionManager.clientInfo
                registrationFinishAbort(
                    usageLogger.newLog(
                        logServiceToken,
                        accessStatus().userStateAsString(),
                        clientInfo?.clientCountry
                    )
                ).send().onFailure {
                    logException(it, "sendRegistrationFinishAbortLog")
                }.onSuccess {
                    Log.d("registration finish abort sent")
                }
            }
        } else {
            Log.d("Registration finish abort log not sent (tracking disabled)")
            Result.success(Unit)
        }

    /**
     * Mirror of sendRegistrationFinishAbortLog for the start event; as there, nothing is written
     * to the debug log before sending.
     */
    override suspend fun sendRegistrationFinishStartLog(): Result<Unit> =
        if (DCHApplication.TRACKING_ENABLED) {
            doWithLogServiceToken { logServiceToken ->
                val clientInfo = sessionManager.clientInfo
                registrationFinishStart(
                    usageLogger.newLog(
                        logServiceToken,
                        accessStatus().userStateAsString(),
                        clientInfo?.clientCountry
                    )
                ).send().onFailure {
                    logException(it, "sendRegistrationFinishStartLog")
                }.onSuccess {
                    Log.d("registration finish start sent")
                }
            }
        } else {
            Log.d("Registration finish start log not sent (tracking disabled)")
            Result.success(Unit)
        }


    override suspend fun sendRegistrationFirstStepSuccessLog(loggingState: SignInLoggingState?): Result<Unit> {
        // The let after the elvis runs only for null, and its return leaves the function, so
        // afterwards loggingState is smart-cast to non-null. The null case and send failures are
        // tagged sendRegistrationSuccessLog, not with the method's own name.
        loggingState ?: let {
            val exception = NullPointerException()
            logException(exception, "sendRegistrationSuccessLog")
            return Result.failure(exception)
        }

        // Clears the flag that sendRegistrationStartLog sets. It runs before the tracking check,
        // so the flag is cleared even when no log is sent.
        SignInLoggingStateHolder.setHasTriggeredRegistrationStart(false)

        if (DCHApplication.TRACKING_ENABLED) {
            return doWithLogServiceToken { token ->
                val getClientInfo = sessionManager.getClientInfo()
                val accessStatus = accessStatus()
                // let hands the Result to the block, which logs it and returns it unchanged as its
                // last expression.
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
            Log.d("Registration success log not sent (tracking disabled) \n" +
                    "${loggingState.contextLevel0}, ${loggingState.contextLevel1}, " +
                    "${loggingState.contentType}, ${loggingState.accessType}")
            return Result.success(Unit)
        }
    }

    /**
     * Takes no state and changes no holder flag. The country comes from client info and may be
     * null.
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
     * Same flow as sendRegistrationFinishSuccessLog, differing only in the event built, the
     * failure tag and the log text.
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

    /**
     * Null handling and flag clearing match sendRegistrationFirstStepSuccessLog. Both the null
     * case and send failures are tagged sendRegistrationAbortLog.
     */
    override suspend fun sendRegistrationFirstStepAbortLog(loggingState: SignInLoggingState?): Result<Unit> {
        loggingState ?: let {
            val exception = NullPointerException()
            logException(exception, "sendRegistrationAbortLog")
            return Result.failure(exception)
        }

        SignInLoggingStateHolder.setHasTriggeredRegistrationStart(false)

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


    override suspend fun sendRegistrationStartLog(data: SignInLoggingState?, onboardingCarouselPage: String?): Result<Unit> {
        // The non-null path runs inside let and always returns from it: with the send Result when
        // tracking is on, or with success when it is off. Only a null data falls through to the
        // failure below.
        data?.let {
            // Set before the tracking check, so it is true after any non-null call.
            // sendRegistrationFirstStepSuccessLog and sendRegistrationFirstStepAbortLog set it
            // back to false.
            SignInLoggingStateHolder.setHasTriggeredRegistrationStart(true)

            if (DCHApplication.TRACKING_ENABLED) {
                return doWithLogServiceToken { token ->
                    val clientInfo = sessionManager.getClientInfo()
                    val currentAccessStatus = accessStatus()

                    registrationStart(usageLogger.newLog(token, currentAccessStatus.userStateAsString(), clientInfo?.clientCountry), data, onboardingCarouselPage)
                            .send()
                            .onFailure { error -> logException(error, "sendRegistrationStartLog") }
                            .onSuccess { Log.d("Registration start log sent") }
                }
            } else {
                Log.d("Registration start log not sent (tracking disabled) \n${data.contextLevel0}, ${data.contextLevel1}, ${data.contentType}, ${data.accessType}, $onboardingCarouselPage")
            }
            // Reached only when tracking is off, since the tracking branch has already returned.
            return Result.success(Unit)
        }

        // The null check comes last here, but the flag is still left untouched because the let
        // block never ran.
        val error = NullPointerException()
        logException(error, "sendRegistrationStartLog")
        return Result.failure(error)
    }

    /**
     * With tracking on, the send Result is returned from inside the if. With tracking off,
     * execution falls through to the success below.
     */
    override suspend fun sendSubscribeToNotificationTopicLog(): Result<Unit> {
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

        // Reached only when tracking is off.
        return Result.success(Unit)
    }

    /**
     * Same flow as sendSubscribeToNotificationTopicLog, for the unsubscribe event. The method
     * keeps the name required by the overridden member, while failures are tagged
     * sendUnsubscribeFromNotificationTopicLog.
     */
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
