/*
 * Pairs a transaction check result with an access token string.
 */
package com.dalladex.api.session.responses

data class DebugTransactionCheckResponse(
    val transactionCheckResponse: TransactionCheckResponse,
    val accessToken: String
)
