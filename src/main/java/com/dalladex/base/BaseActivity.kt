/*
 * Serves as the shared base for the app's activities. Hilt injects the services into its fields,
 * and attachBaseContext and onConfigurationChanged route the context through LocaleManager.
 * onCreate sets up edge-to-edge insets, media-quality detection, the push permission launcher,
 * mail-verification polling and a listener on access-status responses. Subclasses call
 * startupChecks, which walks a fixed priority chain of download alerts, verification,
 * locked-subscription, China-note, feature-promo and push opt-in prompts and acts on the first one
 * that applies. downloadAlertDialog and cloudMessagingDialog act as open-dialog guards across
 * these calls, and the runAsync helpers run Rx work off the main thread and deliver results on it.
 */
package com.dalladex.base

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.U3
import com.dalladex.access.UserAccess
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.cast.CastDataRepo
import com.dalladex.cloudmessaging.NotificationDialogs
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper
import com.dalladex.cloudmessaging.SNSSubscriptionManager
import com.dalladex.dashboard.MainActivity
import com.dalladex.db.ConcertManager
import com.dalladex.db.DCHContentReader
import com.dalladex.db.FilterManager
import com.dalladex.features.FeaturePromoManager
import com.dalladex.features.FeaturePromoModal
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.offline.OfflineContentManager
import com.dalladex.promo.PromoViewModel
import com.dalladex.session.AppLaunchRepo
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.session.SessionManager
import com.dalladex.session.UsageLogService
import com.dalladex.session.usecase.PollForMailVerificationUseCase
import com.dalladex.shared.ConfirmationDialog
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.GooglePlayServicesHelper
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Strings
import com.dalladex.video.AudioQualitySupport
import com.dalladex.video.PlaybackDataRepo
import com.dalladex.video.VideoQualitySupport
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Abstract, so only subclasses are created. The injected lateinit fields below are set during
 * super.onCreate by the generated Hilt_BaseActivity, so reading any of them earlier throws
 * UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
@Suppress("TooManyFunctions")
abstract class BaseActivity : Hilt_BaseActivity() {

    @Inject
    lateinit var accessStatus: AccessStatusDataSource

    @Inject
    lateinit var appLaunchRepo: AppLaunchRepo

    @Inject
    @ApplicationScope
    lateinit var appScope: CoroutineScope

    /**
     * Subclasses override this to hand Navigator a bottom-navigation hook. Navigator receives
     * whatever value this holds when navigator is first accessed.
     */
    open val bottomNavigationSelector: MainActivity.BottomNavInvoker? = null

    @Inject
    lateinit var castDataRepo: CastDataRepo

    /**
     * Non-null while the push subscription dialog is open. Both dialog callbacks reset it, and
     * showRequestPushNotificationDialogIfNotYetAsked skips opening a second dialog while it is
     * set.
     */
    private var cloudMessagingDialog: androidx.appcompat.app.AlertDialog? = null

    @Inject
    lateinit var concertManager: ConcertManager

    @Inject
    lateinit var dateTimeFormat: DCHDateTimeFormat

    @Inject
    lateinit var dchContentReader: DCHContentReader

    @Inject
    lateinit var endpoint: Endpoint

    @Inject
    lateinit var featurePromoManager: FeaturePromoManager

    @Inject
    lateinit var filterManager: FilterManager

    @Inject
    lateinit var geoBlockingHelper: GeoBlockingHelper

    @Inject
    lateinit var imageSelector: ImageSelector

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var liveEndedChecker: LiveEndedChecker

    private var notificationSettingsDialog: androidx.appcompat.app.AlertDialog? = null

    @Inject
    lateinit var offlineContentManager: OfflineContentManager

    @Inject
    lateinit var playbackDataRepo: PlaybackDataRepo

    @Inject
    lateinit var pollForMailVerificationUseCase: PollForMailVerificationUseCase

    @Inject
    lateinit var pushNotificationSettingsHelper: PushNotificationSettingsHelper

