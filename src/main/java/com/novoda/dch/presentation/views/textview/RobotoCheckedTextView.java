/*
 * A CheckedTextView that, when constructed, reads its font from its XML attributes through
 * FontWriter using the RobotoCheckedTextView styleable.
 */
package com.novoda.dch.presentation.views.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.novoda.dch.R;

public class RobotoCheckedTextView extends CheckedTextView {

    public RobotoCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAndSetFont(attrs);
    }

    public RobotoCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAndSetFont(attrs);
    }

    @SuppressWarnings("ResourceType")
    private void readAndSetFont(AttributeSet attrs) {
        // isInEditMode is true when the view is drawn in the layout editor preview, and there the
        // font is not applied.
        if (!isInEditMode()) {
            FontWriter.apply(this, attrs, R.styleable.RobotoCheckedTextView, 0);
        }
    }
}
