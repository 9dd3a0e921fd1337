/*
 * Maps ProgramDataEntity rows to the PROGRAM_DATA table, one row per concert keyed by its concert
 * id text. Unlike the link-row DAOs, the caller supplies the key, so inserts never rely on SQLite
 * to assign it and the rowid an insert returns is ignored. Biography and program text are optional
 * and are stored as NULL when absent.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PROGRAM_DATA".
*/
public class ProgramDataDao extends AbstractDao<ProgramDataEntity, String> {

    public static final String TABLENAME = "PROGRAM_DATA";

    /**
     * Properties of entity ProgramDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ConcertId is flagged as the primary key, so entities are loaded and updated by the
         * concert id string rather than by a numeric _id.
         */
        public final static Property ConcertId = new Property(0, String.class, "concertId", true, "CONCERT_ID");
        public final static Property Biography = new Property(1, String.class, "biography", false, "BIOGRAPHY");
        public final static Property ProgramText = new Property(2, String.class, "programText", false, "PROGRAM_TEXT");
    }

    public ProgramDataDao(DaoConfig config) {
        super(config);
    }

    public ProgramDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRAM_DATA\" (" + //
                "\"CONCERT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: concertId
                "\"BIOGRAPHY\" TEXT," + // 1: biography
                "\"PROGRAM_TEXT\" TEXT);"); // 2: programText
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRAM_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProgramDataEntity entity) {
        // Clearing matters for the optional columns. A skipped bind leaves NULL, not the biography
        // or program text of the previous row that used this statement.
        stmt.clearBindings();
        String concertId = entity.getConcertId();
        // bindString throws IllegalArgumentException for null, so a missing concertId fails before
        // reaching SQLite.
        stmt.bindString(1, concertId);
        String biography = entity.getBiography();
        if (biography != null) {
            stmt.bindString(2, biography);
        }
        String programText = entity.getProgramText();
        if (programText != null) {
            stmt.bindString(3, programText);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // No null check is needed because the column is declared PRIMARY KEY NOT NULL.
        return cursor.getString(offset + 0);
    }    

    @Override
    public ProgramDataEntity readEntity(Cursor cursor, int offset) {
        ProgramDataEntity entity = new ProgramDataEntity( //
            cursor.getString(offset + 0), // concertId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // biography
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // programText
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProgramDataEntity entity, int offset) {
        entity.setConcertId(cursor.getString(offset + 0));
        entity.setBiography(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProgramText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final String updateKeyAfterInsert(ProgramDataEntity entity, long rowId) {
        // The key is known before the insert, so rowId goes unused. Inserting concert id "c7"
        // returns "c7" whatever rowid SQLite chose.
        return entity.getConcertId();
    }

    @Override
    public String getKey(ProgramDataEntity entity) {
        if(entity != null) {
            return entity.getConcertId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
