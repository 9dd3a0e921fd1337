/*
 * Fetches the concert manifest and its linked catalogue documents through ConcertApi, and uses
 * SharedPreferences as a lasting record of what was already fetched so that repeat requests can be
 * skipped. observeCheckManifestForConcertUpdates allows a manifest read only once a 10-minute
 * interval has passed. Inside that read, checkMetadata allows a check of base URLs, config and
 * catalogue locations only once 60 minutes have passed. Each observe method for categories,
 * epochs, genres, seasons or collections compares the manifest's location URL with the last URL
 * stored for it, downloads only when they differ, and stores the new URL after emitting. The work
 * inside each returned Observable or Single runs on subscription, once per subscriber.
 */
package com.novoda.dch.db;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.android.gms.analytics.HitBuilders;
import com.novoda.dch.api.ConcertApi;
import com.novoda.dch.api.Language;
import com.novoda.dch.api.ManifestHelper;
import com.novoda.dch.json.responses.manifest.CategoriesJson;
import com.novoda.dch.json.responses.manifest.CompleteCollectionsJson;
import com.novoda.dch.json.responses.manifest.ConcertJson;
import com.novoda.dch.json.responses.manifest.EpochsJson;
import com.novoda.dch.json.responses.manifest.GenresJson;
import com.novoda.dch.json.responses.manifest.ManifestJson;
import com.novoda.dch.json.responses.manifest.ManifestJson.Manifest;
import com.novoda.dch.json.responses.manifest.ProgramJson;
import com.novoda.dch.json.responses.manifest.SeasonsJson;
import com.novoda.dch.model.api.ManifestBaseUrls;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Optional;
import com.novoda.dch.util.Preconditions;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

public class ApiReader {

    /**
     * Preference keys. The five location keys hold the last fetched URL for each catalogue
     * document, and the hash keys hold hashCode values of the last stored manifest sections.
     * resetManifestProperties clears all of them together.
     */
    private static final String LOCATION_CATEGORIES_KEY = "api.manifest.locations.categories";
    private static final String LOCATION_EPOCHS_KEY = "api.manifest.locations.epochs";
    private static final String LOCATION_SEASONS_KEY = "api.manifest.locations.seasons";
    private static final String LOCATION_COMPLETE_COLLECTIONS_KEY = "api.manifest.locations.complete-collections";
    private static final String LOCATION_GENRES_KEY = "api.manifest.locations.genres";
    private static final String MANIFEST_META_CHECKED_TIMESTAMP_KEY = "api.manifest.metadata.checked";
    private static final String MANIFEST_CHECKED_TIMESTAMP_KEY = "api.manifest.checked";
    private static final String MANIFEST_FREE_CONCERT_ID_KEY = "api.manifest.free.concert";
    private static final String MANIFEST_URLS_HASH_KEY = "api.manifest.urls.hash";
    private static final String MANIFEST_URLS_KEY = "api.manifest.urls";
    private static final String MANIFEST_CONFIG_KEY = "api.manifest.config";
    private static final String MANIFEST_CONFIG_HASH_KEY = "api.manifest.config.hash";
    private static final String MANIFEST_LAST_CONCERT_UPDATED_KEY = "api.manifest.concerts.lastupdate";
    private static final String MANIFEST_LOCATIONS_HASH_KEY = "api.manifest.locations.hash";

    /**
     * Minimum gap between manifest reads is 10 minutes, or 600000 ms. METADATA_VALIDITY_MS is 60
     * minutes, or 3600000 ms, so metadata is examined only during manifest reads that fall more
     * than an hour after the last metadata check.
     */
    private static final long MANIFEST_VALIDITY_MS = TimeUnit.MINUTES.toMillis(10);
    private static final long METADATA_VALIDITY_MS = TimeUnit.MINUTES.toMillis(60);

    private final ConcertApi concertApi;
    private final SharedPreferences preferences;
    /**
     * Serialises config and base URLs into JSON strings so they can be stored in preferences.
     */
    private final Gson gson = new GsonBuilder().create();

