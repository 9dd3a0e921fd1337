/*
 * Static helpers that connect the app's detail items to a cast session. They look up the cast
 * context and current session, register and unregister session listeners, and report setup and
 * load failures to Crashlytics. castConcert asks DCHSession for streams, picks the highest bitrate
 * and starts ChromeCastHeartbeatService. castConcert and castTrailer both build MediaInfo and end
 * in startCasting, which loads the media and opens ExpandedControlsActivity on a status update.
 * Every public method looks the cast context up again from the Context it is given, so the class
 * keeps no session state of its own.
 */
package com.novoda.dch.cast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.Toast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.a_2;
import com.google.android.gms.cast.framework.b_2;
import com.google.android.gms.cast.framework.c_2;
import com.google.android.gms.cast.framework.e_2;
import com.google.android.gms.cast.framework.g;
import com.google.android.gms.common.images.WebImage;
import com.novoda.dch.R;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.model.api.VideoStream;
import com.novoda.dch.model.api.VideoStreamList;
import com.novoda.dch.model.db.CollectionDetailItem;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.services.ChromeCastHeartbeatService;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.Log;

import java.util.List;

public final class ChromeCastManager {

    /**
     * Teaser sizes requested from the item: 400x400 for the first (thumbnail) image and 800x400
     * for the second (background) image attached to the metadata.
     */
    private static final int THUMBNAIL_IMAGE_WIDTH = 400;
    private static final int THUMBNAIL_IMAGE_HEIGHT = 400;
    private static final int LARGE_IMAGE_WIDTH = 800;
    private static final int LARGE_IMAGE_HEIGHT = 400;

    /**
     * Read once when the class loads and glued in front of every teaser image path in
     * createMediaInfo, with no separator added.
     */
    private static final String imageBaseUrl = DCHApplication.endPoint().getThumbnailBaseUrl();

    /**
     * Only reports problems and never throws: a null lookup is logged with the fixed code 13, and
     * a context whose a() or b() is null is logged with its own d() value as the status code.
     */
    public static void init(Context context) {
        b_2 context1 = b_2.a(context);
        if (context1 == null) {
            logCastFailed("GetContextFailed", 13);
        } else if (context1.a() == null || context1.b() == null) {
            logCastFailed("ContextInitFailed", context1.d());
        }
    }

    public static b_2 getCastContext(Context context) {
        return b_2.a(context);
    }

    /**
     * Returns null when the context lookup fails; otherwise the session comes from b() on the cast
     * context and then b() on that result.
     */
    public static c_2 getCurrentCastSession(Context context) {
        b_2 castContext = b_2.a(context);
        if (castContext == null) {
            return null;
        }

        return castContext.b().b();
    }

    public static boolean isConnected(Context context) {
        c_2 session = getCurrentCastSession(context);
        // True only when a session exists and its h() check also passes; a missing session counts
        // as not connected.
        return (session != null)
                && session.h();
    }

    public static void setUpMediaRouteButton(Context context, Menu menu) {
        a_2.a(context, menu, R.id.media_route_menu_item);
    }

    public static void addSessionManagerListener(Context context, g<e_2> listener) {
        b_2 castContext = getCastContext(context);

        castContext.b().a(listener);
    }

    public static void castConcert(final DCHApplication app,
                                   final BaseActivity activity,
                                   final DetailItem item,
                                   final ConcertPiece piece,
                                   final boolean live) {
        ChromeCastManager.castConcert(app, activity, item, piece, live, 0);
    }

    /**
     * productId decides which stream is requested: when live the item id is used and piece is
     * never read, so it may be null; otherwise the piece id is used. Metadata comes from item in
     * both cases, and the tracking event is sent before the stream request.
     */
    public static void castConcert(final DCHApplication app,
                                   final BaseActivity activity,
                                   final DetailItem item,
                                   final ConcertPiece piece,
                                   final boolean live,
                                   final int playPosition) {
        final String productId;
        if (live) {
            productId = item.getId();
            trackCasting(activity, R.string.tracking_chromecast_play_live, item.getId());
        } else {
            productId = piece.getId();
            trackCasting(activity, R.string.tracking_chromecast_play_concert, piece.getId());
        }

        app.getSession().getStream(activity, productId, new DCHSession.StreamCallback() {
            @Override
            public void onStreamsReceived(VideoStreamList streams) {
                final MediaInfo mediaInfo;
                final Intent concurrencyService;

                // Streams are sorted ascending, so the last one has the highest bitrate
                List<VideoStream> allStreams = streams.getStreamsAscendingByBitrate();
                VideoStream videoStream = allStreams.get(allStreams.size() - 1);

                String streamUrl = videoStream.getUrl();

                if (live) {
                    mediaInfo = createMediaInfoLive(item, streamUrl);
                    concurrencyService = ChromeCastHeartbeatService.createIntent(app, productId, streamUrl);
                    Log.i("start casting live concert " + productId + ": " + streamUrl);
                } else {
                    mediaInfo = createMediaInfoBuffered(item, streamUrl);
                    concurrencyService = ChromeCastHeartbeatService.createIntent(app, productId, streamUrl);
                    Log.i("start casting concert piece " + productId + ": " + streamUrl);
                }

                // The heartbeat service is started for live and buffered content alike, and before
                // startCasting, so it runs even when startCasting finds no session and returns
                // early.
                app.startService(concurrencyService);
                startCasting(activity, mediaInfo, playPosition, true);
            }

            @Override
            public void onStreamNotAvailable() {
                // Shares onError's toast, so the user sees the same message whether the stream is
                // missing or the request failed.
                onError();
            }

            @Override
            public void onTokenExpired() {
                // An expired token sends the user back to the intro screen instead of showing an
                // error.
                activity.navigate().toIntro();
            }

            @Override
            public void onError() {
                Toast.makeText(activity, "Error retrieving stream", Toast.LENGTH_LONG).show();
            }


        });
    }

