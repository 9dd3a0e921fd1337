/*
 * Turns access statuses into one Boolean each via SpecialMapCollector, which emits the negated
 * isLoggedIn value; repeated values are not filtered out.
 */
package com.dalladex.iap

import com.dalladex.access.AccessStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialFlow constructor(private val source: Flow<AccessStatus>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.source.collect(SpecialMapCollector(collector));
    }
}
