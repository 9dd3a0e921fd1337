/*
 * Keeps the local concert database in step with a remote manifest. The public entry points fetch
 * the manifest through ApiReader and compare each concert's manifest lastUpdate with the timestamp
 * stored in the database. Only differing concerts have their details fetched, up to ten at a time.
 * The results are validated, the artists they carry are upserted, and then each concert is
 * inserted or replaced in its own transaction. Concerts that are no longer in the manifest are
 * deleted, and their piece ids go to FileDownloadService so it can drop offline files. The
 * protected methods serve a full manifest refresh, and updateConcertsLock keeps concert writes and
 * program-data writes from interleaving.
 */
package com.novoda.dch.db;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.novoda.dch.api.ConcertApi;
import com.novoda.dch.api.Language;
import com.novoda.dch.api.ManifestHelper;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.ApiReader.ManifestUpdate;
import com.novoda.dch.json.responses.manifest.CategoriesJson;
import com.novoda.dch.json.responses.manifest.CompleteCollectionsJson;
import com.novoda.dch.json.responses.manifest.ConcertJson;
import com.novoda.dch.json.responses.manifest.EpochsJson;
import com.novoda.dch.json.responses.manifest.GenresJson;
import com.novoda.dch.json.responses.manifest.ManifestJson.Manifest;
import com.novoda.dch.json.responses.manifest.ProgramJson;
import com.novoda.dch.json.responses.manifest.SeasonsJson;
import com.novoda.dch.model.api.ManifestConcert;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.services.FileDownloadService;
import com.novoda.dch.util.Collections2;
import com.novoda.dch.util.Function;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Optional;
import com.novoda.dch.util.Predicate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.functions.Func1;

import static com.novoda.dch.util.Preconditions.checkNotNull;

public class DatabaseUpdater {

    /**
     * Turns a piece entity into its id, so lists of deleted or replaced pieces can become the id
     * lists that triggerRemoveOfflinePieces puts into the service intent.
     */
    private static final Function<PieceEntity, String> PIECE_ID = new Function<PieceEntity, String>() {
        @Override
        public String apply(PieceEntity input) {
            return input.getId();
        }
    };

    /**
     * When a batch adds at most this many concerts, each added concert sends its own
     * "added_concert_<id>" event. Above it, one "added_<n>_concerts" event is sent instead; for
     * example, 12 additions send only "added_12_concerts".
     */
    private static final int MAX_ADDED_CONCERTS_INDIVIDUAL_TRACKING = 10;
    /**
     * The maxConcurrent argument of the flatMap in fetchConcertsForUpdate, so at most this many
     * concert detail requests are subscribed at once.
     */
    private static final int MAX_CONCURRENT_CONCERT_UPDATES = 10;

    private final DaoSession daoSession;
    private final ConcertManager concertManager;
    private final FilterManager filterManager;
    private final CollectionManager collectionManager;
    private final ApiReader apiReader;
    private final Tracker tracker;
    private final String lang;
    private final Scheduler backgroundScheduler;

    /**
     * updateConcerts holds this lock for a whole batch, and updateProgramData holds it around each
     * single program-data write, so through this instance the two never write concert rows at the
     * same time.
     */
    private final ReentrantLock updateConcertsLock = new ReentrantLock();

    public DatabaseUpdater(DaoSession daoSession,
                           ConcertManager concertManager,
                           FilterManager filterManager,
                           CollectionManager collectionManager,
                           ApiReader apiReader,
                           Scheduler backgroundScheduler,
                           Language language,
                           Tracker tracker) {

        this.daoSession = checkNotNull(daoSession);
        this.concertManager = checkNotNull(concertManager);
        this.filterManager = checkNotNull(filterManager);
        this.collectionManager = checkNotNull(collectionManager);
        this.apiReader = checkNotNull(apiReader);
        this.backgroundScheduler = checkNotNull(backgroundScheduler);
        this.tracker = checkNotNull(tracker);

        // Used only as a Crashlytics custom value in reportUpdateProblem. Unlike the other
        // arguments, language is not passed through checkNotNull, so a null language fails here
        // when getAbbreviation is called.
        this.lang = language.getAbbreviation().toUpperCase();
    }

    /**
     * Inserts the concert row, then its artist and category join rows, then for each piece the
     * piece row and its artist, epoch, genre and cue-point rows. It opens no transaction of its
     * own: updateConcert wraps it, and on the replace path removeConcert deletes the old rows
     * first in the same transaction.
     */
    private void addConcert(ConcertHolder concertHolder) {
        String concertId = concertHolder.getId();
        Log.i("Insert concert " + concertId + " and dependencies into DB");

        daoSession.getConcertDao().insert(concertHolder.getConcert());
        daoSession.getConcertArtistDao().insertInTx(concertHolder.getConcertArtistEntities());
        daoSession.getConcertCategoryDao().insertInTx(concertHolder.getConcertCategories());

        for (PieceHolder pieceHolder : concertHolder.getPieces()) {
            daoSession.getPieceDao().insert(pieceHolder.getPiece());
            daoSession.getPieceArtistDao().insertInTx(pieceHolder.getPieceArtistEntities());
            daoSession.getPieceEpochDao().insertInTx(pieceHolder.getPieceEpochEntities());
            daoSession.getPieceGenreDao().insertInTx(pieceHolder.getPieceGenreEntities());
            daoSession.getCuePointDao().insertInTx(pieceHolder.getCuePoints());
        }
    }

