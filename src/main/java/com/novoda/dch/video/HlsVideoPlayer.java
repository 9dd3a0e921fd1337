/*
 * Wraps a two-renderer ExoPlayer for one URL and reports its state, errors, video size, bandwidth
 * and format changes to a PlaybackStateListener. prepare asks HlsRendererBuilder for renderers,
 * which come back through onRenderers or onRenderersError, possibly later on the main handler's
 * thread; rendererBuildingState tracks that handshake, and getPlaybackState folds it into
 * ExoPlayer's own state. A surface may be set at any time and reaches the video renderer once it
 * exists. start and pause also drive an optional PlaybackHeartbeat, and release cancels the
 * builder before releasing ExoPlayer.
 */
package com.novoda.dch.video;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer.DummyTrackRenderer;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.util.PlayerControl;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.util.Log;

import java.io.IOException;

public class HlsVideoPlayer {

    public interface PlaybackStateListener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

        void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs);
    }

    /**
     * Lifecycle of the renderer handshake: IDLE before prepare or after an error or release,
     * BUILDING from prepare until onRenderers, BUILT once ExoPlayer has been prepared with the
     * renderers.
     */
    private static final int RENDERER_BUILDING_STATE_IDLE = 1;
    private static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    private static final int RENDERER_BUILDING_STATE_BUILT = 3;

    /**
     * A listener for core events.
     */
    public interface RendererEventListener
            extends MediaCodecAudioTrackRenderer.EventListener, MediaCodecVideoTrackRenderer.EventListener,
            BandwidthMeter.EventListener {
    }

    /**
     * RENDERER_COUNT must equal the length of the array the builder passes to onRenderers, and
     * TYPE_VIDEO and TYPE_AUDIO are indexes into that array, video first.
     */
    public static final int RENDERER_COUNT = 2;
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    /**
     * Passed to ExoPlayer.Factory.newInstance as the milliseconds of buffered media needed to
     * start playback and to resume after a rebuffer.
     */
    public static final int MIN_BUFFER_MS = 1000;
    public static final int MIN_REBUFFER_MS = 5000;

    private final String url;
    private final PlaybackStateListener playbackStateListener;

    private final HlsRendererBuilder rendererBuilder;
    private final ExoPlayer player;
    private final PlayerControl playerControl;
    private final Handler mainHandler;
    private final PlaybackHeartbeat playbackHeartbeat;

    private Surface surface;
    private int rendererBuildingState;
    private TrackRenderer videoRenderer;
    private boolean backgrounded;
    /**
     * Video track index saved when backgrounding, so the same selection can be restored on return.
     */
    private int videoTrackToRestore;

    /**
     * These start as false and STATE_IDLE; because the constructor sets playWhenReady to true, the
     * first maybeReportPlayerState call always notifies the listener.
     */
    private boolean lastReportedPlayWhenReady;
    private int lastReportedPlaybackState;

    /**
     * Maps ExoPlayer's numeric states 1 to 5 to their constant names for Crashlytics; any other
     * value, say 7, becomes "STATE_UNKNOWN[7]".
     */
    protected static String exoPlayerState(int state) {
        String str;
        switch (state) {
            case 1:
                str = "STATE_IDLE";
                break;
            case 2:
                str = "STATE_PREPARING";
                break;
            case 3:
                str = "STATE_BUFFERING";
                break;
            case 4:
                str = "STATE_READY";
                break;
            case 5:
                str = "STATE_ENDED";
                break;
            default:
                str = "STATE_UNKNOWN[" + state + "]";
                break;
        }
        return str;
    }

    private final ExoPlayer.Listener exoPlayerListener = new ExoPlayer.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            maybeReportPlayerState();
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Dropping to IDLE stops getPlaybackState from reporting PREPARING for a failed build;
            // the error itself goes straight to the listener.
            rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
            playbackStateListener.onError(e);
        }

        @Override
        public void onPlayWhenReadyCommitted() {
        }

    };

    public HlsVideoPlayer(Context context, String userAgent, String url, boolean isLocal,
                          PlaybackStateListener playbackStateListener, PlaybackHeartbeat.Listener heartbeatListener) {
        this.playbackStateListener = playbackStateListener;
        this.url = url;

        // Passing this lets the builder call back onRenderers, onRenderersError and the listener
        // getters; those listener fields are already set here, since Java runs all field
        // initialisers before the constructor body.
        rendererBuilder = new HlsRendererBuilder(context, userAgent, url, isLocal, this);
        player = ExoPlayer.Factory.newInstance(RENDERER_COUNT, MIN_BUFFER_MS, MIN_REBUFFER_MS);
        player.addListener(exoPlayerListener);
        // Playback therefore begins as soon as the player is prepared and ready, without a
        // separate start call.
        player.setPlayWhenReady(true);
        playerControl = new PlayerControl(player);
        // Created without a looper argument, so it binds to the constructing thread's looper; that
        // thread must have one, and the builder's playlist callbacks are delivered on it.
        mainHandler = new Handler();
        lastReportedPlaybackState = ExoPlayer.STATE_IDLE;
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        playbackHeartbeat = heartbeatListener == null ? null : new PlaybackHeartbeat(heartbeatListener);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface(false);
    }

    /**
     * Does nothing until renderers exist; the stored surface is pushed later by onRenderers. The
     * blocking form waits until the playback thread has applied the message, so once
     * blockingClearSurface returns the renderer no longer uses the old surface.
     */
    private void pushSurface(boolean blockForSurfacePush) {
        if (videoRenderer == null) return;

        if (blockForSurfacePush) {
            player.blockingSendMessage(
                    videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        } else {
            player.sendMessage(
                    videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        }
    }

    public void blockingClearSurface() {
        surface = null;
        pushSurface(true);
    }

    public void prepare() {
        // A second prepare stops the built player first, and videoRenderer is cleared so surface
        // changes are only stored until the new renderers arrive. The state is reported before the
        // build so the listener sees PREPARING first; for local and non-HLS URLs onRenderers runs
        // inside buildRenderers, and for HLS it runs later.
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT) {
            player.stop();
        }
        videoRenderer = null;
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILDING;
        maybeReportPlayerState();
        rendererBuilder.buildRenderers();
    }

    protected void onRenderers(TrackRenderer[] renderers) {
        Log.d("got renderers, preparing player");
        // Only the first RENDERER_COUNT entries are checked; a null slot becomes a
        // DummyTrackRenderer so ExoPlayer always gets two renderers.
        for (int i = 0; i < RENDERER_COUNT; i++) {
            if (renderers[i] == null) {
                // Convert a null renderer to a dummy renderer.
                renderers[i] = new DummyTrackRenderer();
            }
        }

        videoRenderer = renderers[TYPE_VIDEO];

        // push surface if it was set before we were ready
        pushSurface(false);

        // BUILT is set only after prepare, and no state report follows here; the next report comes
        // from ExoPlayer's onPlayerStateChanged.
        player.prepare(renderers);
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILT;
    }

    /**
     * The listener hears the error before the state drops to IDLE and is reported, so it sees
     * onError and then the state change.
     */
    protected void onRenderersError(Exception e) {
        playbackStateListener.onError(e);
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        maybeReportPlayerState();
    }

    public void setBackgrounded(boolean backgrounded) {
        // Repeated calls with the same value are ignored, so the saved track is never overwritten
        // by the disabled index -1.
        if (this.backgrounded == backgrounded) {
            Log.d("already backgrounded: " + backgrounded);
            return;
        }
        Log.d("set backgrounded: " + backgrounded);
        this.backgrounded = backgrounded;

        DCHApplication.addCustomValueToCrashlytics("exo_backgrounded", backgrounded);

        // Backgrounding deselects the video track with index -1 and blocks until the surface is
        // cleared; for example, a selected track 0 is saved and then restored as 0 on return.
        // Restoring pushes no surface; a new one has to arrive through setSurface.
        if (backgrounded) {
            videoTrackToRestore = player.getSelectedTrack(TYPE_VIDEO);
            Log.d("removing video track: " + videoTrackToRestore);
            player.setSelectedTrack(TYPE_VIDEO, -1);
            blockingClearSurface();
        } else {
            Log.d("restoring video track: " + videoTrackToRestore);
            player.setSelectedTrack(TYPE_VIDEO, videoTrackToRestore);
        }
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    /**
     * Combines the builder state with ExoPlayer's: while building, or when built but ExoPlayer is
     * still IDLE, PREPARING is returned. For instance, while an HLS playlist is still loading,
     * ExoPlayer reports STATE_IDLE (1) but this returns STATE_PREPARING (2).
     */
    public int getPlaybackState() {
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILDING) {
            return ExoPlayer.STATE_PREPARING;
        }
        int playerState = player.getPlaybackState();
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT && playerState == ExoPlayer.STATE_IDLE) {
            // Renderers are built but the player is still idle, so report it as preparing.
            return ExoPlayer.STATE_PREPARING;
        }
        return playerState;
    }

    public boolean isPlaying() {
        return playerControl.isPlaying();
    }

    /**
     * Order matters: the heartbeat stops, the builder is cancelled so a late playlist cannot give
     * renderers to a released player, and references go to watchReference while surface still
     * holds its value, before it is nulled and ExoPlayer released.
     */
    public void release() {
        stopHeartbeat();
        rendererBuilder.cancel();
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        watchResourcesBeforeRelease();
        surface = null;
        player.release();
    }

    private void watchResourcesBeforeRelease() {
        DCHApplication.watchReference(rendererBuilder, "HlsRendererBuilder in HlsVideoPlayer");
        DCHApplication.watchReference(player, "ExoPlayer in HlsVideoPlayer");
        DCHApplication.watchReference(playerControl, "PlayerControl in HlsVideoPlayer");
        DCHApplication.watchReference(mainHandler, "MainHandler in HlsVideoPlayer");
        DCHApplication.watchReference(playbackStateListener, "PlaybackStateListener in HlsVideoPlayer");
        DCHApplication.watchReference(exoPlayerListener, "ExoPlayer.Listener in HlsVideoPlayer");
        DCHApplication.watchReference(chunkEventListener, "HlsSampleSource.EventListener in HlsVideoPlayer");
        DCHApplication.watchReference(rendererEventListener, "RendererEventListener in HlsVideoPlayer");
        DCHApplication.watchReference(playbackHeartbeat, "PlaybackHeartbeat in HlsVideoPlayer");
        DCHApplication.watchReference(surface, "Surface in HlsVideoPlayer");
        DCHApplication.watchReference(videoRenderer, "video TrackRenderer in HlsVideoPlayer");

        if (playbackHeartbeat != null) {
            playbackHeartbeat.watchResourcesBeforeRelease();
        }
    }

    /**
     * start and pause keep the heartbeat in step with playback; without a heartbeat listener both
     * only log.
     */
    public void start() {
        playerControl.start();
        startHeartbeat();
    }

    public void pause() {
        playerControl.pause();
        stopHeartbeat();
    }

    protected void stopHeartbeat() {
        if (playbackHeartbeat == null) {
            Log.d("Can't stop playback heartbeat as no heartbeat handler is registered " +
                    "since no listener had been defined");
        } else {
            playbackHeartbeat.stopBeating();
        }
    }

    public void seekTo(long timeMs) {
        player.seekTo(timeMs);
    }

    public String getUrl() {
        return url;
    }

    public HlsSampleSource.EventListener getChunkEventListener() {
        return chunkEventListener;
    }

    /**
     * The builder passes this only to the HLS sample source, which it tags TYPE_VIDEO, so source()
     * labels those events "video source"; only format changes reach the PlaybackStateListener, and
     * the rest are logged or ignored.
     */
    private final HlsSampleSource.EventListener chunkEventListener = new HlsSampleSource.EventListener() {
        private String source(int sourceId) {
            return sourceId == TYPE_AUDIO ? "audio source" : sourceId == TYPE_VIDEO ? "video source" : "unknown source";
        }

        @Override
        public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format,
                                  long mediaStartTimeMs, long mediaEndTimeMs) {
        }

        @Override
        public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                                    long mediaStartTimeMs, long mediaEndTimeMs, long elapsedMs, long bitrateEstimate) {
        }

        @Override
        public void onLoadCanceled(int sourceId, long bytesLoaded) {
        }

        @Override
        public void onLoadError(int sourceId, IOException e) {
            Log.v(source(sourceId) + " chunk load error: " + e);
        }

        @Override
        public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
            Log.v(source(sourceId) + " upstream discarded: start=" + mediaStartTimeMs + ", end="
                    + mediaEndTimeMs);
        }

        @Override
        public void onDownstreamFormatChanged(int sourceId, Format format, int trigger,
                                              long mediaTimeMs) {
            Log.v(source(sourceId) + " downstream format changed: id=" + format.id + ", bitrate="
                    + format.bitrate + ", trigger=" + trigger + ", mediaMs=" + mediaTimeMs);
            playbackStateListener.onDownstreamFormatChanged(sourceId, format, trigger, mediaTimeMs);
        }
    };

    /**
     * Receives events from both renderers and from the bandwidth meters the builder creates;
     * bandwidth samples and video size changes go to the listener, renderer errors go to
     * ErrorLogger, and the rest are logged or ignored.
     */
    private final RendererEventListener rendererEventListener = new RendererEventListener() {

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
            playbackStateListener.onBandwidthSample(elapsedMs, bytes, bitrateEstimate);
        }

        @Override
        public void onDecoderInitializationError(final MediaCodecTrackRenderer.DecoderInitializationException e) {
            logRendererError(e, "Internal decoder initialization error");
        }

        @Override
        public void onCryptoError(MediaCodec.CryptoException e) {
            logRendererError(e, "Internal crypto error");
        }

        @Override
        public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs,
                                         long initializationDurationMs) {
            Log.d("decoder initialized: " + decoderName + ", " + elapsedRealtimeMs + ", "
                    + initializationDurationMs);
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                       float pixelWidthHeightRatio) {
            playbackStateListener.onVideoSizeChanged(width, height, unappliedRotationDegrees,
                    pixelWidthHeightRatio);
        }

        @Override
        public void onDrawnToSurface(Surface surface) {
        }

        @Override
        public void onDroppedFrames(int frameCount, long elapsed) {
            Log.v("renderer: " + frameCount + " frames dropped, elapsed=" + elapsed);
        }

        @Override
        public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
            logRendererError(e, "Internal audio track initialization error");
        }

        @Override
        public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            Log.v("audio track underrun [buffer=" + bufferSize + ", bufferMs="
                    + bufferSizeMs + ", elapsedMs=" + elapsedSinceLastFeedMs + "]");
        }

        @Override
        public void onAudioTrackWriteError(AudioTrack.WriteException e) {
            logRendererError(e, "Internal audio track write error");
        }

        // Attaches the position and buffered percentage read from ExoPlayer at the moment of the
        // error.
        private void logRendererError(Exception e, String description) {
            ErrorLogger.logExoPlayerRendererError(e, description, getCurrentPosition(),
                    getBufferedPercentage(), HlsVideoPlayer.this);
        }
    };

    private void startHeartbeat() {
        if (playbackHeartbeat == null) {
            Log.d("Can't start playback heartbeat as no heartbeat handler is registered " +
                    "since no listener had been defined.");
        } else {
            playbackHeartbeat.startBeating();
        }
    }

    /**
     * Package-private: HlsRendererBuilder uses it for renderer callbacks and as the looper for the
     * playlist load.
     */
    Handler getMainHandler() {
        return mainHandler;
    }

    public RendererEventListener getRendererEventListener() {
        return rendererEventListener;
    }

    protected ExoPlayer getPlayer() {
        return player;
    }

    /**
     * Notifies the listener only when the play-when-ready flag or the playback state
     * differs from the last reported values.
     */
    private void maybeReportPlayerState() {

        // The state comes from getPlaybackState rather than ExoPlayer directly, so building phases
        // are reported as PREPARING. A (true, READY) following (true, READY) is not sent again,
        // but the Crashlytics value is written on every call.
        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            playbackStateListener.onStateChanged(playWhenReady, playbackState);
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
        }

        DCHApplication.addCustomValueToCrashlytics("exo_state", exoPlayerState(playbackState));
    }

}
