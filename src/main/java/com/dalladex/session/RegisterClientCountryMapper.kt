/*
 * Rx mapping step for registration that picks a country code from a client-info response and
 * issues the register call, chaining RegisterResponseMapper on success and RegisterErrorHandler on
 * error.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.ClientInfoResponse
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class RegisterClientCountryMapper(
    private val fallbackCountryCode: String,
    private val session: DefaultDCHSessionV2,
    private val unauthenticatedAccessToken: String?,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String,
    private val newsletter: Boolean?,
    private val campaign: String,
    private val network: String
) : Function<ClientInfoResponse, SingleSource<*>> {

    override fun apply(response: ClientInfoResponse): SingleSource<*> {
        // A null clientCountry falls back to the constructor value, so register always receives a
        // country code.
        val countryCode = response.clientCountry ?: fallbackCountryCode

        // unauthenticatedAccessToken must be non-null here; a null value throws
        // NullPointerException from apply before register is called.
        return session.api2SessionService.register(
            unauthenticatedAccessToken!!,
            email,
            password,
            firstName,
            lastName,
            newsletter,
            countryCode,
            campaign,
            network
        ).flatMap(RegisterResponseMapper(session))
            .doOnError(RegisterErrorHandler(session))
    }
}
