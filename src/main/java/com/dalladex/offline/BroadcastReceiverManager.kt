/*
 * Registers receivers with the app-local broadcast manager and remembers them in a set, so one
 * unregisterAll call detaches every receiver still registered through add.
 */
package com.dalladex.offline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager

import java.util.HashSet

/**
 * Allows multiple places to listen to broadcasts, but still makes sure they are all de-registered
 */
class BroadcastReceiverManager(private val context: Context) {
    /**
     * A set, so adding the same receiver twice is tracked once and unregistered once.
     */
    private var broadcastReceivers: HashSet<BroadcastReceiver> = HashSet()

    private fun localBroadcastManager(): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(context)
    }

    fun add(broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter) {
        localBroadcastManager().registerReceiver(broadcastReceiver, intentFilter)
        broadcastReceivers.add(broadcastReceiver)
    }

    fun remove(broadcastReceiver: BroadcastReceiver) {
        localBroadcastManager().unregisterReceiver(broadcastReceiver)
        broadcastReceivers.remove(broadcastReceiver)
    }

    /**
     * Unregisters every tracked receiver, then empties the set so a second call does nothing.
     */
    fun unregisterAll() {
        broadcastReceivers.forEach { localBroadcastManager().unregisterReceiver(it) }
        broadcastReceivers.clear()
    }
}
