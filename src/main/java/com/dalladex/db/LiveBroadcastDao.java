/*
 * Maps LiveBroadcastEntity objects to rows of the LIVE_BROADCASTS table for greenDAO. The ordinals
 * in Properties fix three things: the column order in createTable, the 1-based bind indices in
 * bindValues and the cursor offsets in readEntity. All four must change together. On insert,
 * SQLite picks the key and it is written back to the entity, and entities attached through a
 * session receive that session. The concert relation uses one lazily built query that is reused
 * with a new concert id on each call.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "LIVE_BROADCASTS".
*/
public class LiveBroadcastDao extends AbstractDao<LiveBroadcastEntity, Long> {

    public static final String TABLENAME = "LIVE_BROADCASTS";

    /**
     * Properties of entity LiveBroadcastEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in "_id". A null id lets SQLite assign the next
         * AUTOINCREMENT value on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property BroadcastId = new Property(2, String.class, "broadcastId", false, "BROADCAST_ID");
        public final static Property CombinedId = new Property(3, String.class, "combinedId", false, "COMBINED_ID");
        /**
         * Dates are stored as INTEGER milliseconds from Date.getTime(), so ordering by these
         * columns orders by time.
         */
        public final static Property BeginDate = new Property(4, java.util.Date.class, "beginDate", false, "BEGIN_DATE");
        public final static Property EndDate = new Property(5, java.util.Date.class, "endDate", false, "END_DATE");
        public final static Property StreamStartsDate = new Property(6, java.util.Date.class, "streamStartsDate", false, "STREAM_STARTS_DATE");
        public final static Property BroadcastEnded = new Property(7, boolean.class, "broadcastEnded", false, "BROADCAST_ENDED");
    }

    /**
     * Null when the one-argument constructor was used; attachEntity then hands null to each
     * entity.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then shared by every call, whatever the concert id.
     */
    private Query<LiveBroadcastEntity> concertEntity_LiveBroadcastsQuery;

    public LiveBroadcastDao(DaoConfig config) {
        super(config);
    }

    public LiveBroadcastDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_BROADCASTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"BROADCAST_ID\" TEXT," + // 2: broadcastId
                "\"COMBINED_ID\" TEXT NOT NULL ," + // 3: combinedId
                "\"BEGIN_DATE\" INTEGER," + // 4: beginDate
                "\"END_DATE\" INTEGER," + // 5: endDate
                "\"STREAM_STARTS_DATE\" INTEGER," + // 6: streamStartsDate
                "\"BROADCAST_ENDED\" INTEGER NOT NULL);"); // 7: broadcastEnded
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_BROADCASTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveBroadcastEntity entity) {
        // The statement is reused, so clearing matters: an index skipped below for a null value is
        // bound as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves index 1 NULL, so SQLite picks the key. An id that is already set is
        // written as is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String concertId = entity.getConcertId();
        // concertId and combinedId are bound without a null check. Android's bindString rejects
        // null with an IllegalArgumentException, which matches the NOT NULL columns.
        stmt.bindString(2, concertId);
        String broadcastId = entity.getBroadcastId();
        if (broadcastId != null) {
            stmt.bindString(3, broadcastId);
        }
        String combinedId = entity.getCombinedId();
        stmt.bindString(4, combinedId);
        Date beginDate = entity.getBeginDate();
        if (beginDate != null) {
            // Example: a Date one second after the epoch is bound as 1000.
            stmt.bindLong(5, beginDate.getTime());
        }
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(6, endDate.getTime());
        }
        Date streamStartsDate = entity.getStreamStartsDate();
        if (streamStartsDate != null) {
            stmt.bindLong(7, streamStartsDate.getTime());
        }
        // true binds 1 and false binds 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getBroadcastEnded() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveBroadcastEntity entity) {
        // Same bindings as the SQLiteStatement version, written against greenDAO's database
        // abstraction. Both must stay in step with createTable.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String concertId = entity.getConcertId();
        stmt.bindString(2, concertId);
        String broadcastId = entity.getBroadcastId();
        if (broadcastId != null) {
            stmt.bindString(3, broadcastId);
        }
        String combinedId = entity.getCombinedId();
        stmt.bindString(4, combinedId);
        Date beginDate = entity.getBeginDate();
        if (beginDate != null) {
            stmt.bindLong(5, beginDate.getTime());
        }
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(6, endDate.getTime());
        }
        Date streamStartsDate = entity.getStreamStartsDate();
        if (streamStartsDate != null) {
            stmt.bindLong(7, streamStartsDate.getTime());
        }
        stmt.bindLong(8, entity.getBroadcastEnded() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(LiveBroadcastEntity entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class has registered it, so its
        // relation getters can load related rows.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every column index, so the same code can read rows whose columns for this
        // entity do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LiveBroadcastEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so they become null instead of 0 or an
        // epoch Date. concertId and combinedId are read directly because their columns are NOT
        // NULL.
        LiveBroadcastEntity entity = new LiveBroadcastEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // broadcastId
            cursor.getString(offset + 3), // combinedId
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // beginDate
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // endDate
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // streamStartsDate
            cursor.getShort(offset + 7) != 0 // broadcastEnded
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveBroadcastEntity entity, int offset) {
        // Overwrites every field of an existing entity from the current row, with the same null
        // handling as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setBroadcastId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCombinedId(cursor.getString(offset + 3));
        entity.setBeginDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setEndDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setStreamStartsDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setBroadcastEnded(cursor.getShort(offset + 7) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(LiveBroadcastEntity entity, long rowId) {
        // After an insert the SQLite row id becomes the entity's id, so the entity can be updated
        // or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveBroadcastEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveBroadcastEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "liveBroadcasts" to-many relationship of ConcertEntity. */
    public List<LiveBroadcastEntity> _queryConcertEntity_LiveBroadcasts(String concertId) {
        // The lock guards only the building of the shared query. Listing runs outside it on a
        // per-thread instance.
        synchronized (this) {
            if (concertEntity_LiveBroadcastsQuery == null) {
                QueryBuilder<LiveBroadcastEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 at build time. Each call fills it with the
                // real concert id.
                queryBuilder.where(Properties.ConcertId.eq(null));
                concertEntity_LiveBroadcastsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query owned by the calling thread, so setParameter here
        // cannot change a list running on another thread.
        Query<LiveBroadcastEntity> query = concertEntity_LiveBroadcastsQuery.forCurrentThread();
        query.setParameter(0, concertId);
        // Returns every row whose CONCERT_ID equals concertId, or an empty list when none match.
        return query.list();
    }

}
