/*
 * Decides when the concert API must be called again and keeps what it last saw in
 * SharedPreferences. observeCheckManifestForConcertUpdates fetches the manifest at most once per
 * ten minutes. It runs checkMetadata on that manifest at most once per hour and emits a
 * ManifestUpdate saying whether concerts or meta data changed. The category, epoch, season and
 * collection readers each fetch only when the manifest location differs from the stored one, and
 * store the new location only after a successful read. Hashes of the config, the locations and the
 * base URLs are kept to detect changes between manifests.
 */
package com.dalladex.db

import android.content.SharedPreferences

import com.dalladex.util.Log
import com.google.a.f_2
import com.google.android.gms.analytics.d_2
import com.google.android.gms.analytics.g
import com.novoda.dch.api.ConcertApi
import com.novoda.dch.api.Language
import com.novoda.dch.api.ManifestHelper
import com.novoda.dch.json.responses.manifest.CategoriesJson
import com.novoda.dch.json.responses.manifest.CompleteCollectionsJson
import com.novoda.dch.json.responses.manifest.ConcertJson
import com.novoda.dch.json.responses.manifest.EpochsJson
import com.novoda.dch.json.responses.manifest.ManifestJson
import com.novoda.dch.json.responses.manifest.ProgramJson
import com.novoda.dch.json.responses.manifest.SeasonsJson
import com.novoda.dch.model.api.ManifestBaseUrls

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber

/**
 * Every persisted value goes through preferences; tracker only receives what trackEvent builds,
 * and gson.a produces the strings stored for the config and base URLs.
 */
