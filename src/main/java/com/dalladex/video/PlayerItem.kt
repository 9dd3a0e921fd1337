/*
 * Describes one playable source, either a remote stream or a downloaded file, and turns it into a
 * Media3 MediaItem. Only localFile sets isOffline and carries an offline version and start bytes;
 * the remote, TV and debug factories use -1 and null. description gives a short label, and
 * toMediaItem attaches the title, artist, artwork and playlist id metadata.
 */
package com.dalladex.video

import android.net.Uri
import android.os.Bundle

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

open class PlayerItem(val url: String, val streamChannel: String, val isOffline: Boolean,
                 val overrideExtension: String?,
                 val offlineVersion: Int,
                 val startBytes: String?) {

    companion object {
        /**
         * toMediaItem stores the playlist id in the metadata extras under this key, so it can be
         * read back from the item.
         */
        const val KEY_PLAYLIST_ID = "media.extras.playlist.id"

        private const val DOLBY_ATMOS_TEST_STREAM_URL = "https://vod.streaming.example/hls_trt/media/atmos-consumer/,hevc_LOW_ONE,hevc_MEDIUM_ONE,hevc_HIGH,hevc_VERY_HIGH_ONE,hevc_ULTRA_HIGH,h264_LOW_ONE,h264_MEDIUM_TWO,h264_MEDIUM_ONE,h264_HIGH,h264_VERY_HIGH_ONE,eac3_AUDIO_IMMERSIVE_LOSSY,_de.mp4.urlset/master.m3u8"

        fun atmosDebugTestStream() =
                PlayerItem(DOLBY_ATMOS_TEST_STREAM_URL,"ATMOS-DEBUG-TEST-STREAM", false, null, -1, null)

        fun remoteUrl(url: String, streamChannel: String, overrideExtension: String? = null) =
                PlayerItem(url, streamChannel, false, overrideExtension, -1, null)

        /**
         * The channel is fixed to offline, but description reports offline playback for these
         * items without using it.
         */
        fun localFile(path: String, offlineVersion: Int, startBytes: String?) =
                PlayerItem(path, "offline", true, null, offlineVersion, startBytes)

        fun tvUrl(url: String) = PlayerItem(url, "unknown (TV)", false, null, -1, null)
    }

    fun description(): String {
        if (this.isOffline) {
            return "OFFLINE playback"
        } else {
            return this.streamChannel
        }
    }

    fun uri(): Uri = Uri.parse(this.url)

    fun toMediaItem(
            providerId: String,
            title: String,
            artistChannel: String,
            artworkUri: Uri,
            playlistId: String,
            useDeviceDependantUri: Boolean) : MediaItem {

        val mediaMetadata = MediaMetadata.Builder()
                .setTitle(title)
                .setArtist(artistChannel)
                .setArtworkUri(artworkUri)
                .setExtras(Bundle().apply {
                    putString(KEY_PLAYLIST_ID, playlistId)
                })
                .build()
        // The media id is the provider id, not the URL, and the URI is parsed from url.
        val mediaItem = MediaItem.Builder()
                .setMediaId(providerId)
                .setMediaMetadata(mediaMetadata)
                .setUri(this.uri())
                .build()

        return mediaItem
    }

}
