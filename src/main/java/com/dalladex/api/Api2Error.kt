/*
 * Holds the nullable error, message and hint of an API error.
 */
package com.dalladex.api

data class Api2Error (
    val error: String?,
    val message: String?,
    val hint: String?
)
