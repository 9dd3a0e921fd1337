/*
 * Collects a boolean flow that shows or hides the two partner views in the fragment's binding. A
 * hide request fades both out when the first view is visible; otherwise both visibilities are set
 * at once.
 */
package com.dalladex.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class PartnerVisibilityCollector(private val fragment: FullscreenPlayerFragment) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		// Only a hide while the first view is visible animates, and both views are faded then.
		if (!value && fragment.binding.partnerIij?.visibility == View.VISIBLE) {
			fragment.binding.partnerIij?.apply {
				animate()
					.alpha(0f)
					.setDuration(300L)
					.setListener(object : AnimatorListenerAdapter() {
						override fun onAnimationEnd(animation: Animator) {
							visibility = View.GONE
							// Alpha is reset to 1 after hiding, so a later instant show does not
							// leave the view transparent.
							alpha = 1f
						}
					})
			}
			fragment.binding.partnerWuerth?.apply {
				animate()
					.alpha(0f)
					.setDuration(300L)
					.setListener(object : AnimatorListenerAdapter() {
						override fun onAnimationEnd(animation: Animator) {
							visibility = View.GONE
							alpha = 1f
						}
					})
			}
		} else {
			fragment.binding.partnerIij?.visibility = if (value) View.VISIBLE else View.GONE
			fragment.binding.partnerWuerth?.visibility = if (value) View.VISIBLE else View.GONE
		}
	}
}
