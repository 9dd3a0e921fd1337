/*
 * Builds the app's SQLite database from compressed snapshot files bundled in the assets, one file
 * per table for the current language, and rebuilds it whenever the schema version or the app
 * language changes. onCreate drops and recreates the tables, reads the snapshot metadata, then
 * streams each table's objects through Kryo into its DAO inside one transaction; onUpgrade and
 * onOpen both route into onCreate. SharedPreferences holds the shared state: the language and time
 * of the last initialization and the snapshot id and serialization time, which getLang,
 * getInitialized and getMeta read back. Analytics events record each initialization, upgrade and
 * language change, with a "_failed" suffix when one fails.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.AbstractDao;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.io.Input;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.novoda.dch.api.Language;
import com.dalladex.base.ErrorReportingKt;
import com.novoda.dch.serialization.KryoProvider;
import com.novoda.dch.serialization.SerializedFileName;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/**
 * An {@link android.database.sqlite.SQLiteOpenHelper} that can write a pre-populated database
 * based on version 4 serialized objects.
 * <p/>
 * Use {@link #getInitialized()} for checking if the
 * database is up to date or not.
 */
public class PrePopulatedOpenHelper extends DaoMaster.OpenHelper {

    /**
     * The first two keys are written after every onCreate attempt; the two snapshot keys are
     * written only when the metadata file is read successfully.
     */
    private static final String DATABASE_LANGUAGE_KEY = "db.lang";
    private static final String DATABASE_INITIALIZED_KEY = "db.initialized";
    private static final String SNAPSHOT_ID_KEY = "db.snapshot.id";
    private static final String SNAPSHOT_SERIALIZED_KEY = "db.snapshot.serialized";

    private final Context context;
    private final Language language;
    /**
     * Abbreviation cached once, used for the stored language value and in analytics event names.
     */
    private final String lang;
    private final SharedPreferences preferences;
    private final Tracker tracker;
    private final Kryo kryo;

    public PrePopulatedOpenHelper(Context context, Language language, SharedPreferences preferences,
                                  Tracker tracker) {
        // Fixed database file name; the null cursor factory selects the platform default.
        super(context, "dch.concert.db", null);
        this.context = Preconditions.checkNotNull(context);
        this.language = Preconditions.checkNotNull(language);
        this.lang = language.getAbbreviation();
        this.preferences = Preconditions.checkNotNull(preferences);
        this.tracker = Preconditions.checkNotNull(tracker);
        kryo = KryoProvider.create();
    }

    private InputStream openFile(String fileName) throws IOException {
        // Snapshot files live under the "database/" folder of the app's assets; a missing file
        // makes open throw an IOException.
        return context.getAssets().open("database/" + fileName);
    }

    /**
     * Reads objects of clazz until the input reports end of file and inserts each through
     * insertWithoutSettingPk, so the DAO does not write a generated key back into the object. An
     * empty file inserts nothing and logs a count of 0; any read or insert failure propagates to
     * onCreate, which rolls the whole load back.
     */
    private <T> void processInput(Class<T> clazz, AbstractDao<T, ?> dao, Language language) throws IOException {
        Log.d("create database: reading serialized " + clazz.getSimpleName().replace("Entity", "") + " entities from snapshot into " + dao.getClass().getSimpleName());
        // The file name is derived from the DAO's table name and the language abbreviation, so
        // each language has its own set of files.
        Input i = wrapStream(openFile(SerializedFileName.create(dao.getTablename(), language.getAbbreviation())));
        int cnt = 0;
        while (!i.eof()) {
            T p = kryo.readObject(i, clazz);
            dao.insertWithoutSettingPk(p);
            cnt++;
        }
        i.close();
        Log.d("create database: added " + cnt + " " + clazz.getSimpleName() + " instances to " + dao.getTablename());
    }

    private void readArtists(DaoSession session, Language language) throws IOException {
        processInput(ArtistEntity.class, session.getArtistDao(), language);
    }

    private void readCategories(DaoSession session, Language language) throws IOException {
        processInput(CategoryEntity.class, session.getCategoryDao(), language);
    }

    private void readCollectionPieces(DaoSession session, Language language) throws IOException {
        processInput(CollectionPieceEntity.class, session.getCollectionPieceDao(), language);
    }

