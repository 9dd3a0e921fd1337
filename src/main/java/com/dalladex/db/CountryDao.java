/*
 * Maps CountryEntity objects to rows of the COUNTRIES table and back, keyed by a text ID that the
 * caller sets before insert. createTable and dropTable manage the table itself. readKey and
 * readEntity turn the cursor row at a column offset into a key or an entity, and bindValues fills
 * statements in the same column order as Properties. Booleans are stored as 0/1 integers and dates
 * as epoch milliseconds, and entities attached through a session receive that session.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.Date;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "COUNTRIES".
*/
public class CountryDao extends AbstractDao<CountryEntity, String> {

    public static final String TABLENAME = "COUNTRIES";

    /**
     * Properties of entity CountryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property matches its cursor position relative to the offset and its
         * statement bind index minus one, so all three orders must change together.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property HasStates = new Property(2, boolean.class, "hasStates", false, "HAS_STATES");
        public final static Property UpdatedDate = new Property(3, Date.class, "updatedDate", false, "UPDATED_DATE");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then hands null to
     * the entity.
     */
    private DaoSession daoSession;


    public CountryDao(DaoConfig config) {
        super(config);
    }
    
    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads "CREATE TABLE IF NOT EXISTS ...", so calling it on
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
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
        // The offset lets this table's columns start anywhere in a wider cursor row, for example
        // after another table's columns in a join.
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
     
    /**
     * Overwrites all four fields of an existing entity in place, reading columns in the same order
     * as the constructor-based readEntity.
     */
    public void readEntity(Cursor cursor, CountryEntity entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setHasStates(cursor.getShort(offset + 2) != 0);
        entity.setUpdatedDate(new Date(cursor.getLong(offset + 3)));
     }

    
    /**
     * The SQLite row id is ignored because the key is the text ID already on the entity, so the
     * entity is returned unchanged.
     */
    public String updateKeyAfterInsert(CountryEntity entity, long rowId) {
        return entity.getId();
    }

    
    public String getKey(CountryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }


    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
    public void attachEntity(CountryEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }


    public void bindValues(SQLiteStatement stmt, CountryEntity entity) {
        // Clearing first keeps values bound for a previous entity from carrying over when the
        // statement is reused.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so column ordinal 0 (ID) binds at 1 and ordinal 3
        // (UPDATED_DATE) at 4.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getHasStates() ? 1L: 0L);
        stmt.bindLong(4, entity.getUpdatedDate().getTime());
    }

    public void bindValues(DatabaseStatement stmt, CountryEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getHasStates() ? 1L: 0L);
        stmt.bindLong(4, entity.getUpdatedDate().getTime());
    }





    @Override
    public boolean hasKey(CountryEntity entity) {
        return entity.getId() != null;
    }

}
