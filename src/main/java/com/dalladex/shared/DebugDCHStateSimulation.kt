/*
 * Describes a debug simulation that places one concert's broadcasts at fixed offsets from
 * simulationStart. A DebugDCHState pairs a SimulationType, which gives the seconds from
 * simulationStart until the chosen broadcast begins, with the index of that broadcast. Every other
 * broadcast is shifted by 12 hours per index step. From each begin time, the stream start is 15
 * minutes earlier and the end is 3 hours later.
 */
package com.dalladex.shared

import java.util.Date

data class DebugDCHStateSimulation(
    val state: DebugDCHState,
    val concertId: String,
    val broadcastId: String?,
    val simulationStart: Long,
    val simulatedBroadcastEndedIds: Set<String>
) {
    companion object {
        /**
         * Spacing between consecutive broadcast indexes: 43200 seconds.
         */
        private const val debugBroadcastIntervalSeconds = 12 * 60 * 60
        /**
         * The end date falls 10800 seconds after the begin date.
         */
        private const val debugConcertEndsAfterBeginDateSeconds = 3 * 60 * 60
        /**
         * The stream start falls 900 seconds before the begin date.
         */
        private const val debugStreamStartsBeforePerformanceSeconds = 15 * 60

        /**
         * Its state is Off, so isActiveFor is false for every concert id.
         */
        val Off = DebugDCHStateSimulation(state = DebugDCHState.Off, "none", null, 0L, emptySet())
    }

    /**
     * Requires both a state other than Off and a matching concert id.
     */
    fun isActiveFor(checkConcertId: String): Boolean =
        state != DebugDCHState.Off && this.concertId == checkConcertId

    /**
     * Example: StreamStartIn30Seconds gives 930 - 900 = 30 seconds after simulationStart for the
     * chosen broadcast.
     */
    fun streamStartsDateSimulated(broadcastIndex: Int): Date =
        simulateDate(broadcastShiftSeconds(broadcastIndex) + state.simulationType.secondsUntilConcertStart - debugStreamStartsBeforePerformanceSeconds)

    fun broadcastBeginDateSimulated(broadcastIndex: Int): Date =
        simulateDate(broadcastShiftSeconds(broadcastIndex) + state.simulationType.secondsUntilConcertStart)

    /**
     * Example: for PerformanceEndsIn15Minutes, -9900 + 10800 = 900 seconds, so the end falls 15
     * minutes after simulationStart.
     */
    fun broadcastEndDateSimulated(broadcastIndex: Int): Date =
        simulateDate(broadcastShiftSeconds(broadcastIndex) + state.simulationType.secondsUntilConcertStart + debugConcertEndsAfterBeginDateSeconds)

    /**
     * Example: the state is LiveFirstRerunIn6Hours, with index 1 and 21600 seconds. Broadcast 0
     * begins 6 hours before simulationStart, broadcast 1 begins 6 hours after it, and broadcast 2
     * begins 18 hours after it.
     */
    private fun broadcastShiftSeconds(adjustBroadcastIndex: Int) =
        (adjustBroadcastIndex - state.broadcastIndex) * debugBroadcastIntervalSeconds

    /**
     * The multiplication by 1000L is done in Long, so shifts of many days do not overflow Int
     * milliseconds.
     */
    private fun simulateDate(shiftSeconds: Int) =
        Date(simulationStart + (shiftSeconds * 1000L))

    enum class SimulationType(
        val secondsUntilConcertStart: Int,
        val simulateLiveEnd: Boolean
    ) {
        // Each value is the number of seconds from simulationStart to the begin date of the chosen
        // broadcast; a negative value places the begin date in the past.
        None(0, false),
        StartIn3Days(3 * 24 * 60 * 60, false),
        StartIn6Hours(6 * 60 * 60, false),
        StreamStartIn30Seconds(30 + debugStreamStartsBeforePerformanceSeconds, false),
        StreamStarted5MinutesAgo(-5 * 60 + debugStreamStartsBeforePerformanceSeconds, false),
        PerformanceStarted15MinutesAgo(-15 * 60, false),
        PerformanceEndsIn15Minutes(-Math.max(debugConcertEndsAfterBeginDateSeconds - 15 * 60, 3), true)
    }

    /**
     * broadcastIndex picks which broadcast the simulationType offset applies to; the other
     * broadcasts shift around it.
     */
    enum class DebugDCHState(val simulationType: SimulationType, val broadcastIndex: Int) {
        Off(SimulationType.None, 0),

        LivePremiereIn3Days(SimulationType.StartIn3Days, 0),

        LivePremiereIn6Hours(SimulationType.StartIn6Hours, 0),
        LivePremiereIn30Seconds(SimulationType.StreamStartIn30Seconds, 0),
        LivePremierePerformanceNotStarted(SimulationType.StreamStarted5MinutesAgo, 0),
        LivePremierePerformanceStarted(SimulationType.PerformanceStarted15MinutesAgo, 0),
        LivePremierePerformanceEndsIn30Seconds(SimulationType.PerformanceEndsIn15Minutes, 0),

        LiveFirstRerunIn6Hours(SimulationType.StartIn6Hours, 1),
        LiveFirstRerunIn30Seconds(SimulationType.StreamStartIn30Seconds, 1),
        LiveFirstRerunPerformanceNotStarted(SimulationType.StreamStarted5MinutesAgo, 1),
        LiveFirstRerunPerformanceStarted(SimulationType.PerformanceStarted15MinutesAgo, 1),
        LiveFirstRerunPerformanceEndsIn30Seconds(SimulationType.PerformanceEndsIn15Minutes, 1),

        LiveLastRerunIn6Hours(SimulationType.StartIn6Hours, 2),
        LiveLastRerunIn30Seconds(SimulationType.StreamStartIn30Seconds, 2),
        LiveLastRerunPerformanceNotStarted(SimulationType.StreamStarted5MinutesAgo, 2),
        LiveLastRerunPerformanceStarted(SimulationType.PerformanceStarted15MinutesAgo, 2),
        LiveLastRerunPerformanceEndsIn30Seconds(SimulationType.PerformanceEndsIn15Minutes, 2);

        val title
            get() = when (this) {
                // This when has no else branch, so every new entry needs a title here before the
                // code compiles.
                Off -> "DCH State simulation OFF"

                LivePremiereIn3Days -> "D1: Live Concert 3 Days from Now"

                LivePremiereIn6Hours -> "D2: Premiere 6 Hours from Now"
                LivePremiereIn30Seconds -> "D2: Premiere 30 Sec from Now"
                LivePremierePerformanceNotStarted -> "D3a: Premiere Stream Started 5 Min Ago"
                LivePremierePerformanceStarted -> "D3b: Premiere Performance Started 15 Min Ago"
                LivePremierePerformanceEndsIn30Seconds -> "D3c: Premiere Ending 30 sec from Now"

                LiveFirstRerunIn6Hours -> "D2: First Rerun 6 Hours from Now"
                LiveFirstRerunIn30Seconds -> "D2: First Rerun 30 Sec from Now"
                LiveFirstRerunPerformanceNotStarted -> "D3a: First Rerun Stream Started 5 Min Ago"
                LiveFirstRerunPerformanceStarted -> "D3b: First Rerun Performance Started 15 Min Ago"
                LiveFirstRerunPerformanceEndsIn30Seconds -> "D3c: First Rerun Ending 30 sec from Now"

                LiveLastRerunIn6Hours -> "D2: Last Rerun 6 Hours from Now"
                LiveLastRerunIn30Seconds -> "D2: Last Rerun 30 Sec from Now"
                LiveLastRerunPerformanceNotStarted -> "D3a: Last Rerun Stream Started 5 Min Ago"
                LiveLastRerunPerformanceStarted -> "D3b: Last Rerun Performance Started 15 Min Ago"
                LiveLastRerunPerformanceEndsIn30Seconds -> "D3c: Last Rerun Ending 30 sec from Now"
            }

    }
}
