package com.dalladex.api.legacy.responses

import com.google.gson.annotations.SerializedName

/**
 * Result of validating an in-app purchase; ticketStatus and message are nullable and may be
 * missing from a response.
 */
data class ValidateIAPResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("ticket_status")
    val ticketStatus: TicketStatus?,

    @SerializedName("message")
    val message: String?
) {
    /**
     * Time ticket state; the two Long fields are primitives, so a missing key leaves them at zero
     * rather than null.
     */
    data class TicketStatus(
        @SerializedName("timeticket_valid")
        val isTimeticketValid: Boolean,

        @SerializedName("timeticket_valid_until")
        val timeTicketValidUntil: String?,

        @SerializedName("timeticket_valid_until_ts")
        val timeTicketValidUntilTs: Long,

        @SerializedName("timeticket_activated")
        val timeticketActivated: Long,

        @SerializedName("timeticket_expires")
        val timeticketExpires: String?,

        @SerializedName("text")
        val text: String?,

        @SerializedName("permissions")
        val permissions: Permissions?
    ) {
        data class Permissions(
            @SerializedName("can_test_live_stream")
            val canTestLiveStream: Boolean
        )
    }
}