    private void readCollections(DaoSession session, Language language) throws IOException {
        processInput(CollectionEntity.class, session.getCollectionDao(), language);
    }

    private void readConcertArtists(DaoSession session, Language language) throws IOException {
        processInput(ConcertArtistEntity.class, session.getConcertArtistDao(), language);
    }

    private void readConcertCategories(DaoSession session, Language language)
            throws IOException {
        processInput(ConcertCategoryEntity.class, session.getConcertCategoryDao(), language);
    }

    private void readConcerts(DaoSession session, Language language) throws IOException {
        processInput(ConcertEntity.class, session.getConcertDao(), language);
    }

    private void readCuePoints(DaoSession session, Language language) throws IOException {
        processInput(CuePointEntity.class, session.getCuePointDao(), language);
    }

    private void readEpochs(DaoSession session, Language language) throws IOException {
        processInput(EpochEntity.class, session.getEpochDao(), language);
    }

    private void readGenres(DaoSession session, Language language) throws IOException {
        processInput(GenreEntity.class, session.getGenreDao(), language);
    }

    /**
     * On an IOException or KryoException the problem is reported, preferences stay untouched and a
     * placeholder ("unknown", -1) is returned so initialization still proceeds; getMeta then keeps
     * returning earlier stored values or its defaults.
     */
    private SnapshotMeta readMeta() {
        SnapshotMeta meta;
        try {
            Input i = wrapStream(openFile("DB_META.bin"));
            try {
                meta = kryo.readObject(i, SnapshotMeta.class);
            } finally {
                i.close();
            }
            preferences.edit()
                    .putString(SNAPSHOT_ID_KEY, meta.getSnapshotId())
                    .putLong(SNAPSHOT_SERIALIZED_KEY, meta.getSnapshotSerializedTs())
                    .apply();
        } catch (IOException | KryoException e) {
            ErrorReportingKt.reportNonFatalProblemToCrashlytics(e);
            meta = new SnapshotMeta("unknown", -1L);
        }
        return meta;
    }

    private void readPieceArtists(DaoSession session, Language language) throws IOException {
        processInput(PieceArtistEntity.class, session.getPieceArtistDao(), language);
    }

    private void readPieceEpochs(DaoSession session, Language language) throws IOException {
        processInput(PieceEpochEntity.class, session.getPieceEpochDao(), language);
    }

    private void readPieceGenres(DaoSession session, Language language) throws IOException {
        processInput(PieceGenreEntity.class, session.getPieceGenreDao(), language);
    }

    private void readPieces(DaoSession session, Language language) throws IOException {
        processInput(PieceEntity.class, session.getPieceDao(), language);
    }

    private void readSeasons(DaoSession session, Language language) throws IOException {
        processInput(SeasonEntity.class, session.getSeasonDao(), language);
    }

    /**
     * Sends an analytics event in category "database_init" with the given string as its action.
     */
    private void trackEvent(String value) {
        tracker.send(
                new HitBuilders.EventBuilder("database_init", value).build());
    }

    /**
     * The snapshot files are zlib-compressed; InflaterInputStream decompresses them and Kryo's
     * Input reads the resulting bytes.
     */
    private Input wrapStream(InputStream i) {
        return new Input(new InflaterInputStream(i));
    }

    /**
     * Get the timestamp for when the database was
     * last initialized/migrated/created.
     *
     * @return timestamp or 0 if no initialization has been done
     */
    public long getInitialized() {
        // Written with the current wall-clock time at the end of every onCreate, including a
        // failed one, so a nonzero value does not prove the data loaded.
        return preferences.getLong(DATABASE_INITIALIZED_KEY, 0);
    }

    /**
     * @return language the data is populated in
     * @see #getInitialized()
     */
    public String getLang() {
        // Returns "?" until some onCreate has stored a language.
        return preferences.getString(DATABASE_LANGUAGE_KEY, "?");
    }

