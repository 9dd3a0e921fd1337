/*
 * Keeps a saved queue of favorite add or remove calls and sends them to the backend one at a time.
 * onStartCommand adds an incoming call, then stops if the queue is empty, or else restarts a
 * scheduler whose runner fires at once and then every RETRY_INTERVAL_IN_MINUTES. A run with no
 * submission under way sends the queue head. Success or giving up removes that call and sends the
 * next, while other failures end the chain until the next tick. Queue changes go through
 * modifyQueue under queueLock and are saved each time, and two volatile flags pass state between
 * the scheduler thread and the main-thread callbacks.
 */
package com.novoda.dch.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.google.a.c.a_2;
import com.google.a.f;
import com.novoda.dch.api.SessionBackendService;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.json.responses.session.FavoriteResponse;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.Log;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import rx.Scheduler;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Api Call Retry Service that queues failing backend favorite calls and retries them periodically.
 * For the time being, this only handles favorite calls and drops those that exceed
 * {@link #MAX_RETRY_RESPONSE_NO_SUCCESS MAX_RETRY_RESPONSE_NO_SUCCESS}. So we might lose favorite calls.
 */
public class ApiCallRetryService extends Service {

    /**
     * The queue is written to this private preferences file under KEY_RETRY_QUEUE after every
     * change and read back in onCreate, so pending calls outlive the process.
     */
    private static final String PREFERENCES_NAME = "dch.api.retry.service";
    private static final String KEY_RETRY_QUEUE = "api.service.retry.queue";
    private static final String RETRY_FAVORITE_EXTRA_KEY = "dch.retry.favorite";
    private static final Type LIST_TYPE = new a_2<CopyOnWriteArrayList<FavoriteCall>>() {

    }.getType();
    /**
     * Only API failure responses count: the count goes from 1 to 5 with the call kept, and the
     * sixth such response drops it.
     */
    private static final int MAX_RETRY_RESPONSE_NO_SUCCESS = 5;

    /**
     * The delay is measured from the end of one runner run. Since run only starts an asynchronous
     * chain, ticks come about every five minutes.
     */
    private static final int RETRY_INTERVAL_IN_MINUTES = 5;

    private SharedPreferences preferences;
    private ScheduledExecutorService service;
    private CopyOnWriteArrayList<FavoriteCall> queue;
    /**
     * True while a submission chain is in flight, so a tick does not start a second one. It is
     * written by the main-thread callbacks and read on the scheduler thread.
     */
    private volatile boolean submitRunning = false;
    /**
     * Set by a startup tick when the queue is not empty, and cleared when the queue drains, which
     * triggers one favorites refresh.
     */
    private volatile boolean updateFavoritesWhenDone = false;
    /**
     * Guards loading and changing the queue. Reads such as size, contains and the snapshot copy go
     * without it, because CopyOnWriteArrayList reads work on a snapshot.
     */
    private final ReentrantLock queueLock = new ReentrantLock();
    private final f gson = new f();
    private DCHSession session;
    private Scheduler mainThreadScheduler;
    private Scheduler asyncScheduler;
    private ExecutorService asyncExecutor;

    /**
     * Has no favorite extra, so onStartCommand treats this start as app startup and only processes
     * what is already queued.
     */
    public static Intent createIntentStartCheckPending(Context context) {
        return new Intent(context, ApiCallRetryService.class);
    }

    /**
     * The FavoriteCall travels as a Serializable extra with its failure count at 0.
     */
    public static Intent createIntentSetFavorite(Context context, String pieceId, boolean add) {
        Intent intent = new Intent(context, ApiCallRetryService.class);
        intent.putExtra(RETRY_FAVORITE_EXTRA_KEY, new FavoriteCall(pieceId, add));
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        mainThreadScheduler = AndroidSchedulers.mainThread();
        // A single-thread executor backs asyncScheduler, so backend calls run off the main thread
        // one at a time; onDestroy shuts it down.
        asyncExecutor = Executors.newSingleThreadExecutor();
        asyncScheduler = Schedulers.from(asyncExecutor);
        DCHApplication application = (DCHApplication) getApplication();
        preferences = application.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        session = application.getSession();
        Log.d("Create service");
        // The queue must exist before onStartCommand reads its size. When nothing is stored, the
        // default string "[]" is read instead.
        loadQueue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Under the scheduled executor's default policy, shutdown also cancels the periodic
        // runner, so no tick outlives the service.
        asyncExecutor.shutdown();
        if (service != null) {
            service.shutdown();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean appStartup;
        if (intent.hasExtra(RETRY_FAVORITE_EXTRA_KEY)) {
            // We have a new api call here, add to queue
            FavoriteCall retryFavorite = (FavoriteCall) intent.getExtras().getSerializable(RETRY_FAVORITE_EXTRA_KEY);
            // A missing call is reported, and the start ends without touching the queue or the
            // scheduler.
            if (retryFavorite == null) {
                DCHApplication.reportNonFatalProblemToCrashlytics(
                        new Exception("No retry in intent with extra " + RETRY_FAVORITE_EXTRA_KEY));
                return START_NOT_STICKY;
            }
            Log.d("Add " + retryFavorite + " to queue");
            addToQueue(retryFavorite);
            appStartup = false;
        } else {
            appStartup = true;
        }
        // For example, a startup intent that finds two stored calls schedules a run that refreshes
        // favorites afterwards, while an empty queue stops the service at once.
        int queueSize = queue.size();
        if (queueSize > 0) {
            Log.d("Queue size: " + queueSize + " -> start service");
            scheduleService(appStartup);
        } else {
            Log.i("No pending retry calls, shutting down");
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * Replacing the executor keeps a single periodic runner, and the initial delay of 0 sends the
     * first attempt right away.
     */
    private void scheduleService(boolean startUpdate) {
        if (service != null) {
            service.shutdown();
        }
        service = Executors.newSingleThreadScheduledExecutor();
        RetryApiCallTriggerRunner triggerRunner = new RetryApiCallTriggerRunner(this, startUpdate);
        service.scheduleWithFixedDelay(triggerRunner, 0, RETRY_INTERVAL_IN_MINUTES, TimeUnit.MINUTES);
    }

    private void loadQueue() {
        queueLock.lock();
        try {
            String storedQueueAsJson = preferences.getString(KEY_RETRY_QUEUE, "[]");
            Log.d("Loading queue: " + storedQueueAsJson);
            queue = gson.a(storedQueueAsJson, LIST_TYPE);
        } finally {
            queueLock.unlock();
        }
    }

    /**
     * @param addOrReplace true if the {@code favoriteCall} should be added
     * @return true if the queue has more items to be submitted
     */
    private boolean modifyQueue(FavoriteCall favoriteCall, boolean addOrReplace) {
        queueLock.lock();
        try {
            // Replacement matches on pieceId only, so the newest intent for a piece wins: the
            // queue [A add, B add] plus A remove becomes [B add, A remove].
            if (addOrReplace) {
                // Check if the call is contained already, remove if so to put it to the end of the queue
                for (FavoriteCall fc : queue) {
                    if (fc.pieceId.equals(favoriteCall.pieceId)) {
                        queue.remove(fc);
                    }
                }
                queue.add(favoriteCall);
            } else {
                // equals compares pieceId and direction but not the failure count, so this removes
                // the processed call and leaves a newer opposite call for the same piece.
                queue.remove(favoriteCall);
            }
            String queueAsJson = gson.a(queue);
            Log.d("Saving queue: " + queueAsJson);
            // Saved after every change; apply writes to disk in the background.
            preferences.edit().putString(KEY_RETRY_QUEUE, queueAsJson).apply();
            return !queue.isEmpty();
        } finally {
            queueLock.unlock();
        }
    }

    private boolean removeFromQueueHasMore(FavoriteCall processedFavoriteCall) {
        return modifyQueue(processedFavoriteCall, false);
    }

    private void addToQueue(FavoriteCall favoriteCall) {
        modifyQueue(favoriteCall, true);
    }

    /**
     * Sends only the queue head and goes on from the success or give-up callback, so calls go out
     * in queue order, each after the previous one has finished.
     */
    private void submitApiCalls() {
        submitRunning = true;
        // Submit the first in the queue
        ArrayList<FavoriteCall> queueCopy = new ArrayList<>(queue);
        if (queueCopy.size() > 0) {
            final FavoriteCall favoriteCall = queueCopy.get(0);
            Log.d("Submitting " + favoriteCall);
            // subscribeOn runs the call on the async thread and observeOn delivers the result on
            // the main thread, where the callbacks below change the queue.
            session.observeSetFavorite(favoriteCall.pieceId, favoriteCall.addFavorite)
                    .observeOn(mainThreadScheduler)
                    .subscribeOn(asyncScheduler)
                    .subscribe(new SingleSubscriber<FavoriteResponse>() {
                        @Override
                        public void onSuccess(FavoriteResponse body) {
                            Log.d("Set Favorite call successful: " + favoriteCall.pieceId + ":" + favoriteCall.addFavorite);
                            removeAndContinue();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only this failure type counts toward the limit; other errors are
                            // retried without any limit.
                            if (e instanceof SessionBackendService.ApiResponseFailureException) {
                                int no = favoriteCall.increaseNoSuccessResponseCount();
                                if (no == 1) {
                                    // Send one message to crashlytics for this case
                                    DCHApplication.reportNonFatalProblemToCrashlytics(e);
                                }
                                if (no <= MAX_RETRY_RESPONSE_NO_SUCCESS) {
                                    Log.d("Favorite call failed. Will try again in " + RETRY_INTERVAL_IN_MINUTES + " minutes");
                                    // Put the failed favorite back to the queue, will be tried in the next run,
                                    // unless a newer call for the same piece has replaced it meanwhile
                                    if (queue.contains(favoriteCall)) {
                                        // Re-adding moves the call to the back: [A, B] with A
                                        // failing becomes [B, A], so the next tick tries B first.
                                        modifyQueue(favoriteCall, true);
                                    }
                                    submitRunning = false;
                                } else {
                                    // We have an API response but not a success.
                                    // Give up on this one after trying a few more other times
                                    DCHApplication.reportNonFatalProblemToCrashlytics(
                                            new RuntimeException(
                                                    "API responded " + MAX_RETRY_RESPONSE_NO_SUCCESS + " times"
                                                            + " with no success, aborting favorite call for piece "
                                                            + favoriteCall.pieceId));
                                    removeAndContinue();
                                }
                            } else {
                                // Some other exception, keep the call in the queue for the next run
                                Log.d("Favorite call failed. Will try again in " + RETRY_INTERVAL_IN_MINUTES + " minutes");
                                // The call stays at the head with its count unchanged and is tried
                                // first on the next tick.
                                submitRunning = false;
                            }
                        }

                        // Shared by success and give-up: both drop the call, and if more calls
                        // remain, send the next at once without waiting for a tick.
                        private void removeAndContinue() {
                            // In any case we remove this favorite call from the queue and
                            // start another attempt for the next if any
                            boolean hasMore = removeFromQueueHasMore(favoriteCall);
                            if (hasMore) {
                                submitApiCalls();
                            } else {
                                Log.d("Finished submitting Favorite calls, shutting down service");
                                // The refresh runs once, after the whole startup backlog has gone
                                // out.
                                if (updateFavoritesWhenDone) {
                                    updateFavoritesWhenDone = false;
                                    session.updateFavoritesInBackground();
                                }
                                submitRunning = false;
                                stopSelf();
                            }
                        }
                    });

        } else {
            Log.w("Trigger run favorite calls but queue is empty. Shutting down service");
            submitRunning = false;
            stopSelf();
        }
    }

    private static class RetryApiCallTriggerRunner implements Runnable {
        private final ApiCallRetryService service;
        private final boolean appStartup;

        private RetryApiCallTriggerRunner(ApiCallRetryService service, boolean appStartup) {
            this.service = service;
            this.appStartup = appStartup;
        }

        @Override
        public void run() {
            // Runs on the scheduler thread. A tick that finds a chain still in flight does nothing
            // and leaves the work to the next tick.
            if (!service.submitRunning) {
                int sizeBefore = service.queue.size();
                // On app startup do a single update after all retried favorite calls have been submitted
                if (appStartup && sizeBefore > 0) {
                    // Set on every startup tick that finds pending calls; removeAndContinue clears
                    // it once the queue drains.
                    service.updateFavoritesWhenDone = true;
                }
                service.submitApiCalls();
            } else {
                Log.d("submitApiCalls already running, check for calls later");
            }
        }
    }

    /**
     * Serializable so it can ride in an intent extra. Equality and hash use pieceId and direction
     * only, so a call still matches its queued self after its count changes.
     */
    private static class FavoriteCall implements Serializable {
        private static final long serialVersionUID = 1224424215033353149L;

        private final String pieceId;
        private final boolean addFavorite;
        private int noSuccessResponseCount;

        private FavoriteCall(String pieceId, boolean addFavorite) {
            this(pieceId, addFavorite, 0);
        }

        private FavoriteCall(String pieceId, boolean addFavorite, int noSuccessResponseCount) {
            this.pieceId = pieceId;
            this.addFavorite = addFavorite;
            this.noSuccessResponseCount = noSuccessResponseCount;
        }

        @Override
        public boolean equals(Object o) {
            boolean equals = true;
            if (this == o) {
                equals = true;
            } else if (!(o instanceof FavoriteCall)) {
                equals = false;
            } else {
                FavoriteCall that = (FavoriteCall) o;
                if (addFavorite != that.addFavorite || !pieceId.equals(that.pieceId)) {
                    equals = false;
                }
            }
            return equals;
        }

        @Override
        public int hashCode() {
            int result = pieceId.hashCode();
            result = 31 * result + (addFavorite ? 1 : 0);
            return result;
        }

        public int increaseNoSuccessResponseCount() {
            // The pre-increment returns the new value, so the first failure yields 1.
            return ++noSuccessResponseCount;
        }

        @Override
        public String toString() {
            return String.format("FavoriteCall: piece=%s, cmd=%s, count=%d",
                    pieceId, addFavorite ? "add" : "remove", noSuccessResponseCount);
        }
    }
}