    /**
     * Gathers the distinct concert-level and piece-level artists of the whole batch and writes
     * them in one transaction against a snapshot of every artist already stored. Concert artists
     * go first with overwrite enabled, so they may rename stored artists. Piece artists follow and
     * can only add new rows. The returned result carries only artist counts.
     */
    private UpdateResult checkAndUpdateArtists(ArrayList<ConcertHolder> concertHolders) {
        ArtistCollector artistCollector = new ArtistCollector()
                .collectConcertArtists("", concertHolders);
        ArtistCollector pieceArtistCollector = new ArtistCollector()
                .collectPieceArtists("", concertHolders);

        for (String message : artistCollector.getBadArtistLogs()) {
            Log.d(message);
        }
        for (String message : pieceArtistCollector.getBadArtistLogs()) {
            Log.d(message);
        }

        Log.i("Check artists: Got " + artistCollector.getArtistsMap().size() + " concert artists and "
                + pieceArtistCollector.getArtistsMap().size() + " piece artists from "
                + concertHolders.size() + " concerts");


        // This zero result is returned only if the try block finishes. If a DAO call throws,
        // endTransaction runs without setTransactionSuccessful, so the artist writes are rolled
        // back and the exception leaves this method.
        UpdateResult result = new UpdateResult(0, 0, 0, 0, 0);
        try {
            daoSession.getDatabase().beginTransaction();

            // Keyed by artist id and shared by both passes. insertOrUpdateArtists adds each
            // inserted artist to it, so an artist that appears both on a concert and on a piece is
            // inserted only once.
            HashMap<Long, ArtistEntity> currentArtistsMap = new HashMap<>();
            for (ArtistEntity currentArtist : daoSession.getArtistDao().queryBuilder().list()) {
                currentArtistsMap.put(currentArtist.getId(), currentArtist);
            }

            // concert artists are treated as source for artist updates, so allow updating of found artists
            UpdateResult concertArtistUpdateResult = insertOrUpdateArtists(artistCollector.getArtistsMap().values(),
                    currentArtistsMap, true);
            // Passing false means an artist already stored, or just inserted by the concert pass,
            // keeps its concert-derived label and name. Only piece artists with unknown ids are
            // inserted.
            UpdateResult pieceArtistUpdateResult = insertOrUpdateArtists(pieceArtistCollector.getArtistsMap().values(),
                    currentArtistsMap, false);

            daoSession.getDatabase().setTransactionSuccessful();
            // Adds up the counts of both passes. For example, 2 inserted by the concert pass plus
            // 1 by the piece pass, with 1 renamed, gives artistsAdded 3 and artistsModified 1.
            result = UpdateResult.artistsUpdate(
                    concertArtistUpdateResult.artistsAdded + pieceArtistUpdateResult.artistsAdded,
                    concertArtistUpdateResult.artistsModified + pieceArtistUpdateResult.artistsModified);
        } finally {
            daoSession.getDatabase().endTransaction();
        }
        return result;
    }

    /**
     * Gathers every ConcertUpdate emitted upstream into one list and applies it in a single
     * updateConcerts call. toList().toSingle() emits exactly one list, which is empty when nothing
     * needs an update. Any error along the way, from the manifest fetch, the filtering or the
     * database writes, is turned into noUpdate, so subscribers of this Single do not receive an
     * error from this chain. The identifier becomes part of the analytics labels.
     */
    private Single<UpdateResult> checkConcertUpdates(final Context context, Observable<ConcertUpdate> concertsToUpdate,
                                                     final String updateIdentifier) {
        return concertsToUpdate.toList()
                .toSingle()
                .map(new Func1<List<ConcertUpdate>, UpdateResult>() {
                    @Override
                    public UpdateResult call(List<ConcertUpdate> updatesToPerform) {
                        if (updatesToPerform.isEmpty()) {
                            Log.d("No concerts to update for " + updateIdentifier);
                            return UpdateResult.noUpdate();
                        } else {
                            trackEvent("update_concerts_for_" + updateIdentifier);
                            // Only the dashboard flow also records the batch size, as in
                            // "update_5_concerts_for_dashboard".
                            if ("dashboard".equals(updateIdentifier)) {
                                trackEvent("update_" + updatesToPerform.size() + "_concerts_for_dashboard");
                            }
                            return updateConcerts(context, updatesToPerform);
                        }
                    }
                })
                .onErrorReturn(new Func1<Throwable, UpdateResult>() {
                    @Override
                    public UpdateResult call(Throwable throwable) {
                        // HttpReadException failures are left out of Crashlytics; every other
                        // error is wrapped with the update identifier and reported as non-fatal.
                        if (!(throwable instanceof ConcertApi.HttpReadException)) {
                            DCHApplication.reportNonFatalProblemToCrashlytics(new Exception(
                                    "Error in concert update for " + updateIdentifier, throwable));
                        }
                        return UpdateResult.noUpdate();
                    }
                });
    }

    /**
     * Narrows the manifest to the given ids and loads database timestamps for just those ids. An
     * id that is not in the manifest yields no CheckUpdateConcert and is silently dropped. For
     * example, ids [a, b] with only a in the manifest produce one check, for a.
     */
    private Observable<CheckUpdateConcert> checkConcertsForUpdateById(Manifest manifest, final List<String> concertIds) {
        ArrayList<ManifestConcert> concerts = Collections2.filter(
                ManifestHelper.getAll(manifest), new Predicate<ManifestConcert>() {
                    @Override
                    public boolean apply(ManifestConcert concert) {
                        return concertIds.contains(concert.getId());
                    }
                });

        Log.d("Loading concerts with IDs " + concertIds + " from DB");
        // The keys of this map are the concerts actually stored. An id that is missing here makes
        // checkUpdateConcerts mark the concert as not in the database, so it is added.
        HashMap<String, Date> concertsLastUpdate = concertManager.getConcertsLastUpdateById(concertIds);

        return checkUpdateConcerts(concerts, concertsLastUpdate);
    }

    /**
     * Runs synchronously when called. Each stored id that is missing from the manifest is deleted
     * in its own transaction, so one failing removal does not undo the earlier ones. The removed
     * piece ids are handed to FileDownloadService inside that transaction, and the tracking events
     * follow after it ends.
     */
    private void checkConcertsToRemove(Context context, Manifest manifest, HashMap<String, Date> concertsLastUpdate) {
        // A HashSet gives constant-time lookups while every stored concert id is checked against
        // the manifest.
        final HashSet<String> manifestConcertIds = new HashSet<>(ManifestHelper.getAllIds(manifest));
        int concertsRemoved = 0;
        for (String concertsInDb : concertsLastUpdate.keySet()) {
            if (!manifestConcertIds.contains(concertsInDb)) {
                Log.i("Concert in DB but not in manifest: " + concertsInDb);
                daoSession.getDatabase().beginTransaction();
                try {
                    // remove concert immediately
                    List<PieceEntity> deletedPieces = removeConcert(concertsInDb);

                    // trigger removal of pieces that have been deleted from the DB
                    ArrayList<String> deletedPieceIds = Collections2.transform(deletedPieces, PIECE_ID);
                    triggerRemoveOfflinePieces(context, deletedPieceIds);

                    daoSession.getDatabase().setTransactionSuccessful();
                } finally {
                    daoSession.getDatabase().endTransaction();
                }
                trackEvent("removed_concert");
                trackEvent("removed_concert_" + concertsInDb);
                concertsRemoved++;
            }
        }
        Log.d(concertsRemoved > 0 ? "Removed " + concertsRemoved + " concerts!"
                : "No concerts to remove.");
    }

    /**
     * Sends FileDownloadService the ids of pieces the replaced concert had but the new version
     * lacks. For example, old {p1, p2, p3} and new {p2, p3, p4} send only p1, so offline files of
     * pieces that are kept stay in place.
     */
    private void checkRemovedPieceIds(Context context, List<PieceEntity> oldPieces, final HashSet<String> newPieceIds) {
        final ArrayList<String> oldPieceIds = Collections2.transform(oldPieces, PIECE_ID);
        final ArrayList<String> removedPieceIds = Collections2.filter(oldPieceIds, new Predicate<String>() {
            @Override
            public boolean apply(String id) {
                return !newPieceIds.contains(id);
            }
        });
        triggerRemoveOfflinePieces(context, removedPieceIds);
    }

