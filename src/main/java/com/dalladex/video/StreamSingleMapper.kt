package com.dalladex.video

import com.dalladex.session.StreamSelector
import com.dalladex.util.Log

import io.reactivex.rxjava3.functions.Function

/**
 * Mapping function to transform an emitted Stream Selector's url into a
 * [PlayerItem] which will start playing.
 */
private class StreamSingleMapper(
    val streamType: String,
    val assetUrl: String,
    val service: VideoPlayerService
) : Function<StreamSelector.NamedStream, PlayerItem> {
    override fun apply(stream: StreamSelector.NamedStream): PlayerItem {
        Log.i("about to start playing $streamType $assetUrl item: $stream")
        // Records the time the stream URL was resolved, just before the item is built to start
        // playing.
        service.currentStreamTimeStamp = System.currentTimeMillis()
        return PlayerItem.remoteUrl(stream.uri().orEmpty(), stream.channelName)
    }
}
