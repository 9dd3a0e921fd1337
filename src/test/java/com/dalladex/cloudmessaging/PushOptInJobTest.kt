/*
 * Makes the test app look like a device build: Firebase finds a push-token registrar, and the
 * settings helper's SNS client sends to the stub server. The tests then answer the opt-in dialog,
 * change the notification permission between starts, and read the stored SNS subscription config
 * from userPreferences. @Before registers a discovery-service entry and starts Firebase again;
 * @After removes it and starts Firebase again, so later tests in the same process see the usual
 * setup. Private fields of PushNotificationSettingsHelper and SNSSubscriptionManager are reached
 * by reflection through their names, so renaming those fields breaks these tests. The second test
 * holds the IO scheduler's work on a TestScheduler so the back end's answer arrives only after the
 * screen is left.
 */
package com.dalladex.cloudmessaging

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.view.View
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.services.sns.AmazonSNSAsyncClient
import com.dalladex.R
import com.dalladex.account.AccountNavType
import com.dalladex.account.AccountSteps
import com.dalladex.account.settings.AppSettingsFragment
import com.dalladex.base.DCHApplication
import com.dalladex.dashboard.MainActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.messaging.PushTokenRegistrar
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The push opt-in question at the first start of a device with a push token: the user says no. Later the user turns
 * the app's notifications off in the system settings; the next start asks no more, and its permission sync records
 * the change. The notification settings then offer the enable action, the link to the system settings hidden.
 */
