/*
 * Keeps the local concert database in step with a remote manifest. It compares each manifest
 * concert's last-update time with the time stored in the database and fetches details for concerts
 * that are new or differ, at most ten at a time. It validates the fetched concerts and writes them
 * in one batch: artists first, then each concert is removed and re-inserted in its own
 * transaction. Concerts missing from the manifest are deleted, and the ids of their pieces are
 * sent to FileDownloadService so it can delete offline files. Program data and metadata
 * (categories, epochs, seasons, collections) are updated separately. updateConcertsLock keeps
 * batch concert writes and program-data writes from interleaving.
 */
package com.dalladex.db

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.model.item.DCHItem
import com.dalladex.offline.FileDownloadService
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Log
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.novoda.dch.api.ConcertApi
import com.novoda.dch.api.Language
import com.novoda.dch.api.ManifestHelper
import com.novoda.dch.db.ArtistCollector
import com.novoda.dch.db.ArtistEntity
import com.novoda.dch.db.ConcertArtistDao
import com.novoda.dch.db.ConcertCategoryDao
import com.novoda.dch.db.ConcertHolder
import com.novoda.dch.db.DaoSession
import com.novoda.dch.db.JsonDbMapper
import com.novoda.dch.db.PieceArtistDao
import com.novoda.dch.db.PieceDao
import com.novoda.dch.db.PieceEntity
import com.novoda.dch.db.ProgramDataEntity
import com.novoda.dch.db.SeasonEntity
import com.novoda.dch.db.ThreeState
import com.novoda.dch.json.responses.manifest.ManifestJson
import com.novoda.dch.model.api.ManifestConcert
import com.novoda.dch.model.common.ConcertType
import com.novoda.dch.util.Collections2
import com.novoda.dch.util.Function
import com.novoda.dch.util.Optional
import com.novoda.dch.util.Predicate
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import rx.Observable
import rx.Scheduler
import rx.Single
import rx.Subscriber

/**
 * All collaborators are injected. The language parameter is only read once, to build lang.
 */
