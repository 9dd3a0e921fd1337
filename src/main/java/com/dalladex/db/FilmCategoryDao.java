/*
 * Maps FilmCategoryEntity link rows to and from the FILM_CATEGORIES table. Each row pairs one film
 * id with one category id. bindValues and the two readEntity methods move the three columns in the
 * order set by Properties and createTable. attachEntity gives each attached row the session for
 * its getFilm and getCategory lookups. The two _query methods list the links for one film or for
 * one category.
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
 * DAO for table "FILM_CATEGORIES".
*/
public class FilmCategoryDao extends AbstractDao<FilmCategoryEntity, Long> {

    public static final String TABLENAME = "FILM_CATEGORIES";

    /**
     * Properties of entity FilmCategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilmId = new Property(1, String.class, "filmId", false, "FILM_ID");
        public final static Property CategoryId = new Property(2, String.class, "categoryId", false, "CATEGORY_ID");
    }

    /**
     * Null when the DAO is built with the one-argument constructor, and attachEntity then passes
     * that null on.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then shared. Each call works on a per-thread copy.
     */
    private Query<FilmCategoryEntity> filmEntity_CategoriesQuery;
    private Query<FilmCategoryEntity> categoryEntity_FilmsQuery;

    public FilmCategoryDao(DaoConfig config) {
        super(config);
    }

    public FilmCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the only key. FILM_ID and CATEGORY_ID have no unique constraint here, so the same
        // film and category pair can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"FILM_CATEGORIES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILM_ID\" TEXT NOT NULL ," + // 1: filmId
                "\"CATEGORY_ID\" TEXT NOT NULL);"); // 2: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILM_CATEGORIES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FilmCategoryEntity entity) {
        // Clearing first stops a previous entity's id from staying bound when this one has none. A
        // null id then lets SQLite assign the rowid.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String filmId = entity.getFilmId();
        // filmId and categoryId must be non-null, because bindString throws
        // IllegalArgumentException on null.
        stmt.bindString(2, filmId);
        String categoryId = entity.getCategoryId();
        stmt.bindString(3, categoryId);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilmCategoryEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String filmId = entity.getFilmId();
        stmt.bindString(2, filmId);
        String categoryId = entity.getCategoryId();
        stmt.bindString(3, categoryId);
    }

    @Override
    protected final void attachEntity(FilmCategoryEntity entity) {
        super.attachEntity(entity);
        // Gives every row this DAO loads or inserts the session that its to-one getters need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column: 0 for plain rows, later when
        // joined.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FilmCategoryEntity readEntity(Cursor cursor, int offset) {
        // Columns 0 to 2 map to id, filmId and categoryId. Each is one index lower than its
        // bindValues parameter, because binding counts from 1.
        FilmCategoryEntity entity = new FilmCategoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // filmId
            cursor.getString(offset + 2) // categoryId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FilmCategoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilmId(cursor.getString(offset + 1));
        entity.setCategoryId(cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(FilmCategoryEntity entity, long rowId) {
        // Writes back the rowid SQLite assigned, so the entity now has a key and can be updated.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FilmCategoryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FilmCategoryEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "categories" to-many relationship of FilmEntity. */
    public List<FilmCategoryEntity> _queryFilmEntity_Categories(String filmId) {
        synchronized (this) {
            // Only the first caller builds the query. Later callers reuse the cached one.
            if (filmEntity_CategoriesQuery == null) {
                QueryBuilder<FilmCategoryEntity> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which setParameter below replaces
                // with filmId.
                queryBuilder.where(Properties.FilmId.eq(null));
                filmEntity_CategoriesQuery = queryBuilder.build();
            }
        }
        // A per-thread copy, so concurrent callers can each set their own filmId.
        Query<FilmCategoryEntity> query = filmEntity_CategoriesQuery.forCurrentThread();
        query.setParameter(0, filmId);
        // All link rows for filmId, in no set order, or an empty list when there is none.
        return query.list();
    }

    /** Internal query to resolve the "films" to-many relationship of CategoryEntity. */
    public List<FilmCategoryEntity> _queryCategoryEntity_Films(String categoryId) {
        synchronized (this) {
            if (categoryEntity_FilmsQuery == null) {
                QueryBuilder<FilmCategoryEntity> queryBuilder = queryBuilder();
                // Placeholder for categoryId, replaced by setParameter on each call.
                queryBuilder.where(Properties.CategoryId.eq(null));
                categoryEntity_FilmsQuery = queryBuilder.build();
            }
        }
        Query<FilmCategoryEntity> query = categoryEntity_FilmsQuery.forCurrentThread();
        query.setParameter(0, categoryId);
        // All link rows for one category, in no set order, or an empty list when there is none.
        return query.list();
    }

}
