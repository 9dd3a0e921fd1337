/*
 * Maps EpochEntity objects to rows of an EPOCHS table with an integer _id key and a required NAME
 * text, with greenDAO's AbstractDao driving the overrides. Static methods create and drop the
 * table. The overrides bind an entity into an insert or update statement, read an entity or its
 * key from a cursor at a column offset, and copy the row id SQLite assigns back into the entity
 * after insert.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EPOCHS".
*/
public class EpochDao extends AbstractDao<EpochEntity, Long> {

    public static final String TABLENAME = "EPOCHS";

    /**
     * Properties of entity EpochEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals match cursor positions offset+0 and offset+1, while statement bind indexes
         * are one higher, 1 and 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public EpochDao(DaoConfig config) {
        super(config);
    }
    
    public EpochDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so a row inserted with a null id
        // gets a fresh id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"EPOCHS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT NOT NULL );"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPOCHS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EpochEntity entity) {
        // The statement is reused across entities, so stale bindings are cleared first; a null id
        // then leaves slot 1 as NULL, letting SQLite pick the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A null name makes bindString throw IllegalArgumentException, and the column's NOT NULL
        // constraint rejects it as well.
        stmt.bindString(2, entity.getName());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(EpochEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public EpochEntity readEntity(Cursor cursor, int offset) {
        EpochEntity entity = new EpochEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EpochEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EpochEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
