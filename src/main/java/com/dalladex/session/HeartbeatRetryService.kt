/*
 * Keeps a persistent queue of heartbeats and retries sending them until each one is accepted.
 * Callers start the service through sendHeartbeat, which checks a heartbeat and packs it into the
 * intent, or through sendCheckPending, which only wakes the service. onStartCommand queues any
 * heartbeat it receives, then either schedules a repeating trigger or stops when the queue is
 * empty. Each trigger sends only the oldest queued heartbeat, on a single worker thread. A success
 * removes it and goes straight on to the next one, while a failure leaves it for the next trigger.
 * The queue is written to SharedPreferences as JSON after every change, so pending items outlive
 * the service.
 */
package com.dalladex.session

import android.app.Application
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
import com.novoda.dch.api.PingApi
import java.io.Serializable
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import rx.Scheduler
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HeartbeatRetryService : Service() {

    @Inject lateinit var session: DCHSession
    @Inject lateinit var gson: Gson

    private lateinit var preferences: SharedPreferences
    /**
     * Loaded in onCreate and rewritten after every add or remove. submitHeartbeats copies it
     * without taking queueLock, and the copy-on-write list allows that snapshot while another
     * thread edits it.
     */
    private lateinit var queue: CopyOnWriteArrayList<Heartbeat>

    /**
     * Drives the repeating trigger; scheduleService replaces it and onDestroy shuts it down.
     */
    private var service: ScheduledExecutorService? = null
    private val queueLock = ReentrantLock()

    private var mainThreadScheduler : Scheduler? = null
    private var asyncScheduler : Scheduler? = null
    private var asyncExecutor : ExecutorService? = null
    /**
     * Set while a request is pending, so a trigger that fires in the meantime returns without
     * sending another one.
     */
    private val submitting = AtomicBoolean(false)

    override fun onCreate() {
        super.onCreate()

        val application = application as DCHApplication
        // Injection must come before loadQueue, because loadQueue needs gson.
        application.component.inject(this)

        mainThreadScheduler = AndroidSchedulers.mainThread()
        // One thread, so requests subscribed on asyncScheduler run one after another.
        asyncExecutor = Executors.newFixedThreadPool(1)
        asyncScheduler = Schedulers.from(asyncExecutor)

        // preferences must be assigned before loadQueue reads the stored queue from it.
        preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        loadQueue()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()

        service?.shutdown()
        asyncExecutor?.shutdown()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (intent.hasExtra(HEARTBEAT_EXTRA_KEY)) {
            // A null extra is reported, and this start ends without touching the queue or the
            // schedule.
            val heartbeat = intent.extras?.getSerializable(HEARTBEAT_EXTRA_KEY) as Heartbeat? ?: run {
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("No heartbeat in intent with extra $HEARTBEAT_EXTRA_KEY"))
                return START_NOT_STICKY
            }

            // A duration that is not a whole number of minutes is reported but still queued: 90
            // gives 90 % 60 = 30, so it is reported and then added.
            if (heartbeat.duration % 60 != 0) {
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Got invalid heartbeat with duration = ${heartbeat.duration} from ${heartbeat.source}: $heartbeat"))
            }
            addToQueue(heartbeat)
        }

        // Also reached with no extra, as from sendCheckPending, so a new start resumes whatever
        // loadQueue restored.
        val queueSize = queue.size

        if (queueSize > 0) {
            // start service and run it in 5 minute intervals until it has emptied the heartbeat queue
            Log.d("Queue size: $queueSize -> start service")
            // Every start with a non-empty queue replaces the schedule, so the first trigger fires
            // again at once.
            scheduleService()
        } else {
            Log.i("No pending heartbeats, shutting down")
            stopSelf()
        }

        // The system does not recreate the service after killing it, but pending heartbeats stay
        // in preferences until the next start.
        return START_NOT_STICKY
    }

    private fun addToQueue(heartbeat: Heartbeat) {
        modifyQueue(heartbeat, true)
    }

    /**
     * Returns true while heartbeats remain, which decides whether submission goes on or the
     * service stops.
     */
    private fun removeFromQueueHasMore(heartbeat: Heartbeat): Boolean {
        return modifyQueue(heartbeat, false)
    }

    private fun loadQueue() {
        queueLock.withLock {
            // Defaults to an empty JSON array, so a first run gets an empty list.
            val preferencesString = preferences.getString(KEY_HEARTBEATS_QUEUE, "[]")
            queue = gson.fromJson(preferencesString, LIST_TYPE)
        }
    }

    /**
     * Both callers share this locked path: change the list, write the whole list back as JSON, and
     * report whether anything is left.
     */
    private fun modifyQueue(heartbeat: Heartbeat, add: Boolean): Boolean {
        queueLock.withLock {
            if (add) {
                queue.add(heartbeat)
            } else {
                // Heartbeat is a data class, so this removes the first element equal in every
                // field, not only the same instance.
                queue.remove(heartbeat)
            }
            preferences.edit().putString(KEY_HEARTBEATS_QUEUE, gson.toJson(queue)).apply()
            return !queue.isEmpty()
        }
    }

    private fun scheduleService() {
        // Shutting down the old executor first keeps a single schedule running.
        service?.shutdown()
        service = Executors.newSingleThreadScheduledExecutor()
        // A delay of 0 fires the first trigger at once. With a fixed delay, each later trigger
        // starts five minutes after the previous run returns, and run returns as soon as the
        // request is subscribed.
        service!!.scheduleWithFixedDelay(HeartbeatTriggerRunner(this), 0, HEARTBEAT_SUBMISSION_INTERVAL_IN_MINUTES.toLong(), TimeUnit.MINUTES)
    }

    /**
     * Holds the service so the executor thread can call its private submitHeartbeats.
     */
    private class HeartbeatTriggerRunner(private val service : HeartbeatRetryService) : Runnable {
        override fun run() {
            service.submitHeartbeats()
        }
    }

    private fun submitHeartbeats() {
        // A snapshot, so the head read below stays fixed even if the queue changes meanwhile.
        val heartbeats = ArrayList(queue)

        if (heartbeats.size > 0) {
            val heartbeat = heartbeats[0]
            val url = session.heartBeatUrl(heartbeat.userId, heartbeat.timestamp, heartbeat.position, heartbeat.duration, heartbeat.productId, heartbeat.offline)

            Log.d("Submitting $heartbeat to $url")

            // The URL above is built first because it only feeds the log and the reports.
            if (!submitting.compareAndSet(false, true)) {
                return
            }

            // The request runs on the async thread and its result arrives on the main thread, so
            // any chained submitHeartbeats call also starts there.
            session.observeHeartBeat(heartbeat.userId, heartbeat.timestamp, heartbeat.position, heartbeat.duration, heartbeat.productId, heartbeat.offline)
                    .observeOn(mainThreadScheduler)
                    .subscribeOn(asyncScheduler)
                    .subscribe(object : SingleSubscriber<PingApi.HeartbeatResult>() {
                        override fun onSuccess(result: PingApi.HeartbeatResult) {
                            submitting.set(false)
                            if (result.isSuccessful) {
                                Log.d("Heartbeat successful")
                                // The next heartbeat is sent at once instead of waiting for the
                                // next trigger.
                                if (removeFromQueueHasMore(heartbeat)) {
                                    submitHeartbeats()
                                } else {
                                    Log.d("Finished submitting Heartbeats, shutting down service")
                                    this@HeartbeatRetryService.stopSelf()
                                }

                            } else {
                                Log.d("Heartbeat failed. Will try again in $HEARTBEAT_SUBMISSION_INTERVAL_IN_MINUTES minutes")
                                // Failures of offline heartbeats are not reported. For the others,
                                // a bad status is reported with its response, and an error is
                                // reported unless it is an UnknownHostException.
                                if (!heartbeat.offline) {
                                    if (!result.error.isPresent) {
                                        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Heartbeat from ${heartbeat.source}): call to $url returned status ${result.status} (response: \"${result.response.or("")}\")." +
                                                " Will try again in $HEARTBEAT_SUBMISSION_INTERVAL_IN_MINUTES minutes ($heartbeat)"))
                                    } else {
                                        val error = result.error.get() as? Exception
                                        if (error !is UnknownHostException) {
                                            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Heartbeat call from ${heartbeat.source} failed (${error?.javaClass?.simpleName}: ${error?.message}) ($heartbeat)." +
                                                    " Will try again in $HEARTBEAT_SUBMISSION_INTERVAL_IN_MINUTES minutes", error))
                                        }
                                    }
                                }
                            }
                        }

                        // The heartbeat stays queued, and the next trigger sends it again.
                        override fun onError(error: Throwable) {
                            submitting.set(false)
                            Log.d("Heartbeat error. Will try again in $HEARTBEAT_SUBMISSION_INTERVAL_IN_MINUTES minutes")
                            if (!heartbeat.offline) {
                                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Heartbeat from ${heartbeat.source}): call to $url failed," +
                                        " will try resubmitting in $HEARTBEAT_SUBMISSION_INTERVAL_IN_MINUTES minutes ($heartbeat)", error))
                            }
                        }
                    })

        } else {
            Log.w("Trigger run Heartbeats but queue is empty. Shutting down service")
            // Stopping leads to onDestroy, which shuts down both executors.
            stopSelf()
        }
    }

    /**
     * Serializable so it can travel as an intent extra; Gson stores it by field name in the queue
     * JSON.
     */
    private data class Heartbeat(
            val userId: Long,
            val timestamp: Long,
            val position: Int,
            val duration: Int,
            val productId: String,
            val offline: Boolean,
            val source: String) : Serializable {
        companion object {
            private const val serialVersionUID = -1722144815598775396
        }
    }

    companion object {

        private const val PREFERENCES_NAME = "dch.heartbeat.service"
        private const val KEY_HEARTBEATS_QUEUE_OLD = "heartbeat.service.queue"
        /**
         * Current key for the queue JSON; cleanupPreference deletes the older one.
         */
        private const val KEY_HEARTBEATS_QUEUE = "v2.heartbeat.service.queue"
        private const val HEARTBEAT_EXTRA_KEY = "dch.ohs.heartbeat"

        private const val HEARTBEAT_SUBMISSION_INTERVAL_IN_MINUTES = 5
        /**
         * Makes Gson build a CopyOnWriteArrayList of Heartbeat, matching the type of the queue
         * field.
         */
        private val LIST_TYPE = object : TypeToken<CopyOnWriteArrayList<Heartbeat>>() {
        }.type

        fun sendHeartbeat(context: Context, userId: Long, position: Int, duration: Int, productId: String, offline: Boolean, source: String) {
            // Seconds since the epoch.
            val timestamp = System.currentTimeMillis() / 1000
            val heartbeat = Heartbeat(userId, timestamp, position, duration, productId, offline, source)
            // A rejected heartbeat, such as one with duration 0 or position -1, is reported and
            // never reaches the service.
            if (userId < 0 || position < 0 || duration <= 0) {
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Invalid heartbeat: $heartbeat"))
                return
            }
            val intent = Intent(context, HeartbeatRetryService::class.java)
            intent.putExtra(HEARTBEAT_EXTRA_KEY, heartbeat)
            context.startService(intent)
        }

        fun sendCheckPending(context: Context) {
            val intent = Intent(context, HeartbeatRetryService::class.java)
            context.startService(intent)
        }

        /**
         * Removes only the queue under the old key; the current queue stays.
         */
        fun cleanupPreference(application : Application) {
            val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            preferences.edit().remove(KEY_HEARTBEATS_QUEUE_OLD).apply()
        }
    }
}
