/*
 * Measures an ImageView at the width its parent gives and forces the height to 9/16 of that width.
 * It throws a DeveloperError when a bounded height spec cannot fit that height.
 */
package com.novoda.dch.presentation.views.images;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.novoda.dch.util.DeveloperError;

public class Ratio16By9ImageView extends ImageView {

    private static final float RATIO_9_BY_16 = 9f / 16f;

    public Ratio16By9ImageView(Context context) {
        super(context);
    }

    public Ratio16By9ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Ratio16By9ImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so getMeasuredWidth holds the width the ImageView chose; only
        // the height is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int mode = View.MeasureSpec.getMode(heightMeasureSpec);

        // The cast truncates: a width of 1080 gives 607.5, so 607.
        int desiredHeight = (int) (measuredWidth * RATIO_9_BY_16);

        if (isInvalidHeightMeasureSpec(measuredHeight, mode, desiredHeight)) {
            throw new DeveloperError("Not enough vertical space for this image!");
        }

        setMeasuredDimension(measuredWidth, desiredHeight);
    }

    private boolean isInvalidHeightMeasureSpec(int measuredHeight, int mode, int desiredHeight) {
        // Only a bounded spec (EXACTLY or AT_MOST) below the desired height is invalid. A larger
        // bounded height is still replaced by desiredHeight.
        return mode != View.MeasureSpec.UNSPECIFIED && measuredHeight < desiredHeight;
    }
}
