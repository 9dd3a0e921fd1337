/*
 * Ties two local broadcast receivers to the activity's lifecycle. onResume registers both with the
 * app-local LocalBroadcastManager and onPause unregisters them, so their broadcasts are handled
 * only while the activity is resumed. The observer acts only once it is added to a lifecycle.
 */
package com.dalladex.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Registers the activity's local receivers (player stopped, download failed) while it is resumed, so their
 * dialogs open over the screen the user sees.
 */
internal class LocalBroadcastRegistration(private val activity: BaseActivity) : DefaultLifecycleObserver {
    /**
     * Each receiver is created once per observer and reused on every resume, so unregistering
     * removes the same instances that were registered.
     */
    private val playerStopped = PlayerStoppedLocalBroadcastReceiver(activity)
    private val downloadFailed = DownloadFailedLocalBroadcastReceiver(activity)

    override fun onResume(owner: LifecycleOwner) {
        val manager = LocalBroadcastManager.getInstance(activity)
        manager.registerReceiver(playerStopped, PlayerStoppedLocalBroadcastReceiver.buildIntentFilter())
        manager.registerReceiver(downloadFailed, DownloadFailedLocalBroadcastReceiver.buildIntentFilter())
    }

    override fun onPause(owner: LifecycleOwner) {
        val manager = LocalBroadcastManager.getInstance(activity)
        manager.unregisterReceiver(playerStopped)
        manager.unregisterReceiver(downloadFailed)
    }
}

/** The download-failed receiver's check: shows the alert for the next failed download, if any. */
fun showFailedDownloadAlert(activity: BaseActivity) {
    // lifecycleScope cancels the work when the activity is destroyed; firstOrNull takes one value,
    // or none from an empty flow, and then stops collecting.
    activity.lifecycleScope.launch { activity.checkFailedDownloadsOrShowAlert().firstOrNull() }
}
