/*
 * Maps a selected stream to a playable remote-URL item for RxJava pipelines, logging the stream
 * type and live URL first; a missing URI is passed as empty.
 */
package com.dalladex.video

import com.dalladex.model.item.ConcertItemLive
import com.dalladex.session.StreamSelector
import com.dalladex.util.Log
import io.reactivex.functions.Function

internal class PlayerItemMapper(private val streamType: String, private val liveItem: ConcertItemLive) : Function<StreamSelector.NamedStream, PlayerItem> {
    override fun apply(from: StreamSelector.NamedStream): PlayerItem {
        Log.i("about to start playing $streamType ${liveItem.liveUrl} item: $from")
        return PlayerItem.remoteUrl(from.uri().orEmpty(), from.channelName)
    }
}
