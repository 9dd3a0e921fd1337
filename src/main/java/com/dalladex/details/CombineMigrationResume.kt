/*
 * Bundles the migration data, the resume-watching data and the resume item into one Triple, in
 * that order, leaving each value unchanged.
 */
package com.dalladex.details

import com.dalladex.dashboard.resumewatching.ResumeWatchingUiData
import com.dalladex.details.DetailViewModel.MigrationCompatibilityData
import com.dalladex.model.item.DCHItem

internal suspend fun combineMigrationResume(
    data: MigrationCompatibilityData,
    data1: ResumeWatchingUiData?,
    item: DCHItem?,
): Triple<MigrationCompatibilityData, ResumeWatchingUiData?, DCHItem?> {
    return Triple(data, data1, item)
}
