/*
 * A ViewSwitcher that inflates its own loading and empty children and fades between them. Callers
 * pick the state with showLoading or showEmptyData, and can set or hide the heading of the empty
 * state.
 */
package com.novoda.dch.presentation.views.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.novoda.dch.R;
import com.novoda.dch.util.caster.Views;

public class EmptyNoDataLoadingView extends ViewSwitcher {

    /**
     * These are child indices, so they hold only if the inflated layout adds the loading view
     * first and the empty view second.
     */
    private static final int LOADING_STATE = 0;
    private static final int EMPTY_STATE = 1;

    private TextView emptyHeading;

    public EmptyNoDataLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.loading_no_data_empty_view, this);
    }

    /**
     * INVISIBLE keeps the heading's space in the layout. emptyHeading is null until
     * onFinishInflate runs, so this method and setHeading need that to happen first.
     */
    public void hideHeading() {
        emptyHeading.setVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        emptyHeading = Views.findById(this, R.id.empty_view_heading);
        setInAnimation(getContext(), android.R.anim.fade_in);
        setOutAnimation(getContext(), android.R.anim.fade_out);
    }

    public void setHeading(int resId) {
        emptyHeading.setText(getResources().getString(resId));
    }

    public void showEmptyData() {
        setDisplayedChild(EMPTY_STATE);
    }

    public void showLoading() {
        setDisplayedChild(LOADING_STATE);
    }

}
