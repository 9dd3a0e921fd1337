/*
 * Holds the context fields that sign-in process usage logs record.
 */
package com.dalladex.api.log.usagelogs

data class SignInLoggingState(
	val contextLevel0: String,
	val contextLevel1: String?,
	val contentType: String?,
	val accessType: String?
)
