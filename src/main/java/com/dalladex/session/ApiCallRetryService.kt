/*
 * Queues favourite add and remove requests for pieces, stores the queue as JSON in
 * SharedPreferences, and retries the requests one at a time. The companion helpers start the
 * service. onStartCommand adds or clears entries, and if the queue is non-empty it schedules
 * RetryApiCallTriggerRunner to run at once and then every five minutes. The runner calls
 * submitApiCalls unless a submission is already in flight. A success removes the call and chains
 * to the next one, while a failure leaves the call for a later run. Queue changes and saves are
 * made under queueLock, and the service stops itself once the queue is empty.
 */
package com.dalladex.session

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.IBinder
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.DCHApplication
import com.dalladex.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.novoda.dch.api.SessionBackendService
import com.novoda.dch.json.responses.session.GenericApiResponse
import java.io.Serializable
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import rx.Scheduler
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Service that manages a queue of API calls that failed and makes a retry at defined intervals.
 * For now only used to mark a concert piece as "favorite".
 */
class ApiCallRetryService : Service() {

    companion object {
        /**
         * This is the fixed delay between the end of one runner execution and the start of the
         * next.
         */
        private const val RETRY_INTERVAL_IN_MINUTES = 5
        /**
         * The failure count is increased before it is compared, so API failures 1 to 5 keep the
         * call and the sixth drops it.
         */
        private const val MAX_RETRY_RESPONSE_NO_SUCCESS = 5
        private const val EXTRA_KEY_RETRY_FAVORITE = "dch.retry.favorite"
        private const val ACTION_CLEAR_QUEUE = "dch.retry.clear"
        private const val PREFERENCES_NAME = "dch.api.retry.service"
        private const val KEY_RETRY_QUEUE = "api.service.retry.queue"
        /**
         * The TypeToken lets Gson rebuild the stored JSON array as a CopyOnWriteArrayList of
         * FavoriteCall instead of a generic list.
         */
        private val LIST_TYPE: Type = object : TypeToken<CopyOnWriteArrayList<FavoriteCall>>() {}.type

        /** Setting the clear flag also checks if any retry calls are pending */
        fun sendClearQueue(context: Context) {
            // After resetQueue the queue is empty, so onStartCommand stops the service instead of
            // scheduling retries.
            val intent = Intent(context, ApiCallRetryService::class.java)
            intent.action = ACTION_CLEAR_QUEUE
            context.startService(intent)
        }

        /**
         * With no extra and no action, appStartup stays true, so a non-empty stored queue also
         * triggers a favourites refresh once it drains.
         */
        fun sendCheckPending(context: Context) {
            val intent = Intent(context, ApiCallRetryService::class.java)
            context.startService(intent)
        }

        fun sendSetFavorite(context: Context, concertId: String, addFavorite: Boolean) {
            val intent = Intent(context, ApiCallRetryService::class.java)
            // FavoriteCall is Serializable so it can travel as an intent extra.
            intent.putExtra(EXTRA_KEY_RETRY_FAVORITE, FavoriteCall(concertId, addFavorite))
            context.startService(intent)
        }
    }

    /**
     * This is volatile because the main thread writes it from the Rx callbacks and the scheduled
     * executor thread reads it in the runner. It is true from the start of a submit until the
     * chain ends.
     */
    @Volatile private var submitRunning = false
    /**
     * Set by the runner for startup runs. It is read and cleared when the queue empties, so the
     * refresh happens at most once per flag set.
     */
    @Volatile private var updateFavoritesWhenDone = false

    @Inject
    lateinit var session: DCHSession
    @Inject
    lateinit var gson: Gson

    /**
     * Network calls run on their own single thread, and results are delivered on the main thread.
     */
    private lateinit var asyncScheduler : Scheduler
    private lateinit var asyncExecutor : ExecutorService
    private lateinit var mainThreadScheduler : Scheduler

    private val queueLock = ReentrantLock()
    /**
     * This is null until onCreate loads it, so every queue!! access depends on onCreate having
     * run.
     */
    private var queue: CopyOnWriteArrayList<FavoriteCall>? = null
    private lateinit var preferences: SharedPreferences

    /**
     * Each scheduleService call replaces this, shutting down the previous executor.
     */
    private var service: ScheduledExecutorService? = null

