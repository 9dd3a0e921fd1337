/*
 * Maps ConcertSeasonEntity link rows, each joining one concert id to one season id, to the
 * CONCERT_SEASONS table through greenDAO's AbstractDao. Plain reads and writes go through
 * bindValues and readEntity, whose slot and column order follow the Properties ordinals. Two
 * lazily built queries fetch link rows by concert id or by season id for the relation getters on
 * each side. The deep methods read each row together with its joined season and concert, using a
 * cached SELECT whose column layout loadCurrentDeep walks by offset. Those deep methods reach the
 * other DAOs through daoSession, so they rely on the two-argument constructor.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "CONCERT_SEASONS".
*/
public class ConcertSeasonDao extends AbstractDao<ConcertSeasonEntity, Long> {

    public static final String TABLENAME = "CONCERT_SEASONS";

    /**
     * Properties of entity ConcertSeasonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets in readEntity and bind slots 1 to 3. The key's
         * column is named _id, though its property is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property SeasonId = new Property(2, String.class, "seasonId", false, "SEASON_ID");
    }

    /**
     * Both relation queries are built on first use under this DAO's lock, then reused with new
     * parameters.
     */
    private Query<ConcertSeasonEntity> concertEntity_SeasonsQuery;
    private Query<ConcertSeasonEntity> seasonEntity_ConcertsQuery;
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The column order (T, then T0 for seasons, then T1 for concerts) is what
            // loadCurrentDeep assumes when it advances its offset, so changing one requires
            // changing the other.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getSeasonDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getConcertDao().getAllColumns());
            builder.append(" FROM CONCERT_SEASONS T");
            // LEFT JOIN keeps a link row even when no season or concert matches, leaving those
            // joined columns null.
            builder.append(" LEFT JOIN SEASONS T0 ON T.\"SEASON_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN CONCERTS T1 ON T.\"CONCERT_ID\"=T1.\"ID\"");
            // The trailing space lets callers append a WHERE clause directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    private final DaoSession daoSession;

    public ConcertSeasonDao(DaoConfig config) {
        super(config);
        // Without a session, attachEntity hands null to each entity, and the deep methods have no
        // other DAOs to read through.
        daoSession = null;
    }

    public ConcertSeasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both id columns are NOT NULL, and _id is AUTOINCREMENT, so an insert with no id gets a
        // fresh rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"CONCERT_SEASONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"SEASON_ID\" TEXT NOT NULL );"); // 2: seasonId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONCERT_SEASONS\"";
        db.execSQL(sql);
    }

    @Override
    public void attachEntity(ConcertSeasonEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ConcertSeasonEntity entity) {
        // Clearing first matters because a null id skips slot 1. An unbound slot lets SQLite
        // generate the key instead of reusing a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slots 2 and 3 expect non-null ids, matching the NOT NULL columns.
        stmt.bindString(2, entity.getConcertId());
        stmt.bindString(3, entity.getSeasonId());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, ConcertSeasonEntity entity) {
        // Performs the same binding through greenDAO's DatabaseStatement wrapper; keep both
        // overloads in step with the schema.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getConcertId());
        stmt.bindString(3, entity.getSeasonId());
    }

    @Override
    public boolean hasKey(ConcertSeasonEntity entity) {
        // A null id marks an entity not yet inserted.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConcertSeasonEntity readEntity(Cursor cursor, int offset) {
        // offset is 0 for a plain row and larger when these three columns sit inside a wider
        // joined row.
        ConcertSeasonEntity entity = new ConcertSeasonEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.getString(offset + 2) // seasonId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConcertSeasonEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setSeasonId(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ConcertSeasonEntity entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into the entity; for example, the first
        // insert into an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConcertSeasonEntity entity) {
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
    
    /** Internal query to resolve the "seasons" to-many relationship of ConcertEntity. */
    public List<ConcertSeasonEntity> _queryConcertEntity_Seasons(String concertId) {
        synchronized (this) {
            // Built once with a null placeholder for CONCERT_ID; the lock keeps two threads from
            // building it twice.
            if (concertEntity_SeasonsQuery == null) {
                QueryBuilder<ConcertSeasonEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ConcertId.eq(null));
                concertEntity_SeasonsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting parameter 0
        // here does not disturb another thread's call.
        Query<ConcertSeasonEntity> query = concertEntity_SeasonsQuery.forCurrentThread();
        query.setParameter(0, concertId);
        return query.list();
    }

    /** Internal query to resolve the "concerts" to-many relationship of SeasonEntity. */
    public List<ConcertSeasonEntity> _querySeasonEntity_Concerts(String seasonId) {
        synchronized (this) {
            // Mirrors the concert query, filtering on SEASON_ID for SeasonEntity's relation.
            if (seasonEntity_ConcertsQuery == null) {
                QueryBuilder<ConcertSeasonEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SeasonId.eq(null));
                seasonEntity_ConcertsQuery = queryBuilder.build();
            }
        }
        Query<ConcertSeasonEntity> query = seasonEntity_ConcertsQuery.forCurrentThread();
        query.setParameter(0, seasonId);
        return query.list();
    }

    public List<ConcertSeasonEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is sized to the row count up front. An empty cursor skips the loop and returns
        // an empty list without locking.
        List<ConcertSeasonEntity> list = new ArrayList<ConcertSeasonEntity>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, so each row loads with lock
            // set to false. The finally block unlocks even if a row fails.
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
    
    public ConcertSeasonEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Offsets walk the deep SELECT layout: this table's three columns come first, so season
        // columns start at 3, and concert columns start at 3 plus the season DAO's column count.
        ConcertSeasonEntity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        SeasonEntity season = loadCurrentOther(daoSession.getSeasonDao(), cursor, offset);
         // A null season leaves the link's season as it was rather than clearing it; the concert
         // step below works the same way.
         if(season != null) {
            entity.setSeason(season);
        }
        offset += daoSession.getSeasonDao().getAllColumns().length;

        ConcertEntity concert = loadCurrentOther(daoSession.getConcertDao(), cursor, offset);
         if(concert != null) {
            entity.setConcert(concert);
        }

        return entity;    
    }

    public ConcertSeasonEntity loadDeep(Long key) {
        // Only single-column keys are supported, and a null key returns null without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds the key condition on the T alias, with one bound argument: the key's decimal text.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because no batch lock is held, unlike in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
     
    public List<ConcertSeasonEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // Closes the cursor even when loading throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ConcertSeasonEntity> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the SELECT's trailing space, so it must begin with a
        // clause such as WHERE and refer to this table's columns through the T alias. For example:
        // queryDeep("WHERE T.\"CONCERT_ID\"=?", concertId).
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
