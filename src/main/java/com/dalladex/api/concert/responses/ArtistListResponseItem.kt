/*
 * Holds one artist entry of a concert API list as Gson reads it, and turns its nullable fame, role
 * and count fields into model values.
 */
package com.dalladex.api.concert.responses

import com.dalladex.model.common.Fame
import com.dalladex.model.common.Role
import com.google.gson.annotations.SerializedName

data class ArtistListResponseItem(
        @SerializedName("href")
        override val href: String,
        @SerializedName("updated")
        override val updatedSecondsTs: Long,
        @SerializedName("id")
        override val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("is_highlighted")
        val isHighlighted: Boolean,
        @SerializedName("fame")
        val fame: Int?,
        @SerializedName("role")
        val role: ResponseRole?,
        @SerializedName("count")
        val counts: Counts?
) : ConcertApiListItem {

    /**
     * Returns a Counts built with no arguments when the count object was absent, so callers need
     * no null check.
     */
    fun counts(): Counts = counts ?: Counts()

    val dbFame: Fame get() = Fame.from(fame)

    /**
     * Role.of gets null when either role or its type is missing.
     */
    val dbRole: Role
        get() = Role.of(role?.type)

    data class ResponseRole(
            @SerializedName("name")
            val name: String?,
            @SerializedName("type")
            val type: String?
    )
}
