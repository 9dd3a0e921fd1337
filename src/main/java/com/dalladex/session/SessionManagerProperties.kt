/*
 * Each property calls its SessionManager getter on every read and keeps no copy, so two reads can
 * give different values.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.session.responses.ProfileResponse

// Property forms of SessionManager's getters, as its Kotlin callers read them.

/** The client country, or "" when none is known (the logs send it as a string). */
val SessionManager.clientCountry: String
    get() = getClientCountry() ?: ""

/**
 * Stays nullable, since no fallback is supplied, unlike clientCountry.
 */
val SessionManager.clientInfo: ClientInfoResponse?
    get() = getClientInfo()

val SessionManager.userId: Long
    get() = getUserId()

val SessionManager.userEmail: String
    get() = getUserEmail()

val SessionManager.profile: ProfileResponse
    get() = getProfile()

val SessionManager.revCatUserId: String?
    get() = getRevCatUserId()

val SessionManager.ticketValidUntilMs: Long
    get() = getTicketValidUntilMs()

/**
 * The only writable property: assigning it calls setEmailVerificationPending.
 */
var SessionManager.isEmailVerificationPending: Boolean
    get() = isEmailVerificationPending()
    set(pending) = setEmailVerificationPending(pending)

val SessionManager.isEmailVerified: Boolean
    get() = isEmailVerified()
