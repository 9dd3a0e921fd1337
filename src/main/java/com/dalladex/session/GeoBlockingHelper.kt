/*
 * Decides whether an item is blocked for the client's country by checking that country against the
 * item's blocked codes. It also finds the nearest unblocked videos around a current one in a
 * multi-video item. Instance methods read the country from the session manager on every call,
 * while the companion versions take it as an argument. The neighbour searches walk the video list
 * in order and match the current video by id.
 */
package com.dalladex.session

import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.util.Log

/**
 * This class essentially always filters out blocked Videos and other Items.
 * It does not handle displaying blocked Items, but with these filters available, it COULD do this.
 */
class GeoBlockingHelper(val sessionManager: SessionManager) {

    /**
     * JvmName renames the getter for Java callers so it does not clash with the explicit
     * getClientCountry below, which returns the same value.
     */
    @get:JvmName("clientCountryOrNull")
    val clientCountry: String?
        get() = sessionManager.getClientCountry()

    fun getClientCountry(): String? = clientCountry

    fun filter(dchItem: DCHItem): Boolean {
        return !isGeoBlocked(dchItem)
    }

    fun isGeoBlocked(dchItem: DCHItem, debug: Boolean = false) =
        isGeoBlocked(clientCountry, dchItem, debug)


    companion object {

        fun filter(clientCountry: String?, dchItem: DCHItem): Boolean {
            return !isGeoBlocked(clientCountry, dchItem)
        }

        fun isGeoBlocked(clientCountry: String?, dchItem: DCHItem, debug: Boolean = false): Boolean {
            val isGeoBlocked = dchItem.blockedCountryCodes.any { it == clientCountry}
            if (isGeoBlocked || debug) {
                Log.d("${dchItem.toString()} GeoBlocked: $isGeoBlocked :: blocked country codes: ${dchItem.blockedCountryCodes.joinToString(", ")} :: client country: $clientCountry")
            }
            return isGeoBlocked
        }

        fun getNonGeoBlockedVideoItemBefore(multiVideoItem: MultiVideoItem<*>, currentVideoItem: VideoItem, clientCountry: String?): VideoItem? {
            // For example, with items A, B, C, D and current C, the search looks at B and then A,
            // so the nearest earlier unblocked item wins; if the current id is absent, every item
            // is searched from the end.
            return multiVideoItem.getVideoItems().takeWhile { it.id != currentVideoItem.id }.reversed()
                .filter{ !it.blockedCountryCodes.contains(clientCountry) }
                .firstOrNull()
        }

        fun getNonGeoBlockedVideoItemAfter(multiVideoItem: MultiVideoItem<*>, currentVideoItem: VideoItem, clientCountry: String?): VideoItem? {
            // Only items after the first id match are searched, in order; if the current id is
            // absent, the list is empty and null is returned.
            return multiVideoItem.getVideoItems().dropWhile { it.id != currentVideoItem.id }.drop(1)
                .filter { !it.blockedCountryCodes.contains(clientCountry) }
                .firstOrNull()
        }

        fun hasNonGeoBlockedItemBefore(multiVideoItem: MultiVideoItem<*>, currentVideoItem: VideoItem?, clientCountry: String?): Boolean {
            // A null current item gives false, and an absent id lets every item in the list count.
            return currentVideoItem?.let {
                multiVideoItem.getVideoItems().takeWhile { it.id != currentVideoItem.id }
                    .filter { !it.blockedCountryCodes.contains(clientCountry) }
                    .isNotEmpty()
            } ?: false
        }

        fun hasNonGeoBlockedItemAfter(multiVideoItem: MultiVideoItem<*>, currentVideoItem: VideoItem?, clientCountry: String?): Boolean {
            // A null current item gives false, and so does an absent id, since nothing is left
            // after dropWhile.
            return currentVideoItem?.let {
                multiVideoItem.getVideoItems().dropWhile { it.id != currentVideoItem.id }.drop(1)
                    .filter { !it.blockedCountryCodes.contains(clientCountry) }
                    .isNotEmpty()
            } ?: false
        }

    }
}
