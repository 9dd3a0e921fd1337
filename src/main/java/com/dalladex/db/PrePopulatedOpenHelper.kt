/*
 * Builds a local SQLite database from compressed Kryo snapshots bundled in the app assets, and
 * rebuilds it when the schema version or the app language changes. onCreate commits the schema in
 * the platform's transaction, reads the snapshot metadata, then loads every table in one new
 * transaction through processInput, which streams entities from a per-table, per-language asset
 * file. onCreate ends and reopens transactions so that the begin/end calls made around it stay
 * balanced. SharedPreferences hold the language and time of the last build plus the snapshot id
 * and timestamp, which onOpen, getLang, getMeta and isInitialized read back.
 */
package com.dalladex.db

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase

import b.a.a.AbstractDao
import b.a.a.b.IdentityScopeType

import com.dalladex.base.CrashlyticsTracker
import com.dalladex.util.Log
import com.esotericsoftware.kryo.Kryo
import com.esotericsoftware.kryo.io.Input
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.novoda.dch.api.Language
import com.novoda.dch.db.ArtistEntity
import com.novoda.dch.db.CategoryEntity
import com.novoda.dch.db.CollectionEntity
import com.novoda.dch.db.CollectionPieceEntity
import com.novoda.dch.db.ConcertArtistEntity
import com.novoda.dch.db.ConcertCategoryEntity
import com.novoda.dch.db.ConcertEntity
import com.novoda.dch.db.CuePointEntity
import com.novoda.dch.db.DaoMaster
import com.novoda.dch.db.DaoSession
import com.novoda.dch.db.EpochEntity
import com.novoda.dch.db.PieceArtistEntity
import com.novoda.dch.db.PieceEntity
import com.novoda.dch.db.PieceEpochEntity
import com.novoda.dch.db.SeasonEntity
import com.novoda.dch.db.SnapshotMeta
import com.novoda.dch.serialization.KryoProvider
import com.novoda.dch.serialization.SerializedFileName

import java.io.InputStream
import java.util.zip.InflaterInputStream

