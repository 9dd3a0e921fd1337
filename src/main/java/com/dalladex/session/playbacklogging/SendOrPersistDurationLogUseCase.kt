/*
 * Called like a function through operator invoke, suspending until the log is handled.
 */
package com.dalladex.session.playbacklogging

/** Sends a duration log, or keeps it for a later try when the back end can't be reached. */
interface SendOrPersistDurationLogUseCase {
    suspend operator fun invoke(durationLog: DurationLog)
}
