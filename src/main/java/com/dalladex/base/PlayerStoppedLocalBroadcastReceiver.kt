/*
 * Carries a player-stop reason through an in-process local broadcast and turns it into a message
 * dialog on the activity that owns this receiver. A sender calls sendBroadcast with a reason. The
 * receiver only hears it if it was registered with buildIntentFilter, whose action matches the
 * sent intent. A lost-session stop also sends the user to the first dashboard section once the
 * dialog is confirmed.
 */
package com.dalladex.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalladex.R
import com.dalladex.shared.MessageDialog

class PlayerStoppedLocalBroadcastReceiver(private val activity: BaseActivity) : BroadcastReceiver() {
    enum class PlayerStoppedReason {
        ConcurrentSession,
        NoConnection,
        VideoNotAvailable,
        NoValidSession,
        Unknown,
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Above SDK 33 the typed lookup is used; otherwise the untyped getter with a safe cast. In
        // both cases a missing or mismatched extra becomes null.
        val reason: PlayerStoppedReason? = if (Build.VERSION.SDK_INT > 33) {
            intent.getSerializableExtra(PLAYER_STOPPED_REASON, PlayerStoppedReason::class.java)
        } else {
            intent.getSerializableExtra(PLAYER_STOPPED_REASON) as? PlayerStoppedReason
        }

        // Null and Unknown both fall through to the generic error title.
        val messageId = when (reason) {
            PlayerStoppedReason.ConcurrentSession -> R.string.DCH_error_concurrent_session
            PlayerStoppedReason.NoConnection -> R.string.DCH_playback_no_network_message
            PlayerStoppedReason.VideoNotAvailable -> R.string.DCH_error_video_not_available
            PlayerStoppedReason.NoValidSession -> R.string.DCH_login_error
            else -> R.string.DCH_error_title
        }

        // Only NoValidSession gets a confirm action, which opens dashboard section 0; every other
        // reason shows a plain dialog.
        if (reason == PlayerStoppedReason.NoValidSession) {
            MessageDialog.open(activity, messageId,
                onConfirm = { activity.navigator.openDashboardSection(0) }
            )
        } else {
            MessageDialog.open(activity, messageId)
        }
    }

    companion object {
        private const val PLAYER_INTENT_NAME = "PLAYER_STOPPED"
        private const val PLAYER_STOPPED_REASON = "PLAYER_STOPPED_REASON"

        fun buildIntentFilter() = IntentFilter(PLAYER_INTENT_NAME)

        /**
         * The enum travels as a Serializable extra under the same key that onReceive reads back.
         */
        fun sendBroadcast(context: Context, reason: PlayerStoppedReason) {
            val intent = Intent(PLAYER_INTENT_NAME)
            intent.putExtra(PLAYER_STOPPED_REASON, reason)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
}
