/*
 * Once a user response arrives, fetches and persists favorites with the given token, then emits
 * that same user response.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.UserResponse
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class FinishRegistrationUserMapper(private val session: DefaultDCHSessionV2, private val authenticatedAccessToken: String) : Function<UserResponse, SingleSource<*>> {
    /**
     * onErrorReturn makes a failed favorites fetch still emit the user response, so registration
     * does not fail on favorites.
     */
    override fun apply(response: UserResponse) =
            session.getAndPersistFavorites(authenticatedAccessToken)
                    .map(FinishRegistrationFavoritesMapper(response))
                    .onErrorReturn { response }
}
