/*
 * Keeps the app's push subscriptions in line with the POST_NOTIFICATIONS permission and the
 * enabled notification channels. Every path ends in enableOrDisableSubscriptions, which creates or
 * updates channels when enabling and hands the state, user id and language to
 * SNSSubscriptionManager. User choices enter through
 * updateEnabledCheckPermissionAndUpdateSubscriptions. On Android 13+ it may launch the activity's
 * permission launcher, whose result arrives in the callback built by
 * createPermissionRequestLauncher. Two mutable fields prevent overlap: one flag blocks a second
 * concurrent sync, and one reference keeps this helper to a single settings dialog.
 */
package com.dalladex.cloudmessaging

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.session.userId
import com.dalladex.util.Log

class PushNotificationSettingsHelper(
        private val session: DCHSessionV2,
        private val sessionManager: SessionManager,
        private val snsSubscriptionManager: SNSSubscriptionManager,
        private val language: Language,
) {

    companion object {
        /**
         * The same string is used for the self-check and for the launcher request, so both refer
         * to one permission.
         */
        private const val POST_NOTIFICATIONS_PERMISSION = "android.permission.POST_NOTIFICATIONS"
    }

    /**
     * Non-null while a settings dialog opened by this helper is referenced. The dialog's callback
     * sets it back to null.
     */
    private var notificationSettingsDialog: AlertDialog? = null
    /**
     * True from the start of a sync until the subscription manager invokes the completion
     * callback. If that callback never runs, the flag stays set and later syncs only call onDone.
     */
    private var notificationSyncRunning = false

    /**
     * A sync passes the current permission both as enable and as permissionGranted, with isSync
     * true. For example, a granted permission re-enables subscriptions and a revoked one disables
     * them.
     */
    fun checkEnabledAndSyncWithSystemPermission(context: Context, onDone: (() -> Unit)? = null) {
        if (!notificationSyncRunning) {
            notificationSyncRunning = true
            val permissionGranted = permissionGranted(context)
            val notificationChannels = PushNotificationChannel.enabledNotificationChannels(context)
            enableOrDisableSubscriptions(context, permissionGranted, notificationChannels, permissionGranted, true) {
                notificationSyncRunning = false
                onDone?.invoke()
            }
        } else {
            // A call made while a sync is running gets onDone immediately, without waiting for the
            // running sync to finish.
            onDone?.invoke()
            Log.d("Notification sync already running")
        }
    }

    /**
     * Registration goes through the Activity Result API, so it has to happen before the activity
     * is started. The returned launcher is the one
     * updateEnabledCheckPermissionAndUpdateSubscriptions reaches through
     * baseActivity.pushPermissionRequestLauncher.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun createPermissionRequestLauncher(activity: BaseActivity): ActivityResultLauncher<String> {
        return activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            val enabledNotificationChannels =
                    PushNotificationChannel.enabledNotificationChannels(activity)
            Log.d("Permission request granted: $isGranted, enabled channels: $enabledNotificationChannels -> enable/disable subscriptions")
            // On denial, shows the settings dialog and reports a non-fatal error.
            if (!isGranted) {
                showNotificationSettingsDialog(activity)
                ErrorTracker.reportNonFatalErrorMessage("Android 13, enable through permission request but system permission denied")
            }
            // enable is true whatever isGranted is. The grant result travels separately as
            // permissionGranted, with isSync false and no onDone.
            enableOrDisableSubscriptions(activity,
                    true,
                    enabledNotificationChannels,
                    isGranted,
                    false,
                    null)
        }
    }

    fun permissionGranted(context: Context): Boolean {
        // Returns true only for PERMISSION_GRANTED.
        return (ContextCompat.checkSelfPermission(context,
                POST_NOTIFICATIONS_PERMISSION) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * The launcher access below sits behind SDK_INT checks for API 33.
     */
    @SuppressLint("NewApi")
    fun updateEnabledCheckPermissionAndUpdateSubscriptions(baseActivity: BaseActivity, enable: Boolean, onDone: (() -> Unit)? = null) {
        val permissionGranted = permissionGranted(baseActivity)
        val enabledNotificationChannels =
                PushNotificationChannel.enabledNotificationChannels(baseActivity)
        //Android 13+
        if (enable && !permissionGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.d("Android 13+: subscribe but permission not granted -> request app permission (should show rationale: ${
                baseActivity.shouldShowRequestPermissionRationale(
                    POST_NOTIFICATIONS_PERMISSION
                )
            }) [API: ${Build.VERSION.SDK_INT}]"
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                baseActivity.pushPermissionRequestLauncher.launch(POST_NOTIFICATIONS_PERMISSION)
            }
            onDone?.invoke()
            return
        }
        //Android < 13
        if (enable && (!permissionGranted || enabledNotificationChannels.isEmpty())) {
            Log.d("Android < 13: subscribe but permission not granted => disable + alert [API: ${Build.VERSION.SDK_INT}]")
            enableOrDisableSubscriptions(baseActivity,
                    enable,
                    enabledNotificationChannels,
                    permissionGranted,
                    false,
                    onDone)
            showNotificationSettingsDialog(baseActivity)
            return
        }
        // Remaining cases: disabling, or enabling with the permission granted and at least one
        // enabled channel.
        Log.d("Subscribe:$enable, permission: ${permissionGranted} => enable/disable notifications [API: ${Build.VERSION.SDK_INT}]")
        enableOrDisableSubscriptions(baseActivity,
                enable,
                enabledNotificationChannels,
                permissionGranted,
                false,
                onDone)
    }

    private fun enableOrDisableSubscriptions(context: Context,
                                             enable: Boolean,
                                             enabledNotificationChannels: Collection<PushNotificationChannel>,
                                             permissionGranted: Boolean,
                                             isSync: Boolean,
                                             onDone: (() -> Unit)?) {
        // When enabling, channels are created or updated from the session before the subscription
        // call. Disabling leaves the channels untouched.
        if (enable) {
            PushNotificationChannel.createOrUpdatePushNotificationChannels(context, session)
        }
        // The user id is read from sessionManager at call time. onDone is handed to the manager,
        // which decides when it runs.
        snsSubscriptionManager.enableOrDisableSubscriptions(enable,
                enabledNotificationChannels,
                permissionGranted,
                isSync,
                sessionManager.getUserId(),
                language,
                onDone)
    }

    private fun showNotificationSettingsDialog(baseActivity: BaseActivity) {
        if (notificationSettingsDialog != null) {
            Log.d("notificationSettingsDialog already opened, skip")
        } else {
            // Clearing the reference in the callback lets a later denial show the dialog again.
            notificationSettingsDialog = NotificationDialogs.openNotificationSettingsDialog(baseActivity) {
                notificationSettingsDialog = null
            }
        }
    }

}
