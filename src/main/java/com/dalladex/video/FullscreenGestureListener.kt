/*
 * Turns gestures on the fullscreen player into player actions. A double tap on the left half skips
 * backward and on the right half skips forward, flashing an icon that then fades out. A confirmed
 * single tap toggles the controller. FullscreenTouchListener feeds in the events and supplies the
 * view width used to pick the side. Each double tap records a timestamp, so single taps within 800
 * ms afterward are ignored.
 */
package com.dalladex.video

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.view.isVisible
import com.dalladex.R
import com.dalladex.util.Log

class FullscreenGestureListener(
    private val fragment: FullscreenPlayerFragment,
    private val touchListener: FullscreenTouchListener
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent) = true

    private var lastDoubleTapTimeStamp = 0L

    override fun onDoubleTap(event: MotionEvent): Boolean {
        fragment.binding.playerView.showController()

        // Live streams cannot be skipped, so here only the controller is shown.
        if (fragment.playerViewModel.isCurrentlyLive()) {
            return true
        }
        lastDoubleTapTimeStamp = System.currentTimeMillis()
        val x = event.x
        // Example: with width 1080, a tap at x 400 gives about 0.37, so it skips backward; exactly
        // half also counts as backward.
        if ((x / touchListener.width) <= 0.5) {
            fragment.controlsListener.skipBackward()
            fragment.binding.skipBackIcon?.let {
                // Cancelling the running fade first makes rapid repeated taps restart the icon at
                // full opacity instead of stacking animations.
                it.clearAnimation()
                it.animate().cancel()
                it.isVisible = true
                it.alpha = 1F
                it.animate().alpha(0F).setStartDelay(300).setDuration(500).setListener(
                    DoubleTapHideListener(it)
                )
            }
        } else {
            fragment.controlsListener.skipForward()
            fragment.binding.playerView.findViewById<ImageView>(R.id.skipForwardIcon)?.let {
                it.clearAnimation()
                it.animate().cancel()
                it.isVisible = true
                it.alpha = 1F
                it.animate().alpha(0F).setStartDelay(300).setDuration(500).setListener(
                    SkipForwardHideListener(it)
                )
            }
        }
        return true
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        if (System.currentTimeMillis() - lastDoubleTapTimeStamp > 800) {
            // The catch covers a binding that throws NullPointerException once the fragment's view
            // is gone.
            try {
                if (fragment.binding.playerView.isControllerFullyVisible) {
                    fragment.binding.playerView.hideController()
                } else {
                    fragment.binding.playerView.showController()
                }
            } catch (e: NullPointerException) {
                Log.e("FullscreenPlayerFragment already destroyed, skip handling click event")
            }
        }
        return true
    }
}