class PrePopulatedOpenHelper(
    private val context: Context,
    private val language: Language,
    private val preferences: SharedPreferences,
    private val tracker: Tracker
) : DaoMaster.OpenHelper(context, "dch.concert.db", null) {

    /**
     * Preference keys written by onCreate and readMeta and read back by the public getters and
     * onOpen.
     */
    companion object {
        private const val DATABASE_INITIALIZED_KEY = "db.initialized"
        private const val DATABASE_LANGUAGE_KEY = "db.lang"
        private const val SNAPSHOT_ID_KEY = "db.snapshot.id"
        private const val SNAPSHOT_SERIALIZED_KEY = "db.snapshot.serialized"
    }

    /**
     * One Kryo instance is reused for the metadata file and for every table file.
     */
    private val kryo: Kryo = KryoProvider.create()

    private val abbreviation = language.abbreviation

    /**
     * Every snapshot file lives under the assets folder "database/".
     */
    private fun openFile(fileName: String) = context.assets.open("database/$fileName")

    /**
     * Reads objects of type until the stream reports end of input, inserting each one as soon as
     * it is read. A file holding three entities runs the loop three times and logs a count of 3.
     * An empty file inserts nothing and logs 0. The file name comes from the DAO's table name and
     * the language abbreviation, so each language has its own set of files.
     */
    private fun <T> processInput(type: Class<T>, dao: AbstractDao<T, *>, inputLanguage: Language) {
        Log.d("create database: reading serialized ${type.simpleName.replace("Entity", "")} entities from snapshot into ${dao.javaClass.simpleName}")

        val sourceFilename = SerializedFileName.create(dao.tablename, inputLanguage.abbreviation)
        val inputStream = wrapStream(openFile(sourceFilename))

        var count = 0
        while (inputStream.eof().not()) {
            val entity = kryo.readObject(inputStream, type)
            dao.insertWithoutSettingPk(entity)
            ++count
        }
        inputStream.close()
        Log.d("create database: added $count ${type.simpleName} instances to ${dao.tablename}")
    }

    private fun readArtists(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.artistDao
        processInput(ArtistEntity::class.java, dao, inputLanguage)
    }

    private fun readCategories(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.categoryDao
        processInput(CategoryEntity::class.java, dao, inputLanguage)
    }

    private fun readCollectionPieces(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.collectionPieceDao
        processInput(CollectionPieceEntity::class.java, dao, inputLanguage)
    }

    private fun readCollections(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.collectionDao
        processInput(CollectionEntity::class.java, dao, inputLanguage)
    }

    private fun readConcertArtists(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.concertArtistDao
        processInput(ConcertArtistEntity::class.java, dao, inputLanguage)
    }

    private fun readConcertCategories(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.concertCategoryDao
        processInput(ConcertCategoryEntity::class.java, dao, inputLanguage)
    }

    private fun readConcerts(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.concertDao
        processInput(ConcertEntity::class.java, dao, inputLanguage)
    }

    private fun readCuePoints(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.cuePointDao
        processInput(CuePointEntity::class.java, dao, inputLanguage)
    }

    private fun readEpochs(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.epochDao
        processInput(EpochEntity::class.java, dao, inputLanguage)
    }

    /**
     * Stores the snapshot id and timestamp in preferences only when the file parses. On any
     * failure the stored values keep their earlier contents, so getMeta can still show the
     * previous snapshot while this call returns the placeholder id "unknown" with timestamp -1.
     */
    private fun readMeta(): SnapshotMeta {
        return try {
            wrapStream(openFile("DB_META.bin")).use { input ->
                kryo.readObject(input, SnapshotMeta::class.java).also {
                    preferences
                        .edit()
                        .putString(SNAPSHOT_ID_KEY, it.snapshotId)
                        .putLong(SNAPSHOT_SERIALIZED_KEY, it.snapshotSerializedTs)
                        .apply()
                }
            }
        } catch (e: Exception) {
            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(e)
            SnapshotMeta(snapshotId = "unknown", snapshotSerializedTs = -1)
        }
    }

    private fun readPieceArtists(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.pieceArtistDao
        processInput(PieceArtistEntity::class.java, dao, inputLanguage)
    }

    private fun readPieceEpochs(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.pieceEpochDao
        processInput(PieceEpochEntity::class.java, dao, inputLanguage)
    }

    private fun readPieces(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.pieceDao
        processInput(PieceEntity::class.java, dao, inputLanguage)
    }

    private fun readSeasons(daoSession: DaoSession, inputLanguage: Language) {
        val dao = daoSession.seasonDao
        processInput(SeasonEntity::class.java, dao, inputLanguage)
    }

    /**
     * With abbreviation "en" and the fallback metadata, onCreate sends the event
     * "init_v_9_en_unknown".
     */
    private fun trackEvent(event: String) {
        val action = "database_init"
        tracker.send(HitBuilders.EventBuilder(action, event).build())
    }

    /**
     * Assets are inflated as zlib-deflated data before Kryo's buffered Input reads them.
     */
    private fun wrapStream(stream: InputStream) = Input(InflaterInputStream(stream))

    /**
     * Returns "?" until onCreate has recorded a language.
     */
    fun getLang(): String {
        return preferences.getString(DATABASE_LANGUAGE_KEY, "?")
    }

    /**
     * Falls back to "unknown" and 0 when readMeta has never stored values.
     */
    fun getMeta(): SnapshotMeta {
        return SnapshotMeta(
            snapshotId = preferences.getString(SNAPSHOT_ID_KEY, "unknown"),
            snapshotSerializedTs = preferences.getLong(SNAPSHOT_SERIALIZED_KEY, 0L)
        )
    }

    /**
     * Returns the wall-clock millis of the last build attempt, or 0 if there has been none.
     */
    fun isInitialized(): Long = preferences.getLong(DATABASE_INITIALIZED_KEY, 0)

    /**
     * Called inside a transaction opened by the caller: the platform around onCreate and
     * onUpgrade, or onOpen when the language changes.
     */
    override fun onCreate(db: SQLiteDatabase) {
        Log.i("create database: creating tables [schema v9] for database at ${db.path}")
        // Existing tables are cleared first, so a rebuild started from onUpgrade or onOpen does
        // not collide with tables that are already there.
        DaoMaster.dropAllTables(db, true)
        ApiReader.resetManifestProperties(preferences)
        super.onCreate(db)

        // commit the schema transaction before filling the tables
        db.run {
            // Marks the caller's transaction successful and ends it, so the schema is committed
            // even if the data load below rolls back.
            setTransactionSuccessful()
            endTransaction()
        }

        Log.i("create database: initializing data from serialized files in snapshot for $language")
        val snapshotMeta = readMeta()
        Log.i("Snapshot ID: ${snapshotMeta.snapshotId}, serialized on ${snapshotMeta.serializedDate}")

        // No identity scope, so inserted entities are not cached in the session during the bulk
        // load.
        val daoSession = DaoMaster(db).newSession(IdentityScopeType.None)

        // All tables load in this one transaction, so a failure in any file rolls back every
        // insert and leaves empty tables.
        db.beginTransaction()

        try {
            // Tables load in a fixed order: seasons, categories, epochs and artists first, then
            // concerts, pieces and collections, each followed by its link tables.
            readSeasons(daoSession, language)
            readCategories(daoSession, language)
            readEpochs(daoSession, language)
            readArtists(daoSession, language)
            readConcerts(daoSession, language)
            readConcertArtists(daoSession, language)
            readConcertCategories(daoSession, language)
            readPieces(daoSession, language)
            readCuePoints(daoSession, language)
            readPieceArtists(daoSession, language)
            readPieceEpochs(daoSession, language)
            readCollections(daoSession, language)
            readCollectionPieces(daoSession, language)

            Log.d("create database: success, ending transaction")
            db.setTransactionSuccessful()
            trackEvent("init_v_9_${abbreviation}_${snapshotMeta.snapshotId}")
            Log.i("create database: completed initializing database v9 in $language from serialized files")
        } catch (t: Throwable) {
            Log.e(t, "Initializing database v9 in $language failed, update will be triggered in background")
            trackEvent("init_v_9_${abbreviation}_${snapshotMeta.snapshotId}_failed")
            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(t)
        } finally {
            // Commits the inserts only if setTransactionSuccessful was reached, and otherwise
            // rolls them back.
            db.endTransaction()

            // The language and time are recorded on both success and failure, so onOpen will not
            // trigger another rebuild for the same language.
            preferences
                .edit()
                .putString(DATABASE_LANGUAGE_KEY, abbreviation)
                .putLong(DATABASE_INITIALIZED_KEY, System.currentTimeMillis())
                .apply()

            // reopen a transaction for the caller, which ends it after onCreate returns
            db.beginTransaction()
        }
    }

    override fun onOpen(db: SQLiteDatabase) {

        // A null value means no build has been recorded, for example on a fresh install or after
        // preferences were cleared.
        val dbLanguageAbbreviation = preferences.getString(DATABASE_LANGUAGE_KEY, null)

        // Any difference between the stored abbreviation and the current language rebuilds the
        // whole database. For example, a stored "de" with current language "en" at version 9 sends
        // the event "change_lang_v_9_de_to_en".
        if ((dbLanguageAbbreviation == null) || (Language.from(dbLanguageAbbreviation) != language)) {
            Log.i("Device language change detected [DB language: $dbLanguageAbbreviation, new app language: $language] -> drop all tables, then recreate database")
            trackEvent("change_lang_v_${db.version}_${dbLanguageAbbreviation}_to_${abbreviation}")

            try {
                // Opens the transaction that onCreate expects to find and end. The one onCreate
                // reopens in its finally block is then closed by the endTransaction below.
                db.beginTransaction()
                onCreate(db)
                db.setTransactionSuccessful()
            } catch (t: Throwable) {
                Log.e(t, "Recreate database failed for $abbreviation")
                trackEvent("change_lang_v_${db.version}_${dbLanguageAbbreviation}_to_${abbreviation}_failed")
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(t)
            } finally {
                db.endTransaction()
            }
        }
        Log.v("Database opened: $dbLanguageAbbreviation")
        super.onOpen(db)
    }

    /**
     * Every version change, in either direction, discards all data and rebuilds from the bundled
     * snapshot instead of migrating.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.i("upgrade database [schema v$oldVersion to v$newVersion] -> drop all tables, then recreate database")
        trackEvent("upgrade_v_${oldVersion}_to_v_${newVersion}_$abbreviation")
        onCreate(db)
    }
}
