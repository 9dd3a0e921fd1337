/*
 * Closes the player when a RequestStop state is emitted, and ignores every other playback state.
 */
package com.dalladex.video

import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackStateCollector(private val fragment: FullscreenPlayerFragment) :
	FlowCollector<PlaybackDataRepo.State> {
	override suspend fun emit(value: PlaybackDataRepo.State) {
		if (value == PlaybackDataRepo.State.RequestStop) {
			fragment.clearMediaItemsAndClosePlayer()
		}
	}
}
