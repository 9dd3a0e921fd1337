/*
 * Gson model of a favourites reply: the "_links" object nests a "favourites" array whose entries
 * each carry one string id.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

data class FavoritesResponse(
        @SerializedName("updated")
        val tokenType: Long,
        @SerializedName("_links")
        val links: Links?
) {
    data class Links(
            @SerializedName("favourites")
            val favorites: List<Favorite>?
    ) {
        data class Favorite(
                @SerializedName("id")
                val id: String
        )
    }
}