    /**
     * @return metadata about the last snapshot applied
     * @see #getInitialized()
     * @see SnapshotMeta#getSnapshotId()
     * @see SnapshotMeta#getSerializedDate()
     */
    public SnapshotMeta getMeta() {
        // Built from preferences rather than re-reading the asset; before any successful readMeta
        // this yields "unknown" and 0.
        return new SnapshotMeta(
                preferences.getString(SNAPSHOT_ID_KEY, "unknown"),
                preferences.getLong(SNAPSHOT_SERIALIZED_KEY, 0)
        );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("create database: creating tables [schema v4] for database at " + db.getPath());
        // Dropping first lets calls from onUpgrade and onOpen start from empty tables.
        DaoMaster.dropAllTables(db, true);
        ApiReader.resetManifestProperties(preferences);
        super.onCreate(db);
        // Committing the caller's transaction here keeps the new schema even if the data load
        // below fails.
        db.setTransactionSuccessful();
        db.endTransaction();
        Log.i("create database: initializing data from serialized files in snapshot for " + language);
        SnapshotMeta meta = readMeta();
        Log.i("Snapshot ID: " + meta.getSnapshotId() + ", serialized on " + meta.getSerializedDate());
        DaoMaster daoMaster = new DaoMaster(db);
        // IdentityScopeType.None turns off greenDAO's entity cache, so the many inserted objects
        // are not held in memory.
        DaoSession daoSession = daoMaster.newSession(de.greenrobot.dao.identityscope.IdentityScopeType.None);
        // All tables load in one transaction, so either every table is filled or none is.
        db.beginTransaction();
        try {
            readSeasons(daoSession, language);
            readCategories(daoSession, language);
            readEpochs(daoSession, language);
            readGenres(daoSession, language);
            readArtists(daoSession, language);
            readConcerts(daoSession, language);
            readConcertArtists(daoSession, language);
            readConcertCategories(daoSession, language);
            readPieces(daoSession, language);
            readCuePoints(daoSession, language);
            readPieceArtists(daoSession, language);
            readPieceEpochs(daoSession, language);
            readPieceGenres(daoSession, language);
            readCollections(daoSession, language);
            readCollectionPieces(daoSession, language);
            Log.d("create database: success, ending transaction");
            db.setTransactionSuccessful();

            trackEvent("init_v_4_" + lang + "_" + meta.getSnapshotId());
            Log.i("create database: completed initializing database v4 in " + language + " from serialized files");
        } catch (Throwable t) {
            Log.e(t, "Initializing database v4 in " + language + " failed, update will be triggered in background");
            trackEvent("init_v_4_" + lang + "_" + meta.getSnapshotId() + "_failed");
            ErrorReportingKt.reportNonFatalProblemToCrashlytics(t);
        } finally {
            db.endTransaction();
            // The language and timestamp are recorded whether the load succeeded or failed, so
            // onOpen does not retry for the same language.
            preferences.edit()
                    .putString(DATABASE_LANGUAGE_KEY, lang)
                    .putLong(DATABASE_INITIALIZED_KEY, System.currentTimeMillis())
                    .apply();
            // Reopens a transaction for the caller, whose own endTransaction follows.
            db.beginTransaction();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Null until some onCreate has stored a language.
        String dbLang = preferences.getString(DATABASE_LANGUAGE_KEY, null);
        // Example: the stored value is "de" but the app now runs in English, so
        // Language.from("de") differs and all tables are dropped and reloaded in English.
        if (dbLang == null || Language.from(dbLang) != language) {
            Log.i("Device language change detected [DB language: " + dbLang + ", new app language: " + language + "] -> drop all tables, then recreate database");
            trackEvent("change_lang_v_" + db.getVersion() + "_" + dbLang + "_to_" + lang);
            try {
                // onCreate ends this transaction in its schema step and leaves a new one open,
                // which the setTransactionSuccessful and endTransaction here close.
                db.beginTransaction();
                onCreate(db);
                db.setTransactionSuccessful();
            } catch (Throwable te) {
                Log.e(te, "Recreate database failed for " + lang);
                trackEvent("change_lang_v_" + db.getVersion() + "_" + dbLang + "_to_" + lang + "_failed");
                ErrorReportingKt.reportNonFatalProblemToCrashlytics(te);
            } finally {
                db.endTransaction();
            }
        }
        Log.v("Database opened: " + dbLang);
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("upgrade database [schema v" + oldVersion + " to v" + newVersion + "] -> drop all tables, then recreate database");
        trackEvent("upgrade_v_" + oldVersion + "_to_v_" + newVersion + "_" + lang);
        onCreate(db);
    }
}
