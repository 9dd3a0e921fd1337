/*
 * Wraps one filter entity as an ItemHolder, typed by that entity.
 */
package com.dalladex.db

data class FilterItemHolder<T : FilterEntity>(
        override val entity: T
) : ItemHolder()
