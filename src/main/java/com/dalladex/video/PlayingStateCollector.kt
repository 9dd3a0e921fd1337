/*
 * Passes each playing flag to the player controls view, if that view exists.
 */
package com.dalladex.video

import kotlinx.coroutines.flow.FlowCollector

internal class PlayingStateCollector(
	private val fragment: FullscreenPlayerFragment
) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		fragment.binding.playerControls?.updatePlayingState(value)
	}
}
