/*
 * Maps StateEntity to the STATES table for greenDAO. Rows are keyed by an autoincremented _id
 * rather than by the state code, since that code repeats across countries, and each insert writes
 * the generated rowid back into the entity. Besides the usual bind and read methods, it serves
 * CountryEntity's states relation with one cached query on COUNTRY_ID, built once and copied per
 * thread.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "STATES".
*/
public class StateDao extends AbstractDao<StateEntity, Long> {

    public static final String TABLENAME = "STATES";

    /**
     * Properties of entity StateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The _id row key is ordinal 0, so the state code and the other columns follow from
         * ordinal 1; bind indexes are one higher.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property CountryId = new Property(2, String.class, "countryId", false, "COUNTRY_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    /**
     * Built on first use inside _queryCountryEntity_States and shared by all threads afterwards.
     */
    private Query<StateEntity> countryEntity_StatesQuery;

    public StateDao(DaoConfig config) {
        super(config);
    }

    public StateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "\"ID\" TEXT NOT NULL ," + // 1: id
                "\"COUNTRY_ID\" TEXT NOT NULL ," + // 2: countryId
                "\"NAME\" TEXT NOT NULL);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StateEntity entity) {
        stmt.clearBindings();
        // A new entity has no rowId; leaving it unbound inserts NULL into the INTEGER PRIMARY KEY,
        // and SQLite then assigns the next id.
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String id = entity.getId();
        // State code, country and name are NOT NULL and bound without a check.
        stmt.bindString(2, id);
        String countryId = entity.getCountryId();
        stmt.bindString(3, countryId);
        String name = entity.getName();
        stmt.bindString(4, name);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StateEntity entity) {
        stmt.clearBindings();
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String id = entity.getId();
        stmt.bindString(2, id);
        String countryId = entity.getCountryId();
        stmt.bindString(3, countryId);
        String name = entity.getName();
        stmt.bindString(4, name);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null only where the cursor holds NULL for _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StateEntity readEntity(Cursor cursor, int offset) {
        StateEntity entity = new StateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.getString(offset + 1), // id
            cursor.getString(offset + 2), // countryId
            cursor.getString(offset + 3) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StateEntity entity, int offset) {
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getString(offset + 1));
        entity.setCountryId(cursor.getString(offset + 2));
        entity.setName(cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(StateEntity entity, long rowId) {
        // Copies the generated id into the entity so later updates and deletes address the right
        // row: after an insert that SQLite gives rowid 12, getRowId returns 12.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StateEntity entity) {
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StateEntity entity) {
        // False for an entity never inserted, which greenDAO's save takes as the cue to insert
        // rather than update.
        return entity.getRowId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "states" to-many relationship of CountryEntity. */
    public List<StateEntity> _queryCountryEntity_States(String countryId) {
        // The lock keeps two threads from building the query at once; after that, only the shared
        // instance is read.
        synchronized (this) {
            if (countryEntity_StatesQuery == null) {
                QueryBuilder<StateEntity> queryBuilder = queryBuilder();
                // The null here only sets up the parameter slot; each call fills it with its
                // country id.
                queryBuilder.where(Properties.CountryId.eq(null));
                countryEntity_StatesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb a query running on another thread.
        Query<StateEntity> query = countryEntity_StatesQuery.forCurrentThread();
        query.setParameter(0, countryId);
        // A country with no states gives an empty list.
        return query.list();
    }

}
