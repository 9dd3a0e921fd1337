package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import unnamed.jo1;
import unnamed.k0;
import unnamed.pj7;

/** 
 * DAO for table "COUNTRIES".
*/
public class CountryDao extends k0 {

    /**
     * Table name used in the CREATE and DROP statements below; changing it here alone does not
     * rename the table.
     */
    public static final String TABLENAME = "COUNTRIES";

    /**
     * Properties of entity CountryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the row, and it must match the cursor
         * offsets in readEntity and the bind indexes minus one in bindValues.
         */
        public final static pj7 Id = new pj7(0, String.class, "id", true, "ID");
        public final static pj7 Name = new pj7(1, String.class, "name", false, "NAME");
        public final static pj7 HasStates = new pj7(2, boolean.class, "hasStates", false, "HAS_STATES");
        /**
         * Stored as epoch milliseconds in an INTEGER column, as written by bindValues.
         */
        public final static pj7 UpdatedDate = new pj7(3, Date.class, "updatedDate", false, "UPDATED_DATE");
    }

    private DaoSession daoSession;


    public CountryDao(jo1 config) {
        super(config);
    }
    
    public CountryDao(jo1 config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL, so an entity with a null name or date fails on insert rather
        // than storing an empty value.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRIES\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"HAS_STATES\" INTEGER NOT NULL ," + // 2: hasStates
                "\"UPDATED_DATE\" INTEGER NOT NULL );"); // 3: updatedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRIES\"";
        db.execSQL(sql);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text ID column; unlike CuePointDao there is no null check, because ID is
        // NOT NULL.
        return cursor.getString(offset + 0);
    }    

    @Override
    public CountryEntity readEntity(Cursor cursor, int offset) {
        CountryEntity entity = new CountryEntity(
            cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.getShort(offset + 2) != 0, // hasStates
            new Date(cursor.getLong(offset + 3)) // updatedDate
        );
        return entity;
    }
     
    public void readEntity(Cursor cursor, CountryEntity entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setHasStates(cursor.getShort(offset + 2) != 0);
        entity.setUpdatedDate(new Date(cursor.getLong(offset + 3)));
     }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (CountryEntity) entity, offset);
    }
    
    /**
     * The primary key is the entity's own ID string, so the SQLite row id is ignored and nothing
     * is written back.
     */
    public String updateKeyAfterInsert(CountryEntity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((CountryEntity) entity, rowId);
    }
    
    public String getKey(CountryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((CountryEntity) entity);
    }

    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
    public void attachEntity(CountryEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public void attachEntity(Object entity) {
        attachEntity((CountryEntity) entity);
    }

    public void bindValues(SQLiteStatement stmt, CountryEntity entity) {
        // Clearing first keeps values from a previously bound entity from leaking into this
        // statement.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getHasStates() ? 1L: 0L);
        // This throws NullPointerException if the date is null, matching the NOT NULL column.
        stmt.bindLong(4, entity.getUpdatedDate().getTime());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (CountryEntity) entity);
    }

}
