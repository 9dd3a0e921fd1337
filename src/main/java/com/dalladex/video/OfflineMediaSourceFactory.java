/*
 * Builds media sources that read locally stored encrypted video when the current playlist marks an
 * item as stored locally, and otherwise hands the work to the wrapped DefaultMediaSourceFactory.
 * createMediaSource finds the item by media id in the playlist data held by PlaybackDataRepo and
 * reads its metadata. For a local item it picks a decrypting DataSource by offline version, opens
 * it to learn the playable uri, and returns a ProgressiveMediaSource over a rebuilt MediaItem. DRM
 * and load-error settings are forwarded only to the default factory, and the supported types also
 * come from it.
 */
package com.dalladex.video;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import com.dalladex.util.Log;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.common.MediaItem;
import android.net.Uri;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

public final class OfflineMediaSourceFactory implements MediaSource.Factory {
    public static final int $stable = 8;
    /**
     * Serves every item not routed to the encrypted path and receives all forwarded configuration.
     */
    private final DefaultMediaSourceFactory defaultFactory;
    /**
     * Read once per createMediaSource call for the playlist currently held.
     */
    private final PlaybackDataRepo playbackDataRepo;
    
    public OfflineMediaSourceFactory(DefaultMediaSourceFactory defaultFactory, PlaybackDataRepo playbackDataRepo) {
        super();
        this.defaultFactory = defaultFactory;
        this.playbackDataRepo = playbackDataRepo;
    }
    
    /**
     * Changes made to the wrapped factory through this getter affect only the fallback path, not
     * the progressive sources built here.
     */
    public final DefaultMediaSourceFactory getDefaultFactory() {
        return defaultFactory;
    }
    
    public int[] getSupportedTypes() {
        return defaultFactory.getSupportedTypes();
    }
    
    @java.lang.Override()
    public MediaSource createMediaSource(MediaItem mediaItem) {
        // If no playlist value is present, metaData stays null and the item falls through to the
        // warning and the default factory.
        PlaybackDataRepo.PlaylistData playlistData = playbackDataRepo.getPlaylistData().getValue();
        PlaybackDataSource.VideoMetaData metaData = null;
        if (playlistData != null) {
            Iterable<PlaybackDataSource.PlaybackItemData> items = playlistData.getItems();
            if (items != null) {
                // Find the playlist entry that belongs to the requested media item
                PlaybackDataSource.PlaybackItemData match = null;
                // Linear scan in which the first match wins, so with duplicate media ids the
                // earliest entry's metadata is used.
                for (PlaybackDataSource.PlaybackItemData item : items) {
                    MediaItem itemMediaItem = item.getMediaItem();
                    // areEqual is null-safe: an entry without a MediaItem compares as null and
                    // matches only a request whose media id is also null.
                    if (Intrinsics.areEqual(itemMediaItem != null ? itemMediaItem.mediaId : null, mediaItem.mediaId)) {
                        match = item;
                        break;
                    }
                }
                if (match != null) {
                    metaData = match.getMetaData();
                }
            }
        }
        // A null usesLocalStorage flag is treated as unknown and falls through to the default
        // factory below.
        if (metaData != null && metaData.getUsesLocalStorage() != null) {
            // An explicit false skips the local path and reaches the default factory at the end of
            // this block without logging the warning.
            if (metaData.getUsesLocalStorage()) {
                MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
                if (String.valueOf(localConfiguration != null ? localConfiguration.uri : null).length() > 0) {
                    Integer offlineVersion = metaData.getOfflineVersion();
                    DataSource dataSource;
                    // Example: offline version 2 selects the V2 source, while null, 1 or 3 all
                    // select EncryptedFileDataSourceV1.
                    if (offlineVersion == null || offlineVersion.intValue() != 2) {
                        dataSource = new EncryptedFileDataSourceV1();
                    } else {
                        dataSource = new EncryptedOfflineVideoV2.DataSource();
                    }
                    // The source is opened here, before the progressive source exists, so its uri
                    // is known for the rebuilt item.
                    // DataSource.open declares IOException; an unreadable file fails the item as unchecked.
                    Uri openedUri;
                    try {
                        try {
                            dataSource.open(new DataSpec(mediaItem.localConfiguration.uri));
                            // The uri the source reports after opening becomes the uri of the
                            // rebuilt item.
                            openedUri = dataSource.getUri();
                        } finally {
                            // The finally block closes the source even when open or getUri throws,
                            // before the exception is wrapped below.
                            dataSource.close();
                        }
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                    // The encrypted source is closed again and handed to the progressive source, which opens it itself
                    final DataSource openedSource = dataSource;
                    // Every factory call returns the same instance rather than a new source.
                    DataSource.Factory dataSourceFactory = () -> passThroughSource(openedSource);
                    // Only the uri, metadata and media id carry over; any other settings on the
                    // requested item take their builder defaults.
                    MediaItem offlineMediaItem = new MediaItem.Builder().setUri(openedUri)
                            .setMediaMetadata(mediaItem.mediaMetadata).setMediaId(mediaItem.mediaId).build();
                    // A new progressive factory with default settings is built on every call,
                    // which is why the DRM and error policies given to this wrapper do not reach
                    // it.
                    return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(offlineMediaItem);
                }
            }
            // Reached for items marked as not stored locally, and for local items whose uri check
            // above fails.
            return defaultFactory.createMediaSource(mediaItem);
        }
        // A null title prints as "null" through string concatenation.
        Log.w("Unknown whether mediaItem " + mediaItem.mediaMetadata.title + " is stored locally!");
        // Items whose local storage status is unknown are handed to the default factory.
        return defaultFactory.createMediaSource(mediaItem);
    }
    
    @java.lang.Override()
    public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
        // Returns this wrapper rather than the default factory's return value, so chained
        // configuration calls keep going through the wrapper.
        defaultFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);
        return this;
    }
    
    @java.lang.Override()
    public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        defaultFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
        // Only the default factory receives the policy; sources from the encrypted path keep the
        // progressive factory's default.
        return this;
    }
    
    /**
     * Identity function used by the factory lambda, so each request receives the instance passed
     * in.
     */
    public static DataSource passThroughSource(DataSource dataSource) {
        return dataSource;
    }
}
