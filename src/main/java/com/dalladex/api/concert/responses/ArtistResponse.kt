/*
 * Holds the full detail record for one artist as Gson reads it from the concert API, extending
 * ConcertApiDetailItem with names, biography, image variants, layout and counts. Unlike the list
 * entry it carries no href.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class ArtistResponse(
        @SerializedName("updated")
        val updatedSecondsTs: Long,
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("display_type")
        val displayType: String,
        @SerializedName("name_prefix")
        val namePrefix: String?,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("group_name")
        val groupName: String?,
        @SerializedName("sort_letter")
        val sortLetter: String,
        @SerializedName("is_highlighted")
        val isHighlighted: Boolean,
        @SerializedName("fields_of_work")
        val fieldsOfWork: List<String>?,
        @SerializedName("is_listed")
        val isListed: Boolean,
        @SerializedName("is_chief_conductor")
        val isChiefConductor: Boolean,
        @SerializedName("biography_introduction")
        val biographyIntroduction: String?,
        @SerializedName("biography_detailed")
        val biographyDetailed: String?,
        @SerializedName("image_variants")
        val imageVariants: ImageVariants?,
        @SerializedName("layout")
        val layout: String,
        @SerializedName("count")
        val counts: Counts?,
        @SerializedName("public_role")
        val publicRole: String?
) : ConcertApiDetailItem()
