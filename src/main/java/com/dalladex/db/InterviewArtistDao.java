/*
 * Maps InterviewArtistEntity objects to rows of INTERVIEW_ARTISTS through greenDAO's AbstractDao.
 * createTable and dropTable manage the table. bindValues writes an entity into six statement
 * slots, and readKey and readEntity read the same layout back from a cursor at a given offset,
 * with role and fame passing through converters in each direction. Two lazily built, cached
 * queries list link rows by artist id or by interview id. The deep methods join ARTISTS and
 * INTERVIEWS into one SELECT and read each row as link columns, then artist columns, then
 * interview columns; they and attachEntity use the session that only the two-argument constructor
 * stores.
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
 * DAO for table "INTERVIEW_ARTISTS".
*/
public class InterviewArtistDao extends AbstractDao<InterviewArtistEntity, Long> {

    public static final String TABLENAME = "INTERVIEW_ARTISTS";

    /**
     * Properties of entity InterviewArtistEntity.<br/>
     * Can be used for query building and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset in readEntity
         * (id at 0 through fame at 5), so reordering one place means reordering all of them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property InterviewId = new Property(2, String.class, "interviewId", false, "INTERVIEW_ID");
        public final static Property ArtistId = new Property(3, String.class, "artistId", false, "ARTIST_ID");
        /**
         * Role and Fame carry the database-side types (TEXT and INTEGER); the entity values are
         * changed to and from these by roleConverter and fameConverter.
         */
        public final static Property Role = new Property(4, String.class, "role", false, "ROLE");
        public final static Property Fame = new Property(5, int.class, "fame", false, "FAME");
    }

    /**
     * Each converter is used in both directions: bindValues converts on write and both readEntity
     * overloads convert back on read.
     */
    private final RoleConverter roleConverter = new RoleConverter();
    private final FameConverter fameConverter = new FameConverter();

    /**
     * Stays null when the one-argument constructor is used, and the deep queries and attachEntity
     * dereference it.
     */
    private DaoSession daoSession;

    /**
     * Each query is built once on first use under synchronized(this) and then reused as a
     * template.
     */
    private Query artistEntity_InterviewsQuery;
    private Query interviewEntity_ArtistsQuery;
    /**
     * Cached deep SELECT text, built by the first call to getSelectDeep.
     */
    private String selectDeep;

    public InterviewArtistDao(DaoConfig config) {
        super(config);
    }
    
    public InterviewArtistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "INTERVIEW_ARTISTS" (...), so it is a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INTERVIEW_ARTISTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"INTERVIEW_ID\" TEXT NOT NULL ," + // 2: interviewId
                "\"ARTIST_ID\" TEXT NOT NULL ," + // 3: artistId
                "\"ROLE\" TEXT NOT NULL ," + // 4: role
                "\"FAME\" INTEGER NOT NULL );"); // 5: fame
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERVIEW_ARTISTS\"";
        db.execSQL(sql);
    }

    public void attachEntity(InterviewArtistEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    public void bindValues(SQLiteStatement stmt, InterviewArtistEntity entity) {
        // Clearing first means that when id is null, slot 1 stays NULL instead of holding a
        // previous entity's id, and SQLite then assigns a new AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLiteStatement.bindString rejects null with IllegalArgumentException, which matches the
        // NOT NULL text columns: these entity fields must be set before insert or update.
        stmt.bindString(2, entity.getConcertId());
        stmt.bindString(3, entity.getInterviewId());
        stmt.bindString(4, entity.getArtistId());
        stmt.bindString(5, roleConverter.convertToDatabaseValue(entity.getRole()));
        stmt.bindLong(6, fameConverter.convertToDatabaseValue(entity.getFame()));
    }

    /**
     * Same slot layout as the SQLiteStatement overload, through greenDAO's DatabaseStatement
     * wrapper; the two must stay identical.
     */
    public void bindValues(DatabaseStatement stmt, InterviewArtistEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getConcertId());
        stmt.bindString(3, entity.getInterviewId());
        stmt.bindString(4, entity.getArtistId());
        stmt.bindString(5, roleConverter.convertToDatabaseValue(entity.getRole()));
        stmt.bindLong(6, fameConverter.convertToDatabaseValue(entity.getFame()));
    }



    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor: 0 for a plain load, and
        // non-zero when the row is part of another DAO's join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InterviewArtistEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order at the given offset. With offset 0, id comes from
        // column 0, role from column 4 and fame from column 5.
        InterviewArtistEntity entity = new InterviewArtistEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.getString(offset + 2), // interviewId
            cursor.getString(offset + 3), // artistId
            roleConverter.convertToEntityProperty(cursor.getString(offset + 4)), // role
            fameConverter.convertToEntityProperty(cursor.getInt(offset + 5)) // fame
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the same layout as the constructor-based
     * overload.
     */
    public void readEntity(Cursor cursor, InterviewArtistEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setInterviewId(cursor.getString(offset + 2));
        entity.setArtistId(cursor.getString(offset + 3));
        entity.setRole(roleConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setFame(fameConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
     }
    
    /**
     * _id is an INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and the insert's row id becomes
     * the entity's key.
     */
    public Long updateKeyAfterInsert(InterviewArtistEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of throwing.
     */
    public Long getKey(InterviewArtistEntity entity) {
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
    
    /** Internal query to resolve the "interviews" to-many relationship of ArtistEntity. */
    public List<InterviewArtistEntity> _queryArtistEntity_Interviews(String artistId) {
        // Only the lazy build is locked. forCurrentThread hands each thread its own copy, so
        // setParameter on one thread does not disturb another.
        synchronized (this) {
            if (artistEntity_InterviewsQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) creates parameter slot 0, which setParameter fills with the real artist
                // id on every call.
                queryBuilder.where(Properties.ArtistId.eq(null));
                artistEntity_InterviewsQuery = queryBuilder.build();
            }
        }
        Query query = artistEntity_InterviewsQuery.forCurrentThread();
        query.setParameter(0, artistId);
        return query.list();
    }

    /** Internal query to resolve the "artists" to-many relationship of InterviewEntity. */
    public List<InterviewArtistEntity> _queryInterviewEntity_Artists(String interviewId) {
        synchronized (this) {
            if (interviewEntity_ArtistsQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.InterviewId.eq(null));
                interviewEntity_ArtistsQuery = queryBuilder.build();
            }
        }
        Query query = interviewEntity_ArtistsQuery.forCurrentThread();
        query.setParameter(0, interviewId);
        return query.list();
    }

    /**
     * Column order here is exactly what loadCurrentDeep's offsets assume: own columns as T, artist
     * columns as T0, interview columns as T1. LEFT JOIN keeps link rows with no matching artist or
     * interview, and their columns come back NULL. The trailing space lets callers append a WHERE
     * clause directly.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getArtistDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getInterviewDao().getAllColumns());
            builder.append(" FROM INTERVIEW_ARTISTS T");
            builder.append(" LEFT JOIN ARTISTS T0 ON T.\"ARTIST_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN INTERVIEWS T1 ON T.\"INTERVIEW_ID\"=T1.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public InterviewArtistEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock decides whether loadCurrent locks the identity scope for this row; bulk loading
        // passes false because it already holds the lock.
        InterviewArtistEntity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // Artist columns start right after this DAO's six. When loadCurrentOther returns null, as
        // for a LEFT JOIN miss, the entity's artist is left unset.
        ArtistEntity artist = (ArtistEntity) loadCurrentOther(daoSession.getArtistDao(), cursor, offset);
         if(artist != null) {
            entity.setArtist(artist);
        }
        // Skips the artist columns. If ArtistDao had 4 columns, the interview columns would start
        // at 6 + 4 = 10.
        offset += daoSession.getArtistDao().getAllColumns().length;

        InterviewEntity interview = (InterviewEntity) loadCurrentOther(daoSession.getInterviewDao(), cursor, offset);
         if(interview != null) {
            entity.setInterview(interview);
        }

        return entity;    
    }

    public InterviewArtistEntity loadDeep(Long key) {
        // Requires a single-column primary key; a null key returns null without touching the
        // database.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? so the key, passed as a string argument, selects at most one link row.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and a second row throws with the row count. The finally block
            // closes the cursor on every path, including the throw.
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
    
    /** Reads all available rows from the given cursor and returns a list of new InterviewArtistEntity objects. */
    public List<InterviewArtistEntity> loadAllDeepFromCursor(Cursor cursor) {
        // count sizes the list and the identity scope up front. The scope is locked once for the
        // whole loop and released in finally even if a row fails. An empty cursor returns an empty
        // list without locking.
        int count = cursor.getCount();
        List<InterviewArtistEntity> list = new ArrayList<InterviewArtistEntity>(count);
        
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
     * Closes the cursor even when reading throws, so the caller must not use it afterwards.
     */
    public List<InterviewArtistEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<InterviewArtistEntity> queryDeep(String where, String... selectionArg) {
        // where is pasted straight after the join, so it must begin with its own keyword and use
        // the T, T0 and T1 aliases, e.g. queryDeep("WHERE T.\"ARTIST_ID\"=?", id). Each ? binds
        // the next selectionArg in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }





 

    @Override
    public boolean hasKey(InterviewArtistEntity entity) {
        // The key exists once updateKeyAfterInsert or a read has set the id.
        return entity.getId() != null;
    }

}
