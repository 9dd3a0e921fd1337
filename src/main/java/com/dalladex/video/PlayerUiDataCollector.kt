/*
 * Applies each PlayerUiData emission to the fullscreen player's views, from toolbar and controls
 * to titles, seek times and the work counter. Most bindings are nullable, so a view missing from
 * the current layout is skipped. Each emission also keeps the fragment's offline widget in step
 * with whether a player overlay child fragment exists.
 */
package com.dalladex.video

import android.view.View
import com.dalladex.R
import com.dalladex.model.item.ConcertItemLive
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerUiDataCollector(
	private val fragment: FullscreenPlayerFragment
) : FlowCollector<PlayerUiData> {
	override suspend fun emit(value: PlayerUiData) {
		fragment.binding.playerToolbar?.menu?.findItem(R.id.fullscreenPlayerOpenPlaylist)?.isVisible =
			value.canShowBrowseListIcon
		fragment.playerSettingsButton?.visibility = if (value.showAudioQualitySettings) View.VISIBLE else View.GONE

		if (value.showScrubberBar) {
			fragment.binding.playerSeekbar?.visibility = View.VISIBLE
			fragment.binding.playerSeektimeRoot?.visibility = View.VISIBLE
		} else {
			fragment.binding.playerSeekbar?.visibility = View.GONE
			fragment.binding.playerSeektimeRoot?.visibility = View.GONE
		}

		// 2: always show the buffering indicator, 1: show it only while playing
		fragment.binding.playerView.setShowBuffering(
			if (value.showLoadingSpinner) {
				2
			} else {
				1
			}
		)
		fragment.binding.playerControls?.setPlayerControlsVisibilities(value.playerControlsUiData)

		if (value.contentTypeLabel.isNullOrEmpty().not()) {
			fragment.binding.playerToolbarTitle?.text = value.contentTypeLabel
			fragment.binding.playerToolbarTitle?.visibility = View.VISIBLE
		} else {
			fragment.binding.playerToolbarTitle?.visibility = View.GONE
		}
		// The red or golden colour is applied even when the title is hidden.
		val contentTypeLabelColor = if (value.showContentTypeLabelInRed) {
			com.dalladex.base.R.color.dch_color_red
		} else {
			com.dalladex.base.R.color.dch_color_golden
		}
		fragment.binding.playerToolbarTitle?.setTextColor(fragment.resources.getColor(contentTypeLabelColor, null))
		// The concert title shows only with a non-empty name and enough room. For a live concert
		// item, its text is left untouched and the view is only made visible.
		if (value.concertName.isNullOrEmpty().not() && !fragment.spaceIsNotEnoughForPlayerTitle) {
            if (fragment.playerViewModel.getCurrentDchItem() !is ConcertItemLive) {
                fragment.binding.playerConcertTitle?.text = value.concertName
            }
			fragment.binding.playerConcertTitle?.visibility = View.VISIBLE
		} else {
			fragment.binding.playerConcertTitle?.visibility = View.GONE
		}
		fragment.binding.playerWorkComposer?.text = value.workComposer
		fragment.binding.playerWorkTitle?.text = value.workTitle
		fragment.binding.playerSeekbar?.setDurationSec(value.workDurationSeconds)
		fragment.binding.playerSeekbar?.setCuepoints(value.cuepoints)
		fragment.binding.playerSeekCurrent?.text = value.currentTimeText
		fragment.binding.playerSeekRemain?.text = value.remainingTimeText

        // While a child fragment tagged playerOverlay exists, the offline widget is stopped and
        // dropped. Once that fragment is gone, the widget is set up again, but only when none is
        // held.
        val child = fragment.childFragmentManager.findFragmentByTag("playerOverlay")
        if (child != null) {
            fragment.offlineWidget?.stopUpdate()
            fragment.offlineWidget = null
        }
        else if (fragment.offlineWidget == null) {
            fragment.setupDownloadWidget()
        }

        // The counter is one-based: index 0 of a three-item playlist shows position 1 of count 3.
        // A single-item or empty playlist hides it.
        if (value.playlistLength > 1) {
			fragment.binding.playerNumberOfWorks?.visibility = View.VISIBLE
			fragment.binding.playerNumberOfWorks?.text = fragment.getRailsString(
				R.string.DCH_player_index_of_total_works,
				Pair("position", (value.currentItemIndex + 1).toString()),
				Pair("count_total", value.playlistLength.toString())
			)
		} else {
			fragment.binding.playerNumberOfWorks?.visibility = View.GONE
		}
	}
}
