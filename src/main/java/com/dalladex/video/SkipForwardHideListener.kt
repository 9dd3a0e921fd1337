/*
 * Animator listener that sets the skip forward icon to GONE when its animation ends, removing it
 * from layout.
 */
package com.dalladex.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class SkipForwardHideListener(val skipForwardIcon: ImageView) : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		skipForwardIcon.visibility = View.GONE
	}

}
