package com.dalladex.model.item

import com.dalladex.db.LiveBroadcastEntity
import com.dalladex.shared.DebugDCHStateSimulation
import com.dalladex.util.Time
import java.util.Calendar
import java.util.Date

/**
 * LiveBroadcast model to be used throughout the App. Backed by a [LiveBroadcastEntity]
 *
 * Note for simulation: When simulating live broadcasts we create an instance of LiveBroadcast
 * that refers to an actual concert but has a simulated broadcastId, combinedId and dates. In
 * addition the [isSimulated] field is set to true.
 */
data class LiveBroadcast(
        val concertId: String,
        val broadcastId: String?,
        val combinedId: String,
        val streamStartsDate: Date,
        val startDate: Date,
        val endDate: Date,
        val isPremiere: Boolean,
        val futureBroadcasts: Int,
        val isBroadcastOver: Boolean,
        val isSimulated: Boolean = false, // Is this broadcast a simulated one? Set from code - NOT from DB
) {
    val isRepeat = !isPremiere

    /**
     * States are judged in order; date defaults to now, but the stream countdown always uses the
     * current clock.
     */
    fun liveStatus(date: Date = Date()): LiveConcertStatus {
        val beforeStart = date.before(startDate) // Before the start of the broadcast?
        val beforeEnd = date.before(endDate) // Before the end of the broadcast?

        return when {
            // A broadcast flagged as over counts as ended even before endDate, so this check must
            // stay ahead of the date checks.
            isBroadcastOver -> LiveConcertStatus(BroadcastStatus.PerformanceEnded, false, this)
            // Upcoming only while the stream itself has not opened; once streamStartsDate passes
            // but startDate has not, the status becomes StreamStarted. Only Upcoming passes
            // isPremiere through, every other status passes false.
            beforeStart && streamCountDownTimeInSeconds() > 0 -> LiveConcertStatus(BroadcastStatus.Upcoming, isPremiere, this)
            beforeStart -> LiveConcertStatus(BroadcastStatus.StreamStarted, false, this)
            beforeEnd -> LiveConcertStatus(BroadcastStatus.PerformanceStarted, false, this)
            else -> LiveConcertStatus(BroadcastStatus.PerformanceEnded, false, this)
        }
    }

    /**
     * Returns the number of seconds from now until the performance starts.
     */
    fun performanceCountDownTimeInSeconds(): Int = Time.toSeconds(startDate.time - System.currentTimeMillis())

    /**
     * Checks if the broadcast starts within 48 hours from now.
     *
     * @return true if  within 48 hours, otherwise false
     */
    fun startsWithin48Hours(): Boolean {
        val now = Date()
        val inTwoDays = Calendar.getInstance()
                .apply {
                    this.time = now
                    this.add(Calendar.HOUR, 48)
                }
                .time

        // Both bounds are exclusive: a start exactly now or exactly 48 hours ahead returns false.
        val isAfterNow = now.before(startDate)
        val isFuturistic = inTwoDays.after(startDate)

        return isAfterNow && isFuturistic
    }

    /**
     * Returns the number of seconds from now until the stream starts.
     */
    fun streamCountDownTimeInSeconds(): Int = Time.toSeconds(streamStartsDate.time - System.currentTimeMillis())

    /**
     * Returns the number of minutes between the stream start date and the performance begin date.
     */
    fun streamStartsMinutesBeforePerformance(): Int = Time.toSeconds(startDate.time - streamStartsDate.time) / 60

    /**
     * Returns the number of seconds from now until the end of the live broadcast.
     */
    fun timeUntilEndInSeconds(): Int = Time.toSeconds(endDate.time - System.currentTimeMillis())

    companion object {
        // Throws if concertId, combinedId or any of the three dates is null in the entity.
        fun from(entity: LiveBroadcastEntity, isPremiere: Boolean, futureBroadcasts: Int) = LiveBroadcast(
                entity.concertId!!,
                entity.broadcastId,
                entity.combinedId!!,
                entity.streamStartsDate!!,
                entity.beginDate!!,
                entity.endDate!!,
                isPremiere,
                futureBroadcasts,
                entity.broadcastEnded,
        )

        fun simulate(
                simulation: DebugDCHStateSimulation,
                concertId: String,
                broadcastId: String?,
                simulatedBroadcastIndex: Int,
                isPremiere: Boolean,
                futureBroadcasts: Int,
        ): LiveBroadcast {
            // Index 0 always has no broadcast id; a given broadcastId is reused for every other
            // index.
            val simulatedBroadcastId = when (simulatedBroadcastIndex) {
                0 -> null
                else -> broadcastId ?: "simulated-$simulatedBroadcastIndex"
            }
            // Index 0 keeps the plain concert id, later indices append the broadcast id, e.g.
            // concert "c1" at index 2 with no broadcastId gives "c1-simulated-2".
            val simulatedCombinedId = when (simulatedBroadcastIndex) {
                0 -> concertId
                else -> "$concertId-$simulatedBroadcastId"
            }
            // Ended state is looked up by the combined id, so the id scheme above must match what
            // the simulation stores.
            val isBroadcastOver = simulation.simulatedBroadcastEndedIds.contains(simulatedCombinedId)

            return LiveBroadcast(
                    concertId,
                    simulatedBroadcastId,
                    simulatedCombinedId,
                    simulation.streamStartsDateSimulated(simulatedBroadcastIndex),
                    simulation.broadcastBeginDateSimulated(simulatedBroadcastIndex),
                    simulation.broadcastEndDateSimulated(simulatedBroadcastIndex),
                    isPremiere,
                    futureBroadcasts,
                    isBroadcastOver,
                    isSimulated = true,
            )
        }
    }
}
