/*
 * Tracks the next live broadcast and tells registered listeners once it has ended.
 * fetchNextLiveBroadcastAndStart loads the next broadcast that has not ended, stores it and hands
 * it to schedule. schedule then notifies at once, starts polling, or posts a main-thread runnable
 * for shortly after the start time. Each check runs checkAsync, which asks the API or a debug
 * simulation, marks the broadcast over locally, reloads the concert and triggers listeners on the
 * main thread. A polling check that sees the end moves on to the next broadcast; otherwise it
 * reposts itself until stop clears the handler, runnable and subscription.
 */
package com.dalladex.shared

import android.os.Handler
import android.os.Looper
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.db.ConcertManager
import com.dalladex.db.update.DatabaseUpdateManager
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

/**
 * Tracks one scheduled broadcast at a time; a new schedule always stops the previous timer first.
 */
class DefaultLiveEndedChecker @Inject constructor(
        private val sessionV2: DCHSessionV2,
        private val sessionManager: SessionManager,
        internal val userPreferences: UserPreferences,
        internal val concertManager: ConcertManager,
        internal val databaseUpdateManager: DatabaseUpdateManager
) : LiveEndedChecker {
    /**
     * Receives the concert, reloaded when the end was just persisted, and a copy of the broadcast
     * with isBroadcastOver set.
     */
    interface Listener {
        fun onLiveBroadcastEnded(item: DCHItem, broadcast: LiveBroadcast)
    }

    companion object {
        /**
         * 1 * 60 * 1000 = 60,000 ms between polling checks.
         */
        private const val CHECK_INTERVAL_MS: Long = 1 * 60 * 1000 // once every minute
        /**
         * 30,000 ms. It is both the delay after a broadcast's start before the first check and the
         * time until a simulated end.
         */
        private const val LIVE_BROADCAST_END_SIMULATION_MS: Long = CHECK_INTERVAL_MS / 2
    }

    /**
     * Set by schedule and cleared by stop; while null, nothing can be posted or reposted.
     */
    private var liveBroadcastEndedRunnable: Runnable? = null
    private var liveBroadcastEndedHandler: Handler? = null
    /**
     * Last concert and broadcast chosen by fetchNextLiveBroadcastAndStart;
     * scheduleToLiveBroadcastStart reads the broadcast from here, not from its caller.
     */
    private var nextLiveConcert: ConcertItemLive? = null
    private var nextLiveBroadcast: LiveBroadcast? = null
    private val listeners: ArrayList<Listener> = ArrayList()
    /**
     * combinedId of the broadcast whose end is simulated in debug mode; checkAsync compares
     * against it.
     */
    var simulateLiveBroadcastEndId: String? = null
        private set
    /**
     * Long.MAX_VALUE means the simulated end time is never reached.
     */
    private var simulateLiveBroadcastEndTS = Long.MAX_VALUE // millis timestamp
    /**
     * The check currently in flight; it is disposed before a new one starts, so results of an
     * older check cannot schedule anything.
     */
    private var disposable: Disposable? = null

    /**
     * Simulation applies only when debug settings are accessible and the debug state preference is
     * on.
     */
    private val isDCHStateSimulated: Boolean
        get() = sessionManager.canAccessDebugSettings() && userPreferences.isDebugDCHStateActive

    private fun schedule(concert: ConcertItemLive, broadcast: LiveBroadcast) {
        // Clears any earlier timer and pending check so two loops never run side by side.
        stop()
        Log.d("schedule live ended check for $broadcast")
        val liveStatus = broadcast.liveStatus()
        if ((liveStatus.status).isLiveOver) {
            // already over, notify immediately
            triggerListeners(concert, broadcast)
            // The filter in fetchNextLiveBroadcastAndStart skips this broadcast's id, so the same
            // ended broadcast is not picked again.
            fetchNextLiveBroadcastAndStart(broadcast)
            return
        }

        // set up timer
        liveBroadcastEndedHandler = Handler(Looper.getMainLooper())
        // Runs with scheduleNext = true, so each run either reposts itself or moves on to the next
        // broadcast.
        liveBroadcastEndedRunnable = Runnable {
            checkAndNotifyInternal(concert, broadcast, true)
        }

        // start check interval immediately when live
        if ((liveStatus.status).isLiveNow) {
            // The result of this first check decides whether polling continues, so nothing is
            // posted here.
            checkAndNotifyInternal(concert, broadcast, true)
            return
        }

        // set up timer for next live broadcast start + X s
        scheduleToLiveBroadcastStart()
    }

    private fun scheduleToLiveBroadcastStart() {
        Log.d("scheduling live ended check to start at " + nextLiveBroadcast?.startDate.toString() + " + ${LIVE_BROADCAST_END_SIMULATION_MS / 1000}s")
        val delayMS = nextLiveBroadcast?.let {
            // Example: start 10 minutes ahead gives 600,000 + 30,000 = 630,000 ms delay.
            it.startDate.time - System.currentTimeMillis() + LIVE_BROADCAST_END_SIMULATION_MS
        } ?: run {
            ErrorTracker.reportNonFatalErrorMessage("No next live broadcast: $nextLiveBroadcast")
            // Without a stored broadcast nothing is posted, so no check runs until the next fetch.
            return
        }
        liveBroadcastEndedRunnable?.let {
            liveBroadcastEndedHandler?.postDelayed(it, delayMS)
        }
    }

    private fun scheduleNextIntervalCheck() {
        Log.d("scheduling next live ended check in " + CHECK_INTERVAL_MS + " ms")
        // Reposts the same runnable; after stop the runnable is null and the loop ends.
        liveBroadcastEndedRunnable?.let {
            liveBroadcastEndedHandler?.postDelayed(it, CHECK_INTERVAL_MS)
        }
    }

    private fun checkAndNotifyInternal(concert: DCHItem, broadcast: LiveBroadcast, scheduleNext: Boolean) {
        Log.d("performing live ended check for $broadcast, listeners=${listeners.size}")
        // Disposing drops the earlier check's result, so a stale result cannot trigger a second
        // schedule.
        disposable?.dispose()
        disposable = checkAsync(concert, broadcast)
                .subscribeOn(Schedulers.io()) // on background thread for API check
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }) // on main thread for scheduling the next check
                .subscribe({ (_, ends): Pair<DCHItem, Boolean> ->
                    // schedule further checks only when requested
                    if (scheduleNext) {
                        // Fetching the next broadcast ends in schedule, which stops this loop
                        // before starting the new one.
                        if (ends) {
                            fetchNextLiveBroadcastAndStart(broadcast)
                        } else {
                            scheduleNextIntervalCheck()
                        }
                    }
                }, { throwable: Throwable ->
                    ErrorTracker.reportNonFatalIfUnexpected(
                            Exception("Failed to perform live ended check", throwable))
                })
    }

    internal fun triggerListeners(concert: DCHItem, broadcast: LiveBroadcast) {
        Log.d("Triggering ${listeners.size} listeners for $broadcast")
        // Iterates over a copy, so a listener may add or remove listeners during its callback.
        listeners.toList().forEach {
            it.onLiveBroadcastEnded(concert, broadcast)
        }
    }

    override fun addListener(listener: Listener) {
        // Removing first keeps each listener at most once and moves a re-added one to the end.
        listeners.remove(listener)
        listeners.add(listener)
    }

    /**
     * One-off check that never schedules follow-ups; an upcoming concert causes nothing.
     */
    override fun checkAndNotifyOnce(concert: ConcertItemLive) {
        val liveStatus = concert.liveConcertStatus()
        Log.d("Check once: $liveStatus")
        when {
            liveStatus.status.isLiveNow -> checkAndNotifyInternal(concert, liveStatus.broadcast, false)
            liveStatus.status.isLiveOver -> triggerListeners(concert, liveStatus.broadcast)
        }
    }

    /**
     * Emits the concert to use and whether the broadcast is over from either source, and triggers
     * listeners on success when it is.
     */
    override fun checkAsync(concert: DCHItem, broadcast: LiveBroadcast): Single<Pair<DCHItem, Boolean>> {
        val dchStateSimulated = isDCHStateSimulated
        return (if (dchStateSimulated && userPreferences.debugDCHStateSimulation.state.simulationType.simulateLiveEnd) {
            // Example: simulation set up at time T gives an end time of T + 30,000 ms; earlier
            // checks or other broadcasts yield false.
            val ended = simulateLiveBroadcastEndId == broadcast.combinedId && System.currentTimeMillis() >= simulateLiveBroadcastEndTS
            Log.d("SIMULATE LIVE BROADCAST $simulateLiveBroadcastEndId: ${broadcast.combinedId} ended:${ended} (ts=${Date(simulateLiveBroadcastEndTS)})")
            Single.just(ended)
        } else if (dchStateSimulated) {
            Log.d("Simulated user state, don't check live ended ${broadcast.combinedId} in API")
            // A simulated user state without end simulation never asks the API and reports not
            // ended.
            Single.just(false)
        } else {
            Log.d("Checking live ended ${broadcast.combinedId} in API")
            sessionV2.hasLiveBroadcastEnded(broadcast.concertId, broadcast.broadcastId)
        })
                .map({ ended: Boolean ->
                    // update related database entries
                    val broadcastStatus = broadcast.liveStatus()
                    Log.d("live ended check: $ended, broadcast status $broadcastStatus")
                    val endedInDatabase = broadcastStatus.status.isLiveOver
                    // endedNow is the value returned by the update call, and is produced only when
                    // the API reports an end that the local status does not yet show.
                    val endedNow = if (ended && !endedInDatabase) {
                        if (broadcast.isSimulated) {
                            userPreferences.setSimulatedLiveBroadcastEnded(broadcast)
                        } else {
                            databaseUpdateManager.setBroadcastOver(broadcast.concertId, broadcast.broadcastId, ended)
                        }
                    } else {
                        // The local status says over but the API does not; this is reported and
                        // still counts as ended below.
                        if (!ended && endedInDatabase) {
                            ErrorTracker.reportNonFatalErrorMessage("Live broadcast past end date (${Log.formatLogDateTime(broadcast.endDate)}), stopping playback, but getLiveconcertEnd hasn't returned 0")
                        }
                        false
                    }
                    // Table: API true, local false gives (update result, true); false, true gives
                    // (false, true); true, true gives (false, true); false, false gives (false,
                    // false).
                    Pair(endedNow, ended || endedInDatabase)
                })
                .flatMap({ (endedNow, ended) ->
                    // if broadcast ended, fetch updated concert
                    if (endedNow) {
                        Log.d("Live broadcast has ended, fetch updated concert $concert")
                        concertManager.getConcertItem(concert.id)
                                .map({ dbItem: ConcertItem ->
                                    if (dbItem is ConcertItemLive) {
                                        Pair(dbItem, ended) as Pair<DCHItem, Boolean>
                                    } else {
                                        // The old concert is used if the reloaded item is not
                                        // live, so listeners still fire.
                                        ErrorTracker.reportNonFatalErrorMessage("Updated concert is not a live concert: $dbItem, using non-updated concert")
                                        Pair(concert, ended)
                                    }
                                })
                    } else {
                        Log.d("Live broadcast ended status has not changed for concert $concert")
                        Single.just(Pair(concert, ended))
                    }
                })
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .doOnSuccess(Consumer<Pair<DCHItem, Boolean>> { (concert: DCHItem, ended: Boolean) ->
                    if (ended) {
                        // Fires on every check that finds the broadcast over, not only the first.
                        triggerListeners(concert, broadcast.copy(isBroadcastOver = ended))
                    }
                })
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
    }

    /**
     * Takes the first broadcast of the upcoming live items that has not ended at now and is not
     * previousBroadcast. If none is found, firstOrError fails and the error branch only reports.
     */
    override fun fetchNextLiveBroadcastAndStart(
            previousBroadcast: LiveBroadcast?,
            callback: ((ConcertItemLive, LiveBroadcast) -> Unit)?) {
        val now = Date()
        concertManager.getUpcomingLiveItems(ConcertManager.LiveQueryType.All, 2)
                .flatMapIterable({ listItem: DCHListItem -> listItem.notEndedBroadcasts(now) })
                .filter({ next: LiveBroadcast -> next.combinedId != previousBroadcast?.combinedId })
                .firstOrError()
                .flatMap({ next: LiveBroadcast ->
                    concertManager.getConcertItem(next.concertId) // load the concert item
                            .map({ concert: ConcertItem -> Pair(concert, next) })
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .subscribe({ (concert, nextLiveBroadcast): Pair<ConcertItem, LiveBroadcast> ->
                    val itemId = "${concert.id} ${concert.itemType}:${concert.concertType}:${concert.logDate}"
                    // Fields and callback are set before schedule; a non-live item leaves the
                    // stored state unchanged and schedules nothing.
                    if (concert is ConcertItemLive) {
                        this.nextLiveConcert = concert
                        this.nextLiveBroadcast = nextLiveBroadcast
                        callback?.invoke(concert, nextLiveBroadcast)
                        Log.d("Schedule for next live broadcast: $nextLiveBroadcast")
                        schedule(concert, nextLiveBroadcast)
                    } else {
                        ErrorTracker.reportNonFatalErrorMessage("No concert or not a live concert: $itemId")
                    }
                },
                        { throwable: Throwable ->
                            ErrorTracker.reportNonFatalException(Exception("Failed to get concert for live check", throwable))
                        })
    }

    /**
     * Delivers on the main thread the first upcoming item that still has a broadcast not ended at
     * now; with none, only the error is reported and the callback is not called.
     */
    override fun getNextLiveConcert(callback: (DCHListItem) -> Unit) {
        val now = Date()
        concertManager.getUpcomingLiveItems(ConcertManager.LiveQueryType.All, 2)
                .filter({ listItem: DCHListItem -> listItem.notEndedBroadcasts(now).isNotEmpty() })
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .subscribe({ concertItemLive: DCHListItem ->
                    Log.d("Next live concert: ${concertItemLive.id} ${concertItemLive.liveConcertStatus()}")
                    callback(concertItemLive)
                },
                        { throwable: Throwable ->
                            ErrorTracker.reportNonFatalException(Exception("Failed to get broadcast", throwable))
                        })
    }

    override fun maybeCheckAsync(concert: DCHItem?): Single<Boolean> {
        // A null concert, a missing status or a status not live now all yield false without a
        // check.
        return when (val liveStatus = concert?.maybeLiveStatus()?.takeIf { it.status?.isLiveNow == true }) {
            null -> Single.just(false)
            else -> {
                Log.d("Item is live now, check status")
                // The non-null assertion holds because liveStatus was derived from concert.
                checkAsync(concert!!, liveStatus.broadcast)
                        .map({ it.second })
            }
        }
    }

    override fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun resetLiveEndedSimulation(function: () -> Unit) {
        // Clearing both fields makes checkAsync report false in simulation mode until a new setup.
        simulateLiveBroadcastEndTS = Long.MAX_VALUE
        simulateLiveBroadcastEndId = null
        // With no previous broadcast excluded, this restarts from the earliest broadcast that has
        // not ended.
        fetchNextLiveBroadcastAndStart { _, nextLiveBroadcast ->
            Log.d("Reset live ended simulation. Next live broadcast: $nextLiveBroadcast")
            function()
        }
    }

    override fun setupLiveEndedSimulation(function: () -> Unit) {
        if (sessionManager.canAccessDebugSettings()) {
            // The end time is set before the fetch, and the id is set in the callback before
            // schedule, so the first check already sees both.
            simulateLiveBroadcastEndTS = System.currentTimeMillis() + LIVE_BROADCAST_END_SIMULATION_MS
            fetchNextLiveBroadcastAndStart { _, nextLiveBroadcast ->
                simulateLiveBroadcastEndId = nextLiveBroadcast.combinedId
                Log.d("Simulate next live broadcast: $nextLiveBroadcast")
                function()
            }
        }
    }

    override fun simulateLiveBroadcastEndId(): String? {
        return simulateLiveBroadcastEndId
    }

    /**
     * Listeners and simulation fields are kept; only the timer and the pending check are dropped.
     */
    override fun stop() {
        Log.d("Stopping live ended check")
        liveBroadcastEndedRunnable?.let {
            liveBroadcastEndedHandler?.removeCallbacks(it)
        }
        // Removes any message still queued on this handler, beyond the single runnable.
        liveBroadcastEndedHandler?.removeCallbacksAndMessages(null)
        disposable?.dispose()
        liveBroadcastEndedRunnable = null
        liveBroadcastEndedHandler = null
        disposable = null
    }
}
