/*
 * Decides whether the remote content manifest must be fetched again, and which content endpoints
 * it reports as changed, using timestamps kept in SharedPreferences. checkManifestForUpdates
 * fetches the manifest at most once per caching interval, and a one-permit semaphore lets only one
 * fetch run at a time. It compares the manifest's timestamps with the stored ones and wraps the
 * result in a ManifestUpdate, or in an empty ManifestUpdate when it skips or fails. The caller
 * later writes the new timestamps back through setManifestUpdateStatus or setLinkUpdatedTimestamp.
 */
package com.dalladex.db.update

import android.content.SharedPreferences
import com.dalladex.api.concert.ConcertApiService
import com.dalladex.api.concert.responses.ManifestResponse
import com.dalladex.api.concert.responses.ManifestResponseLinkType
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.base.ErrorTracker
import com.dalladex.db.ManifestUpdateStatus
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Log
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.Semaphore

class ManifestUpdateTimestampHandler(private val api: ConcertApiService, private val preferences: SharedPreferences) {

    /**
     * Pairs one manifest link with its stored and manifest timestamps, both in milliseconds.
     */
    class EndpointUpdateStatus(val type: ManifestResponseLinkType, endpointUpdatedTs: Long, val updatedInManifest: Long) {
        /**
         * Uses inequality, not greater-than, so an older manifest timestamp also triggers an
         * update: stored 1000 and manifest 1000 give false, while manifest 900 or 2000 give true.
         * FeaturedContent always needs an update.
         */
        val needsUpdate = type == ManifestResponseLinkType.FeaturedContent || updatedInManifest != endpointUpdatedTs
        val updateType: UpdateType = UpdateType.of(type)
    }

    /**
     * One permit, taken with tryAcquire so nothing blocks: a check subscribed while another runs
     * gets an empty ManifestUpdate at once.
     */
    private val updateCheckLock = Semaphore(1)

    /**
     * Reads 0 when the key is absent; apply() commits the write asynchronously.
     */
    var lastUpdateTimestamp: Long
        set(value) = preferences.edit().putLong(LAST_UPDATE_KEY, value).apply()
        get() = preferences.getLong(LAST_UPDATE_KEY, 0)

    var manifestCheckedTimestamp: Long
        /**
         * Set only inside a successful fetch. Its default of 0 makes the first check always pass
         * the caching test.
         */
        private set(value) = preferences.edit().putLong(MANIFEST_CHECKED_TIMESTAMP_KEY, value).apply()
        get() = preferences.getLong(MANIFEST_CHECKED_TIMESTAMP_KEY, 0)

    /**
     * Compared with the manifest's own updated timestamp: with the default 0, any positive
     * manifest timestamp counts as new.
     */
    var manifestUpdatedTimestamp: Long
        set(value) = preferences.edit().putLong(MANIFEST_UPDATED_TIMESTAMP_KEY, value).apply()
        get() = preferences.getLong(MANIFEST_UPDATED_TIMESTAMP_KEY, 0)

    /**
     * Built only through the factory methods, so a non-null response exists exactly when
     * manifest() was used.
     */
    class ManifestUpdate private constructor(private val response: ManifestResponse?, val updateManifest: Boolean, val manifestUpdatedTs: Long,
                                             val updateEndpoints: List<EndpointUpdateStatus>) {
        val endpointsNeedUpdate = updateEndpoints.any { it.needsUpdate }

        // Throws for noManifest() results, so callers test manifestChecked() first.
        fun get() = response ?: throw IllegalArgumentException("check updateManifest ($updateManifest) or endpointsNeedUpdate ($endpointsNeedUpdate) is true!!")
        fun manifestChecked() = response != null

        companion object {
            fun manifest(response: ManifestResponse, updateManifest: Boolean, manifestUpdatedTs: Long, updateEndpoints: List<EndpointUpdateStatus>) = ManifestUpdate(response, updateManifest, manifestUpdatedTs, updateEndpoints)
            /**
             * An empty endpoint list makes endpointsNeedUpdate false, so an empty result never
             * triggers endpoint work.
             */
            fun noManifest() = ManifestUpdate(null, false, 0, listOf())
        }
    }

