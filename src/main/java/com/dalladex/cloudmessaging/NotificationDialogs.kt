/*
 * Builds two confirmation dialogs about push notifications on a BaseActivity and sends each
 * Boolean answer to a private handler. The subscription dialog calls `on` and then passes the
 * answer to the activity's settings helper, which enables or disables subscriptions. Dismissing
 * that dialog goes to `off`. The settings dialog opens this app's system notification settings
 * page when confirmed, and calls its onDismiss after either answer.
 */
package com.dalladex.cloudmessaging

import android.content.Intent
import android.provider.Settings
import android.provider.Settings.EXTRA_APP_PACKAGE
import androidx.appcompat.app.AlertDialog
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.shared.ConfirmationDialog

object NotificationDialogs {

    /**
     * Returns whatever ConfirmationDialog.open returns, which may be null. `off` is wired only as
     * the dismiss callback, while both a yes and a no go through handleSubscriptionResult.
     */
    fun openSubscriptionDialog(
            baseActivity: BaseActivity,
            on: () -> Unit,
            off: () -> Unit
    ): AlertDialog? {
        return ConfirmationDialog.open(
                activity = baseActivity,
                text = R.string.DCH_push_messages_initial_approval_question,
                confirmTextResId = R.string.DCH_button_yes,
                cancelTextResId = R.string.DCH_button_no,
                isCancelable = true,
                onDismiss = off,
        ) { dialogResult ->
            handleSubscriptionResult(on, baseActivity, dialogResult)
        }
    }

    private fun handleSubscriptionResult(
            on: () -> Unit,
            baseActivity: BaseActivity,
            dialogResult: Boolean,
    ) {
        // on() runs before the helper call for both answers. A true dialogResult asks the helper
        // to enable subscriptions and false asks it to disable them.
        on()
        baseActivity.pushNotificationSettingsHelper.updateEnabledCheckPermissionAndUpdateSubscriptions(
                baseActivity,
                dialogResult)
    }

    fun openNotificationSettingsDialog(baseActivity: BaseActivity, onDismiss: () -> Unit): AlertDialog? {
        // The same onDismiss is passed as the dismiss callback and to the answer handler.
        return ConfirmationDialog.open(
                activity = baseActivity,
                text = R.string.DCH_push_messages_please_enable_notifications_message,
                confirmTextResId = R.string.DCH_button_open_settings,
                cancelTextResId = R.string.DCH_button_cancel,
                isCancelable = true,
                onDismiss = onDismiss,
        ) { dialogResult: Boolean ->
            handleNotificationSettingsResult(onDismiss, baseActivity, dialogResult)
        }
    }

    private fun handleNotificationSettingsResult(
            onDismiss: () -> Unit,
            baseActivity: BaseActivity,
            dialogResult: Boolean,
    ) {
        if (dialogResult) {
            // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE set to the activity's own
            // packageName targets this app's notification page rather than a general settings
            // screen.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(EXTRA_APP_PACKAGE, baseActivity.packageName)
            baseActivity.startActivity(intent)
        }
        // Runs whether or not settings were opened, so PushNotificationSettingsHelper can clear
        // its dialog reference after any answer.
        onDismiss()
    }

}