    /**
     * Receives analytics events when a manifest check is skipped or gets no manifest.
     */
    private final com.google.android.gms.analytics.Tracker tracker;

    public ApiReader(ConcertApi concertApi, SharedPreferences preferences, com.google.android.gms.analytics.Tracker tracker) {
        this.tracker = Preconditions.checkNotNull(tracker);
        this.concertApi = Preconditions.checkNotNull(concertApi);
        this.preferences = Preconditions.checkNotNull(preferences);
    }

    /**
     * Compares newConfig.hashCode() with the stored hash, which reads as 0 when nothing is stored.
     * On a mismatch it writes the config JSON, its free concert id and the new hash in one apply.
     * Returns whether a write happened. Only hashes are compared, so two configs with equal
     * hashCode count as unchanged.
     */
    private boolean checkAndUpdateConfig(ManifestJson.Manifest manifest) {
        ManifestJson.Manifest.Meta.Config newConfig = manifest.getMeta().getConfig();
        int newHash = newConfig.hashCode();
        boolean hasChanged = preferences.getInt(MANIFEST_CONFIG_HASH_KEY, 0) != newHash;

        if (hasChanged) {
            Log.i("Manifest Config changed, updating preferences!");

            String json = gson.toJson(newConfig);

            preferences.edit()
                    .putString(MANIFEST_CONFIG_KEY, json)
                    .putString(MANIFEST_FREE_CONCERT_ID_KEY, newConfig.getFreeConcertId())
                    .putInt(MANIFEST_CONFIG_HASH_KEY, newHash)
                    .apply();
        }

        return hasChanged;
    }

    /**
     * Reports whether any catalogue location URL differs from the one last fetched. When the
     * locations hash matches the stored one, it returns false without looking at the URLs. Unlike
     * config and URLs, the location strings are not written here, only the hash; the observe
     * methods update the URL keys after a successful download.
     */
    private boolean checkAndUpdateLocations(ManifestJson.Manifest manifest) {
        boolean hasChanged = false;

        ManifestJson.Manifest.Meta.Locations newLocations = manifest.getMeta().getLocations();
        int newHash = newLocations.hashCode();
        if (preferences.getInt(MANIFEST_LOCATIONS_HASH_KEY, 0) != newHash) {
            Log.i("Manifest Locations changed, checking location preferences!");
            // Categories
            if (!preferences.getString(LOCATION_CATEGORIES_KEY, "").equals(newLocations.getCategories())) {
                hasChanged = true;
            }
            // Epochs
            if (!preferences.getString(LOCATION_EPOCHS_KEY, "").equals(newLocations.getEpochs())) {
                hasChanged = true;
            }
            // Genres
            if (!preferences.getString(LOCATION_GENRES_KEY, "").equals(newLocations.getGenres())) {
                hasChanged = true;
            }
            // Seasons
            if (!preferences.getString(LOCATION_SEASONS_KEY, "").equals(newLocations.getSeasons())) {
                hasChanged = true;
            }
            // Collections
            if (!preferences.getString(LOCATION_COMPLETE_COLLECTIONS_KEY, "").equals(newLocations.getCompleteCollections())) {
                hasChanged = true;
            }

            // The hash is stored whether or not any URL differed, so the same locations block is
            // not examined again on the next metadata check.
            preferences
                    .edit()
                    .putInt(MANIFEST_LOCATIONS_HASH_KEY, newHash)
                    .apply();
        }

        return hasChanged;
    }

    /**
     * Uses the same hash-and-store pattern as checkAndUpdateConfig, applied to the base URLs that
     * ManifestBaseUrls.from extracts. The serialised JSON is stored under MANIFEST_URLS_KEY.
     */
    private boolean checkAndUpdateUrls(ManifestJson.Manifest manifest) {
        ManifestBaseUrls baseUrls = ManifestBaseUrls.from(manifest);
        int newHash = baseUrls.hashCode();
        boolean hasChanged = preferences.getInt(MANIFEST_URLS_HASH_KEY, 0) != newHash;

        if (hasChanged) {
            Log.i("Manifest URLs changed, updating preferences!");

            String json = gson.toJson(baseUrls);

            preferences.edit()
                    .putString(MANIFEST_URLS_KEY, json)
                    .putInt(MANIFEST_URLS_HASH_KEY, newHash)
                    .apply();
        }

        return hasChanged;
    }

