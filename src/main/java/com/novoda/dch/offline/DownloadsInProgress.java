/*
 * Tracks one subscription per piece id in a concurrent map and cancels it when that id is removed
 * or the map is cleared. Unsubscribing runs on a single background thread, so remove and clear
 * return without waiting for it.
 */
package com.novoda.dch.offline;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Subscription;

/**
 * Wraps ConcurrentHashMap and manages unsubscribing from subscriptions asynchronously.
 */
public class DownloadsInProgress {

    private final ConcurrentHashMap<String, Subscription> downloadsInProgress;
    private final ExecutorService asyncUnsubscriber;

    public DownloadsInProgress() {
        this.downloadsInProgress = new ConcurrentHashMap<>();
        this.asyncUnsubscriber = Executors.newSingleThreadExecutor();
    }

    private void unsubscribeAsync(final Subscription subscription) {
        // The state is checked again inside the task because the subscription may end between
        // submitting and running.
        if (!subscription.isUnsubscribed()) {
            asyncUnsubscriber.submit(new Runnable() {
                @Override
                public void run() {
                    if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                }
            });
        }
    }

    public void clear() {
        // The key set of a ConcurrentHashMap tolerates removal while it is being iterated.
        for (String pieceId : downloadsInProgress.keySet()) {
            remove(pieceId);
        }
    }

    public boolean contains(String pieceId) {
        return downloadsInProgress.containsKey(pieceId);
    }

    public void put(String pieceId, Subscription subscription) {
        // An existing entry wins; a later subscription for the same id is neither stored nor
        // unsubscribed here.
        downloadsInProgress.putIfAbsent(pieceId, subscription);
    }

    public void remove(String pieceId) {
        Subscription subscription = downloadsInProgress.remove(pieceId);
        if (subscription != null) {
            unsubscribeAsync(subscription);
        }
    }

}
