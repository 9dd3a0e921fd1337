/*
 * Maps SeasonEntity objects to rows of the SEASONS table for greenDAO's AbstractDao. The
 * Properties order (id 0, starts 1, ends 2, label 3) matches the positions bindValues binds (1 to
 * 4) and readEntity reads (offset+0 to offset+3), so the three must change together. Dates are
 * stored as epoch milliseconds in INTEGER columns and rebuilt with new Date. The id is the key: a
 * null id on insert leaves the row id to SQLite, and updateKeyAfterInsert writes that id back into
 * the entity.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import de.greenrobot.dao.internal.DaoConfig;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.util.Date;

public class SeasonDao extends AbstractDao<SeasonEntity, Long> {

    public static final String TABLENAME = "SEASONS";

    public static class Properties {

        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Starts = new Property(1, java.util.Date.class, "starts", false, "STARTS");
        public final static Property Ends = new Property(2, java.util.Date.class, "ends", false, "ENDS");
        public final static Property Label = new Property(3, String.class, "label", false, "LABEL");
    }

    public SeasonDao(DaoConfig config) {
        super(config);
    }

    public SeasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table exists is not an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEASONS\" ("
                        + "\"_id\" INTEGER PRIMARY KEY ,"
                        + "\"STARTS\" INTEGER NOT NULL ,"
                        + "\"ENDS\" INTEGER NOT NULL ,"
                        + "\"LABEL\" TEXT NOT NULL );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEASONS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SeasonEntity entity) {
        // The statement is reused, so old bindings are cleared first; a null id then leaves
        // parameter 1 unbound (SQL NULL) rather than carrying a previous id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The columns are NOT NULL, so starts, ends and label must be set; a null starts or ends
        // throws NullPointerException here.
        stmt.bindLong(2, entity.getStarts().getTime());
        stmt.bindLong(3, entity.getEnds().getTime());
        stmt.bindString(4, entity.getLabel());
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public SeasonEntity readEntity(Cursor cursor, int offset) {
        // A stored STARTS value of 1700000000000 becomes new Date(1700000000000); only the id is
        // checked for NULL, since the other columns are NOT NULL.
        return new SeasonEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                new Date(cursor.getLong(offset + 1)), // starts
                new Date(cursor.getLong(offset + 2)), // ends
                cursor.getString(offset + 3) // label
        );
    }

    @Override
    public void readEntity(Cursor cursor, SeasonEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStarts(new Date(cursor.getLong(offset + 1)));
        entity.setEnds(new Date(cursor.getLong(offset + 2)));
        entity.setLabel(cursor.getString(offset + 3));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(SeasonEntity entity, long rowId) {
        // Receives the row id SQLite assigned on insert, so the entity carries the key of its new
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SeasonEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }
}
