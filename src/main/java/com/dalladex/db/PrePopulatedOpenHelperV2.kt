/*
 * Creates and seeds the local catalogue database, and records in SharedPreferences which language
 * and snapshot it was built from. onCreate drops and recreates every table, then reads the
 * snapshot meta. It streams each table's rows from its asset into the matching DAO in a fixed
 * order and finally stores the manifest update times. Any failure leaves empty tables and reset
 * times. onOpen rebuilds inside its own transaction when the stored language is missing or differs
 * from the app's, and onUpgrade always rebuilds. lang, meta, isInitialized and onOpen read back
 * the keys written at the end of onCreate.
 */
package com.dalladex.db

import android.app.Application
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.base.ErrorTracker
import com.dalladex.db.update.ManifestUpdateTimestampHandler
import com.dalladex.serialization.KryoProviderV2
import com.dalladex.serialization.SerializedFileName
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Log
import com.esotericsoftware.kryo.Kryo
import com.esotericsoftware.kryo.io.Input
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.identityscope.IdentityScopeType
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.zip.InflaterInputStream

/**
 * Opens dch.concert.v2.db. A new database (and one whose language is no longer the app's) is
 * filled from the snapshot in assets/database: DB_META.bin, then one zlib-deflated Kryo stream per
 * table and language. A table without a file starts empty; the catalogue update fills it.
 */
