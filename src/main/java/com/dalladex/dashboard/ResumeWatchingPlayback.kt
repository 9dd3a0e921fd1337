package com.dalladex.dashboard

import com.dalladex.dashboard.resumewatching.ResumeWatchingUiData
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem

/**
 * Starts (resumes) playback of an item from the resume-watching rail.
 *
 * Without [resumeData] playback starts at position 0.
 */
suspend fun DashboardSectionFragment.playResumeWatching(
    item: DCHItem,
    startAtVideoItem: VideoItem?,
    resumeData: ResumeWatchingUiData?,
) {
    // A missing resume entry or position means playback starts at 0.
    val startAtMillis = resumeData?.playbackPosition_w8gpRc0 ?: 0L
    val shareUrl = item.shareUrl(language)
    navigator.checkAndPlayItem(
        dchItem = item,
        videoItem = startAtVideoItem,
        startSeconds = startAtMillis.toInt(),
        urlOfItem = shareUrl,
        source = "resume",
        context = requireBaseActivity(),
    )
}