    /**
     * Pairs each manifest concert with its database state. distinct() runs on the ManifestConcert
     * objects, so it drops duplicates by ManifestConcert equality, not by the id-based equality of
     * CheckUpdateConcert.
     */
    private static Observable<CheckUpdateConcert> checkUpdateConcerts(List<ManifestConcert> manifestConcerts,
                                                                      final HashMap<String, Date> concertsLastUpdate) {
        return Observable.from(manifestConcerts)
                .distinct()
                .map(new Func1<ManifestConcert, CheckUpdateConcert>() {
                    @Override
                    public CheckUpdateConcert call(ManifestConcert manifestConcert) {
                        // containsKey and get are read separately: a stored concert whose date is
                        // null counts as in the database but not up to date, so it takes the
                        // replace path rather than the insert path.
                        return new CheckUpdateConcert(manifestConcert, concertsLastUpdate.containsKey(manifestConcert.getId()),
                                concertsLastUpdate.get(manifestConcert.getId()));
                    }
                });
    }

    /**
     * Fetches one concert's details on backgroundScheduler and maps them with JsonDbMapper into a
     * ConcertHolder, using the shared season list. Any failure becomes ConcertUpdate.failed, so
     * one bad concert never ends the whole stream. Failures other than HttpReadException are also
     * reported with the concert's id, language and location, and tracked.
     */
    private Single<ConcertUpdate> fetchConcert(final CheckUpdateConcert checkUpdateConcert,
                                               final List<SeasonEntity> seasonEntities) {
        final String concertId = checkUpdateConcert.getConcert().getId();
        return apiReader.observeConcertDetails(checkUpdateConcert.getConcert())
                .subscribeOn(backgroundScheduler)
                .map(new Func1<ConcertJson, ConcertUpdate>() {
                    @Override
                    public ConcertUpdate call(ConcertJson concertJson) {
                        Log.d("Mapping concert " + concertId);
                        ConcertHolder holder = JsonDbMapper.map(checkUpdateConcert.getConcertType(), concertJson.getConcert(),
                                null, seasonEntities, false);
                        // save the manifest lastUpdate to compare with the manifest later
                        holder.getConcert().setLastUpdatedFromManifest(new Date(checkUpdateConcert.lastUpdateManifest()));
                        return new ConcertUpdate(checkUpdateConcert.isConcertInDb(), concertId, Optional.of(holder));
                    }
                })
                .onErrorReturn(new Func1<Throwable, ConcertUpdate>() {
                    @Override
                    public ConcertUpdate call(Throwable throwable) {
                        if (!(throwable instanceof ConcertApi.HttpReadException)) {
                            reportUpdateProblem(throwable, "concert_update", concertId,
                                    lang, checkUpdateConcert.getConcert().getLocationCompleteConcert());
                            trackEvent("update_concert_failed");
                            trackEvent("update_concert_" + concertId + "_failed");
                        }
                        return ConcertUpdate.failed(concertId);
                    }
                });
    }

    /**
     * Season entities are loaded once, on the calling thread, and shared by every mapping.
     * onBackpressureBuffer lets the source emit faster than the bounded flatMap consumes. Results
     * come out in completion order, not manifest order. A concert that fails validateConcert is
     * dropped here, so updateConcerts never sees it and counts it neither as skipped nor as added.
     */
    private Observable<ConcertUpdate> fetchConcertsForUpdate(Observable<CheckUpdateConcert> observableCheckUpdateConcerts) {
        final List<SeasonEntity> seasonEntities = daoSession.getSeasonDao().queryBuilder().list();
        return observableCheckUpdateConcerts
                .onBackpressureBuffer()
                .flatMap(new Func1<CheckUpdateConcert, Observable<ConcertUpdate>>() {
                    @Override
                    public Observable<ConcertUpdate> call(CheckUpdateConcert checkUpdateConcert) {
                        // fetchConcert returns a Single, and it is turned into an Observable so it
                        // can be merged by flatMap.
                        return fetchConcert(checkUpdateConcert, seasonEntities).toObservable();
                    }
                }, MAX_CONCURRENT_CONCERT_UPDATES).filter(new Func1<ConcertUpdate, Boolean>() {
                    @Override
                    public Boolean call(ConcertUpdate concert) {
                        // A failed fetch has no holder; it is passed on so updateConcerts counts
                        // it as skipped.
                        return !concert.getHolder().isPresent()
                                || validateConcert(concert, apiReader.getLanguage().getAbbreviation().toUpperCase());
                    }
                });
    }

    /**
     * Keeps only concerts whose stored timestamp differs from the manifest, logs the comparison
     * for each one at verbose level, and passes the rest on to be fetched.
     */
    private Observable<ConcertUpdate> getConcertsToUpdate(final Observable<CheckUpdateConcert> allConcerts) {
        return fetchConcertsForUpdate(
                allConcerts.filter(new Func1<CheckUpdateConcert, Boolean>() {
                    @Override
                    public Boolean call(CheckUpdateConcert checkUpdateConcert) {
                        final boolean upToDate = checkUpdateConcert.isUpToDate();
                        final Manifest.Concert concert = checkUpdateConcert.getConcert();
                        Log.v("lastUpdate manifest: [" + checkUpdateConcert.lastUpdateManifestFormatted()
                                + "] db: [" + checkUpdateConcert.lastUpdateDbFormatted()
                                + "] for concert [" + concert.getId()
                                + "] -> up to date: [" + upToDate + "]");
                        return !upToDate;
                    }
                }));
    }

    /**
     * For each found artist: if its id is unknown, insert it and record it in existingArtists. If
     * it is known and its label or name differs, update the stored entity only when overwriting is
     * allowed, otherwise just log the skip. For example, stored id 5 named "A" and found id 5
     * named "B" counts one update in the concert pass and is skipped in the piece pass.
     */
    private UpdateResult insertOrUpdateArtists(Collection<ArtistEntity> foundArtists,
                                               HashMap<Long, ArtistEntity> existingArtists,
                                               boolean overwriteArtistModifications) {
        int artistsInserted = 0;
        int artistsUpdated = 0;
        for (ArtistEntity artistToInsert : foundArtists) {
            if (!existingArtists.containsKey(artistToInsert.getId())) {
                Log.i("Check artist: Inserting new artist: [" + artistToInsert.getId() + "] "
                        + artistToInsert.getName());
                daoSession.getArtistDao().insert(artistToInsert);
                // Recording the insert in the shared map keeps the second pass from inserting the
                // same id again.
                existingArtists.put(artistToInsert.getId(), artistToInsert);
                artistsInserted++;
            } else {
                ArtistEntity artistToUpdate = existingArtists.get(artistToInsert.getId());
                // info if an artist got a new name
                boolean artistHasChanged = !artistToUpdate.getLabel().equals(artistToInsert.getLabel())
                        || !artistToUpdate.getName().equals(artistToInsert.getName());

                // Concert-Artist names can be overwritten
                if (overwriteArtistModifications && artistHasChanged) {
                    Log.i("Check artist: Update artist: [" + artistToInsert.getId() + "] "
                            + artistToUpdate.getName() + " -> " + artistToInsert.getName());
                    // The entity from the map is changed in place, so a later comparison in the
                    // same batch already sees the new label and name.
                    artistToUpdate.setLabel(artistToInsert.getLabel());
                    artistToUpdate.setName(artistToInsert.getName());
                    daoSession.getArtistDao().update(artistToUpdate);
                    artistsUpdated++;
                } else if (artistHasChanged) {
                    // for now skip updates not affecting Concert-Artists
                    Log.v("Skipping artist update: [" + artistToInsert.getId() + "] "
                            + artistToUpdate.getName() + " -> " + artistToInsert.getName());
                }
            }
        }
        return UpdateResult.artistsUpdate(artistsInserted, artistsUpdated);
    }

