/*
 * Plays the given item through the activity's navigator; a null item returns without doing
 * anything.
 */
package com.dalladex.details

import com.dalladex.base.BaseActivity
import com.dalladex.model.item.DCHItem

internal suspend fun playItem(context: BaseActivity, item: DCHItem?) {
    context.navigator.checkAndPlayItem(
        dchItem = item ?: return,
        source = "detail_screen",
        context = context,
    )
}
