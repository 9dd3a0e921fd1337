/*
 * Picks a playable stream for an asset in two stages: first a channel from the streams response
 * whose attributes match the client's live or VOD capabilities (or fixed fallback or download
 * capabilities), then one stream inside that channel by language and quality. selectStream chains
 * chooseStreamChannel and chooseStream and wraps the result in an RxJava Single. A missing channel
 * or stream becomes a StreamNotAvailable error that is logged and reported. Selections and
 * fallbacks are recorded as ErrorTracker extra values and non-fatal reports, and the object holds
 * no state beyond its three capability sets.
 */
package com.dalladex.session

import android.content.Context
import com.dalladex.api.Language
import com.dalladex.api.session.StreamNotAvailable
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.session.responses.StreamsResponse
import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log
import io.reactivex.Single
import java.util.Locale

object StreamSelector {

    /**
     * Keeps the map key from StreamsResponse.channels alongside its non-null channel, so the key
     * survives filtering and can be reported and carried into NamedStream.
     */
    data class NamedChannel(
            val name: String,
            val channel: StreamsResponse.StreamChannel
    )

    data class NamedStream(
            val channelName: String,
            val stream: StreamsResponse.StreamChannel.Stream
    ) {
        /**
         * Null whenever the stream's httpsUrl is null; urlMaybeSecure, which chooseStream reports,
         * is not consulted here.
         */
        fun uri(): String? = stream.httpsUrl
    }

    // Fallback capabilities, used when client info provides none or none of them match a channel
    private val fallbackCapabilitiesVod = ClientInfoResponse.StreamCapabilities.Meta(
            codec = "h264",
            streamingTechnique = "hls_abr",
            dynamicRange = "sdr",
            isEncrypted = true,
            maxResolution = "1080p",
            hasAudioOnly = false
    )
    /**
     * Differs from the VOD fallback only in isEncrypted, which is false for live and true for VOD.
     */
    private val fallbackCapabilitiesLive = ClientInfoResponse.StreamCapabilities.Meta(
            codec = "h264",
            streamingTechnique = "hls_abr",
            dynamicRange = "sdr",
            isEncrypted = false,
            maxResolution = "1080p",
            hasAudioOnly = false
    )

    // Fixed capabilities used to select the channel for download
    private val capabilitiesDownload = ClientInfoResponse.StreamCapabilities.Meta(
            codec = "h264",
            streamingTechnique = "progressive_download",
            dynamicRange = "sdr",
            isEncrypted = false,
            maxResolution = null,
            hasAudioOnly = false
    )

    /**
     * A null requirement accepts every channel; otherwise the strings must be equal, so required
     * "1080p" against a channel's "720p" gives false, with no ordering between resolutions.
     */
    private fun resolutionLimitSatisfied(required: String?, actual: String?) =
            if (required != null) {
                required == actual
            } else true

    /**
     * Only a true requirement constrains: then the channel must be audio-only, while false accepts
     * channels either way.
     */
    private fun audioRequirementsSatisfied(required: Boolean, actual: Boolean) =
            if (required) required == actual else true

    /**
     * Returns the first match in list order, which follows the iteration order of
     * streamsResponse.channels; null if nothing matches all six attributes.
     */
    private fun lookupChannelByCapabilities(
            channels: List<NamedChannel>,
            capabilities: ClientInfoResponse.StreamCapabilities.Meta
    ): NamedChannel? {
        for (namedChannel in channels) {
            if (namedChannel.channel.codec == capabilities.codec &&
                    namedChannel.channel.streamingTechnique == capabilities.streamingTechnique &&
                    namedChannel.channel.dynamicRange == capabilities.dynamicRange &&
                    namedChannel.channel.isEncrypted == capabilities.isEncrypted &&
                    resolutionLimitSatisfied(capabilities.maxResolution, namedChannel.channel.maxResolution) &&
                    audioRequirementsSatisfied(capabilities.hasAudioOnly, namedChannel.channel.hasAudioOnly)) {
                return namedChannel
            }
        }
        return null
    }

    /**
     * Compares only codec and streamingTechnique; the other fields of capabilitiesDownload,
     * including the null maxResolution, play no part here.
     */
    private fun lookupChannelForDownload(
        channels: List<NamedChannel>,
        capabilities: ClientInfoResponse.StreamCapabilities.Meta
    ): NamedChannel? {
        for (namedChannel in channels) {
            if (namedChannel.channel.codec == capabilities.codec &&
                    namedChannel.channel.streamingTechnique == capabilities.streamingTechnique) {
                return namedChannel
            }
        }
        return null
    }

