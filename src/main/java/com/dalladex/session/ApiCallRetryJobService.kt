/*
 * Retries backend calls that failed earlier, namely favorite updates and stream-log heartbeats
 * held in two injected queues, by running them as Android JobScheduler jobs with one job id per
 * queue type. Companion triggers build each job with a network requirement and exponential
 * backoff: submit triggers enqueue a work item, and cancel triggers drop the pending job and
 * schedule a cancel action. onStartJob branches on that action; for StreamLog it first launches
 * sends of persisted duration and position logs in IO coroutines, then starts a chain in which
 * each successful Rx response removes its item and submits the next. When the queue empties, the
 * work item is completed and any newly enqueued item restarts the chain, while the two disposables
 * let cancel, stop and destroy cut off the call in flight.
 */
package com.dalladex.session

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import com.dalladex.api.log.playbacklogging.PlaybackLogSender
import com.dalladex.api.session.ApiException
import com.dalladex.base.ErrorTracker
import com.dalladex.session.playbacklogging.PersistedDurationLogDataSource
import com.dalladex.session.playbacklogging.PersistedPositionLogDataSource
import com.dalladex.util.Log
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import io.reactivex.schedulers.Schedulers as gh8
import io.reactivex.android.schedulers.AndroidSchedulers as uk
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

/**
 * Service to do pending backend API calls which were queued after failing.
 *
 * via JobScheduler, started by [JobType] ID
 * Short lived and will stop after queues are consumed.
 *
 * Different functionalities:
 * - Call trigger with [triggerSubmitPending] to process pending API calls from queue
 *      queue will be filled by failing API calls, does this until all queues are empty and then stops
 * - Call trigger with [triggerCancel] - this will cancel the pending jobs of the type, and not process anything
 */
@AndroidEntryPoint
class ApiCallRetryJobService : Hilt_ApiCallRetryJobService() {

    companion object {

        /**
         * A favorite call is re-queued while its no-success count is 10 or less; on the 11th
         * ApiException it is dropped.
         */
        private const val MAX_RETRY_RESPONSE_NO_SUCCESS = 10
        /**
         * Extras key that onStartJob reads to pick the submit or cancel branch; a missing or
         * unknown value is reported and the work is completed without doing anything.
         */
        private const val KEY_ACTION = "dch.retry.action"

        private const val ACTION_SUBMIT_PENDING = "dch.retry.submit"
        private const val ACTION_CANCEL = "dch.retry.cancel"
        /**
         * 5 × 60 × 1000 = 300,000 ms, the initial backoff given to setBackoffCriteria; under the
         * exponential policy the wait grows with each reschedule.
         */
        private const val RETRY_INTERVAL_MILLIS = 5 * 60 * 1000L

        /**
         * Only the pending job whose id equals this type's jobId is cancelled, so the other type's
         * job keeps running.
         */
        private fun cancelPendingJobs(context: Context, logReportType: JobType) {
            val jobScheduler = getScheduler(context)
            val pendingJobs = jobScheduler.allPendingJobs
            pendingJobs.forEach {
                if (it.id == logReportType.jobId) {
                    Log.d("Cancelling $it timed job ${it.id} ")
                    jobScheduler.cancel(it.id)
                }
            }
        }

        private fun getScheduler(context: Context)
                = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        /**
         * A minimum latency of 1 ms makes the job eligible almost at once. With a work item,
         * enqueue adds it to the job's work queue, so repeated submit triggers pile up work while
         * the job runs; without one, schedule replaces any pending job with the same id.
         */
        private fun triggerNowInternal(
                context: Context,
                logReportType: JobType,
                extras: PersistableBundle? = null,
                workItem: JobWorkItem? = null
        ) {
            val jobInfoBuilder = builder(logReportType, context)
                    .setMinimumLatency(1)
            if (extras != null) {
                jobInfoBuilder.setExtras(extras)
            }

            jobInfoBuilder.build().run {
                Log.d("Scheduling job $logReportType ($id, ${extras?.getString(KEY_ACTION)}, workItem=$workItem) to run now")
                when (workItem) {
                    // Only the cancel trigger reaches this branch, since it passes no work item.
                    null -> getScheduler(context).schedule(this)
                    else -> getScheduler(context).enqueue(this, workItem)
                }
            }
        }

        /**
         * The job id is the type's jobId, so Favorite and StreamLog jobs never replace each other,
         * and any network connection satisfies the constraint.
         */
        private fun builder(logReportType: JobType, context: Context): JobInfo.Builder {
            val componentName = ComponentName(context, ApiCallRetryJobService::class.java)
            return JobInfo.Builder(logReportType.jobId, componentName)
                    .setBackoffCriteria(RETRY_INTERVAL_MILLIS, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        }

        /**
         * The pending job is removed first, and then a job carrying ACTION_CANCEL is scheduled;
         * when that job runs, it disposes this type's in-flight call and finishes without touching
         * the queue.
         */
        fun triggerCancel(context: Context, logReportType: JobType) {
            cancelPendingJobs(context, logReportType)
            triggerNowInternal(context,
                    logReportType,
                    PersistableBundle().apply {
                        putString(KEY_ACTION, ACTION_CANCEL)
                    })
        }

        /**
         * The Intent carries no data: it only makes this an enqueued work job, and the item is
         * completed once the queue drains.
         */
        fun triggerSubmitPending(context: Context, logReportType: JobType) {
            triggerNowInternal(context,
                    logReportType,
                    PersistableBundle().apply {
                        putString(KEY_ACTION, ACTION_SUBMIT_PENDING)
                    },
                    JobWorkItem(Intent()))
        }
    }

    enum class JobType(val jobId: Int) {
        Favorite(1101),
        StreamLog(1102);

        companion object {
            /**
             * Returns null for unknown ids; onStartJob reports them and completes the work.
             */
            fun of(jobId: Int): JobType? = entries.find { it.jobId == jobId }
        }
    }

    @Inject
    lateinit var favoriteQueue: ApiCallRetryServiceQueue.FavoriteQueue

    @Inject
    lateinit var streamLogQueue: ApiCallRetryServiceQueue.StreamLogQueue

    @Inject
    lateinit var sessionV2: DCHSessionV2

    @Inject
    lateinit var playbackLogSender: PlaybackLogSender

    @Inject
    lateinit var persistedPositionLogDataSource: PersistedPositionLogDataSource

    @Inject
    lateinit var persistedDurationLogDataSource: PersistedDurationLogDataSource

    /**
     * Each holds the current in-flight request of its type, is overwritten by the next submission,
     * and is disposed on cancel, stop or destroy.
     */
    private var hbDisposable: Disposable? = null
    private var favDisposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        Log.d("Create JobService")
    }

