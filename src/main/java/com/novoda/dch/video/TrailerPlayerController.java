/*
 * A media-controller view for trailers that gives BasePlayerController its own layout, a progress
 * bar and a controls row. The row starts invisible and appears when the first video frame renders.
 * The loading-view methods swap it against the loading view. setupCustomControls must run before
 * the other overrides, because they dereference mediaControlsRoot. Completion is ignored.
 */
package com.novoda.dch.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;

public final class TrailerPlayerController extends BasePlayerController {

    private LinearLayout mediaControlsRoot;

    public TrailerPlayerController(Context context) {
        this(context, null);
    }

    public TrailerPlayerController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrailerPlayerController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_trailer_media_controller;
    }

    @Override
    protected void hideLoadingView() {
        hide();
        getLoadingView().setVisibility(View.GONE);
        mediaControlsRoot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showLoadingView() {
        getLoadingView().setVisibility(View.VISIBLE);
        mediaControlsRoot.setVisibility(View.GONE);
        show(0);
    }

    @Override
    protected void setupCustomControls(View v) {
        // The progress bar is set up before the controls root is taken from the same inflated
        // view.
        initProgressBar(v);
        mediaControlsRoot = (LinearLayout) setupControlsRoot(v);
        // INVISIBLE keeps the row's space in the layout while it waits for
        // onFirstVideoFrameRendered.
        mediaControlsRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFirstVideoFrameRendered() {
        // Shows the controls as soon as video is on screen. A later showLoadingView still sets
        // them to GONE.
        mediaControlsRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion() {
        // not interested in this for trailers.
    }

    @Override
    public void watchResourcesBeforeRelease() {
        super.watchResourcesBeforeRelease();
        DCHApplication.watchReference(mediaControlsRoot, "mediaControlsRoot in TrailerPlayerController");
    }
}
