/*
 * Declares reactive playlist access: single lookups return one PlaylistItem, while
 * observePlaylists streams list items from an offset, with cache use on by default.
 */
package com.dalladex.db

import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.PlaylistItem
import io.reactivex.Flowable
import io.reactivex.Single

interface PlaylistManager {

    fun getPlaylistItem(id: String, useCache: Boolean = true): Single<PlaylistItem>
    /**
     * Takes a nullable Long id, unlike getPlaylistItem's String id.
     */
    fun getPlaylistDetails(id: Long?, useCache: Boolean = true): Single<PlaylistItem>
    fun getFeaturedPlaylistItem(): Single<PlaylistItem>

    fun observePlaylists(offset: Int = 0): Flowable<DCHListItem>
    fun getCountForContentList(): Single<Long>
}
