/*
 * Wraps a list of video items into a favorites playlist carrying the client country given at
 * construction, as a plain list-to-playlist function.
 */
package com.dalladex.video

import com.dalladex.model.item.FavoritesPlaylistItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.VirtualPlaylistItem

/**
 * Factory to create a FavoritesPlaylistItem from video items.
 */
private class FavoritesPlaylistFactory(
    val clientCountry: String
) : (List<VideoItem>) -> VirtualPlaylistItem {
    
    override fun invoke(videoItems: List<VideoItem>): VirtualPlaylistItem {
        return FavoritesPlaylistItem(videoItems, clientCountry)
    }
}