    /**
     * Equality uses only pieceId and addFavorite and ignores the failure count, so remove and
     * contains match a call however often it has failed.
     */
    private class FavoriteCall(internal val pieceId: String,
                               internal val addFavorite: Boolean): Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FavoriteCall) return false

            return addFavorite == other.addFavorite && pieceId == other.pieceId
        }

        override fun hashCode(): Int {
            var result = pieceId.hashCode()
            result = 31 * result + if (addFavorite) 1 else 0
            return result
        }

        /**
         * Gson serializes this field with the others, so the count survives a restart only if the
         * queue was saved after it last changed.
         */
        private var noSuccessResponseCount: Int = 0

        fun increaseNoSuccessResponseCount(): Int {
            return ++noSuccessResponseCount
        }

        override fun toString(): String {
            return "FavoriteCall: piece=$pieceId, cmd=${if (addFavorite) "add" else "remove"}, count=$noSuccessResponseCount"
        }

        companion object {
            private const val serialVersionUID = 1224424215033353149L
        }
    }

    private fun addToQueue(call: FavoriteCall) {
        modifyQueue(call, true)
    }
    /**
     * Returns true when entries remain after the removal.
     */
    private fun removeFromQueueHasMore(call: FavoriteCall) = modifyQueue(call, false)

    private fun loadQueue() {
        queueLock.lock()
        try {
            // The "[]" default gives an empty queue when nothing has been stored yet.
            val restoredQueue = preferences.getString(KEY_RETRY_QUEUE, "[]")
            Log.d("Loading queue: $restoredQueue")
            queue = gson.fromJson<CopyOnWriteArrayList<FavoriteCall>>(restoredQueue, LIST_TYPE)
        } finally {
            queueLock.unlock()
        }
    }

    private fun modifyQueue(call: FavoriteCall, add: Boolean): Boolean {
        queueLock.lock()
        try {
            if (add) {
                // Adding drops any queued call for the same piece whatever its direction, so only
                // the latest request per piece survives: [A add] followed by A remove gives [A
                // remove].
                queue!!.filter { it.pieceId == call.pieceId }
                    .forEach { queue!!.remove(it) }
                queue!!.add(call)
            } else {
                queue!!.remove(call)
            }
            // The whole queue is written after each change, and apply() writes it to disk
            // asynchronously.
            val storeQueue = gson.toJson(queue)
            Log.d("Saving queue: $storeQueue")
            preferences
                .edit()
                .putString(KEY_RETRY_QUEUE, storeQueue)
                .apply()
            return !queue!!.isEmpty()
        } finally {
            queueLock.unlock()
        }
    }

    private fun resetQueue() {
        queueLock.lock()
        try {
            // queue?.clear() covers the case where the queue has not been loaded.
            Log.d("Reset preference, was: ${preferences.getString(KEY_RETRY_QUEUE, "")}, queue size was: ${queue?.size}")
            preferences.edit().remove(KEY_RETRY_QUEUE).apply()
            queue?.clear()
        } finally {
            queueLock.unlock()
        }
    }

    private fun scheduleService(appStartup: Boolean) {
        // Shutting down the old executor keeps one periodic runner; shutdown lets a running task
        // finish but stops later runs.
        service?.shutdown()
        service = Executors.newSingleThreadScheduledExecutor()
        val submitApiCallTrigger = RetryApiCallTriggerRunner(this, appStartup)
        service!!.scheduleWithFixedDelay(submitApiCallTrigger,
                0, RETRY_INTERVAL_IN_MINUTES.toLong(), TimeUnit.MINUTES)
    }

    /**
     * Only the head of a snapshot is submitted. Success then calls this again from the main-thread
     * callback until the queue drains.
     */
    private fun submitApiCalls() {
        submitRunning = true
        val workingQueue = ArrayList(queue!!)
        if (workingQueue.size > 0) {
            val favoriteCall = workingQueue[0]
            Log.d("Submitting $favoriteCall")
            // subscribeOn runs the request on asyncExecutor, and observeOn delivers the callbacks
            // on the main thread.
            session
                .observeSetFavorite(favoriteCall.pieceId, favoriteCall.addFavorite)
                .observeOn(mainThreadScheduler)
                .subscribeOn(asyncScheduler)
                .subscribe(object : SingleSubscriber<GenericApiResponse>() {
                    override fun onSuccess(response: GenericApiResponse) {
                        Log.d("Set Favorite call successful: " + favoriteCall.pieceId + ":" + favoriteCall.addFavorite)
                        removeAndContinue()
                    }

                    override fun onError(error: Throwable) {
                        // Only ApiResponseFailureException is counted. Any other error leaves the
                        // call queued, unchanged, to retry on every later run.
                        if (error is SessionBackendService.ApiResponseFailureException) {
                            val noSuccessCount = favoriteCall.increaseNoSuccessResponseCount()
                            // The first failure of each call is reported; later ones up to the
                            // limit are not.
                            if (noSuccessCount == 1) {
                                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Favorite call failed", error))
                            }
                            if (noSuccessCount > MAX_RETRY_RESPONSE_NO_SUCCESS) {
                                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(RuntimeException("API responded " +
                                        MAX_RETRY_RESPONSE_NO_SUCCESS + " times with no success, aborting favorite call for piece " +
                                        favoriteCall.pieceId))
                                removeAndContinue()
                                return
                            } else {
                                Log.d("Favorite call failed. Will try again in " + RETRY_INTERVAL_IN_MINUTES + " minutes")
                                // Re-adds the call so that its increased failure count is
                                // persisted. Because an add moves the call to the end, the next
                                // trigger tries other pieces first. A newer call for the same
                                // piece that replaced it meanwhile is kept.
                                if (queue!!.contains(favoriteCall)) {
                                    modifyQueue(favoriteCall, true)
                                }
                            }
                        } else {
                            Log.d("Favorite call failed. Will try again in " + RETRY_INTERVAL_IN_MINUTES + " minutes")
                        }
                        // Clearing the flag lets the next scheduled run submit again.
                        submitRunning = false
                    }

                    // The service stops only after the last call has been removed.
                    private fun removeAndContinue() {
                        val hasMore = removeFromQueueHasMore(favoriteCall)
                        if (hasMore) {
                            submitApiCalls()
                        } else {
                            Log.d("Finished submitting Favorite calls, shutting down service")
                            if (updateFavoritesWhenDone) {
                                updateFavoritesWhenDone = false
                                session.updateFavoritesInBackground()
                            }
                            submitRunning = false
                            // Stopping the service leads to onDestroy, which shuts down both
                            // executors.
                            stopSelf()
                        }
                    }
                })
        } else {
            // This is reached when the queue empties between scheduling and the run, for example
            // after a clear.
            Log.w("Trigger run favorite calls but queue is empty. Shutting down service")
            submitRunning = false
            stopSelf()
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        val app = application as DCHApplication
        // Injection must come before loadQueue, which uses gson.
        app.component.inject(this)
        mainThreadScheduler = AndroidSchedulers.mainThread()
        asyncExecutor = Executors.newSingleThreadExecutor()
        asyncScheduler = Schedulers.from(asyncExecutor)
        preferences = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        Log.d("Create service")
        // The queue is loaded here, before any onStartCommand reads it.
        loadQueue()
    }

    override fun onDestroy() {
        super.onDestroy()
        asyncExecutor.shutdown()
        service?.shutdown()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // appStartup stays true only for intents with neither a favourite extra nor the clear
        // action.
        var appStartup = true
        if (intent.hasExtra(EXTRA_KEY_RETRY_FAVORITE)) {
            val retryFavorite = intent.extras!!.getSerializable(EXTRA_KEY_RETRY_FAVORITE) as FavoriteCall?
            if (retryFavorite != null) {
                Log.d("Add $retryFavorite to queue")
                addToQueue(retryFavorite)
                appStartup = false
            } else {
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("No retry in intent with extra " + EXTRA_KEY_RETRY_FAVORITE))
                // A missing payload ends this start without scheduling or stopping the service.
                return Service.START_NOT_STICKY
            }
        }
        if (intent.action == ACTION_CLEAR_QUEUE) {
            resetQueue()
            appStartup = false
        }

        // The service is rescheduled whenever the queue is non-empty, whatever the intent was.
        val queueSize = queue!!.size
        if (queueSize > 0) {
            Log.d("Queue size: " + queueSize + " -> start service")
            scheduleService(appStartup)
        } else {
            Log.i("No pending retry calls, shutting down")
            stopSelf()
        }

        // The system does not recreate the service after a kill, and the persisted queue resumes
        // on the next start.
        return Service.START_NOT_STICKY
    }

    /**
     * Runnable that is called periodically on a background thread
     */
    private class RetryApiCallTriggerRunner (
            private val service: ApiCallRetryService,
            private val appStartup: Boolean) : Runnable {
        override fun run() {
            if (!service.submitRunning) {
                // The size is read when the run begins, so a startup run with nothing queued does
                // not request a refresh.
                val oldQueueSize = service.queue!!.size
                // Refreshes favorites once the calls queued at startup have all been submitted.
                if (appStartup && oldQueueSize > 0)
                    service.updateFavoritesWhenDone = true
                service.submitApiCalls()
            } else {
                Log.d("submitApiCalls already running, check for calls later")
            }
        }
    }
}
