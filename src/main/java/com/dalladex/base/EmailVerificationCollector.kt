/*
 * Collector that ignores each emitted Unit value and only writes a debug log line.
 */
package com.dalladex.base

import com.dalladex.util.Log
import kotlinx.coroutines.flow.FlowCollector

object EmailVerificationCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Log.d("Email verification received.")
    }
}