    /**
     * Program data is empty when the entity is null or when both biography and program text are
     * null. Empty strings count as content.
     */
    private static boolean programDataIsEmpty(ProgramDataEntity programDataEntity) {
        return programDataEntity == null ||
                (programDataEntity.getBiography() == null &&
                        programDataEntity.getProgramText() == null);
    }

    /**
     * Deletes a concert and the rows that depend on it, and returns its pieces so callers can work
     * out which offline files to drop. The rows are queried first and deleted afterwards. Piece
     * cue points, epochs and genres are deleted through each piece's own lists before the piece
     * itself. Artist rows stay; only their join rows go. It opens no transaction of its own, and
     * both callers wrap it.
     */
    private List<PieceEntity> removeConcert(String concertId) {
        Log.i("Remove concert " + concertId + " and dependencies from DB");

        List<ConcertCategoryEntity> concertCategoryEntities = daoSession.getConcertCategoryDao().queryBuilder().where(ConcertCategoryDao.Properties.ConcertId.eq(concertId)).list();
        List<ConcertArtistEntity> concertArtistEntities = daoSession.getConcertArtistDao().queryBuilder().where(ConcertArtistDao.Properties.ConcertId.eq(concertId)).list();
        List<PieceArtistEntity> pieceArtistEntities = daoSession.getPieceArtistDao().queryBuilder().where(PieceArtistDao.Properties.ConcertId.eq(concertId)).list();
        List<PieceEntity> pieceEntities = daoSession.getPieceDao().queryBuilder().where(PieceDao.Properties.ConcertId.eq(concertId)).list();

        daoSession.getConcertCategoryDao().deleteInTx(concertCategoryEntities);
        daoSession.getConcertArtistDao().deleteInTx(concertArtistEntities);
        daoSession.getPieceArtistDao().deleteInTx(pieceArtistEntities);

        for (PieceEntity pieceEntity : pieceEntities) {
            daoSession.getCuePointDao().deleteInTx(pieceEntity.getCuePoints());
            daoSession.getPieceEpochDao().deleteInTx(pieceEntity.getEpochs());
            daoSession.getPieceGenreDao().deleteInTx(pieceEntity.getGenres());
            daoSession.getPieceDao().delete(pieceEntity);
        }

        // Program data is keyed by concert id, so it is deleted together with the concert. After a
        // replace, updateProgramData can fetch it again.
        daoSession.getProgramDataDao().deleteByKey(concertId);
        daoSession.getConcertDao().deleteByKey(concertId);

        return pieceEntities;
    }

    /**
     * Attaches three Crashlytics custom keys named after the context before reporting. For
     * example, the context "program_data" sets "program_data_update_id",
     * "program_data_update_lang" and "program_data_update_url".
     */
    private void reportUpdateProblem(Throwable throwable, String context,
                                     String concertId, String lang, String location) {
        DCHApplication.addCustomValueToCrashlytics(context + "_update_id", concertId);
        DCHApplication.addCustomValueToCrashlytics(context + "_update_lang", lang);
        DCHApplication.addCustomValueToCrashlytics(context + "_update_url", location);
        DCHApplication.reportNonFatalProblemToCrashlytics(throwable);
    }

    /**
     * Sends a Google Analytics event with category "database_update" and the given string as its
     * action.
     */
    private void trackEvent(String label) {
        tracker.send(new HitBuilders.EventBuilder("database_update", label).build());
    }

    /**
     * Does nothing for an empty list. Otherwise it starts FileDownloadService with the
     * "pieces_deleted_action" action and the ids in the "piece_ids" extra.
     */
    private void triggerRemoveOfflinePieces(Context context, ArrayList<String> pieceIds) {
        if (pieceIds.size() > 0) {
            Intent serviceIntent = new Intent(context, FileDownloadService.class);
            serviceIntent.setAction("pieces_deleted_action");
            serviceIntent.putStringArrayListExtra("piece_ids", pieceIds);
            context.startService(serviceIntent);
        }
    }

    /**
     * Fetches the categories named by the manifest, maps them to entities and lets FilterManager
     * check and store them. FilterManager's boolean is passed through unchanged. The epoch, genre
     * and season methods below follow the same pattern.
     */
    private Observable<Boolean> updateCategories(Manifest manifest) {
        return apiReader.observeCategories(manifest)
                .map(new Func1<CategoriesJson, Boolean>() {
                    @Override
                    public Boolean call(CategoriesJson categoriesJson) {
                        Log.i("Update categories: Got " + categoriesJson.getCategories().size()
                                + " categories, checking/updating categories in DB");
                        return filterManager.checkUpdateCategories(JsonDbMapper.map(categoriesJson));
                    }
                });
    }

    /**
     * Same pattern as the metadata updates, but the mapped collections go to CollectionManager.
     */
    private Observable<Boolean> updateCollections(Manifest manifest) {
        return apiReader.observeCollections(manifest)
                .map(new Func1<CompleteCollectionsJson, Boolean>() {
                    @Override
                    public Boolean call(CompleteCollectionsJson collectionsJson) {
                        Log.i("Update collections: Got " + collectionsJson.getCollections().size()
                                + " collections, checking/updating collections in DB");
                        return collectionManager.updateCollections(JsonDbMapper.map(collectionsJson));
                    }
                });
    }

