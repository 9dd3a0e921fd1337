/*
 * Drops the favorites response and emits the user response given at construction, so the polling
 * chain still yields the user.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.FavoritesResponse
import com.dalladex.api.session.responses.UserResponse
import io.reactivex.rxjava3.functions.Function

internal class PollForMailVerificationFavoritesMapper(private val userResponse: UserResponse) : Function<FavoritesResponse, UserResponse> {
    override fun apply(t: FavoritesResponse) = userResponse
}
