/*
 * Routes every touch on the fullscreen player through a tap detector and, in landscape only, a
 * pinch-scale detector. It records the touched view's width first, so the gesture listener can
 * tell which half was tapped.
 */
package com.dalladex.video

import android.content.res.Configuration
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class FullscreenTouchListener(
    private val fragment: FullscreenPlayerFragment
) : View.OnTouchListener {

    var width: Int = 1

    private val scaleGestureDetector = ScaleGestureDetector(
        fragment.requireContext(),
        PlayerOnScaleGestureListener(fragment.binding.playerView)
    )
    private val gestureDetector: GestureDetector = GestureDetector(
        fragment.context,
        FullscreenGestureListener(fragment, this)
    )

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        width = v.width
        // The scale detector only sees events the tap detector did not report as handled, and
        // onTouch always consumes the event.
        if (!gestureDetector.onTouchEvent(event)) {
            if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                scaleGestureDetector.onTouchEvent(event)
            }
        }
        return true
    }
}