    /**
     * On the add path, the concert is inserted in its own transaction and, if allowed, tracked
     * individually. On the replace path, removal, re-insert and the piece-file notification share
     * one transaction, so a failure rolls back to the stored version. The return value only echoes
     * shouldAdd, and updateConcerts ignores it.
     */
    private boolean updateConcert(Context context, boolean shouldAdd, ConcertHolder concertHolder,
                                  boolean trackIndividualAdd) {
        boolean concertAdded = shouldAdd;

        String concertId = concertHolder.getId();
        if (shouldAdd) {
            Log.i("Update concerts: Add Concert " + concertId);
            try {
                daoSession.getDatabase().beginTransaction();
                addConcert(concertHolder);
                daoSession.getDatabase().setTransactionSuccessful();
            } finally {
                daoSession.getDatabase().endTransaction();
            }
            if (trackIndividualAdd) {
                trackEvent("added_concert_" + concertId);
            }
        } else {
            Log.i("Update concerts: Update Concert " + concertId);
            try {
                daoSession.getDatabase().beginTransaction();
                List<PieceEntity> oldPieces = removeConcert(concertId);
                addConcert(concertHolder);
                // This compares the old pieces with the new holder's piece ids. It starts the file
                // service before the transaction commits.
                checkRemovedPieceIds(context, oldPieces, concertHolder.getPieceIdSet());
                daoSession.getDatabase().setTransactionSuccessful();
            } finally {
                daoSession.getDatabase().endTransaction();
            }
        }
        return concertAdded;
    }

    /**
     * Applies a batch while holding updateConcertsLock. The first pass skips failed fetches,
     * collects the holders and counts entities for logging. All artists are upserted next, before
     * any concert, and then each concert is inserted or replaced in its own transaction. An
     * exception from a write ends the batch: the lock is released in finally and the error reaches
     * the caller, where checkConcertUpdates turns it into noUpdate.
     */
    private UpdateResult updateConcerts(Context context, List<ConcertUpdate> concertsToUpdate) {
        updateConcertsLock.lock();
        try {
            // preparing some logging
            ArrayList<ConcertHolder> concertHolders = new ArrayList<>();
            int totalArtists = 0;
            int totalCategories = 0;
            int totalConcertArtists = 0;
            int totalPieceArtists = 0;
            int totalPieceEpochs = 0;
            int totalPieceGenres = 0;
            int totalCuePoints = 0;
            int totalPieces = 0;
            int concertsAdded = 0;
            int concertsSkipped = 0;

            // A failed fetch has no holder. It is counted as skipped, and its holder is not given
            // to the artist check.
            for (ConcertUpdate concertUpdate : concertsToUpdate) {
                if (!concertUpdate.getHolder().isPresent()) {
                    concertsSkipped++;
                    continue;
                }
                ConcertHolder concertHolder = concertUpdate.getHolder().get();
                concertHolders.add(concertHolder);
                concertsAdded += concertUpdate.shouldAdd() ? 1 : 0;
                totalArtists += concertHolder.getArtists().size();
                totalCategories += concertHolder.getConcertCategories().size();
                totalConcertArtists += concertHolder.getConcertArtistEntities().size();
                totalPieces += concertHolder.getPieces().size();
                for (PieceHolder pieceHolder : concertHolder.getPieces()) {
                    totalArtists += pieceHolder.getArtists().size();
                    totalPieceArtists += pieceHolder.getPieceArtistEntities().size();
                    totalPieceEpochs += pieceHolder.getPieceEpochEntities().size();
                    totalPieceGenres += pieceHolder.getPieceGenreEntities().size();
                    totalCuePoints += pieceHolder.getCuePoints().size();
                }
            }
            // The first term counts every ConcertUpdate in the list, including the failed ones
            // that were skipped.
            Log.d("Total entities: " +
                    (concertsToUpdate.size() + totalArtists + totalConcertArtists + totalCategories +
                            totalPieces + totalPieceArtists + totalPieceGenres + totalPieceEpochs +
                            totalCuePoints));
            Log.d("[artists:" + totalArtists +
                    ", concertArtists:" + totalConcertArtists +
                    ", categories:" + totalCategories +
                    ", pieces:" + totalPieces +
                    ", pieceArtists:" + totalPieceArtists +
                    ", pieceGenres:" + totalPieceGenres +
                    ", pieceEpochs:" + totalPieceEpochs +
                    ", cuePoints:" + totalCuePoints + "]");
            Log.i("Got " + concertsToUpdate.size() + " concerts for update, checking artists");

            // Running this before any concert insert means the artists are already stored when the
            // concert and piece artist join rows are written.
            UpdateResult artistUpdate = checkAndUpdateArtists(concertHolders);

            Log.i((artistUpdate.artistsChanged() ? "Artist update completed" : "No artist update") + ", updating concerts");
            if (artistUpdate.artistsAdded > 0 || artistUpdate.artistsModified > 0) {
                trackEvent("artists_updated");
                trackEvent("artists_updated_a_" + artistUpdate.artistsAdded + "_c_" + artistUpdate.artistsModified);
            }

            for (ConcertUpdate concert : concertsToUpdate) {
                if (!concert.getHolder().isPresent()) {
                    Log.d("Skip update for concert " + concert.concertId + ": failed to load/parse");
                    continue;
                }
                // concertsAdded is final before this loop, so the same decision applies to every
                // concert in the batch. For example, 3 additions track each id, while 11 track
                // none here and send "added_11_concerts" later.
                boolean trackIndividualAdd = concertsAdded <= MAX_ADDED_CONCERTS_INDIVIDUAL_TRACKING;
                updateConcert(context, concert.shouldAdd(), concert.getHolder().get(), trackIndividualAdd);
            }
            // Every list entry is an add, a skip or a modification. For example, 8 updates with 2
            // failed and 3 new give 8 - 3 - 2 = 3 modified.
            int concertsModified = concertsToUpdate.size() - concertsAdded - concertsSkipped;

            if (concertsAdded + concertsModified > 0) {
                if (concertsAdded > 0) {
                    trackEvent("concerts_added");
                    if (concertsAdded > MAX_ADDED_CONCERTS_INDIVIDUAL_TRACKING) {
                        trackEvent("added_" + concertsAdded + "_concerts");
                    }
                }
                if (concertsModified > 0) {
                    trackEvent("concerts_modified");
                }
                // A summary label such as "concerts_updated_a_3_m_3_s_2". It is sent only when at
                // least one concert was added or modified.
                trackEvent("concerts_updated_a_" + concertsAdded +
                        "_m_" + concertsModified + "_s_" + concertsSkipped);
            }
            // The constructor takes the skipped count first, which differs from the order the
            // fields are declared in.
            UpdateResult updateResult = new UpdateResult(concertsSkipped, concertsAdded, concertsModified,
                    artistUpdate.artistsAdded, artistUpdate.artistsModified);
            return updateResult;
        } finally {
            updateConcertsLock.unlock();
        }
    }

    private Observable<Boolean> updateEpochs(Manifest manifest) {
        return apiReader.observeEpochs(manifest)
                .map(new Func1<EpochsJson, Boolean>() {
                    @Override
                    public Boolean call(EpochsJson epochsJson) {
                        Log.i("Update epochs: Got " + epochsJson.getEpochs().size()
                                + " epochs, checking/updating epochs in DB");
                        return filterManager.checkUpdateEpochs(JsonDbMapper.map(epochsJson));
                    }
                });
    }

