/*
 * For each non-null playlist, marks the current item as playing and sets up the download widget.
 */
package com.dalladex.video

import kotlinx.coroutines.flow.FlowCollector

internal class PlaylistDataCollector(private val fragment: FullscreenPlayerFragment) :
	FlowCollector<PlaybackDataRepo.PlaylistData?> {
	override suspend fun emit(value: PlaybackDataRepo.PlaylistData?) {
		if (value == null) return

		// currentIndex must lie within items, or this lookup throws.
		val data = value.items[value.currentIndex]

		fragment.setItemPlaying(data.dchItem)
        fragment.setupDownloadWidget()
	}
}
