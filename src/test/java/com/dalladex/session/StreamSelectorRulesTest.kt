/*
 * Checks StreamSelector's two steps separately against one fixed set of offered channels.
 * channelFor builds the client capabilities and returns the chosen channel's name, and url asks
 * for a stream within one given channel and returns its address. The second test sets the
 * unmetered audio quality in a preferences file and checks the ordered fallback lists and
 * AudioQuality's step-down rules.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.session.responses.ClientInfoResponse.StreamCapabilities.Meta
import com.dalladex.api.session.responses.StreamsResponse
import com.dalladex.api.session.responses.StreamsResponse.StreamChannel
import com.dalladex.api.session.responses.StreamsResponse.StreamChannel.Stream
import com.dalladex.api.session.responses.StreamsResponse.StreamChannel.Stream.Quality
import com.dalladex.base.UserPreferences
import com.dalladex.video.AudioQuality
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Which stream a playback or a download gets: the channel that fits the client's capabilities (HLG or SDR, audio-only,
 * live, offline), else the fallback capabilities' channel; in it the feed in the user's language (else English, else the
 * clean one) at the quality for live or on demand. The audio quality set for the network then picks the audio track.
 */
@RunWith(RobolectricTestRunner::class)
class StreamSelectorRulesTest {

    /**
     * Each address is built from the quality and the language, so the asserted address names the
     * stream chosen; a stream with no language shows as null in it.
     */
    private fun stream(quality: Quality, language: String? = null) = Stream(quality, null, language, "http://cdn/$quality-$language")
    /**
     * The parameters come in another order than StreamChannel's constructor takes them (audioOnly,
     * resolution, range, encrypted there), so a new argument has to be placed in both orders.
     */
    private fun channel(codec: String, technique: String, range: String, encrypted: Boolean, resolution: String?, audioOnly: Boolean, vararg streams: Stream) =
        StreamChannel(codec, technique, audioOnly, resolution, range, encrypted, streams.toList())

    /**
     * Its audio-only flag is off, since the copy with hasAudioOnly = true below changes the
     * result; so it fits a video channel.
     */
    private val sdr = Meta("h264", "hls_abr", "sdr", false, "1080p", true)
    /**
     * The cast is unchecked because one entry is null, as parsed JSON can leave it, and the
     * selector must skip it. Of the rest, vod_sdr is the only encrypted 1080p SDR video channel,
     * live_sdr the unencrypted one, and download the only progressive one, with no resolution.
     */
    @Suppress("UNCHECKED_CAST")
    private val channels = mapOf(
        "broken" to null, // left null by the JSON: dropped
        "vod_sdr" to channel("h264", "hls_abr", "sdr", true, "1080p", false, stream(Quality.HIGH, "en"), stream(Quality.MEDIUM_ONE, "en"),
            stream(Quality.MEDIUM_ONE, "de"), stream(Quality.VERY_HIGH_ONE, "en"), stream(Quality.LOW_ONE)),
        "vod_hlg" to channel("h265", "hls_abr", "hlg", true, "2160p", false, stream(Quality.MEDIUM_ONE)),
        "live_sdr" to channel("h264", "hls_abr", "sdr", false, "1080p", false, stream(Quality.MEDIUM_ONE), stream(Quality.ULTRA_HIGH), stream(Quality.HIGH)),
        "vod_audio" to channel("h264", "hls_abr", "sdr", true, "1080p", true, stream(Quality.LOW_ONE)),
        "download" to channel("h264", "progressive_download", "sdr", false, null, false, stream(Quality.HIGH), stream(Quality.MEDIUM_TWO)),
    ) as Map<String, StreamChannel>

    /**
     * Passes the on-demand and live capabilities, the live one left null unless given, and returns
     * the chosen channel's name, or null when none is chosen.
     */
    private fun channelFor(vod: Meta?, live: Meta? = null, isLive: Boolean = false, isDownload: Boolean = false, offered: Map<String, StreamChannel> = channels) =
        StreamSelector.chooseStreamChannel(StreamsResponse(0, offered),
            ClientInfoResponse(0, 0, ClientInfoResponse.StreamCapabilities(vod, live), "DE", null), isLive, isDownload)?.name

    /** The stream in [channel] as selectStream asks for it: a download's progressive file is not played through Shaka. */
    private fun url(channel: StreamChannel?, isLive: Boolean, highQuality: Boolean = true, isDownload: Boolean = false, language: String = "de") =
        StreamSelector.chooseStream(StreamSelector.NamedChannel("c", channel!!), isLive, highQuality, !isDownload, language)?.uri()

