package com.dalladex.db

/**
 * Wraps a text entity so it can be handled as an ItemHolder.
 */
data class TextHolder(
        override val entity: TextEntity
) : ItemHolder()
