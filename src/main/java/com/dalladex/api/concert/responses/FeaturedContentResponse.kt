/*
 * Models a featured-content JSON response whose "_links" object holds four separately keyed lists
 * of id and content-type pairs. itemsForType picks one of those lists by FeaturedContentType.
 * contentIdsForItemType then narrows that list to a single content type and keeps only the ids.
 */
package com.dalladex.api.concert.responses

import com.dalladex.model.common.FeaturedContentItemType
import com.dalladex.model.common.FeaturedContentType
import com.google.gson.annotations.SerializedName

/**
 * Passes false (no linked items to load) to the base response, unlike the epochs response, which uses the
 * default.
 */
data class FeaturedContentResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("_links") val links: Links?
) : ConcertApiResponse(false) {
    /**
     * A null links object and a null list for the chosen type both end in the empty list after the
     * elvis.
     */
    fun itemsForType(type: FeaturedContentType): List<Links.TypeWithId> = links?.let {
        when (type) {
            FeaturedContentType.Main -> links.mainFeaturedContent
            FeaturedContentType.IgnoreLiveConcert -> links.fcaIgnoreLiveConcert
            FeaturedContentType.LiveListIgnore -> links.liveListIgnore
            FeaturedContentType.SeparateListMusikfest -> links.separateListMusikfest
        }
    } ?: emptyList()

    /**
     * Compares each entry's raw content_type string with contentType.key and drops any entry whose
     * string does not match, keeping the list order.
     */
    fun contentIdsForItemType(type: FeaturedContentType, contentType: FeaturedContentItemType) = itemsForType(type)
            .filter { it.contentType == contentType.key }
            .map { it.contentId }

    data class Links(
            @SerializedName("main_fca") val mainFeaturedContent: List<TypeWithId>?,
            @SerializedName("fca_ignore_live_concert") val fcaIgnoreLiveConcert: List<TypeWithId>?,
            @SerializedName("live_list_ignore") val liveListIgnore: List<TypeWithId>?,
            @SerializedName("separate_list_musikfest") val separateListMusikfest: List<TypeWithId>?
    ) {
        data class TypeWithId(
                @SerializedName("id") val contentId: String,
                @SerializedName("content_type") val contentType: String
        )
    }
}
