/*
 * Works out which AudioQuality entries this device can decode, which ones a stream offers, and
 * which one is playing. It uses Media3's MediaCodecUtil and the platform MediaCodecList.
 * detectSupportedAudioQualities checks each quality against a Media3 decoder lookup and two
 * platform codec lists. detectStreamAudioQualities lists the audio track groups, has
 * detectGroupAudioQualities turn each group's sample mime types into qualities, and uses the
 * platform check when no mapped track info exists. Failures are reported to ErrorTracker as
 * non-fatal and become null or empty results instead of propagating.
 */
package com.dalladex.video

import android.content.Context
import android.media.MediaCodecList
import android.media.MediaFormat
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log

object AudioQualitySupport {

    /**
     * Detect supported audio qualities for the current device.
     */
    @OptIn(UnstableApi::class)
    fun detectSupportedAudioQualities(
        context: Context,
        checkDecoders: Boolean = false,
        returnAllQualities: Boolean = false,
    ): List<AudioQuality> {
        // Any exception in this block returns an empty list, even when returnAllQualities is true.
        try {
            // REGULAR_CODECS holds only codecs suitable for regular playback, while ALL_CODECS
            // also includes the rest, so both lists are searched.
            val regularCodecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
            val allCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            val allQualities = AudioQuality.entries.map {
                val decoderInfo = getExoPlayerDecoderInfo(it)
                val exoPlayerDecoder = decoderInfo?.name
                // True whenever Media3 found any decoder for the quality's mime type.
                val exoPlayerTranscoder = decoderInfo != null

                // The platform lookups match on mime type, sample rate and channel count, and
                // findDecoderForFormat returns a codec name or null.
                val audioFormat = MediaFormat.createAudioFormat(it.mimeType, it.sampleRate, it.channels)
                val regularDecoder = regularCodecList.findDecoderForFormat(audioFormat)
                val allDecoder = allCodecList.findDecoderForFormat(audioFormat)

                // Any one of the three lookups is enough, so a decoder found only in the platform
                // lists still marks the quality supported.
                val exoPlayerFullSupport = exoPlayerTranscoder || regularDecoder != null || allDecoder != null

                // Logging and reporting only; nothing in this branch changes the returned list.
                if (checkDecoders) {
                    val audioFormat = Format.Builder()
                        .setSampleMimeType(it.mimeType)
                        .setSampleRate(it.sampleRate)
                        .setChannelCount(it.channels)
                    val profiles = MediaCodecUtil.getCodecProfileAndLevel(audioFormat.build())
                    val profile = profiles?.first
                    val level: Int? = profiles?.second

                    val supportString =
                        "Audio quality $it SUPPORTED:$exoPlayerFullSupport (id: ${it.settingId} / mime: ${it.mimeType} / ch: ${it.channels} / sample: ${it.sampleRate}). Profile: $profile, Level: : $level. ExoPlayer=$exoPlayerTranscoder[$exoPlayerDecoder], regular=${regularDecoder != null}[$regularDecoder], all=${allDecoder != null}[$allDecoder]"
                    Log.d(supportString)
                    // Reports the mismatch case where a platform list has a decoder but the Media3
                    // lookup found none.
                    if (!exoPlayerTranscoder && (regularDecoder != null || allDecoder != null)) {
                        ErrorTracker.reportNonFatalErrorMessage(supportString)
                    }

                    val codecs = MediaCodecUtil.getDecoderInfos(it.mimeType, false, false)
                    for (codec in codecs) {
                        Log.d("Codec for $it: ${codec.name} [${codec.mimeType}/${codec.codecMimeType}] sw=${codec.softwareOnly} a=${codec.adaptive} hw=${codec.hardwareAccelerated} s=${codec.secure} v=${codec.vendor}")
                    }
                }

                // Unsupported qualities map to null and are removed by filterNotNull, so entry
                // order is kept.
                it.takeIf { exoPlayerFullSupport }
            }.filterNotNull()
            Log.d("Detected supported qualities: $allQualities")
            // Detection and logging still run when every entry is requested; only the return value
            // ignores them.
            return if (returnAllQualities) AudioQuality.entries else allQualities
        } catch (ex: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Failed to detect audio quality support", ex))
            return emptyList()
        }
    }

