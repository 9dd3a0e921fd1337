/*
 * Sends queued stream-log records to the server one at a time on a five-minute timer, as a plain
 * started service. A SUBMIT intent starts a single-thread executor that calls submitStreamlogs
 * whenever no submission is in flight. Before each send, the queue is checked for several records
 * sharing the head record's timestamp; such a head is reported and removed without being sent. A
 * successful send removes the record and goes straight on to the next. A failed one clears the
 * volatile submitRunning flag and leaves the queue for the next tick. The service stops itself
 * when nothing remains.
 */
package com.dalladex.session

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.DCHApplication
import com.dalladex.session.ApiCallRetryServiceQueue.StreamLogQueue
import com.dalladex.util.Log

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import retrofit2.HttpException

/**
 * Service for Android versions before Oreo (8.0)
 *
 * Service runs to submit pending StreamLog calls to the server.
 * If the submit fails it get's re-scheduled in 5 minutes.
 */
class LegacyStreamLogRetryServicePreOreo : Service() {

    /**
     * Both fields are injected in onCreate, which runs before onStartCommand reads the queue.
     */
    @Inject
    lateinit var sessionV2: DCHSessionV2

    @Inject
    lateinit var queue: StreamLogQueue

    /**
     * Read by the executor thread and cleared by the main-thread callbacks, hence volatile.
     */
    @Volatile
    private var submitRunning = false

    /**
     * Replaced on each SUBMIT and shut down in onDestroy so no tick outlives the service.
     */
    private var service: ScheduledExecutorService? = null

