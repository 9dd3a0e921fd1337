/*
 * Maps WorkEntity objects to rows of the WORKS SQLite table for greenDAO and back, and adds joined
 * reads that also fill each work's concert and video. Writes pass through bindValues, which fills
 * numbered statement slots in Properties order, and reads pass through readEntity, which pulls
 * cursor columns at the same positions from a given offset. The deep methods build one SELECT that
 * joins CONCERTS and VIDEOS, then split each cursor row by column counts into three entities.
 * These deep reads and the concert-to-works lookup need the DaoSession passed to the two-argument
 * constructor.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * Data access object for WorkEntity keyed by its String id, holding per-column converters, the
 * session and a lazily built relation query.
 */
public class WorkDao extends AbstractDao<WorkEntity, String> {

    public static final String TABLENAME = "WORKS";
    /**
     * Each converter is its own instance, one per column that stores a complex value as TEXT;
     * ImageVariants has its own converter type, and the three String lists each get a
     * StringListConverter.
     */
    private final ImageVariantsConverter imageVariantsConverter = new ImageVariantsConverter();
    private final StringListConverter blockedCountryCodesConverter = new StringListConverter();
    private final StringListConverter hdrFormatsConverter = new StringListConverter();
    private final StringListConverter audioFormatsConverter = new StringListConverter();

    /**
     * Column metadata: ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal equals the cursor offset used in readEntity and is one less than the bind index used
     * in bindValues, so a new column must keep all three in step.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property VideoId = new Property(2, long.class, "videoId", false, "VIDEO_ID");
        public final static Property BeginDate = new Property(3, java.util.Date.class, "beginDate", false, "BEGIN_DATE");
        public final static Property ConcertBeginDate = new Property(4, java.util.Date.class, "concertBeginDate", false, "CONCERT_BEGIN_DATE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property ShortTitle = new Property(6, String.class, "shortTitle", false, "SHORT_TITLE");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property IsFree = new Property(8, boolean.class, "isFree", false, "IS_FREE");
        public final static Property IsFreeConcert = new Property(9, boolean.class, "isFreeConcert", false, "IS_FREE_CONCERT");
        public final static Property StreamUrl = new Property(10, String.class, "streamUrl", false, "STREAM_URL");
        public final static Property ComposerList = new Property(11, String.class, "composerList", false, "COMPOSER_LIST");
        public final static Property ArtistWithRoleList = new Property(12, String.class, "artistWithRoleList", false, "ARTIST_WITH_ROLE_LIST");
        public final static Property ConcertGroupList = new Property(13, String.class, "concertGroupList", false, "CONCERT_GROUP_LIST");
        public final static Property ConcertConductorList = new Property(14, String.class, "concertConductorList", false, "CONCERT_CONDUCTOR_LIST");
        public final static Property ImageVariants = new Property(15, String.class, "imageVariants", false, "IMAGE_VARIANTS");
        public final static Property BlockedCountryCodes = new Property(16, String.class, "blockedCountryCodes", false, "BLOCKED_COUNTRY_CODES");
        public final static Property MaxResolution = new Property(17, String.class, "maxResolution", false, "MAX_RESOLUTION");
        public final static Property HdrFormats = new Property(18, String.class, "hdrFormats", false, "HDR_FORMATS");
        public final static Property AudioFormats = new Property(19, String.class, "audioFormats", false, "AUDIO_FORMATS");
    }

    /**
     * Set only by the two-argument constructor; the deep queries and attachEntity read it.
     */
    private DaoSession daoSession;

    /**
     * Built on first use in _queryConcertEntity_Works and then reused for every concert.
     */
    private Query<WorkEntity> concertEntity_WorksQuery;

    /**
     * Leaves daoSession null, so attachEntity gives entities a null session and getSelectDeep or
     * loadCurrentDeep cannot reach the concert and video DAOs.
     */
    public WorkDao(DaoConfig config) {
        super(config);
    }
    