    fun checkManifestForUpdates(): Single<ManifestUpdate> {
        // Only request the manifest again once the caching interval has passed
        val requestManifestUpdate = System.currentTimeMillis()
        // The time is taken when the method is called, not on subscription. With a checked time of
        // 0, the difference is the current epoch time, which exceeds the interval, so the request
        // goes ahead.
        if (requestManifestUpdate - manifestCheckedTimestamp > ConcertApiService.MANIFEST_MAX_CACHING_MS) {
            // Deferring moves the permit attempt to subscription time, so each subscriber tries
            // the lock on its own.
            return Single.defer {
            if (updateCheckLock.tryAcquire()) {
                api.getManifest()
                        .map {
                            // Read before any write, so the comparison uses the value as it stood
                            // before this fetch.
                            val lastUpdate = manifestUpdatedTimestamp
                            // Written only when a response arrives, so a failed request leaves the
                            // next call free to retry at once.
                            manifestCheckedTimestamp = requestManifestUpdate

                            // Drops links whose UpdateType is None (Home, ListedArtists), so they
                            // never show up as changed.
                            val endpointsUpdated = ManifestResponseLinkType.entries.mapNotNull { link ->
                                if (UpdateType.of(link) == UpdateType.None) null // no need to request for None links
                                else link
                            }.map { link ->
                                val endpointUpdated = getLinkUpdatedTimestamp(link)
                                // Converted with the same ApiTimeHelper.timeToMillis that
                                // setManifestUpdateStatus uses when storing, so the two values are
                                // comparable.
                                val manifestUpdated = ApiTimeHelper.timeToMillis(it.getEndpoint(link).updatedSecondsTs)
                                EndpointUpdateStatus(link, endpointUpdated, manifestUpdated).also { status ->
                                    Log.d("Endpoint needs update: ${status.needsUpdate}, updated: $endpointUpdated (${Date(endpointUpdated)}), manifest: $manifestUpdated (${Date(manifestUpdated)}): $link")
                                }
                            }

                            // updateManifest is true only when the timestamp is strictly newer:
                            // stored 5000 against manifest 5000 gives false.
                            val updateTimestamp = ApiTimeHelper.timeToMillis(it.updatedSecondsTs)
                            Log.d("Manifest: last update $lastUpdate, new updated TS: ${it.updatedSecondsTs}")
                            // The permit is released in doFinally on success, failure or
                            // disposal; a path that ends without releasing would leave every
                            // later check skipped as "Already checking".

                            ManifestUpdate.manifest(it, updateTimestamp > lastUpdate, updateTimestamp, endpointsUpdated)
                        }
                        .onErrorReturn {
                            // Every error becomes an empty result instead of an error signal. Lost
                            // connections are only logged, and other failures are reported as
                            // non-fatal.
                            if (ErrorTracker.isLostConnection(it)) {
                                Log.d("No manifest received - no connection: ${it.message}")
                            } else {
                                ErrorTracker.reportNonFatalException(Exception("No manifest received", it))
                            }
                            ManifestUpdate.noManifest()
                        }
                        .doFinally { updateCheckLock.release() }
            } else {
                Log.d("Already checking, skip update")
                // Does not touch the permit, because tryAcquire failed and nothing was taken.
                Single.just(ManifestUpdate.noManifest())
            }
            }
        } else {
            // Integer division rounds down: 150000 ms since the last check logs as 2 minutes.
            Log.v("Last manifest check ${(requestManifestUpdate - manifestCheckedTimestamp) / 60_000} minutes ago, skipping update request")
            return Single.just(ManifestUpdate.noManifest())
        }
    }

    @Suppress("UNUSED")
    enum class UpdateType {
        None,
        Concerts,
        Films,
        Playlists,
        Categories,
        Seasons,
        Epochs,
        ArtistLists,
        Artists,
        Countries,
        TextContents,
        FeaturedContent;

