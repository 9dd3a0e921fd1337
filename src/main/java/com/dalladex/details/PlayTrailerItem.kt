/*
 * Plays the item's trailer through the activity's navigator.
 */
package com.dalladex.details

import com.dalladex.base.BaseActivity
import com.dalladex.model.item.DCHItem

internal suspend fun playTrailerItem(context: BaseActivity, item: DCHItem) {
    context.navigator.playTrailer(
        item = item,
    )
}
