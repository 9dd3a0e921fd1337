/*
 * Holds one duration log as flat values, keyed by a UUID and tied to the access token it was
 * persisted under.
 */
package com.dalladex.session.playbacklogging

import java.util.UUID

data class PersistedDurationLog(
    val uuid: UUID,
    val accessToken: String,
    val unixTimestampSeconds: Long,
    val deviceVendor: String,
    val position: Long,
    val duration: Long,
    val productId: String,
    val institutionId: Int?,
    val offline: Boolean,
    val contextType: String,
    val contextId: String
)
