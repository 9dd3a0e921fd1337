/*
 * Lets the grid ask the browse adapter how many columns each position spans.
 */
package com.dalladex.browse

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup(
	private val adapter: BrowseAllItemsRecycleAdapter,
	private val columns: Int
) : GridLayoutManager.SpanSizeLookup() {
	override fun getSpanSize(position: Int) = adapter.getSpanSize(position, columns)
}