    /**
     * Assigned in onCreate from pushNotificationSettingsHelper, so reading it before onCreate has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var pushPermissionRequestLauncher: ActivityResultLauncher<String>

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var sessionV2: com.dalladex.session.DCHSessionV2

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var snsSubscriptionManager: SNSSubscriptionManager

    @Inject
    lateinit var usageLogService: UsageLogService

    @Inject
    lateinit var userPreferences: UserPreferences

    private val promoViewModel by viewModels<PromoViewModel>()

    val appBarViewModel: AppBarViewModel by viewModels()

    /**
     * 1000 ms × 60 × 60 × 24 = 86,400,000 ms. The trailing L makes the final product a Long,
     * matching System.currentTimeMillis() in the reminder checks.
     */
    private val oneDayInMillis = 1000 * 60 * 60 * 24L

    /**
     * Built on first access rather than at construction, because it needs the injected fields (set
     * only in onCreate) and the subclass override of bottomNavigationSelector. purchaseRepo is
     * declared further down but is already injected by the time this block runs.
     */
    val navigator: Navigator by lazy {
        Navigator(
            this,
            sessionV2,
            sessionManager,
            language,
            offlineContentManager,
            bottomNavigationSelector,
            accessStatus,
            playbackDataRepo,
            sharedPreferences,
            castDataRepo,
            purchaseRepo,
            usageLogService,
            appScope
        )
    }

    /**
     * Unchecked cast: if the application object is not a DCHApplication, this throws
     * ClassCastException.
     */
    fun getApp(): DCHApplication = application as DCHApplication

    @Inject
    lateinit var purchaseRepo: NewPurchaseRepo

    /**
     * Both string helpers forward this activity and sessionV2 to Strings and spread the Pair
     * arguments of formatArgs into its vararg unchanged.
     */
    fun getRailsPluralsString(id: Int, quantity: Int, vararg formatArgs: Pair<String, String>): String =
        Strings.getRailsPluralsString(this, id, quantity, sessionV2, *formatArgs)

    fun getRailsString(id: Int, vararg formatArgs: Pair<String, String>): String =
        Strings.getRailsString(this, id, sessionV2, *formatArgs)

    /**
     * Inflates only when Play services report SUCCESS. A layout without the stub yields null and
     * is skipped, and an inflate failure is reported as non-fatal instead of crashing the
     * activity.
     */
    fun inflateMiniControllerFragmentIfGoogleServicesAreAvailable() {
        val availability = com.google.android.gms.common.GoogleApiAvailability.getInstance()
        if (availability.isGooglePlayServicesAvailable(this) ==
            com.google.android.gms.common.ConnectionResult.SUCCESS) {
            findViewById<ViewStub>(R.id.cast_minicontroller_stub)?.apply {
                try {
                    inflate()
                } catch (e: Exception) {
                    ErrorTracker.reportNonFatalException(Exception("Error inflating cast mini controller", e))
                }
            }
        }
    }

