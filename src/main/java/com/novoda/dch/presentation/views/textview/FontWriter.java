/*
 * Reads one string attribute from a view's XML attributes. When it is set, the view's typeface is
 * replaced with one of that family in normal style, whatever style the view had before.
 */
package com.novoda.dch.presentation.views.textview;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Sets the font family that a view's string attribute names (for example "sans-serif-light");
 * without the attribute the view keeps its font.
 */
final class FontWriter {

    private FontWriter() {
    }

    static void apply(TextView view, AttributeSet attrs, int[] styleable, int index) {
        // styleable and index must belong together: index is a position within the styleable
        // array, not an attribute id.
        TypedArray values = view.getContext().obtainStyledAttributes(attrs, styleable);
        try {
            String family = values.getString(index);
            if (family != null) {
                view.setTypeface(Typeface.create(family, Typeface.NORMAL));
            }
        } finally {
            // Recycling in finally hands the TypedArray back even if reading the attribute or
            // setting the font throws.
            values.recycle();
        }
    }
}