    private Observable<Boolean> updateGenres(Manifest manifest) {
        return apiReader.observeGenres(manifest)
                .map(new Func1<GenresJson, Boolean>() {
                    @Override
                    public Boolean call(GenresJson genresJson) {
                        Log.i("Update genres: Got " + genresJson.getGenres().size()
                                + " genres, checking/updating genres in DB");
                        return filterManager.checkUpdateGenres(JsonDbMapper.map(genresJson));
                    }
                });
    }

    private Observable<Boolean> updateSeasons(Manifest manifest) {
        return apiReader.observeSeasons(manifest)
                .map(new Func1<SeasonsJson, Boolean>() {
                    @Override
                    public Boolean call(SeasonsJson seasonsJson) {
                        Log.i("Update seasons: Got " + seasonsJson.getSeasons().size()
                                + " seasons, checking/updating seasons in DB");
                        return filterManager.checkUpdateSeasons(JsonDbMapper.map(seasonsJson));
                    }
                });
    }

    /**
     * Rejects a concert only when it has no pieces. For each piece, a missing or empty title, or a
     * duration of zero or less on a non-LIVE concert, is reported to Crashlytics as an
     * InvalidApiDataException. The loop stops after the first such piece, but isValid stays true,
     * so the concert is still accepted. An absent holder yields false, though
     * fetchConcertsForUpdate lets those through before calling this.
     */
    private static boolean validateConcert(ConcertUpdate concert, String language) {
        boolean isValid = false;
        if (concert.getHolder().isPresent()) {
            List<PieceHolder> pieces = concert.getHolder().get().getPieces();
            ConcertType concertType = concert.getHolder().get().getConcert().getType();
            String errorPrefix = "Invalid " + language + " " + concertType + " concert " + concert.concertId;
            if (!pieces.isEmpty()) {
                // TODO: validate pieces further
                isValid = true;
                for (PieceHolder piece : pieces) {
                    boolean invalidPiece = false;
                    if (piece.getPiece().getTitle() == null || piece.getPiece().getTitle().isEmpty()) {
                        String errorMessage = errorPrefix + " piece " + piece.getPiece().getId() + ": has no title";
                        DCHApplication.reportNonFatalProblemToCrashlytics(new InvalidApiDataException(errorMessage));
                        invalidPiece = true;
                    }
                    // LIVE concerts are exempt from the duration check.
                    if (concertType != ConcertType.LIVE && piece.getPiece().getDuration() <= 0) {
                        String errorMessage = errorPrefix + " piece " + piece.getPiece().getId() + ": has duration=" + piece.getPiece().getDuration();
                        DCHApplication.reportNonFatalProblemToCrashlytics(new InvalidApiDataException(errorMessage));
                        invalidPiece = true;
                    }
                    if (invalidPiece) {
                        break;
                    }
                }
            } else {
                String errorMessage = errorPrefix + ": contains no pieces. Concert import rejected!";
                DCHApplication.reportNonFatalProblemToCrashlytics(new InvalidApiDataException(errorMessage));
            }
        }
        return isValid;
    }

    /**
     * Deletes stored concerts that are missing from the manifest right away, when this method is
     * called and not when the result is subscribed. It then returns the stream of fetched,
     * validated updates for every manifest concert that is out of date.
     */
    protected Observable<ConcertUpdate> checkManifestConcertsForUpdate(final Context context,
                                                                       final ManifestUpdate manifestUpdate) {
        final HashMap<String, Date> concertsLastUpdate = concertManager.getAllConcertsLastUpdate();
        checkConcertsToRemove(context, manifestUpdate.getManifest(), concertsLastUpdate);

        final List<ManifestConcert> concerts = ManifestHelper.getAll(manifestUpdate.getManifest());
        Log.v("Currently " + concertsLastUpdate.size() + " concerts in DB. Checking " + concerts.size() + " manifest concerts");
        return getConcertsToUpdate(checkUpdateConcerts(concerts, concertsLastUpdate));
    }

    /**
     * The caller supplies now, which is stored as the manifest concert-update time only after a
     * batch with no skipped fetches. For example, 1 failed fetch out of 20 leaves the stored time
     * unchanged, so the next run compares all concerts again.
     */
    protected UpdateResult updateManifestConcerts(Context context, List<ConcertUpdate> concertsToUpdate, long now) {
        UpdateResult concertsUpdateResult = updateConcerts(context, concertsToUpdate);

        // if we could not update all concerts, don't store that we have updated from manifest
        // so we will retry later.
        if (concertsUpdateResult.getConcertsSkipped() == 0) {
            apiReader.setManifestConcertUpdatedTimestamp(now);
        } else {
            Log.d(concertsUpdateResult.getConcertsSkipped() + " concerts could not be updated. "
                    + "Not storing concert updated timestamp from manifest to retry skipped later.");
        }
        return concertsUpdateResult;
    }

