/*
 * Invoked directly as a function on a PositionLog, suspending the caller.
 */
package com.dalladex.session.playbacklogging

/** Sends a position log, or keeps it for a later try when the back end can't be reached. */
interface SendOrPersistPositionLogUseCase {
    suspend operator fun invoke(log: PositionLog)
}
