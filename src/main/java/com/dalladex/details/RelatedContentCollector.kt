/*
 * Receives the related-content list and presents the current item again with it, but only when
 * migration data is already available.
 */
package com.dalladex.details

import com.dalladex.model.item.DCHListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

internal class RelatedContentCollector(
    private val fragment: DetailFragment,
    private val launchScope: CoroutineScope
) : FlowCollector<List<DCHListItem>> {
    override suspend fun emit(value: List<DCHListItem>) {
        // A null migration value drops the list; ensureActive throws once the scope is cancelled,
        // so the update stops there.
        fragment.detailViewModel.migrationUiData.value?.let { migrationCompatibilityData ->
            launchScope.ensureActive()
            // The item is presented only while both an activity and a binding exist.
            if (fragment.activity != null && fragment._binding != null) {
                fragment.presentItem(migrationCompatibilityData.item, value)
            }
        }
    }
}
