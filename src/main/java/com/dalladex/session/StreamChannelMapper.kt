/*
 * Turns a pair of streams response and client info into a single stream URL, in two stages. First
 * a channel is chosen from both responses by the live and download flags; then a stream URL is
 * chosen from that channel by quality, tablet screen, download flag and the session language. If
 * either stage finds nothing, the failure is logged, reported as a non-fatal StreamNotAvailable,
 * and returned as an error single rather than thrown, so subscribers receive it through onError.
 */
package com.dalladex.session

import android.content.Context
import com.dalladex.api.session.StreamNotAvailable
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.session.responses.StreamsResponse
import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class StreamChannelMapper(
        private val isLive: Boolean,
        private val isDownload: Boolean,
        private val assetUrl: String,
        private val context: Context,
        private val useHighQuality: Boolean,
        private val session: DefaultDCHSessionV2

): Function<Pair<StreamsResponse, ClientInfoResponse>, SingleSource<*>> {
    override fun apply(kv: Pair<StreamsResponse, ClientInfoResponse>): SingleSource<*> {
        // A null result here means no channel fits the client's stream capabilities for this mode.
        val channel = StreamSelector.chooseStreamChannel(kv.first, kv.second, isLive, isDownload)
        if (channel == null) {
            Log.e("NO STREAM CHANNEL FOUND FOR: $assetUrl - channel: $channel")

            // The message holds the client's stream capabilities and every channel offered, so the
            // report shows why none matched.
            val error = StreamNotAvailable(
                message = "No stream channel found for: $assetUrl for ${kv.second.streamCapabilities} in channels: ${kv.first.channels}"
            )

            ErrorTracker.reportNonFatalException(error)
            return Single.error(error)
        } else {
            // Tablets are detected from the context at call time, so the same channel can give a
            // different URL on phone and tablet.
            val streamUrl = StreamSelector.chooseStream(
                channel,
                useHighQuality,
                ScreenConfig.isTabletDevice(context),
                isDownload,
                session.language.abbreviation
            )
            // A channel can exist but still yield no usable URL, which is treated the same as
            // having no channel.
            if (streamUrl == null) {
                Log.e("STREAM URL EMPTY FOR: $assetUrl - channel: $channel")
                val error = StreamNotAvailable(message = "Stream url empty for: $assetUrl - channel: $channel")
                ErrorTracker.reportNonFatalException(error)
                return Single.error(error)
            } else {
                // Only a non-null URL succeeds.
                return Single.just(streamUrl)
            }
        }
    }
}
