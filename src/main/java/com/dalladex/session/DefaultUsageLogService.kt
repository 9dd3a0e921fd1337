package com.dalladex.session

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.dalladex.access.AccessStatus
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.AccessTokenDataSource
import com.dalladex.api.log.usage.UsageLogger
import com.dalladex.api.log.usage.appReady
import com.dalladex.api.log.usage.changeAudioQualitySettings
import com.dalladex.api.session.ApiV1Token
import com.dalladex.api.session.UnknownApiError
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.base.DCHApplication
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.util.Log
import com.dalladex.util.Views
import com.dalladex.video.AudioQuality
import kotlinx.coroutines.rx2.await
import java.util.concurrent.CancellationException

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
        val token = try {
            accessTokenDataSource.getTokenFromPersistenceOrFetch(
                applicationContext, forNonMember=true
            ).await().apiV1Token().await()
        } catch (ce: CancellationException) {
            // Rethrown before the generic catch below, so a cancelled caller stays cancelled
            // instead of getting a failure Result.
            throw ce
        } catch (@Suppress("TooGenericExceptionCaught")t: Throwable) {
            // Token errors are returned, not logged here; each caller's send result is the only
            // place logException runs.
            return Result.failure(t)
        }
        return block(token)
    }

    /** Call this when sending usage logs fails. The error is either reported as non-fatal or only logged, based on its type. */
    private fun logException(t: Throwable, logStr: String, isHandled: Boolean = false) {
        val isExpectedApiError = ErrorTracker.isExpectedApiError(t)
        // Expected API errors are never also counted as lost connections, so the two flags below
        // are exclusive.
        val isLostConnection = !isExpectedApiError && ErrorTracker.isLostConnection(t)
        when (t) {
            // Unknown errors from API
            is UnknownApiError ->  ErrorTracker.reportNonFatalException(Exception("Unknown error from API in [$logStr]", t))

            // Lost connections and expected API errors (unless handled) are only logged; everything else is reported.
            else -> when {
                // With isHandled true, an expected API error falls through to a non-fatal report
                // rather than a warning.
                isLostConnection || (isExpectedApiError && !isHandled) -> when {
                    isExpectedApiError -> Log.w("Call failed [$logStr]: ${t::class.java.simpleName}, ${t.message}")
                    else -> Log.e(t, "Call failed [$logStr]")
                }
                else -> ErrorTracker.reportNonFatalException(Exception("Call failed [$logStr]", t))
            }
        }
    }


    override suspend fun sendAppReadyLog(windowWidthDp: Int, windowHeightDp: Int): Result<Unit> {
        // With tracking disabled this reports success, so callers cannot tell a skipped log from a
        // sent one.
        if (!DCHApplication.TRACKING_ENABLED) {
            Log.d("App ready usage log not sent (tracking disabled)")
            return Result.success(Unit)
        }

        return doWithLogServiceToken { token ->
            val clientInfo: ClientInfoResponse? = sessionManager.getClientInfo()
            // Read once and reused for both the state string and the logged-in check for cloud
            // messaging.
            val accessStatus: AccessStatus = accessStatus.invoke()
            val accessStatusString: String = accessStatus.userStateAsString()

            val widthDp: Int?
            val heightDp: Int?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val wm = applicationContext.getSystemService(WindowManager::class.java)
                val bounds = wm.maximumWindowMetrics.bounds
                // Bounds are in pixels; converted so they share units with
                // windowWidthDp/windowHeightDp.
                widthDp = Views.pxToDp(bounds.width(), applicationContext)
                heightDp = Views.pxToDp(bounds.height(), applicationContext)
            } else {
                widthDp = null
                heightDp = null
            }

            val metrics = applicationContext.resources.displayMetrics
            val densityFactor = metrics.density
            val densityDpi = when {
                // Buckets compare the density factor against dpi/160, e.g. DENSITY_HIGH 240/160 =
                // 1.5, so a factor of 1.5 is "hdpi" and 1.6 is "xhdpi".
                densityFactor <= DisplayMetrics.DENSITY_MEDIUM / DisplayMetrics.DENSITY_DEFAULT.toFloat() -> "mdpi"
                densityFactor <= DisplayMetrics.DENSITY_HIGH / DisplayMetrics.DENSITY_DEFAULT.toFloat() -> "hdpi"
                densityFactor <= DisplayMetrics.DENSITY_XHIGH / DisplayMetrics.DENSITY_DEFAULT.toFloat() -> "xhdpi"
                densityFactor <= DisplayMetrics.DENSITY_XXHIGH / DisplayMetrics.DENSITY_DEFAULT.toFloat() -> "xxhdpi"
                else -> "xxxhdpi"
            }

            usageLogger.newLog(
                token,
                accessStatus = accessStatusString,
                country = clientInfo?.clientCountry
            ).appReady(
                clientInfo,
                cloudMessaging = userPreferences.cloudMessagingStatus(accessStatus.isLoggedIn().not()),
                audioStreamCapabilities = StreamSelector.determineStreamCapabilities(clientInfo, isHiResAudio = true),
                videoStreamCapabilities = StreamSelector.determineStreamCapabilities(clientInfo, isHiResAudio = false),
                isFirstVisit = appLaunchRepo.isFirstLaunch(),
                activityHeightDp = heightDp,
                activityWidthDp = widthDp,
                windowWidthDp = windowWidthDp,
                windowHeightDp = windowHeightDp,
                densityFactor = densityFactor,
                densityDpi = densityDpi
            ).send().also { result ->
                result.exceptionOrNull()?.let { logException(it, "sendAppReadyLog") }
                // Failures are logged just above, yet the Result is still returned unchanged to
                // the caller.
                if (result.isSuccess) Log.d("App ready log sent")
            }
        }
    }

    override suspend fun sendAudioQualitySettingChangedLog(settingScreenType: String, connectionType: String, quality: AudioQuality): Result<Unit> {
        if (!DCHApplication.TRACKING_ENABLED) {
            Log.d("Audio quality setting changed usage log not sent (tracking disabled): " +
                    "$settingScreenType, $connectionType, $quality")
            return Result.success(Unit)
        }

        Log.d("Sending audio quality setting changed usage log: $settingScreenType, $connectionType, $quality")
        // Logged before the token fetch, so this line appears even if getting the token later
        // fails.
        return doWithLogServiceToken { token ->
            val accessStatus: AccessStatus = accessStatus.invoke()

            // Country comes from getClientCountry here, while the app ready log takes it from the
            // fetched client info.
            return@doWithLogServiceToken usageLogger.newLog(
                token,
                accessStatus = accessStatus.userStateAsString(),
                country = sessionManager.getClientCountry()
            )
                .changeAudioQualitySettings(settingScreenType, connectionType, quality.settingId)
                .send()
                .also { result ->
                    result.exceptionOrNull()?.let { logException(it, "sendAudioQualitySettingChangedLog") }
                    if (result.isSuccess) Log.d("Audio quality setting changed log sent")
                }
        }
    }

}
