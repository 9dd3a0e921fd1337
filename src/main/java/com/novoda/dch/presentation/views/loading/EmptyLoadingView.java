/*
 * Adds the loading_empty_view layout as children of this LinearLayout at construction, so every
 * XML use shows that fixed content, with no way to change state.
 */
package com.novoda.dch.presentation.views.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.novoda.dch.R;

/*
 * Null pattern for all those wonderful views that require empty or loading states.
 */
public class EmptyLoadingView extends LinearLayout {

    public EmptyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public EmptyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Passing this as the root attaches the inflated children straight into this layout.
        inflate(context, R.layout.loading_empty_view, this);
    }

}
