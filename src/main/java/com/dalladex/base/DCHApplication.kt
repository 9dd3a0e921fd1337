/*
 * Sets up the process: it wraps the base context in the resource locale, starts logging, error
 * tracking, image loading, casting and Firebase, and sends Rx errors that reach no subscriber to
 * non-fatal reports. A background job started in onCreate sets up the tracker and purchases. Each
 * time the process comes to the foreground, a coroutine waits for that job, runs the startup
 * sequence, then starts the live broadcast checker, syncs the push setting and sends an app ready
 * log with the window size in dp. Going to the background stops the checker and cancels that
 * coroutine but leaves the setup job running.
 */
package com.dalladex.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dalladex.account.privacy.PrivacySettingsItem
import com.dalladex.api.Endpoint
import com.dalladex.cast.ChromeCastLiveEndedChecker
import com.dalladex.cast.ChromeCastManager
import com.dalladex.cloudmessaging.PushNotificationManager
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.network.SendPendingPlaybackLogsOnNetworkConnected
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.DeviceInfo
import com.dalladex.session.deviceInfo
import com.dalladex.session.SessionManager
import com.dalladex.session.UsageLogService
import com.dalladex.session.usecase.StartupSequenceUseCase
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.util.FrescoImageLoader
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Views
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins as RxJava3Plugins
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.multidex.MultiDex
import com.google.firebase.FirebaseApp

/**
 * DCHApplication
 *
 * Application life-cycle hook in DCH
 *
 */
@HiltAndroidApp
class DCHApplication : Hilt_DCHApplication() {

    /**
     * Supplies the user id handed to the purchase repo after the tracker is set up.
     */
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var endpoint: Endpoint
    @Inject
    lateinit var startupSequence: StartupSequenceUseCase
    @Inject
    lateinit var sessionV2: DCHSessionV2
    @Inject
    lateinit var purchaseRepo: NewPurchaseRepo
    @Inject
    lateinit var usageLogService: UsageLogService
    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var adjustTracker: AdjustTracker

    @Inject
    lateinit var liveEndedChecker: LiveEndedChecker

    // Built once for the app: on being built it listens to liveEndedChecker and stops casting a live concert that has ended.
    @Inject
    lateinit var chromeCastLiveEndedChecker: ChromeCastLiveEndedChecker

    @Inject
    lateinit var pushNotificationSettingsHelper: PushNotificationSettingsHelper

    @Named("deviceUUID")
    @Inject
    lateinit var deviceUUID: String

    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Window size in dp, shared between configuration changes and the ready log; null until one of
     * them fills it.
     */
    private var windowWidthDp: Int? = null
    private var windowHeightDp: Int? = null

    /**
     * Assigned in initSdk during onCreate, before the lifecycle observer is added, so onResume can
     * always join it; onPause leaves it out when it cancels children.
     */
    private lateinit var initRevCatAndAdjustJob: Job

    /**
     * The parent is a plain Job rather than a SupervisorJob, so an uncaught failure in any child
     * cancels the scope and every later launch on it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    companion object {
        // A static field for Java callers, with its value taken from the build config.
        @JvmField
        val TRACKING_ENABLED: Boolean = BuildConfig.IS_TRACKING_ENABLED
    }

    /**
     * Resources resolve in the locale LocaleManager returns for the wrapped context; a null base
     * is passed through unwrapped, and MultiDex is installed once a base context is attached.
     */
    override fun attachBaseContext(base: Context?) {
        if (base != null) {
            val context = LocaleManager.INSTANCE.createConfigurationContextWithResourceLocale(base)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(base)
        }
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("configuration changed")

        // Recreate resources in order to reset the resource locale
        LocaleManager.INSTANCE.createConfigurationContextWithResourceLocale(this)

        val config: Configuration = newConfig

        // Keeps the latest size so the next ready log reports it; after a rotation, width and
        // height swap here.
        windowWidthDp = config.screenWidthDp
        windowHeightDp = config.screenHeightDp
    }

