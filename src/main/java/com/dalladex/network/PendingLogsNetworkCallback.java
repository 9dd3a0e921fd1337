/*
 * Reacts to a newly available network by asking the retry job service to submit pending stream
 * logs. It throttles through the owner's shared lastJobTriggeredTimeStamp, so a burst of network
 * events starts the job at most once per ten seconds.
 */
package com.dalladex.network;

import android.net.ConnectivityManager;
import android.net.Network;

import com.dalladex.session.ApiCallRetryJobService;
import com.dalladex.util.Log;

public final class PendingLogsNetworkCallback extends ConnectivityManager.NetworkCallback {
    final SendPendingPlaybackLogsOnNetworkConnected owner;

    public PendingLogsNetworkCallback(SendPendingPlaybackLogsOnNetworkConnected owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAvailable(Network network) {
        network.getClass();
        long nowMillis = System.currentTimeMillis();
        // The owner's timestamp starts at 0, so the first event always triggers; after a trigger
        // at 1,000,000 ms, an event at 1,005,000 ms is skipped (5,000 < 10,000) and one at
        // 1,012,000 ms triggers again.
        if (nowMillis - this.owner.lastJobTriggeredTimeStamp < 10000) {
            Log.d("Persisted playback logs where sent a few seconds ago, skip triggering job service again");
            return;
        }
        Log.d("New network available, trigger submit pending playback logs");
        ApiCallRetryJobService.Companion.triggerSubmitPending(this.owner.application, ApiCallRetryJobService.JobType.StreamLog);
        // The stamp is written only after a job was requested, so skipped events do not extend the
        // quiet window.
        this.owner.lastJobTriggeredTimeStamp = nowMillis;
    }
}
