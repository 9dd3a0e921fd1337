/*
 * Maps WorkEpochEntity rows of the WORK_EPOCHS table, which pair a work id and an epoch id with a
 * concert id, onto greenDAO's AbstractDao with a Long key from the autoincrement _id column.
 * Column order must agree across Properties, createTable, bindValues and readEntity: _id,
 * CONCERT_ID, WORK_ID, EPOCH_ID. Two cached parameterized queries return the link rows for one
 * work or one epoch; they serve WorkEntity.getEpochs and the works relation of EpochEntity. The
 * deep-load methods build one SELECT that left-joins EPOCHS and WORKS, then split each cursor row
 * by column counts into the link entity and its related entities, using the DaoSession given to
 * the two-argument constructor.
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
 * DAO for table "WORK_EPOCHS".
*/
public class WorkEpochDao extends AbstractDao<WorkEpochEntity, Long> {

    public static final String TABLENAME = "WORK_EPOCHS";

    /**
     * Properties of entity WorkEpochEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset readEntity reads from and one less than the bindValues
         * position; the true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property WorkId = new Property(2, String.class, "workId", false, "WORK_ID");
        public final static Property EpochId = new Property(3, String.class, "epochId", false, "EPOCH_ID");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes it on to each entity, and the
     * deep-load methods use it to reach the EPOCHS and WORKS DAOs.
     */
    private DaoSession daoSession;

    /**
     * Each query is built once under the DAO lock and then reused, with a fresh parameter on every
     * call.
     */
    private Query<WorkEpochEntity> epochEntity_WorksQuery;
    private Query<WorkEpochEntity> workEntity_EpochsQuery;

    public WorkEpochDao(DaoConfig config) {
        super(config);
    }

    public WorkEpochDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept rather than making execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three text columns are NOT NULL, matching bindValues, which binds them with
        // bindString without checking for null.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_EPOCHS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"WORK_ID\" TEXT NOT NULL ," + // 2: workId
                "\"EPOCH_ID\" TEXT NOT NULL );"); // 3: epochId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_EPOCHS\"";
        db.execSQL(sql);
    }

    @Override
    public void attachEntity(WorkEpochEntity entity) {
        super.attachEntity(entity);
        // Hands each attached entity the session so that its own relation getters can resolve.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, WorkEpochEntity entity) {
        // Cleared first so that a null id leaves position 1 unbound and SQLite assigns the
        // autoincrement value, instead of reusing the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getConcertId());
        stmt.bindString(3, entity.getWorkId());
        stmt.bindString(4, entity.getEpochId());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, WorkEpochEntity entity) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's statement wrapper; the two
        // overloads must stay in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getConcertId());
        stmt.bindString(3, entity.getWorkId());
        stmt.bindString(4, entity.getEpochId());
    }

    @Override
    public boolean hasKey(WorkEpochEntity entity) {
        // A null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets a read start in the middle of a joined row, as loadCurrentDeep does.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WorkEpochEntity readEntity(Cursor cursor, int offset) {
        WorkEpochEntity entity = new WorkEpochEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.getString(offset + 2), // workId
            cursor.getString(offset + 3) // epochId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkEpochEntity entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setWorkId(cursor.getString(offset + 2));
        entity.setEpochId(cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(WorkEpochEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's rowid equals _id, so the generated value is
        // copied straight into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WorkEpochEntity entity) {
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
    
    /** Internal query to resolve the "works" to-many relationship of EpochEntity. */
    public List<WorkEpochEntity> _queryEpochEntity_Works(String epochId) {
        // Only building the shared Query is synchronized; eq(null) reserves parameter 0, which
        // setParameter fills on each call.
        synchronized (this) {
            if (epochEntity_WorksQuery == null) {
                QueryBuilder<WorkEpochEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.EpochId.eq(null));
                epochEntity_WorksQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb other threads using the cached query.
        Query<WorkEpochEntity> query = epochEntity_WorksQuery.forCurrentThread();
        query.setParameter(0, epochId);
        return query.list();
    }

    /** Internal query to resolve the "epochs" to-many relationship of WorkEntity. */
    public List<WorkEpochEntity> _queryWorkEntity_Epochs(String workId) {
        synchronized (this) {
            if (workEntity_EpochsQuery == null) {
                QueryBuilder<WorkEpochEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.WorkId.eq(null));
                workEntity_EpochsQuery = queryBuilder.build();
            }
        }
        // Same pattern as the epoch query: one cached Query, a per-thread copy, and the work id
        // bound as parameter 0.
        Query<WorkEpochEntity> query = workEntity_EpochsQuery.forCurrentThread();
        query.setParameter(0, workId);
        return query.list();
    }

    /**
     * Built once and cached; it depends only on the column lists of the three DAOs.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns come in this order: all WORK_EPOCHS columns as T, all EPOCHS columns as T0,
            // then all WORKS columns as T1; loadCurrentDeep computes its offsets from that order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getEpochDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWorkDao().getAllColumns());
            builder.append(" FROM WORK_EPOCHS T");
            // LEFT JOIN keeps a link row even when no EPOCHS or WORKS row matches; the missing
            // side then reads as null columns.
            builder.append(" LEFT JOIN EPOCHS T0 ON T.\"EPOCH_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN WORKS T1 ON T.\"WORK_ID\"=T1.\"ID\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public WorkEpochEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        WorkEpochEntity entity = loadCurrent(cursor, 0, lock);
        // Example: the link entity has 4 columns, so the epoch starts at offset 4; if EPOCHS had n
        // columns, the work starts at 4 + n.
        int offset = getAllColumns().length;

        EpochEntity epoch = loadCurrentOther(daoSession.getEpochDao(), cursor, offset);
        // Only a non-null related entity is set, so an unmatched join side leaves the link's
        // relation unset.
        if (epoch != null) {
            entity.setEpoch(epoch);
        }
        offset += daoSession.getEpochDao().getAllColumns().length;

        WorkEntity work = loadCurrentOther(daoSession.getWorkDao(), cursor, offset);
        if (work != null) {
            entity.setWork(work);
        }

        return entity;    
    }

    public WorkEpochEntity loadDeep(Long key) {
        // Deep loading by key needs exactly one primary key column, which _id provides.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as a bound string argument instead of being written into the SQL.
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // Zero rows gives null, more than one throws IllegalStateException with the count, and
            // exactly one is loaded with locking; the finally closes the cursor in every case.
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

    /** Reads all available rows from the given cursor and returns a list of new WorkEpochEntity objects. */
    public List<WorkEpochEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The count presizes the list and reserves room in the identity scope for that many
        // entities.
        int count = cursor.getCount();
        List<WorkEpochEntity> list = new ArrayList<WorkEpochEntity>(count);

        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch, so each row is loaded
                // with lock false; finally unlocks it even if a row fails.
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

    public List<WorkEpochEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Always closes the cursor, including when loading throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<WorkEpochEntity> queryDeep(String where, String... selectionArg) {
        // where is appended as is after the deep SELECT, so it must begin with its own clause
        // keyword and may refer to the T, T0 and T1 aliases.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