    override fun onDestroy() {
        favDisposable?.dispose()
        hbDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Returning true at the end tells JobScheduler that work continues asynchronously; every early
     * return goes through completeWorkItem, which returns false to mark the job done.
     */
    override fun onStartJob(params: JobParameters): Boolean {

        val action = params.extras.getString(KEY_ACTION)
        val type = JobType.of(params.jobId)
        Log.d("running job $type (${params.jobId}) with action $action")
        // A dequeue failure is reported and treated as no work item, so completeWork is skipped
        // later.
        val workItem = try { params.dequeueWork() } catch (t: Exception) {
            ErrorTracker.reportNonFatalException(t)
            null
        }
        if (type == null) {
            ErrorTracker.reportNonFatalErrorMessage("Invalid job id: ${params.jobId}")
            return completeWorkItem(params, workItem)
        }

        when (action) {
            ACTION_SUBMIT_PENDING -> {
                // These sends run in their own IO coroutines that nobody awaits, so they run
                // alongside the queue submission and are not bound to the job's lifetime.
                if (type == JobType.StreamLog) {
                    sendPersistedDurationLogs()
                    sendPersistedPositionLogs()
                }

                val pending = when (type) {
                    JobType.Favorite -> {
                        favoriteQueue.size()
                    }
                    JobType.StreamLog -> {
                        streamLogQueue.size()
                    }
                }
                // Queue size 3 starts the chain and onStartJob returns true; size 0 completes the
                // work item and returns false.
                if (pending > 0) {
                    Log.d("Queue sizes for ${type}: $pending -> start submit")
                    submitItemsInQueue(type, params, workItem)
                } else {
                    Log.i("No pending $type retry calls, shutting down")
                    return completeWorkItem(params, workItem)
                }
            }
            ACTION_CANCEL -> {
                when (type) {
                    // Disposing stops the callback chain, so the active item is neither removed
                    // nor followed by a next submission.
                    JobType.Favorite -> favDisposable?.dispose()
                    JobType.StreamLog -> hbDisposable?.dispose()
                }

                return completeWorkItem(params, workItem)
            }
            else -> {
                ErrorTracker.reportNonFatalException(Exception("JobService $type started without action, shutting down"))
                return completeWorkItem(params, workItem)
            }
        }

        return true
    }

    /**
     * Returning true asks JobScheduler to reschedule with backoff; the disposed item was never
     * removed, so it is sent again on the next run.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        Log.d("onStopJob received")
        favDisposable?.dispose()
        hbDisposable?.dispose()

        // true: will reschedule, since we haven't completed this
        return true
    }

    private fun removeAndContinue(workItem: JobWorkItem?, activeItem: ApiCallRetryServiceQueue.FavoriteCall, jobParams: JobParameters) {
        // The returned count of remaining items decides whether itemCompleted continues the chain.
        val moreItemsInQueue = favoriteQueue.removeFromQueueHasMore(activeItem)
        itemCompleted(moreItemsInQueue, JobType.Favorite, jobParams, workItem)
    }

    private fun removeAndContinue(workItem: JobWorkItem?, activeItem: ApiCallRetryServiceQueue.Heartbeat, jobParams: JobParameters) {
        val moreItemsInQueue = streamLogQueue.removeFromQueueHasMore(activeItem)
        itemCompleted(moreItemsInQueue, JobType.StreamLog, jobParams, workItem)
    }

    /**
     * Every success path ends here, so the chain advances one item per response until morePending
     * reaches 0.
     */
    private fun itemCompleted(morePending: Int, jobType: JobType, jobParams: JobParameters, workItem: JobWorkItem?) {
        if (morePending > 0) {
            Log.d("$jobType queue has $morePending items, continue submitting")
            submitItemsInQueue(jobType, jobParams, workItem)
        } else {
            Log.i("No more pending $jobType calls")
            completeJobAndContinue(jobType, jobParams, workItem)
        }
    }

    /**
     * After the current work item completes, this picks up an item enqueued by another submit
     * trigger during the run and restarts submission with it; with none left, no further call is
     * made.
     */
    private fun completeJobAndContinue(type: JobType, jobParams: JobParameters, workItem: JobWorkItem?) {
        Log.d("Complete job with work item: $workItem")
        completeWorkItem(jobParams, workItem)
        try {
            val newItem = jobParams.dequeueWork()
            if (newItem != null) {
                Log.d("Got a new work item: $newItem - calling submit")
                submitItemsInQueue(type, jobParams, newItem)
            }
        } catch (t: Exception) {
            ErrorTracker.reportNonFatalException(t)
        }
    }

    /**
     * A null item is skipped, and completeWork exceptions are reported instead of thrown; the
     * false result lets onStartJob return it directly.
     */
    private fun completeWorkItem(jobParams: JobParameters, workItem: JobWorkItem?): Boolean {
        workItem?.let {
            try {
                jobParams.completeWork(it)
            } catch (t: Exception) {
                ErrorTracker.reportNonFatalException(t)
            }
        }
        // Once all dequeued work items are completed and the queue is empty, JobScheduler ends the
        // job itself.
        return false // don't need an actual call to jobFinished()
    }

    private fun sendPersistedDurationLogs(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // An IllegalStateException means another fetch is running, so this run leaves the logs
            // persisted and exits.
            val batchedLogsAndUuids = try {
                persistedDurationLogDataSource.obtainBatchedLogsFromPersistence()
            } catch (exception: IllegalStateException) {
                Log.e("Failed to obtain batched duration logs, operation is already in progress")
                ErrorTracker.reportNonFatalErrorMessage("Failed to obtain batched duration logs, operation is already in progress")
                return@launch
            }
            if (batchedLogsAndUuids.accessTokensWithBatchedLogs.isEmpty()) {
                Log.d("No persisted duration logs found")
                return@launch
            }
            // Pairs are matched by index through zip, and entries past the shorter list's length
            // are ignored; each pair carries a token with its batched log and the uuids of the
            // rows in that batch.
            batchedLogsAndUuids.accessTokensWithBatchedLogs.zip(batchedLogsAndUuids.uuids).forEach { (accessTokenAndPersistedApiCallLog, uuids) ->
                val accessToken = accessTokenAndPersistedApiCallLog.first
                val apiCallLog = accessTokenAndPersistedApiCallLog.second
                val json = GsonBuilder().create().toJson(apiCallLog)
                Log.d("Trying to send batched duration log $json")
                playbackLogSender.sendBatchedDurationLog(accessToken, json)
                    .onSuccess {
                        Log.d("Batched duration log sent success, removing from persistence")
                        // Only this batch's logs are deleted; the other batches' stay until each is sent.
                        persistedDurationLogDataSource.deleteLogsWithUuids(uuids)
                            .onSuccess {
                                Log.d("Successfully removed $it batched logs")
                            }
                            .onFailure {
                                // After reporting the failure, it waits 2 seconds and retries the
                                // deletion once with the extra true argument.
                                it.let(ErrorTracker::reportNonFatalException)
                                delay(2.seconds)
                                persistedDurationLogDataSource.deleteLogsWithUuids(uuids, true)
                            }
                    }
                    .onFailure {
                        Log.e("Failed to send batched log, ${it.message}")
                        // retriable: no HTTP status (no connection, as when the logs were persisted),
                        // rate limited or server error
                        val isRetriable = it !is HttpException || it.code() == 429 || it.code() in 500..599
                        if (!isRetriable) {
                            Log.e("Batched log error is not retriable, delete from persistence")
                            persistedDurationLogDataSource.deleteLogsWithUuids(uuids, true)
                        }
                    }
                // A one-second pause after each batch spaces out the requests.
                delay(1.seconds)
            }
        }
    }

