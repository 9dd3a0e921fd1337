/*
 * Declares the singleton status U1 and lets three other names resolve to existing types.
 */
package com.dalladex.access

/** U1: not logged in. */
data object U1 : AccessStatus()

/** Older names of U1. */
typealias LoggedOut = U1
typealias AccessStatusActive = U1

/** The v1 token type the session code imports from here. */
typealias ApiV1Token = com.dalladex.api.session.ApiV1Token
