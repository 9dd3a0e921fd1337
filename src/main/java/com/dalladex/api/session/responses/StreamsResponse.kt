/*
 * Models the Gson-decoded stream listing: an update timestamp plus a map from channel ID to
 * channel details, each channel holding an optional list of stream variants. Nullable properties
 * accept an absent or null JSON value, and each Stream derives an HTTPS form of its URL on access.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

/**
 * JSON structure:
 * ```
 *   {"updated": Number,
 *    "channel": {"IDChannel1": {"dynamic_range": String,
 *                               "streaming_technique": String,
 *                               "is_encrypted": Boolean,
 *                               "codec": String,
 *                               "has_audio_only": Boolean,
 *                               "stream": [{"quality": String,
 *                                           "audio_language": String,
 *                                           "video_language": String,
 *                                           "url": String}]
 *                               "max_resolution": String},
 *                "IDChannel2": {...}
 *               }
 *   }
 * ```
 */
data class StreamsResponse(
    @SerializedName("updated")
    val updatedSecondsTs: Long,
    @SerializedName("channel")
    val channels: Map<String, StreamChannel>
) {
    /**
     * One channel, found in the channels map under its ID string; streams may be null, so callers
     * must handle a channel with no stream list.
     */
    data class StreamChannel(
        @SerializedName("codec")
        val codec: String,
        @SerializedName("streaming_technique")
        val streamingTechnique: String,
        @SerializedName("has_audio_only")
        val hasAudioOnly: Boolean,
        @SerializedName("max_resolution")
        val maxResolution: String?,
        @SerializedName("dynamic_range")
        val dynamicRange: String?,
        @SerializedName("is_encrypted")
        val isEncrypted: Boolean,
        @SerializedName("stream")
        val streams: List<Stream>?
    ) {
        data class Stream(
            @SerializedName("quality")
            val quality: Quality?,
            @SerializedName("audio_language")
            val audioLanguage: String?,
            @SerializedName("video_language")
            val videoLanguage: String?,
            @SerializedName("url")
            val urlMaybeSecure: String
        ) {
            val httpsUrl: String
                get() = urlMaybeSecure.replace("http://", "https://")

            /**
             * Gson matches the JSON quality string against these constant names, and the
             * declaration order gives ordinals from LOW_THREE (0) to ULTRA_HIGH (7).
             */
            enum class Quality { LOW_THREE, LOW_TWO, LOW_ONE, MEDIUM_TWO, MEDIUM_ONE, HIGH, VERY_HIGH_ONE, ULTRA_HIGH }
        }
    }
}