    /**
     * Tries the client's capabilities (skipped when null), then the fallback set; either path past
     * the first lookup sends a non-fatal report.
     */
    private fun channelSelect(
            channels: List<NamedChannel>,
            capabilities: ClientInfoResponse.StreamCapabilities.Meta?,
            fallbackCapabilities: ClientInfoResponse.StreamCapabilities.Meta
    ): NamedChannel? {
        val channelSelected: NamedChannel? = capabilities?.let { lookupChannelByCapabilities(channels, it) }

        if (channelSelected != null) {
            Log.d("STREAM SELECTOR - selected stream channel: $channelSelected")
            return channelSelected
        }

        Log.w("STREAM SELECTOR - no channel found for capabilities $capabilities, using fallback capabilities $fallbackCapabilities")

        val channelSelectedFallback = lookupChannelByCapabilities(channels, fallbackCapabilities)
        // Streams are left out of the reported channels
        val sanitizedChannels = channels.map {
            // The copies have their stream lists set to null so the report lists channel
            // attributes without per-stream URLs; the returned channel is the uncopied one.
            it.copy(channel = it.channel.copy(streams = null))
        }

        if (channelSelectedFallback != null) {
            ErrorTracker.reportNonFatalErrorMessage("STREAM SELECTOR - using fallback capabilities. capabilities=$capabilities, fallback=$fallbackCapabilities, channels=$sanitizedChannels, selected=$channelSelectedFallback")
            return channelSelectedFallback
        } else {
            ErrorTracker.reportNonFatalErrorMessage("STREAM SELECTOR - no channel found. capabilities=$capabilities, fallback=$fallbackCapabilities, channels=$sanitizedChannels")
            // Reached only when the fallback lookup failed, so this returns null.
            return channelSelectedFallback
        }
    }

    fun chooseStreamChannel(
        streamsResponse: StreamsResponse,
        clientInfoResponse: ClientInfoResponse,
        isLive: Boolean,
        isDownloading: Boolean
    ): NamedChannel? {
        // Channels whose map value is null are dropped here, so the later !! cannot throw.
        val channels = streamsResponse.channels.entries
                .filter { it.value != null }
                .map { NamedChannel(it.key, it.value!!) }

        Log.d("STREAM SELECTOR - got stream channels: ${streamsResponse.channels}")
        Log.d("STREAM SELECTOR - got stream capabilities: ${clientInfoResponse.streamCapabilities}")

        // Downloading takes precedence over isLive, and the download path has no fallback and
        // sends no report when nothing matches.
        val selectedChannel = if (isDownloading) {
            lookupChannelForDownload(channels, capabilitiesDownload)
        } else if (isLive) {
            channelSelect(
                channels,
                clientInfoResponse.streamCapabilities.live,
                fallbackCapabilitiesLive
            )
        } else {
            channelSelect(
                channels,
                clientInfoResponse.streamCapabilities.vod,
                fallbackCapabilitiesVod
            )
        }
        // These extras are written on every call, with null values when no channel was selected.
        ErrorTracker.addExtraValue("stream_channel_selected", selectedChannel?.name)
        ErrorTracker.addExtraValue("stream_channel_codec", selectedChannel?.channel?.codec)
        ErrorTracker.addExtraValue("stream_channel_technique", selectedChannel?.channel?.streamingTechnique)
        ErrorTracker.addExtraValue("stream_channel_max_res", selectedChannel?.channel?.maxResolution)
        ErrorTracker.addExtraValue("stream_channel_dynamic_range", selectedChannel?.channel?.dynamicRange)
        ErrorTracker.addExtraValue("stream_channel_has_audio_only", selectedChannel?.channel?.hasAudioOnly)
        return selectedChannel
    }

    /**
     * Unlike channelSelect this does no lookup; it falls back when the response itself is null or
     * lacks the live or VOD entry.
     */
    fun determineStreamCapabilities(
            clientInfoResponse: ClientInfoResponse?,
            isLive: Boolean
    ): ClientInfoResponse.StreamCapabilities.Meta {
        return if (isLive)
            clientInfoResponse?.streamCapabilities?.live ?: fallbackCapabilitiesLive
        else
            clientInfoResponse?.streamCapabilities?.vod ?: fallbackCapabilitiesVod
    }

    /**
     * Exact equality, so passing null selects only streams without a videoLanguage; returns null
     * when the channel has no stream list.
     */
    private fun streamsForLanguage(
        channel: StreamsResponse.StreamChannel,
        videoLanguage: String?
    ): List<StreamsResponse.StreamChannel.Stream>? {
        return channel.streams?.filter {
            it.videoLanguage == videoLanguage
        }
    }

