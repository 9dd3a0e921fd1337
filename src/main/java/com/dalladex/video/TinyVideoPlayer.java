/*
 * Wraps one ExoPlayer that plays a raw app resource in an endless loop. The constructor builds the
 * player and attaches an EventLogger analytics listener plus an error listener that logs each
 * playback failure and reports it with the player's position, buffered percentage and state at
 * that moment. prepareVideo loads a resource paused, while play and pause only toggle
 * playWhenReady, so prepareVideo must run before play for anything to show. After release the
 * player is freed and the instance must not be used again.
 */
package com.dalladex.video;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.util.EventLogger;

import com.dalladex.util.Log;

import org.jetbrains.annotations.NotNull;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.datasource.RawResourceDataSource;

/**
 * Video player for tiny video snippets using ExoPlayer.
 * For each instance, prepareVideo() should be called first, then play(). It automatically loops playback.
 */
public final class TinyVideoPlayer {

    private final Context context;
    private final ExoPlayer exoPlayer;

    public TinyVideoPlayer(@NonNull Context context) {
        this.context = context;
        // Captured once here and passed to every error report, so a report carries when this
        // player was built, not when the error happened.
        long currentTimeMillis = System.currentTimeMillis();

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        EventLogger eventLogger = new EventLogger();

        exoPlayer = new ExoPlayer.Builder(context)
                .setRenderersFactory(renderersFactory)
                .build();
        exoPlayer.addAnalyticsListener(eventLogger);
        exoPlayer.addListener(new DCHVideoPlayer.ExoPlayerEventListener() {
            @Override
            public void onPlayerError(@NotNull PlaybackException error) {
                Log.e("ExoPlayer playback failed: " + error.getMessage());

                // Position, buffered percentage and state are read from the player at the moment
                // of the failure, not cached earlier.
                PlayerErrorReporter.INSTANCE.logExoPlayerError(error, currentTimeMillis,
                        getExoPlayer().getCurrentPosition(), getExoPlayer().getBufferedPercentage(),
                        DCHVideoPlayer.Companion.exoPlayerState(getExoPlayer().getPlaybackState()), "", null);
            }
        });
    }

    @NonNull
    public final Context getContext() {
        return context;
    }

    @NonNull
    public final ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public final void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    public final void play() {
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Builds a raw-resource URI from the id, opens a RawResourceDataSource on it, and wraps it in
     * a progressive source whose factory always hands back that same data source instance.
     */
    public final void prepareVideo(int resourceId) {
        Uri fileUri = RawResourceDataSource.buildRawResourceUri(resourceId);
        DataSpec fileDataSpec = new DataSpec(fileUri);
        RawResourceDataSource fileDataSource = new RawResourceDataSource(context);
        // open declares an IOException subtype; a missing resource fails the call as unchecked.
        try {
        fileDataSource.open(fileDataSpec);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }

        final DataSource.Factory factory = () -> fileDataSource;

        // The item URI is read back from the opened data source rather than from fileUri.
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(fileDataSource.getUri())
                .build();

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem);

        // Playback is held off and whole-playlist looping is turned on before the source is set,
        // so the clip stays paused until play is called and then repeats indefinitely.
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

        // Passing true resets the position, so calling prepareVideo again replaces the current
        // clip and starts it from the beginning.
        exoPlayer.setMediaSource(mediaSource, true);
        exoPlayer.prepare();
    }

    public final void release() {
        exoPlayer.release();
    }
}
