/*
 * Defines schema version 37 for the whole database: it creates or drops every table, registers
 * every DAO class with the base master, and hands out sessions built on those registrations.
 * OpenHelper gives Android's SQLiteOpenHelper that version, so a database without the schema gets
 * all tables through onCreate. DevOpenHelper handles any version change by dropping all tables and
 * recreating them, losing stored rows. Callers open a SQLiteDatabase through a helper, wrap it in
 * a DaoMaster, then call newSession to reach the DAOs.
 */
package com.dalladex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 37): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file, and raising it
     * makes the next open call onUpgrade.
     */
    public static final int SCHEMA_VERSION = 37;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Tables are created one at a time in this order; with ifNotExists false, a table that
        // already exists makes execSQL throw partway through the list.
        VideoDao.createTable(db, ifNotExists);
        CuePointDao.createTable(db, ifNotExists);
        WorkDao.createTable(db, ifNotExists);
        InterviewDao.createTable(db, ifNotExists);
        ConcertDao.createTable(db, ifNotExists);
        LiveBroadcastDao.createTable(db, ifNotExists);
        FilmDao.createTable(db, ifNotExists);
        ListArtistDao.createTable(db, ifNotExists);
        ArtistDao.createTable(db, ifNotExists);
        ConcertArtistDao.createTable(db, ifNotExists);
        FilmArtistDao.createTable(db, ifNotExists);
        WorkArtistDao.createTable(db, ifNotExists);
        InterviewArtistDao.createTable(db, ifNotExists);
        SeasonDao.createTable(db, ifNotExists);
        ConcertSeasonDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        ConcertCategoryDao.createTable(db, ifNotExists);
        FilmCategoryDao.createTable(db, ifNotExists);
        InterviewCategoryDao.createTable(db, ifNotExists);
        EpochDao.createTable(db, ifNotExists);
        WorkEpochDao.createTable(db, ifNotExists);
        PlaylistDao.createTable(db, ifNotExists);
        PlaylistWorkDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        StateDao.createTable(db, ifNotExists);
        TextDao.createTable(db, ifNotExists);
        FeaturedContentDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // DevOpenHelper passes ifExists true here so that tables missing from the old schema do
        // not make the drop fail.
        VideoDao.dropTable(db, ifExists);
        CuePointDao.dropTable(db, ifExists);
        WorkDao.dropTable(db, ifExists);
        InterviewDao.dropTable(db, ifExists);
        ConcertDao.dropTable(db, ifExists);
        LiveBroadcastDao.dropTable(db, ifExists);
        FilmDao.dropTable(db, ifExists);
        ListArtistDao.dropTable(db, ifExists);
        ArtistDao.dropTable(db, ifExists);
        ConcertArtistDao.dropTable(db, ifExists);
        FilmArtistDao.dropTable(db, ifExists);
        WorkArtistDao.dropTable(db, ifExists);
        InterviewArtistDao.dropTable(db, ifExists);
        SeasonDao.dropTable(db, ifExists);
        ConcertSeasonDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        ConcertCategoryDao.dropTable(db, ifExists);
        FilmCategoryDao.dropTable(db, ifExists);
        InterviewCategoryDao.dropTable(db, ifExists);
        EpochDao.dropTable(db, ifExists);
        WorkEpochDao.dropTable(db, ifExists);
        PlaylistDao.dropTable(db, ifExists);
        PlaylistWorkDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        StateDao.dropTable(db, ifExists);
        TextDao.dropTable(db, ifExists);
        FeaturedContentDao.dropTable(db, ifExists);
    }
    
    /**
     * It is declared abstract because it leaves onUpgrade, which SQLiteOpenHelper requires, to
     * subclasses such as DevOpenHelper.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough because onCreate only runs for a database that has no schema yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop runs before onCreate so that the recreate starts from empty tables; every
            // row in every table is lost on each version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // StandardDatabase wraps the Android database in greenDAO's Database interface, which the
        // base master and the sessions use.
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Each registration adds a config for that DAO to daoConfigMap, which every session built
        // by newSession reads; a DAO left off this list is unavailable to sessions.
        registerDaoClass(VideoDao.class);
        registerDaoClass(CuePointDao.class);
        registerDaoClass(WorkDao.class);
        registerDaoClass(InterviewDao.class);
        registerDaoClass(ConcertDao.class);
        registerDaoClass(LiveBroadcastDao.class);
        registerDaoClass(FilmDao.class);
        registerDaoClass(ListArtistDao.class);
        registerDaoClass(ArtistDao.class);
        registerDaoClass(ConcertArtistDao.class);
        registerDaoClass(FilmArtistDao.class);
        registerDaoClass(WorkArtistDao.class);
        registerDaoClass(InterviewArtistDao.class);
        registerDaoClass(SeasonDao.class);
        registerDaoClass(ConcertSeasonDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(ConcertCategoryDao.class);
        registerDaoClass(FilmCategoryDao.class);
        registerDaoClass(InterviewCategoryDao.class);
        registerDaoClass(EpochDao.class);
        registerDaoClass(WorkEpochDao.class);
        registerDaoClass(PlaylistDao.class);
        registerDaoClass(PlaylistWorkDao.class);
        registerDaoClass(CountryDao.class);
        registerDaoClass(StateDao.class);
        registerDaoClass(TextDao.class);
        registerDaoClass(FeaturedContentDao.class);
    }
    
    public DaoSession newSession() {
        // IdentityScopeType.Session is the default identity scope type for new sessions; the overload below lets
        // the caller choose another one.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Each call builds a new DaoSession over the same database and the same registered DAO
     * configs, using the identity scope type the caller passes.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
