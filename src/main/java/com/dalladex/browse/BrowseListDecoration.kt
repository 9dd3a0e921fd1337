/*
 * Draws a divider under each visible RecyclerView row, choosing one of three drawables by the
 * row's adapter view type. getItemOffsets reserves a bottom gap under every row. onDraw then
 * paints each divider into the bottom of that row's decorated bounds, following the row's vertical
 * translation. The adapter's view types must be 1, 2 or 3, or drawing throws.
 */
package com.dalladex.browse

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.novoda.dch.R

class BrowseListDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerStandard: Drawable = ContextCompat.getDrawable(context, R.drawable.dch_list_divider_inset)!!
    private val dividerFull: Drawable = ContextCompat.getDrawable(context, R.drawable.dch_list_divider_full)!!
    private val dividerAlphabetical: Drawable = ContextCompat.getDrawable(context, R.drawable.dch_list_divider_inset_alphabetical_index)!!
    private val mBounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The gap uses the standard divider's height for every view type.
        outRect.set(0, 0, 0, dividerStandard.intrinsicHeight) // reserve space where we draw the separator
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawVertical(c, parent)
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // Saving here and restoring after the loop keeps the clip from affecting later drawing on
        // the same canvas.
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding set, dividers stop at the horizontal padding and drawing is clipped
        // to the padded area. Otherwise the dividers span the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(parent.getChildAt(i))
            // The divider is chosen from the adapter position's view type, so an adapter must be
            // attached.
            val divider = getDivider(parent.adapter!!.getItemViewType(position))
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Example: a decorated bottom of 300 and a translationY of 12.4 give a bottom of 312.
            // A 2px divider then fills 310 to 312, which is the reserved gap when that height
            // matches the standard divider.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }

    // maps the adapter's item view type to its divider
    private fun getDivider(viewType: Int): Drawable = when (viewType) {
        1 -> dividerStandard
        2 -> dividerAlphabetical
        3 -> dividerFull
        else -> throw Exception("bad type: " + viewType)
    }
}