class PrePopulatedOpenHelperV2(
    private val application: Application,
    private val language: Language,
    private val endpoint: Endpoint,
    private val preferences: SharedPreferences,
    private val dchDateTimeFormat: DCHDateTimeFormat
) : DaoMaster.OpenHelper(application, DCHDatabaseV2.DCH_CONCERT_DB_NAME, null) {

    companion object {
        /**
         * Holds the System.currentTimeMillis() of the last onCreate; isInitialized returns 0 while
         * it is missing.
         */
        private const val DATABASE_INITIALIZED_KEY = "db2.initialized"
        private const val DATABASE_LANGUAGE_KEY = "db2.lang"
        /**
         * Snapshot id and serialized time of the last creation. "unknown" and -1 are stored when
         * no meta could be read.
         */
        private const val SNAPSHOT_ID_KEY = "db2.snapshot.id"
        private const val SNAPSHOT_SERIALIZED_KEY = "db2.snapshot.serialized"
        private const val SNAPSHOT_META_FILE = "DB_META.bin"
    }

    /**
     * One Kryo instance per helper, used by readMeta and processInput while onCreate runs.
     */
    private val kryo: Kryo = KryoProviderV2.INSTANCE.create()

    private fun openFile(fileName: String) = application.assets.open("database/$fileName")

    /** The snapshot assets are zlib-deflated, so they are inflated before Kryo reads them. */
    private fun wrapStream(stream: InputStream) = Input(InflaterInputStream(stream))

    private fun <T> processInput(type: Class<T>, dao: AbstractDao<T, *>) {
        // The asset name depends on both the table name and the language abbreviation, so each
        // language has its own set of files.
        val fileName = SerializedFileName.create(dao.tablename, language.abbreviation)
        val input = try {
            wrapStream(openFile(fileName))
        } catch (e: FileNotFoundException) {
            Log.d("create database: no snapshot for ${dao.tablename}, table starts empty")
            return
        }
        var count = 0
        input.use {
            // Objects are read one after another until the stream ends. A stream that stops inside
            // an object makes readObject throw, and that also reaches onCreate's catch.
            while (!it.eof()) {
                // The snapshot keeps its ids, which the link tables refer to.
                dao.insertWithoutSettingPk(kryo.readObject(it, type))
                ++count
            }
        }
        Log.d("create database: added $count ${type.simpleName} rows to ${dao.tablename}")
    }

    private fun readMeta(): SnapshotMeta? {
        return try {
            wrapStream(openFile(SNAPSHOT_META_FILE)).use { kryo.readObject(it, SnapshotMeta::class.java) }
        } catch (e: Exception) {
            // Any failure, including a missing file, means no table is seeded, because onCreate
            // reads tables only when meta is present.
            Log.w(e, "create database: no readable snapshot meta")
            null
        }
    }

    /**
     * "?" when no database has been created yet.
     */
    val lang: String
        get() = preferences.getString(DATABASE_LANGUAGE_KEY, null) ?: "?"

    /**
     * Before any creation this gives "unknown" and 0; after a creation without meta it gives
     * "unknown" and -1.
     */
    val meta: SnapshotMeta
        get() = SnapshotMeta(
            preferences.getString(SNAPSHOT_ID_KEY, null) ?: "unknown",
            preferences.getLong(SNAPSHOT_SERIALIZED_KEY, 0L)
        )

    /** Time in milliseconds when the database was last created, 0 if never. */
    fun isInitialized(): Long = preferences.getLong(DATABASE_INITIALIZED_KEY, 0)

    /**
     * SQLiteOpenHelper calls this inside its own transaction, in which the tables are created and
     * the snapshot is read; a failing snapshot leaves empty tables for the update to fill.
     */
    override fun onCreate(db: SQLiteDatabase) {
        Log.i("create database: schema v${DaoMaster.SCHEMA_VERSION} at ${db.path} for $language ($endpoint)")
        // onOpen and onUpgrade also call onCreate on a database that still has tables, so they are
        // dropped first; super.onCreate then creates them all again.
        DaoMaster.dropAllTables(db, true)
        super.onCreate(db)
        // The data of the old database is gone, so every endpoint is fetched again unless the
        // snapshot says how current it is.
        ManifestUpdateTimestampHandler.resetManifestProperties(preferences)

        val meta = readMeta()
        // Without an identity scope, the inserted objects are not held in an identity cache while
        // the tables fill.
        val daoSession = DaoMaster(db).newSession(IdentityScopeType.None)
        try {
            if (meta != null) {
                Log.i("Snapshot ID: ${meta.snapshotId}, serialized on ${meta.serializedDate}")
                // Filters and artists first, then the items and the link rows that refer to them.
                with(daoSession) {
                    processInput(SeasonEntity::class.java, seasonDao)
                    processInput(CategoryEntity::class.java, categoryDao)
                    processInput(EpochEntity::class.java, epochDao)
                    processInput(ArtistEntity::class.java, artistDao)
                    processInput(ListArtistEntity::class.java, listArtistDao)
                    processInput(ConcertEntity::class.java, concertDao)
                    processInput(LiveBroadcastEntity::class.java, liveBroadcastDao)
                    processInput(VideoEntity::class.java, videoDao)
                    processInput(CuePointEntity::class.java, cuePointDao)
                    processInput(WorkEntity::class.java, workDao)
                    processInput(InterviewEntity::class.java, interviewDao)
                    processInput(FilmEntity::class.java, filmDao)
                    processInput(PlaylistEntity::class.java, playlistDao)
                    processInput(ConcertArtistEntity::class.java, concertArtistDao)
                    processInput(FilmArtistEntity::class.java, filmArtistDao)
                    processInput(WorkArtistEntity::class.java, workArtistDao)
                    processInput(InterviewArtistEntity::class.java, interviewArtistDao)
                    processInput(ConcertSeasonEntity::class.java, concertSeasonDao)
                    processInput(ConcertCategoryEntity::class.java, concertCategoryDao)
                    processInput(FilmCategoryEntity::class.java, filmCategoryDao)
                    processInput(InterviewCategoryEntity::class.java, interviewCategoryDao)
                    processInput(WorkEpochEntity::class.java, workEpochDao)
                    processInput(PlaylistWorkEntity::class.java, playlistWorkDao)
                    processInput(CountryEntity::class.java, countryDao)
                    processInput(StateEntity::class.java, stateDao)
                    processInput(TextEntity::class.java, textDao)
                    processInput(FeaturedContentEntity::class.java, featuredContentDao)
                }
                // Without stored update times, the values reset above stay, so the first update
                // fetches every endpoint.
                if (!meta.lastUpdates.isNullOrEmpty()) {
                    ManifestUpdateTimestampHandler.setManifestUpdateStatus(preferences, ManifestUpdateStatus.of(meta), dchDateTimeFormat)
                }
            }
        } catch (t: Throwable) {
            // Throwable also covers errors such as running out of memory. Dropping and recreating
            // removes rows already inserted, and the times are reset again in case
            // setManifestUpdateStatus had run.
            Log.e(t, "Initializing database in $language from the snapshot failed, update will fill it")
            ErrorTracker.reportNonFatalException(t)
            DaoMaster.dropAllTables(db, true)
            DaoMaster.createAllTables(db, false)
            ManifestUpdateTimestampHandler.resetManifestProperties(preferences)
        }
        // Written whether or not seeding worked, so onOpen sees the current language and does not
        // rebuild again on the next open.
        preferences.edit()
            .putString(DATABASE_LANGUAGE_KEY, language.abbreviation)
            .putString(SNAPSHOT_ID_KEY, meta?.snapshotId ?: "unknown")
            .putLong(SNAPSHOT_SERIALIZED_KEY, meta?.snapshotSerializedTs ?: -1L)
            .putLong(DATABASE_INITIALIZED_KEY, System.currentTimeMillis())
            .apply()
    }

    /** A database in another language than the app's is created again in the app's language. */
    override fun onOpen(db: SQLiteDatabase) {
        val dbLanguage = preferences.getString(DATABASE_LANGUAGE_KEY, null)
        // A missing language, as after preferences were cleared, is treated like a different one.
        if (dbLanguage == null || Language.from(dbLanguage) != language) {
            Log.i("Database language $dbLanguage is not the app language $language -> recreate database")
            // onOpen does not run inside SQLiteOpenHelper's transaction, so this one makes
            // dropping, creating and seeding commit together. If onCreate throws, endTransaction
            // rolls it all back.
            db.beginTransaction()
            try {
                onCreate(db)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        super.onOpen(db)
    }

    /** Upgrades do not migrate data: the database is created again. */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.i("upgrade database [schema v$oldVersion to v$newVersion] -> recreate database")
        // Runs inside SQLiteOpenHelper's transaction. The drop at the start of onCreate removes
        // the tables of the older schema before the current ones are created.
        onCreate(db)
    }
}