class DatabaseUpdater(private val daoSession: DaoSession, private val concertManager: ConcertManager,
                      private val filterManager: FilterManager, private val collectionManager: CollectionManager,
                      private val apiReader: ApiReader,
                      private val backgroundScheduler: Scheduler,
                      private val dchDatabase: DCHDatabase,
                      private val dchDateTimeFormat: DCHDateTimeFormat,
                      language: Language,
                      private val tracker: Tracker) {
    /**
     * Held for the whole of updateConcerts and for each program-data write. Each holder ends its
     * transaction before unlocking, so those writers never overlap. checkConcertsToRemove deletes
     * without taking it.
     */
    private val updateConcertsLock = ReentrantLock()

    /**
     * Upper-cased language abbreviation, using the default locale. It is only passed to
     * reportUpdateProblem as a report value.
     */
    private val lang = language.abbreviation.uppercase(Locale.getDefault())

    /**
     * Collects concert artists and piece artists separately, then loads every artist row into a
     * map keyed by id and reconciles both sets against it in one transaction. If anything throws,
     * the transaction is rolled back and the exception propagates, so no partial result is
     * returned. The result carries only artist counts; all concert counts are zero.
     */
    @SuppressLint("UseSparseArrays")
    private fun checkAndUpdateArtists(concertHolders: ArrayList<ConcertHolder>) : UpdateResult {
        val artistCollectorBuilder = ArtistCollector();
        val concertArtists: ArtistCollector = artistCollectorBuilder.collectConcertArtists("", concertHolders)
        val pieceArtists: ArtistCollector = ArtistCollector().collectPieceArtists("", concertHolders)

        // Bad-artist messages are only logged and never stop the update.
        for (logMessage in concertArtists.badArtistLogs) {
            Log.d(logMessage)
        }
        for (logMessage in pieceArtists.badArtistLogs) {
            Log.d(logMessage)
        }

        Log.i("Check artists: Got ${concertArtists.artistsMap.size} concert artists and " +
                "${pieceArtists.artistsMap.size} piece artists from ${concertHolders.size} concerts")

        var artistsAdded = 0
        var artistsUpdated = 0

        try {
            daoSession.database.beginTransaction()
            // Shared by both passes below and extended by insertOrUpdateArtists on every insert.
            // An artist that appears among both concert and piece artists is therefore inserted
            // once: the second pass sees it as known.
            val dbKnownArtists = HashMap<Long, ArtistEntity>()

            for (artistEntity in daoSession.artistDao.queryBuilder().list()) {
                dbKnownArtists[artistEntity.id] = artistEntity
            }

            // Order matters. Concert artists run first with debugStatus true, so they may
            // overwrite a known artist's name and label. Piece artists run second with false, so
            // their differences are only logged. A new artist found in both sets is inserted from
            // the concert-artist entity.
            val concertArtistsResult = insertOrUpdateArtists(concertArtists.artistsMap.values, dbKnownArtists, true)
            val pieceArtistsResult = insertOrUpdateArtists(pieceArtists.artistsMap.values, dbKnownArtists, false)

            artistsAdded = concertArtistsResult.artistsAdded + pieceArtistsResult.artistsAdded
            artistsUpdated = concertArtistsResult.artistsModified + pieceArtistsResult.artistsModified

            // Only reached when no exception occurred. The endTransaction in finally then commits;
            // otherwise it rolls back.
            daoSession.database.setTransactionSuccessful()
        } finally {
            daoSession.database.endTransaction()
        }

        return UpdateResult.artistsUpdate(artistsAdded, artistsUpdated)
    }

    /**
     * For each artist, an id not in dbKnownArtists is inserted and added to the map. For a known
     * id, a differing label or name updates the cached entity in place only when debugStatus is
     * true; otherwise the difference is only logged. Example: cached {id 5, name "A"}, API {id 5,
     * name "B"}, debugStatus true gives the cached name "B", one update call and artistsUpdated 1.
     * Because the cached object is mutated, later comparisons in the same run see the new values.
     */
    private fun insertOrUpdateArtists(
        artists: Collection<ArtistEntity>,
        dbKnownArtists: HashMap<Long, ArtistEntity>,
        debugStatus: Boolean
    ): UpdateResult {

        var artistsAdded = 0
        var artistsUpdated = 0

        for (apiArtist in artists) {
            if (!dbKnownArtists.containsKey(apiArtist.id)) {
                Log.i("Check artist: Inserting new artist: [${apiArtist.id}] ${apiArtist.name}")
                daoSession.artistDao.insert(apiArtist)
                dbKnownArtists[apiArtist.id] = apiArtist
                artistsAdded++
            } else {
                // containsKey was checked just above, and the map only receives entities read from
                // the database or inserted here.
                val cachedArtist = dbKnownArtists[apiArtist.id]!!

                // Kotlin != compares with equals and handles nulls, so a label that changes from
                // null to a value counts as new.
                val somethingNew = cachedArtist.label != apiArtist.label || cachedArtist.name != apiArtist.name

                if (debugStatus && somethingNew) {
                    Log.i("Check artist: Update artist: [${apiArtist.id}] ${cachedArtist.name} -> ${apiArtist.name}")
                    cachedArtist.label = apiArtist.label
                    cachedArtist.name = apiArtist.name

                    daoSession.artistDao.update(cachedArtist)
                    artistsUpdated++
                } else if (somethingNew) {
                    Log.v("Skipping artist update: [${apiArtist.id}] ${cachedArtist.name} -> ${apiArtist.name}")
                }
            }
        }

        return UpdateResult.artistsUpdate(artistsAdded, artistsUpdated)
    }

    /**
     * Builds a four-line text: version (version, language, snapshot id), then init, change and
     * sync times. The change and sync times show "--" when their timestamp is 0 or negative. The
     * init time is formatted from whatever dbHelper.isInitialized returns, without that guard.
     */
    fun getDbStatus(): String {
        val dbStatus = StringBuilder();

        val dbInfo = dchDatabase.databaseMeta
        val dbSetupTimeS = dchDateTimeFormat.formatDateTimeSystemShort(Date(dchDatabase.dbHelper.isInitialized))

        val dbSyncTimeS = if (apiReader.manifestCheckedTimestamp > 0)
            dchDateTimeFormat.formatDateTimeSystemShort(Date(apiReader.manifestCheckedTimestamp)) else "--"

        val dbUpdateTimeS = if (apiReader.manifestConcertUpdatedTimestamp > 0)
            dchDateTimeFormat.formatDateTimeSystemShort(Date(apiReader.manifestConcertUpdatedTimestamp)) else "--"


        dbStatus.append("db_version: v${dchDatabase.databaseVersion}-${dchDatabase.databaseLang}-${dbInfo.snapshotId}")
        dbStatus.append("\ndb_init: ${dbSetupTimeS}\ndb_change: ${dbUpdateTimeS}\ndb_sync: $dbSyncTimeS")

        return dbStatus.toString()
    }

    /**
     * Indexes manifest concerts by id, emits those the database reports as having out-of-date
     * program data, fetches program data for each and writes the results. The Single emits true
     * when at least one concert got non-empty program data. Unlike concert fetches, these requests
     * go through a flatMap with no concurrency cap.
     */
    fun updateProgramData(update: ApiReader.ManifestUpdate): Single<Boolean> {
        val manifestConcertArrayList = ManifestHelper.getAll(update.manifest)
        // If the manifest repeats an id, the later entry replaces the earlier one.
        val manifestConcerts = HashMap<String, ManifestConcert>(manifestConcertArrayList.size)
        for (manifestConcert in manifestConcertArrayList) {
            manifestConcerts[manifestConcert.id] = manifestConcert
        }

        // The database query runs only when the result is subscribed, not when updateProgramData
        // is called.
        return Observable.create(object : Observable.OnSubscribe<ManifestConcert> {
            override fun call(t: Subscriber<in ManifestConcert>?) {
                try {
                    val concertIds = concertManager.concertIdsWithOutOfDateProgramData
                    Log.i("Checking program data for ${concertIds.size} concerts.")
                    for (concertId in concertIds) {
                        // Concerts in the database but absent from the manifest are only logged.
                        // They produce no result entry, so they are not counted as failed either.
                        val manifestConcert = manifestConcerts[concertId]
                        if (manifestConcert != null) {
                            t!!.onNext(manifestConcert)
                        } else {
                            Log.w("Concert $concertId in DB but not in manifest!")
                        }
                    }
                    t!!.onCompleted()
                } catch (e: Exception) {
                    CrashlyticsTracker.reportNonFatalProblemToCrashlytics(e)
                    // A failure in the id query ends the whole stream with an error after it is
                    // reported, so the Single fails.
                    t!!.onError(e)
                }
            }
        })
        .flatMap { manifestConcert ->
            apiReader.observeProgramData(manifestConcert.concert)
                .map { programData -> JsonDbMapper.mapProgramData(manifestConcert.id, programData) }
                .toObservable()
                .onErrorReturn { e ->
                    // HTTP read errors are not reported
                    if (e !is ConcertApi.HttpReadException) {
                        // Two events per failure: a general one and one carrying the concert id.
                        trackEvent("update_program_data_failed")
                        trackEvent("update_program_data_${manifestConcert.id}_failed")
                        reportUpdateProblem(e, "program_data", manifestConcert.id, lang, manifestConcert.concert.locationProgramdata)
                    }
                    // Returning null keeps the stream alive after one failed fetch. The next map
                    // turns null into UNKNOWN, which the final count treats as failed.
                    null
                }
        }
        .map { programDataEntity ->
            if (programDataEntity != null) {
                // Under the lock and one transaction, loads the concert row and inserts the
                // program data only if it has a biography or program text. The concert's
                // hasBiography and hasProgramText flags are set in both cases. Example: biography
                // present and programText null gives an inserted row, hasBiography TRUE,
                // hasProgramText FALSE, and the result TRUE.
                val concertId = programDataEntity.concertId
                updateConcertsLock.lock()
                try {
                    daoSession.database.beginTransaction()

                    val concertEntity = daoSession.concertDao.load(concertId)

                    // Empty means both biography and programText are null; see programDataIsEmpty.
                    val programItemDataIsEmpty = programDataIsEmpty(programDataEntity)
                    if (!programItemDataIsEmpty) {
                        Log.d("Inserting program data and updating entity for $concertId")
                        daoSession.programDataDao.insert(programDataEntity)
                    } else {
                        Log.d("Program data empty, updating entity for $concertId")
                    }
                    concertEntity.hasBiography = ThreeState.fromBoolean(programDataEntity.biography != null)
                    concertEntity.hasProgramText = ThreeState.fromBoolean(programDataEntity.programText != null)

                    daoSession.concertDao.update(concertEntity)

                    daoSession.database.setTransactionSuccessful()
                    // This is the value of the try block. It is computed before finally runs, so
                    // it is still returned after the transaction ends.
                    ThreeState.fromBoolean(!programItemDataIsEmpty)
                } finally {
                    daoSession.database.endTransaction()
                    // Unlocked only after endTransaction, so the next lock holder never starts
                    // while this transaction is open.
                    updateConcertsLock.unlock()
                }
            } else {
                ThreeState.UNKNOWN
            }
        }
        .toList()
        .toSingle()
        .map { updateResultList ->
            val updatedCount = Collections2.filter(updateResultList, object: Predicate<ThreeState>() {
                override fun apply(updateResult: ThreeState?): Boolean = updateResult == ThreeState.TRUE;
            }).size
            val emptyCount = Collections2.filter(updateResultList, object: Predicate<ThreeState>() {
                override fun apply(updateResult: ThreeState?) = updateResult == ThreeState.FALSE;
            }).size

            val totalCount = updateResultList.size
            // With no candidate concerts nothing is logged or tracked, and the result is false.
            if (totalCount > 0) {
                val failedCount = totalCount - updatedCount - emptyCount
                Log.d("Checked program data for $totalCount concerts [added: $updatedCount, empty: $emptyCount, failed: $failedCount]")
                // Runs where every fetch failed send no summary event; those failures were already
                // tracked one by one in onErrorReturn.
                if ((updatedCount + emptyCount) > 0) trackEvent("updated_program_data_a_${updatedCount}_e_${emptyCount}_s_$failedCount")
            }
            updatedCount > 0
        }
    }

    /**
     * Obsolete concerts are deleted at once, during this call, before the returned Observable is
     * subscribed. The comparison uses the timestamp snapshot taken before deletion, but deleted
     * ids are not in the manifest, so they never match.
     */
    fun checkManifestConcertsForUpdate(context: Context, manifest: ApiReader.ManifestUpdate): Observable<ConcertUpdate> {
        val concertsInDb = concertManager.allConcertsLastUpdate
        checkConcertsToRemove(context, manifest.manifest, concertsInDb)

        val allManifestConcerts: List<ManifestConcert> = ManifestHelper.getAll(manifest.manifest)
        Log.v("Currently ${concertsInDb.size} concerts in DB. Checking ${allManifestConcerts.size} manifest concerts")

        return getConcertsToUpdate(checkUpdateConcerts(allManifestConcerts, concertsInDb))
    }

    /**
     * Everything happens after the manifest arrives: obsolete concerts are deleted, then only the
     * dashboard's concert ids are checked and fetched. The writes and error handling run in
     * checkConcertUpdates under the identifier "dashboard", which also sends a count event.
     */
    fun updateForDashboard(context: Context): Single<UpdateResult> {
        val getManifest = apiReader.observeManifest()

        val getUpdates = getManifest
            .flatMapObservable { manifest ->
                Log.d("Got manifest, start update for Dashboard")
                val concertsInDb = concertManager.allConcertsLastUpdate
                checkConcertsToRemove(context, manifest, concertsInDb)

                val concertIdsForDashboard = ManifestHelper.getDashboardIdsNew(manifest);
                Log.d("Check manifest for updates in concerts needed for dashboard: $concertIdsForDashboard")

                getConcertsToUpdate(checkConcertsForUpdateById(manifest, concertIdsForDashboard))
            }

        return checkConcertUpdates(context, getUpdates, "dashboard")
    }

    /**
     * Writes the given updates synchronously. The manifest timestamp is stored only when no update
     * was skipped. Example: five updates, one without a holder, gives concertsSkipped 1, and the
     * timestamp is left unchanged.
     */
    fun updateManifestConcerts(context: Context, concerts: List<ConcertUpdate>, manifestConcertUpdatedTimestamp: Long): UpdateResult {
        val updateResult = updateConcerts(context, concerts)
        if (updateResult.concertsSkipped == 0) {
            apiReader.setManifestConcertUpdatedTimestamp(manifestConcertUpdatedTimestamp)
        } else {
            Log.d("${updateResult.concertsSkipped} concerts could not be updated. Not storing concert " +
                "updated timestamp from manifest to retry skipped later.")
        }
        return updateResult
    }

    /**
     * Keeps only manifest concerts whose id is in concertIds and loads database timestamps for
     * just those ids. An id missing from the manifest yields nothing. Repeated manifest entries
     * are collapsed later by distinct() in checkUpdateConcerts.
     */
    private fun checkConcertsForUpdateById(manifest: ManifestJson.Manifest, concertIds: List<String>): Observable<CheckUpdateConcert> {
        val concertsByIds = Collections2.filter(ManifestHelper.getAll(manifest),
                object : Predicate<ManifestConcert>() {
                    override fun apply(input: ManifestConcert?): Boolean {
                        return concertIds.contains(input!!.id)
                    }
                })

        Log.d("Loading concerts with IDs $concertIds from DB")
        val concertsInDb = concertManager.getConcertsLastUpdateById(concertIds)

        return checkUpdateConcerts(concertsByIds, concertsInDb)
    }

    /**
     * Keeps only concerts that are not up to date and logs each decision. Up to date needs the
     * manifest time to equal the stored time to the millisecond. Any difference, in either
     * direction, or a missing stored time, leads to a fetch.
     */
    private fun getConcertsToUpdate(checkUpdateConcerts: Observable<CheckUpdateConcert>): Observable<ConcertUpdate> {
        return checkUpdateConcerts
            .filter { checkUpdateConcert ->
                val upToDate = checkUpdateConcert.isUpToDate
                val concert = checkUpdateConcert.concert
                Log.v("lastUpdate manifest: [${checkUpdateConcert.lastUpdateManifestForLog()}]" +
                    " db: [${checkUpdateConcert.lastUpdateDbFormatted()}]" +
                    " for concert [${concert.id}] -> up to date: [$upToDate]")

                !upToDate
            }
            .let {
                fetchConcertsForUpdate(it)
            }
    }

    /**
     * The season list is queried once, synchronously, when this method is called, and shared by
     * all fetches. onBackpressureBuffer holds pending checks while at most
     * MAX_CONCURRENT_CONCERT_UPDATES fetches run.
     */
    private fun fetchConcertsForUpdate(updateConcerts: Observable<CheckUpdateConcert>): Observable<ConcertUpdate> {
        val seasonEntityList = daoSession.seasonDao.queryBuilder().list()

        return updateConcerts
            .onBackpressureBuffer()
            .flatMap(
                { concert -> fetchConcert(concert, seasonEntityList).toObservable() },
                MAX_CONCURRENT_CONCERT_UPDATES)
            .filter { update -> !update.holder.isPresent || validateConcert(update, apiReader.language) }
    }

    /**
     * Requests concert details on backgroundScheduler and maps them into a ConcertHolder, passing
     * the manifest's last-update time and the shared season list to the mapper. Any error becomes
     * ConcertUpdate.failed, so one bad concert does not end the stream for the others.
     */
    private fun fetchConcert(checkUpdateConcert: CheckUpdateConcert, seasonEntityList: List<SeasonEntity>): Single<ConcertUpdate> {
        val concertId = checkUpdateConcert.concert.id
        return apiReader.observeConcertDetails(checkUpdateConcert.concert)
                .subscribeOn(backgroundScheduler)
                .map { concertInfoJson ->
                    Log.d("Mapping concert $concertId")

                    val concertHolder = JsonDbMapper.map(
                            checkUpdateConcert.concertType,
                            concertInfoJson.concert,
                            Date(checkUpdateConcert.lastUpdateManifest()),
                            null,
                            seasonEntityList,
                            false
                    )
                    // isConcertInDb later decides between a plain insert and remove-then-insert.
                    ConcertUpdate(checkUpdateConcert.isConcertInDb, concertId, Optional.of(concertHolder))
                }
                .onErrorReturn { e ->
                    // HTTP read errors are not reported
                    if (e !is ConcertApi.HttpReadException) {
                        reportUpdateProblem(e, "concert_update", concertId, lang, checkUpdateConcert.concert.locationCompleteConcert)
                        trackEvent("update_concert_failed")
                        trackEvent("update_concert_${concertId}_failed")
                    }
                    // The holder is absent, so updateConcerts skips this update before shouldAdd
                    // is ever consulted.
                    ConcertUpdate.failed(concertId)
                }
    }

    /**
     * Holds the lock for the whole batch. A first pass collects present holders and counts
     * entities for logging. Artists are then reconciled in their own transaction, and each concert
     * is written in its own transaction. If one concert write throws, earlier concerts stay
     * committed and the exception leaves the method after unlocking.
     */
    private fun updateConcerts(context: Context, updates: List<ConcertUpdate>): UpdateResult {
        updateConcertsLock.lock()
        try {
            var concertsSkipped = 0;
            var concertsAdded = 0;

            var artistCount = 0;
            var concertArtistCount = 0;
            var conCategoryCount = 0;
            var pieceCount = 0;

            var pieceArtistCount = 0;
            var pieceEpochCount = 0;
            var cuePointCount = 0;

            val concertEntities = ArrayList<ConcertHolder>()
            for (update in updates) {
                // An absent holder means the fetch or parsing failed.
                if (!update.holder.isPresent) {
                    concertsSkipped++
                    continue;
                }
                val holder = update.holder.get();
                concertEntities.add(holder);

                if (update.shouldAdd()) {
                    concertsAdded += 1;
                }

                // Concert artists and piece artists go into the same counter, so an artist listed
                // on both a concert and its pieces is counted more than once. The counter is only
                // used for logging.
                artistCount += holder.artists.size
                conCategoryCount += holder.concertCategories.size
                concertArtistCount += holder.concertArtistEntities.size
                pieceCount += holder.pieces.size

                for (piece in holder.pieces) {
                    artistCount += piece.artists.size
                    pieceArtistCount += piece.pieceArtistEntities.size
                    pieceEpochCount += piece.pieceEpochEntities.size
                    cuePointCount += piece.cuePoints.size
                }

            }

            // Counts one entity per update, skipped ones included. The value is only logged.
            val totalEntities = updates.size + artistCount + concertArtistCount +
                    conCategoryCount + pieceCount + pieceArtistCount + pieceEpochCount + cuePointCount
            Log.d("Total entities: $totalEntities")
            Log.d("[artists:$artistCount, concertArtists:$concertArtistCount, categories:$conCategoryCount, " +
                    "pieces:$pieceCount, pieceArtists:$pieceArtistCount, " +
                    "pieceEpochs:$pieceEpochCount, cuePoints:$cuePointCount]");

            Log.i("Got ${updates.size} concerts for update, checking artists")
            val updateResult = checkAndUpdateArtists(concertEntities)
            Log.i("${if (updateResult.artistsChanged()) "Artist update completed" else "No artist update"}, updating concerts")

            if (updateResult.artistsAdded > 0 || updateResult.artistsModified > 0) {
                trackEvent("artists_updated")
                trackEvent("artists_updated_a_${updateResult.artistsAdded}_c_${updateResult.artistsModified}")
            }

            for (concertUpdate in updates) {
                if (!concertUpdate.holder.isPresent) {
                    Log.d("Skip update for concert ${concertUpdate.concertId}: failed to load/parse");
                } else {
                    val isAddUpdate = concertUpdate.shouldAdd()
                    // Added concerts are tracked individually only up to a limit, beyond it only in summary
                    val withIndividualTracking =  concertsAdded <= MAX_ADDED_CONCERTS_INDIVIDUAL_TRACKING
                    // The Boolean returned by updateConcert is not used here.
                    updateConcert(context, isAddUpdate, concertUpdate.holder.get(), withIndividualTracking)
                }
            }

            // Everything neither added nor skipped was replaced. Example: 10 updates, 3 new and 2
            // failed gives 5 modified.
            val concertsModified = updates.size - concertsAdded - concertsSkipped

            if ((concertsAdded + concertsModified) > 0) {
                if (concertsAdded > 0) {
                    trackEvent("concerts_added")
                    if (concertsAdded > MAX_ADDED_CONCERTS_INDIVIDUAL_TRACKING) {
                        trackEvent("added_${concertsAdded}_concerts")
                    }
                }
                if (concertsModified > 0) {
                    trackEvent("concerts_modified")
                }

                trackEvent("concerts_updated_a_${concertsAdded}_m_${concertsModified}_s_$concertsSkipped")
            }
            return UpdateResult(concertsSkipped, concertsAdded, concertsModified, updateResult.artistsAdded, updateResult.artistsModified)
        } finally {
            updateConcertsLock.unlock()
        }
    }

    /**
     * A new concert is inserted in one transaction. An existing one is removed, re-inserted and
     * checked for dropped pieces inside a single transaction, so a failure rolls the database back
     * to the old rows. Returns true for an add and false for a replace.
     */
    private fun updateConcert(context: Context, add: Boolean, concertHolder: ConcertHolder, withIndividualTracking: Boolean): Boolean {
        // add or update concert
        val concertId = concertHolder.id

        if (add) {
            Log.i("Update concerts: Add Concert $concertId")
            try {
                daoSession.database.beginTransaction()
                addConcert(concertHolder)
                daoSession.database.setTransactionSuccessful()
            } finally {
                daoSession.database.endTransaction()
            }
            if (withIndividualTracking) trackEvent("added_concert_$concertId")
        } else {
            Log.i("Update concerts: Update Concert $concertId")
            try {
                daoSession.database.beginTransaction()
                val concertPieces = removeConcert(concertId)
                addConcert(concertHolder)
                // Compares the deleted rows' piece ids with the new holder's ids, so only pieces
                // that really disappeared have their offline files removed.
                checkRemovedPieceIds(context, concertPieces, concertHolder.getPieceIdSet())
                daoSession.database.setTransactionSuccessful()
            } finally {
                daoSession.database.endTransaction()
            }
            return false
        }

        return true
    }

    /**
     * Inserts the concert row, its artist links and categories, then each piece with its artist
     * links, epochs and cue points. It opens no transaction of its own; every caller wraps it in
     * one.
     */
    private fun addConcert(concertHolder: ConcertHolder) {
        Log.i("Insert concert ${concertHolder.id} and dependencies into DB");
        daoSession.concertDao.insert(concertHolder.getConcert())
        daoSession.concertArtistDao.insertInTx(concertHolder.getConcertArtistEntities())
        daoSession.concertCategoryDao.insertInTx(concertHolder.getConcertCategories())
        for (pieceHolder in concertHolder.getPieces()) {
            daoSession.pieceDao.insert(pieceHolder.getPiece())
            daoSession.pieceArtistDao.insertInTx(pieceHolder.getPieceArtistEntities())
            daoSession.pieceEpochDao.insertInTx(pieceHolder.getPieceEpochEntities())
            daoSession.cuePointDao.insertInTx(pieceHolder.getCuePoints())
        }
    }

    /**
     * Queries categories, concert-artist links, piece-artist links and pieces by concert id,
     * deletes them, then deletes each piece's cue points and epochs through the piece's own
     * getters, and finally the program data and the concert row by key. Artist rows are kept. It
     * expects the caller's transaction and returns the deleted pieces so callers can work out
     * which piece ids disappeared.
     */
    private fun removeConcert(concertId: String): MutableList<PieceEntity> {
        Log.i("Remove concert $concertId and dependencies from DB")
        val categories = daoSession.concertCategoryDao.queryBuilder().where(ConcertCategoryDao.Properties.ConcertId.eq(concertId)).list()
        val concertArtists = daoSession.concertArtistDao.queryBuilder().where(ConcertArtistDao.Properties.ConcertId.eq(concertId)).list()
        val pieceArtists = daoSession.pieceArtistDao.queryBuilder().where(PieceArtistDao.Properties.ConcertId.eq(concertId)).list()
        val concertPieces = daoSession.pieceDao.queryBuilder().where(PieceDao.Properties.ConcertId.eq(concertId)).list()

        daoSession.concertCategoryDao.deleteInTx(categories)
        daoSession.concertArtistDao.deleteInTx(concertArtists)
        daoSession.pieceArtistDao.deleteInTx(pieceArtists)

        for (piece in concertPieces) {
            daoSession.cuePointDao.deleteInTx(piece.getCuePoints())
            daoSession.pieceEpochDao.deleteInTx(piece.getEpochs())
            daoSession.pieceDao.delete(piece)
        }

        daoSession.programDataDao.deleteByKey(concertId)
        daoSession.concertDao.deleteByKey(concertId)

        return concertPieces
    }

    /**
     * Each database concert id missing from the manifest is deleted in its own transaction, and
     * its piece ids are sent to FileDownloadService. Example: database {A, B, C} and manifest {A,
     * C} gives B deleted, one service request and concertsDeleted 1. This does not take
     * updateConcertsLock.
     */
    private fun checkConcertsToRemove(context: Context, manifest: ManifestJson.Manifest, concertsInDb: HashMap<String, Date>) {
        // Copied into a HashSet so each contains check below is a hash lookup.
        val manifestConcerts = HashSet(ManifestHelper.getAllIds(manifest))

        var concertsDeleted = 0
        for (concertId in concertsInDb.keys) {
            if (!manifestConcerts.contains(concertId)) {
                // obsolete concert found
                Log.i("Concert in DB but not in manifest: $concertId")
                daoSession.database.beginTransaction()
                try {
                    val concertPieces = removeConcert(concertId)
                    val pieceIds = Collections2.transform(concertPieces, PIECE_ID)
                    triggerRemoveOfflinePieces(context, pieceIds)
                    daoSession.database.setTransactionSuccessful()
                } finally {
                    daoSession.database.endTransaction()
                }
                concertsDeleted++
                trackEvent("removed_concert")
                trackEvent("removed_concert_$concertId")
            }
        }

        Log.d(if (concertsDeleted > 0) "Removed $concertsDeleted concerts!" else "No concerts to remove.")
    }

    /**
     * Example: old pieces {p1, p2, p3} and new ids {p1, p3, p4} give [p2], which is passed on for
     * offline removal.
     */
    private fun checkRemovedPieceIds(context: Context, oldPieces: List<PieceEntity>, newPieceIds: HashSet<String>) {
        val removedPieceIds = Collections2.filter(Collections2.transform(oldPieces, PIECE_ID), object : Predicate<String>() {
            override fun apply(pieceId: String?): Boolean {
                return !newPieceIds.contains(pieceId)
            }
        })

        triggerRemoveOfflinePieces(context, removedPieceIds)
    }

    /**
     * Nothing is started for an empty list. Otherwise one service start carries all ids in the
     * "piece_ids" extra.
     */
    private fun triggerRemoveOfflinePieces(context: Context, removedPieceIds: ArrayList<String>) {
        if (removedPieceIds.size > 0) {
            val removePiecesIntent = Intent(context, FileDownloadService::class.java)
            removePiecesIntent.action = "fds.action.pieces.deleted"
            removePiecesIntent.putStringArrayListExtra("piece_ids", removedPieceIds)
            context.startService(removePiecesIntent)
        }
    }

    /**
     * Fetches seasons for the manifest, maps them to entities and hands them to filterManager. Its
     * Boolean result is emitted downstream.
     */
    private fun updateSeasons(manifest: ManifestJson.Manifest): Observable<Boolean> {
        return apiReader.observeSeasons(manifest).map { seasonsJson ->
            Log.i("Update seasons: Got ${seasonsJson.seasons.size} seasons, checking/updating seasons in DB")
            filterManager.checkUpdateSeasons(JsonDbMapper.map(seasonsJson))
        }
    }

    /**
     * Same pattern as updateSeasons, for epochs.
     */
    private fun updateEpochs(manifest: ManifestJson.Manifest): Observable<Boolean> {
        return apiReader.observeEpochs(manifest).map { epochsJson ->
            Log.i("Update epochs: Got ${epochsJson.epochs.size} epochs, checking/updating epochs in DB")
            filterManager.checkUpdateEpochs(JsonDbMapper.map(epochsJson))
        }
    }

    /**
     * Same pattern as updateSeasons, for categories.
     */
    private fun updateCategories(manifest: ManifestJson.Manifest): Observable<Boolean> {
        return apiReader.observeCategories(manifest).map { categoriesJson ->
            Log.i("Update categories: Got ${categoriesJson.categories.size} categories, checking/updating categories in DB")
            filterManager.checkUpdateCategories(JsonDbMapper.map(categoriesJson))
        }
    }

    /**
     * Same pattern, but the mapped collections go to collectionManager instead of filterManager.
     */
    private fun updateCollections(manifest: ManifestJson.Manifest): Observable<Boolean> {
        return apiReader.observeCollections(manifest).map { collectionsJson ->
            Log.i("Update collections: Got ${collectionsJson.collections.size} collections, checking/updating collections in DB")
            collectionManager.updateCollections(JsonDbMapper.map(collectionsJson))
        }
    }

    /**
     * concatWith subscribes in order: categories, then epochs, seasons and collections. Each
     * starts only after the previous one completes. An error in any of them fails the Single and
     * skips the rest. The individual Booleans are only logged, and success always emits true.
     */
    fun updateMetadataAndCollections(manifest: ManifestJson.Manifest) : Single<Boolean> {
        val cat = updateCategories(manifest)
        val epo = updateEpochs(manifest)
        val sea = updateSeasons(manifest)
        val col = updateCollections(manifest)

        return cat.concatWith(epo).concatWith(sea).concatWith(col).toList().toSingle().map{ result ->
            Log.v("Update Filters result: $result")
            true
            }
    }

    /**
     * Playlists resolve at once with no update. Any other item is reduced to a concert id, then
     * only that concert is checked against a freshly fetched manifest. Unlike updateForDashboard,
     * this path deletes no obsolete concerts.
     */
    fun updateById(context: Context, type: DCHItem.ItemType?, itemId: String): Single<UpdateResult> {
        Log.i("Checking $type ID: $itemId")

        if (type == DCHItem.ItemType.Playlist) {
            return UpdateResult.emptyResult()
        }
        // Works and interviews are loaded by the concert ID in front of the first "-"
        var concertId = itemId
        // substringBefore returns the whole id when it contains no "-". Example: "abc-2" gives
        // "abc", and "abc" stays "abc".
        if (type == DCHItem.ItemType.Work || type == DCHItem.ItemType.Interview) {
            concertId = itemId.substringBefore("-")
        }

        val observable = apiReader.observeManifest()
            .flatMapObservable { manifest ->
                val list = Collections2.newArrayList(concertId)
                getConcertsToUpdate(checkConcertsForUpdateById(manifest, list))
            }
        return checkConcertUpdates(context, observable, "id_$concertId")
    }

    /**
     * Collects every update, failed ones included, into one list and writes them through
     * updateConcerts. An empty list gives noUpdate. Any error in the chain, from the manifest
     * fetch to the database write, becomes noUpdate after reporting, so the Single does not fail
     * for those.
     */
    private fun checkConcertUpdates(context: Context,
                                    updates: Observable<ConcertUpdate>,
                                    concertIdentifier: String?): Single<UpdateResult> {
        return updates.toList().toSingle()
                .map { list ->
                    if (list.isEmpty()) {
                        Log.d("No concerts to update for $concertIdentifier")
                        UpdateResult.noUpdate()
                    } else {
                        trackEvent("update_concerts_for_$concertIdentifier")
                        if ("dashboard" == concertIdentifier) {
                            trackEvent("update_${list.size}_concerts_for_dashboard")
                        }
                        updateConcerts(context, list)
                    }
                }
                .onErrorReturn { e ->
                    // HTTP read errors are not reported
                    if (e !is ConcertApi.HttpReadException) {
                        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Error in concert update for $concertIdentifier", e))
                    }
                    UpdateResult.noUpdate()
                }
    }

    /**
     * Pairs a manifest concert with the time stored for it in the database. Equality and hash use
     * only the concert id, so distinct() in checkUpdateConcerts keeps the first entry for each id.
     */
    class CheckUpdateConcert(private val manifestConcert: ManifestConcert, val isConcertInDb: Boolean, private val lastUpdateDb: Date?) {

        val concertType: ConcertType
            get() = manifestConcert.type

        val concert: ManifestJson.Manifest.Concert
            get() = manifestConcert.concert

        /**
         * Example: manifest time 1000 ms and stored Date(1000) give true. A stored null always
         * gives false.
         */
        val isUpToDate: Boolean
            get() = lastUpdateDb != null && lastUpdateManifest() == lastUpdateDb.time

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            } else if (obj !is CheckUpdateConcert) {
                return false
            }

            return concert.id == obj.concert.id
        }

        override fun hashCode(): Int {
            return concert.id.hashCode()
        }

        fun lastUpdateDbFormatted(): String {
            return if (lastUpdateDb != null) Log.formatLogDateTime(lastUpdateDb) else "not set"
        }

        /**
         * Recomputed through ManifestHelper.timeToMillis on every call. isUpToDate, logging and
         * fetchConcert each call it.
         */
        fun lastUpdateManifest(): Long {
            return ManifestHelper.timeToMillis(concert.lastUpdate)
        }

        fun lastUpdateManifestForLog(): String {
            return Log.formatLogDateTime(Date(lastUpdateManifest()))
        }
    }

    /**
     * Result of one concert fetch; an absent holder marks a failure.
     */
    class ConcertUpdate(
            /**
             * Is concert already present in the DB?
             */
            private val concertInDb: Boolean,
            /**
             * Concert ID, for when [ConcertUpdate.holder] is absent
             */
            val concertId: String,
            /**
             * Holder that contains all DB Entities based on the data from the ConcertInfo json file.
             */
            val holder: Optional<ConcertHolder>) {

        /**
         * True means the concert is inserted without removing anything first.
         */
        fun shouldAdd(): Boolean {
            return !concertInDb
        }

        companion object {

            /**
             * concertInDb is false here, but updateConcerts never calls shouldAdd on an update
             * without a holder.
             */
            fun failed(concertId: String): ConcertUpdate {
                return ConcertUpdate(false, concertId, Optional.absent())
            }
        }
    }

    /**
     * Concert add and modify counts are private and readable only through concertsChanged,
     * databaseChanged and toString.
     */
    class UpdateResult(
            /**
             * How many concerts could not be loaded or parsed for update.
             */
            val concertsSkipped: Int,
            private val concertsAdded: Int,
            private val concertsModified: Int,

            val artistsAdded: Int,
            val artistsModified: Int
    ) {

        /**
         * True when any concert was added or replaced. Skipped concerts do not count.
         */
        fun concertsChanged(): Boolean {
            return (concertsAdded + concertsModified) > 0
        }

        fun artistsChanged(): Boolean {
            return artistsAdded + artistsModified > 0
        }

        /**
         * True when either concerts or artists changed.
         */
        fun databaseChanged(): Boolean {
            return concertsChanged() || artistsChanged()
        }

        override fun toString(): String {
            return "Update result: skipped=$concertsSkipped: concertsAdded=$concertsAdded, " +
                    "concertsUpdated=$concertsModified, artistsAdded=$artistsAdded, artistsUpdated=$artistsModified"
        }

        companion object {
            /**
             * Concert counts are all zero, so concertsChanged is false for results built here.
             */
            fun artistsUpdate(added: Int, updated: Int): UpdateResult {
                return UpdateResult(0, 0, 0, added, updated)
            }

            fun noUpdate(): UpdateResult {
                return artistsUpdate(0, 0)
            }

            /**
             * A Single that emits noUpdate at once.
             */
            fun emptyResult(): Single<UpdateResult> {
                return Single.just(noUpdate());
            }
        }
    }

    /**
     * Reported when parsed API data is invalid.
     */
    class InvalidApiDataException(detailMessage: String) : Exception(detailMessage) {
        companion object {
            private const val serialVersionUID = 839673990563570951L
        }
    }

    /**
     * Custom keys are prefixed with the context string and set before the report, so they go with
     * it. Example: "program_data" sets "program_data_update_id", "program_data_update_lang" and
     * "program_data_update_url".
     */
    private fun reportUpdateProblem(e: Throwable, context: String, concertId: String, lang: String, queryUrl: String) {
        CrashlyticsTracker.addCustomValueToCrashlytics("${context}_update_id", concertId)
        CrashlyticsTracker.addCustomValueToCrashlytics("${context}_update_lang", lang)
        CrashlyticsTracker.addCustomValueToCrashlytics("${context}_update_url", queryUrl)
        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(e)
    }

    private fun trackEvent(label: String) {
        // Every event uses the category "database_update". The labels built by callers often embed
        // ids or counts.
        tracker.send(HitBuilders.EventBuilder("database_update", label).build());
    }

    companion object {

        /**
         * Maps a piece to its id; a null input throws.
         */
        private val PIECE_ID = object : Function<PieceEntity, String> {
            override fun apply(input: PieceEntity?): String {
                return input!!.id
            }
        }

        /**
         * distinct() relies on CheckUpdateConcert's id-based equality. concertInDb comes from
         * containsKey, so an id stored with a null date counts as in the database but is never up
         * to date.
         */
        private fun checkUpdateConcerts(allConcerts: List<ManifestConcert>, lastUpdates: HashMap<String, Date>): Observable<CheckUpdateConcert> {
            return Observable.from(allConcerts)
                .distinct()
                .map { manifestConcert ->
                    val concertInDb = lastUpdates.containsKey(manifestConcert.id)
                    val lastUpdate = lastUpdates[manifestConcert.id]
                    CheckUpdateConcert(manifestConcert, concertInDb, lastUpdate)
                }
        }

        /**
         * && binds tighter than ||: empty means a null entity, or both biography and programText
         * null.
         */
        private fun programDataIsEmpty(programDataEntity: ProgramDataEntity?) =
                programDataEntity == null || programDataEntity.biography == null && programDataEntity.programText == null

        /**
         * Rejects only absent holders and concerts without pieces. A missing title or a
         * non-positive duration on a piece is reported but still returns true. Reporting stops
         * after the first piece with a problem, so later pieces are not examined.
         */
        private fun validateConcert(concertUpdate: ConcertUpdate, language: Language): Boolean {
            if (!concertUpdate.holder.isPresent) {
                return false;
            }

            val concertHolder = concertUpdate.holder.get()
            val concertEntity = concertHolder.concert
            val pieces = concertHolder.pieces

            val concertId = concertUpdate.concertId
            val concertType = concertEntity.type
            val langStrUpper = language.abbreviation.uppercase(Locale.getDefault())

            val concertLabel = "Invalid $langStrUpper $concertType concert $concertId"
            if (pieces.isEmpty()) {
                val msg = "$concertLabel: contains no pieces. Concert import rejected!"
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(InvalidApiDataException(msg))
                return false;

            }

            for (pieceHolder in pieces) {
                val pieceEntity = pieceHolder.getPiece()
                val pieceTitle = pieceEntity.title
                var reportInvalidPieceData = false

                // Example: a Japanese education concert with an untitled piece is not reported;
                // the same piece in any other language or type is reported.
                if (pieceTitle == null || pieceTitle.isEmpty()) {
                    // Missing piece titles in Japanese education concerts are not reported
                    if (language != Language.JAPANESE || concertType != ConcertType.EDUCATION) {
                        val pieceId = pieceEntity.id
                        val msg = "$concertLabel piece $pieceId: has no title"
                        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(InvalidApiDataException(msg))
                        reportInvalidPieceData = true
                    }
                }
                // Live concerts are exempt. Example: a non-live piece with duration 0 is reported
                // as "has duration=0".
                if (concertType != ConcertType.LIVE && pieceEntity.duration <= 0) {
                    val pieceId = pieceEntity.id
                    val dur = pieceEntity.duration
                    val msg = "$concertLabel piece $pieceId: has duration=$dur"
                    CrashlyticsTracker.reportNonFatalProblemToCrashlytics(InvalidApiDataException(msg))
                    reportInvalidPieceData = true
                }
                if (reportInvalidPieceData) {
                    break
                }
            }

            return true;
        }

        /**
         * Cap on concert-detail fetches subscribed at once in fetchConcertsForUpdate.
         */
        private const val MAX_CONCURRENT_CONCERT_UPDATES = 10
        /**
         * With this many added concerts or fewer, each gets its own event; above it, only the
         * "added_N_concerts" summary is sent.
         */
        private const val MAX_ADDED_CONCERTS_INDIVIDUAL_TRACKING = 10
    }
}
