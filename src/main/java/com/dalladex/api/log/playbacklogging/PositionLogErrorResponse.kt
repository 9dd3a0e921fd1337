/*
 * Holds a success flag and error text, both nullable so absent values stay null.
 */
package com.dalladex.api.log.playbacklogging

data class PositionLogErrorResponse(
        val success: Boolean?,
        val errors: String?,
)
