/*
 * Waits for a global layout in which the feature content area's width differs from widthBefore. It
 * then stops listening and loads feature content items, along with hero images sized from the new
 * width.
 */
package com.dalladex.dashboard

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.ComposeView
import com.dalladex.util.Views

internal class FeatureContentAreaLayoutListener(
    private val fcaView: ComposeView,
    private val widthBefore: Int,
    private val view: View,
    private val fragment: DashboardSectionFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val width = fcaView.width
        // Layouts that leave the width unchanged are ignored, and the listener stays registered.
        if (widthBefore != width) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            fragment.fcaViewModel.apply {
                loadFeatureContentItems(
                    type = fragment.getSectionToDisplay(),
                    activity = fragment.requireBaseActivity()
                )
            }
            val displayMetrics = fragment.resources.displayMetrics
            // Screen width in dp, truncated; for example, 1080 px at density 2.625 gives 411.
            val screenWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            fragment.fcaHeroImageViewModel.loadHeroImages(
                fragment.requireContext(),
                Views.pxToDp(width, fragment.requireContext()),
                screenWidth,
                fragment.resources.displayMetrics.density
            )
        }
    }
}
