/*
 * Turns one artist hit from a search JSON response into a SearchArtist row. fromJsonObject reads
 * the scalar fields directly and passes image, highlight and list extraction to SearchJsonUtil.
 * getHasHighlight then reports whether a highlighted name came back.
 */
package com.dalladex.search.data

import com.dalladex.api.concert.responses.ImageVariants
import org.json.JSONObject

data class SearchArtist(val id: String,
                        val objectId: String,
                        val name: String,
                        val numberOfContributions: Int,
                        val imageVariants: List<ImageVariants.ImageVariant>,
                        val nameHighlighted: String?,
                        val fieldsOfWork: List<String>?,
                        val isChiefConductor: Boolean,
                        val publicRole: String?) : SearchListItem() {

    /**
     * True exactly when fromJsonObject found a highlight value for the name key.
     */
    override fun getHasHighlight(): Boolean =
         nameHighlighted != null

    companion object {
        /**
         * The org.json getString, getInt and getBoolean calls throw JSONException when a key is
         * missing or cannot be coerced, so each of those fields is required.
         */
        fun fromJsonObject(json: JSONObject): SearchArtist {
            val id = json.getString("id")
            val objectId = json.getString("objectID")
            // id and objectId are read first because the image lookup needs them, along with the
            // Artist label and profile image type.
            val images = SearchJsonUtil.getImages(json, id, objectId, "Artist", ImageVariants.Type.ArtistProfile)
            return SearchArtist(
                    id = json.getString("id"),
                    objectId = json.getString("objectID"),
                    name = json.getString("name"),
                    numberOfContributions = json.getInt("number_of_contributions"),
                    imageVariants = images,
                    nameHighlighted = SearchJsonUtil.maybeHighlight(json, "name")?.value,
                    fieldsOfWork = SearchJsonUtil.stringList(json, "fields_of_work"),
                    isChiefConductor = json.getBoolean("is_chief_conductor"),
                    publicRole = json.getString("public_role")
            )
        }
    }
}
