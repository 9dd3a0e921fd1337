/*
 * Turns a broadcast saying playback stopped into a message dialog on the owning activity. The
 * sender puts a PlayerStoppedReason under PLAYER_STOPPED_REASON, and onReceive maps it to a string
 * resource. Only NoValidSession also hands the dialog a callback that opens login. The receiver
 * must be registered with buildIntentFilter so that the action matches.
 */
package com.dalladex.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.annotation.StringRes
import com.dalladex.shared.MessageDialog
import com.novoda.dch.R

class PlayerStoppedBroadcastReceiver(private val activity: BaseActivity): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The non-null cast throws if the extra is absent or is not a PlayerStoppedReason, so
        // every sender must set it.
        val reason = intent.getSerializableExtra(PLAYER_STOPPED_REASON) as PlayerStoppedReason
        // The when is an exhaustive expression over the enum, so a new reason will not compile
        // until it is given a message here.
        @StringRes val messageRes = when (reason) {
            PlayerStoppedReason.ConcurrentSession -> R.string.DCH_error_concurrent_session
            PlayerStoppedReason.NoConnection -> R.string.DCH_playback_no_network_message
            PlayerStoppedReason.VideoNotAvailable -> R.string.DCH_error_video_not_available
            PlayerStoppedReason.NoValidSession -> R.string.DCH_sign_in_error
            PlayerStoppedReason.Unknown -> R.string.DCH_error_title
        }

        // Only a missing session gets the callback, which opens login with the return key
        // "login.return.home" and a null second argument.
        if (reason == PlayerStoppedReason.NoValidSession) {
            MessageDialog.open(activity as Activity, messageRes) {
                activity.navigator.openLogin("login.return.home", null)
            }
        } else {
            MessageDialog.open(activity as Activity, messageRes)
        }
    }

    companion object {
        const val PLAYER_INTENT_NAME = "PLAYER_STOPPED"
        const val PLAYER_STOPPED_REASON = "PLAYER_STOPPED_REASON"

        /**
         * The filter matches only intents whose action is PLAYER_INTENT_NAME.
         */
        fun buildIntentFilter(): IntentFilter = IntentFilter(PLAYER_INTENT_NAME)
    }

    enum class PlayerStoppedReason {
        ConcurrentSession,
        NoConnection,
        VideoNotAvailable,
        NoValidSession,
        Unknown;
    }

}
