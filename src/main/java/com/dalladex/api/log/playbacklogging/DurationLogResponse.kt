/*
 * Result of a duration log post; with tracking off the sender returns block false and a null
 * reason.
 */
package com.dalladex.api.log.playbacklogging

data class DurationLogResponse(
    val block: Boolean?,
    val reason: String?
)
