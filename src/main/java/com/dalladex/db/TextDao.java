/*
 * Maps TextEntity to the TEXTS table for greenDAO: an id, its content and an updated date, all
 * three required. The text id is the primary key, so the SQLite rowid from an insert is not used.
 * The date is stored as epoch milliseconds and read back the same way.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEXTS".
*/
public class TextDao extends AbstractDao<TextEntity, String> {

    public static final String TABLENAME = "TEXTS";

    /**
     * Properties of entity TextEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets in
         * readEntity; bind indexes are one higher.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property UpdatedDate = new Property(2, java.util.Date.class, "updatedDate", false, "UPDATED_DATE");
    }

    public TextDao(DaoConfig config) {
        super(config);
    }

    public TextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEXTS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CONTENT\" TEXT NOT NULL ," + // 1: content
                "\"UPDATED_DATE\" INTEGER NOT NULL);"); // 2: updatedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TextEntity entity) {
        // Clearing resets every parameter before the values are bound again on a reused statement.
        stmt.clearBindings();
        String id = entity.getId();
        stmt.bindString(1, id);
        String content = entity.getContent();
        stmt.bindString(2, content);
        Date updatedDate = entity.getUpdatedDate();
        // The date is bound as milliseconds without a null check, so an entity missing its updated
        // date fails here; content and id are likewise bound as given.
        stmt.bindLong(3, updatedDate.getTime());
    }

    /**
     * Same binding for greenDAO's DatabaseStatement wrapper; a column change must be made in both
     * methods.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TextEntity entity) {
        stmt.clearBindings();
        String id = entity.getId();
        stmt.bindString(1, id);
        String content = entity.getContent();
        stmt.bindString(2, content);
        Date updatedDate = entity.getUpdatedDate();
        stmt.bindLong(3, updatedDate.getTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    @Override
    public TextEntity readEntity(Cursor cursor, int offset) {
        // Reads the columns at offset plus ordinal; for a plain query the offset is 0.
        TextEntity entity = new TextEntity( //
            cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // content
            new java.util.Date(cursor.getLong(offset + 2)) // updatedDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TextEntity entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setContent(cursor.getString(offset + 1));
        entity.setUpdatedDate(new java.util.Date(cursor.getLong(offset + 2)));
     }

    @Override
    protected final String updateKeyAfterInsert(TextEntity entity, long rowId) {
        // Keyed by the text id, so the rowid SQLite reports for the insert is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(TextEntity entity) {
        // A null entity yields a null key, while hasKey below reads the id directly and throws on
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TextEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
