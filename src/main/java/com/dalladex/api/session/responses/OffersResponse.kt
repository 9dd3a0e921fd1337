/*
 * Describes the JSON body of an offers response, which Gson reads into immutable data classes. The
 * top level carries an update stamp and an optional link block. That block's offer list holds each
 * offer's dates and optional allow and deny constraint trees. Only the @SerializedName keys govern
 * parsing, and several Kotlin property names differ from their keys.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

data class OffersResponse(
        @SerializedName("updated") val updated: Long,
        @SerializedName("_links") val links: Links?) {

    data class Links(@SerializedName("offer") val offers: List<Offer>)

    data class Offer(
            @SerializedName("updated") val updated: Long,
            @SerializedName("id") val id: Int,
            @SerializedName("key") val key: String,
            @SerializedName("date") val dates: Dates,
            @SerializedName("iap_promotional_offer_id") val expectedOfferId: String?,
            @SerializedName("constraint") val constraints: Constraints?) {
        data class Dates(
                @SerializedName("begin") val begin: String,
                @SerializedName("end") val end: String,
                @SerializedName("banner_begin") val bannerBegin: String,
                @SerializedName("banner_end") val bannerEnd: String,
                @SerializedName("additional") val additional: AdditionalData?)

        /**
         * Both blocks are optional, and these classes only hold the parsed values without applying
         * them.
         */
        data class Constraints(
                @SerializedName("deny") val deny: Constraint?,
                @SerializedName("allow") val allow: Constraint?)

        /**
         * The user key fills everyDeviceConstraint directly, while device_iap nests a further user
         * block one level deeper through UserObjectConstraint.
         */
        data class Constraint(
                @SerializedName("user") val everyDeviceConstraint: UserConstraint?,
                @SerializedName("device_iap") val iapDeviceConstraint: UserObjectConstraint?)

        data class UserObjectConstraint(
                @SerializedName("user") val user: UserConstraint?)

        data class UserConstraint(
                @SerializedName("state") val states: List<String>?,
                @SerializedName("customer_group") val customerGroup: List<String>?,
                @SerializedName("access") val access: AccessConstraint?)

        data class AccessConstraint(
                @SerializedName("type") val accessTypes: List<String>?,
                @SerializedName("ticket_until") val ticketUntil: UntilConstraint?,
                @SerializedName("ticket_remaining_days") val ticketRemainingDays: RemainingDaysConstraint?,
                @SerializedName("subscription_state") val subscriptionStates: List<SubscriptionStateConstraint>?,
                @SerializedName("additional_detail") val additionalDetail: AdditionalDetail?)

        /**
         * The ticket_until bound is a Long, while the day-count bounds below are Int.
         */
        data class UntilConstraint(
                @SerializedName("gt") val gt: Long)

        data class RemainingDaysConstraint(
                @SerializedName("gt") val gt: Int)

        /**
         * Gson fills these non-null fields reflectively, so a missing key still leaves null here
         * despite the declared type.
         */
        data class SubscriptionStateConstraint(
                @SerializedName("plan") val plan: String,
                @SerializedName("cancelled") val cancelled: Boolean,
                @SerializedName("subscription_age_days") val subscriptionAgeDays: SubscriptionAgeDaysConstraint)

        data class SubscriptionAgeDaysConstraint(
                @SerializedName("gt") val gt: Int)

        data class AdditionalDetail(
                @SerializedName("status") val status: List<String>?)
    }
}
