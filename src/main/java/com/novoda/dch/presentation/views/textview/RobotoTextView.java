/*
 * A TextView that applies the font named by its XML attributes as soon as it is constructed,
 * through FontWriter and the RobotoTextView styleable.
 */
package com.novoda.dch.presentation.views.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.novoda.dch.R;

public class RobotoTextView extends TextView {

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAndSetFont(attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAndSetFont(attrs);
    }

    @SuppressWarnings("ResourceType")
    private void readAndSetFont(AttributeSet attrs) {
        // Skipped when the view is drawn in the layout editor, where isInEditMode returns true.
        if (!isInEditMode()) {
            FontWriter.apply(this, attrs, R.styleable.RobotoTextView, 0);
        }
    }
}
