/*
 * Works through queued favorite add and remove calls one at a time on a five-minute timer, as a
 * plain started service. A SUBMIT intent starts a single-thread scheduled executor. Its runner
 * calls submitApiCalls whenever no submit is in flight. Each request runs on the io scheduler and
 * reports back on the main thread. A success removes the call and chains straight to the next one,
 * while a failure leaves the chain to wait for the next tick. The volatile submitRunning flag is
 * shared between the timer thread and the main-thread callbacks, and the service stops itself once
 * the queue reports nothing left.
 */
package com.dalladex.session

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.dalladex.api.session.ApiException
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.DCHApplication
import com.dalladex.session.ApiCallRetryServiceQueue.FavoriteCall
import com.dalladex.session.ApiCallRetryServiceQueue.FavoriteQueue
import com.dalladex.util.Log

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Service for Android versions before Oreo (8.0)
 *
 * Service runs to submit pending set Favorite calls to the server.
 * If the submit fails it get's re-scheduled in 5 minutes.
 */
class LegacyFavoriteRetryServicePreOreo : Service() {

    /**
     * Both injected fields are filled by the application component in onCreate, which runs before
     * onStartCommand reads them.
     */
    @Inject
    lateinit var sessionV2: DCHSessionV2

    @Inject
    lateinit var queue: FavoriteQueue

    /**
     * Raised while a request chain runs and read from the executor thread; volatile so the timer
     * sees writes made on the main thread.
     */
    @Volatile
    private var submitRunning = false

    /**
     * One executor per SUBMIT; it is replaced in scheduleService and shut down in onDestroy.
     */
    private var service: ScheduledExecutorService? = null
    /**
     * Holds only the latest request, so CANCEL can dispose of the one in flight.
     */
    private var disposable: Disposable? = null

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        Log.d("Create service")
        (application as DCHApplication).component.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shutting down the executor cancels the periodic runner, so no tick fires after the
        // service is gone.
        service?.shutdown()
    }

    /**
     * START_NOT_STICKY means the system does not restart the service by itself after killing it; a
     * new SUBMIT intent is needed.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        when (intent.action) {
            ACTION_SUBMIT -> {
                val queueSize = queue.size()
                // An empty queue stops the service at once instead of starting a timer that would
                // find nothing.
                if (queueSize > 0) {
                    Log.d("Queue size: $queueSize -> start service")
                    scheduleService()
                } else {
                    Log.i("No pending retry calls, shutting down")
                    stopSelf()
                }
            }
            ACTION_CANCEL -> {
                // Disposing drops the in-flight result so neither callback runs; the service stops
                // whether or not a request existed.
                disposable?.apply {
                    dispose()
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

    private fun scheduleService() {
        // The old executor is shut down first so a repeated SUBMIT leaves a single timer. The new
        // one runs at once, then 5 minutes after each run returns.
        service?.shutdown()
        service = Executors.newSingleThreadScheduledExecutor()
        service!!.scheduleWithFixedDelay(RetryApiCallTriggerRunner(this), 0, 5, TimeUnit.MINUTES)
    }

    /**
     * The flag is raised before the queue is read, so a tick arriving meanwhile skips. Every path
     * below either clears it or hands on to removeAndContinue, which clears it when the chain
     * ends.
     */
    private fun submitApiCalls() {
        submitRunning = true
        val favoriteCall = queue.nextItem()

        if (favoriteCall != null) {
            Log.d("Submitting $favoriteCall")

            // The request runs on the io scheduler and its callbacks on the main thread, so queue
            // updates and the flag reset happen there.
            disposable = sessionV2.updateFavorite(favoriteCall.itemId, favoriteCall.addFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    Log.d("Set Favorite call successful: ${favoriteCall.itemId}:${favoriteCall.addFavorite}")
                    removeAndContinue(favoriteCall)
                }, Consumer<Throwable> {
                    // Only ApiException failures raise the call's count toward the retry limit;
                    // any other error just logs and waits for the next tick.
                    if (it is ApiException) {
                        // Example: the first ApiException returns 1 and is reported once. Later
                        // ones up to 10 are only logged and retried. The 11th exceeds
                        // MAX_RETRY_RESPONSE_NO_SUCCESS and drops the call.
                        val noSuccessResponseCount = favoriteCall.increaseNoSuccessResponseCount()
                        if (noSuccessResponseCount == 1) {
                            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Favorite call failed", it))
                        }
                        if (noSuccessResponseCount > MAX_RETRY_RESPONSE_NO_SUCCESS) {
                            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(RuntimeException("API responded $MAX_RETRY_RESPONSE_NO_SUCCESS times with no success, aborting favorite call for item ${favoriteCall.itemId}"))
                            removeAndContinue(favoriteCall)
                            // removeAndContinue may start the next call and raise the flag again,
                            // so the reset below must be skipped here.
                            return@Consumer
                        } else {
                            Log.d("Favorite call failed. Will try again in 5 minutes")
                            // The call, with its raised count, is handed back to the queue before
                            // a later tick reads it again.
                            queue.addOrReplaceInQueue(favoriteCall)
                        }
                    } else {
                        Log.d("Favorite call failed. Will try again in 5 minutes")
                    }
                    submitRunning = false
                })

        } else {
            // Reached when a tick finds the queue emptied after the SUBMIT; the flag is cleared
            // before stopping.
            Log.w("Trigger run favorite calls but queue is empty. Shutting down service")
            submitRunning = false
            stopSelf()
        }
    }

    /**
     * Uses the remaining count returned by the removal: above zero sends the next call right away
     * in the same chain, and zero stops the service. Example: three queued calls that all succeed
     * are sent back to back in one tick.
     */
    private fun removeAndContinue(favoriteCall: FavoriteCall) {
        val remainingInQueue = queue.removeFromQueueHasMore(favoriteCall)
        if (remainingInQueue > 0) {
            Log.d("Queue has $remainingInQueue items, continue submitting")
            submitApiCalls()
        } else {
            Log.d("Finished submitting Favorite calls, shutting down service")
            submitRunning = false
            stopSelf()
        }
    }

    /**
     * Runs on the executor thread and holds the service so it can read submitRunning and call the
     * private submit method.
     */
    private class RetryApiCallTriggerRunner(private val service: LegacyFavoriteRetryServicePreOreo) : Runnable {
        override fun run() {
            if (!service.submitRunning) {
                service.submitApiCalls()
            } else {
                Log.d("submitApiCalls already running, check for calls later")
            }
        }
    }

    companion object {
        /**
         * The action strings are the only link between the send helpers below and the branches in
         * onStartCommand.
         */
        private const val ACTION_SUBMIT = "dch.retry.favorites.submit"
        private const val ACTION_CANCEL = "dch.retry.favorites.cancel"
        private const val MAX_RETRY_RESPONSE_NO_SUCCESS = 10

        /**
         * Each helper starts the service with an explicit intent; a SUBMIT sent to a running
         * service restarts its timer with an immediate run.
         */
        fun sendCancel(context: Context) {
            context.startService(Intent(context, LegacyFavoriteRetryServicePreOreo::class.java).apply {
                action = ACTION_CANCEL
            })
        }

        fun sendSubmitPending(context: Context) {
            context.startService(Intent(context, LegacyFavoriteRetryServicePreOreo::class.java).apply {
                action = ACTION_SUBMIT
            })
        }
    }
}
