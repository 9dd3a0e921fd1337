/*
 * Gson model of a user profile reply, mapping snake_case JSON keys such as "firstname" or
 * "additional_address" onto these fields; every field is nullable, so a key missing from the JSON
 * leaves that field null rather than a default.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
        @SerializedName("title")
        val title: String?,
        @SerializedName("salutation")
        val salutation: Int?,
        @SerializedName("firstname")
        val firstName: String?,
        @SerializedName("lastname")
        val lastName: String?,
        @SerializedName("street")
        val street: String?,
        @SerializedName("additional_address")
        val additionalAddress: String?,
        @SerializedName("zip")
        val zip: String?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("state")
        val state: String?,
        @SerializedName("newsletter_subscriber")
        val newsletterSubscriber: Boolean?,
        @SerializedName("season_brochure")
        val seasonBrochure: Boolean?,
        @SerializedName("permissions")
        val permissions: Permissions?
) {
    /**
     * Nested "permissions" object, whose single flag stays null when its key is absent.
     */
    data class Permissions(
            @SerializedName("can_access_debug_settings")
            val canAccessDebugSettings: Boolean?
    )
}
