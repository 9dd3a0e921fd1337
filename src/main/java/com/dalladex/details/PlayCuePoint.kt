/*
 * Starts playback of one work at its cue point's start second, passing the containing item as
 * parent context and tagging the source as the detail screen.
 */
package com.dalladex.details

import com.dalladex.base.BaseActivity
import com.dalladex.model.item.CuePoint
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.WorkItem

internal suspend fun playCuePoint(
    context: BaseActivity,
    item: DCHItem,
    work: WorkItem,
    cuePoint: CuePoint
) {
    context.navigator.checkAndPlayVideoWithParentContext(
        parentItem = item,
        videoItem = work,
        startSeconds = cuePoint.startTimeInSeconds,
        source = "detail_screen",
        context = context,
    )
}
