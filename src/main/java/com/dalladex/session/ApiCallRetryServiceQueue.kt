/*
 * Keeps a persistent first-in-first-out list of pending API calls, mirrored as a JSON array in
 * SharedPreferences under a per-queue key. The constructor loads the list once, and every later
 * add or remove changes the in-memory list and then rewrites the whole JSON string. One
 * ReentrantLock guards the list, so readers get the head, the size or a copy. FavoriteQueue and
 * StreamLogQueue bind the generic queue to their call type, key and log name.
 */
package com.dalladex.session

import android.content.SharedPreferences
import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log
import java.lang.reflect.Type
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import com.google.gson.Gson as tw3
import androidx.annotation.Keep as wf2
import com.google.gson.reflect.TypeToken as z9a

/**
 * type must be the Gson Type of ArrayList<T>, because erased generics cannot be recovered at
 * runtime; subclasses build it with a TypeToken.
 */
abstract class ApiCallRetryServiceQueue<T : ApiCallRetryServiceQueue.RetriableCall>(private val preferences: SharedPreferences, private val gson: tw3, type: Type, private val queueKey: String, private val name: String) {

    private val queueLock : ReentrantLock = ReentrantLock()

    /**
     * replaceByIdOnAdd decides whether adding a call first drops queued entries that have the same
     * itemId.
     */
    abstract class RetriableCall(val replaceByIdOnAdd: Boolean) {
        abstract val itemId: String

    }

    class FavoriteQueue(preferences: SharedPreferences, gson: tw3) : ApiCallRetryServiceQueue<FavoriteCall>(preferences, gson, LIST_TYPE, KEY_RETRY_QUEUE_FAV, "Favorite") {
        companion object {
            const val KEY_RETRY_QUEUE_FAV = "api.retry.service.queue.favorites"
            /**
             * The anonymous TypeToken subclass keeps ArrayList<FavoriteCall>, so Gson builds
             * FavoriteCall elements rather than maps.
             */
            private val LIST_TYPE: Type = object : z9a<ArrayList<FavoriteCall>>() {}.type
        }
    }

    /**
     * As a data class, equality, which removal relies on, compares itemId and addFavorite only;
     * the counter in the body is not part of equals.
     */
    data class FavoriteCall(override val itemId: String, val addFavorite: Boolean) : RetriableCall(true) {
        private var noSuccessResponseCount = 0
        fun increaseNoSuccessResponseCount(): Int {
            // Returns the count after incrementing, so the first call returns 1.
            return ++noSuccessResponseCount
        }

    }

    class StreamLogQueue(preferences: SharedPreferences, gson: tw3) : ApiCallRetryServiceQueue<Heartbeat>(preferences, gson, LIST_TYPE, KEY_RETRY_QUEUE_STREAMLOG, "Heartbeat") {
        companion object {
            const val KEY_RETRY_QUEUE_STREAMLOG = "api.retry.service.queue.heartbeat"
            private val LIST_TYPE: Type = object : z9a<ArrayList<Heartbeat>>() {}.type
        }

    }

    @wf2
    data class Heartbeat(val userId: Long, val timestamp: Long, val position: Int, val duration: Int, val totalItemDuration: Int?,
                         val productId: String, val offline: Boolean, val source: String, val iid: Long?) : RetriableCall(false) {
        /**
         * Every heartbeat has an empty itemId, which is not used because heartbeats never replace
         * by id.
         */
        override val itemId: String = ""//n/a for heartbeat, only used in favorites
    }

    private val queue: ArrayList<T>

    init {
        queue = queueLock.withLock {
            // A missing key defaults to an empty JSON array, so a first start loads an empty list.
            val queueJsonStr = preferences.getString(queueKey, "[]")
            try {
                Log.d("Loading $name queue: $queueJsonStr")
                gson.fromJson<ArrayList<T>>(queueJsonStr, type) as ArrayList<T>
            } catch (t: Throwable) {
                ErrorTracker.reportNonFatalException(Exception("Failed to deserialize queue: $queueJsonStr", t))
                // Unparsable JSON is overwritten with an empty array, so the same failure does not
                // repeat on the next start.
                preferences.edit().putString(queueKey, "[]").apply()
                ArrayList()
            }
        }

    }

    fun resetQueue() {
        queueLock.withLock {
            Log.d("Reset $name queue, was: ${preferences.getString(queueKey, "")}, queue size was: ${queue.size}")
            preferences.edit().remove(queueKey).apply()
            queue.clear()
        }
    }

    fun getQueueCopy(): List<T> {
        // Returns a copy, so callers can iterate it without holding the lock.
        queueLock.withLock { return ArrayList(queue) }
    }

    /**
     * Adds [call] to the retry queue; if [RetriableCall.replaceByIdOnAdd] is set, already existing items having the same [T.itemId] are replaced.
     */
    fun addOrReplaceInQueue(call: T) {
        modifyQueue(call, true)
    }

    /**
     * Removes [call] from the queue and returns the size of the queue after the [call] was removed.
     */
    fun removeFromQueueHasMore(call: T): Int {
        return modifyQueue(call, false)
    }

    private fun modifyQueue(call: T, add: Boolean): Int {
        queueLock.withLock {
            try {
                if (add) {
                    if(call.replaceByIdOnAdd) {
                        // Iterates over a snapshot, because removing from the list while iterating
                        // it would throw ConcurrentModificationException. For example, [A(id1),
                        // B(id2), C(id1)] plus D(id1) becomes [B, D].
                        queue.toList().forEach { queueItem ->
                            if (queueItem.itemId == call.itemId) {
                                queue.remove(queueItem)
                            }
                        }
                    }
                    queue.add(call)
                } else {
                    val sizeBeforeRemove = queue.size
                    // remove drops only the first equal element; if nothing matched, the size
                    // stays the same, and a non-empty queue leads to a report.
                    queue.remove(call)
                    val sizeAfterRemove = queue.size
                    if ((sizeAfterRemove == sizeBeforeRemove) && (sizeAfterRemove > 0)) {
                        val queueFirstOnly = queue.firstOrNull()
                        ErrorTracker.addBreadcrumb("Queue: $queue")
                        ErrorTracker.reportNonFatalErrorMessage("Queue problem detected: Removing $call didn't work, "
                                + "queue size $sizeBeforeRemove/$sizeAfterRemove unchanged. Queue first: $queueFirstOnly")
                    }
                }
                // Saved after every change, including a removal that matched nothing; apply writes
                // asynchronously.
                val queueJson = gson.toJson(queue)
                Log.d("Saving $name queue: $queueJson")
                preferences.edit().putString(queueKey, queueJson).apply()
            } catch (t: Throwable) {
                ErrorTracker.reportNonFatalException(Exception("Failed to add item to queue: $call", t))
            }

            // Returned even after an exception, so callers still get the current in-memory size.
            return queue.size
        }

    }

    fun nextItem(): T? {
        // Reads the head without removing it; returns null when the queue is empty.
        queueLock.withLock { return queue.firstOrNull() }
    }

    fun size(): Int {
        queueLock.withLock { return queue.size }
    }
}
