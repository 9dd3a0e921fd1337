package com.dalladex.video

import android.text.Spanned
import com.dalladex.model.item.CuePoint

/**
 * (music) player data collated for the UI updates
 * - contentTypeLabel, optionally in red, e.g. 'Concert'
 * - concert name, e.g. 'Bruckner: ...'
 * - work composer, e.g. 'Richard Strauss'
 * - work title, e.g. 'Orchestral Suite from the Opera Der Rosenkavalier'
 * - controls to render:
 *   - cue point dots
 *   - time elapsed, time remaining, scrubber seeker
 *   - play/pause, prev, next
 *   - audio quality settings
 */
data class PlayerUiData(
	val contentTypeLabel: String?,
	val showContentTypeLabelInRed: Boolean,
	val concertName: Spanned?,
	val canShowBrowseListIcon: Boolean,
	val showLoadingSpinner: Boolean,
	val showScrubberBar: Boolean,
	val playerControlsUiData: PlayerControlsUiData?,
	val workComposer: String,
	val workTitle: Spanned?,
	val cuepoints: List<CuePoint>,
	val playlistLength: Int,
	val currentItemIndex: Int,
	val workDurationSeconds: Int,
	val showAudioQualitySettings: Boolean,
	val currentTimeText: String,
	val remainingTimeText: String)