    /**
     * Trailers are always loaded as buffered media from position 0 with autoplay. Tracking runs
     * after startCasting, whether or not a session was found, and collection items use their own
     * tracking string.
     */
    public static void castTrailer(final BaseActivity activity, final DetailItem item) {
        Log.i("start casting " + item.getItemType() + " trailer" + item.getId() + ": " + item.getTrailerUrl());
        MediaInfo mediaInfo = ChromeCastManager.createMediaInfoBuffered(item, item.getTrailerUrl());
        startCasting(activity, mediaInfo, 0, true);

        if (item instanceof CollectionDetailItem) {
            trackCasting(activity, R.string.tracking_chromecast_play_collection_trailer, item.getId());
        } else {
            trackCasting(activity, R.string.tracking_chromecast_play_trailer, item.getId());
        }
    }

    public static void stopCasting(Context context) {
        getCastContext(context)
                .b()
                .a(true);
    }

    public static void removeVideoCastConsumer(Context context, g<e_2> listener) {
        b_2 castContext = getCastContext(context);
        castContext
                .b()
                .b(listener);
    }

    /**
     * Gives up silently, with a debug log only, when there is no session or the session's a()
     * client is null. Otherwise it attaches a one-off listener and then sends the load request
     * with the given position and autoplay flag.
     */
    private static void startCasting(final Context context, final MediaInfo mediaInfo, int playPosition, boolean autoPlay) {
        c_2 session = getCurrentCastSession(context);
        if (session == null) {
            Log.d("No cast session, casting aborted.");
            return;
        }

        final com.google.android.gms.cast.framework.media.c_2 remoteMediaClient = session.a();
        if (remoteMediaClient == null) {
            Log.d("No remote media client, casting aborted.");
            return;
        }

        // Attached before the load call below, so it is in place for updates that follow the
        // request. On a status update it opens the expanded controls screen and then passes itself
        // to b on the same client.
        remoteMediaClient.a(new com.google.android.gms.cast.framework.media.c_2.a_2() {
            @Override
            public void onStatusUpdated() {
                Intent intent = new Intent(context, ExpandedControlsActivity.class);
                context.startActivity(intent);

                remoteMediaClient.b(this);
            }

            @Override
            public void onMetadataUpdated() {
            }

            @Override
            public void onQueueStatusUpdated() {
            }

            @Override
            public void onPreloadStatusUpdated() {
            }

            @Override
            public void onSendingRemoteMediaRequest() {
            }

            @Override
            public void onAdBreakStatusUpdated() {
            }
        });

        remoteMediaClient.a(mediaInfo, autoPlay, playPosition)
                .a(new com.google.android.gms.common.api.g<com.google.android.gms.cast.framework.media.c_2.b_2>() {
                    @Override
                    public void onResult(com.google.android.gms.cast.framework.media.c_2.b_2 result) {
                        // A result whose e().d() check fails is reported through
                        // logMediaLoadFailed, with e().f() as the status code and the original
                        // MediaInfo for context.
                        if (!result.e().d()) {
                            logMediaLoadFailed(result.e().f(), mediaInfo);
                        }
                    }
                });
    }

    private static void trackCasting(BaseActivity activity, int trackingRes, String contentId) {
        // The tracking resource is used as a format string, so a resource such as "cast/%s" with
        // id "42" yields "cast/42".
        String message = String.format(activity.getString(trackingRes), contentId);
        activity.manuallyTrackPage(message);
    }

