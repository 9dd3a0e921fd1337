/*
 * Ties the sixteen table DAOs of the content schema to one SQLite database through greenDAO. The
 * static create and drop helpers run each DAO's DDL in a fixed sequence. OpenHelper runs the
 * create path when Android opens a database file that has no schema yet. The constructor registers
 * every DAO class so the base class can build its per-DAO configuration map, and each newSession
 * call hands that shared map and the database to a new DaoSession. A DAO added to the schema needs
 * an entry in all three lists.
 */
package com.novoda.dch.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9) of the older content database: knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. When a stored database reports an older version, Android calls
     * onUpgrade instead of onCreate, so raising this number is what starts a migration.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CuePointDao.createTable(db, ifNotExists);
        PieceDao.createTable(db, ifNotExists);
        ConcertDao.createTable(db, ifNotExists);
        ProgramDataDao.createTable(db, ifNotExists);
        ArtistDao.createTable(db, ifNotExists);
        ConcertArtistDao.createTable(db, ifNotExists);
        PieceArtistDao.createTable(db, ifNotExists);
        SeasonDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        ConcertCategoryDao.createTable(db, ifNotExists);
        EpochDao.createTable(db, ifNotExists);
        GenreDao.createTable(db, ifNotExists);
        PieceEpochDao.createTable(db, ifNotExists);
        PieceGenreDao.createTable(db, ifNotExists);
        CollectionDao.createTable(db, ifNotExists);
        CollectionPieceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CuePointDao.dropTable(db, ifExists);
        PieceDao.dropTable(db, ifExists);
        ConcertDao.dropTable(db, ifExists);
        ProgramDataDao.dropTable(db, ifExists);
        ArtistDao.dropTable(db, ifExists);
        ConcertArtistDao.dropTable(db, ifExists);
        PieceArtistDao.dropTable(db, ifExists);
        SeasonDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        ConcertCategoryDao.dropTable(db, ifExists);
        EpochDao.dropTable(db, ifExists);
        GenreDao.dropTable(db, ifExists);
        PieceEpochDao.dropTable(db, ifExists);
        PieceGenreDao.dropTable(db, ifExists);
        CollectionDao.dropTable(db, ifExists);
        CollectionPieceDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because SQLiteOpenHelper's onUpgrade must still be supplied by a subclass; only the
     * first-creation path is fixed here.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false fits here because onCreate runs only when the database has no stored
            // version, that is, when none of these tables exist yet.
            createAllTables(db, false);
        }
    }

    /**
     * Each registerDaoClass call has the base class build a DaoConfig for that DAO and store it in
     * daoConfigMap. Both newSession overloads reuse that map.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CuePointDao.class);
        registerDaoClass(PieceDao.class);
        registerDaoClass(ConcertDao.class);
        registerDaoClass(ProgramDataDao.class);
        registerDaoClass(ArtistDao.class);
        registerDaoClass(ConcertArtistDao.class);
        registerDaoClass(PieceArtistDao.class);
        registerDaoClass(SeasonDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(ConcertCategoryDao.class);
        registerDaoClass(EpochDao.class);
        registerDaoClass(GenreDao.class);
        registerDaoClass(PieceEpochDao.class);
        registerDaoClass(PieceGenreDao.class);
        registerDaoClass(CollectionDao.class);
        registerDaoClass(CollectionPieceDao.class);
    }

    /**
     * Session scope keeps one object per primary key within the returned session, so loading the
     * same row twice yields the same instance. The overload below lets the caller pick another
     * scope.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
