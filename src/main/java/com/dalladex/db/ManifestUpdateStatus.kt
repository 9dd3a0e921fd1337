/*
 * Holds the update times that a seeded database already covers; of() takes them from the snapshot
 * meta.
 */
package com.dalladex.db

import com.dalladex.api.concert.responses.ManifestResponseLinkType

/**
 * Manifest and per-link update times (API seconds) that a database snapshot already holds, so the
 * first update after seeding only fetches what changed since. A null time means unknown.
 */
data class ManifestUpdateStatus(
    val updatedSecondsTs: Long?,
    val endpointsUpdatedSecondsTs: Map<ManifestResponseLinkType, Long?>
) {
    companion object {
        private const val MANIFEST_KEY = "manifest"

        /** Reads the times from the snapshot's last updates, keyed "manifest" and by link type name. */
        fun of(meta: SnapshotMeta): ManifestUpdateStatus {
            val lastUpdates = meta.lastUpdates ?: emptyMap<String, Long>()
            return ManifestUpdateStatus(
                lastUpdates[MANIFEST_KEY],
                ManifestResponseLinkType.entries.associateWith { lastUpdates[it.name] }
            )
        }
    }
}
