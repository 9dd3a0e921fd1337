/*
 * Opens the details screen for a related list item after logging it. The cast throws a
 * ClassCastException if the item is not a DCHItem.
 */
package com.dalladex.details

import com.dalladex.base.BaseActivity
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.util.Log

internal class RelatedItemOpener(private val context: BaseActivity) : (DCHListItem) -> Unit {
    override fun invoke(item: DCHListItem) {
        Log.i("Launching related $item details")
        context.navigator.openDetails(item as DCHItem)
    }
}
