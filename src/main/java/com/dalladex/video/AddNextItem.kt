/*
 * Loads the media item at the given index into the current playlist and, on success, stores the
 * returned item list.
 */
package com.dalladex.video

import kotlinx.coroutines.flow.update

internal suspend fun DefaultPlaybackDataRepo.addNextItem(index: Int) {
    playbackDataSource.addMediaItemTo(index, playlistData.value?.items)
        .onSuccess { items ->
            _playlistData.update { oldValue ->
                oldValue?.copy(items = items)
            }
        }
}
