/*
 * Tracks where media plays and whether it is playing, and turns a concert item into cast media
 * handed to a listener. The constructor builds a consumer of connection events, then seeds
 * location and state from castManager, falling back to local and paused if either caught exception
 * type is thrown. startCastingProcess and startLiveCastingProcess build mSelectedMedia, mark
 * playback as playing and ask the listener to play locally or load the media remotely.
 * resumeVideoCastConsumer and removeVideoCastConsumer hand the consumer to castManager, and
 * setCastListener must be called before casting or connection callbacks, since several paths use
 * the listener without a null check.
 */
package com.novoda.dch.companion;

import android.net.Uri;
import android.view.Menu;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.q;
import com.google.android.gms.cast.r;
import com.google.android.gms.cast.s;
import com.google.android.gms.common.images.WebImage;
import com.google.android.libraries.cast.companionlibrary.cast.a.d;
import com.google.android.libraries.cast.companionlibrary.cast.c.b_2;
import com.google.android.libraries.cast.companionlibrary.cast.i;
import com.novoda.dch.R;
import com.novoda.dch.model.ConcertItem;

public class DCHCastManager {

    /**
     * Sizes passed to getTeaserImageUrl: a square thumbnail and a large image twice as wide, both
     * added to the media metadata.
     */
    private static final int THUMBNAIL_IMAGE_WIDTH = 400;
    private static final int THUMBNAIL_IMAGE_HEIGHT = 400;
    private static final int LARGE_IMAGE_WIDTH = 800;
    private static final int LARGE_IMAGE_HEIGHT = 400;

    private final i castManager;

    /**
     * Last media built by createMediaInfo; null until a casting call, and the object passed to
     * onLoadRemoteMedia.
     */
    q mSelectedMedia;
    /**
     * Set in the constructor by recoverFromPastPlayback, later through the update methods or
     * onDisconnected.
     */
    DCHCastManager$PlaybackLocation mLocation;
    DCHCastManager$PlaybackState mPlaybackState;
    private d mCastConsumer;
    DCHCastManager$CastListener castListener;

    public DCHCastManager(i castManager) {
        this.castManager = castManager;

        initCastConsumer();
        recoverFromPastPlayback();
    }

