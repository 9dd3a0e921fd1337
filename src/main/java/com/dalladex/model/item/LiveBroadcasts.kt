/*
 * Wraps a concert's broadcasts, sorted by begin date, together with the concert's list type, and
 * derives one live status for the whole concert. Instances come from create, which converts the
 * stored broadcast entities, or from simulate, which builds three debug broadcasts in a given
 * simulated state. liveStatus relies on notEndedBroadcasts to find the nearest broadcast that is
 * still running or upcoming.
 */
package com.dalladex.model.item

import com.dalladex.base.ErrorTracker
import com.dalladex.db.ConcertEntity
import com.dalladex.model.common.ConcertListType
import com.dalladex.shared.DebugDCHStateSimulation
import com.dalladex.util.Log
import java.util.Date

data class LiveBroadcasts(private val broadcasts: List<LiveBroadcast>, private val listType: ConcertListType) {

    companion object {
        fun create(concert: ConcertEntity): LiveBroadcasts {
            val sorted = concert.liveBroadcasts?.sortedBy { it.beginDate }
            // Each broadcast is told whether it is the first and how many follow it; with three
            // sorted entities, index 1 gets false and 3 - 1 - 1 = 1.
            val converted = (sorted?.mapIndexed { i, b -> LiveBroadcast.from(b, i == 0, sorted.count() - 1 - i) } ?: listOf())

            // An empty list is only reported and still returned, but liveStatus calls last() and
            // needs at least one broadcast.
            if (converted.isEmpty()) {
                ErrorTracker.reportNonFatalErrorMessage("No broadcasts for ${concert.type}:${concert.listType}:${concert.id}")
            }

            // Throws if the concert has no list type.
            return LiveBroadcasts(converted, concert.listType!!)
        }

        fun simulate(state: DebugDCHStateSimulation, concert: ConcertEntity): LiveBroadcasts {
            val sorted = concert.liveBroadcasts?.sortedBy { it.beginDate }
            Log.d("Simulating broadcasts for concert ${concert.id} state $state. Creating 3 broadcasts [${sorted?.count()} entities]:")

            val broadcasts = mutableListOf<LiveBroadcast>()
            (0..2).forEach { id ->
                val real = sorted?.getOrNull(id)
                // Always three broadcasts, whatever the entity count; real broadcast ids are
                // reused by position when present, and the follow-up counts run 2, 1, 0.
                broadcasts.add(LiveBroadcast.simulate(state, concert.id, real?.broadcastId, id, id == 0, 2 - id))
            }

            sorted?.forEachIndexed { i, b -> Log.d("  - REAL Entity: ${LiveBroadcast.from(b, i == 0, sorted.count() - 1 - i)}") }
            broadcasts.forEach { b ->
                Log.d("  -> SIMULATED Broadcast $b")
            }

            return LiveBroadcasts(broadcasts, concert.listType!!)
        }
    }

    fun all(): List<LiveBroadcast> {
        return broadcasts
    }

    // the nearest broadcast that has not ended defines the status, otherwise the latest one is used
    fun liveStatus(): LiveConcertStatus {
        val now = Date()
        val nearestUnended = notEndedBroadcasts(now).firstOrNull()
        // This is simply the last broadcast by begin date, whether or not it has ended.
        val latestEnded = all().last()

        // Post-production wins even when unended broadcasts remain.
        return if (listType == ConcertListType.PostProduction) {
            LiveConcertStatus(BroadcastStatus.PostProduction, isFirstUpcoming = false, broadcast = latestEnded)
        } else if (nearestUnended != null) {
            nearestUnended.liveStatus(now)
        } else {
            LiveConcertStatus(BroadcastStatus.PerformancesEnded, isFirstUpcoming = false, broadcast = latestEnded)
        }
    }

    /**
     * Keeps sort order, so the first result is the nearest; a broadcast must both end after now
     * and not be flagged as over.
     */
    fun notEndedBroadcasts(now: Date = Date()): List<LiveBroadcast> {
        return all()
                .filter { now.before(it.endDate) }
                .filter { !it.isBroadcastOver }
    }
}
