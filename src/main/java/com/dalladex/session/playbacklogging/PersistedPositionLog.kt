/*
 * Holds one position log as flat values, keyed by a UUID, with its context split into two strings.
 */
package com.dalladex.session.playbacklogging

import java.util.UUID

data class PersistedPositionLog(
    val uuid: UUID,
    val accessToken: String,
    val unixTimeStampSeconds: Long,
    val positionSeconds: Long,
    val productId: String,
    val institutionId: Int?,
    val offline: Boolean,
    val contextType: String,
    val contextId: String
)
