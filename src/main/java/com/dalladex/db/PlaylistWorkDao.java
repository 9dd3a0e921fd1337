/*
 * Stores link rows that tie one playlist id to a work id and a concert id, under an
 * auto-incremented long key. Rows for one playlist or one work are fetched through cached
 * parameterised queries that are built once and then copied per thread. The deep path builds one
 * SELECT that left-joins PLAYLISTS, WORKS and CONCERTS, then reads all four entities from each row
 * by stepping an offset over each DAO's column count. Deep loading and attachEntity use the
 * session's other DAOs, so they need the constructor that takes a session.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.internal.SqlUtils;

public class PlaylistWorkDao extends AbstractDao<PlaylistWorkEntity, Long> {
    public static final String TABLENAME = "PLAYLIST_WORKS";
    private DaoSession daoSession;
    /**
     * Built lazily by _queryPlaylistEntity_Works and reused by every later call.
     */
    private Query<PlaylistWorkEntity> playlistEntity_WorksQuery;
    /**
     * Cached deep SELECT text, built once by getSelectDeep.
     */
    private String selectDeep;
    /**
     * Built lazily by _queryWorkEntity_Playlists and reused by every later call.
     */
    private Query<PlaylistWorkEntity> workEntity_PlaylistsQuery;

    /**
     * Properties of entity PlaylistWorkEntity.
     */
    public static class Properties {
        /**
         * The key column is named _id, unlike the ID key in the other tables.
         */
        public final static Property Id = new Property(0, Long.class, "id", true,"_id");
        public final static Property PlaylistId = new Property(1, String.class,"playlistId", false, "PLAYLIST_ID");
        public final static Property WorkId = new Property(2, String.class,"workId", false, "WORK_ID");
        public final static Property ConcertId = new Property(3, String.class, "concertId", false, "CONCERT_ID");
    };


    public PlaylistWorkDao(DaoConfig config) {
        super(config);
    }

    public PlaylistWorkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has no uniqueness or foreign-key constraint, so the same playlist and work
        // pair can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAYLIST_WORKS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLAYLIST_ID\" TEXT NOT NULL ," + // 1: playlistId
                "\"WORK_ID\" TEXT NOT NULL ," + // 2: workId
                "\"CONCERT_ID\" TEXT NOT NULL );"); // 3: concertId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAYLIST_WORKS\"";
        db.execSQL(sql);
    }

    /** Returns the entries belonging to the given playlist id. */
    public List<PlaylistWorkEntity> _queryPlaylistEntity_Works(String playlistId) {
        // The lock ensures the template query is built once; the null in eq(null) is only a
        // placeholder that setParameter fills in later.
        synchronized (this) {
            if (playlistEntity_WorksQuery == null) {
                QueryBuilder<PlaylistWorkEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PlaylistId.eq(null));
                playlistEntity_WorksQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for this thread, so setting the parameter does not
        // disturb a query running on another thread.
        Query<PlaylistWorkEntity> query = playlistEntity_WorksQuery.forCurrentThread();
        query.setParameter(0, playlistId);
        return query.list();
    }

    /** Returns the entries belonging to the given work id. */
    public List<PlaylistWorkEntity> _queryWorkEntity_Playlists(String workId) {
        synchronized (this) {
            if (workEntity_PlaylistsQuery == null) {
                QueryBuilder<PlaylistWorkEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.WorkId.eq(null));
                workEntity_PlaylistsQuery = queryBuilder.build();
            }
        }
        Query<PlaylistWorkEntity> query = workEntity_PlaylistsQuery.forCurrentThread();
        query.setParameter(0, workId);
        return query.list();
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PlaylistWorkEntity entity) {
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is nullable here, unlike the text key in PlaylistDao.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    @SuppressWarnings("Duplicates")
    public PlaylistWorkEntity readEntity(Cursor cursor, int offset) {
        PlaylistWorkEntity entity = new PlaylistWorkEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // playlistId
                cursor.getString(offset + 2), // workId
                cursor.getString(offset + 3) // concertId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlaylistWorkEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlaylistId(cursor.getString(offset + 1));
        entity.setWorkId(cursor.getString(offset + 2));
        entity.setConcertId(cursor.getString(offset + 3));
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(PlaylistWorkEntity entity, long rowId) {
        // The SQLite row id becomes the entity's id; for example, an insert returning row 42 sets
        // the id to 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public void attachEntity(PlaylistWorkEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PlaylistWorkEntity entity) {
        stmt.clearBindings();

        // A null id is left unbound, so the AUTOINCREMENT column assigns the next value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPlaylistId());
        stmt.bindString(3, entity.getWorkId());
        stmt.bindString(4, entity.getConcertId());
    }

    /**
     * Mirrors the SQLiteStatement version above; the parameter order must stay identical.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, PlaylistWorkEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPlaylistId());
        stmt.bindString(3, entity.getWorkId());
        stmt.bindString(4, entity.getConcertId());
    }

    @Override
    public boolean hasKey(PlaylistWorkEntity entity) {
        return entity.getId() != null;
    }


    /**
     * The column order here (this table as T, then T0 playlists, T1 works, T2 concerts) sets the
     * offsets used by loadCurrentDeep. The trailing space lets callers append a WHERE clause
     * directly.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPlaylistDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWorkDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getConcertDao().getAllColumns());
            builder.append(" FROM PLAYLIST_WORKS T");
            builder.append(" LEFT JOIN PLAYLISTS T0 ON T.\"PLAYLIST_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN WORKS T1 ON T.\"WORK_ID\"=T1.\"ID\"");
            builder.append(" LEFT JOIN CONCERTS T2 ON T.\"CONCERT_ID\"=T2.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public PlaylistWorkEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this entity's own columns first, starting at offset 0 and using the lock flag
        // passed in.
        PlaylistWorkEntity entity = loadCurrent(cursor, 0, lock);
        // Playlist columns start right after this table's four, at offset 4.
        int offset = getAllColumns().length;

        PlaylistEntity playlist = loadCurrentOther(daoSession.getPlaylistDao(), cursor, offset);
        // The setter is skipped when nothing is loaded, so an entity is never given a null
        // playlist.
        if(playlist != null) {
            entity.setPlaylist(playlist);
        }
        // With PlaylistDao's ten columns, the work columns start at 4 + 10 = 14.
        offset += daoSession.getPlaylistDao().getAllColumns().length;

        WorkEntity work = loadCurrentOther(daoSession.getWorkDao(), cursor, offset);
        if(work != null) {
            entity.setWork(work);
        }
        offset += daoSession.getWorkDao().getAllColumns().length;

        ConcertEntity concert = loadCurrentOther(daoSession.getConcertDao(), cursor, offset);
        if(concert != null) {
            entity.setConcert(concert);
        }

        return entity;
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PlaylistWorkEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended as is and must include its own WHERE keyword; selectionArg
        // fills its ? placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /**
     * Closes the cursor in finally, so it is closed even when reading fails.
     */
    public List<PlaylistWorkEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new PlaylistWorkEntity objects. */
    public List<PlaylistWorkEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PlaylistWorkEntity> list = new ArrayList<>(count);

        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch and sized for count entries, which is
            // why each row is loaded with lock false.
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

    public PlaylistWorkEntity loadDeep(Long key) {
        // Only works with a single-column primary key, which _id is.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // This appends an equality test on T."_id" with a placeholder filled by keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // A single load takes the lock itself, unlike the batch path.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

}