    override fun onCreate() {
        // Hilt fills the injected fields inside super.onCreate(), so sessionV2, deviceUUID and the
        // other fields are read only after it; initSdk must also run before the observer is added,
        // since onResume joins the job initSdk sets.
        super.onCreate()
        initLogging()
        initErrorTracker(this, sessionV2.deviceInfo, deviceUUID)
        initSdk()
        // playback logs persisted while the back end was out of reach are sent once a network is available again
        SendPendingPlaybackLogsOnNetworkConnected(this)

        // Rx errors that reach no subscriber go through this handler, for the RxJava 2 and the
        // RxJava 3 chains alike; lost connection errors are dropped, and any other error is
        // reported as non-fatal.
        RxJavaPlugins.setErrorHandler(::onUndeliverableRxError)
        RxJava3Plugins.setErrorHandler(::onUndeliverableRxError)

        // ProcessLifecycleOwner reports on the app as a whole: onResume fires when the first
        // activity resumes, and onPause comes only after the last one pauses, with a short delay.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                // Each foreground entry launches a fresh run; a run left over from an earlier
                // resume has already been cancelled by onPause.
                scope.launch {
                    // Suspends until tracker and purchase setup has finished; join returns
                    // normally even if that job failed or was cancelled.
                    initRevCatAndAdjustJob.join()

                    // Suspends until the startup sequence returns; if it throws, the exception
                    // ends this run and none of the steps below happen.
                    async {
                        startupSequence(this@DCHApplication)
                    }.await()
                    // only if startup is complete, then we can continue
                    pushNotificationManager.cleanupLiveNotifications(this@DCHApplication).runAsyncIO({ }, { })
                    // Throws CancellationException if onPause cancelled the run, so the checker is
                    // not started for an app already in the background.
                    ensureActive()
                    // after successful startup, we can check push notifications state and fetch the upcoming live broadcasts
                    liveEndedChecker.fetchNextLiveBroadcastAndStart()
                    // sync with our own preference
                    pushNotificationSettingsHelper.checkEnabledAndSyncWithSystemPermission(this@DCHApplication)
                    Log.d("App resumed, sending app ready log")
                    // send log when app is resumed and startup successful
                    val displayMetrics = applicationContext.resources.displayMetrics
                    // Display metrics, converted to dp, are used only for a dimension that no
                    // configuration change has set yet.
                    if (windowWidthDp == null) {
                        windowWidthDp = Views.pxToDp(displayMetrics.widthPixels, applicationContext)
                    }
                    if (windowHeightDp == null) {
                        windowHeightDp = Views.pxToDp(displayMetrics.heightPixels, applicationContext)
                    }

                    // send app ready log
                    ensureActive()
                    // The log is sent on the Default dispatcher, with -1 for any dimension still
                    // null.
                    withContext(Dispatchers.Default) {
                        usageLogService.sendAppReadyLog(windowWidthDp ?: -1, windowHeightDp ?: -1)
                    }
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                // Stops the checker started by the last resume; it is started again only after the
                // next startup run.
                liveEndedChecker.stop()
                // Cancelling only the children other than the setup job keeps the scope usable, so
                // the next onResume can launch a fresh startup run; cancel() on the scope would stop
                // every later launch.
                scope.coroutineContext[Job]?.children?.filter { it != initRevCatAndAdjustJob }?.forEach { it.cancel() }
            }


            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Unlike onPause, this cancels the setup job as well, and nothing launched on the
                // scope afterwards will run.
                scope.cancel()
                super.onDestroy(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }
        })
    }

    /**
     * Wrapping the error keeps the original as the cause under one fixed message, so these reports
     * group together.
     */
    private fun onUndeliverableRxError(error: Throwable) {
        if (!ErrorTracker.isLostConnection(error)) {
            ErrorTracker.reportNonFatalException(Exception("Unhandled RxJava problem", error))
        }
    }

    /**
     * Image loading, casting and Firebase are set up synchronously on the main thread; the privacy
     * choice is read before the job starts, so the job uses the value from launch time.
     */
    private fun initSdk() {
        FrescoImageLoader.initAndConfigure(this, false)
        ChromeCastManager.init()
        FirebaseApp.initializeApp(this)
        val adjustEnabled = userPreferences.isPrivacyFeatureEnabled(PrivacySettingsItem.Adjust)
        // Runs on the Default dispatcher; the tracker callback receives a device id and links it
        // to purchases through the repo.
        initRevCatAndAdjustJob = scope.launch(Dispatchers.Default) {
            adjustTracker.init(this@DCHApplication, adjustEnabled) { deviceID ->
                purchaseRepo.linkRevCatAndAdjust(deviceID, applicationContext)
            }

            // Purchases are logged in or configured only after the tracker init call returns,
            // using the session manager's user id.
            val userID = sessionManager.getRevCatUserId()
            purchaseRepo.loginOrConfigure(userID, this@DCHApplication) // init purchases after session
        }

    }

    /**
     * Turns off the app's own log output, then sets the level of the java.util.logging root
     * logger.
     */
    private fun initLogging() {
        Log.setShowLogs(false)

        adjustCoreLogging()
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread; onResume does not keep the
     * returned Disposable, so onPause does not dispose this subscription.
     */
    private fun <T : Any> Single<out T>.runAsyncIO(
        onSuccess: (t: T) -> Unit,
        onError: (e: Throwable) -> Unit
    ) = subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onSuccess, onError)

    /**
     * Libraries that log through java.util.logging get FINE when the app log tag is set loggable
     * at DEBUG on the device (for example with adb shell setprop log.tag.<tag> DEBUG), and WARNING
     * otherwise.
     */
    private fun adjustCoreLogging() {
        java.util.logging.Logger.getLogger("").let { rootLogger ->
            rootLogger.level = if (android.util.Log.isLoggable(Log.TAG, android.util.Log.DEBUG)) {
                java.util.logging.Level.FINE
            } else {
                java.util.logging.Level.WARNING
            }
        }
    }

    /**
     * Uses the same check as adjustCoreLogging but falls back to INFO instead of WARNING.
     */
    private fun getDebugLogLevel() = if (android.util.Log.isLoggable(Log.TAG, android.util.Log.DEBUG)) {
        java.util.logging.Level.FINE
    } else {
        java.util.logging.Level.INFO
    }

    /**
     * Starts the error tracker with fixed build values, then attaches build and device details as
     * tags and extra values.
     */
    private fun initErrorTracker(
        context: Context,
        deviceInfo: DeviceInfo,
        deviceUUID: String
    ) {
        ErrorTracker.init(
            context,
            false,
            false,
            deviceUUID,
            "https://YOUR_SENTRY_KEY@YOUR_SENTRY_ORG.ingest.de.sentry.io/YOUR_SENTRY_PROJECT",
            "production",
            "com.example.dch",
            "v4.11.15-2023203",
            "",
            2023203,
        )

        ErrorTracker.addTag("BUILD_TYPE", "release")
        ErrorTracker.addTag("BUILD_FLAVOR", "google")

        // Device tags come partly from android.os.Build and partly from the session's DeviceInfo.
        ErrorTracker.addTag("DEVICE_SCREEN_LAYOUT", ScreenConfig.layoutDesc(context))
        ErrorTracker.addTag("DEVICE_BUILD_MODEL", Build.MODEL)
        ErrorTracker.addTag("DEVICE_BUILD_PRODUCT", Build.PRODUCT)
        ErrorTracker.addTag("DEVICE_BUILD_DEVICE", Build.DEVICE)
        ErrorTracker.addTag("DEVICE_BUILD_DISPLAY", Build.DISPLAY)
        ErrorTracker.addTag("DEVICE_OS_SDK", Build.VERSION.SDK_INT)
        ErrorTracker.addTag("DEVICE_VENDOR", deviceInfo.deviceVendor)
        ErrorTracker.addTag("DEVICE_MODEL", deviceInfo.deviceModel)
        ErrorTracker.addTag("DEVICE_MODEL_API", deviceInfo.apiDeviceModel)

        // Build details and the device UUID passed in here are added as extra values, not as tags.
        ErrorTracker.addExtraValue("BUILD_TIME", "Mon 20.07.2026 16:43:00 CEST")
        ErrorTracker.addExtraValue("BUILD_GIT_BRANCH", "master")
        ErrorTracker.addExtraValue("BUILD_GIT_SHA", "a4cc61cd6")
        ErrorTracker.addExtraValue("BUILD_HOST", "build-host.example")
        ErrorTracker.addExtraValue("BUILD_V_CODE", 2023203)
        ErrorTracker.addExtraValue("DEVICE_UUID", deviceUUID)

        // OS build details come from Build and Build.VERSION.
        ErrorTracker.addExtraValue("DEVICE_BUILD_FINGERPRINT", Build.FINGERPRINT)
        ErrorTracker.addExtraValue("DEVICE_OS_INCREMENTAL", Build.VERSION.INCREMENTAL)
        ErrorTracker.addExtraValue("DEVICE_OS_RELEASE", Build.VERSION.RELEASE)
        ErrorTracker.addExtraValue("DEVICE_OS_BASE_OS", Build.VERSION.BASE_OS)
        ErrorTracker.addExtraValue(
            "DEVICE_OS_SECURITY_PATCH",
            Build.VERSION.SECURITY_PATCH
        )
    }

}