    @OptIn(UnstableApi::class)
    private fun getExoPlayerDecoderInfo(quality: AudioQuality): MediaCodecInfo? {
        try {
            // Asks for a non-secure, non-tunneling decoder, and a query exception is reported and
            // treated the same as no decoder.
            return MediaCodecUtil.getDecoderInfo(quality.mimeType, false, false)
        } catch (ex: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Failed to check audio quality $quality support", ex))
            return null
        }
    }

    /**
     * A failed decoder query therefore reads as unsupported.
     */
    fun isExoPlayerDecoderSupported(quality: AudioQuality): Boolean =
        getExoPlayerDecoderInfo(quality) != null

    fun detectAudioDecoders(quality: AudioQuality?): List<MediaCodecInfo> {
        // A null quality is reported and yields an empty list instead of a lookup.
        quality ?: run {
            ErrorTracker.reportNonFatalException(Exception("Failed to detect audio codec for null audio quality"))
            return emptyList()
        }

        return try {
            MediaCodecUtil.getDecoderInfos(quality.mimeType, false, false)
        } catch (ex: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Failed to detect audio codecs", ex))
            emptyList()
        }
    }

    fun detectPlayingQuality(selections: Tracks): AudioQuality? {
        val groups = selections.groups
        try {
            val audioGroups = groups
                .filter { it.isSelected && it.type == C.TRACK_TYPE_AUDIO }
            // A count of 0 or more than 1 is reported, but with more than one group the first is
            // still used.
            if (audioGroups.size != 1) {
                ErrorTracker.reportNonFatalErrorMessage("Unexpected number of selected audio track groups: ${audioGroups.size}, expected 1: ${audioGroups.map { it.mediaTrackGroup.getFormat(0) }}")
            }
            val audioGroup = audioGroups.firstOrNull() ?: return null
            // Only the group's first format is inspected, on the assumption that its tracks share
            // a mime type.
            val mime = audioGroup.mediaTrackGroup.getFormat(0).sampleMimeType

            // An unknown mime type is reported and gives null.
            return AudioQuality.forMimeType(mime)?.also {
                Log.d("Detected quality playing: $it")
            } ?: run {
                ErrorTracker.reportNonFatalErrorMessage("Unexpected selected mime type $mime in audio track selection")
                null
            }
        } catch (ex: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Failed to detect playing quality in ${groups.size} groups", ex))
        }
        // Reached only after an exception.
        return null
    }

    @OptIn(UnstableApi::class)
    fun detectStreamAudioQualities(context: Context, tracks: MappedTrackInfo?, selectedTracks: List<Tracks.Group>): List<AudioQuality> {
        // When mapped info exists, pairs each track group at index C.TRACK_TYPE_AUDIO with its
        // position; those positions are later passed to getTrackSupport.
        val tracksWithGroupIndex: List<Pair<Int, TrackGroup>> = tracks?.getTrackGroups(C.TRACK_TYPE_AUDIO)?.let { trackGroupArray: TrackGroupArray ->
            // Sorted by group index
            mutableListOf<Pair<Int, TrackGroup>>().also {
                for (groupIndex in 0 until trackGroupArray.length) {
                    val trackGroup: TrackGroup = trackGroupArray[groupIndex]
                    it.add(groupIndex to trackGroup)
                }
            }
        } ?: run {
            // Runs when tracks is null, and then the indices of selectedTracks serve as group
            // indices, which only appear in logs because support is not checked.
            ErrorTracker.reportNonFatalErrorMessage("Detection fallback, no audio track group in mapped track info, tg=${selectedTracks.size}")
            // Fall back to selected tracks (only audio+video groups).
            selectedTracks.mapIndexed { groupIndex, selectedTrack -> groupIndex to selectedTrack.mediaTrackGroup }
        }

        // Generate full list of supported qualities in all groups in this stream
        val allPossibleQualities = tracksWithGroupIndex
            .flatMap { (groupIndex, trackGroup) ->
                detectGroupAudioQualities(trackGroup, tracks, groupIndex, checkSupport = tracks != null)
            }

        // Generate full list of supported basic qualities in this stream
        val supportedQualities: List<AudioQuality> = if (tracks != null) {
            // Take into account any mime-type restrictions in this stream
            allPossibleQualities
        } else {
            // Fall back on platform-wide supported codecs
            val platformSupportedQualities = detectSupportedAudioQualities(context, returnAllQualities = false)
            // A failed platform check returns an empty list, which filters every stream quality
            // out here and leads to the empty-result report below.
            allPossibleQualities.filter { platformSupportedQualities.contains(it) }
        }
        // distinct keeps the first occurrence in order: [A, A, B] becomes [A, B], and the size
        // change triggers the duplicate report.
        val distinctQualities = supportedQualities.distinct()

        // An empty result is reported as an exception but still returned normally.
        if (distinctQualities.isEmpty()) {
            ErrorTracker.reportNonFatalException(Exception("No audio qualities detected: ${supportedQualities}"))
            return distinctQualities
        }

        if (distinctQualities.size != supportedQualities.size) {
            ErrorTracker.reportNonFatalException(Exception("Multiple audio groups with same detected mime type/quality: ${supportedQualities}"))
        } else {
            Log.d("Detected audio qualities $distinctQualities in ${selectedTracks.size} video+audio track groups")
        }
        return distinctQualities
    }

