/*
 * A media-controller view for live playback that gives BasePlayerController its own layout and a
 * row of controls that swaps places with the loading view. While loading, the loading view shows
 * and the controls row is gone. Once loading ends, the controls row becomes visible again.
 * Progress is the player's current position, or 0 when no player is set, and the first-frame and
 * completion callbacks are ignored. setupCustomControls must run before either loading-view
 * method, because both dereference mediaControlsRoot.
 */
package com.novoda.dch.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;

public final class LivePlayerController extends BasePlayerController {

    /**
     * Assigned only in setupCustomControls, so it stays null until the base class has called that
     * hook.
     */
    private LinearLayout mediaControlsRoot;

    public LivePlayerController(Context context) {
        this(context, null);
    }

    public LivePlayerController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayerController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_live_media_controller;
    }

    @Override
    protected void hideLoadingView() {
        // The base controller's hide runs before the visibility swap.
        hide();
        getLoadingView().setVisibility(View.GONE);
        mediaControlsRoot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showLoadingView() {
        getLoadingView().setVisibility(View.VISIBLE);
        mediaControlsRoot.setVisibility(View.GONE);
        // show is called with 0 after the controls are set to gone, so only the loading view
        // appears.
        show(0);
    }

    @Override
    protected void setupCustomControls(View v) {
        mediaControlsRoot = (LinearLayout) setupControlsRoot(v);
        // GONE rather than INVISIBLE means the row takes no space until hideLoadingView brings it
        // back.
        mediaControlsRoot.setVisibility(View.GONE);
    }

    @Override
    protected long setProgress() {
        // With no player attached this returns 0 instead of throwing a NullPointerException.
        if (getPlayer() == null) {
            return 0;
        }
        return getPlayer().getCurrentPosition();
    }

    @Override
    public void onFirstVideoFrameRendered() {
        // not interested on this for live events.
    }

    @Override
    public void onCompletion() {
        // not interested in this for live events.
    }

    @Override
    public void watchResourcesBeforeRelease() {
        super.watchResourcesBeforeRelease();
        DCHApplication.watchReference(mediaControlsRoot, "mediaControlsRoot in LivePlayerController");
    }
}
