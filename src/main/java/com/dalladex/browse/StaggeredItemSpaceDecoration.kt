/*
 * Gives every staggered-grid item outside the first span a left gap of columnSpace, so gaps appear
 * only between columns. The cast needs StaggeredGridLayoutManager params.
 */
package com.dalladex.browse

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredItemSpaceDecoration(private val columnSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // only items beyond the first span get the left column space
        view.layoutParams.let { it as StaggeredGridLayoutManager.LayoutParams }.spanIndex.also { spanIndex ->
            if (spanIndex > 0) outRect.left = columnSpace
            else outRect.left = 0
        }
        // Right is always zero, so spacing comes only from the left offset.
        outRect.right = 0
    }
}