    /**
     * Reapplies the resource locale after a configuration change; the context returned by
     * LocaleManager is not used here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("configuration changed")
        LocaleManager.INSTANCE.createConfigurationContextWithResourceLocale(this@BaseActivity)
    }

    /**
     * Every non-null base context is wrapped with the resource locale before the activity uses it,
     * while a null newBase goes straight to super.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(LocaleManager.INSTANCE.createConfigurationContextWithResourceLocale(it))
        } ?: super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge and the window setup run before super.onCreate and touch no injected field,
        // so they do not depend on Hilt injection having happened.
        enableEdgeToEdge()

        val window = window
        val insetsController = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)

        // false asks for light status-bar icons, the variant meant for a dark bar background.
        insetsController.isAppearanceLightStatusBars = false

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val systemBars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            // Only the left and right system-bar insets become padding (for example, a 48 px side
            // navigation bar in landscape). Top and bottom keep their existing padding, so content
            // still draws under the status and bottom bars. Returning the insets unchanged lets
            // child views receive them as well.
            view.setPadding(systemBars.left, view.paddingTop, systemBars.right, view.paddingBottom)
            insets
        }
        // Hilt injects the fields in this call, so every step below may use them.
        super.onCreate(savedInstanceState)
        AudioQualitySupport.detectSupportedAudioQualities(this@BaseActivity, true)
        VideoQualitySupport.detectHLGSupport(this@BaseActivity, true)

        pushPermissionRequestLauncher = pushNotificationSettingsHelper.createPermissionRequestLauncher(this)

        checkEmailVerificationPendingAndPoll()
        lifecycle.addObserver(LocalBroadcastRegistration(this))

        // React to user responses received by the access status
        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection stops when the activity is destroyed.
            // Each emitted response triggers a fresh push-permission sync.
            accessStatus.onUserResponseReceived.collect {
                checkPushNotificationsEnabledAndSynWithSystem()
            }
        }

    }

    /**
     * Only while verification is pending are two coroutines started: one collects
     * onUserValidatedMail and logs each event, and the other polls with a 5-second argument. Both
     * end with the activity's lifecycle. Calling this again while verification is still pending
     * launches another pair.
     */
    fun checkEmailVerificationPendingAndPoll() {
        if (sessionManager.isEmailVerificationPending()) {
            lifecycleScope.launch {
                pollForMailVerificationUseCase.onUserValidatedMail.collect {
                    Log.d("Mail validation processed in BaseActivity collection")
                }
            }

            lifecycleScope.launch {
                pollForMailVerificationUseCase.pollForMailVerification(5.seconds)
            }
        }
    }

    /**
     * Shared guard for both download dialogs: while it is non-null,
     * checkMissingDownloadFilesOrShowAlert and checkFailedDownloadsOrShowAlert emit true without
     * looking further. The failed-download callback sets it back to null.
     */
    internal var downloadAlertDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Emits true if a download alert is already open and false if no files are missing.
     * Emits nothing when the missing files alert gets opened.
     */
    private fun checkMissingDownloadFilesOrShowAlert(): Flow<Boolean> = flow {
        // The flow is cold, so this body runs on each collection. Callers take firstOrNull, which
        // yields null when the body returns without emitting, as it does when the alert is opened.
        if (downloadAlertDialog != null) {
            Log.d("downloadAlertDialog already opened, skip")
            emit(true)
            return@flow
        }
        val missingDownloads = offlineContentManager.getAllMissingOfflineFiles(this@BaseActivity)
        if (missingDownloads.isNotEmpty()) {
            // Each entry reads "itemType itemId". The same list feeds the log line and both the
            // report and restart calls.
            val downloadsList = missingDownloads.map { "${it.itemType} ${it.itemId}" }
            Log.d("Got ${missingDownloads.size} missing downloads: $downloadsList")
            // Not cancelable, so the user must pick a button. The Boolean from the callback goes
            // to restartMissingDownloads, while reporting runs in its own coroutine alongside it.
            downloadAlertDialog = ConfirmationDialog.open(this@BaseActivity, null,
                R.string.DCH_offline_content_files_missing_title,
                R.string.DCH_offline_content_files_missing_download_again,
                R.string.DCH_offline_content_files_missing_not_now,
                cancelable = false
            ) { downloadAgain ->
                lifecycleScope.launch {
                    reportMissingDownloads(this@BaseActivity, missingDownloads, downloadsList)
                }
                lifecycleScope.launch {
                    restartMissingDownloads(this@BaseActivity, missingDownloads, downloadsList, downloadAgain)
                }
            }
            return@flow
        }

        emit(false)
    }