    /**
     * Runs the three section checks only when more than METADATA_VALIDITY_MS has passed since the
     * last metadata check. A missing timestamp reads as 0, so the first call always checks. For
     * example, a last check 45 minutes ago gives 2700000 ms, below 3600000, so nothing is checked
     * and false is returned. Only the locations result is returned; URL and config changes are
     * handled by writing them to preferences here.
     */
    private boolean checkMetadata(ManifestJson.Manifest manifest) {
        long lastMetadataUpdate = preferences.getLong(MANIFEST_META_CHECKED_TIMESTAMP_KEY, 0);
        long difference = System.currentTimeMillis() - lastMetadataUpdate;

        boolean locationsNeedUpdate = false;
        if (difference > METADATA_VALIDITY_MS) {
            // Each check runs as its own statement, so all three sections are evaluated and
            // written even when an earlier one reports a change.
            boolean urlsNeedUpdate = checkAndUpdateUrls(manifest);
            boolean configNeedsUpdate = checkAndUpdateConfig(manifest);
            locationsNeedUpdate = checkAndUpdateLocations(manifest);

            if (!urlsNeedUpdate && !configNeedsUpdate && !locationsNeedUpdate) {
                Log.d("No manifest meta data changed");
            }

            // The metadata timestamp is refreshed whether or not anything changed, which restarts
            // the 60-minute window.
            preferences.edit().putLong(MANIFEST_META_CHECKED_TIMESTAMP_KEY, System.currentTimeMillis()).apply();
        } else {
            Log.v("Last metadata check " + TimeUnit.MILLISECONDS.toMinutes(difference) + " minutes ago, no metadata check needed");
        }

        return locationsNeedUpdate;
    }

    /**
     * Returns the free concert id saved from the last changed config. Returns null if no config
     * has been stored, or after resetManifestProperties.
     */
    public static String getFreeConcertId(SharedPreferences preferences) {
        return preferences.getString(MANIFEST_FREE_CONCERT_ID_KEY, null);
    }

    /**
     * Removes every key this class writes. The next manifest check then reads both timestamps as
     * 0, so both intervals count as elapsed. It also reads hashes as 0 and location URLs as "", so
     * any non-empty location URL is downloaded again.
     */
    public static void resetManifestProperties(SharedPreferences preferences) {
        preferences.edit()
                .remove(MANIFEST_URLS_KEY)
                .remove(MANIFEST_CONFIG_KEY)
                .remove(MANIFEST_FREE_CONCERT_ID_KEY)
                .remove(MANIFEST_LAST_CONCERT_UPDATED_KEY)
                .remove(MANIFEST_CHECKED_TIMESTAMP_KEY)
                .remove(MANIFEST_META_CHECKED_TIMESTAMP_KEY)
                .remove(MANIFEST_URLS_HASH_KEY)
                .remove(MANIFEST_CONFIG_HASH_KEY)
                .remove(MANIFEST_LOCATIONS_HASH_KEY)
                .remove(LOCATION_CATEGORIES_KEY)
                .remove(LOCATION_EPOCHS_KEY)
                .remove(LOCATION_GENRES_KEY)
                .remove(LOCATION_SEASONS_KEY)
                .remove(LOCATION_COMPLETE_COLLECTIONS_KEY)
                .apply();
    }

    /**
     * Sends an analytics event with the "database_update" category and the given action.
     */
    private void trackEvent(final String event) {
        tracker.send(new HitBuilders.EventBuilder("database_update", event).build());
    }

    public Language getLanguage() {
        return concertApi.getLanguage();
    }

