/*
 * Models a user record that Gson builds from JSON, using @SerializedName to map snake_case keys
 * onto nested data classes. Access holds the logic: its helpers compare the raw type string with
 * three constants and read optional detail fields to classify the user. Institutional status
 * arrives as a numeric string, which is parsed and then decoded as a bit mask into
 * InstitutionalStatus entries. The free trial check reads until as epoch seconds.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("updated")
    val updated: Long,
    @SerializedName("uid")
    val userId: Long,
    @SerializedName("revcat_app_user_id")
    val revCatUserId: String,
    @SerializedName("username")
    val userName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("is_verified")
    val isVerified: Boolean,
    @SerializedName("is_email_verified")
    val isEmailVerified: Boolean,
    @SerializedName("profile")
    val profile: ProfileResponse,
    @SerializedName("access")
    val access: Access,
    @SerializedName("customer_group")
    val customerGroup: String?
) {
    data class Access(
        @SerializedName("type")
        val type: String?,
        @SerializedName("valid")
        val valid: Boolean,
        @SerializedName("until")
        val until: Long,
        @SerializedName("additional_detail")
        val additionalDetail: AdditionalDetail?,
        @SerializedName("subsequent_access")
        val subsequentAccess: List<SubsequentAccess>?,
        @SerializedName("purchasable")
        val purchasable: Purchasables
    ) {
        data class Purchasables(
            @SerializedName("ticket")
            val ticket: Purchasable,
            @SerializedName("subscription")
            val subscription: Purchasable,
            @SerializedName("voucher")
            val voucher: Purchasable
        ) {
            data class Purchasable(
                @SerializedName("iap")
                val iap: Boolean,
                @SerializedName("web")
                val web: Boolean
            )
        }

        fun isSubscription(): Boolean = type == ACCESS_TYPE_SUBSCRIPTION
        fun isInstitutionalAccess(): Boolean = type == ACCESS_TYPE_INSTITUTIONAL
        /**
         * Only the first subsequent entry is checked, so a null or empty list gives false.
         */
        fun hasSubsequentSubscription(): Boolean = subsequentAccess?.firstOrNull()?.type == ACCESS_TYPE_SUBSCRIPTION
        /**
         * A free trial needs ticket access, a subsequentAccess that is null (an empty list fails),
         * freeTrialUntil equal to until, and until not yet passed in seconds; e.g. until=1000,
         * freeTrialUntil=1000, now=900s gives true, while a missing additionalDetail or
         * freeTrialUntil gives false.
         */
        fun isFreeTrialUser(): Boolean = type == ACCESS_TYPE_TIME_TICKET && subsequentAccess == null &&
                (additionalDetail?.freeTrialUntil?.let {
                    it == until && until >= System.currentTimeMillis() / 1000L
                } ?: false)
        /**
         * Yields an empty list unless the type is institutional and status parses as an Int, so a
         * null or non-numeric status also gives empty.
         */
        fun institutionalAccessState(): List<InstitutionalStatus> {
            return if (isInstitutionalAccess()) {
                additionalDetail?.status?.toIntOrNull()?.let {
                    Companion.institutionalAccessState(it)
                } ?: emptyList()
            } else emptyList()
        }
        /**
         * The institutional decoder lives here so it can be called with a raw mask apart from any
         * Access instance.
         */
        companion object {
            const val ACCESS_TYPE_SUBSCRIPTION = "subscription"
            const val ACCESS_TYPE_TIME_TICKET = "ticket"
            const val ACCESS_TYPE_INSTITUTIONAL = "institutional"

            // Decodes a bit mask into the statuses whose bit is set
            fun institutionalAccessState(encodedStatus: Int) =
                InstitutionalStatus.entries.filter { (encodedStatus.and(it.bitValue) > 0) }
        }
    }

    data class SubsequentAccess(
        @SerializedName("type")
        val type: String
    )

    /**
     * status carries the institutional bit mask as a string, which institutionalAccessState
     * parses.
     */
    data class AdditionalDetail(
        @SerializedName("status")
        val status: String?,
        @SerializedName("last_validation")
        val lastValidation: Long,
        @SerializedName("last_validation_delta")
        val lastValidationDelta: Long,
        @SerializedName("validation_remaining_days")
        val validationRemainingDays: Int,
        @SerializedName("institution")
        val institution: Institution?,
        @SerializedName("store")
        val store: String?,
        @SerializedName("is_legacy")
        val isLegacySubscription: Boolean?,
        @SerializedName("free_trial_until")
        val freeTrialUntil: Long?,
    )

    data class Institution(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String,
        @SerializedName("access_begin")
        val accessBegin: Long,
        @SerializedName("access_end")
        val accessEnd: Long,
        @SerializedName("validation_interval_days")
        val validationIntervalDays: Int
    )

    /**
     * Each bitValue is a distinct power of two, so statuses combine into one mask; e.g. 10 = 8 + 2
     * decodes to AccessAccepted and ValidationNeeded, in declaration order.
     */
    enum class InstitutionalStatus(val bitValue: Int) {
        ChoicePending(1),
        AccessAccepted(2),
        AccessRejected(4),
        ValidationNeeded(8),
        AccessExpired(16)
    }
}