    /**
     * Only the most recent request is kept, and CANCEL disposes of it.
     */
    private var disposable: Disposable? = null

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        // The platform's onCreate runs first, then the component fills the injected fields.
        super.onCreate()
        (application as DCHApplication).component.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        service?.shutdown()
    }

    /**
     * START_NOT_STICKY means the system does not restart the service by itself after killing it;
     * pending records wait for the next SUBMIT.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        when (intent.action) {
            ACTION_SUBMIT -> {
                val queueSize = queue.size()
                // Nothing queued means no timer is started.
                if (queueSize > 0) {
                    Log.d("Queue size: $queueSize -> start service")
                    scheduleService()
                } else {
                    Log.i("No pending retry calls, shutting down")
                    stopSelf()
                }
            }
            ACTION_CANCEL -> {
                // The flag is cleared here too, so a cancelled request whose callbacks never run
                // cannot block later ticks.
                disposable?.apply {
                    dispose()
                    submitRunning = false
                    stopSelf()
                } ?: stopSelf()
            }
            else -> {
                // Any other action is reported as a non-fatal problem and ends the service.
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Service started without action: ${intent.action}"))
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Shutting down the previous executor keeps a single timer. The first run is immediate, and
     * each later run starts 5 minutes after the previous one returns, which happens soon because
     * the request is asynchronous.
     */
    private fun scheduleService() {
        service?.shutdown()
        service = Executors.newSingleThreadScheduledExecutor()
        service!!.scheduleWithFixedDelay(StreamlogTriggerRunner(this), 0, 5, TimeUnit.MINUTES)
    }

    /**
     * The flag is raised before the queue is read. It is cleared on the empty-queue path, at the
     * end of a chain, or on any failed request.
     */
    private fun submitStreamlogs() {
        submitRunning = true
        val nextStreamlog = queue.nextItem()

        if (nextStreamlog != null) {
            // queueCopy is scanned for every record whose timestamp equals the head's, so the head
            // on its own gives a size of 1.
            val duplicates = queue.queueCopy.filter { it.timestamp == nextStreamlog.timestamp }
            // Example: two queued records with the same timestamp give size 2. The head is
            // reported along with both records and removed unsent, and the chain moves on. If a
            // record with that timestamp is again at the head, the check runs again.
            if (duplicates.size > 1) {
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception(
                    "Streamlog Queue problem detected: " +
                            "Got ${duplicates.size} duplicate items with timestamp ${nextStreamlog.timestamp}: " +
                            duplicates))
                // Same continue-or-stop rule as after a successful send, driven by the remaining
                // count the removal returns.
                val remainingInQueue = queue.removeFromQueueHasMore(nextStreamlog)
                if (remainingInQueue > 0) {
                    Log.d("Streamlog queue has $remainingInQueue items, continue submitting")
                    submitStreamlogs()
                } else {
                    Log.d("Finished submitting Streamlog calls, shutting down service")
                    submitRunning = false
                    stopSelf()
                }
                // Returning here keeps the flagged record from being sent.
                return
            }
            // The URL is built only for the log line and the error reports. The request itself
            // goes through sendStreamLog with the same seven values.
            val url = sessionV2.streamLogUrl(
                nextStreamlog.userId,
                nextStreamlog.timestamp,
                nextStreamlog.position,
                nextStreamlog.duration,
                nextStreamlog.productId,
                nextStreamlog.offline,
                nextStreamlog.iid
            )
            Log.d("Submitting $nextStreamlog to $url")

            // Sent on the io scheduler with callbacks on the main thread; the Disposable is kept
            // so CANCEL can drop it.
            disposable = sessionV2.sendStreamLog(
                nextStreamlog.userId,
                nextStreamlog.timestamp,
                nextStreamlog.position,
                nextStreamlog.duration,
                nextStreamlog.productId,
                nextStreamlog.offline,
                nextStreamlog.iid
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    Log.d("Streamlog successful")
                    // Removal happens only after a success; the error path below leaves the queue
                    // untouched for the next tick.
                    val remainingInQueue = queue.removeFromQueueHasMore(nextStreamlog)
                    if (remainingInQueue > 0) {
                        Log.d("Streamlog queue has $remainingInQueue items, continue submitting")
                        submitStreamlogs()
                    } else {
                        Log.d("Finished submitting Streamlogs calls, shutting down service")
                        submitRunning = false
                        stopSelf()
                    }
                }, Consumer<Throwable> {
                    // Cleared first so every early return below still lets the next tick try
                    // again.
                    submitRunning = false
                    Log.d("Streamlog error. Will try again in 5 minutes")
                    // attach exception to Crashlytics, ignore streamlogs requests which timed out due to insufficient
                    // streaming / network connection or SSL connection errors
                    // ignore 500er (Internal server error) and 502 (Bad Gateway)
                    if (!nextStreamlog.offline) {
                        // This check runs only for records that are not offline, so failures of
                        // offline records are never reported.
                        if (it is HttpException
                            && (it.code() == 500 || it.code() == 502)) {
                            return@Consumer
                        } else {
                            // An HTTP error is reported with its status and error body but no
                            // cause; any other error keeps the throwable as the cause.
                            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(
                                if (it is HttpException) {
                                    Exception("Streamlog from ${nextStreamlog.source}): call to $url returned status ${it.code()}" +
                                            " (response: \"${it.response()?.errorBody()?.string() ?: ""}\"). " +
                                            "Will try again in 5 minutes ($nextStreamlog)")
                                } else {
                                    // When CrashlyticsTracker.isLostConnection accepts the error,
                                    // the handler leaves before an exception is built, so nothing
                                    // is reported.
                                    if (CrashlyticsTracker.isLostConnection(it)) return@Consumer
                                    Exception("Streamlog call from ${nextStreamlog.source} failed" +
                                            " (${it.javaClass.simpleName}: ${it.message})" +
                                            " ($nextStreamlog)." +
                                            " Will try again in 5 minutes", it)
                                }
                            )
                        }
                    }
                })

        } else {
            // A tick found the queue empty, so the chain ends here.
            Log.w("Trigger run Streamlog but queue is empty. Shutting down service")
            // submitRunning is cleared so a later run is not blocked.
            submitRunning = false
            stopSelf()
        }
    }

    /**
     * Holds the service so the executor thread can read submitRunning and call its private submit
     * method.
     */
    private class StreamlogTriggerRunner(private val service: LegacyStreamLogRetryServicePreOreo) : Runnable {
        override fun run() {
            // A tick is skipped while an earlier submit chain or request is still in flight.
            if (!service.submitRunning) {
                service.submitStreamlogs()
            }
        }
    }

    companion object {
        /**
         * Each action string ties a send helper to its branch in onStartCommand.
         */
        private const val ACTION_SUBMIT = "dch.retry.streamlogs.submit"
        private const val ACTION_CANCEL = "dch.retry.streamlogs.cancel"

        fun sendCancel(context: Context) {
            context.startService(Intent(context, LegacyStreamLogRetryServicePreOreo::class.java).apply {
                action = ACTION_CANCEL
            })
        }

        /**
         * Sending SUBMIT to a running service replaces its executor, so the timer restarts with an
         * immediate run.
         */
        fun sendSubmitPending(context: Context) {
            context.startService(Intent(context, LegacyStreamLogRetryServicePreOreo::class.java).apply {
                action = ACTION_SUBMIT
            })
        }
    }
}