class ApiReader(private val concertApi: ConcertApi,
                private val preferences: SharedPreferences,
                private val tracker: g,
                private val gson: f_2
) {
    /**
     * Result of one manifest check: lastConcertUpdate holds the locally stored stamp and
     * lastManifestConcertUpdate the stamp from the server manifest, e.g. 100 stored and 120 on the
     * server.
     */
    class ManifestUpdate(val manifest: ManifestJson.Manifest,
                         private val lastConcertUpdate: Long,
                         val lastManifestConcertUpdate: Long,
                         private val metaNeedsUpdate: Boolean) {
        fun concertsNeedUpdate(): Boolean {
            // Any difference counts, not only a newer server value: 120 stored against 100 on the
            // server also returns true.
            return lastManifestConcertUpdate != lastConcertUpdate
        }

        fun metaNeedsUpdate(): Boolean {
            // True only when checkMetadata actually ran in this check and found a differing
            // location URL; false whenever the hourly meta check was skipped.
            return metaNeedsUpdate
        }
    }

    /**
     * Compares the config's hashCode with the stored hash, which reads as 0 when absent; on a
     * mismatch it stores gson.a's string for the config and the new hash, then returns true.
     * Equality rests only on hashCode, so two configs with the same hash count as unchanged.
     */
    private fun checkAndUpdateConfig(manifest: ManifestJson.Manifest): Boolean {
        val meta = manifest.meta
        val config = meta.config
        val configHashCode = config.hashCode()
        var updated = preferences.getInt(MANIFEST_CONFIG_HASH_KEY, 0) != configHashCode

        if (updated) {
            Log.i("Manifest Config changed, updating preferences!")
            val configJson = gson.a(config)
            // apply() updates the in-memory preferences at once, so later reads in the same check
            // already see the new hash.
            preferences.edit()
                .putString(MANIFEST_CONFIG_KEY, configJson)
                .putInt(MANIFEST_CONFIG_HASH_KEY, configHashCode)
                .apply()
        }
        return updated
    }

    /**
     * Unlike the other checks, this returns whether any of the four stored location URLs differs
     * from the manifest, not whether the hash changed. The URLs themselves are written only by the
     * matching observe method after a successful fetch. Once the new hash is stored, a later call
     * with the same locations returns false even while a stored URL still differs.
     */
    private fun checkAndUpdateLocations(manifest: ManifestJson.Manifest): Boolean {
        val meta = manifest.meta
        val locations = meta.locations
        val locationHashCode = locations.hashCode()
        var updated = preferences.getInt(MANIFEST_LOCATIONS_HASH_KEY, 0) != locationHashCode
        var needsMetaUpdate = false

        if (updated) {
            Log.i("Manifest Locations changed, checking location preferences!")
            val categoriesUrl = preferences.getString(LOCATION_CATEGORIES_KEY, "")
            // The four comparisons are OR-ed together, so a single differing location is enough to
            // request a meta update.
            needsMetaUpdate = categoriesUrl != locations.categories
            val epochUrl = preferences.getString(LOCATION_EPOCHS_KEY, "")
            needsMetaUpdate = needsMetaUpdate || epochUrl != locations.epochs
            val seasonUrl = preferences.getString(LOCATION_SEASONS_KEY, "")
            needsMetaUpdate = needsMetaUpdate || seasonUrl != locations.seasons
            val collectionUrl = preferences.getString(LOCATION_COMPLETE_COLLECTIONS_KEY, "")
            needsMetaUpdate = needsMetaUpdate || collectionUrl != locations.completeCollections
            preferences.edit()
                .putInt(MANIFEST_LOCATIONS_HASH_KEY, locationHashCode)
                .apply()
        }
        return needsMetaUpdate
    }

    /**
     * Same pattern for the base URLs built by ManifestBaseUrls.from: returns true when their hash
     * differs from the stored one, then stores gson.a's string and the new hash.
     */
    private fun checkAndUpdateUrls(manifest: ManifestJson.Manifest): Boolean {
        val urls = ManifestBaseUrls.from(manifest)
        val baseUrlsHashCode = urls.hashCode()
        var updated = preferences.getInt(MANIFEST_URLS_HASH_KEY, 0) != baseUrlsHashCode

        if (updated) {
            Log.i("Manifest URLs changed, updating preferences!")
            val baseUrls = gson.a(urls)
            preferences.edit()
                .putString(MANIFEST_URLS_KEY, baseUrls)
                .putInt(MANIFEST_URLS_HASH_KEY, baseUrlsHashCode)
                .apply()
        }
        return updated
    }

    /**
     * Runs the three checks only after more than 60 minutes. A check 30 minutes ago gives a delta
     * of 1,800,000 ms, which is below 3,600,000, so false is returned. All three checks always run
     * together because each result is kept in its own val, so each stores its hash. Only the
     * location result is returned; URL and config changes are persisted but do not flag meta for
     * update.
     */
    private fun checkMetadata(manifest: ManifestJson.Manifest): Boolean {
        val lastCheck = preferences.getLong(MANIFEST_META_CHECKED_TIMESTAMP_KEY, 0)
        val delta = System.currentTimeMillis() - lastCheck

        if (delta > METADATA_VALIDITY_MS) {
            val urlsUpdated = checkAndUpdateUrls(manifest)
            val configUpdated = checkAndUpdateConfig(manifest)
            val locationsUpdated = checkAndUpdateLocations(manifest)

            if (!urlsUpdated && !configUpdated && !locationsUpdated) {
                Log.d("No manifest meta data changed")
            }
            // The check time is saved even when nothing changed, which starts a fresh one-hour
            // window.
            val now = System.currentTimeMillis()
            preferences.edit()
                .putLong(MANIFEST_META_CHECKED_TIMESTAMP_KEY, now)
                .apply()
            return locationsUpdated
        } else {
            Log.v("Last metadata check ${TimeUnit.MILLISECONDS.toMinutes(delta)} minutes ago, no metadata check needed")
        }
        return false
    }

    /**
     * Builds the value through d_2.a_2 with the fixed string database_update and the given action,
     * then hands the result of b() to tracker.a.
     */
    private fun trackEvent(action: String) {
        tracker.a(
            d_2.a_2("database_update", action)
                .b()
        )
    }

    fun getLanguage(): Language {
        return concertApi.getLanguage()
    }

    /**
     * Returns 0 when no check was stored, for example after resetManifestProperties.
     */
    fun getManifestCheckedTimestamp(): Long {
        return preferences.getLong(MANIFEST_CHECKED_TIMESTAMP_KEY, 0)
    }

    /**
     * The local concert-update stamp that observeCheckManifestForConcertUpdates compares with the
     * server value; within this class only setManifestConcertUpdatedTimestamp writes it.
     */
    fun getManifestConcertUpdatedTimestamp(): Long {
        return preferences.getLong(
            MANIFEST_LAST_CONCERT_UPDATED_KEY,
            0
        )
    }

    /**
     * The URL comparison runs when this method is called, not on subscription. An unchanged URL
     * yields an empty Observable that completes without items; otherwise one read is made per
     * subscription.
     */
    fun observeCategories(manifest: ManifestJson.Manifest): Observable<CategoriesJson> {
        val manifestMeta = manifest.meta
        val manifestLocations = manifestMeta.locations
        val categoryUrl = manifestLocations.categories
        val categoriesUrlChanged = preferences.getString(
            LOCATION_CATEGORIES_KEY,
            ""
        ) != categoryUrl

        return if (!categoriesUrlChanged) {
            Log.d("Categories URL not changed, skip categories update")
            return Observable.empty()
        } else {
            Observable.create { subscriber: Subscriber<in CategoriesJson> ->
                Log.d("Reading categories from API at $categoryUrl")
                try {
                    subscriber.onNext(concertApi.readCategories(categoryUrl))
                    subscriber.onCompleted()
                    // The URL is stored only after onNext and onCompleted return. If reading or
                    // delivering throws, nothing is stored and the next call fetches again.
                    preferences.edit()
                        .putString(LOCATION_CATEGORIES_KEY, categoryUrl)
                        .apply()
                } catch (exception: Exception) {
                    subscriber.onError(exception)
                }
            }
        }
    }

    /**
     * Work is deferred until subscription; the stream emits at most one ManifestUpdate and then
     * completes, or errors on any exception.
     */
    fun observeCheckManifestForConcertUpdates(): Observable<ManifestUpdate> {
        return Observable.create { subscriber ->
            try {
                val lastCheck = preferences.getLong(MANIFEST_CHECKED_TIMESTAMP_KEY, 0)
                val timeNow = System.currentTimeMillis()
                val delta = timeNow - lastCheck

                // A check 4 minutes after the last gives a delta of 240,000 ms, under 600,000, so
                // it is skipped and the stream just completes. A stored value of 0 always passes
                // because the delta then equals the current epoch time.
                if (delta > MANIFEST_VALIDITY_MS) {
                    // An absent response is treated as no connection: no item is emitted and no
                    // timestamp is written, so the next subscription tries again.
                    val optionalManifestResponse = concertApi.readManifestOptional()
                    if (optionalManifestResponse.isPresent) {
                        val serverManifest = optionalManifestResponse.get().manifest
                        val lastManifestConcertUpdate = preferences.getLong(MANIFEST_LAST_CONCERT_UPDATED_KEY, 0)
                        val lastServerConcertUpdate = ManifestHelper.lastConcertUpdate(serverManifest)
                        // checkMetadata may already persist new URL, config or location hashes
                        // before the item is emitted.
                        val metaUpdated = checkMetadata(serverManifest)
                        // Argument order matters: the stored stamp fills lastConcertUpdate and the
                        // server stamp fills lastManifestConcertUpdate, the public field that
                        // exposes the server value.
                        val manifestUpdate = ManifestUpdate(
                            serverManifest,
                            lastManifestConcertUpdate,
                            lastServerConcertUpdate,
                            metaUpdated
                        )
                        subscriber.onNext(manifestUpdate)

                        // The checked timestamp is written after onNext, so it is saved only when
                        // a manifest was received and delivered without throwing.
                        preferences.edit()
                            .putLong(MANIFEST_CHECKED_TIMESTAMP_KEY, timeNow)
                            .apply()
                    } else {
                        Log.v("No manifest received - probably no connection")
                        trackEvent("manifest_update_no_connection")
                    }
                } else {
                    Log.v("Last manifest check ${TimeUnit.MILLISECONDS.toMinutes(delta)} minutes ago, skipping update request")
                    trackEvent("manifest_update_skip_interval")
                }
                // Reached on every path that does not throw, including the skip case and the
                // no-connection case.
                subscriber.onCompleted()
            } catch (exception: Exception) {
                subscriber.onError(exception)
            }
        }
    }

    /**
     * Same fetch-once-per-URL pattern as observeCategories, keyed on the complete-collections
     * location and storing it only after success.
     */
    fun observeCollections(manifest: ManifestJson.Manifest): Observable<CompleteCollectionsJson> {
        val manifestMeta = manifest.meta
        val manifestLocations = manifestMeta.locations
        val collectionsUrl = manifestLocations.completeCollections
        val collectionsUrlChanged = preferences.getString(
            LOCATION_COMPLETE_COLLECTIONS_KEY,
            ""
        ) != collectionsUrl

        return if (!collectionsUrlChanged) {
            Log.d("Collections URL not changed, skip collections update")
            return Observable.empty()
        } else {
            Observable.create { subscriber: Subscriber<in CompleteCollectionsJson> ->
                Log.d("Reading collections from API at $collectionsUrl")
                try {
                    subscriber.onNext(concertApi.readCompleteCollections(collectionsUrl))
                    subscriber.onCompleted()
                    preferences.edit()
                        .putString(LOCATION_COMPLETE_COLLECTIONS_KEY, collectionsUrl)
                        .apply()
                } catch (exception: Exception) {
                    subscriber.onError(exception)
                }
            }
        }
    }

    /**
     * No stored-URL check here: every subscription reads locationCompleteConcert again, and a
     * failure reaches onError.
     */
    fun observeConcertDetails(concert: ManifestJson.Manifest.Concert): Single<ConcertJson> {
        return Single.create<ConcertJson> { subscriber: SingleSubscriber<in ConcertJson> ->
            Log.d("Reading concert ${concert.id} details from API")
            try {
                val concertDetails = concertApi.readConcertDetails(concert.locationCompleteConcert)
                subscriber.onSuccess(concertDetails)
            } catch (exception: Exception) {
                subscriber.onError(exception)
            }
        }
    }

    /**
     * Tests equality rather than inequality but behaves like observeCategories: empty when the
     * stored epochs URL matches, otherwise one fetch with the URL stored after success.
     */
    fun observeEpochs(manifest: ManifestJson.Manifest): Observable<EpochsJson> {
        val manifestMeta = manifest.meta
        val manifestLocations = manifestMeta.locations
        val epochsUrl = manifestLocations.epochs
        val epochsUrlNotChanged = preferences.getString(
            LOCATION_EPOCHS_KEY,
            ""
        ) == epochsUrl

        return if (epochsUrlNotChanged) {
            Log.d("Epochs URL not changed, skip epoch update")
            return Observable.empty()
        } else {
            Observable.create { subscriber: Subscriber<in EpochsJson> ->
                Log.d("Reading epochs from API at $epochsUrl")
                try {
                    subscriber.onNext(concertApi.readEpochs(epochsUrl))
                    subscriber.onCompleted()
                    preferences.edit()
                        .putString(LOCATION_EPOCHS_KEY, epochsUrl)
                        .apply()
                } catch (exception: Exception) {
                    subscriber.onError(exception)
                }
            }
        }
    }

    /**
     * Reads the manifest with no ten-minute window and no preference updates, unlike
     * observeCheckManifestForConcertUpdates; an exception becomes onError.
     */
    fun observeManifest(): Single<ManifestJson.Manifest> {
        return Single.create<ManifestJson.Manifest> { subscriber: SingleSubscriber<in ManifestJson.Manifest> ->
            try {
                subscriber.onSuccess(concertApi.readManifest())
            } catch (exception: Exception) {
                subscriber.onError(exception)
            }
        }
    }

    /**
     * A fresh read of locationProgramdata on each subscription; the log call sits inside the try,
     * so an exception there also goes to onError.
     */
    fun observeProgramData(concert: ManifestJson.Manifest.Concert): Single<ProgramJson> {
        return Single.create<ProgramJson> { subscriber ->
            try {
                Log.d("Reading concert ${concert.id} programData from API")
                subscriber.onSuccess(concertApi.readProgramData(concert.locationProgramdata))
            } catch (exception: Exception) {
                subscriber.onError(exception)
            }
        }
    }

    /**
     * Same as observeEpochs for the seasons location: empty on a match, otherwise one fetch with
     * the URL stored only after success.
     */
    fun observeSeasons(manifest: ManifestJson.Manifest): Observable<SeasonsJson> {
        val manifestMeta = manifest.meta
        val manifestLocations = manifestMeta.locations
        val seasonsUrl = manifestLocations.seasons
        val seasonUrlNotChanged = preferences.getString(
            LOCATION_SEASONS_KEY,
            ""
        ) == seasonsUrl

        return if (seasonUrlNotChanged) {
            Log.d("Seasons URL not changed, skip season update")
            return Observable.empty()
        } else {
            Observable.create { subscriber: Subscriber<in SeasonsJson> ->
                Log.d("Reading seasons from API at $seasonsUrl")
                try {
                    subscriber.onNext(concertApi.readSeasons(seasonsUrl))
                    subscriber.onCompleted()
                    preferences.edit()
                        .putString(LOCATION_SEASONS_KEY, seasonsUrl)
                        .apply()
                } catch (exception: Exception) {
                    subscriber.onError(exception)
                }
            }
        }
    }

    /**
     * Sets the value that later ManifestUpdates use as the local stamp; storing the server's
     * lastManifestConcertUpdate makes concertsNeedUpdate false until the server value changes.
     */
    fun setManifestConcertUpdatedTimestamp(timestamp: Long) {
        preferences.edit()
            .putLong(MANIFEST_LAST_CONCERT_UPDATED_KEY, timestamp)
            .apply()
    }

    /**
     * Preference keys and validity windows shared by every instance and by the static reset.
     */
    companion object {
        // Manifest metadata
        private val MANIFEST_CHECKED_TIMESTAMP_KEY = "api.manifest.checked"
        private val MANIFEST_LAST_CONCERT_UPDATED_KEY = "api.manifest.concerts.lastupdate"
        private val MANIFEST_URLS_KEY = "api.manifest.urls"
        private val MANIFEST_CONFIG_KEY = "api.manifest.config"
        private val MANIFEST_META_CHECKED_TIMESTAMP_KEY = "api.manifest.metadata.checked"
        private val MANIFEST_URLS_HASH_KEY = "api.manifest.urls.hash"
        private val MANIFEST_CONFIG_HASH_KEY = "api.manifest.config.hash"
        private val MANIFEST_LOCATIONS_HASH_KEY = "api.manifest.locations.hash"
        // API locations
        private val LOCATION_CATEGORIES_KEY = "api.manifest.locations.categories"
        private val LOCATION_EPOCHS_KEY = "api.manifest.locations.epochs"
        private val LOCATION_SEASONS_KEY = "api.manifest.locations.seasons"
        private val LOCATION_COMPLETE_COLLECTIONS_KEY = "api.manifest.locations.complete-collections"
        // deprecated
        private val DEPRECATED_MANIFEST_FREE_CONCERT_ID_KEY = "api.manifest.free.concert"
        private val DEPRECATED_LOCATION_GENRES_KEY = "api.manifest.locations.genres"

        /**
         * Ten minutes (600,000 ms) between manifest requests and sixty minutes (3,600,000 ms)
         * between metadata checks.
         */
        private val MANIFEST_VALIDITY_MS = TimeUnit.MINUTES.toMillis(10)
        private val METADATA_VALIDITY_MS = TimeUnit.MINUTES.toMillis(60)

        /**
         * Removes every key listed above in one edit. Afterwards both timestamps read as 0, so the
         * next manifest check and the next metadata check run at once, and each hash and location
         * reads back as its default.
         */
        fun resetManifestProperties(preferences: SharedPreferences) {
            preferences.edit()
                .remove(MANIFEST_URLS_KEY)
                .remove(MANIFEST_CONFIG_KEY)
                .remove(DEPRECATED_MANIFEST_FREE_CONCERT_ID_KEY)
                .remove(MANIFEST_LAST_CONCERT_UPDATED_KEY)
                .remove(MANIFEST_CHECKED_TIMESTAMP_KEY)
                .remove(MANIFEST_META_CHECKED_TIMESTAMP_KEY)
                .remove(MANIFEST_URLS_HASH_KEY)
                .remove(MANIFEST_CONFIG_HASH_KEY)
                .remove(MANIFEST_LOCATIONS_HASH_KEY)
                .remove(LOCATION_CATEGORIES_KEY)
                .remove(LOCATION_EPOCHS_KEY)
                .remove(DEPRECATED_LOCATION_GENRES_KEY)
                .remove(LOCATION_SEASONS_KEY)
                .remove(LOCATION_COMPLETE_COLLECTIONS_KEY)
                .apply()
        }
    }
}
