/*
 * Applies each loaded detail result to the screen, in this order: it sets the app bar title,
 * presents the item with no related content, asks the view model for related content, and then
 * chooses between the play and resume buttons. A resume button is shown only when the resume
 * item's id matches the fragment's item id, and tapping it launches playResumeItem in the
 * fragment's lifecycle scope.
 */
package com.dalladex.details

import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.dashboard.resumewatching.ResumeWatchingMultiItem
import com.dalladex.dashboard.resumewatching.ResumeWatchingUiData
import com.dalladex.details.DetailViewModel.MigrationCompatibilityData
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.VideoItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class DetailUiCollector(
    private val fragment: DetailFragment,
    private val view: View,
) : FlowCollector<Triple<MigrationCompatibilityData,
        ResumeWatchingUiData?,
        DCHItem?>
        > {
    override suspend fun emit(value: Triple<MigrationCompatibilityData, ResumeWatchingUiData?, DCHItem?>) {
        // The whole update is skipped while the fragment is detached, being removed or without an
        // activity, so views and strings are touched only on a live fragment.
        if (fragment.activity != null && !fragment.isRemoving && fragment.isAdded) {
            value.let { (migrationCompatibilityData, resumeWatchingUiData, resumeDchItem) ->
                fragment.appbarViewModel.setAppbarTitle(migrationCompatibilityData.appBarTitle)
                fragment.presentItem(migrationCompatibilityData.item, emptyList())
                val activity = fragment.activity
                if (activity != null) {
                    fragment.detailViewModel.fetchRelatedContent(migrationCompatibilityData.item, activity)
                }
                val item = migrationCompatibilityData.item
                // Live concerts get no resume button and geo-blocked items neither button (presentItem
                // hid both), so the button visibility is left unchanged.
                if (item is ConcertItemLive || fragment.geoBlockingHelper.isGeoBlocked(item)) {
                    return
                }
                // Resume data counts only for the item this screen shows; in any other case the
                // else branch shows the play button instead.
                if (resumeWatchingUiData != null && resumeDchItem != null && resumeDchItem.id == fragment.itemId) {
                    val resumeWatchingText = if (resumeDchItem is MultiVideoItem<*>)
                        fragment.getString(R.string.DCH_content_detail_screen_button_resume_playback)
                    else {
                        // Worked example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds,
                        // shown as 1:02:05; 125 seconds gives 0 hours, so the hour is dropped and
                        // the text is 02:05.
                        val currentPlaybackPosition = resumeWatchingUiData.playbackPosition.toInt()
                        val positionHour = currentPlaybackPosition / 3600
                        val positionMinute = currentPlaybackPosition / 60 % 60
                        val positionSecond = currentPlaybackPosition % 60
                        val positionString = if (positionHour > 0) {
                            String.format("%d:%02d:%02d", positionHour, positionMinute, positionSecond)
                        } else {
                            String.format("%02d:%02d", positionMinute, positionSecond)
                        }
                        fragment.getRailsString(R.string.DCH_resume_play_button, Pair("time", positionString))
                    }
                    // Only multi-item resume data carries a work index; any other resume data
                    // starts at index 0.
                    val workIndex = (resumeWatchingUiData as? ResumeWatchingMultiItem)?.workIndex ?: 0
                    view.findViewById<Button>(R.id.detailsPlayItemButton)?.isVisible = false
                    view.findViewById<Button>(R.id.detailsResumeButton)?.apply {
                        isVisible = true
                        text = resumeWatchingText
                        setOnClickListener {
                            // The video at workIndex comes from the resume item's non-geo-blocked
                            // videos; when the resume item is not multi-video, the displayed item
                            // is cast to VideoItem instead.
                            val resumeVideoItem = (resumeDchItem as? MultiVideoItem<*>)?.nonGeoBlockedVideoItems?.get(workIndex) as VideoItem?
                                ?: (migrationCompatibilityData.item as VideoItem)
                            fragment.lifecycleScope.launch { playResumeItem(fragment, resumeDchItem, resumeVideoItem, resumeWatchingUiData) }
                        }
                    }
                } else {
                    // Without matching resume data, the plain play button is shown and the resume
                    // button is hidden.
                    view.findViewById<Button>(R.id.detailsPlayItemButton).isVisible = true
                    view.findViewById<Button>(R.id.detailsResumeButton).isVisible = false
                }
            }
        }
    }
}