    /**
     * The single persisted position log is cleared only after a successful send; on failure it
     * waits for the next StreamLog submit run.
     */
    private fun sendPersistedPositionLogs(): Job = CoroutineScope(Dispatchers.IO).launch {
        persistedPositionLogDataSource.getAccessTokenWithPersistedPositionLog()?.let { persistedPositionLog ->
            Log.d("Persisted position log found, send to backend")
            val accessToken = persistedPositionLog.first
            val json = GsonBuilder().create().toJson(persistedPositionLog.second)

            playbackLogSender.sendPositionLog(accessToken, json)
                .onSuccess {
                    Log.d("Persisted position log was sent, clear persistence")
                    persistedPositionLogDataSource.clearPersistedPositionLog()
                }
                .onFailure {
                    Log.d("Failed to send persisted position log, $it")
                }
        } ?: return@launch

    }

    /**
     * Items leave the queue only through removeFromQueueHasMore once their outcome is known, so an
     * interrupted run retries the same head item.
     */
    private fun submitItemsInQueue(jobType: JobType, jobParams: JobParameters, workItem: JobWorkItem?) {
        when (jobType) {
            JobType.Favorite -> {
                favoriteQueue.nextItem()?.run {
                    submitFavoriteCalls(this, jobParams, workItem)
                } ?: run {
                    Log.d("No favorites to submit")
                    completeJobAndContinue(jobType, jobParams, workItem)
                }
            }
            JobType.StreamLog -> {
                streamLogQueue.nextItem()?.run {
                    // deduplicate: if more items share this timestamp, remove this one and continue
                    val copy = streamLogQueue.getQueueCopy()
                    // If the head has timestamp T and two queued items share T, size is 2: the
                    // head is removed unsent, and the chain moves on, where the other T item, now
                    // unique, gets sent.
                    val duplicates = copy.filter { it.timestamp == timestamp }
                    if (duplicates.size > 1) {
                        ErrorTracker.reportNonFatalErrorMessage("Queue problem detected: Got ${duplicates.size} duplicate items with timestamp $timestamp: $duplicates")
                        val more = streamLogQueue.removeFromQueueHasMore(this)
                        itemCompleted(more, JobType.StreamLog, jobParams, workItem)
                    } else {
                        // submit
                        submitStreamLog(this, jobParams, workItem)
                    }
                } ?: run {
                    Log.d("No heartbeats to submit")
                    completeJobAndContinue(jobType, jobParams, workItem)
                }
            }
        }
    }

