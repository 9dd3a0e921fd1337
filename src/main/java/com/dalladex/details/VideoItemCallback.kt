/*
 * Handles taps in a video list on the detail screen by asking the activity's navigator to play the
 * chosen video, tagging each request with the detail-screen source and the activity as context.
 */
package com.dalladex.details

import com.dalladex.base.BaseActivity
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem
import com.dalladex.shared.VideoItemsListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoItemCallback(val activity: BaseActivity) : VideoItemsListView.VideoItemViewCallback {

    override fun videoItemSelected(item: DCHItem, videoItem: VideoItem) {
        // Each selection starts a new coroutine on the main dispatcher, in a scope not tied to the
        // activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            activity.navigator
                .checkAndPlayVideoWithParentContext(
                    item,
                    videoItem,
                    source = "detail_screen",
                    context = activity
                )
        }
    }

    /**
     * Works like a plain selection, but playback begins at the cue point's time, passed through as
     * startSeconds.
     */
    override fun cuePointSelected(item: DCHItem, videoItem: VideoItem, cuePointTime: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            activity.navigator
                .checkAndPlayVideoWithParentContext(
                    item,
                    videoItem,
                    startSeconds = cuePointTime,
                    source = "detail_screen",
                    context = activity
                )
        }
    }

    /**
     * Adds nothing beyond the interface's default handling.
     */
    override fun videoItemRemoved(item: VideoItem) {
        super.videoItemRemoved(item)
    }
}
