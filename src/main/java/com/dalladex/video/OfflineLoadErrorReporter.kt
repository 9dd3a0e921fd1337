package com.dalladex.video

import com.dalladex.base.ErrorTracker

import kotlin.Unit

/**
 * Error reporting function for loading favorite or offline items.
 */
private object OfflineLoadErrorReporter : (Throwable) -> Unit {
    /**
     * Wraps the cause so the report carries a fixed message plus the original stack trace.
     */
    override fun invoke(error: Throwable) {
        ErrorTracker.reportNonFatalException(Exception(
            "error when loading offline content", error)
        )
    }
}
