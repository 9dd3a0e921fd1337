package com.dalladex.session

import com.dalladex.api.session.responses.UserResponse
import com.dalladex.util.Log
import io.reactivex.rxjava3.functions.Predicate
import kotlin.jvm.internal.Ref

/**
 * Decides when user polling stops; attemptsAfterVerified is shared and changed across calls.
 */
internal class UserVerifiedPredicate(
        private val attemptsAfterVerified: Ref.IntRef,
        private val isEmailChangeNotVerified: Boolean
) : Predicate<UserResponse> {
    override fun test(t: UserResponse): Boolean {
        val isVerified = (t.isVerified && t.isEmailVerified)
        val isValid = t.access.valid
        val attempts = attemptsAfterVerified.element
        // Caps waiting for a valid ticket: after 5 verified polls without one, polling ends
        // anyway.
        val abort = (attempts >= 5)
        Log.d("User polling: got user [verified:$isVerified, ticket:$isValid, attemptsAfterVerified:$attempts, abort:$abort]")

        // For an unverified email change, verification alone ends polling and ticket validity is
        // not needed.
        if (isVerified && isEmailChangeNotVerified) {
            return true
        }

        return when {
            // verified & ticket valid: CONTINUE
            isVerified && isValid -> true

            // verified & max attempts reached: CONTINUE
            isVerified && abort -> true

            // not verified, or verified without a valid ticket yet: WAIT
            else -> {
                // count attempts made after verification
                if (isVerified)
                    // Counted only once verified, so the cap of 5 covers the wait for the ticket
                    // and not for verification.
                    attemptsAfterVerified.element++

                false
            }
        }
    }
}
