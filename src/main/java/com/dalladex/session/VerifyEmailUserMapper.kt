/*
 * Turns an email verification response into its verified flag. When logged in, it first fetches
 * and stores the user with the given token; otherwise it returns the flag at once.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.VerifyEmailResponse
import com.dalladex.util.Log
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function as Mapper

internal class VerifyEmailUserMapper(
    private val session: DefaultDCHSessionV2,
    private val accessToken: String
) : Mapper<VerifyEmailResponse, SingleSource<Boolean>> {
    override fun apply(response: VerifyEmailResponse): SingleSource<Boolean> {
        return if (session.access().isLoggedIn) {
            Log.d("Verify email: Updating user (verify response: $response)")
            // The fetched user is only needed for its store side effect; the mapper then replaces
            // it with the response's flag.
            session.getAndStoreUser(accessToken)
                .map(VerifiedStatusMapper(response))
        } else {
            Log.d("Verify email: Not logged in, just returning verified status (verify response: $response)")
            Single.just(response.verified)
        }
    }
}