    private void initCastConsumer() {
        mCastConsumer = new d() {
            @Override
            public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId,
                    boolean wasLaunched) {

                // Media already playing when the connection arrives is paused by the listener,
                // then loaded remotely; a failure there becomes a message id.
                if (mSelectedMedia != null && mPlaybackState == DCHCastManager$PlaybackState.PLAYING) {
                    notifyPauseToListeners();
                    try {
                        notifyRemoteLoadToListeners();
                    } catch (Exception e) {
                        notifyExceptionToListeners(e);
                    }
                }
                // Location turns remote on every connection, whether or not media was handed over.
                updatePlaybackLocation(DCHCastManager$PlaybackLocation.REMOTE);
            }

            @Override
            public void onDisconnected() {
                mPlaybackState = DCHCastManager$PlaybackState.PAUSED;
                mLocation = DCHCastManager$PlaybackLocation.LOCAL;
            }

            @Override
            public void onRemoteMediaPlayerMetadataUpdated() {
            };

            @Override
            public void onFailed(int resourceId, int statusCode) {
            };

            @Override
            public void onConnectionSuspended(int cause) {
                // Suspension and recovery both reach the listener only as onException with a
                // string resource id.
                castListener.onException(R.string.error_connection_suspended);
            };

            @Override
            public void onConnectivityRecovered() {
                castListener.onException(R.string.error_connection_recovered);
            };

            @Override
            public void onApplicationDisconnected(int errorCode) {
                // Only the location changes; the playback state keeps its last value.
                updatePlaybackLocation(DCHCastManager$PlaybackLocation.LOCAL);
            };

        };
    }

    final void notifyExceptionToListeners(Exception e) {
        castListener.onException(getMessageResIdFor(e));
    }

    /**
     * Checks the c.d type first, then b_2; any other exception, such as IllegalStateException,
     * falls back to ccl_failed_to_load.
     */
    public static int getMessageResIdFor(Exception e) {
        int msgId;
        if (e instanceof com.google.android.libraries.cast.companionlibrary.cast.c.d) {
            msgId = R.string.ccl_no_connection;
        } else if (e instanceof b_2) {
            msgId = R.string.ccl_dis_connected;
        } else {
            msgId = R.string.ccl_failed_to_load;
        }
        return msgId;
    }

    final void notifyPauseToListeners() {
        // Both notifiers do nothing when no listener is set, unlike notifyExceptionToListeners.
        if (castListener != null) {
            castListener.onPausedByCast();
        }
    }

    final void notifyRemoteLoadToListeners() {
        if (castListener != null) {
            castListener.onLoadRemoteMedia(mSelectedMedia);
        }
    }

    private void recoverFromPastPlayback() {
        try {
            // True from g() means REMOTE and true from C() means PLAYING; false gives LOCAL and
            // PAUSED.
            updatePlaybackLocation(castManager.g() ? DCHCastManager$PlaybackLocation.REMOTE
                    : DCHCastManager$PlaybackLocation.LOCAL);
            updatePlaybackState(
                    castManager.C() ? DCHCastManager$PlaybackState.PLAYING : DCHCastManager$PlaybackState.PAUSED);
        } catch (com.google.android.libraries.cast.companionlibrary.cast.c.d | b_2 ccne) {
            // Either caught type resets both values, even if the location query had already
            // succeeded.
            updatePlaybackLocation(DCHCastManager$PlaybackLocation.LOCAL);
            updatePlaybackState(DCHCastManager$PlaybackState.PAUSED);
        }
    }

    private static String getHLSMediaType() {
        return "application/x-mpegURL";
    }

    private void startCasting(ConcertItem concertItem, String streamUrl, int streamType) {
        // Title, subtitle and studio metadata all take the concert title.
        String title = concertItem.getTitle();
        String subbtile = concertItem.getTitle();
        String studio = concertItem.getTitle();
        String contentUrl = streamUrl;
        String teaserImageUrl = concertItem.getTeaserImageUrl(THUMBNAIL_IMAGE_WIDTH,
                THUMBNAIL_IMAGE_HEIGHT);
        String largeTeaserImageUrl = concertItem.getTeaserImageUrl(LARGE_IMAGE_WIDTH,
                LARGE_IMAGE_HEIGHT);

        // mSelectedMedia must be built first because the remote branch hands it to the listener.
        createMediaInfo(title, subbtile, studio, contentUrl, teaserImageUrl, largeTeaserImageUrl,
                streamType);

        updatePlaybackState(DCHCastManager$PlaybackState.PLAYING);
        if (mLocation == DCHCastManager$PlaybackLocation.LOCAL) {
            castListener.onLocalPlayback();
        } else if (mLocation == DCHCastManager$PlaybackLocation.REMOTE) {
            try {
                // If castManager.t() throws, onLoadRemoteMedia is skipped.
                castManager.t();
                castListener.onLoadRemoteMedia(mSelectedMedia);
            } catch (Exception e) {
                // The failure is reported to the listener and playback is marked paused.
                updatePlaybackState(DCHCastManager$PlaybackState.PAUSED);
                notifyExceptionToListeners(e);
            }
        }
    }

    public void addMediaRouterButton(Menu menu, int menuResourceId) {
        castManager.a(menu, menuResourceId);
    }

    public i getCastManager() {
        return castManager;
    }

    public DCHCastManager$PlaybackLocation getPlaybackLocation() {
        return mLocation;
    }

    public void decrementUiCounter() {
        castManager.d();
    }

    public void onDestroy() {
        // Only drops the reference; afterwards removeVideoCastConsumer and resumeVideoCastConsumer
        // would pass null to castManager.
        mCastConsumer = null;
    }

    public void recoverSessionIfPossible() {
        castManager.q();
    }

    public void removeVideoCastConsumer() {
        castManager.b(mCastConsumer);
    }

    public void resumeVideoCastConsumer() {
        castManager.a(mCastConsumer);
        castManager.c();
    }

    public void setCastListener(DCHCastManager$CastListener castListener) {
        this.castListener = castListener;
    }

    /**
     * Stores the result in mSelectedMedia rather than returning it; each call replaces the
     * previous media.
     */
    public void createMediaInfo(String title, String subTitle, String studio, String contentUrl,
            String thumbnailUrl, String largeThumbnailUrl, int StreamType) {

        s mediaMetadata = new s(1);

        mediaMetadata.a("com.google.android.gms.cast.metadata.SUBTITLE", subTitle);
        mediaMetadata.a("com.google.android.gms.cast.metadata.TITLE", title);
        mediaMetadata.a(
                "com.google.android.gms.cast.metadata.STUDIO", studio);
        mediaMetadata.a(new WebImage(Uri.parse(thumbnailUrl)));
        mediaMetadata.a(new WebImage(Uri.parse(largeThumbnailUrl)));

        mSelectedMedia = new r(
                contentUrl).a(StreamType).a(getHLSMediaType())
                .a(mediaMetadata).a();
    }

    public void startCastingProcess(ConcertItem concertItem, String streamUrl) {
        // The only difference from startLiveCastingProcess is this stream type value, 1 here and 2
        // there.
        int fileStreamtype = 1;
        startCasting(concertItem, streamUrl, fileStreamtype);
    }

    public void startLiveCastingProcess(ConcertItem concertItem, String streamUrl) {
        int liveStreamtype = 2;
        startCasting(concertItem, streamUrl, liveStreamtype);
    }

    public void updatePlaybackLocation(DCHCastManager$PlaybackLocation location) {
        this.mLocation = location;
    }

    public void updatePlaybackState(DCHCastManager$PlaybackState state) {
        this.mPlaybackState = state;
    }

}
