/*
 * Backend hooks for purchases: validateIAP checks a receipt plus a JSON payload asynchronously,
 * and the returned ticket status can then be stored.
 */
package com.dalladex.iap

import com.dalladex.api.legacy.responses.ValidateIAPResponse
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Single

interface IAPReceiptValidator {
    val isLoggedIn: Boolean

    fun validateIAP(receipt: String, payload: JsonObject): Single<ValidateIAPResponse>

    fun storeTicketStatus(ticketStatus: ValidateIAPResponse.TicketStatus)

    fun getUserEmail(): String
}
