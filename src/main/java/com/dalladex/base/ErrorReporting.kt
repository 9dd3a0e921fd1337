/*
 * Gives callers top-level functions that pass each argument unchanged to the matching ErrorTracker
 * method and return its result, so callers need no reference to ErrorTracker itself.
 */
package com.dalladex.base

// Top-level forms of the error reporting that the cloud-messaging code calls; the app's
// error tracker (ErrorTracker) does the work.

fun addCustomValueToCrashlytics(key: String, value: Any?) = ErrorTracker.addExtraValue(key, value)

fun isLostConnection(throwable: Throwable): Boolean = ErrorTracker.isLostConnection(throwable)

fun reportNonFatalIfUnexpected(throwable: Throwable) = ErrorTracker.reportNonFatalIfUnexpected(throwable)

fun reportNonFatalProblemToCrashlytics(throwable: Throwable) = ErrorTracker.reportNonFatalException(throwable)
