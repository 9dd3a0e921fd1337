/*
 * Watches for the user's email verification and then finishes registration by clearing the pending
 * flag, tracking and logging registration, and emitting on onUserValidatedMail.
 * pollForMailVerification cancels the previous job and launches a new one. That job reports at
 * once if the session manager shows the mail as both pending and verified; otherwise it asks the
 * session repeatedly on the dispatcher. On success the job cancels itself, which ends the loop.
 */
package com.dalladex.session.usecase

import com.dalladex.base.AdjustTracker
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.session.UsageLogService
import com.dalladex.session.isEmailVerificationPending
import com.dalladex.session.isEmailVerified
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class DefaultPollForMailVerificationUseCase @Inject constructor(
    private val session: DCHSessionV2,
    private val usageLogService: UsageLogService,
    private val sessionManager: SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val adjustTracker: AdjustTracker
) : PollForMailVerificationUseCase {

    /**
     * With no replay, an emission made while nothing is collecting is lost.
     */
    private val _onUserValidatedMail = MutableSharedFlow<Unit>()

    override val onUserValidatedMail = _onUserValidatedMail.asSharedFlow()

    /**
     * Holds the single polling coroutine, which is cancelled and replaced on each call.
     */
    private var job: Job = Job()

    private var currentPollingInterval: Duration? = null

    internal fun hasUserConfirmedEmailOnOtherDeviceWhileOffline(): Boolean =
        sessionManager.isEmailVerificationPending && sessionManager.isEmailVerified

    internal suspend fun onEmailValidationDetected() {
        // Cleared first so the pending-and-verified check cannot report the same verification
        // again.
        sessionManager.isEmailVerificationPending = false
        adjustTracker.ifEnabledTrackRegistered()
        usageLogService.sendRegistrationFinishedLog()
        _onUserValidatedMail.emit(Unit)
    }

    // Polls until the polling job is cancelled, which happens once the mail is verified.
    private suspend fun pollForEmailVerification(interval: Duration) {
        withContext(dispatcher) {
            while (true) {
                session.pollForMailVerification().onSuccess {
                    onEmailValidationDetected()
                    // Cancels the coroutine this loop runs in, so the next delay throws and the
                    // loop stops.
                    job.cancel()
                }
                delay(interval)
                yield()
            }
        }
    }

    override suspend fun pollForMailVerification(interval: Duration) {
        if (currentPollingInterval == interval) return
        // coroutineScope waits for the launched child, so the caller stays suspended while polling
        // runs.
        coroutineScope {
            job.cancel()
            job = this.launch {
                if (hasUserConfirmedEmailOnOtherDeviceWhileOffline()) {
                    onEmailValidationDetected()
                } else {
                    pollForEmailVerification(interval)
                }
            }
        }
    }
}
