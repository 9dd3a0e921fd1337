/*
 * Ignores the favorites result and emits the user response given at construction, so the chain
 * keeps returning the user.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.FavoritesResponse
import com.dalladex.api.session.responses.UserResponse
import io.reactivex.functions.Function

internal class FinishRegistrationFavoritesMapper(private val userResponse: UserResponse) : Function<FavoritesResponse, UserResponse> {
    override fun apply(t: FavoritesResponse) = userResponse
}
