/*
 * Keeps a persisted queue of playback heartbeats and sends them to the session one at a time until
 * the queue is empty. A start intent may add one heartbeat, and any non-empty queue then restarts
 * a single-thread scheduled executor that calls submitHeartbeats at once and every five minutes
 * after. Each submission sends the oldest entry, removes it on a true result and chains to the
 * next, while a false result or an error waits for the next scheduled run. The queue is loaded
 * from SharedPreferences in onCreate and written back after each add or remove, so pending entries
 * outlive the process, and the service stops itself once nothing is left.
 */
package com.novoda.dch.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.google.a.c.a_2;
import com.google.a.f;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;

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
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfflineHeartbeatService extends Service {

    /**
     * Delay between scheduled submission attempts; a failed heartbeat is retried only at the next
     * run.
     */
    private static final int RETRY_INTERVAL_IN_MINUTES = 5;
    private static final String HEARTBEAT_EXTRA_KEY = "dch.ohs.heartbeat";
    private static final String PREFERENCES_NAME = "dch.heartbeat.service";
    private static final String KEY_HEARTBEATS_QUEUE = "heartbeat.service.queue";

    /**
     * Generic type of the stored queue, captured through an anonymous subclass because the element
     * type is erased at runtime.
     */
    private static final Type LIST_TYPE = new a_2<CopyOnWriteArrayList<Heartbeat>>() { }.getType();

    private Scheduler mainThreadScheduler;
    private Scheduler asyncScheduler;
    private ExecutorService asyncExecutor;

    private ScheduledExecutorService service;
    /**
     * Guards each change to the queue together with its stored copy; the list itself is
     * copy-on-write, so submitHeartbeats can snapshot it without the lock.
     */
    private final ReentrantLock queueLock = new ReentrantLock();

    private CopyOnWriteArrayList<Heartbeat> queue;
    private SharedPreferences preferences;
    private final f gson = new f();
    private DCHSession session;

    public static Intent createIntentRunHeartbeat(Context context,
                                                  int position,
                                                  int duration,
                                                  String productId,
                                                  boolean isOffline) {
        // The timestamp is taken in whole seconds when the intent is built, e.g. 5,999 ms gives 5.
        long timestamp = System.currentTimeMillis() / 1000;
        Intent intent = new Intent(context, OfflineHeartbeatService.class);
        intent.putExtra(HEARTBEAT_EXTRA_KEY, new Heartbeat(timestamp, position, duration, productId, isOffline));
        return intent;
    }

    public static Intent createIntentStartCheckPending(Context context) {
        // Without the extra, onStartCommand only checks for queued heartbeats, so this resumes
        // sending after the service was stopped.
        return new Intent(context, OfflineHeartbeatService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        this.mainThreadScheduler = AndroidSchedulers.mainThread();
        // A one-thread executor backs asyncScheduler, so heartbeat requests are subscribed one at
        // a time on the same thread; onDestroy shuts it down.
        this.asyncExecutor = Executors.newFixedThreadPool(1);
        this.asyncScheduler = Schedulers.from(asyncExecutor);
        DCHApplication application = (DCHApplication) getApplication();
        this.preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.session = application.getSession();
        // The queue must exist before onStartCommand reads its size.
        loadQueue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        asyncExecutor.shutdown();
        if (service != null) {
            // Shutting down the scheduled executor cancels the periodic retries.
            service.shutdown();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent that has the key but a null value is reported and ignored without scheduling,
        // even when older heartbeats are queued.
        if (intent.hasExtra(HEARTBEAT_EXTRA_KEY)) {
            Heartbeat heartbeat = (Heartbeat) intent.getExtras().getSerializable(HEARTBEAT_EXTRA_KEY);
            if (heartbeat != null) {
                addToQueue(heartbeat);
            } else {
                DCHApplication.reportNonFatalProblemToCrashlytics(
                        new Exception("No heartbeat in intent with extra " + HEARTBEAT_EXTRA_KEY));
                return START_NOT_STICKY;
            }
        }
        int queueSize = queue.size();
        // Every start with pending work reschedules, which triggers an immediate attempt.
        if (queueSize > 0) {
            Log.d("Queue size: " + queueSize + " -> start service");
            scheduleService();
        } else {
            Log.i("No pending heartbeats, shutting down");
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void scheduleService() {
        // The old executor is shut down first so that only one periodic runner exists; the new one
        // starts with no initial delay.
        if (service != null) {
            service.shutdown();
        }

        service = Executors.newSingleThreadScheduledExecutor();
        final HeartbeatTriggerRunner heartbeatRunner = new HeartbeatTriggerRunner(this);

        service.scheduleWithFixedDelay(heartbeatRunner,
                                       0,
                                       RETRY_INTERVAL_IN_MINUTES,
                                       TimeUnit.MINUTES);
    }

    private void submitHeartbeats() {
        // Works on a snapshot and sends only the first entry; the rest follow one by one through
        // onSuccess, in the order they were added.
        final ArrayList<Heartbeat> heartbeats = new ArrayList<Heartbeat>(queue);
        if (heartbeats.size() > 0) {
            final Heartbeat heartbeat = heartbeats.get(0);
            Log.d("Submitting " + heartbeat);

            Single<Boolean> resultObservable = session.observeHeartBeat(heartbeat.timestamp,
                                                                        heartbeat.position,
                                                                        heartbeat.duration,
                                                                        heartbeat.productId,
                                                                        heartbeat.offline);
            // The request is subscribed on the single async thread, and its result is handled on
            // the main thread, where the next submission starts.
            resultObservable.observeOn(mainThreadScheduler)
                            .subscribeOn(asyncScheduler)
                            .subscribe(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    if (success) {
                        Log.d("Heartbeat successful");
                        // Removal uses equals, which compares every field, so only the first
                        // matching entry goes and an identical duplicate stays queued for the next
                        // round.
                        boolean stillHasWork = removeFromQueueHasMore(heartbeat);
                        if (stillHasWork) {
                            submitHeartbeats();
                        } else {
                            Log.d("Finished submitting Heartbeats, shutting down service");
                            stopSelf();
                        }
                    } else {
                        // A false result leaves the entry at the head for the scheduled runner to
                        // try again.
                        Log.d("Heartbeat failed. Will try again in " + RETRY_INTERVAL_IN_MINUTES + " minutes");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.d("Heartbeat error. Will try again in " + RETRY_INTERVAL_IN_MINUTES + " minutes");
                }
            });

        } else {
            Log.w("Trigger run Heartbeats but queue is empty. Shutting down service");
            stopSelf();
        }
    }

    private void loadQueue() {
        queueLock.lock();
        try {
            // A missing key falls back to "[]", so the first run starts from the JSON for an empty
            // list.
            String queueJson = preferences.getString(KEY_HEARTBEATS_QUEUE, "[]");
            queue = gson.a(queueJson, LIST_TYPE);
        } finally {
            queueLock.unlock();
        }
    }

    private void addToQueue(Heartbeat heartbeat) {
        modifyQueue(heartbeat, true);
    }

    private boolean removeFromQueueHasMore(Heartbeat heartbeat) {
        return modifyQueue(heartbeat, false);
    }

    /**
     * Returns whether entries remain after the change; the whole queue is re-serialized and stored
     * with apply, which writes in the background.
     */
    private boolean modifyQueue(Heartbeat heartbeat, boolean add) {
        queueLock.lock();
        try {
            if (add) {
                queue.add(heartbeat);
            } else {
                queue.remove(heartbeat);
            }
            preferences.edit()
                       .putString(KEY_HEARTBEATS_QUEUE, gson.a(queue))
                       .apply();

            return !queue.isEmpty();
        } finally {
            queueLock.unlock();
        }
    }

    /**
     * Each scheduled run calls submitHeartbeats on the executor's thread, and the later steps move
     * to the async and main threads.
     */
    private static class HeartbeatTriggerRunner implements Runnable {

        private final OfflineHeartbeatService service;

        private HeartbeatTriggerRunner(OfflineHeartbeatService service) {
            this.service = service;
        }

        @Override
        public void run() {
            service.submitHeartbeats();
        }

    }

    /**
     * Serializable so it can travel as an intent extra; productId is checked for null in the
     * constructor because equals and hashCode dereference it without checks.
     */
    private static class Heartbeat implements Serializable {

        private static final long serialVersionUID = -1722144815598775394L;

        private final long timestamp;
        private final int position;
        private final int duration;
        private final String productId;
        private final boolean offline;

        public Heartbeat(long timestamp, int position, int duration, String productId, boolean offline) {
            this.timestamp = timestamp;
            this.position = position;
            this.duration = duration;
            this.productId = Preconditions.checkNotNull(productId);
            this.offline = offline;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Heartbeat)) return false;

            Heartbeat heartbeat = (Heartbeat) other;
            return timestamp == heartbeat.timestamp
                    && position == heartbeat.position
                    && duration == heartbeat.duration
                    && offline == heartbeat.offline
                    && productId.equals(heartbeat.productId);

        }

        @Override
        public int hashCode() {
            // Folds the long timestamp's two halves, then mixes in each field with factor 31,
            // using the same fields as equals so the two stay consistent.
            int result = (int) (timestamp ^ (timestamp >>> 32));
            result = 31 * result + position;
            result = 31 * result + duration;
            result = 31 * result + productId.hashCode();
            result = 31 * result + (offline ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return String.format("Heartbeat: ts=%s, pos=%s, dur=%s, pId=%s, off=%s",
                                 timestamp, position, duration, productId, offline);
        }

    }

}
