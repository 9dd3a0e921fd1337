/*
 * Parses a compact artist JSON object, with an integer id and an optional nested role, into
 * SearchArtistSimple.
 */
package com.dalladex.search.data

import org.json.JSONObject

data class SearchArtistSimple(val id: Int,
                              val name: String,
                              val publicRole: String,
                              val roleType: String?,
                              val roleName: String?) {

    companion object {
        fun fromJsonObject(json: JSONObject): SearchArtistSimple {
            // role is null when the key is absent or not a JSON object, and that value goes to
            // SearchJsonUtil.optString for both role fields.
            val role = json.optJSONObject("role")

            return SearchArtistSimple(
                    id = json.getInt("id"),
                    name = json.getString("name"),
                    publicRole = json.getString("public_role"),
                    roleType = SearchJsonUtil.optString(role, "type"),
                    roleName = SearchJsonUtil.optString(role, "name")
            )
        }
    }
}
