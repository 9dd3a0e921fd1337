/*
 * Turns download-progress broadcasts into updates of a progress bar, a progress text and an
 * "available offline" label for one piece. A receiver is built either for the concert details
 * screen, where it always updates, or for a list row, where it updates only while the row's tag
 * still equals its piece id. onReceive stores total bytes, downloaded bytes and quality from the
 * intent extras, and updateProgress picks one of three displays: finished, in progress, or nothing
 * known. The stored state can be copied into a fresh receiver and replayed with
 * initializeStatusAndUpdateProgress.
 */
package com.novoda.dch.fragments.pieces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.novoda.dch.R;
import com.novoda.dch.offline.DownloadDirectory;

public class DownloadBroadcastReceiver extends BroadcastReceiver {


    /**
     * True for the concert details receiver; there itemView and pieceId are null and never read,
     * because shouldUpdateProgress short-circuits.
     */
    private final boolean alwaysUpdateProgress;
    private final View itemView;
    private final String pieceId;
    private final ProgressBar progressBar;
    private final TextView progressText;
    private final TextView availableOfflineText;
    private final TextView downloadQueuedText;

    /**
     * -1 means not known yet, the same default used when an intent lacks the extra; both values
     * must be known before anything is shown.
     */
    private long total = -1L;
    private long downloaded = -1L;
    private boolean isHd = false;

    public static DownloadBroadcastReceiver forConcertDetails(ProgressBar progressBar, TextView progressText,
                                                              TextView availableOfflineText, TextView downloadQueuedText) {
        return new DownloadBroadcastReceiver(true, null, null,
                progressBar, progressText, availableOfflineText, downloadQueuedText);
    }

    public static DownloadBroadcastReceiver forPieceList(View itemView,
                                                         String pieceId,
                                                         ProgressBar progressBar, TextView progressText,
                                                         TextView availableOfflineText, TextView downloadQueuedText) {
        return new DownloadBroadcastReceiver(false, itemView, pieceId,
                progressBar, progressText, availableOfflineText, downloadQueuedText);
    }

    private DownloadBroadcastReceiver(boolean alwaysUpdateProgress,
                                      View itemView,
                                      String pieceId,
                                      ProgressBar progressBar,
                                      TextView progressText,
                                      TextView availableOfflineText,
                                      TextView downloadQueuedText) {
        this.alwaysUpdateProgress = alwaysUpdateProgress;
        this.itemView = itemView;
        this.pieceId = pieceId;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.availableOfflineText = availableOfflineText;
        this.downloadQueuedText = downloadQueuedText;
    }

    private boolean shouldUpdateProgress() {
        // Row views can be reused for another piece; the tag check makes a late broadcast for the
        // old piece leave the row alone.
        return alwaysUpdateProgress || pieceId.equals(itemView.getTag());
    }

    private void updateProgress(Context context) {
        // Either value still unknown sends the receiver to the hide-everything branch below.
        if (total != -1 && downloaded != -1) {
            // Exact byte equality marks the download finished; for example 3,000,000 of 3,000,000
            // bytes shows the label with the quality and size instead of the bar.
            if (total == downloaded) {
                Resources resources = context.getResources();
                String diskSpace = DownloadDirectory.displayBytes(total);
                String qualityLabel = isHd ? resources.getString(R.string.quality_hd) : resources.getString(R.string.quality_sd);
                Spanned string = Html.fromHtml(resources.getString(R.string.available_offline, qualityLabel, diskSpace));
                availableOfflineText.setText(string);
                availableOfflineText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    // The max is set only when the bar first appears. Both values are in KiB, so
                    // sizes over Integer.MAX_VALUE bytes, about 2 GB, still fit an int.
                    progressBar.setMax((int) (total / 1024));
                    progressBar.setVisibility(View.VISIBLE);
                    progressText.setVisibility(View.VISIBLE);
                }
                downloadQueuedText.setVisibility(View.GONE);
                // Same KiB scale as the max: 1,500,000 of 3,000,000 bytes gives progress 1464 of
                // max 2929, since integer division drops the remainder.
                progressBar.setProgress((int) (downloaded / 1024));
                String downloadedText = DownloadDirectory.displayBytes(downloaded);
                String totalText = DownloadDirectory.displayBytes(total);
                String string = context.getResources().getString(R.string.download_progress_text, downloadedText, totalText);
                progressText.setText(string);
            }
        } else {
            // availableOfflineText keeps whatever visibility it already had.
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            downloadQueuedText.setVisibility(View.GONE);
        }
    }

    public void checkUpdateProgress(Context context) {
        // Nothing is drawn until a byte has arrived, so a downloaded count of 0 or -1 leaves the
        // views as they are.
        if (downloaded > 0) {
            updateProgress(context);
        }
    }

    public void initializeStatusAndUpdateProgress(DownloadBroadcastReceiver old, Context context) {
        // Copies the last known state from the receiver this one replaces, so the views can show
        // progress at once instead of waiting for the next broadcast.
        this.total = old.total;
        this.downloaded = old.downloaded;
        this.isHd = old.isHd;
        checkUpdateProgress(context);
    }

    public boolean isAttachedToItemView(View itemView) {
        // Reference comparison: true only for the very same view object.
        return this.itemView == itemView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast overwrites all three values, even when the row no longer matches, so a
        // later checkUpdateProgress or copy still sees the latest state.
        total = intent.getLongExtra("total_bytes", -1);
        downloaded = intent.getLongExtra("downloaded_bytes", -1);
        isHd = intent.getBooleanExtra("downloaded_quality", false);
        if (shouldUpdateProgress()) {
            updateProgress(context);
        }
    }
}
