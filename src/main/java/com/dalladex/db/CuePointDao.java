/*
 * Maps CuePointEntity objects to rows of CUE_POINTS, whose long ID SQLite assigns on insert and
 * updateKeyAfterInsert copies back into the entity. Each cue point points at a video through
 * VIDEO_ID. _queryVideoEntity_CuePoints lists a video's cue points with one cached query. The deep
 * methods load each cue point together with its video in one pass over a LEFT JOIN on VIDEOS.
 * getSelectDeep builds the shared SELECT prefix, loadCurrentDeep splits each row at this table's
 * column count, and loadDeep, queryDeep and loadAllDeepFromCursor apply it to one key, a WHERE
 * clause or a whole cursor. Deep loading and the join prefix read the video DAO from daoSession,
 * so they need the session constructor.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "CUE_POINTS".
*/
public class CuePointDao extends AbstractDao<CuePointEntity, Long> {

    public static final String TABLENAME = "CUE_POINTS";

    /**
     * Properties of entity CuePointEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a nullable Long because an entity has no ID until SQLite assigns one on
         * insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, int.class, "time", false, "TIME");
        public final static Property Duration = new Property(2, int.class, "duration", false, "DURATION");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property VideoId = new Property(4, long.class, "videoId", false, "VIDEO_ID");
    }

    private DaoSession daoSession;

    /**
     * Cached join SELECT prefix, built on the first getSelectDeep call and reused afterwards.
     */
    private String selectDeep;

    public CuePointDao(DaoConfig config) {
        super(config);
    }
    
    public CuePointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUE_POINTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"DURATION\" INTEGER NOT NULL ," + // 2: duration
                "\"DESCRIPTION\" TEXT NOT NULL ," + // 3: description
                "\"VIDEO_ID\" INTEGER NOT NULL );"); // 4: videoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUE_POINTS\"";
        db.execSQL(sql);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check yields null for a missing ID instead of the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CuePointEntity readEntity(Cursor cursor, int offset) {
        CuePointEntity entity = new CuePointEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // time
            cursor.getInt(offset + 2), // duration
            cursor.getString(offset + 3), // description
            cursor.getLong(offset + 4) // videoId
        );
        return entity;
    }
     
    public void readEntity(Cursor cursor, CuePointEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getInt(offset + 1));
        entity.setDuration(cursor.getInt(offset + 2));
        entity.setDescription(cursor.getString(offset + 3));
        entity.setVideoId(cursor.getLong(offset + 4));
     }

    
    /**
     * Because _id is the INTEGER PRIMARY KEY, the insert's row id is the entity's ID; an insert
     * returning 42 sets the entity's ID to 42.
     */
    public Long updateKeyAfterInsert(CuePointEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    
    public Long getKey(CuePointEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }


    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
    public void attachEntity(CuePointEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }


    public void bindValues(SQLiteStatement stmt, CuePointEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the ID is null, parameter 1 stays unbound (NULL after clearBindings), so SQLite
        // picks the new ID.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getDuration());
        stmt.bindString(4, entity.getDescription());
        stmt.bindLong(5, entity.getVideoId());
    }

    public void bindValues(DatabaseStatement stmt, CuePointEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getDuration());
        stmt.bindString(4, entity.getDescription());
        stmt.bindLong(5, entity.getVideoId());
    }



    
    /** Internal query to resolve the "cuePoints" to-many relationship of VideoEntity. */
    public List<CuePointEntity> _queryVideoEntity_CuePoints(long videoId) {
        // The lock only guards building the shared query, so two threads calling for the first
        // time at once still build it just once.
        synchronized (this) {
            if (videoEntity_CuePointsQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.VideoId.eq(null));
                videoEntity_CuePointsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not disturb a list call running on another thread.
        Query query = videoEntity_CuePointsQuery.forCurrentThread();
        // Parameter 0 is the value compared with VIDEO_ID in the cached where condition.
        query.setParameter(0, videoId);
        return query.list();
    }

    /**
     * Built lazily under the DAO's lock and shared by all threads through forCurrentThread.
     */
    private Query videoEntity_CuePointsQuery;

    /** Builds (once) the SELECT prefix that also joins the related video row. */
    public String getSelectDeep(){
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Cue point columns (alias T) come first and video columns (alias T0) second;
            // loadCurrentDeep depends on this order and starts reading the video at this DAO's
            // column count.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getVideoDao().getAllColumns());
            builder.append(" FROM CUE_POINTS T");

            // The LEFT JOIN keeps cue points whose VIDEO_ID matches no video row; the T0 columns
            // of such rows are NULL.
            builder.append(" LEFT JOIN VIDEOS T0 ON T.\"VIDEO_ID\"=T0.\"_id\"");

            // The trailing space lets loadDeep and queryDeep append "WHERE ..." directly to the
            // prefix.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /** Loads a row from Cursor fully. */
    public CuePointEntity loadCurrentDeep(Cursor cursor, boolean lock){
        CuePointEntity entity = loadCurrent(cursor, 0, lock);
        // The video columns start right after this table's five columns, so here the offset is 5.
        int offset = getAllColumns().length;

        VideoEntity video = (VideoEntity) loadCurrentOther(daoSession.getVideoDao(), cursor, offset);

        // The video is set only when one was loaded from the joined columns.
        if(video != null) {
            entity.setVideo(video);
        }

        return entity;
    }    

    public CuePointEntity loadDeep(Long key) {
        // One primary-key column is required because the WHERE clause and the key array below
        // carry exactly one value.
        assertSinglePk();
        if (key == null){
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key goes in as a string argument that binds to the ? placeholder that
        // appendColumnsEqValue wrote into the WHERE clause.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if(!available) {
                return null;
            } else if(!cursor.isLast()){
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }

            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }       
    }
        
    /** Reads all available rows from the given cursor and returns a list of CuePointEntity objects. */ 
    public List<CuePointEntity> loadAllDeepFromCursor(Cursor cursor){
        // The list is sized to the row count up front, so adding rows never grows it.
        int count = cursor.getCount();
        List<CuePointEntity> list = new ArrayList<CuePointEntity>(count);
        
        if (cursor.moveToFirst()) {
            IdentityScope identityScope = this.identityScope;
            if(identityScope != null) {
                // The identity scope is locked once for the whole loop, which is why each row is
                // loaded with lock false; the finally block unlocks it even if a row fails to
                // load.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if(identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws, so the caller must not use it
     * afterwards.
     */
    public List<CuePointEntity> loadDeepAllAndCloseCursor(Cursor cursor){
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CuePointEntity> queryDeep(String where, String... selectionArg){
        // The where text is appended verbatim after the join prefix, so it must start with its own
        // clause keyword and use the T/T0 aliases, e.g. queryDeep("WHERE T.\"VIDEO_ID\"=?", "7").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

    @Override
    public boolean hasKey(CuePointEntity entity) {
        return entity.getId() != null;
    }

}
