/*
 * Static helpers that log playback and heartbeat failures to the local log and to Crashlytics.
 * Each helper first attaches context values such as player position, state, buffer level and seek
 * position, then reports a non-fatal exception, so the values are in place before the report is
 * sent. Video errors are filtered: connectivity failures are dropped unless an SSL or certificate
 * error appears in the same cause chain.
 */
package com.novoda.dch.video;

import com.google.android.exoplayer.upstream.HttpDataSource;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.model.db.DCHItem;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.Date;

import javax.net.ssl.SSLHandshakeException;

public final class ErrorLogger {

    private ErrorLogger() {}

    /**
     * Skips all exo_* values when no player exists yet, for example when initialization failed
     * before one was created.
     */
    private static void addExoPlayerValues(HlsVideoPlayer player) {
        if (player != null) {
            DCHApplication.addCustomValueToCrashlytics("exo_duration", player.getDuration());
            DCHApplication.addCustomValueToCrashlytics("exo_current_pos", player.getCurrentPosition());
            DCHApplication.addCustomValueToCrashlytics("exo_playing", player.isPlaying());
            DCHApplication.addCustomValueToCrashlytics("exo_backgrounded", player.getBackgrounded());
            DCHApplication.addCustomValueToCrashlytics("exo_state", HlsVideoPlayer.exoPlayerState(player.getPlaybackState()));
        }
    }

    private static void addVideoViewValues(
            final long seekPos,
            final int bufferPercent,
            final String currentState,
            final String targetState) {
        DCHApplication.addCustomValueToCrashlytics("vv_seek_pos", seekPos);
        DCHApplication.addCustomValueToCrashlytics("vv_buffer_percent", bufferPercent);
        DCHApplication.addCustomValueToCrashlytics("vv_current_state", currentState);
        DCHApplication.addCustomValueToCrashlytics("vv_target_state", targetState);
    }

    /**
     * Walks the whole cause chain recursively. An IOException whose cause is an
     * UnknownHostException counts as lost connection. So does any throwable whose message starts
     * with one of the two listed prefixes.
     */
    private static boolean isLostConnection(Throwable throwable) {
        return (throwable instanceof SocketTimeoutException) ||
        (throwable instanceof UnknownHostException) ||
        (throwable instanceof ConnectException) ||
        (throwable instanceof HttpDataSource.HttpDataSourceException) ||
        ((throwable.getCause() != null) && isLostConnection(throwable.getCause())) ||
        ((throwable.getMessage() != null) && (throwable.getMessage().startsWith("Unable to connect to")
                || throwable.getMessage().startsWith("Unable to resolve host")));
    }

    /**
     * Same recursive cause-chain walk as isLostConnection, matching handshake and certificate
     * failures at any depth.
     */
    private static boolean isSslError(Throwable throwable) {
        return (throwable instanceof SSLHandshakeException) ||
                (throwable instanceof CertificateException) ||
                ((throwable.getCause() != null) && isSslError(throwable.getCause()));
    }

    /**
     * Always reported, with the play mode in both the local log and the Crashlytics log line, plus
     * the video-view and player context.
     */
    public static void logExoPlayerInitializationError(final Exception exception, final String currentState, final String targetState,
                                                      final String playMode, final long seekPos, final int bufferPercent,
                                                      final HlsVideoPlayer player) {
        String logMsg = "Unable to open content: " + playMode;
        Log.w(exception, logMsg);

        addVideoViewValues(seekPos, bufferPercent, currentState, targetState);
        addExoPlayerValues(player);

        DCHApplication.addCustomLogToCrashlytics(logMsg);
        DCHApplication.reportNonFatalProblemToCrashlytics(exception);
    }

    /**
     * The renderer name serves as the log message. Only seek position and buffer percent are
     * added, without the video-view states.
     */
    public static void logExoPlayerRendererError(final Exception e, final String rendererName, final long seekPos,
                                         final int bufferPercent, final  HlsVideoPlayer player) {
        String logMsg = rendererName;
        Log.w(e, logMsg);

        addExoPlayerValues(player);
        DCHApplication.addCustomValueToCrashlytics("vv_seek_pos", seekPos);
        DCHApplication.addCustomValueToCrashlytics("vv_buffer_percent", bufferPercent);
        DCHApplication.addCustomLogToCrashlytics(logMsg + ": " + e.getMessage());
        DCHApplication.reportNonFatalProblemToCrashlytics(e);
    }

    public static void logExoPlayerVideoError(final Exception e, final long streamStartMs, final long seekPos, final int bufferPercent,
                                       final String currentState, final String targetState, final HlsVideoPlayer player) {

        // An SSL match overrides the connectivity match. For example, an HttpDataSourceException
        // wrapping an SSLHandshakeException matches both checks and is still reported.
        boolean ignoreException = isLostConnection(e);
        if (isSslError(e)) ignoreException = false;

        if (ignoreException) return;

        addVideoViewValues(seekPos, bufferPercent, currentState, targetState);
        addExoPlayerValues(player);
        // Whole seconds since the stream started, for example 90500 ms gives 90.
        DCHApplication.addCustomValueToCrashlytics("stream_age_sec", (System.currentTimeMillis() - streamStartMs) / 1000);

        DCHApplication.reportNonFatalProblemToCrashlytics(e);
    }

    /**
     * Records the heartbeat context (item, product, position, pause count, prepare and resume
     * times) and reports a synthetic exception carrying the abort message.
     */
    public static void reportHeartbeatAborted2(final DetailItem detailItem, final String productId, final int contentTime, final int contentDuration,
                                        final int pauseCounter, final long prepareTime, final long resumeTime, final String abortReason, final String logMsg) {
        String abortMsg = "heartbeat aborted: " + logMsg;
        Log.w(abortMsg);
        DCHApplication.addCustomLogToCrashlytics(abortMsg);
        DCHApplication.addCustomValueToCrashlytics("hb_abort_reason", abortReason);
        DCHApplication.addCustomValueToCrashlytics("hb_item_type", detailItem.getItemType());
        DCHApplication.addCustomValueToCrashlytics("hb_item_id", detailItem.getId());
        DCHApplication.addCustomValueToCrashlytics("hb_product_id", productId);
        DCHApplication.addCustomValueToCrashlytics("hb_position", contentTime);
        DCHApplication.addCustomValueToCrashlytics("hb_duration", contentDuration);
        DCHApplication.addCustomValueToCrashlytics("hb_pause_counter", pauseCounter);
        // prepareTime and resumeTime are epoch milliseconds, stored as Date values.
        DCHApplication.addCustomValueToCrashlytics("hb_start_date", new Date(prepareTime));
        DCHApplication.addCustomValueToCrashlytics("hb_resume_date", new Date(resumeTime));

        // The cast relies on the item type: only concert items carry a concert type, and only live
        // concerts add their start and end dates.
        if (detailItem.getItemType() == DCHItem.ItemType.Concert) {
            ConcertDetailItem concertDetailItem = (ConcertDetailItem) detailItem;
            DCHApplication.addCustomValueToCrashlytics("hb_concert_type", concertDetailItem.getConcertType());
            if (concertDetailItem.getConcertType() == ConcertType.LIVE) {
                DCHApplication.addCustomValueToCrashlytics("live_start_date", concertDetailItem.getDate());
                DCHApplication.addCustomValueToCrashlytics("live_end_date", concertDetailItem.getEndDate().get());
            }
        }
        // A new Exception is created here so the non-fatal report has a stack trace from this call
        // site.
        Exception e = new Exception(abortMsg);
        DCHApplication.reportNonFatalProblemToCrashlytics(e);
    }

}