@RunWith(RobolectricTestRunner::class)
class PushOptInJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * Firebase reads its component registrars from this service's meta-data; the test adds the
     * service to the shadow package manager.
     */
    private val discovery get() = ComponentName(AppRun.app, ComponentDiscoveryService::class.java)

    /** Firebase Messaging with a push token, found as a device build's manifest names it; an SNS client as a device has one. */
    @Before
    fun device() {
        shadowOf(AppRun.app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = AppRun.app.packageName
            name = discovery.className
            // The key is the discovery prefix followed by the registrar's class name, and the
            // value names ComponentRegistrar, the form Firebase's component discovery reads.
            metaData = Bundle().apply { putString("com.google.firebase.components:" + PushTokenRegistrar::class.java.name, ComponentRegistrar::class.java.name) }
        })
        // The existing default FirebaseApp was built without the registrar, so it is cleared
        // before initializeApp reads the new meta-data.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(AppRun.app)
        // Robolectric runs get no SNS client (TestRun); this one goes to this machine (the steps here send it nothing).
        val helper = (AppRun.app as DCHApplication).pushNotificationSettingsHelper
        // The field is looked up by name and made accessible, because the helper exposes no way to
        // reach its subscription manager.
        val manager = PushNotificationSettingsHelper::class.java.getDeclaredField("snsSubscriptionManager").apply { isAccessible = true }.get(helper)
        SNSSubscriptionManager::class.java.getDeclaredField("snsClient").apply { isAccessible = true }
            .set(manager, AmazonSNSAsyncClient(BasicAWSCredentials("stand-in", "stand-in")).apply { setEndpoint(server.baseUrl()) })
    }

    @After
    fun firebaseAsBuilt() {
        // The service is removed before Firebase is cleared and started again, so the new instance
        // no longer finds the registrar.
        shadowOf(AppRun.app.packageManager).removeService(discovery)
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(AppRun.app)
    }

    /**
     * Read anew on each call, because the waits poll it while the app writes it.
     */
    private fun config() = (AppRun.app as DCHApplication).userPreferences.snsSubscriptionConfig()

    /**
     * Returns the newest showing dialog whose texts include the opt-in question, or null if none
     * shows.
     */
    private fun question(main: MainActivity): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && main.getRailsString(R.string.DCH_push_messages_initial_approval_question) in AppRun.texts(it.window!!.decorView)
    }

    @Test
    fun answeredOptInIsNotAskedAgainAndTheNextStartSyncsThePermission() {
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val first = AppRun.start()
        var dialog: Dialog? = null
        // The condition stores the dialog it found as it checks, so the wait both finds the dialog
        // and returns it.
        AppRun.waitFor { dialog = question(first); dialog != null }
        AppRun.waitFor { config().subscribedEndpointKey != null } // the app's own permission sync at its start is done
        val decor = dialog!!.window!!.decorView
        // screen yields pairs: a shown text first, and second what tap takes to reach it; the No
        // button is found by its label.
        AppRun.tap(decor, AppRun.screen(decor).first { it.first == first.getRailsString(R.string.DCH_button_no) }.second)
        AppRun.waitFor { !dialog!!.isShowing }

        // Taking the permission away between starts plays the user switching notifications off in
        // the system settings.
        shadowOf(AppRun.app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val next = AppRun.start()
        // Only after the sync has recorded Denied is it checked that this start showed no
        // question.
        AppRun.waitFor { config().pushNotificationPermissionState == PushNotificationPermissionState.Denied }
        assertEquals(null, question(next))

        AppRun.tap(next.findViewById(R.id.navigation_account))
        AccountSteps.openEntry(next, AccountNavType.AppSettings)
        AppRun.tap(AppRun.shown(next, AppSettingsFragment::class.java).requireView().findViewById(R.id.appSettingsNotificationNavigation))
        val settings = AppRun.shown(next, NotificationSettingsFragment::class.java).requireView()
        // The enable button appears only after the screen has loaded its state, so it is waited
        // for; the link to the system settings must stay hidden.
        AppRun.waitFor { settings.findViewById<View>(R.id.notificationSettingsEnableButton).isShown }
        assertFalse(settings.findViewById<View>(R.id.notificationSettingsEnableInSystemNavigationAction).isShown)
    }

    /** Whether a permission sync or a subscription update of the app is still under way. */
    private fun syncing(): Boolean {
        val helper = (AppRun.app as DCHApplication).pushNotificationSettingsHelper
        val manager = PushNotificationSettingsHelper::class.java.getDeclaredField("snsSubscriptionManager").apply { isAccessible = true }.get(helper)
        return PushNotificationSettingsHelper::class.java.getDeclaredField("notificationSyncRunning").apply { isAccessible = true }.getBoolean(helper) ||
            SNSSubscriptionManager::class.java.getDeclaredField("updateRunningSince").apply { isAccessible = true }.getLong(manager) > 0
    }

    /** The user leaves the notification settings before the back end has answered their permission sync. */
    @Test
    fun leavingTheNotificationSettingsBeforeTheirSyncEnds() {
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = AppRun.start()
        var dialog: Dialog? = null
        AppRun.waitFor { dialog = question(main); dialog != null }
        val decor = dialog!!.window!!.decorView
        AppRun.tap(decor, AppRun.screen(decor).first { it.first == main.getRailsString(R.string.DCH_button_no) }.second)
        // Waiting until no sync runs means the syncing() seen later can only come from opening the
        // notification settings.
        AppRun.waitFor { !dialog!!.isShowing && !syncing() }

        // The user turns the notifications off in the system settings, opens the app's notification settings, whose
        // permission sync starts, and goes back before the back end has answered it.
        shadowOf(AppRun.app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppRun.tap(main.findViewById(R.id.navigation_account))
        AccountSteps.openEntry(main, AccountNavType.AppSettings)
        val appSettings = AppRun.shown(main, AppSettingsFragment::class.java)
        // Every Schedulers.io() call made while the handler is set returns this TestScheduler,
        // whose tasks run only on triggerActions, so the back end's answer is held back.
        val network = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { network }
        try {
            AppRun.tap(appSettings.requireView().findViewById(R.id.appSettingsNotificationNavigation))
            AppRun.shown(main, NotificationSettingsFragment::class.java)
            assertTrue(syncing())
            main.onBackPressedDispatcher.onBackPressed()
            AppRun.shown(main, AppSettingsFragment::class.java)
        } finally {
            // The real IO scheduler comes back even when a step fails; work already queued stays
            // on the test scheduler until it is triggered.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // What the main thread does not catch ends the app on a device.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // triggerActions runs the held work on this thread, and RxJava passes errors that no
        // subscriber receives to the current thread's handler, so the list collects what would
        // otherwise go unseen.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            network.triggerActions()
            AppRun.waitFor { !syncing() }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // Leaving the screen early must raise nothing, and the Denied state must still be stored.
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(PushNotificationPermissionState.Denied, config().pushNotificationPermissionState)
    }
}