    /**
     * Emits true if a download alert is already open and false if there is no failed download.
     * Emits nothing when the failed download alert gets opened.
     */
    internal fun checkFailedDownloadsOrShowAlert(): Flow<Boolean> = flow {
        if (downloadAlertDialog != null) {
            Log.d("downloadAlertDialog already opened, skip")
            emit(true)
            return@flow
        }
        offlineContentManager.checkAndSetFailedMetas(false)

        // Gives a pair of the failed meta and its message, or null when no failed download is
        // left. The message becomes the dialog body.
        val failedDownload = offlineContentManager.nextFailedDownload()
        if (failedDownload != null) {
            val meta = failedDownload.first
            val message = failedDownload.second
            downloadAlertDialog = ConfirmationDialog.open(this@BaseActivity, null,
                message,
                getRailsString(R.string.DCH_button_retry),
                getRailsString(R.string.DCH_button_close),
                cancelable = true
            ) { retry ->
                downloadAlertDialog = null
                // The guard is cleared first so the recursive check can open a new dialog. Closing
                // drops that meta and runs the check again, so failures are shown one dialog at a
                // time: with three failed downloads, closing shows the second, then the third,
                // then the check emits false. Retry restarts only this meta's download.
                if (!retry) {
                    offlineContentManager.removeMeta(meta)
                    lifecycleScope.launch {
                        checkFailedDownloadsOrShowAlert().firstOrNull()
                    }
                } else {
                    lifecycleScope.launch {
                        restartFailedDownload(this@BaseActivity, meta, message)
                    }
                }
            }
            return@flow
        }
        emit(false)
    }


    // Logged in, but the account or the email address is not verified yet.
    private fun checkUserVerified(): Boolean {
        // accessStatus() calls the data source's invoke operator. The result is true only for a
        // logged-in user who lacks either account verification or email verification.
        return (accessStatus().isLoggedIn &&
                (!sessionManager.isVerified() || !sessionManager.isEmailVerified()))
    }

    // Check if we should bug user for verification again today.
    private fun checkShowEmailVerificationReminder(): Boolean {
        val lastShown = sessionManager.getEmailVerificationReminderLastDisplayed()
        // Strict comparison: a reminder shown 25 hours ago gives 90,000,000 > 86,400,000 and
        // returns true, while one shown exactly 24 hours ago returns false.
        return (System.currentTimeMillis() - lastShown > oneDayInMillis)
    }

    // Check if user even needs to see the locked subscription dialog.
    private fun checkLockedSubscription(): Boolean {
        val lastShown = sessionManager.getLockedSubscriptionLastDisplayed()
        val dayOverdue = (System.currentTimeMillis() - lastShown > oneDayInMillis)
        // Both conditions must hold: the status is U3.LockedSubscription, and more than a day has
        // passed since the dialog was last shown.
        return accessStatus() is U3.LockedSubscription && dayOverdue
    }

    // Check if user still needs to see the China note.
    private fun checkChinaNote(): Boolean {
        val country = sessionManager.getClientCountry()
        val shown = sessionManager.wasChinaNoteDisplayed()
        Log.d("China note: Got client info country = $country, already displayed: $shown")
        // Compares against the literal "CN", so any other country, or a null one, returns false.
        return country == "CN" && !shown
    }

    /**
     * If the package has no launch intent, nothing happens. Otherwise it starts the launch
     * activity in a fresh task and ends the process with exit(0) straight after startActivity.
     */
    fun restartApp(v: View? = null) {
        val packageManager = applicationContext.packageManager
        val intent = packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        if (intent != null) {
            val mainIntent = Intent.makeRestartActivityTask(intent.component)
            // The assignment replaces the flags set by makeRestartActivityTask, which is why
            // NEW_TASK and CLEAR_TASK are listed again alongside RESET_TASK_IF_NEEDED.
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            if (v != null) {
                val location = IntArray(2)
                v.getLocationOnScreen(location)
                // Source bounds are the view's on-screen rectangle; for example, a 50×40 view at
                // (100, 200) gives Rect(100, 200, 150, 240).
                val rect = Rect(location[0], location[1], location[0] + v.width, location[1] + v.height)
                Log.d("Detected source bounds: $rect (w=${v.width}, h=${v.height})")
                mainIntent.sourceBounds = rect
            }
            Log.d("Main Intent: $mainIntent")

            applicationContext.startActivity(mainIntent)
            Runtime.getRuntime().exit(0)
        }
    }

