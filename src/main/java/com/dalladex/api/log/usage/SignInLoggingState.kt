/*
 * Sign-in context that is written into usage-log JSON; only contextLevel0 is non-null.
 */
package com.dalladex.api.log.usage

data class SignInLoggingState(
    val contextLevel0: String,
    val contextLevel1: String?,
    val contentType: String?,
    val accessType: String?,
)
