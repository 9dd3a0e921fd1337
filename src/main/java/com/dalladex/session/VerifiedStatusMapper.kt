/*
 * Ignores the user it receives and returns the verified flag from the verification response it was
 * built with.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.UserResponse
import com.dalladex.api.session.responses.VerifyEmailResponse
import io.reactivex.functions.Function as Mapper

internal class VerifiedStatusMapper(
    private val response: VerifyEmailResponse
) : Mapper<UserResponse, Boolean> {
    override fun apply(t: UserResponse) = response.verified
}
