/*
 * Accumulates per-entity counters for one data update run and reports whether any data changed.
 * All counters live in one map keyed by action and entity, such as "deleted_films". init seeds
 * zero entries so they show in toString even when untouched. The add methods sum into existing
 * values, return the same object for chaining, and raise the changed flag when inserts, updates or
 * deletes are positive. Duration is measured from construction.
 */
package com.dalladex.api.log

import com.dalladex.api.util.ApiTimeHelper

/**
 * Stores the results of an update, e.g. how many entities were updated, added, failed, etc.
 */
class UpdateResult(val title: String, val trigger: String, private val previousUpdateMs: Long) {

    /** Counts per key, e.g. "inserted_concerts". */
    private val counts = mutableMapOf<String, Int>()

    /**
     * Captured at construction, so duration() counts from when the object was created.
     */
    private val updateStartMs = System.currentTimeMillis()

    private var dataChanged = false

    val updates: Map<String, Int>
        get() = counts

    init {
        // Entities are not all updated the same way so don't preset all to 0.
        init("artists", true, true, true)
        init("categories", true, true, true)
        init("concerts", true, true, true)
        init("countries", true, true, true)
        init("epochs", true, true, true) // queried, changed and deleted
        init("films", true, true, true)
        init("lists", true, false, false) // "queried" only
        init("playlists", true, true, true)
        init("seasons", true, true, true)
        init("texts", true, true, true) // queried, changed and deleted
    }

    /**
     * The inserted flag seeds both the inserted_ and updated_ keys; failed_ keys are never seeded
     * and only appear once addFailed is called.
     */
    private fun init(type: String, queried: Boolean, inserted: Boolean, deleted: Boolean) {
        if (queried) add("queried_$type", 0)
        if (inserted) add("inserted_$type", 0)
        if (inserted) add("updated_$type", 0)
        if (deleted) add("deleted_$type", 0)
    }

    fun previousUpdateSecondsTs(): Long {
        return ApiTimeHelper.millisToTimestamp(previousUpdateMs)
    }

    fun duration(): Float {
        // For example, 2500 ms elapsed gives 2.5 seconds.
        return (System.currentTimeMillis() - updateStartMs) / 1000.0f
    }

    fun addDeleted(entityType: String, deleted: Int): UpdateResult {
        add("deleted_$entityType", deleted)
        setChanged(deleted)
        return this
    }

    fun addQueried(entityType: String, queried: Int): UpdateResult {
        add("queried_$entityType", queried)
        return this
    }

    fun addUpdate(entityType: String, inserted: Int, updated: Int): UpdateResult {
        add("inserted_$entityType", inserted)
        add("updated_$entityType", updated)
        // Only inserts plus updates count here: addUpdate("films", 0, 3) marks the data changed,
        // while queried and failed counts never do.
        setChanged(inserted + updated)
        return this
    }

    fun addFailed(entityType: String, failed: Int): UpdateResult {
        add("failed_$entityType", failed)
        return this
    }

    private fun add(key: String, nb: Int) {
        // Missing keys start at 0, so adding 2 and then 3 to the same key leaves 5.
        counts[key] = (counts[key] ?: 0) + nb
    }

    private fun setChanged(changes: Int) {
        if (changes > 0) dataChanged = true
    }

    fun hasDataChanged(): Boolean = dataChanged

    override fun toString(): String {
        return "Update $title ($trigger/${previousUpdateSecondsTs()}, duration: ${duration()} s): \n" +
                counts.entries.joinToString("\n") { "${it.key}: ${it.value}" }
    }
}
