package com.dalladex.details

import com.dalladex.dashboard.resumewatching.ResumeWatchingUiData
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem

internal suspend fun playResumeItem(
    fragment: DetailFragment,
    resumeDchItem: DCHItem,
    startAtVideoItem: VideoItem?,
    resumeData: ResumeWatchingUiData?,
) {
    // A missing resume position starts playback from zero seconds.
    fragment.navigator.checkAndPlayItem(
        item = resumeDchItem,
        startAtVideoItem = startAtVideoItem,
        startAtPositionSeconds = resumeData?.playbackPosition?.toInt() ?: 0,
        startAtPositionShareUrl = resumeDchItem.shareUrl(fragment.requireBaseActivity().language),
        fromScope = "detail_screen",
        parentActivity = fragment.requireBaseActivity(),
        null,
    )
}