    private fun submitFavoriteCalls(call: ApiCallRetryServiceQueue.FavoriteCall, jobParams: JobParameters, workItem: JobWorkItem?) {
        Log.d("Submitting $call")
        // The request runs on the io scheduler and results arrive on the main thread, so queue
        // changes and the next submission happen there.
        favDisposable = sessionV2.updateFavorite(call.itemId, call.addFavorite)
                .observeOn(uk.mainThread())
                .subscribeOn(gh8.io())
                .subscribe({ response ->
                    Log.d("Set Favorite call successful: ${call.itemId}:${call.addFavorite}")
                    removeAndContinue(workItem, call, jobParams)
                }, { t ->
                    if (t is ApiException) {
                        // The count lives on the call object and is saved back by
                        // addOrReplaceInQueue; only the first failure is reported, so repeats do
                        // not flood the tracker.
                        val noSuccessCount = call.increaseNoSuccessResponseCount()
                        if (noSuccessCount == 1) {
                            ErrorTracker.reportNonFatalException(Exception("Favorite call failed", t))
                        }
                        if (noSuccessCount <= MAX_RETRY_RESPONSE_NO_SUCCESS) {
                            Log.d("Favorite call failed. Will be rescheduled in 5/backoff minutes")
                            // re-add, with count updated
                            favoriteQueue.addOrReplaceInQueue(call)
                        } else {
                            ErrorTracker.reportNonFatalException(Exception("API responded $MAX_RETRY_RESPONSE_NO_SUCCESS times with no success (${t.javaClass.simpleName}:${t.message}) aborting favorite call for item ${call.itemId}", t))
                            removeAndContinue(workItem, call, jobParams)
                        }
                    } else {
                        // Other errors leave the queue unchanged and also end the chain for this
                        // run.
                        Log.d("Favorite call failed. Will try again in 5/backoff minutes")
                    }
                })
    }

