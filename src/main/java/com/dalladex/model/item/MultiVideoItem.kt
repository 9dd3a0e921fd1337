/*
 * Groups several video items under one playable, detailed item. Duration, count and position all
 * come from a geo-filtered copy of the list. That list is built once at construction from
 * countryCode, and the description variants are also derived once, so all these values are fixed
 * for the object's lifetime. Only getVideoItem searches the full list.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.util.BracketsToHtmlConverter

/**
 * The description is given to the superclass as null; this class keeps its own HTML and
 * cleaned versions of it.
 */
abstract class MultiVideoItem<T : VideoItem>(
    title: String,
    val trailerUrl: String?,
    @get:JvmName("videoItemsList") val videoItems: List<T>,
    description: String?,
    shortDescription: String?,
    imageVariants: ImageVariants?,
    blockedCountryCodes: List<String>,
    countryCode: String?
) : DCHItem(title, null, shortDescription, imageVariants, blockedCountryCodes), DCHItem.PlaybackItem, DCHItem.DetailItem {

    abstract val hasBiographies: Boolean
    abstract val hasProgramme: Boolean
    abstract val hasWorksIntroduction: Boolean

    /**
     * A null description leaves both variants null; the raw description itself is not kept.
     */
    val descriptionAsHtml: String? = description?.let { BracketsToHtmlConverter.convert(it) }
    val descriptionClean: String? = description?.let { BracketsToHtmlConverter.clean(it) }
    /**
     * An empty URL counts as no trailer, the same as null.
     */
    val hasTrailer: Boolean = !trailerUrl.isNullOrEmpty()
    /**
     * The JVM getter names are changed so these properties don't clash with getVideoItems and
     * getNonGeoBlockedVideoItems below, which compile to the same signatures.
     */
    @get:JvmName("nonGeoBlockedVideoItemsList")
    val nonGeoBlockedVideoItems: List<T> = videoItems.filter { GeoBlockingHelper.filter(countryCode, it) }

    /** The same lists for the callers that read them as getters. */
    fun getVideoItems(): List<T> = videoItems

    fun getNonGeoBlockedVideoItems(): List<T> = nonGeoBlockedVideoItems

    /**
     * Sums only playable items; for example, items of 600, 900, and a blocked 300 seconds give
     * 1500.
     */
    override val durationSeconds: Int
        get() = nonGeoBlockedVideoItems.sumOf { it.durationSeconds }

    override val titleForItemView: String
        get() = titleAsHtml

    override val titleForTextOnlyView: String
        get() = titleClean

    /**
     * Searches the unfiltered list, so a geo-blocked item is still found; indexOfItem returns -1
     * for that item.
     */
    fun getVideoItem(id: String): VideoItem? = videoItems.firstOrNull { it.id == id }

    /**
     * The index is taken within the filtered list, so it matches the position in
     * nonGeoBlockedVideoItems, not in videoItems.
     */
    fun indexOfItem(videoItem: VideoItem): Int = nonGeoBlockedVideoItems.indexOf(videoItem)

    /**
     * Blocked items are not counted.
     */
    fun totalItemsCount(): Int = nonGeoBlockedVideoItems.size

    companion object {
        private const val serialVersionUID = -4136630326549950348L
    }
}