    @Test
    fun theChannelFitsTheCapabilitiesOrTheFallbackAndItsStreamTheLanguageAndQuality() {
        assertEquals("vod_sdr", channelFor(sdr))
        assertEquals("vod_hlg", channelFor(Meta("h265", "hls_abr", "hlg", false, "2160p", true))) // an HLG device's
        // Same codec, range and resolution as vod_sdr, but the audio-only capability takes
        // vod_audio instead.
        assertEquals("vod_audio", channelFor(sdr.copy(hasAudioOnly = true)))
        // no SDR channel has exactly 2160p, or no capabilities: the fallback capabilities' channel
        assertEquals("vod_sdr", channelFor(sdr.copy(maxResolution = "2160p")))
        assertEquals("vod_sdr", channelFor(null))
        // vod_sdr matches codec and resolution too, but it is encrypted.
        assertEquals("live_sdr", channelFor(sdr, live = null, isLive = true)) // the live fallback is unencrypted
        // Even for a live item, a download takes the progressive channel.
        assertEquals("download", channelFor(sdr, sdr, isLive = true, isDownload = true)) // offline: the progressive file
        // With only the HLG channel offered, an SDR client gets no channel at all.
        assertNull(channelFor(sdr, offered = channels.filterKeys { it == "vod_hlg" })) // nothing fits: StreamNotAvailable

        // On demand asks for MEDIUM_ONE, and of vod_sdr's two MEDIUM_ONE streams the German one
        // matches. The streams were built with http addresses, while the expected ones use https.
        assertEquals("https://cdn/MEDIUM_ONE-de", url(channels["vod_sdr"], isLive = false))
        assertEquals("https://cdn/MEDIUM_ONE-en", url(channels["vod_sdr"], isLive = false, language = "fr")) // no French feed
        assertEquals("https://cdn/MEDIUM_ONE-null", url(channels["vod_hlg"], isLive = false)) // no dubbed feed: the clean one
        // Live asks for VERY_HIGH_ONE, which vod_sdr has only in English.
        assertEquals("https://cdn/VERY_HIGH_ONE-en", url(channels["vod_sdr"], isLive = true, language = "en"))
        assertEquals("https://cdn/ULTRA_HIGH-null", url(channels["live_sdr"], isLive = true)) // no VERY_HIGH_ONE: the highest
        // Without high quality, live_sdr's HIGH stream is taken over its ULTRA_HIGH one.
        assertEquals("https://cdn/HIGH-null", url(channels["live_sdr"], isLive = true, highQuality = false))
        assertEquals("https://cdn/MEDIUM_TWO-null", url(channels["download"], isLive = false)) // no MEDIUM_ONE: the lowest
        // Asking as a download gives the same stream as asking for playback.
        assertEquals("https://cdn/MEDIUM_TWO-null", url(channels["download"], isLive = false, isDownload = true))
        assertNull(url(channel("h264", "hls_abr", "sdr", true, "1080p", false), isLive = false)) // no stream: StreamNotAvailable
    }

    @Test
    fun theNetworksAudioQualityPrefersItsTrackThenTheLowerOnes() {
        val preferences = UserPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("rules", 0), Gson())
        // Only the unmetered setting is changed; the metered one keeps its default.
        preferences.preferredAudioQualityUnmetered = AudioQuality.DolbyAtmos
        // the audio types the player's track selection prefers, in this order (DchMediaSessionService)
        assertEquals(listOf("audio/eac3-joc", "audio/flac", "audio/mp4a-latm"), preferences.getPreferredAudioQuality(true).withFallback.map { it.mimeType })
        assertEquals(listOf("audio/mp4a-latm"), preferences.getPreferredAudioQuality(false).withFallback.map { it.mimeType }) // metered: none set
        // a contract without Atmos gets Hi-Res; a quality that failed to decode steps down one
        assertEquals(AudioQuality.StereoHiRes, AudioQuality.DolbyAtmos.qualityOrFallbackInList(listOf(AudioQuality.StereoStandard, AudioQuality.StereoHiRes)))
        // The fallback does not step up to Atmos, the only quality listed; Standard comes back
        // even though the list lacks it.
        assertEquals(AudioQuality.StereoStandard, AudioQuality.StereoHiRes.qualityOrFallbackInList(listOf(AudioQuality.DolbyAtmos)))
        assertEquals(AudioQuality.StereoHiRes, AudioQuality.DolbyAtmos.errorFallback)
        // Standard is the bottom: its error fallback is itself.
        assertEquals(AudioQuality.StereoStandard, AudioQuality.StereoStandard.errorFallback)
    }
}