        companion object {
            /**
             * The when has no else, so each new ManifestResponseLinkType entry needs a branch here
             * before the code compiles. Several link types share one UpdateType; for example,
             * three category links all map to Categories.
             */
            fun of(type: ManifestResponseLinkType): UpdateType {
                return when (type) {
                    ManifestResponseLinkType.AllArtists -> Artists
                    ManifestResponseLinkType.ConcertCategories -> Categories
                    ManifestResponseLinkType.Epochs -> Epochs
                    ManifestResponseLinkType.Films -> Films
                    ManifestResponseLinkType.FilmCategories -> Categories
                    ManifestResponseLinkType.InterviewCategories -> Categories
                    ManifestResponseLinkType.Home -> None
                    ManifestResponseLinkType.ListArtistsComposers -> ArtistLists
                    ManifestResponseLinkType.ListArtistsConductors -> ArtistLists
                    ManifestResponseLinkType.ListArtistsEnsembles -> ArtistLists
                    ManifestResponseLinkType.ListArtistsFilmParticipants -> ArtistLists
                    ManifestResponseLinkType.ListArtistsInterviewParticipants -> ArtistLists
                    ManifestResponseLinkType.ListArtistsSoloists -> ArtistLists
                    ManifestResponseLinkType.ListedArtists -> None
                    ManifestResponseLinkType.VodConcerts -> Concerts
                    ManifestResponseLinkType.LiveConcerts -> Concerts
                    ManifestResponseLinkType.PostProductionConcerts -> Concerts
                    ManifestResponseLinkType.Playlists -> Playlists
                    ManifestResponseLinkType.Seasons -> Seasons
                    ManifestResponseLinkType.Countries -> Countries
                    ManifestResponseLinkType.TextContents -> TextContents
                    ManifestResponseLinkType.FeaturedContent -> FeaturedContent
                }
            }
        }
    }

    /**
     * Returns 0 for a link never stored, so it counts as changed unless the manifest also reports
     * 0.
     */
    fun getLinkUpdatedTimestamp(type: ManifestResponseLinkType) =
            preferences.getLong(keyForLinkType(type), 0)

    fun setLinkUpdatedTimestamp(type: ManifestResponseLinkType, timestamp: Long) {
        preferences.edit().putLong(keyForLinkType(type), timestamp).apply()
    }

    companion object {
        /**
         * A null timestamp yields null instead of a formatted date.
         */
        private fun formatApiTS(ts: Long?, format: DCHDateTimeFormat) =
                ts?.run {
                    format.formatDateTimeSystemFull(ApiTimeHelper.timeToDate(this))
                }

        private val LAST_UPDATE_KEY = "api2.updated"
        private val MANIFEST_CHECKED_TIMESTAMP_KEY = "api2.checked.manifest"
        private val MANIFEST_UPDATED_TIMESTAMP_KEY = "api2.updated.manifest"
        /**
         * The enum entry's name is appended to this prefix, so renaming an entry orphans its
         * stored timestamp.
         */
        private val MANIFEST_ENDPOINT_UPDATED_BASE = "api2.updated.manifest.links."

        private fun keyForLinkType(type: ManifestResponseLinkType) =
                "$MANIFEST_ENDPOINT_UPDATED_BASE${type.name}"

        /**
         * Clears every stored timestamp in one edit, so the next checkManifestForUpdates fetches
         * at once and treats every endpoint as changed.
         */
        fun resetManifestProperties(preferences: SharedPreferences) {
            val editor = preferences.edit()
            editor.remove(LAST_UPDATE_KEY)
            editor.remove(MANIFEST_CHECKED_TIMESTAMP_KEY)
            editor.remove(MANIFEST_UPDATED_TIMESTAMP_KEY)
            for (endpoint in ManifestResponseLinkType.entries) {
                editor.remove(keyForLinkType(endpoint))
            }
            editor.apply()
        }

        /**
         * Writes the manifest timestamp and every non-null endpoint timestamp through one editor,
         * applied once. Endpoints with a null timestamp keep their earlier stored value.
         */
        fun setManifestUpdateStatus(preferences: SharedPreferences, updateStatus: ManifestUpdateStatus, format: DCHDateTimeFormat) {
            val editor = preferences.edit()
            Log.d("Setting Manifest updated TS: ${updateStatus.updatedSecondsTs} (${formatApiTS(updateStatus.updatedSecondsTs, format)})")
            editor.putLong(MANIFEST_UPDATED_TIMESTAMP_KEY, ApiTimeHelper.timeToMillis(updateStatus.updatedSecondsTs))
            updateStatus.endpointsUpdatedSecondsTs.forEach { (type, updated) ->
                updated?.run {
                    Log.d("Setting $type updatedSeconds TS: ${this} (${formatApiTS(this, format)})")
                    editor.putLong(keyForLinkType(type), ApiTimeHelper.timeToMillis(this))
                }
            }
            editor.apply()
        }
    }
}
