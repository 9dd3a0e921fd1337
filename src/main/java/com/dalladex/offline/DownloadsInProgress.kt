/*
 * Maps piece ids to the Rx subscriptions of running downloads. Removing an id unsubscribes its
 * subscription on a single background thread, off the calling thread.
 */
package com.dalladex.offline

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import rx.Subscription

class DownloadsInProgress {
    private val downloadsInProgress: ConcurrentHashMap<String, Subscription> = ConcurrentHashMap()
    private val asyncUnsubscriber: ExecutorService = Executors.newSingleThreadExecutor()

    private fun unsubscribeAsync(subscription: Subscription) {
        // Checked again inside the task, because the subscription may have been unsubscribed while
        // the task waited.
        if (!subscription.isUnsubscribed) {
            asyncUnsubscriber.submit(Runnable {
                if (!subscription.isUnsubscribed) subscription.unsubscribe()
            })
        }
    }

    fun allIds(): List<String> = downloadsInProgress.keys().asSequence().toList()

    fun clear() = allIds().forEach { remove(it) }

    fun contains(pieceId: String): Boolean = downloadsInProgress.containsKey(pieceId)

    fun put(pieceId: String, subscription: Subscription) {
        // putIfAbsent keeps the first subscription for an id, so a later one for the same id is
        // not stored.
        downloadsInProgress.putIfAbsent(pieceId, subscription)
    }

    fun remove(pieceId: String) {
        downloadsInProgress.remove(pieceId)?.let { unsubscribeAsync(it) }

    }

}
