/*
 * Turns pinch gestures on a PlayerView into resize mode changes: spreading the fingers switches to
 * zoom, and pinching in returns to fit. The scale factor is a damped running value that is reset
 * at each gesture's start and end. A flag records that a pinch happened until a caller clears it.
 */
package com.dalladex.video;

import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

public class PlayerOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @NonNull
    private final PlayerView player;
    private float scaleFactor;
    private boolean pinchWasDetected;

    public PlayerOnScaleGestureListener(@NonNull PlayerView player) {
        this.player = player;
        this.scaleFactor = 1.0f;
    }

    @Override
    public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
        pinchWasDetected = true;
        scaleFactor = 1.0f;
        return true;
    }

    @Override
    public boolean onScale(@NonNull ScaleGestureDetector detector) {
        // Averages the old factor with the old factor times this event's ratio, so 1.0 with a
        // ratio of 1.3 gives 1.15.
        scaleFactor = (scaleFactor + detector.getScaleFactor() * scaleFactor) * 0.5f;
        setResizeMode();
        return true;
    }

    @Override
    public void onScaleEnd(@NonNull ScaleGestureDetector detector) {
        setResizeMode();
        scaleFactor = 1.0f;
    }

    private void setResizeMode() {
        // Above 1.1 selects zoom and at or below 1.0 selects fit; values in between keep the
        // current mode, and a mode is set only when it differs.
        if (scaleFactor > 1.1 && player.getResizeMode() != AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
            player.setResizeMode((AspectRatioFrameLayout.RESIZE_MODE_ZOOM));
        } else if (scaleFactor <= 1.0f && player.getResizeMode() != AspectRatioFrameLayout.RESIZE_MODE_FIT) {
            player.setResizeMode((AspectRatioFrameLayout.RESIZE_MODE_FIT));
        }
    }

    public final boolean getPinchWasDetected() {
        return pinchWasDetected;
    }

    public final void setPinchWasDetected(boolean pinchWasDetected) {
        this.pinchWasDetected = pinchWasDetected;
    }
}
