/*
 * Runs a started Android service that checks a backend manifest and brings the local database up
 * to date, both on request and on a fixed 900-second delay. onCreate injects its dependencies and
 * schedules PeriodicUpdater on a single-thread executor, and onStartCommand starts a full update
 * when the intent carries the trigger extra. Both paths go through
 * triggerCompleteUpdateBackground, which reads the manifest on the injected background scheduler,
 * hands it to checkUpdateManifestData and delivers the outcome on the main thread. A single-permit
 * semaphore shared by all instances lets only one manifest check run at a time, and an overlapping
 * caller gets an empty result instead.
 */
package com.dalladex.db

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.dalladex.base.AnalyticsTracker
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.DCHApplication
import com.dalladex.util.Log

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Named

import rx.Scheduler
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class DatabaseUpdateService : Service() {

    /**
     * Holds the periodic task. onCreate replaces it and onDestroy shuts it down and clears it.
     */
    private var service: ScheduledExecutorService? = null

    @Inject lateinit var updater : DatabaseUpdater
    @Inject lateinit var apiReader: ApiReader
    @Inject lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Created here rather than injected. The update result is observed on this scheduler.
     */
    private val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread()
    @Inject @Named("backendAccessScheduler") lateinit var backgroundScheduler: Scheduler

    companion object {
        /**
         * 900 seconds is 15 minutes. It is used both as the first delay and as the gap between the
         * end of one run and the start of the next.
         */
        private val PERIODIC_UPDATE_INTERVAL_SECONDS = 900
        private val ACTION_EXTRA_KEY = "dus.ACTION_EXTRA"
        private val ACTION_TRIGGER_UPDATE_COMPLETE = 1

        /**
         * Two days, which is 172,800,000 ms.
         */
        val LIVE_CONCERT_START_UPDATES_BEFORE_CONCERT_START = TimeUnit.DAYS.toMillis(2)

        /**
         * Has one permit. checkUpdateManifestData takes it with tryAcquire. Being internal, it is
         * visible across the module.
         */
        internal val updateCheckLock = Semaphore(1)

        /**
         * The extra makes onStartCommand run a full update instead of only recording a start
         * event.
         */
        fun triggerCompleteUpdateIntent(activity: Activity): Intent {
            return Intent(activity, DatabaseUpdateService::class.java).apply {
                putExtra(ACTION_EXTRA_KEY, ACTION_TRIGGER_UPDATE_COMPLETE)
            }
        }

        /**
         * Carries no action extra, so onStartCommand only tracks service_start.
         */
        fun startIntent(activity: Activity): Intent {
            return Intent(activity, DatabaseUpdateService::class.java)
        }
    }

    /**
     * Returning null means the service cannot be bound and works only as a started service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        (application as DCHApplication).component.inject(this)
        // Shutdown old pool
        service?.shutdown()
        // Create a new pool of threads with one thread
        service = Executors.newSingleThreadScheduledExecutor()
        Log.d("Scheduling periodic updater with delay: $PERIODIC_UPDATE_INTERVAL_SECONDS seconds")
        // The first periodic run happens 900 s after creation, not at once. If a run threw,
        // scheduleWithFixedDelay would suppress all later runs, which is why PeriodicUpdater
        // catches exceptions.
        service!!.scheduleWithFixedDelay(PeriodicUpdater(),
                PERIODIC_UPDATE_INTERVAL_SECONDS.toLong(),
                PERIODIC_UPDATE_INTERVAL_SECONDS.toLong(), TimeUnit.SECONDS)
    }

    override fun onDestroy() {
        // Stops the executor, so no further periodic run is scheduled.
        service?.shutdownNow()
        service = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {

            // A missing extra reads as -1. That value, any other unknown action, and a null intent
            // all fall through to service_start.
            val action = intent.getIntExtra(ACTION_EXTRA_KEY, -1)
            Log.d("Starting update service, action = $action")
            if (action == ACTION_TRIGGER_UPDATE_COMPLETE) {
                trackEvent("service_trigger_start_update")
                triggerCompleteUpdateBackground()
                // START_NOT_STICKY tells the system not to recreate the service after killing it.
                return START_NOT_STICKY
            }
        } else {
            Log.d("Starting update service without intent")
        }

        trackEvent("service_start")
        return START_NOT_STICKY
    }

    private fun observeUpdateAllConcertsFromManifest(): Single<DatabaseUpdater.UpdateResult> {
        // Each manifest emitted is checked in turn. If none is emitted, defaultIfEmpty supplies
        // noUpdate. toSingle fails if more than one item arrives.
        return apiReader.observeCheckManifestForConcertUpdates()
                .flatMap { manifest ->
                    checkUpdateManifestData(manifest).toObservable()
                }
                .defaultIfEmpty(DatabaseUpdater.UpdateResult.noUpdate())
                .toSingle()
    }

    private fun checkUpdateManifestData(manifest: ApiReader.ManifestUpdate): Single<DatabaseUpdater.UpdateResult> {
        // A non-blocking check, so a second caller skips rather than waits, and the lock must be
        // released on every path: on terminate for the returned chain, in the catch block if
        // building the chain throws. The permit is released once the whole chain finishes or is
        // unsubscribed, so it stays held across the background work.
        if (updateCheckLock.tryAcquire()) {
            Log.v("update lock: locked")
            // Both doAfterTerminate and doOnUnsubscribe can fire for one chain. compareAndSet lets
            // only the first of them release the permit.
            val released = AtomicBoolean(false)
            try {
                // The steps run in order: update metadata (or just false), then the concert check,
                // then updateProgramData. Program data is updated in every case, and the concert
                // result is kept as the final value.
                return when {
                    manifest.metaNeedsUpdate() -> {
                        Log.v("Metadata (filters/collections) need update, updating.")
                        trackEvent("manifest_meta_updating")
                        updater.updateMetadataAndCollections(manifest.manifest)
                    }
                    else -> {
                        Log.v("Metadata (filters/collections) doesn't need update, skipping.")
                        trackEvent("manifest_meta_up_to_date")
                        Single.just(false)
                    }
                }.flatMap { metaUpdated ->
                    if (!manifest.concertsNeedUpdate()) {
                        Log.d("Update timestamp not changed in manifest - no concerts changed")
                        trackEvent("manifest_concerts_timestamp_not_changed")
                        // An unchanged concert timestamp skips the per-concert check entirely.
                        DatabaseUpdater.UpdateResult.emptyResult()
                    } else {
                        Log.i("Changed update timestamp detected in manifest - checking manifest concerts for update")
                        updater.checkManifestConcertsForUpdate(this, manifest)
                                .toList()
                                .toSingle()
                                .map { updateList ->
                                    if (updateList.isEmpty()) {
                                        Log.d("All concerts up to date")
                                        trackEvent("manifest_concerts_db_up_to_date")
                                        // The manifest timestamp is stored here only when no
                                        // concert needs an update. Otherwise the timestamp is
                                        // passed to updateManifestConcerts.
                                        apiReader.setManifestConcertUpdatedTimestamp(manifest.lastManifestConcertUpdate)
                                        DatabaseUpdater.UpdateResult.noUpdate()
                                    } else {
                                        trackEvent("manifest_concerts_db_updating")
                                        updater.updateManifestConcerts(this, updateList, manifest.lastManifestConcertUpdate)
                                    }
                                }
                    }
                }.flatMap { concertsChanged ->
                    updater.updateProgramData(manifest).map { _ -> concertsChanged }
                }.doAfterTerminate {
                    // Releases the permit after success or error, once all three steps have
                    // finished.
                    if (released.compareAndSet(false, true)) {
                        Log.v("update lock: released (terminate)")
                        updateCheckLock.release()
                    }
                }.doOnUnsubscribe {
                    if (released.compareAndSet(false, true)) {
                        Log.v("update lock: released (unsubscribe)")
                        updateCheckLock.release()
                    }
                }
            } catch (e: Exception) {
                // Make sure to always clear the lock if there is an error.
                updateCheckLock.release()
                Log.v("update lock: released (error)")
                Log.e(e, "Failed to update")
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Failed to update", e))
            }
        } else {
            // Another check holds the permit, so this call skips instead of blocking.
            Log.v("update lock: not locked")
            // Else, this means that there is an update in progress, just return the empty result.
            Log.d("Already checking, skip update")
            trackEvent("manifest_db_skip_check")
        }
        // Reached after a skip and after a failure to build the chain. Callers therefore see an
        // empty result, not an error.
        return DatabaseUpdater.UpdateResult.emptyResult()
    }

    internal fun trackEvent(event: String) {
        // Every event is filed under the database_update category.
        analyticsTracker.trackEvent("database_update", event)
    }

    fun triggerCompleteUpdateBackground(): Subscription {
        Log.d("trigger complete update in background")
        // subscribeOn moves the manifest read and the updates onto the background scheduler, and
        // the callbacks run on the main thread. The returned Subscription lets PeriodicUpdater
        // cancel a run.
        return observeUpdateAllConcertsFromManifest()
                .observeOn(mainThreadScheduler)
                .subscribeOn(backgroundScheduler)
                .subscribe(object : SingleSubscriber<DatabaseUpdater.UpdateResult>() {
                    override fun onSuccess(value: DatabaseUpdater.UpdateResult) {
                        Log.i("Background update completed - database changed: ${value.databaseChanged()}")
                        // The full result is logged only when the database actually changed.
                        if (value.databaseChanged()) {
                            Log.d(value.toString())
                        }
                    }

                    override fun onError(error: Throwable) {
                        // The error is reported as non-fatal and not rethrown, so a failed update
                        // does not crash the app.
                        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Error in manifest background update", error))
                    }
                })
    }

    /**
     * An inner class, so it can call the service's own methods.
     */
    private inner class PeriodicUpdater : Runnable {

        /**
         * Runs only on the single executor thread, so this field is never touched concurrently.
         */
        private var previousRun : Subscription? = null

        override fun run() {
            try {
                // Unsubscribing drops the previous result and releases updateCheckLock through
                // doOnUnsubscribe, so a stalled earlier run does not keep later checks skipping.
                previousRun?.unsubscribe()
                trackEvent("service_trigger_periodic_update")
                previousRun = triggerCompleteUpdateBackground()

            } catch (e: Exception) {
                // Swallowing the exception keeps the executor scheduling later runs.
                Log.d(e, "Problem")
            }
        }
    }
}
