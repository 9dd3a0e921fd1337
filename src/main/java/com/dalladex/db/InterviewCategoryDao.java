/*
 * Maps InterviewCategoryEntity objects to rows of INTERVIEW_CATEGORIES through greenDAO's
 * AbstractDao, with four plain columns and no converters. Statements are filled by bindValues and
 * cursors decoded by readEntity in matching column order. Cached single-parameter queries list
 * link rows by category id or interview id. The deep methods join CATEGORIES and INTERVIEWS so
 * each row yields the link with its category and interview attached. Those methods and
 * attachEntity use the session stored only by the two-argument constructor.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "INTERVIEW_CATEGORIES".
*/
public class InterviewCategoryDao extends AbstractDao<InterviewCategoryEntity, Long> {

    public static final String TABLENAME = "INTERVIEW_CATEGORIES";

    /**
     * Properties of entity InterviewCategoryEntity.<br/>
     * Can be used for query building and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are both the createTable column positions and the cursor offsets read in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property InterviewId = new Property(2, String.class, "interviewId", false, "INTERVIEW_ID");
        public final static Property CategoryId = new Property(3, String.class, "categoryId", false, "CATEGORY_ID");
    }


    /**
     * Null unless the two-argument constructor ran, and getSelectDeep, loadCurrentDeep and
     * attachEntity all dereference it.
     */
    private DaoSession daoSession;

    /**
     * Built on first use under synchronized(this) and reused, with a per-thread copy taken on
     * every call.
     */
    private Query categoryEntity_InterviewsQuery;
    private Query interviewEntity_CategoriesQuery;
    private String selectDeep;

    public InterviewCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public InterviewCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so table creation can be repeated safely when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INTERVIEW_CATEGORIES\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"INTERVIEW_ID\" TEXT NOT NULL ," + // 2: interviewId
                "\"CATEGORY_ID\" TEXT NOT NULL );"); // 3: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERVIEW_CATEGORIES\"";
        db.execSQL(sql);
    }

    /**
     * Registers the entity through the base class, then hands it this DAO's session.
     */
    public void attachEntity(InterviewCategoryEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    public void bindValues(SQLiteStatement stmt, InterviewCategoryEntity entity) {
        // Clearing ensures a null id leaves slot 1 NULL, so SQLite assigns the AUTOINCREMENT key
        // rather than reusing an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bindString throws IllegalArgumentException on null, matching the NOT NULL columns, so
        // all three ids must be set before writing.
        stmt.bindString(2, entity.getConcertId());
        stmt.bindString(3, entity.getInterviewId());
        stmt.bindString(4, entity.getCategoryId());
    }

    /**
     * Must use the same four-slot layout as the SQLiteStatement overload.
     */
    public void bindValues(DatabaseStatement stmt, InterviewCategoryEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getConcertId());
        stmt.bindString(3, entity.getInterviewId());
        stmt.bindString(4, entity.getCategoryId());
    }



    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is 0 for a direct load and points past other tables' columns when this entity is
        // read inside a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InterviewCategoryEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: id at offset+0 through categoryId at
        // offset+3.
        InterviewCategoryEntity entity = new InterviewCategoryEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.getString(offset + 2), // interviewId
            cursor.getString(offset + 3) // categoryId
        );
        return entity;
    }
     
    /**
     * Refills an existing instance from the same four-column layout.
     */
    public void readEntity(Cursor cursor, InterviewCategoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setInterviewId(cursor.getString(offset + 2));
        entity.setCategoryId(cursor.getString(offset + 3));
     }
    
    /**
     * The new row id is the key because _id aliases SQLite's rowid.
     */
    public Long updateKeyAfterInsert(InterviewCategoryEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(InterviewCategoryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "interviews" to-many relationship of CategoryEntity. */
    public List<InterviewCategoryEntity> _queryCategoryEntity_Interviews(String categoryId) {
        // Locks only the one-time build. Parameter 0, created by eq(null), is set on a
        // thread-local copy, so concurrent callers do not share parameter state.
        synchronized (this) {
            if (categoryEntity_InterviewsQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CategoryId.eq(null));
                categoryEntity_InterviewsQuery = queryBuilder.build();
            }
        }
        Query query = categoryEntity_InterviewsQuery.forCurrentThread();
        query.setParameter(0, categoryId);
        return query.list();
    }

    /** Internal query to resolve the "categories" to-many relationship of InterviewEntity. */
    public List<InterviewCategoryEntity> _queryInterviewEntity_Categories(String interviewId) {
        // Same build-once, per-thread-copy pattern as the category query, filtering on
        // INTERVIEW_ID.
        synchronized (this) {
            if (interviewEntity_CategoriesQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.InterviewId.eq(null));
                interviewEntity_CategoriesQuery = queryBuilder.build();
            }
        }
        Query query = interviewEntity_CategoriesQuery.forCurrentThread();
        query.setParameter(0, interviewId);
        return query.list();
    }

    /**
     * Selects link columns as T, category columns as T0 and interview columns as T1, in the order
     * loadCurrentDeep expects. LEFT JOIN keeps links whose category or interview is absent. The
     * trailing space lets a WHERE clause be appended directly.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCategoryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getInterviewDao().getAllColumns());
            builder.append(" FROM INTERVIEW_CATEGORIES T");
            builder.append(" LEFT JOIN CATEGORIES T0 ON T.\"CATEGORY_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN INTERVIEWS T1 ON T.\"INTERVIEW_ID\"=T1.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public InterviewCategoryEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the link row from offset 0; lock is false when the caller already holds the
        // identity scope.
        InterviewCategoryEntity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // Category columns begin at 4, the link's column count. A null result leaves the entity's
        // category unset.
        CategoryEntity category = (CategoryEntity) loadCurrentOther(daoSession.getCategoryDao(), cursor, offset);
         if(category != null) {
            entity.setCategory(category);
        }
        // Skips the category columns. If CategoryDao had 3 columns, interview columns would start
        // at 4 + 3 = 7.
        offset += daoSession.getCategoryDao().getAllColumns().length;

        InterviewEntity interview = (InterviewEntity) loadCurrentOther(daoSession.getInterviewDao(), cursor, offset);
         if(interview != null) {
            entity.setInterview(interview);
        }

        return entity;    
    }

    public InterviewCategoryEntity loadDeep(Long key) {
        // Demands a single-column primary key; a null key returns null without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Produces WHERE T."_id"=?, bound to the key's decimal string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows return null and more than one row throws IllegalStateException. The cursor
            // is closed on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new InterviewCategoryEntity objects. */
    public List<InterviewCategoryEntity> loadAllDeepFromCursor(Cursor cursor) {
        // Locks the identity scope once for all rows, reserves room for count entries and unlocks
        // in finally. An empty cursor returns an empty list.
        int count = cursor.getCount();
        List<InterviewCategoryEntity> list = new ArrayList<InterviewCategoryEntity>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Guarantees the cursor is closed whether loading succeeds or throws.
     */
    public List<InterviewCategoryEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<InterviewCategoryEntity> queryDeep(String where, String... selectionArg) {
        // The caller supplies the full clause text, such as "WHERE T.\"CATEGORY_ID\"=?", referring
        // to the T, T0 and T1 aliases, with one selectionArg per ?.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }





 

    @Override
    public boolean hasKey(InterviewCategoryEntity entity) {
        // True once an id has been assigned by insert or read.
        return entity.getId() != null;
    }

}