    /**
     * All five observables are built up front, but concatWith subscribes to them one after
     * another: categories, epochs, genres, seasons, then collections. An error in one stops the
     * later ones and fails the Single. The individual booleans are only logged; success always
     * maps to true.
     */
    protected Single<Boolean> updateMetadataAndCollections(Manifest manifest) {
        Observable<Boolean> updateCategories = updateCategories(manifest);
        Observable<Boolean> updateEpochs = updateEpochs(manifest);
        Observable<Boolean> updateGenres = updateGenres(manifest);
        Observable<Boolean> updateSeasons = updateSeasons(manifest);
        Observable<Boolean> updateCollections = updateCollections(manifest);

        return updateCategories
                .concatWith(updateEpochs)
                .concatWith(updateGenres)
                .concatWith(updateSeasons)
                .concatWith(updateCollections)
                .toList()
                .toSingle()
                .map(new Func1<List<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(List<Boolean> itemUpdate) {
                        Log.v("Update Filters result: " + itemUpdate);
                        // The result is true whether or not any metadata changed; it only signals
                        // that all five steps completed.
                        return true;
                    }
                });
    }

    /**
     * Fetches program data for concerts the database marks as out of date and stores it. Ids are
     * resolved against a map of the manifest concerts. Each fetch resolves to TRUE when data was
     * stored, FALSE when it was empty and only the concert flags were updated, or UNKNOWN when it
     * failed. The Single yields true only if at least one concert received data.
     */
    protected Single<Boolean> updateProgramData(final ManifestUpdate manifestUpdate) {
        // The capacity is only a sizing hint. If the manifest lists an id twice, the later entry
        // replaces the earlier one.
        final HashMap<String, ManifestConcert> manifestConcerts = new HashMap<>(ManifestHelper.getAll(manifestUpdate.getManifest()).size());
        for (ManifestConcert manifestConcert : ManifestHelper.getAll(manifestUpdate.getManifest())) {
            manifestConcerts.put(manifestConcert.getId(), manifestConcert);
        }

        return Observable.create(new Observable.OnSubscribe<ManifestConcert>() {
            @Override
            public void call(Subscriber<? super ManifestConcert> subscriber) {
                try {
                    // This query runs at subscription time, so it sees whatever the concert
                    // updates have written by then.
                    List<String> concertIdsWithOutOfDateProgramData = concertManager.getConcertIdsWithOutOfDateProgramData();
                    Log.i("Checking program data for " + concertIdsWithOutOfDateProgramData.size() + " concerts.");
                    for (String concertId : concertIdsWithOutOfDateProgramData) {
                        ManifestConcert manifestConcert = manifestConcerts.get(concertId);
                        // Concerts that are stored but missing from the manifest are logged and
                        // skipped instead of fetched.
                        if (manifestConcert != null) {
                            subscriber.onNext(manifestConcert);
                        } else {
                            Log.w("Concert " + concertId + " in DB but not in manifest!");
                        }
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    DCHApplication.reportNonFatalProblemToCrashlytics(e);
                    subscriber.onError(e);
                }
            }
        })
                .flatMap(new Func1<ManifestConcert, Observable<ProgramDataEntity>>() {
                    @Override
                    public Observable<ProgramDataEntity> call(final ManifestConcert manifestConcert) {
                        // This flatMap has no concurrency limit, so every program-data request
                        // emitted above can be in flight at once.
                        return apiReader.observeProgramData(manifestConcert.getConcert())
                                .map(new Func1<ProgramJson, ProgramDataEntity>() {
                                    @Override
                                    public ProgramDataEntity call(ProgramJson programDataJson) {
                                        return JsonDbMapper.mapProgramData(manifestConcert.getId(), programDataJson);
                                    }
                                })
                                .toObservable()
                                .onErrorReturn(new Func1<Throwable, ProgramDataEntity>() {
                                    @Override
                                    public ProgramDataEntity call(Throwable throwable) {
                                        if (!(throwable instanceof ConcertApi.HttpReadException)) {
                                            trackEvent("update_program_data_failed");
                                            trackEvent("update_program_data_" + manifestConcert.getId() + "_failed");
                                            reportUpdateProblem(throwable, "program_data", manifestConcert.getId(),
                                                    lang, manifestConcert.getConcert().getLocationProgramdata());
                                        }
                                        // RxJava 1 allows null items. Here null marks a failed
                                        // fetch, and the next map turns it into UNKNOWN, so one
                                        // failure does not end the stream.
                                        return null;
                                    }
                                });
                    }
                })
                .map(new Func1<ProgramDataEntity, ThreeState>() {
                    @Override
                    public ThreeState call(ProgramDataEntity programDataEntity) {
                        if (programDataEntity == null) {
                            return ThreeState.UNKNOWN;
                        } else {
                            String concertId = programDataEntity.getConcertId();

                            // The lock is taken before the transaction begins and released after
                            // it ends, in finally. This keeps each program-data write from running
                            // between the steps of a concert batch.
                            updateConcertsLock.lock();
                            boolean programDataUpdated = false;
                            try {
                                daoSession.getDatabase().beginTransaction();
                                ConcertEntity concertEntity = daoSession.getConcertDao().load(concertId);

                                boolean programDataEmpty = programDataIsEmpty(programDataEntity);
                                // only non-empty program data is stored, the concert flags are updated either way
                                if (!programDataEmpty) {
                                    Log.d("Inserting program data and updating entity for " + concertId);
                                    daoSession.getProgramDataDao().insert(programDataEntity);
                                } else {
                                    Log.d("Program data empty, updating entity for " + concertId);
                                }
                                // Both flags follow the null checks even when nothing was
                                // inserted. Empty program data therefore sets both to FALSE.
                                concertEntity.setHasBiography(ThreeState.fromBoolean(programDataEntity.getBiography() != null));
                                concertEntity.setHasProgramText(ThreeState.fromBoolean(programDataEntity.getProgramText() != null));

                                daoSession.getConcertDao().update(concertEntity);
                                daoSession.getDatabase().setTransactionSuccessful();
                                // This is set only after the transaction was marked successful, so
                                // an exception never reports TRUE.
                                programDataUpdated = !programDataEmpty;
                            } finally {
                                daoSession.getDatabase().endTransaction();
                                updateConcertsLock.unlock();
                            }
                            return ThreeState.fromBoolean(programDataUpdated);
                        }
                    }
                })
                .toList()
                .toSingle()
                .map(new Func1<List<ThreeState>, Boolean>() {
                    @Override
                    public Boolean call(List<ThreeState> programDataUpdates) {
                        int updatedProgramDataCount = Collections2.filter(programDataUpdates, new Predicate<ThreeState>() {
                            @Override
                            public boolean apply(ThreeState input) {
                                return input == ThreeState.TRUE;
                            }
                        }).size();
                        int emptyProgramDataCount = Collections2.filter(programDataUpdates, new Predicate<ThreeState>() {
                            @Override
                            public boolean apply(ThreeState input) {
                                return input == ThreeState.FALSE;
                            }
                        }).size();
                        int checkedProgramDataCount = programDataUpdates.size();

                        if (checkedProgramDataCount > 0) {
                            // Whatever is neither TRUE nor FALSE was UNKNOWN. For example, 10
                            // checked with 6 added and 3 empty gives 1 failed.
                            int failedProgramDataCount = checkedProgramDataCount - updatedProgramDataCount
                                    - emptyProgramDataCount;
                            Log.d("Checked program data for " + checkedProgramDataCount + " concerts " +
                                    "[added: " + updatedProgramDataCount + ", " +
                                    "empty: " + emptyProgramDataCount + ", " +
                                    "failed: " + failedProgramDataCount + "]");

                            // only track actual DB updates
                            if (updatedProgramDataCount + emptyProgramDataCount > 0) {
                                // Sends a label such as "updated_program_data_a_6_e_3_s_1", where
                                // s counts the failed fetches.
                                trackEvent("updated_program_data_a_" + updatedProgramDataCount
                                        + "_e_" + emptyProgramDataCount + "_s_" + failedProgramDataCount);
                            }
                        }

                        // return true only if actual data was added
                        return updatedProgramDataCount > 0;
                    }
                });
    }

    /**
     * Once the manifest arrives, removes stored concerts that are missing from it, then checks
     * only the concerts the manifest lists for the dashboard. This work runs on the thread that
     * delivers the manifest. checkConcertUpdates applies the result and labels its events
     * "dashboard".
     */
    public Single<UpdateResult> updateForDashboard(final Context context) {
        return checkConcertUpdates(context, apiReader.observeManifest()
                                .flatMapObservable(new Func1<Manifest, Observable<DatabaseUpdater.ConcertUpdate>>() {
                                    @Override
                                    public Observable<DatabaseUpdater.ConcertUpdate> call(Manifest manifest) {
                                        Log.d("Got manifest, start update for Dashboard");

                                        HashMap<String, Date> concertsLastUpdate = concertManager.getAllConcertsLastUpdate();
                                        checkConcertsToRemove(context, manifest, concertsLastUpdate);

                                        List<String> dashboardConcertIds = ManifestHelper.getDashboardIds(manifest);
                                        Log.d("Check manifest for updates in concerts needed for dashboard: " + dashboardConcertIds);

                                        Observable<CheckUpdateConcert> checkConcerts = checkConcertsForUpdateById(manifest, dashboardConcertIds);
                                        return getConcertsToUpdate(checkConcerts);
                                    }
                                }),
                "dashboard");
    }

    /**
     * The id is checked eagerly, before anything subscribes. Unlike the dashboard flow, this flow
     * removes no concerts. Its events use the identifier "id_" plus the id, as in
     * "update_concerts_for_id_abc".
     */
    public Single<UpdateResult> updateById(final Context context, final String id) {
        checkNotNull(id);
        Log.i("Checking concert ID: " + id);
        return checkConcertUpdates(context, apiReader.observeManifest()
                .flatMapObservable(new Func1<Manifest, Observable<DatabaseUpdater.ConcertUpdate>>() {
                    @Override
                    public Observable<DatabaseUpdater.ConcertUpdate> call(Manifest manifest) {
                        Observable<CheckUpdateConcert> checkConcerts = checkConcertsForUpdateById(manifest, Collections2.newArrayList(id));
                        return getConcertsToUpdate(checkConcerts);
                    }
                }), "id_" + id);
    }

    /**
     * Immutable counts for one update run. Skipped concerts are reported but do not count as a
     * database change.
     */
    public static class UpdateResult {
        private final int concertsAdded;
        private final int concertsModified;
        private final int concertsSkipped;
        private final int artistsAdded;
        private final int artistsModified;

        public UpdateResult(int concertsSkipped, int concertsAdded, int concertsModified, int artistsAdded, int artistsModified) {
            this.concertsSkipped = concertsSkipped;
            this.concertsAdded = concertsAdded;
            this.concertsModified = concertsModified;
            this.artistsAdded = artistsAdded;
            this.artistsModified = artistsModified;
        }

        /**
         * Builds a result with only artist counts; all concert counts are zero.
         */
        public static UpdateResult artistsUpdate(int artistsAdded, int artistsModified) {
            return new UpdateResult(0, 0, 0, artistsAdded, artistsModified);
        }

        /**
         * A ready-made Single of noUpdate, with every count at zero.
         */
        public static Single<UpdateResult> emptyResult() {
            return Single.just(noUpdate());
        }

        public static UpdateResult noUpdate() {
            return artistsUpdate(0, 0);
        }

        public boolean artistsChanged() {
            return artistsAdded + artistsModified > 0;
        }

        public boolean concertsChanged() {
            return concertsAdded + concertsModified > 0;
        }

        public int getConcertsSkipped() {
            return concertsSkipped;
        }

        /**
         * True when any concert or artist was added or modified.
         */
        public boolean databaseChanged() {
            return concertsChanged() || artistsChanged();
        }

        @Override
        public String toString() {
            return "Update result: "
                    + "skipped=" + concertsSkipped
                    + ": concertsAdded=" + concertsAdded
                    + ", concertsUpdated=" + concertsModified
                    + ", artistsAdded=" + artistsAdded
                    + ", artistsUpdated=" + artistsModified;
        }
    }

    /**
     * Carries one fetched concert, or the failure to fetch it, from fetchConcert to
     * updateConcerts. An absent holder marks a failure. Otherwise concertInDb decides between
     * insert and remove-then-insert.
     */
    protected static class ConcertUpdate {
        private final boolean concertInDb;
        private final String concertId;
        private final Optional<ConcertHolder> holder;


        private ConcertUpdate(boolean concertInDb, String concertId, Optional<ConcertHolder> holder) {
            this.concertInDb = concertInDb;
            this.concertId = concertId;
            this.holder = holder;
        }

        /**
         * concertInDb is false here, but it does not matter: updateConcerts counts and skips
         * absent holders before it reads shouldAdd.
         */
        protected static ConcertUpdate failed(String concertId) {
            return new ConcertUpdate(false, concertId, Optional.<ConcertHolder>absent());
        }

        public String getConcertId() {
            return concertId;
        }

        public Optional<ConcertHolder> getHolder() {
            return holder;
        }

        public boolean shouldAdd() {
            return !concertInDb;
        }
    }

    /**
     * One manifest concert together with whether it is stored and its stored timestamp. equals and
     * hashCode both use only the concert id.
     */
    private static class CheckUpdateConcert {
        /**
         * Used only to format timestamps for log output, as day.month.year hours:minutes:seconds
         * in German conventions.
         */
        private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);

        private final ManifestConcert manifestConcert;
        private final boolean concertInDb;
        private final Date lastUpdateDb;

        protected CheckUpdateConcert(ManifestConcert manifestConcert, boolean concertInDb, Date lastUpdate) {
            this.concertInDb = concertInDb;
            this.lastUpdateDb = lastUpdate;
            this.manifestConcert = manifestConcert;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof CheckUpdateConcert)) {
                return false;
            }

            CheckUpdateConcert that = (CheckUpdateConcert) o;
            return getConcert().getId().equals(that.getConcert().getId());
        }

        public Manifest.Concert getConcert() {
            return manifestConcert.getConcert();
        }

        public ConcertType getConcertType() {
            return manifestConcert.getType();
        }

        @Override
        public int hashCode() {
            return getConcert().getId().hashCode();
        }

        public boolean isConcertInDb() {
            return concertInDb;
        }

        /**
         * A missing stored date is never up to date. Otherwise the millisecond values must match
         * exactly, so a manifest time that is earlier or later both trigger an update.
         */
        public boolean isUpToDate() {
            return lastUpdateDb != null && lastUpdateManifest() == lastUpdateDb.getTime();
        }

        public String lastUpdateDbFormatted() {
            return lastUpdateDb != null ? DATE_FORMAT.format(lastUpdateDb)
                    : "not set";
        }

        /**
         * The manifest's lastUpdate is converted to milliseconds by ManifestHelper, and
         * fetchConcert stores the same value on the entity.
         */
        public long lastUpdateManifest() {
            return ManifestHelper.timeToMillis(manifestConcert.getConcert().getLastUpdate());
        }

        public String lastUpdateManifestFormatted() {
            return DATE_FORMAT.format(new Date(lastUpdateManifest()));
        }
    }

    /**
     * Used only as the exception type for Crashlytics reports from validateConcert; this file
     * creates it but never throws it.
     */
    public static class InvalidApiDataException extends Exception {
        private static final long serialVersionUID = 839673990563570951L;

        public InvalidApiDataException(String propertyError) {
            super(propertyError);
        }
    }
}
