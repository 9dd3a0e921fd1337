/*
 * Builds the two ExoPlayer renderers, video then audio, for an HlsVideoPlayer and hands them back
 * through onRenderers. buildRenderers first records memory figures to Crashlytics, then picks one
 * of three sources: an encrypted local file, an HLS playlist that is fetched asynchronously and
 * finished in onSingleManifest, or any other remote URL read directly. Every path ends in
 * buildRenderersInternal, which wraps one sample source in both renderers. cancel sets a flag that
 * the playlist callbacks check, so a playlist arriving after release neither builds renderers nor
 * reports an error.
 */
package com.novoda.dch.video;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.hls.DefaultHlsTrackSelector;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.hls.PtsTimestampAdjusterProvider;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.model.api.VideoStream;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;

import java.io.IOException;

public final class HlsRendererBuilder implements ManifestFetcher.ManifestCallback<HlsPlaylist> {

    /**
     * Used only by the video renderer built in buildRenderersInternal, so local, HLS and plain
     * remote playback all share these limits.
     */
    private static final int ALLOWED_JOINING_TIME_MS = 5000;
    private static final int MAX_DROPPED_FRAME_COUNT_TO_NOTIFY = 50;

    private static final int SCALING_MODE = MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT;

    /**
     * Each allocation unit is 64 * 1024 = 65,536 bytes; the total buffer is this times
     * BUFFER_SEGMENTS, so 8,388,608 bytes (8 MiB) below Lollipop and 16 MiB from Lollipop on.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENTS = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 128 : 256;
    private static final int BUFFER_SIZE = BUFFER_SEGMENT_SIZE * BUFFER_SEGMENTS;

    private final Context context;
    private final String userAgent;
    private final String url;
    private final HlsVideoPlayer player;
    private final boolean localFile;

    /**
     * Written by cancel and read in both playlist callbacks; volatile so the write is seen by
     * whichever thread runs the callback.
     */
    private volatile boolean canceled;

    public HlsRendererBuilder(Context context, String userAgent, String url, boolean localFile, HlsVideoPlayer player) {
        this.context = Preconditions.checkNotNull(context);
        this.userAgent = Preconditions.checkNotNull(userAgent);
        this.url = Preconditions.checkNotNull(url);
        this.player = Preconditions.checkNotNull(player);
        this.localFile = localFile;
    }

    public void buildRenderers() {

        // Runs on every call, before the source is chosen, so crash reports carry device memory
        // and the chosen buffer size whichever path fails.
        addMemoryInfoToCrashlytics();

        // The local flag is checked before the URL, so a local file is always read through
        // EncryptedFileDataSource, even if its path would pass the HLS check.
        if (localFile) {
            Log.i("Initializing player for local file playback from " + url);
            renderLocalFile();
        } else if (VideoStream.isHlsStream(url)) {
            Log.i("Loading HLS manifest from " + url);
            ManifestFetcher<HlsPlaylist> playlistFetcher = new ManifestFetcher<>(url,
                    new DefaultUriDataSource(context, userAgent), new HlsPlaylistParser());
            playlistFetcher.singleLoad(player.getMainHandler().getLooper(), this);
        } else {
            Log.i("Initializing player for Non-HLS stream from " + url);
            buildTraditionalRenderers();
        }
    }

    private void addMemoryInfoToCrashlytics() {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);

