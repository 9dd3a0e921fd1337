/*
 * Maps CuePointEntity objects to the CUE_POINTS table for greenDAO. It creates and drops the
 * table, binds entity fields into insert and update statements, rebuilds entities from cursor rows
 * and copies the generated row id back after insert. The table definition, the Properties
 * ordinals, the bind positions and the cursor offsets share one column order, so all four must
 * change together. It also answers the lookup of all cue points of one piece through a cached
 * query.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/** 
 * DAO for table CUE_POINTS.
*/
public class CuePointDao extends AbstractDao<CuePointEntity, Long> {

    public static final String TABLENAME = "CUE_POINTS";

    /**
     * Properties of entity CuePointEntity.<br/>
     * Can be used for building queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in CREATE TABLE and its cursor offset; the bind
         * index in bindValues is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, int.class, "time", false, "TIME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property PieceId = new Property(3, String.class, "pieceId", false, "PIECE_ID");
    }

    /**
     * Built lazily on first use and then reused; guarded by this DAO's monitor.
     */
    private Query<CuePointEntity> pieceEntity_CuePointsQuery;

    public CuePointDao(DaoConfig config) {
        super(config);
    }
    
    public CuePointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CUE_POINTS", so
        // running it on a database that has the table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUE_POINTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"DESCRIPTION\" TEXT NOT NULL ," + // 2: description
                "\"PIECE_ID\" TEXT NOT NULL );"); // 3: pieceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUE_POINTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CuePointEntity entity) {
        // The statement object is reused, so clearing first stops a skipped id from keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite's AUTOINCREMENT assigns
        // the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        // Android's bindString rejects null, which matches the NOT NULL description and PIECE_ID
        // columns.
        stmt.bindString(3, entity.getDescription());
        stmt.bindString(4, entity.getPieceId());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CuePointEntity entity) {
        if (entity != null) {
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
    public CuePointEntity readEntity(Cursor cursor, int offset) {
        // Reads columns at offset plus ordinal, so the same method works when these columns start
        // partway into a wider row.
        CuePointEntity entity = new CuePointEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // time
            cursor.getString(offset + 2), // description
            cursor.getString(offset + 3) // pieceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CuePointEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getInt(offset + 1));
        entity.setDescription(cursor.getString(offset + 2));
        entity.setPieceId(cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CuePointEntity entity, long rowId) {
        // Copies SQLite's generated row id into the entity so later updates and deletes can find
        // it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** Internal query to resolve the cue points of a PieceEntity. */
    public List<CuePointEntity> _queryPieceEntity_CuePoints(String pieceId) {
        synchronized (this) {
            if (pieceEntity_CuePointsQuery == null) {
                QueryBuilder<CuePointEntity> queryBuilder = queryBuilder();
                // where PIECE_ID equals a placeholder parameter, bound per call below
                queryBuilder.where(Properties.PieceId.eq(null));
                pieceEntity_CuePointsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the shared query, so setting the
        // parameter here does not race with other threads.
        Query<CuePointEntity> query = pieceEntity_CuePointsQuery.forCurrentThread();
        query.setParameter(0, pieceId);
        return query.list();
    }

}
