package com.dalladex.video

import com.dalladex.model.item.DCHItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @param dchItem Trailer concertitem to be played
 */
internal fun CoroutineScope.playTrailer(dchItem: DCHItem, repo: DefaultPlaybackDataRepo) = launch {
    // Runs in a new child coroutine, so the returned Job can cancel the load.
    loadTrailer(dchItem, repo)
}
