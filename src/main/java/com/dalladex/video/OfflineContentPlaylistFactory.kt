/*
 * Wraps a list of video items into an offline-content playlist carrying the client country given
 * at construction, as a plain list-to-playlist function.
 */
package com.dalladex.video

import com.dalladex.model.item.OfflineContentPlaylistItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.VirtualPlaylistItem

/**
 * Factory to create an OfflineContentPlaylistItem from video items.
 */
private class OfflineContentPlaylistFactory(
    val clientCountry: String
) : (List<VideoItem>) -> VirtualPlaylistItem {
    
    override fun invoke(videoItems: List<VideoItem>): VirtualPlaylistItem {
        return OfflineContentPlaylistItem(videoItems, clientCountry)
    }
}
