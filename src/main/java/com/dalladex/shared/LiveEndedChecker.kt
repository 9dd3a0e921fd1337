/*
 * Declares the operations a live-ended checker offers: adding and removing
 * DefaultLiveEndedChecker.Listener instances, checking concert items against a live broadcast
 * through RxJava Singles, fetching the next live broadcast with optional callbacks, and setting up
 * or resetting a simulation that reports completion through a callback. No state or call order is
 * fixed here, so each implementation supplies its own.
 */
package com.dalladex.shared

import kotlin.Pair

public interface LiveEndedChecker {
    public abstract fun addListener(listener: DefaultLiveEndedChecker.Listener): kotlin.Unit
    public abstract fun checkAndNotifyOnce(concertItem: com.dalladex.model.item.ConcertItemLive): kotlin.Unit
    /**
     * Returns the library type Pair rather than a plain result, so callers depend on that type.
     */
    public abstract fun checkAsync(concertItem: com.dalladex.model.item.DCHItem, liveBroadcast: com.dalladex.model.item.LiveBroadcast): io.reactivex.Single<Pair<com.dalladex.model.item.DCHItem, kotlin.Boolean>>
    /**
     * Both parameters default to null, and overriding implementations inherit these defaults
     * because Kotlin does not let them redeclare them.
     */
    public abstract fun fetchNextLiveBroadcastAndStart(previousLiveBroadcast: com.dalladex.model.item.LiveBroadcast? = null, fetchLiveBroadcastDone: ((com.dalladex.model.item.ConcertItemLive, com.dalladex.model.item.LiveBroadcast) -> kotlin.Unit)? = null): kotlin.Unit
    public abstract fun getNextLiveConcert(nextLiveConcert: (com.dalladex.model.item.DCHListItem) -> kotlin.Unit): kotlin.Unit
    public abstract fun maybeCheckAsync(concertItem: com.dalladex.model.item.DCHItem?): io.reactivex.Single<kotlin.Boolean>
    public abstract fun removeListener(listener: DefaultLiveEndedChecker.Listener): kotlin.Unit
    public abstract fun resetLiveEndedSimulation(done: () -> kotlin.Unit): kotlin.Unit
    public abstract fun setupLiveEndedSimulation(done: () -> kotlin.Unit): kotlin.Unit
    public abstract fun simulateLiveBroadcastEndId(): kotlin.String?
    public abstract fun stop(): kotlin.Unit
}