    internal fun checkPushNotificationsEnabledAndSynWithSystem() {
        // Skip while a logged in user has not been asked for opt in yet
        if (!accessStatus.invoke().isLoggedIn || snsSubscriptionManager.isOptInAsked())
            // Resulting cases: logged out means sync, logged in and already asked means sync, and
            // logged in but not yet asked means nothing happens.
            pushNotificationSettingsHelper.checkEnabledAndSyncWithSystemPermission(this)
    }

    fun forcePortraitModeOnPhoneSize() {
        // ScreenConfig decides: false locks portrait, while true hands rotation over to the
        // sensor.
        requestedOrientation = if (!ScreenConfig.allowLandscapeOrientation(this)) {
            Log.d("layout: phone, requesting fixed portrait orientation")
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            Log.d("layout: tablet, allowing automatic device orientation")
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    internal fun startupChecks(deepLinkOpened: Boolean, context: Context) {
        // On first launch every feature promo is marked as displayed before the chain below runs.
        if (appLaunchRepo.isFirstLaunch()) {
            // on first launch all feature promos count as already displayed
            featurePromoManager.setFeaturesAsDisplayed(this)
        }
        lifecycleScope.launch {
            // Branches are tried in order, and only the first match acts; a deep link blocks every
            // branch after the two download checks. Example: when the missing-files dialog opens,
            // firstOrNull gives null and the chain moves on, then the failed-downloads check finds
            // downloadAlertDialog set, emits true and ends the chain there.
            if (checkMissingDownloadFilesOrShowAlert().firstOrNull() == true) {
                Log.d("Start: We have missing download files, show alert")
            } else if (checkFailedDownloadsOrShowAlert().firstOrNull() == true) {
                Log.d("Start: We have failed downloads, show alert")
            } else if (!deepLinkOpened && checkUserVerified() && checkShowEmailVerificationReminder()) {
                Log.d("Start: User not verified, opening sign up confirmation")
                navigator.openSignUpConfirmation("login.return.close")
            } else if (!deepLinkOpened && checkLockedSubscription()) {
                Log.d("Start: Showing locked subscription warning")
                navigator.openLockedSubscription("login.return.close")
            } else if (!deepLinkOpened && checkChinaNote()) {
                Log.d("Start: Showing China Note")
                navigator.openChinaNote()
            } else if (!deepLinkOpened && featurePromoManager.shouldShowModal(this@BaseActivity)) {
                Log.d("Start: Opening Feature promo dialog")
                navigator.openModalDialog("featurePromoDialog", FeaturePromoModal())
            } else if (!deepLinkOpened) {
                Log.d("Start: No promo to show, no deep link, checking push notification dialog")
                // The opt-in dialog opens asynchronously, so on the launch that shows it,
                // isOptInAsked is still false at the check below and the campaign checks wait for
                // a later launch.
                showRequestPushNotificationDialogIfNotYetAsked()

                if (snsSubscriptionManager.isOptInAsked()) {
                    lifecycleScope.launch {
                        checkPushNotificationsEnabledAndSynWithSystem()
                    }
                    // context is only passed on here, and currentAppStartModal is read right after
                    // checkForRunningCampaigns returns.
                    promoViewModel.checkForRunningCampaigns(true, context)
                    runStartupCampaignChecks(promoViewModel.currentAppStartModal)
                }
            } else {
                Log.d("Start: Deep link opened - continuing normally")
            }
        }
    }


    private fun showRequestPushNotificationDialogIfNotYetAsked() {
        // Once opt-in has been asked, the Firebase token lookup is skipped entirely.
        if (snsSubscriptionManager.isOptInAsked()) return

        // The token check runs on the IO scheduler and reports back on the main thread. Errors are
        // dropped by the empty handler, which leaves opt-in unasked, so the next startup tries
        // again.
        runAsyncIO(
            GooglePlayServicesHelper.hasFirebaseToken(this),
            { hasFirebaseToken ->
                if (hasFirebaseToken) {
                    Log.d("Launching push notification dialog")

                    if (cloudMessagingDialog != null)
                        Log.d("push notification dialog already opened, skip")
                    else
                        cloudMessagingDialog = NotificationDialogs.openSubscriptionDialog(
                            this,
                            {
                                // Accepting marks opt-in as asked, syncs with the system
                                // permission and clears the guard; declining (below) only marks
                                // and clears.
                                markOptInAsked()
                                lifecycleScope.launch {
                                    pushNotificationSettingsHelper.checkEnabledAndSyncWithSystemPermission(this@BaseActivity)
                                }
                                cloudMessagingDialog = null
                            },
                            {
                                markOptInAsked()
                                cloudMessagingDialog = null
                            })
                } else {
                    // Without a token, setOptInAsked is called instead of showing anything; that
                    // is the flag this method checks at its start.
                    Log.d("No firebase (offline or not supported) => no push notification dialog")
                    snsSubscriptionManager.setOptInAsked()
                }
            },
            { }
        )
    }

    /**
     * The internal helpers share one shape: the bindToLifecycle transform, observeOn on the main
     * thread for callbacks, and subscribeOn for the chosen pool. subscribeOn acts wherever it sits
     * in the chain, so appending it last still moves the upstream work off the main thread.
     */
    private fun <T : Any> runAsyncComputationInternal(flowable: Flowable<out T>): Flowable<T> =
        runAsyncInternal(flowable).subscribeOn(Schedulers.computation())

    private fun <T : Any> runAsyncIOInternal(flowable: Flowable<out T>): Flowable<T> =
        runAsyncInternal(flowable).subscribeOn(Schedulers.io())

    private fun <T : Any> runAsyncInternal(flowable: Flowable<out T>): Flowable<T> =
        flowable.compose(bindToLifecycle<T>()).observeOn(AndroidSchedulers.mainThread())

    /**
     * onComplete is wrapped in a lambda to fit Rx's Action type, and the returned Disposable lets
     * callers cancel early.
     */
    fun <T : Any> runAsyncComputation(
        flowable: Flowable<out T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
    ): Disposable = runAsyncComputationInternal(flowable).subscribe(onNext, onError) { onComplete() }

    fun <T : Any> runAsyncIO(
        flowable: Flowable<out T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
    ): Disposable = runAsyncIOInternal(flowable).subscribe(onNext, onError) { onComplete() }

    /**
     * Unlike runAsyncIO, no bindToLifecycle is applied, so the work keeps running after the
     * activity ends unless the caller disposes the returned Disposable.
     */
    fun <T : Any> runAsyncIOUnbound(
        single: Single<out T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable {
        return single.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(onSuccess, onError)
    }

    /**
     * Both results and errors are discarded, and the supplied empty onError keeps errors from
     * reaching RxJava's global error handler.
     */
    fun <T : Any> runAsyncIOUnboundIgnore(single: Single<out T>): Disposable = runAsyncIOUnbound(single, { }, { })

    /**
     * Single counterparts of the Flowable helpers above, with the same scheduler and lifecycle
     * setup.
     */
    private fun <T : Any> runAsyncComputationInternal(single: Single<out T>): Single<T> =
        runAsyncInternal(single).subscribeOn(Schedulers.computation())

    private fun <T : Any> runAsyncIOInternal(single: Single<out T>): Single<T> =
        runAsyncInternal(single).subscribeOn(Schedulers.io())

    private fun <T : Any> runAsyncInternal(single: Single<out T>): Single<T> =
        single.compose(bindToLifecycle<T>()).observeOn(AndroidSchedulers.mainThread())

    /**
     * There is no completion callback, since a Single ends with its one value or an error.
     */
    fun <T : Any> runAsyncIO(
        single: Single<out T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = runAsyncIOInternal(single).subscribe(onSuccess, onError)

    /**
     * For the RxJava 2 sources (session API, database readers): taken into the Rx 3 chain above.
     */
    fun <T : Any> runAsyncIO(
        single: io.reactivex.Single<out T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = runAsyncIO(Single.fromPublisher(single.toFlowable()), onSuccess, onError)

}
