/*
 * Runs playItemBody in a new coroutine of the receiver scope and returns its Job, so callers can
 * cancel a running playback request.
 */
package com.dalladex.video

import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CoroutineScope.playItemLaunch(
    repo: DefaultPlaybackDataRepo,
    dchItem: DCHItem,
    videoItem: VideoItem,
    startAt: Int,
    skipToPos: Int?,
    playlistType: PlaybackDataRepo.PlaylistType?
): Job =
    launch {
        playItemBody(repo, dchItem, videoItem, startAt, skipToPos, playlistType)
    }
