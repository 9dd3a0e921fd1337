/*
 * Keeps the local concert database in step with a remote manifest, either on demand when started
 * with an action extra or on a repeating schedule set up in onCreate. Each run goes from
 * triggerCompleteUpdateBackground through observeUpdateAllConcertsFromManifest and
 * checkUpdateManifestData to updateMetaDataFromManifest, chaining Rx Singles built on the
 * ApiReader and DatabaseUpdater that onCreate takes from the application. A static one-permit
 * semaphore, shared by every instance, lets only one manifest check proceed while others skip.
 * Work subscribes on the application's update scheduler, and results arrive on the main thread,
 * where they are only logged or reported.
 */
package com.novoda.dch.db;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.DatabaseUpdater.UpdateResult;
import com.novoda.dch.util.Log;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class DatabaseUpdateService extends Service {

    private static final String ACTION_EXTRA_KEY = "dus.ACTION_EXTRA";
    private static final int ACTION_TRIGGER_UPDATE_COMPLETE = 1;

    /**
     * 900 seconds is 15 minutes, used both as the initial delay and as the gap between the end of
     * one periodic run and the start of the next.
     */
    private static final int PERIODIC_UPDATE_INTERVAL_SECONDS = 900;

    /**
     * Two days in milliseconds: 2 × 24 × 3600 × 1000 = 172,800,000.
     */
    public static final long LIVE_CONCERT_START_UPDATES_BEFORE_CONCERT_START = TimeUnit.DAYS.toMillis(2);

    // Allows only one manifest update check to run at a time
    private static final Semaphore updateCheckLock = new Semaphore(1);
    /**
     * These fields stay null until onCreate assigns them, so triggerCompleteUpdateBackground may
     * only run after onCreate.
     */
    private Scheduler mainThreadScheduler;
    private Scheduler backgroundScheduler;
    private DatabaseUpdater updater;
    private ApiReader apiReader;
    private ScheduledExecutorService service;

    /**
     * Carries no action extra, so onStartCommand only tracks "service_start" and the update
     * depends on the periodic schedule that onCreate sets up.
     */
    public static Intent startIntent(Activity inActivity) {
        return new Intent(inActivity, DatabaseUpdateService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra yields -1, which matches no action and falls through to the plain
            // start path.
            int action = intent.getIntExtra(ACTION_EXTRA_KEY, -1);
            Log.d("Starting update service, action = " + action);
            if (action == ACTION_TRIGGER_UPDATE_COMPLETE) {
                trackEvent("service_trigger_start_update");
                triggerCompleteUpdateBackground();
                // With START_NOT_STICKY the system does not recreate the service after killing it,
                // so periodic updates resume only when something starts it again.
                return START_NOT_STICKY;
            }
        } else {
            Log.d("Starting update service without intent");
        }
        trackEvent("service_start");
        return START_NOT_STICKY;
    }

    /**
     * The cast requires the application object to be a DCHApplication; onCreate relies on the same
     * cast.
     */
    private void trackEvent(final String event) {
        ((DCHApplication) getApplication()).trackEvent("database_update", event);
    }

    public static Intent triggerCompleteUpdateIntent(Activity inActivity) {
        Intent intent = new Intent(inActivity, DatabaseUpdateService.class);
        intent.putExtra(ACTION_EXTRA_KEY, ACTION_TRIGGER_UPDATE_COMPLETE);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is used only through startService
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        DCHApplication app = ((DCHApplication) getApplication());
        mainThreadScheduler = AndroidSchedulers.mainThread();
        backgroundScheduler = app.getDatabaseUpdateScheduler();
        updater = app.getDatabaseUpdater();
        apiReader = app.getApiReader();

        // Shuts down an executor left over from an earlier schedule, if one is present, before a
        // new one is created.
        if (service != null) {
            service.shutdown();
        }

        // A single thread means periodic runs never overlap on the executor, though each run only
        // subscribes and returns while the update itself proceeds on backgroundScheduler.
        service = Executors.newSingleThreadScheduledExecutor();
        Log.d("Scheduling periodic updater with delay: " + PERIODIC_UPDATE_INTERVAL_SECONDS + " seconds");
        service.scheduleWithFixedDelay(new PeriodicUpdater(),
                PERIODIC_UPDATE_INTERVAL_SECONDS,
                PERIODIC_UPDATE_INTERVAL_SECONDS,
                TimeUnit.SECONDS);
    }

    @Override
    public void onDestroy() {
        if (service != null) {
            // shutdownNow cancels the pending periodic task, so no further runs start after the
            // service is destroyed.
            service.shutdownNow();
            service = null;
        }
        super.onDestroy();
    }

    private class PeriodicUpdater implements Runnable {
        /**
         * Holds the subscription from the last periodic run; unsubscribing it fires
         * doOnUnsubscribe in checkUpdateManifestData, which frees the semaphore if that run still
         * holds it, so a stalled run cannot block every later check.
         */
        private Subscription previousRun;

        @Override
        public void run() {
            // Catching here matters because an exception escaping a scheduleWithFixedDelay task
            // suppresses all later executions.
            try {
                if (previousRun != null) {
                    previousRun.unsubscribe();
                }
                trackEvent("service_trigger_periodic_update");
                previousRun = triggerCompleteUpdateBackground();
            } catch (Exception e) {
                Log.d(e, "Problem");
            }
        }
    }

    /**
     * The returned Subscription lets PeriodicUpdater cancel the run; onStartCommand discards it.
     */
    public Subscription triggerCompleteUpdateBackground() {
        Log.d("trigger complete update in background");
        return observeUpdateAllConcertsFromManifest()
                .observeOn(mainThreadScheduler)
                .subscribeOn(backgroundScheduler)
                .subscribe(new SingleSubscriber<DatabaseUpdater.UpdateResult>() {

                    @Override
                    public void onSuccess(DatabaseUpdater.UpdateResult updateResult) {
                        // Reached both for real updates and for the noUpdate default, so
                        // databaseChanged decides whether the result details are logged.
                        Log.i("Background update completed - database changed: " + updateResult.databaseChanged());
                        if (updateResult.databaseChanged()) {
                            Log.d(updateResult.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only reported as non-fatal and nothing is retried; the next
                        // periodic run is the next attempt.
                        DCHApplication.reportNonFatalProblemToCrashlytics(new Exception("Error in manifest background update", e));
                    }

                });
    }

    /**
     * defaultIfEmpty turns an empty manifest stream into noUpdate so toSingle has an item, while
     * more than one emission would make toSingle signal an error.
     */
    private Single<DatabaseUpdater.UpdateResult> observeUpdateAllConcertsFromManifest() {
        return apiReader.observeCheckManifestForConcertUpdates()
                .flatMap(new Func1<ApiReader.ManifestUpdate, Observable<DatabaseUpdater.UpdateResult>>() {
                    @Override
                    public Observable<DatabaseUpdater.UpdateResult> call(final ApiReader.ManifestUpdate manifestUpdate) {
                        return checkUpdateManifestData(manifestUpdate).toObservable();
                    }
                })
                .defaultIfEmpty(DatabaseUpdater.UpdateResult.noUpdate())
                .toSingle();
    }

    private Single<DatabaseUpdater.UpdateResult> checkUpdateManifestData(final ApiReader.ManifestUpdate manifestUpdate) {
        // Only one manifest check may hold the lock at a time; a caller that fails tryAcquire gets
        // an empty result right away instead of waiting. The permit is released once per path:
        // doAfterTerminate once the chain ends, doOnUnsubscribe if it is unsubscribed first, or the
        // catch block if building the chain throws.
        if (updateCheckLock.tryAcquire()) {
            Log.v("update lock: locked");
            // Guards against a double release: if both terminate and unsubscribe callbacks fire,
            // the second compareAndSet fails, so the semaphore never gains a second permit that
            // would let two checks run together.
            final AtomicBoolean lockReleased = new AtomicBoolean(false);
            try {
                // Steps run in a fixed order: metadata first, then concerts, then program data,
                // each starting only after the previous Single succeeds.
                return updateMetaDataFromManifest(manifestUpdate)
                        .flatMap(new Func1<Boolean, Single<UpdateResult>>() {
                            @Override
                            public Single<UpdateResult> call(Boolean metaDataChanged) {
                                // metaDataChanged is ignored; only the manifest's
                                // concertsNeedUpdate flag chooses between skipping and checking
                                // concerts.
                                if (!manifestUpdate.concertsNeedUpdate()) {
                                    Log.d("Update timestamp not changed in manifest - no concerts changed");
                                    trackEvent("manifest_concerts_timestamp_not_changed");
                                    return UpdateResult.<UpdateResult>emptyResult();
                                } else {
                                    Log.i("Changed update timestamp detected in manifest - checking manifest concerts for update");
                                    return updater.checkManifestConcertsForUpdate(DatabaseUpdateService.this, manifestUpdate)
                                            .toList()
                                            .toSingle()
                                            .map(new Func1<List<DatabaseUpdater.ConcertUpdate>, UpdateResult>() {
                                                @Override
                                                public UpdateResult call(List<DatabaseUpdater.ConcertUpdate> concertsToUpdate) {
                                                    UpdateResult result;
                                                    // Only when no concert needs updating is the
                                                    // manifest's concert timestamp stored here;
                                                    // otherwise the timestamp is passed on to
                                                    // updateManifestConcerts.
                                                    if (concertsToUpdate.isEmpty()) {
                                                        Log.d("All concerts up to date");
                                                        trackEvent("manifest_concerts_db_up_to_date");
                                                        apiReader.setManifestConcertUpdatedTimestamp(manifestUpdate.getLastManifestConcertUpdate());
                                                        result = UpdateResult.noUpdate();
                                                    } else {
                                                        trackEvent("manifest_concerts_db_updating");
                                                        result = updater.updateManifestConcerts(
                                                                DatabaseUpdateService.this,
                                                                concertsToUpdate,
                                                                manifestUpdate.getLastManifestConcertUpdate());
                                                    }
                                                    return result;
                                                }
                                            });
                                }
                            }
                        })
                        .flatMap(new Func1<UpdateResult, Single<UpdateResult>>() {
                            @Override
                            public Single<UpdateResult> call(final UpdateResult previousUpdateResult) {
                                // Runs after the concert step whatever its outcome; programChanged
                                // is discarded and the concert step's result is passed through
                                // unchanged.
                                return updater.updateProgramData(manifestUpdate)
                                        .map(new Func1<Boolean, UpdateResult>() {
                                            @Override
                                            public UpdateResult call(Boolean programChanged) {
                                                return previousUpdateResult;
                                            }
                                        });
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                if (lockReleased.compareAndSet(false, true)) {
                                    Log.v("update lock: released (terminate)");
                                    updateCheckLock.release();
                                }
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (lockReleased.compareAndSet(false, true)) {
                                    Log.v("update lock: released (unsubscribe)");
                                    updateCheckLock.release();
                                }
                            }
                        });
            } catch (Exception e) {
                // Covers only exceptions thrown while building the chain; errors emitted later
                // travel to the subscriber's onError, and the permit is then freed by
                // doAfterTerminate.
                updateCheckLock.release();
                Log.v("update lock: released (error)");
                Log.e(e, "Failed to update");
                DCHApplication.reportNonFatalProblemToCrashlytics(new Exception("Failed to update", e));
                return UpdateResult.emptyResult();
            }
        } else {
            // Reached when another check holds the permit; this caller skips at once instead of
            // waiting for it.
            Log.v("update lock: not locked");
            Log.d("Already checking, skip update");
            trackEvent("manifest_db_skip_check");
            return UpdateResult.emptyResult();
        }
    }

    private Single<Boolean> updateMetaDataFromManifest(ApiReader.ManifestUpdate manifestUpdate) {
        // Yields false when metadata is skipped; otherwise the updater's Boolean, which the caller
        // does not use.
        if (manifestUpdate.metaNeedsUpdate()) {
            Log.v("Metadata (filters/collections) need update, updating.");
            trackEvent("manifest_meta_updating");
            return updater.updateMetadataAndCollections(manifestUpdate.getManifest());
        } else {
            Log.v("Metadata (filters/collections) doesn't need update, skipping.");
            trackEvent("manifest_meta_up_to_date");
            return Single.just(false);
        }
    }

}
