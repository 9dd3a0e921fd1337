/*
 * Forwards each audio quality emission to the fragment's settings modal, doing nothing while that
 * modal is null.
 */
package com.dalladex.video

import kotlinx.coroutines.flow.FlowCollector

internal class AudioQualityCollector(
	private val fragment: FullscreenPlayerFragment
) : FlowCollector<PlaybackDataRepo.AudioQualityData> {
	override suspend fun emit(value: PlaybackDataRepo.AudioQualityData) {
		fragment.audioQualitySettingsModal?.updateStreamQualities(
			value.currentlyPlaying,
			value.currentStreamAudioQualities
		)
	}
}