    private fun submitStreamLog(streamlog: ApiCallRetryServiceQueue.Heartbeat, params: JobParameters, workItem: JobWorkItem?) {
        val url = sessionV2.streamLogUrl(streamlog.userId, streamlog.timestamp, streamlog.position, streamlog.duration, streamlog.productId, streamlog.offline, streamlog.iid)
        Log.d("Submitting ${streamlog} to $url")

        // With totalItemDuration 120, positions up to 122 pass; at 123 the mismatch is reported
        // and the heartbeat is dropped unsent.
        streamlog.totalItemDuration?.let { productDuration ->
            if (streamlog.position > (productDuration.toInt() + 2)) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Launched without waiting, so removal and the next submission go ahead at
                    // once.
                    sessionV2.sendInvalidPlaybackPositionLog(streamlog.productId, streamlog.position.toString(), productDuration.toInt().toString())
                }
                removeAndContinue(workItem, streamlog, params)
                return
            }
        }


        hbDisposable = sessionV2.sendStreamLog(streamlog.userId, streamlog.timestamp, streamlog.position, streamlog.duration, streamlog.productId, streamlog.offline, streamlog.iid)
                .observeOn(uk.mainThread())
                .subscribeOn(gh8.io())
                .subscribe({
                    Log.d("Heartbeat successful")
                    val more = streamLogQueue.removeFromQueueHasMore(streamlog)
                    itemCompleted(more, JobType.StreamLog, params, workItem)
                }, { t ->
                    Log.d("Heartbeat error. Will try again in 5/backoff minutes")
                    // Errors on offline heartbeats are ignored entirely, and the item stays
                    // queued.
                    if (!streamlog.offline) {
                        when (t) {
                            is HttpException -> {
                                // A 404 removes the item, sends the rejection and is also reported
                                // below; a 429, 500 or 502 keeps the item silently; a 503 keeps
                                // the item and is reported.
                                if (t.code() in 400..499 && t.code() !in arrayOf(429)) {
                                    removeAndContinue(workItem, streamlog, params)
                                    CoroutineScope(Dispatchers.IO).launch {
                                        sessionV2.sendPositionLogRejected()
                                    }
                                }
                                if (t.code() in arrayOf(500, 502, 429)) {
                                    // nothing, do nothing
                                } else {
                                    // The error body is read into the message, with an empty
                                    // string when there is none.
                                    ErrorTracker.reportNonFatalException(Exception("Heartbeat from ${streamlog.source}: call to $url returned status ${t.code()} (response: \"${t.response()?.errorBody()?.string() ?: ""}\"). Will try again in 5/backoff minutes ($streamlog)"))
                                }
                            }
                            else -> {
                                ErrorTracker.reportNonFatalIfUnexpected(Exception("Heartbeat call from ${streamlog.source} failed (${t.javaClass.simpleName}: ${t.message}) ($streamlog). Will try again in 5/backoff minutes", t))
                            }
                        }
                    }

                })
    }
}
