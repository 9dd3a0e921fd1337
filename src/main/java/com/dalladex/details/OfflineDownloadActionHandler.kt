/*
 * Maps offline download status events to how the download action is shown for one video item,
 * passing a flag that says whether the item is now offline.
 */
package com.dalladex.details

import android.widget.TextView
import com.dalladex.base.BaseActivity
import com.dalladex.model.item.VideoItem
import com.dalladex.offline.OfflineContentWidget

internal class OfflineDownloadActionHandler(
        private val context: BaseActivity,
        private val item: VideoItem,
        private val downloadAction: TextView
) : (OfflineContentWidget.Status) -> Unit {
    override fun invoke(status: OfflineContentWidget.Status) {
        // InitOffline and DownloadCompleted pass true. InitNotOffline, DownloadDeleted and
        // CancelClicked pass false. Any other status falls into the empty else branch and leaves
        // the action as it was.
        when (status) {
            OfflineContentWidget.Status.InitNotOffline -> {
                DetailViewHelper.presentOfflineAction(context, item.itemType, false, downloadAction)
            }
            OfflineContentWidget.Status.InitOffline -> {
                DetailViewHelper.presentOfflineAction(context, item.itemType, true, downloadAction)
            }
            OfflineContentWidget.Status.DownloadDeleted -> {
                DetailViewHelper.presentOfflineAction(context, item.itemType, false, downloadAction)
            }
            OfflineContentWidget.Status.DownloadCompleted -> {
                DetailViewHelper.presentOfflineAction(context, item.itemType, true, downloadAction)
            }
            // A cancelled download is shown the same as a deleted one, as not offline.
            OfflineContentWidget.Status.CancelClicked -> {
                DetailViewHelper.presentOfflineAction(context, item.itemType, false, downloadAction)
            }
            else -> {}
        }
    }
}
