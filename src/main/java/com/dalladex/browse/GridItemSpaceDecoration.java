/*
 * Adds horizontal gaps between cells of a RecyclerView grid. The gap size is read once from a
 * dimension resource, and each time the layout asks for item offsets, the item's span index
 * decides whether the cell gets that gap on its left.
 */
package com.dalladex.browse;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.R;
import com.dalladex.base.BaseActivity;

public final class GridItemSpaceDecoration extends RecyclerView.ItemDecoration {
    public static final int $stable = 8;
    private final int columnSpace;

    public GridItemSpaceDecoration(BaseActivity activity) {
        super();
        // The pixel size is resolved only here, so picking up a different dimension value needs a
        // new decoration instance.
        this.columnSpace = activity.getResources().getDimensionPixelSize(R.dimen.item_tiles_space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast below requires items laid out by a GridLayoutManager. With the gap only on left
        // sides, a three-column row with an 8px gap gets two 8px gaps inside it and none at the
        // outer edges.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Every column except the first gets a gap on its left side
        if (((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex() > 0) {
            outRect.left = this.columnSpace;
            outRect.right = 0;
            return;
        }
        outRect.left = 0;
        outRect.right = 0;
    }
}
