/*
 * Animator listener that sets the given image view to GONE once its animation ends, removing it
 * from layout.
 */
package com.dalladex.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class DoubleTapHideListener(val imageView: ImageView): AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		imageView.visibility = View.GONE
	}
}
