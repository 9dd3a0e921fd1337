/*
 * Pairs a concert API entity with its rows. itemId is that entity's id, read on each access.
 */
package com.dalladex.db

/**
 * An entity mapped from the concert API together with the rows that belong to it, written to the
 * database as one item of an update.
 */
abstract class ItemHolder {
    abstract val entity: UpdateFromApiEntity<String>

    val itemId: String
        get() = entity.id
}
