/*
 * Maps ConcertCategoryEntity to CONCERT_CATEGORIES, a table linking a concert's text id to a
 * category's numeric id. It creates and drops the table, binds an entity's fields into insert and
 * update statements, and reads rows back from a cursor. It also attaches the DaoSession so
 * entities can load their category. A lazily built, per-thread query returns every link row of one
 * concert for ConcertEntity's categories relation.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * DAO for table "CONCERT_CATEGORIES".
*/
public class ConcertCategoryDao extends AbstractDao<ConcertCategoryEntity, Long> {

    public static final String TABLENAME = "CONCERT_CATEGORIES";

    /**
     * Properties of entity ConcertCategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the createTable column order; bind indices are the ordinal plus
         * one and cursor columns are offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property CategoryId = new Property(2, long.class, "categoryId", false, "CATEGORY_ID");
    }

    /**
     * Null when the DAO is built from config alone; entities attached then cannot resolve their
     * category.
     */
    private DaoSession daoSession;

    private Query<ConcertCategoryEntity> concertEntity_CategoriesQuery;

    public ConcertCategoryDao(DaoConfig config) {
        super(config);
    }

    public ConcertCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONCERT_CATEGORIES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"CATEGORY_ID\" INTEGER NOT NULL);"); // 2: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONCERT_CATEGORIES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConcertCategoryEntity entity) {
        // Clearing first keeps a previous row's id from staying bound when this id is null; a NULL
        // _id lets SQLite choose the rowid.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String concertId = entity.getConcertId();
        // bindString rejects null, so concertId must be set, matching the NOT NULL column.
        stmt.bindString(2, concertId);
        stmt.bindLong(3, entity.getCategoryId());
    }

    @Override
    protected final void attachEntity(ConcertCategoryEntity entity) {
        super.attachEntity(entity);
        // super runs first, then the entity gets the session, so getCategory works on rows this
        // DAO returns.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is the id; NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConcertCategoryEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 2; concertId and categoryId are read without NULL
        // checks because the table declares them NOT NULL.
        ConcertCategoryEntity entity = new ConcertCategoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.getLong(offset + 2) // categoryId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConcertCategoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        // Fills an existing entity in place with the same column mapping as the constructor form
        // above.
        entity.setCategoryId(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(ConcertCategoryEntity entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id, so a row inserted with a null id gets
        // its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConcertCategoryEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "categories" to-many relationship of ConcertEntity. */
    public List<ConcertCategoryEntity> _queryConcertEntity_Categories(String concertId) {
        // Built once under the DAO's lock and then reused for every concert; eq(null) only sets up
        // the placeholder filled below.
        synchronized (this) {
            if (concertEntity_CategoriesQuery == null) {
                QueryBuilder<ConcertCategoryEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ConcertId.eq(null));
                concertEntity_CategoriesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so parameter 0 set here does not affect another
        // thread's call.
        Query<ConcertCategoryEntity> query = concertEntity_CategoriesQuery.forCurrentThread();
        query.setParameter(0, concertId);
        return query.list();
    }

}