    /**
     * Returns null for a null or empty list, so callers need not check first.
     */
    private fun selectForQuality(
            streams: List<StreamsResponse.StreamChannel.Stream>?,
            isLive: Boolean,
            isHighQuality: Boolean,
            isShakaSupported: Boolean
    ): StreamsResponse.StreamChannel.Stream? {
        if (streams.isNullOrEmpty()) return null

        // Sorted ascending by the natural order of quality, so first() and last() are the two ends
        // of that order.
        val orderedStreams = streams.sortedBy { it.quality }

        val selected =
            if (isShakaSupported) {
                // With Shaka, live wants VERY_HIGH_ONE when high quality is asked for, else HIGH,
                // falling back to the last stream; VOD wants MEDIUM_ONE, falling back to the
                // first. Example: live, isHighQuality false, no HIGH stream present, so the last
                // stream in sorted order is taken.
                if (isLive) {
                    val bestAvailable = if (isHighQuality) StreamsResponse.StreamChannel.Stream.Quality.VERY_HIGH_ONE else StreamsResponse.StreamChannel.Stream.Quality.HIGH
                    orderedStreams.firstOrNull { it.quality == bestAvailable } ?: orderedStreams.last()
                } else {
                    orderedStreams.firstOrNull { it.quality == StreamsResponse.StreamChannel.Stream.Quality.MEDIUM_ONE } ?: orderedStreams.first()
                }
            } else {
                // Without Shaka, live takes the last stream and VOD the first.
                if (isLive) orderedStreams.last() else orderedStreams.first()
            }
        // Used only for the log line: "CLEAN" for a stream with no language, else "DIRTY-" plus
        // the upper-cased code, such as "DIRTY-DE".
        val feedType = if (selected.videoLanguage == null) {
            "CLEAN"
        } else {
            "DIRTY-${selected.videoLanguage?.uppercase(Locale.US)}"
        }
        Log.d("STREAM SELECTOR - selected $feedType feed from channel - stream info: $selected")
        return selected
    }

    /**
     * A null list counts as unavailable, the same as an empty one.
     */
    private fun streamsAvailable(streams: List<StreamsResponse.StreamChannel.Stream>?): Boolean {
        return streams?.isNotEmpty() ?: false
    }

    /**
     * Preference is the user's language, then English, then streams with no language. Example:
     * code "de" with no German streams but some English ones picks from the English list; if the
     * clean list is also empty the result is null.
     */
    fun chooseStream(
        streamChannel: NamedChannel,
        isLive: Boolean,
        isHighQuality: Boolean,
        isShakaSupported: Boolean,
        userLanguageCode: String
    ): NamedStream? {
        // Inside this block, channel and name refer to the fields of streamChannel.
        with (streamChannel) {
            val streams = streamsForLanguage(channel, userLanguageCode)
            val streamsEn = streamsForLanguage(channel, Language.English.abbreviation)
            val streamsClean = streamsForLanguage(channel, null)

            val logLanguageCode = userLanguageCode.uppercase(Locale.US)
            Log.d("STREAM SELECTOR - looking for dirty feed for language: $logLanguageCode (fallback to DIRTY-EN or CLEAN)")

            val filteredStreams = when {
                streamsAvailable(streams) -> streams
                streamsAvailable(streamsEn) -> streamsEn
                else -> streamsClean
            }

            val selectedStream = selectForQuality(filteredStreams, isLive, isHighQuality, isShakaSupported)
            ErrorTracker.addExtraValue("stream_selected_quality", selectedStream?.quality?.name)
            // The reported URL is urlMaybeSecure, while NamedStream.uri returns httpsUrl.
            ErrorTracker.addExtraValue("stream_selected_url", selectedStream?.urlMaybeSecure)
            return selectedStream?.let {
                NamedStream(name, it)
            }
        }
    }

    /**
     * The channel that fits the client's capabilities, then its stream in the session's language;
     * fails with StreamNotAvailable when either is missing. Downloads take the progressive file,
     * which is not played through Shaka.
     */
    fun selectStream(
        context: Context,
        assetId: String,
        streams: StreamsResponse,
        clientInfo: ClientInfoResponse,
        isLive: Boolean,
        isDownload: Boolean,
        useHighQuality: Boolean,
        session: DefaultDCHSessionV2
    ): Single<NamedStream> {
        // Either lookup failing returns early with an error Single instead of throwing.
        val channel = chooseStreamChannel(streams, clientInfo, isLive, isDownload)
            ?: return notAvailable("No stream channel found for: $assetId for ${clientInfo.streamCapabilities} in channels: ${streams.channels}")
        // isShakaSupported is passed as !isDownload, so downloads use the non-Shaka rule: first
        // stream for VOD, last for live.
        val stream = chooseStream(channel, isLive, useHighQuality, !isDownload, session.language.abbreviation)
            ?: return notAvailable("Stream url empty for: $assetId - channel: $channel")
        return Single.just(stream)
    }

    /**
     * The error is built, logged and reported when this is called, not when the returned Single is
     * subscribed to.
     */
    private fun notAvailable(message: String): Single<NamedStream> {
        Log.e(message)
        val error = StreamNotAvailable(message)
        ErrorTracker.reportNonFatalException(error)
        return Single.error(error)
    }
}
