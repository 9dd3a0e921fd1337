/*
 * Pairs a stream of items with a Single that yields their total count.
 */
package com.dalladex.db

import com.dalladex.model.item.DCHItem
import io.reactivex.Flowable
import io.reactivex.Single

data class ItemsFlowableWithCount(
    val flowableItems: Flowable<out DCHItem>,
    val totalCount: Single<Long>
)
