/*
 * Declares the film lookups as RxJava types: lists come back as Flowable streams, and single films
 * and counts come back as Single values. Callers must subscribe to get any result. Filtered
 * browsing returns its item stream and its total count as two separate sources.
 */
package com.dalladex.db

import com.dalladex.model.common.Role
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.VideoItem
import io.reactivex.Flowable
import io.reactivex.Single

interface FilmManager {
    fun getFilmsForCategory(categoryId: String): Flowable<out DCHListItem>
    /**
     * The offset defaults to 0. The count comes back in its own Single, beside the item stream.
     */
    fun getFilmItemsFiltered(item: BrowseItem, offset: Int = 0): ItemsFlowableWithCount
    fun getRelatedWithSameArtists(concert: FilmItem, role: Role? = null): Flowable<DCHListItem>
    fun getFilmListItemsByPosition(position: Int = 0): Flowable<DCHListItem>
    fun getFeaturedFilmItem(): Single<FilmItem>
    fun getFilmItem(id: String, getDetails: Boolean = true): Single<FilmItem>
    /**
     * When omitted, retrieveFilms is true and lookupHidden is false.
     */
    fun getVideoItemsByIds(ids: Collection<String>, retrieveFilms: Boolean = true, lookupHidden: Boolean = false): Flowable<out VideoItem>

    fun getCountForFilmArchiveList(onlyHighlighted: Boolean = false): Single<Long>
    fun getCountForInstrumentFilmList(): Single<Long>
    fun getCountForHistoryFilmList(): Single<Long>
}
