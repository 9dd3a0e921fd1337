/*
 * Wraps Android's DownloadManager to download video streams and read back their state. download
 * first resolves a stream through the session, and only then enqueues a DownloadManager request
 * and returns its download id. That id is what getStatus, getProgress and the remove methods take
 * to find the same download again. The status reads open a DownloadManager cursor and turn its
 * rows into DownloadStatus or DownloadProgress values through the private helpers. Each cursor is
 * closed before the method returns, and the DownloadManager service is looked up from the context
 * anew on every call.
 */
package com.dalladex.offline;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dalladex.base.ErrorTracker;
import com.dalladex.model.item.VideoItem;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.Log;

import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.sequences.SequencesKt;
import io.reactivex.Single;

public final class FileDownloader {
    private final Context context;
    private final DCHSessionV2 session;

    public FileDownloader(Context context, DCHSessionV2 session) {
        this.context = context;
        this.session = session;
    }

    DownloadManager downloadManager() {
        return ContextCompat.getSystemService(context, DownloadManager.class);
    }

    /**
     * Nothing is enqueued until the returned Single is subscribed and the session emits a stream.
     * An error from getStream passes through the Single and no request is made. The emitted value
     * is the id DownloadManager assigns to the new download.
     */
    public Single<Long> download(VideoItem videoItem, Uri destinationFile, boolean canConsumePremiumQuota) {
        return session.getStream(context, videoItem.getStreamAssetUrl(), false, true, canConsumePremiumQuota).map(
                stream -> {
                    Log.d("Start downloading " + videoItem + " from stream " + stream.getChannelName() + " " + stream.uri());
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(stream.uri()));
                    request.setDestinationUri(destinationFile);
                    request.setTitle(videoItem.getTitleForTextOnlyView());
                    String description = videoItem.getShortDescriptionClean();
                    // The title is always set, but the description only when the item has one.
                    if (description != null) {
                        request.setDescription(description);
                    }
                    request.setVisibleInDownloadsUi(false);
                    return downloadManager().enqueue(request);
                });
    }

    public List<DownloadStatus> getAllStatuses() {
        DownloadManager.Query query = new DownloadManager.Query();
        // The list must be fully built inside this block, because the sequence reads the live
        // cursor and the cursor closes when the try ends. toList is what forces that whole walk.
        try (Cursor cursor = downloadManager().query(query)) {
            // walks the cursor row by row until it is exhausted
            List<DownloadStatus> statuses = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(
                    SequencesKt.generateSequence(() -> {
                        // Every element is the same cursor moved one row on, and returning null
                        // ends the sequence. A null cursor therefore gives an empty list, and
                        // filter and map read each row before the next move.
                        if (cursor != null && cursor.moveToNext()) {
                            return cursor;
                        } else {
                            return null;
                        }
                    }), c -> isActiveStatus(c)), it -> createStatusFromCursor(it)));
            return statuses;
        }
    }

    /**
     * Keeps only running, paused or pending rows, so successful and failed downloads never appear
     * in getAllStatuses.
     */
    private static boolean isActiveStatus(Cursor cursor) {
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        return status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_PENDING;
    }

    private DownloadStatus createStatusFromCursor(Cursor cursor) {
        long downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        return createStatus(cursor, downloadId);
    }

    /**
     * Reads the row at the cursor's current position, so the caller must have moved the cursor
     * there already. reason is read only for paused or failed rows, so a running row yields reason
     * null.
     */
    private DownloadStatus createStatus(Cursor cursor, long downloadId) {
        String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        Integer reason = null;
        if (status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_FAILED) {
            reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        }
        long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        long sofar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        return new DownloadStatus(downloadId, status, reason, total, sofar, title);
    }

    /**
     * pending counts as paused here, while running and successful rows give paused false. For
     * example, a successful row with 500 of 500 bytes becomes 500/500, not paused.
     */
    private DownloadProgress createProgress(OfflineItemMeta itemMeta, int status, Cursor cursor) {
        long sofar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        boolean paused = status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_PAUSED;
        return new DownloadProgress(itemMeta.getItemId(), itemMeta.isHd(), sofar, total, paused, itemMeta.isOffline());
    }

    /**
     * Reads only the first matching row and returns null when the cursor is null or empty.
     */
    public DownloadStatus getStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        try (Cursor cursor = downloadManager().query(query)) {
            if (cursor != null && cursor.moveToFirst()) {
                return createStatus(cursor, downloadId);
            } else {
                return null;
            }
        }
    }

    public DownloadProgress getProgress(OfflineItemMeta offlineItemMeta) {
        // Without a download id there is no row to query, so null comes back without touching
        // DownloadManager.
        if (offlineItemMeta == null || offlineItemMeta.getDownloadId() == null) {
            return null;
        }
        long downloadId = offlineItemMeta.getDownloadId().longValue();
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        try (Cursor cursor = downloadManager().query(query)) {
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Only pending, running, paused and successful rows become progress. Failed rows
                // give null without a report, while any other status is reported together with the
                // whole row.
                switch (status) {
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_SUCCESSFUL:
                        return createProgress(offlineItemMeta, status, cursor);
                    case DownloadManager.STATUS_FAILED:
                        break;
                    default:
                        ErrorTracker.reportNonFatalErrorMessage("Progress queried but unexpected status " + status + " for " + downloadId + ": " + createStatus(cursor, downloadId));
                }
                return null;
            } else {
                ErrorTracker.reportNonFatalErrorMessage("Progress queried but no status cursor returned for " + downloadId + ": " + (cursor == null ? null : cursor.getCount()));
                return null;
            }
        } catch (Exception e) {
            ErrorTracker.reportNonFatalException(e);
            return null;
        }
    }

    /**
     * Does nothing when meta or its download id is null.
     */
    public void remove(OfflineItemMeta meta) {
        if (meta != null && meta.getDownloadId() != null) {
            removeByDownloadId(meta.getDownloadId().longValue());
        }
    }

    public void removeByDownloadId(long downloadId) {
        downloadManager().remove(downloadId);
    }
}
