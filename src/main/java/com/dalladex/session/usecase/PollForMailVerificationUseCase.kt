/*
 * Polling runs inside the suspend call, while confirmation reaches observers through the
 * onUserValidatedMail flow, which emits Unit.
 */
package com.dalladex.session.usecase

import kotlinx.coroutines.flow.SharedFlow
import kotlin.time.Duration

/** Polls, at the given interval, until the user has confirmed the e-mail address of a registration. */
interface PollForMailVerificationUseCase {
    val onUserValidatedMail: SharedFlow<Unit>

    suspend fun pollForMailVerification(interval: Duration)
}