    /**
     * Returns 0 when no manifest has been received since install or reset.
     */
    public long getManifestCheckedTimestamp() {
        long lastUpdate = preferences.getLong(MANIFEST_CHECKED_TIMESTAMP_KEY, 0);

        return lastUpdate;
    }

    /**
     * Returns the manifest concert-update time last recorded through
     * setManifestConcertUpdatedTimestamp, or 0 when none is stored.
     */
    public long getManifestConcertUpdatedTimestamp() {
        long lastUpdate = preferences.getLong(MANIFEST_LAST_CONCERT_UPDATED_KEY, 0);

        return lastUpdate;
    }

    /**
     * If the manifest's categories URL equals the last one fetched, returns an empty Observable,
     * so the subscriber completes without data. Otherwise each subscription downloads the
     * categories, emits them, completes, and only then stores the URL. A failed download goes to
     * onError and leaves the old URL in place, so the next call tries again. The other location
     * observers below follow the same pattern.
     */
    public Observable<CategoriesJson> observeCategories(ManifestJson.Manifest manifest) {
        String activeUrl = manifest.getMeta().getLocations().getCategories();
        String lastUpdate = preferences.getString(LOCATION_CATEGORIES_KEY, "");

        if (lastUpdate.equals(activeUrl)) {
            Log.d("Categories URL not changed, skip categories update");
            return Observable.empty();
        }

        return Observable.create(new Observable.OnSubscribe<CategoriesJson>() {
            @Override
            public void call(Subscriber<? super CategoriesJson> subscriber) {
                Log.d("Reading categories from API at " + activeUrl);

                try {
                    CategoriesJson categories = concertApi.readCategories(activeUrl);

                    subscriber.onNext(categories);
                    subscriber.onCompleted();

                    // Storing the URL after onCompleted means it is recorded only when reading and
                    // emitting did not throw.
                    preferences.edit().putString(LOCATION_CATEGORIES_KEY, activeUrl).apply();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits at most one ManifestUpdate, then completes. The manifest is read only when more than
     * MANIFEST_VALIDITY_MS has passed since the last successful read. For example, a read 4
     * minutes ago gives 240000 ms, which is not above 600000 ms, so it goes straight to
     * onCompleted and sends a skip event. When readManifestOptional returns nothing, it also
     * completes empty and sends a no-connection event without touching the timestamp, so the next
     * subscription tries again. Any exception goes to onError instead of onCompleted.
     */
    public Observable<ManifestUpdate> observeCheckManifestForConcertUpdates() {

        return Observable.create(new Observable.OnSubscribe<ManifestUpdate>() {
            @Override
            public void call(Subscriber<? super ManifestUpdate> subscriber) {
                try {
                    long lastUpdate = preferences.getLong(MANIFEST_CHECKED_TIMESTAMP_KEY, 0);
                    // Captured before the network call, so the saved check time is when the
                    // request started.
                    long currentTime = System.currentTimeMillis();
                    long difference = currentTime - lastUpdate;

                    if (difference > MANIFEST_VALIDITY_MS) {
                        Optional<ManifestJson> optionalManifestJson = concertApi.readManifestOptional();

                        if (optionalManifestJson.isPresent()) {
                            Manifest manifest = optionalManifestJson.get().getManifest();

                            // The local value is the concert-update time last saved through
                            // setManifestConcertUpdatedTimestamp. The remote value is taken from
                            // the manifest by ManifestHelper.
                            long lastLocalUpdate = preferences.getLong(MANIFEST_LAST_CONCERT_UPDATED_KEY, 0);
                            long lastRemoteUpdate = ManifestHelper.lastConcertUpdate(manifest);

                            // Runs before the emit, so URL and config preferences are already
                            // updated when subscribers receive the ManifestUpdate.
                            boolean metaNeedsUpdate = checkMetadata(manifest);

                            ManifestUpdate manifestUpdate = new ManifestUpdate(manifest, lastLocalUpdate, lastRemoteUpdate, metaNeedsUpdate);

                            subscriber.onNext(manifestUpdate);

                            // Written only after the emission, so the timestamp advances only when
                            // a manifest was received.
                            preferences.edit().putLong(MANIFEST_CHECKED_TIMESTAMP_KEY, currentTime).apply();
                        } else {
                            Log.v("No manifest received - probably no connection");

                            trackEvent("manifest_update_no_connection");
                        }
                    } else {
                        Log.v("Last manifest check " + TimeUnit.MILLISECONDS.toMinutes(difference) + " minutes ago, skipping update request");

                        trackEvent("manifest_update_skip_interval");
                    }

                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Same skip-or-download pattern as observeCategories, applied to the complete-collections URL.
     */
    public Observable<CompleteCollectionsJson> observeCollections(ManifestJson.Manifest manifest) {
        String activeUrl = manifest.getMeta().getLocations().getCompleteCollections();
        String lastUpdate = preferences.getString(LOCATION_COMPLETE_COLLECTIONS_KEY, "");

        if (lastUpdate.equals(activeUrl)) {
            Log.d("Collections URL not changed, skip collections update");
            return Observable.empty();
        }

        return Observable.create(new Observable.OnSubscribe<CompleteCollectionsJson>() {
            @Override
            public void call(Subscriber<? super CompleteCollectionsJson> subscriber) {
                Log.d("Reading collections from API at " + activeUrl);

                try {
                    CompleteCollectionsJson collections = concertApi.readCompleteCollections(activeUrl);

                    subscriber.onNext(collections);
                    subscriber.onCompleted();

                    preferences.edit().putString(LOCATION_COMPLETE_COLLECTIONS_KEY, activeUrl).apply();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Reads one concert's full details from that concert's own location on each subscription.
     * Nothing is cached or recorded in preferences.
     */
    public Single<ConcertJson> observeConcertDetails(final Manifest.Concert concert) {
        return Single.create(new Single.OnSubscribe<ConcertJson>() {
            @Override
            public void call(SingleSubscriber<? super ConcertJson> singleSubscriber) {
                Log.d("Reading concert " + concert.getId() + " details from API");

                try {
                    ConcertJson concertData = concertApi.readConcertDetails(concert.getLocationCompleteConcert());
                    singleSubscriber.onSuccess(concertData);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Same skip-or-download pattern as observeCategories, applied to the epochs URL.
     */
    public Observable<EpochsJson> observeEpochs(ManifestJson.Manifest manifest) {
        String activeUrl = manifest.getMeta().getLocations().getEpochs();
        String lastUpdate = preferences.getString(LOCATION_EPOCHS_KEY, "");

        if (lastUpdate.equals(activeUrl)) {
            Log.d("Epochs URL not changed, skip epoch update");
            return Observable.empty();
        }

        return Observable.create(new Observable.OnSubscribe<EpochsJson>() {
            @Override
            public void call(Subscriber<? super EpochsJson> subscriber) {
                Log.d("Reading epochs from API at " + activeUrl);

                try {
                    EpochsJson epochs = concertApi.readEpochs(activeUrl);

                    subscriber.onNext(epochs);
                    subscriber.onCompleted();

                    preferences.edit().putString(LOCATION_EPOCHS_KEY, activeUrl).apply();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Same skip-or-download pattern as observeCategories, applied to the genres URL.
     */
    public Observable<GenresJson> observeGenres(ManifestJson.Manifest manifest) {
        final String activeUrl = manifest.getMeta().getLocations().getGenres();
        String lastUpdate = preferences.getString(LOCATION_GENRES_KEY, "");

        if (lastUpdate.equals(activeUrl)) {
            Log.d("Genres URL not changed, skip genre update");
            return Observable.empty();
        }

        return Observable.create(new Observable.OnSubscribe<GenresJson>() {
            @Override
            public void call(Subscriber<? super GenresJson> subscriber) {
                Log.d("Reading genres from API at " + activeUrl);

                try {
                    GenresJson genres = concertApi.readGenres(activeUrl);

                    subscriber.onNext(genres);
                    subscriber.onCompleted();

                    preferences.edit().putString(LOCATION_GENRES_KEY, activeUrl).apply();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Reads the manifest with no interval check and no metadata or timestamp updates. Any
     * exception from readManifest goes to onError.
     */
    public Single<Manifest> observeManifest() {
        return Single.create(new Single.OnSubscribe<Manifest>() {
            @Override
            public void call(SingleSubscriber<? super Manifest> singleSubscriber) {
                try {
                    Manifest manifest = concertApi.readManifest();
                    singleSubscriber.onSuccess(manifest);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Works like observeConcertDetails, but reads the concert's program data location instead.
     */
    public Single<ProgramJson> observeProgramData(final Manifest.Concert concert) {
        return Single.create(new Single.OnSubscribe<ProgramJson>() {
            @Override
            public void call(SingleSubscriber<? super ProgramJson> singleSubscriber) {
                try {
                    Log.d("Reading concert " + concert.getId() + " programData from API");

                    ProgramJson program = concertApi.readProgramData(concert.getLocationProgramdata());
                    singleSubscriber.onSuccess(program);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Same skip-or-download pattern as observeCategories, applied to the seasons URL.
     */
    public Observable<SeasonsJson> observeSeasons(ManifestJson.Manifest manifest) {
        final String activeUrl = manifest.getMeta().getLocations().getSeasons();
        String lastUpdate = preferences.getString(LOCATION_SEASONS_KEY, "");

        if (lastUpdate.equals(activeUrl)) {
            Log.d("Seasons URL not changed, skip season update");
            return Observable.empty();
        }

        return Observable.create(new Observable.OnSubscribe<SeasonsJson>() {
            @Override
            public void call(Subscriber<? super SeasonsJson> subscriber) {
                Log.d("Reading seasons from API at " + activeUrl);

                try {
                    SeasonsJson seasons = concertApi.readSeasons(activeUrl);

                    subscriber.onNext(seasons);
                    subscriber.onCompleted();

                    preferences.edit().putString(LOCATION_SEASONS_KEY, activeUrl).apply();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Records the concert-update time the caller has applied. ManifestUpdate compares the
     * manifest's time against this value on the next check.
     */
    public void setManifestConcertUpdatedTimestamp(long value) {
        preferences.edit().putLong(MANIFEST_LAST_CONCERT_UPDATED_KEY, value).apply();
    }

    /**
     * Result of one manifest check. It holds the manifest, the local and remote concert-update
     * times, and whether a catalogue location changed.
     */
    protected static class ManifestUpdate {

        private final long lastManifestConcertUpdate;
        private final Manifest manifest;
        private final long lastConcertUpdate;
        private final boolean metaNeedsUpdate;

        /**
         * Argument order matters: the caller passes the locally saved time as lastConcertUpdate
         * and the manifest's time as lastManifestConcertUpdate.
         */
        public ManifestUpdate(Manifest manifest, long lastConcertUpdate, long lastManifestConcertUpdate, boolean metaNeedsUpdate) {
            this.manifest = manifest;
            this.lastConcertUpdate = lastConcertUpdate;
            this.lastManifestConcertUpdate = lastManifestConcertUpdate;
            this.metaNeedsUpdate = metaNeedsUpdate;
        }

        /**
         * Returns true on any difference, not only when the manifest is newer. For example, local
         * 0 after a reset and any non-zero remote time gives true. Once
         * getLastManifestConcertUpdate is saved through setManifestConcertUpdatedTimestamp, the
         * next check against an unchanged manifest gives false.
         */
        public boolean concertsNeedUpdate() {
            return lastManifestConcertUpdate != lastConcertUpdate;
        }

        public long getLastManifestConcertUpdate() {
            return lastManifestConcertUpdate;
        }

        public Manifest getManifest() {
            return manifest;
        }

        /**
         * Carries the checkMetadata result, which is true only when a catalogue location URL
         * differs from the one last fetched.
         */
        public boolean metaNeedsUpdate() {
            return metaNeedsUpdate;
        }
    }
}