    /**
     * Maps a group's tracks to qualities; with checkSupport each track must be both audio and
     * FORMAT_HANDLED, otherwise any audio track counts.
     */
    @OptIn(UnstableApi::class)
    private fun detectGroupAudioQualities(
        trackGroup: TrackGroup,
        mappedTrackInfo: MappedTrackInfo?,
        groupIndex: Int,
        checkSupport: Boolean,
    ): List<AudioQuality> = (0 until trackGroup.length)
        .mapNotNull { t ->
            val format = trackGroup.getFormat(t)
            val mime = format.sampleMimeType
            val isAudio = isAudioMimeType(mime)
            val isVideo = isVideoMimeType(mime)
            val type = if (isAudio) "AUDIO" else if (isVideo) "VIDEO" else "UNKNOWN"
            val support = if (checkSupport) {
                // With no mapped info the support defaults to FORMAT_UNSUPPORTED_TYPE, so the
                // track is rejected.
                val support = mappedTrackInfo?.getTrackSupport(C.TRACK_TYPE_AUDIO, groupIndex, t) ?: C.FORMAT_UNSUPPORTED_TYPE
                // Only FORMAT_HANDLED passes; lesser levels such as exceeding capabilities are
                // rejected.
                val supported = support == C.FORMAT_HANDLED
                Log.d("Stream check: Detected $type track [group=$groupIndex, t=$t, support=${Util.getFormatSupportString(support)}] id=${format.id}, cont=${format.containerMimeType}, samp=$mime, codec=${format.codecs}, bit=${format.bitrate}, sam=${format.sampleRate}, ch=${format.channelCount}")
                // Video, unknown or unsupported tracks become null and are dropped by mapNotNull.
                mime.takeIf { isAudio && supported }
            } else {
                Log.d("FALLBACK Stream check: Detected $type track [group=$groupIndex, t=$t, support=NOT_CHECKED] id=${format.id}, cont=${format.containerMimeType}, samp=$mime, codec=${format.codecs}, bit=${format.bitrate}, sam=${format.sampleRate}, ch=${format.channelCount}")
                // The fallback path accepts any audio mime without a capability check.
                if (isAudio) mime else null
            }
            support
        }.let {
            // The mixed-mime report depends on the group's first track being audio, so a video
            // group with several mimes is not reported.
            val firstMime = trackGroup.getFormat(0).sampleMimeType
            val isAudio = isAudioMimeType(firstMime)
            // Each distinct mime maps to at most one quality, and unknown mimes are reported and
            // dropped.
            val mimes = it.distinct()
            if (isAudio && mimes.size > 1) {
                ErrorTracker.reportNonFatalErrorMessage("Unexpected mixed mime types in group $groupIndex: $it")
            }
            mimes.mapNotNull { mime ->
                AudioQuality.forMimeType(mime)
                    .also { quality ->
                        if (quality == null) {
                            ErrorTracker.reportNonFatalErrorMessage("Unknown mime type $mime in audio group $groupIndex ($it)")
                        } else {
                            Log.d("Detected audio quality $quality for mime type $mime in audio group $groupIndex ($mimes)")
                        }
                    }
            }
        }

    /**
     * Matches "audio" anywhere in the string, so "audio/mp4a-latm" is true and null is false.
     */
    private fun isAudioMimeType(mime: String?): Boolean =
        mime?.contains("audio") ?: false
    /**
     * Same substring rule for "video".
     */
    private fun isVideoMimeType(mime: String?): Boolean =
        mime?.contains("video") ?: false
}