        DCHApplication.addCustomValueToCrashlytics("mem_class", activityManager.getMemoryClass());
        DCHApplication.addCustomValueToCrashlytics("mem_class_l", activityManager.getLargeMemoryClass());
        DCHApplication.addCustomValueToCrashlytics("mem_total", mi.totalMem);
        DCHApplication.addCustomValueToCrashlytics("mem_avail", mi.availMem);
        DCHApplication.addCustomValueToCrashlytics("exo_buffer", BUFFER_SIZE);
    }

    private void renderLocalFile() {
        DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);

        Log.d("Initializing local data source");
        // No bandwidth meter is attached here, unlike the two remote paths, so local playback
        // produces no onBandwidthSample events.
        DataSource source = new EncryptedFileDataSource();
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(url), source, allocator, BUFFER_SIZE);

        Handler mainHandler = player.getMainHandler();

        Log.d("Initializing local file renderers");
        buildRenderersInternal(sampleSource, mainHandler, player.getRendererEventListener());
    }

    public void buildTraditionalRenderers() {
        Handler mainHandler = player.getMainHandler();
        HlsVideoPlayer.RendererEventListener rendererEventListener = player.getRendererEventListener();
        DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);

        // The meter reports its samples to rendererEventListener, which forwards them to the
        // player's PlaybackStateListener.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(mainHandler, rendererEventListener);

        Log.d("Initializing remote data source");
        DataSource source = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(url), source, allocator, BUFFER_SIZE);

        Log.d("Initializing remote file renderers");
        buildRenderersInternal(sampleSource, mainHandler, rendererEventListener);
    }

    /**
     * Both renderers read from the same sample source, and the array order, video then audio, must
     * match HlsVideoPlayer.TYPE_VIDEO and TYPE_AUDIO, because onRenderers takes the video renderer
     * from index TYPE_VIDEO.
     */
    private void buildRenderersInternal(SampleSource sampleSource, Handler mainHandler, HlsVideoPlayer.RendererEventListener rendererEventListener) {
        AudioCapabilities audioCapabilities = AudioCapabilities.getCapabilities(context);
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context,
                sampleSource, MediaCodecSelector.DEFAULT, SCALING_MODE, ALLOWED_JOINING_TIME_MS,
                mainHandler, rendererEventListener, MAX_DROPPED_FRAME_COUNT_TO_NOTIFY);
        // The audio renderer gets null in place of a DRM session manager and plays to the music
        // stream.
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                MediaCodecSelector.DEFAULT, null, true, mainHandler, rendererEventListener,
                audioCapabilities, AudioManager.STREAM_MUSIC);
        TrackRenderer[] renderers = {videoRenderer, audioRenderer};
        player.onRenderers(renderers);
    }

    private void watchResourcesBeforeRelease() {
        DCHApplication.watchReference(player, "HlsVideoPlayer in HlsRendererBuilder");
    }

    /**
     * Does not stop work already running; it only makes later playlist callbacks do nothing, and
     * then hands the player to DCHApplication.watchReference.
     */
    public void cancel() {
        canceled = true;
        watchResourcesBeforeRelease();
    }

    @Override
    public void onSingleManifest(HlsPlaylist manifest) {
        // A playlist that arrives after cancel is logged and dropped, so a released player is
        // never given renderers.
        if (canceled) {
            Log.i("Canceled - aborting HLS manifest from " + url);
        } else {
            Log.i("HLS manifest from " + url + " received, initializing player");
            Handler mainHandler = player.getMainHandler();
            HlsSampleSource.EventListener chunkEventListener = player.getChunkEventListener();
            HlsVideoPlayer.RendererEventListener rendererEventListener = player.getRendererEventListener();

            DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
            DefaultLoadControl loadControl = new DefaultLoadControl(allocator);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(mainHandler, rendererEventListener);

            PtsTimestampAdjusterProvider timestampAdjusterProvider = new PtsTimestampAdjusterProvider();

            DefaultHlsTrackSelector trackSelector = DefaultHlsTrackSelector.newDefaultInstance(context);

            Log.d("Initializing HLS data sources");
            DataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
            HlsChunkSource chunkSource = new HlsChunkSource(true, dataSource, manifest, trackSelector, bandwidthMeter, timestampAdjusterProvider);
            // The sample source is tagged HlsVideoPlayer.TYPE_VIDEO, so the player's chunk
            // listener labels all of its events "video source".
            HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, loadControl,
                    BUFFER_SIZE, mainHandler, chunkEventListener, HlsVideoPlayer.TYPE_VIDEO);

            Log.d("Initializing HLS renderers");
            buildRenderersInternal(sampleSource, mainHandler, rendererEventListener);
        }
    }

    @Override
    public void onSingleManifestError(IOException e) {
        // Errors after cancel are dropped silently; otherwise the player resets its building state
        // to idle and tells its listener.
        if (!canceled) {
            player.onRenderersError(e);
        }
    }

}
