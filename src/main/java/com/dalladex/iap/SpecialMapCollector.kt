package com.dalladex.iap

import com.dalladex.access.AccessStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Inverts login state, so the downstream receives false once the user is logged in.
 */
class SpecialMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<AccessStatus> {
    override suspend fun emit(value: AccessStatus) {
        // Emits true while the user is logged out
        collector.emit(!value.isLoggedIn)
    }
}
