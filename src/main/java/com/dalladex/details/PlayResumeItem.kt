/*
 * Resumes playback from the detail screen: it plays the resume item, optionally starting at a
 * given video, with the item's share URL in the activity's language.
 */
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
    // Without resume data, playback starts at second 0; otherwise the saved position is converted
    // with toInt.
    fragment.navigator.checkAndPlayItem(
        dchItem = resumeDchItem,
        videoItem = startAtVideoItem,
        startSeconds = resumeData?.playbackPosition?.toInt() ?: 0,
        urlOfItem = resumeDchItem.shareUrl(fragment.requireBaseActivity().language),
        source = "detail_screen",
        context = fragment.requireBaseActivity(),
        null,
    )
}
