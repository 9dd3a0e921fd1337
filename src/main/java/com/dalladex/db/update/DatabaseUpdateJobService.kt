/*
 * Runs the background database update as an Android JobService: each start checks the manifest
 * and, when the manifest or an endpoint needs it, runs a complete update for the flagged
 * endpoints, then stores their timestamps and refreshes all widgets. Daily jobs first trigger a
 * live-notification cleanup and a messaging subscription sync. Streams subscribe on the injected
 * backend scheduler and report back on the main thread. Every finish re-initialises offline
 * content and calls jobFinished, asking for a retry only after a lost connection; otherwise the
 * next daily run is scheduled.
 */
package com.dalladex.db.update

import android.app.job.JobParameters
import android.app.job.JobService
import com.dalladex.base.DCHApplication
import com.dalladex.base.ErrorTracker
import com.dalladex.cloudmessaging.PushNotificationManager
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper
import com.dalladex.offline.OfflineContentManager
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.dalladex.widget.WidgetProvider
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named

/**
 * Job service that runs the database update process in background.
 */
@AndroidEntryPoint
class DatabaseUpdateJobService : Hilt_DatabaseUpdateJobService() {

    @Inject lateinit var offlineContentManager: OfflineContentManager
    @Inject lateinit var manifestUpdateTimestampHandler: ManifestUpdateTimestampHandler
    @Inject @Named("backendAccessScheduler") lateinit var scheduler: Scheduler
    @Inject lateinit var updater: DatabaseUpdater
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var pushNotificationManager: PushNotificationManager
    @Inject lateinit var pushNotificationSettingsHelper: PushNotificationSettingsHelper

    /**
     * Holds only the complete-update subscription; the cleanup subscription started in onStartJob
     * is not stored, so onStopJob does not dispose it.
     */
    private var disposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()

        (application as? DCHApplication)?.apply {
            Log.d("Starting DatabaseUpdateJobService...")
        } ?: run {
            stopSelf()
            // Reporting is wrapped so that a failure in the error tracker is only logged and does
            // not throw out of onCreate.
            try {
                ErrorTracker.reportNonFatalErrorMessage("Invalid application instance: $application")
            } catch (e: Exception) {
                Log.e(e, "Unable to track error")
            }
        }
    }

    override fun onStartJob(params: JobParameters): Boolean {
        val jobType = DatabaseUpdateJobScheduler.JobType.of(params.jobId)
        Log.d("running job ${params.jobId} => $jobType")

        if(jobType == DatabaseUpdateJobScheduler.JobType.Daily) {
            Log.d("trigger check for expired live notifications")
            // Both the success and error results of the cleanup are ignored.
            runAsyncIO(pushNotificationManager.cleanupLiveNotifications(this),
                    { },
                    { })
            Log.d("trigger cloud messaging subscriptions sync")
            pushNotificationSettingsHelper.checkEnabledAndSyncWithSystemPermission(this)
        }
        Log.d("trigger complete update in background")
        disposable = runAsyncIO(observeCompleteUpdate(jobType), { onCompleteUpdateSuccess(params, it) }, { onCompleteUpdateError(params, it) })

        // Returning true keeps the job active while the update runs asynchronously, until one of
        // the handlers calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Log.d("onStopJob received")
        disposable?.dispose()
        // Returning true asks the system to reschedule the job after it has been stopped.
        return true
    }

    private fun observeCompleteUpdate(jobType: DatabaseUpdateJobScheduler.JobType): Single<Unit> {
        return manifestUpdateTimestampHandler.checkManifestForUpdates()
                .flatMap { result ->
                    if (result.manifestChecked()) {
                        // This label is passed to the updater to record what started the update.
                        val triggerType = when(jobType) {
                            DatabaseUpdateJobScheduler.JobType.Immediate -> "background_app_startup"
                            DatabaseUpdateJobScheduler.JobType.Daily -> "background_task_daily"
                            DatabaseUpdateJobScheduler.JobType.Unknown -> "background_task"
                        }
                        if (result.updateManifest || result.endpointsNeedUpdate) {
                            // Only flagged endpoints are updated; for example, with three
                            // endpoints of which one needs an update, the list holds one entry.
                            val updateEndpointsList = result.updateEndpoints.filter { it.needsUpdate }
                            Log.i("Got links to update: ${updateEndpointsList.map { it.type.name }}")
                            updater.updateCompleteFromManifest(updateEndpointsList, result.get(), triggerType)
                                    .doOnSuccess {
                                        manifestUpdateTimestampHandler.manifestUpdatedTimestamp = result.manifestUpdatedTs
                                        updateEndpointsList.forEach {
                                            manifestUpdateTimestampHandler.setLinkUpdatedTimestamp(it.type, it.updatedInManifest)
                                        }
                                        WidgetProvider.triggerUpdateAllWidgets(applicationContext)
                                    }
                        } else {
                            Log.i("Checked manifest, but no update needed")
                            // Emitting Unit lets the no-update case still reach
                            // onCompleteUpdateSuccess and schedule the next daily run.
                            Single.just(Unit)
                        }
                    } else {
                        Log.i("No manifest update needed")
                        Single.just(Unit)
                    }
                }
    }

    private fun scheduleNextDailyRun() {
        Log.i("Trigger next daily job")
        DatabaseUpdateJobScheduler.INSTANCE.scheduleNextDailyRun(applicationContext)
    }

    private fun onCompleteUpdateSuccess(params: JobParameters, updateResult: Unit) {
        // updateResult is always Unit, so this log prints kotlin.Unit rather than a real changed
        // flag.
        Log.i("Background update completed - database changed: $updateResult")
        offlineContentManager.init(applicationContext)
        // false means no retry, because the next daily run is scheduled explicitly right after.
        jobFinished(params, false)
        scheduleNextDailyRun()
    }

    private fun onCompleteUpdateError(params: JobParameters, error: Throwable) {
        offlineContentManager.init(applicationContext)
        // On a lost connection, jobFinished(true) hands rescheduling to the system, and no daily
        // run is scheduled here.
        if(ErrorTracker.isLostConnection(error)) {
            // lost connection: let the system reschedule the job
            jobFinished(params, true)
            Log.e(error, "Complete background update failed due to HTTP error")
        } else {
            jobFinished(params, false)
            ErrorTracker.reportNonFatalException(Exception("Error in complete background update", error))
            scheduleNextDailyRun()
        }
    }

    /**
     * subscribeOn runs the upstream work on the backend scheduler wherever it sits in the chain,
     * while observeOn delivers both callbacks on the main thread.
     */
    private fun <T> runAsyncIO(single: Single<out T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
        return single.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(scheduler)
                .subscribe({ onSuccess(it) }, { onError(it) })
    }
}
