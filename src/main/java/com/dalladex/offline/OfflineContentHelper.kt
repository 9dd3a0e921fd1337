/*
 * Starts FileDownloadService with action intents to download, cancel or delete a piece, and
 * records tracking events for each request. The download request carries the stored quality
 * preference, which setDownloadQualityHigh writes and isDownloadQualityHigh reads.
 * intentFilterForPiece matches the broadcast action the service derives from a piece id.
 */
package com.dalladex.offline

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.preference.PreferenceManager

import com.dalladex.base.BaseActivity
import com.dalladex.model.item.DCHPiece
import com.dalladex.util.Log
import com.novoda.dch.R

import java.io.Serializable

/**
 * Static interface for downloading DCHPiece objects.
 */
object OfflineContentHelper {
    /**
     * Key in the default shared preferences, and an unset value reads as false.
     */
    private const val PREFERENCE_HIGH_QUALITY = "download_high_quality"

    /** @param piece - piece to download
     * @param activity - activity that starts the download service
     */
    fun triggerDownload(activity: BaseActivity, piece: DCHPiece, activityType: String) {
        Log.d("OFFLINE_CONTENT: triggered download")
        val context = activity as Context
        val intent = Intent(context, FileDownloadService::class.java).apply {
            action = "fds.action.download.piece"
            // The piece travels as a Serializable extra, so the cast succeeds only if DCHPiece is
            // serializable.
            putExtra("piece", piece as Serializable)
            // Quality is read when the download is triggered, so a later preference change does
            // not affect this request.
            putExtra("download_high_quality", isDownloadQualityHigh(context))
        }
        activity.startService(intent)

        // The start is tracked twice, once with the calling activity type and once with the piece
        // id.
        activity.trackPieceEvent(R.string.tracking_event_start_download_from_activity, activityType)
        activity.trackPieceEvent(R.string.tracking_event_start_download_piece, piece.id)
    }

    /** @param piece - piece to remove from the downloads
     * @param activity - activity that starts the download service
     */
    fun cancelDownload(activity: BaseActivity, piece: DCHPiece) {
        val intent = Intent(activity, FileDownloadService::class.java).apply {
            // Cancel identifies the download by the piece itself, while delete below sends the
            // stored OfflinePieceMeta.
            action = "fds.action.cancel.download"
            putExtra("piece", piece as Serializable)
        }
        activity.startService(intent)

        activity.trackPieceEvent(R.string.tracking_event_cancel_download_piece, piece.id)
    }

    /** @param offlinePieceMeta - piece to remove from the downloads
     * @param activity - activity that starts the download service
     */
    fun deleteDownload(activity: BaseActivity, offlinePieceMeta: OfflinePieceMeta, activityType: String) {
        val intent = Intent(activity, FileDownloadService::class.java).apply {
            action = "fds.action.delete.download"
            putExtra("piece_meta", offlinePieceMeta as Serializable)
        }
        activity.startService(intent)

        activity.trackPieceEvent(R.string.tracking_event_delete_download_from_activity, activityType)
        activity.trackPieceEvent(R.string.tracking_event_delete_download_piece, offlinePieceMeta.pieceId)
    }

    /** @param piece - piece used in filter
     */
    fun intentFilterForPiece(piece: DCHPiece): IntentFilter {
        // Matches only broadcasts for this piece's id.
        return IntentFilter(FileDownloadService.intentActionForPiece(piece.id))
    }


    fun isDownloadQualityHigh(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getBoolean(PREFERENCE_HIGH_QUALITY, false)
    }

    fun setDownloadQualityHigh(context: Context, highQuality: Boolean) {
        // apply writes to disk asynchronously, but the new value is visible to
        // isDownloadQualityHigh at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREFERENCE_HIGH_QUALITY, highQuality).apply()
    }

}
