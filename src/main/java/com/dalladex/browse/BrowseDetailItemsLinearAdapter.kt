/*
 * Collects detail items and, when bindItems runs, builds one clickable view per item and spreads
 * the views over one or two LinearLayout columns. add fills the shared items list, and bindItems
 * reads it in insertion order. Each view's click opens that item's details through the activity's
 * navigator.
 */
package com.dalladex.browse

import android.view.View
import android.widget.LinearLayout

import com.dalladex.base.BaseActivity
import com.dalladex.model.item.Artist
import com.dalladex.model.item.DCHItem
import com.dalladex.util.DCHDateTimeFormat

class BrowseDetailItemsLinearAdapter(private val context: BaseActivity, private val dchDateTimeFormat: DCHDateTimeFormat,
                                      private val showWorks: Boolean = false,
                                      private val displayWorkArtist: Artist?) {

    private val items = mutableListOf<DCHItem>()

    // odd positions go to the second column when one is given
    private fun addToAlternatingColumns(index: Int, view: View, columnOne: LinearLayout, columnTwo: LinearLayout?) {
        // Index 0 goes to columnOne, 1 to columnTwo and 2 back to columnOne. With no second
        // column, every view goes to columnOne.
        val column = if (index % 2 != 0 && columnTwo != null) columnTwo else columnOne
        column.addView(view)
    }

    private fun createAndBindView(itemContainer: LinearLayout, item: DCHItem): View {
        val gridHolder = BrowseDetailItemViewHolder.create(itemContainer, item, context, dchDateTimeFormat, context.language)
        gridHolder.bind(item, showWorks, displayWorkArtist = displayWorkArtist, showFreeLabel = false)
        gridHolder.itemView.setOnClickListener { context.navigator.openDetails(item) }

        return gridHolder.itemView
    }

    fun add(item: DCHItem) {
        items.add(item)
    }

    /**
     * Every view is created with itemContainer as its parent, even when it is placed in
     * itemContainerBig. Calling this twice adds every view again, because items is never cleared.
     */
    fun bindItems(itemContainer: LinearLayout, itemContainerBig: LinearLayout?) {
        items.forEachIndexed { index, item ->
            addToAlternatingColumns(index, createAndBindView(itemContainer, item), itemContainer, itemContainerBig)
        }
    }

    fun getItemCount() = items.size
}