    public WorkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "WORKS", so a
        // repeated call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WORKS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 2: videoId
                "\"BEGIN_DATE\" INTEGER NOT NULL ," + // 3: beginDate
                "\"CONCERT_BEGIN_DATE\" INTEGER NOT NULL ," + // 4: concertBeginDate
                "\"TITLE\" TEXT NOT NULL ," + // 5: title
                "\"SHORT_TITLE\" TEXT," + // 6: shortTitle
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"IS_FREE\" INTEGER NOT NULL ," + // 8: isFree
                "\"IS_FREE_CONCERT\" INTEGER NOT NULL ," + // 9: isFreeConcert
                "\"STREAM_URL\" TEXT," + // 10: streamUrl
                "\"COMPOSER_LIST\" TEXT," + // 11: composerList
                "\"ARTIST_WITH_ROLE_LIST\" TEXT," + // 12: artistWithRoleList
                "\"CONCERT_GROUP_LIST\" TEXT," + // 13: concertGroupList
                "\"CONCERT_CONDUCTOR_LIST\" TEXT," + // 14: concertConductorList
                "\"IMAGE_VARIANTS\" TEXT," + // 15: imageVariants
                "\"BLOCKED_COUNTRY_CODES\" TEXT NOT NULL ," + // 16: blockedCountryCodes
                "\"MAX_RESOLUTION\" TEXT NOT NULL ," + // 17: maxResolution
                "\"HDR_FORMATS\" TEXT NOT NULL ," + // 18: hdrFormats
                "\"AUDIO_FORMATS\" TEXT NOT NULL );"); // 19: audioFormats
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORKS\"";
        db.execSQL(sql);
    }

    @Override
    public void attachEntity(WorkEntity entity) {
        // The base call registers the entity first; the session is then stored on the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, WorkEntity entity) {
        // The statement is reused across entities, so clearing first makes each nullable column
        // that is skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Slots are 1-based, so slot n holds the column with ordinal n-1. Id, concert id, title
        // and maxResolution are bound with no null check because their columns are NOT NULL.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getConcertId());
        stmt.bindLong(3, entity.getVideoId());
        // Dates are stored as epoch milliseconds; beginDate and concertBeginDate must be non-null
        // or getTime() throws.
        stmt.bindLong(4, entity.getBeginDate().getTime());
        stmt.bindLong(5, entity.getConcertBeginDate().getTime());
        stmt.bindString(6, entity.getTitle());
 
        String shortTitle = entity.getShortTitle();
        if (shortTitle != null) {
            stmt.bindString(7, shortTitle);
        }
        stmt.bindLong(8, entity.getDuration());
        // Booleans are stored as 1 or 0 in INTEGER columns and read back as any non-zero value
        // meaning true.
        stmt.bindLong(9, entity.getIsFree() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsFreeConcert() ? 1L: 0L);
 
        String streamUrl = entity.getStreamUrl();
        if (streamUrl != null) {
            stmt.bindString(11, streamUrl);
        }
 
        String composerList = entity.getComposerList();
        if (composerList != null) {
            stmt.bindString(12, composerList);
        }
 
        String artistWithRoleList = entity.getArtistWithRoleList();
        if (artistWithRoleList != null) {
            stmt.bindString(13, artistWithRoleList);
        }
 
        String concertGroupList = entity.getConcertGroupList();
        if (concertGroupList != null) {
            stmt.bindString(14, concertGroupList);
        }
 
        String concertConductorList = entity.getConcertConductorList();
        if (concertConductorList != null) {
            stmt.bindString(15, concertConductorList);
        }
 
        // Image variants may be absent: a null value leaves the slot NULL, and readEntity turns
        // that NULL back into null without calling the converter.
        com.dalladex.api.concert.responses.ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(16, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
 
        // The list columns are NOT NULL, so the converter's result is bound without a null check,
        // unlike imageVariants.
        java.util.List<String> blockedCountryCodes = entity.getBlockedCountryCodes();
        stmt.bindString(17, blockedCountryCodesConverter.convertToDatabaseValue(blockedCountryCodes));
 
        stmt.bindString(18, entity.getMaxResolution());
 
        java.util.List<String> hdrFormats = entity.getHdrFormats();
        stmt.bindString(19, hdrFormatsConverter.convertToDatabaseValue(hdrFormats));
 
        java.util.List<String> audioFormats = entity.getAudioFormats();
        stmt.bindString(20, audioFormatsConverter.convertToDatabaseValue(audioFormats));
    }

    @Override
    public void bindValues(DatabaseStatement stmt, WorkEntity entity) {
        // Same bindings in the same slot order as the SQLiteStatement overload, for greenDAO's
        // DatabaseStatement wrapper; a change to one overload must be made in the other.
        stmt.clearBindings();

        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getConcertId());
        stmt.bindLong(3, entity.getVideoId());
        stmt.bindLong(4, entity.getBeginDate().getTime());
        stmt.bindLong(5, entity.getConcertBeginDate().getTime());
        stmt.bindString(6, entity.getTitle());
        String shortTitle = entity.getShortTitle();
        if (shortTitle != null) {
            stmt.bindString(7, shortTitle);
        }
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getIsFree() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsFreeConcert() ? 1L: 0L);
        String streamUrl = entity.getStreamUrl();
        if (streamUrl != null) {
            stmt.bindString(11, streamUrl);
        }
        String composerList = entity.getComposerList();
        if (composerList != null) {
            stmt.bindString(12, composerList);
        }
        String artistWithRoleList = entity.getArtistWithRoleList();
        if (artistWithRoleList != null) {
            stmt.bindString(13, artistWithRoleList);
        }
        String concertGroupList = entity.getConcertGroupList();
        if (concertGroupList != null) {
            stmt.bindString(14, concertGroupList);
        }
        String concertConductorList = entity.getConcertConductorList();
        if (concertConductorList != null) {
            stmt.bindString(15, concertConductorList);
        }
        com.dalladex.api.concert.responses.ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(16, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
        java.util.List<String> blockedCountryCodes = entity.getBlockedCountryCodes();
        stmt.bindString(17, blockedCountryCodesConverter.convertToDatabaseValue(blockedCountryCodes));
        stmt.bindString(18, entity.getMaxResolution());
        java.util.List<String> hdrFormats = entity.getHdrFormats();
        stmt.bindString(19, hdrFormatsConverter.convertToDatabaseValue(hdrFormats));
        java.util.List<String> audioFormats = entity.getAudioFormats();
        stmt.bindString(20, audioFormatsConverter.convertToDatabaseValue(audioFormats));
    }

    @Override
    public boolean hasKey(WorkEntity entity) {
        // An entity counts as keyed once it has an id; the key is never taken from the SQLite row
        // id.
        return entity.getId() != null;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The primary key is the first column of the row, so it is read at the offset itself.
        return cursor.getString(offset);
    }    

    /** @inheritdoc */
    @Override
    public WorkEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns starting at offset, which is zero for a plain query
        // and non-zero when this table's columns follow others in a joined row. Only nullable
        // columns are checked with isNull; NOT NULL columns, including the three list columns, are
        // read and converted directly.
        WorkEntity entity = new WorkEntity( //
            cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.getLong(offset + 2), // videoId
            new java.util.Date(cursor.getLong(offset + 3)), // beginDate
            new java.util.Date(cursor.getLong(offset + 4)), // concertBeginDate
            cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shortTitle
            cursor.getInt(offset + 7), // duration
            cursor.getShort(offset + 8) != 0, // isFree
            cursor.getShort(offset + 9) != 0, // isFreeConcert
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // streamUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // composerList
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // artistWithRoleList
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // concertGroupList
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // concertConductorList
            cursor.isNull(offset + 15) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 15)), // imageVariants
            blockedCountryCodesConverter.convertToEntityProperty(cursor.getString(offset + 16)), // blockedCountryCodes
            cursor.getString(offset + 17), // maxResolution
            hdrFormatsConverter.convertToEntityProperty(cursor.getString(offset + 18)), // hdrFormats
            audioFormatsConverter.convertToEntityProperty(cursor.getString(offset + 19)) // audioFormats
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkEntity entity, int offset) {
        // Fills an existing entity in place from the same column positions as the
        // constructor-based readEntity, so both read methods must change together.
        entity.setId(cursor.getString(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setVideoId(cursor.getLong(offset + 2));
        entity.setBeginDate(new java.util.Date(cursor.getLong(offset + 3)));
        entity.setConcertBeginDate(new java.util.Date(cursor.getLong(offset + 4)));
        entity.setTitle(cursor.getString(offset + 5));
        entity.setShortTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setIsFree(cursor.getShort(offset + 8) != 0);
        entity.setIsFreeConcert(cursor.getShort(offset + 9) != 0);
        entity.setStreamUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setComposerList(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArtistWithRoleList(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setConcertGroupList(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setConcertConductorList(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImageVariants(cursor.isNull(offset + 15) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setBlockedCountryCodes(blockedCountryCodesConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setMaxResolution(cursor.getString(offset + 17));
        entity.setHdrFormats(hdrFormatsConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setAudioFormats(audioFormatsConverter.convertToEntityProperty(cursor.getString(offset + 19)));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(WorkEntity entity, long rowId) {
        // Ids are supplied by the caller, so the SQLite rowId from the insert is ignored and the
        // entity's own id stays the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(WorkEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // True lets greenDAO refresh an already loaded entity in place through the setter-based
        // readEntity.
        return true;
    }
    
    /**
     * Cached text of the joined SELECT, built once in getSelectDeep.
     */
    private String selectDeep;
    
    public String getSelectDeep() {
        // Columns come in the order WORKS (T), CONCERTS (T0), VIDEOS (T1); loadCurrentDeep relies
        // on this order when it splits a row. LEFT JOIN keeps a work whose concert or video row is
        // missing, with those columns NULL. The trailing space lets callers append a WHERE clause
        // directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getConcertDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getVideoDao().getAllColumns());
            builder.append(" FROM WORKS T");
            builder.append(" LEFT JOIN CONCERTS T0 ON T.\"CONCERT_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN VIDEOS T1 ON T.\"VIDEO_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public WorkEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // The work's own columns start at zero; with its 20 columns, the concert's columns start
        // at offset 20 and the video's at 20 plus the CONCERTS column count.
        WorkEntity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        ConcertEntity concert = loadCurrentOther(daoSession.getConcertDao(), cursor, offset);
        // When the joined concert cannot be loaded and null comes back, the relation is left as it
        // is instead of being cleared.
        if (concert != null) {
            entity.setConcert(concert);
        }
        // The offset grows by the CONCERTS column count whatever the concert result, so the video
        // read stays aligned.
        offset += daoSession.getConcertDao().getAllColumns().length;

        VideoEntity video = loadCurrentOther(daoSession.getVideoDao(), cursor, offset);
        if (video != null) {
            entity.setVideo(video);
        }

        return entity;    
    }
    
    public WorkEntity loadDeep(Long key) {
        // Requires a single-column primary key; a null key returns null without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T."ID"=? after WHERE, and the key fills that placeholder as its string form.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws IllegalStateException, whose message
            // gives the row count, and the cursor is still closed by finally.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load has not locked the identity scope itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new WorkEntity objects. */
    public List<WorkEntity> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list without locking the identity scope.
        int count = cursor.getCount();
        List<WorkEntity> list = new ArrayList<WorkEntity>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and sized for count entries,
            // so each row loads with lock false, and finally always releases the lock.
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
     * Takes ownership of the cursor and closes it even if loading a row throws.
     */
    public List<WorkEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<WorkEntity> queryDeep(String where, String... selectionArg) {
        // where is appended as-is after the select's trailing space, so it must begin with WHERE
        // (or ORDER BY and so on) and use the T, T0 and T1 aliases; for example "WHERE
        // T.\"CONCERT_ID\"=?" with one concert id.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /** Internal query to resolve the "works" to-many relationship of ConcertEntity. */
    public List<WorkEntity> _queryConcertEntity_Works(String concertId) {
        // Building under the lock stops two threads from each creating the shared query on first
        // use.
        synchronized (this) {
            if (concertEntity_WorksQuery == null) {
                QueryBuilder<WorkEntity> queryBuilder = queryBuilder();
                // The null value only reserves parameter 0, which is replaced by the concert id on
                // every call.
                queryBuilder.where(Properties.ConcertId.eq(null));
                concertEntity_WorksQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb calls on other threads.
        Query<WorkEntity> query = concertEntity_WorksQuery.forCurrentThread();
        query.setParameter(0, concertId);
        return query.list();
    }

}
