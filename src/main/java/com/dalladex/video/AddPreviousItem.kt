/*
 * Same steps as addNextItem: it loads the item at the given index and, on success, replaces the
 * playlist's items.
 */
package com.dalladex.video

import kotlinx.coroutines.flow.update

internal suspend fun DefaultPlaybackDataRepo.addPreviousItem(index: Int) {
    playbackDataSource.addMediaItemTo(index, playlistData.value?.items)
        .onSuccess { items ->
            _playlistData.update { oldValue ->
                oldValue?.copy(items = items)
            }
        }
}
