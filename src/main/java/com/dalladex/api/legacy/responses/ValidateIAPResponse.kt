/*
 * Gson model of the ValidateIAPResponse reply: a success flag, an optional message and an optional
 * TicketStatus, which in turn may carry Permissions.
 */
package com.dalladex.api.legacy.responses

import com.google.gson.annotations.SerializedName as c_2

data class ValidateIAPResponse(
    @c_2("success")
    val success: Boolean,

    @c_2("ticket_status")
    val ticketStatus: TicketStatus?,

    @c_2("message")
    val message: String?
) {
    /**
     * The expiry appears both as the string timeTicketValidUntil and as the Long
     * timeTicketValidUntilTs; only the String fields and permissions are nullable here.
     */
    data class TicketStatus(
        @c_2("timeticket_valid")
        val isTimeticketValid: Boolean,

        @c_2("timeticket_valid_until")
        val timeTicketValidUntil: String?,

        @c_2("timeticket_valid_until_ts")
        val timeTicketValidUntilTs: Long,

        @c_2("timeticket_activated")
        val timeticketActivated: Long,

        @c_2("timeticket_expires")
        val timeticketExpires: String?,

        @c_2("text")
        val text: String?,

        @c_2("permissions")
        val permissions: Permissions?
    ) {
        data class Permissions(
            @c_2("can_test_live_stream")
            val canTestLiveStream: Boolean
        )
    }
}
