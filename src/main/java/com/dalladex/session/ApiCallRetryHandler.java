/*
 * Turns user actions into background retry work. A favorite change is stored in the shared
 * favorite queue, and then the job service is asked to submit pending jobs of that type. Clearing
 * empties the queue and cancels favorite jobs. The heartbeat and favorite checks only ask for
 * submission and add nothing to a queue.
 */
package com.dalladex.session;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiCallRetryHandler {
    public static final int RETRY_INTERVAL_IN_MINUTES = 5;

    public static final String PREFERENCES_NAME = "dch.api.retry.service";
    private final ApiCallRetryServiceQueue.FavoriteQueue favoriteQueue;
    public ApiCallRetryHandler(ApiCallRetryServiceQueue.FavoriteQueue favoriteQueue) {
        this.favoriteQueue = favoriteQueue;
    }
    private void sendCancel(Context context, ApiCallRetryJobService.JobType type) {
        ApiCallRetryJobService.Companion.triggerCancel(context, type);
    }
    private void sendSubmitPending(final Context context, final ApiCallRetryJobService.JobType type) {
        ApiCallRetryJobService.Companion.triggerSubmitPending(context, type);
    }
    public void sendSetFavorite(final Context context, final String workId, final boolean favorite) {
        // The call is queued before the job is triggered, so a job that runs from this trigger can
        // find it.
        favoriteQueue.addOrReplaceInQueue(new ApiCallRetryServiceQueue.FavoriteCall(workId, favorite));
        sendSubmitPending(context, ApiCallRetryJobService.JobType.Favorite);
    }
    public void sendClearFavoriteQueue(Context context) {
        // Both the stored calls and any scheduled favorite job are dropped.
        favoriteQueue.resetQueue();
        sendCancel(context, ApiCallRetryJobService.JobType.Favorite);
    }
    public void sendCheckPendingHeartbeats(Context context) {
        sendSubmitPending(context, ApiCallRetryJobService.JobType.StreamLog);
    }
    public void sendCheckPendingFavorites(Context context) {
        sendSubmitPending(context, ApiCallRetryJobService.JobType.Favorite);
    }
    
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