    /**
     * The item title fills the title, subtitle and studio fields, and the stream is marked
     * buffered; only the stream type differs from createMediaInfoLive.
     */
    private static MediaInfo createMediaInfoBuffered(DetailItem item, String videoRes) {
        String itemTitle = item.getTitle();
        return createMediaInfo(itemTitle,
                itemTitle,
                itemTitle,
                videoRes,
                item.getTeaserImageUrl(THUMBNAIL_IMAGE_WIDTH, THUMBNAIL_IMAGE_HEIGHT),
                item.getTeaserImageUrl(LARGE_IMAGE_WIDTH, LARGE_IMAGE_HEIGHT),
                MediaInfo.STREAM_TYPE_BUFFERED
        );
    }

    private static MediaInfo createMediaInfoLive(DetailItem item, String videoRes) {
        String itemTitle = item.getTitle();
        return createMediaInfo(itemTitle,
                itemTitle,
                itemTitle,
                videoRes,
                item.getTeaserImageUrl(THUMBNAIL_IMAGE_WIDTH, THUMBNAIL_IMAGE_HEIGHT),
                item.getTeaserImageUrl(LARGE_IMAGE_WIDTH, LARGE_IMAGE_HEIGHT),
                MediaInfo.STREAM_TYPE_LIVE
        );
    }

    /**
     * Builds movie metadata whose first image is the thumbnail and second the background, both
     * prefixed with imageBaseUrl. The video URL serves as the content id, and the MIME type is
     * picked from that URL.
     */
    private static MediaInfo createMediaInfo(String title, String subtitle, String studio, String videoRes, String imageUrl, String imageUrlBackground, int streamType) {
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.a(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, title);
        mediaMetadata.a(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE, subtitle);
        mediaMetadata.a(com.google.android.gms.cast.MediaMetadata.KEY_STUDIO, studio);

        mediaMetadata.a(new WebImage(Uri.parse(imageBaseUrl + imageUrl)));
        mediaMetadata.a(new WebImage(Uri.parse(imageBaseUrl + imageUrlBackground)));

        return new MediaInfo.a_2(videoRes)
                .a(streamType)
                .a(getMediaType(videoRes))
                .a(mediaMetadata)
                .a();
    }

    /**
     * Only an HLS URL gets the HLS MIME type; every other URL is labelled video/mp4.
     */
    private static String getMediaType(String videoRes) {
        if (VideoStream.isHlsStream(videoRes)) {
            return "application/x-mpegURL";
        }

        return "video/mp4";
    }

    /**
     * Records reason, code and a status string derived from the code as Crashlytics keys, then
     * files one non-fatal exception carrying all three in its message.
     */
    public static void logCastFailed(String reason, int statusCode) {
        String status = com.google.android.gms.cast.c_2.a(statusCode);

        DCHApplication.addCustomValueToCrashlytics("cc_error_reason", reason);
        DCHApplication.addCustomValueToCrashlytics("cc_status_code", statusCode);
        DCHApplication.addCustomValueToCrashlytics("cc_status_msg", status);
        DCHApplication.reportNonFatalProblemToCrashlytics(new Exception("ChromeCast initialization error: " + reason + ", status code: " + statusCode + ", status: " + status));
    }

    /**
     * The value read from mediaInfo.b() goes through chromecastStreamType, so an unexpected number
     * is reported as "INVALID" rather than as a raw value.
     */
    public static void logMediaLoadFailed(int statusCode, MediaInfo mediaInfo) {
        String streamType = chromecastStreamType(mediaInfo.b());
        String status = com.google.android.gms.cast.c_2.a(statusCode);
        String contentId = mediaInfo.a();

        DCHApplication.addCustomValueToCrashlytics("cc_stream_type", streamType);
        DCHApplication.addCustomValueToCrashlytics("cc_status_string", status);
        DCHApplication.addCustomValueToCrashlytics("cc_status_code", statusCode);
        DCHApplication.addCustomValueToCrashlytics("cc_content_id", contentId);

        DCHApplication.reportNonFatalProblemToCrashlytics(new Exception("Failed to load media (streamType=" + streamType + "): status=" + status + " (" + statusCode + ") at " + contentId));
    }


    /**
     * Maps the three known stream-type constants to their names; for example STREAM_TYPE_LIVE
     * gives "LIVE", and any other value gives "INVALID".
     */
    private static String chromecastStreamType(int chromecastEnumValue) {
        String streamType;

        switch (chromecastEnumValue) {
            case MediaInfo.STREAM_TYPE_BUFFERED:
                streamType = "BUFFERED";
                break;
            case MediaInfo.STREAM_TYPE_LIVE:
                streamType = "LIVE";
                break;
            case MediaInfo.STREAM_TYPE_NONE:
                streamType = "NONE";
                break;
            default:
                streamType = "INVALID";
        }

        return streamType;
    }

}
