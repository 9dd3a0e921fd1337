/*
 * Maps InterviewEntity objects to and from rows of the INTERVIEWS SQLite table, using greenDAO's
 * AbstractDao and keyed by the text ID column. The column order has 19 positions and appears in
 * four places: createTable declares it, readEntity reads cursor slots offset+0 to offset+18,
 * bindValues binds parameters 1 to 19, and Properties indexes 0 to 18. All four must change
 * together. List and image fields pass through converter instances held by the DAO, so every read
 * and write converts between text columns and objects. The deep-load methods build one SELECT that
 * left-joins concerts and videos, then split each row into three entities using column counts from
 * the session's other DAOs.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * The DAO handles InterviewEntity rows with a String primary key that the caller sets on the
 * entity, not one that SQLite assigns.
 */
public class InterviewDao extends AbstractDao<InterviewEntity, String> {

    public static final String TABLENAME = "INTERVIEWS";

    /**
     * Converts ImageVariants to and from text; it is only called when the value or the column is
     * non-null, so an absent value stays SQL NULL.
     */
    private final ImageVariantsConverter imageVariantsConverter = new ImageVariantsConverter();

    /**
     * Each list column has its own StringListConverter instance, and readEntity and bindValues use
     * the same instance for a given column in both directions.
     */
    private final StringListConverter blockedCountryCodesConverter = new StringListConverter();
    private final StringListConverter hdrFormatsConverter = new StringListConverter();
    private final StringListConverter audioFormatsConverter = new StringListConverter();
    /**
     * This stays null when the one-argument constructor is used; attachEntity and all deep-load
     * methods dereference it, so those need the two-argument constructor.
     */
    private DaoSession daoSession;

    public InterviewDao(DaoConfig config) {
        super(config);
    }

    public InterviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Passing ifNotExists true makes repeat calls on an existing table succeed. Booleans are
     * stored as INTEGER 0/1 and dates as INTEGER epoch milliseconds. Only SHORT_TITLE, STREAM_URL,
     * DESCRIPTION, SHORT_DESCRIPTION and IMAGE_VARIANTS may be NULL.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INTERVIEWS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 2: videoId
                "\"IS_HIGHLIGHTED\" INTEGER NOT NULL ," + // 3: isHighlighted
                "\"BEGIN_DATE\" INTEGER NOT NULL ," + // 4: beginDate
                "\"PUBLISHED_DATE\" INTEGER NOT NULL ," + // 5: publishedDate
                "\"TITLE\" TEXT NOT NULL ," + // 6: title
                "\"SHORT_TITLE\" TEXT," + // 7: shortTitle
                "\"DURATION\" INTEGER NOT NULL ," + // 8: duration
                "\"IS_FREE\" INTEGER NOT NULL ," + // 9: isFree
                "\"IS_FREE_CONCERT\" INTEGER NOT NULL ," + // 10: isFreeConcert
                "\"STREAM_URL\" TEXT," + // 11: streamUrl
                "\"DESCRIPTION\" TEXT," + // 12: description
                "\"SHORT_DESCRIPTION\" TEXT," + // 13: shortDescription
                "\"IMAGE_VARIANTS\" TEXT," + // 14: imageVariants
                "\"BLOCKED_COUNTRY_CODES\" TEXT NOT NULL ," + // 15: blockedCountryCodes
                "\"MAX_RESOLUTION\" TEXT NOT NULL ," + // 16: maxResolution
                "\"HDR_FORMATS\" TEXT NOT NULL ," + // 17: hdrFormats
                "\"AUDIO_FORMATS\" TEXT NOT NULL );"); // 18: audioFormats
    }

    /**
     * Passing ifExists true keeps the drop from failing when the table is absent.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERVIEWS\"";
        db.execSQL(sql);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset+0 because ID is the first column; the offset allows reading
        // from a wider joined row.
        return cursor.getString(offset + 0);
    }

    @Override
    public InterviewEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they become Java null instead of the
        // cursor's default value. Any nonzero integer reads as true, and dates are rebuilt from
        // milliseconds. NOT NULL list columns go straight to their converters without a null
        // check.
        InterviewEntity entity = new InterviewEntity( //
                cursor.getString(offset + 0), // id
                cursor.getString(offset + 1), // concertId
                cursor.getLong(offset + 2), // videoId
                cursor.getShort(offset + 3) != 0, // isHighlighted
                new java.util.Date(cursor.getLong(offset + 4)), // beginDate
                new java.util.Date(cursor.getLong(offset + 5)), // publishedDate
                cursor.getString(offset + 6), // title
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shortTitle
                cursor.getInt(offset + 8), // duration
                cursor.getShort(offset + 9) != 0, // isFree
                cursor.getShort(offset + 10) != 0, // isFreeConcert
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // streamUrl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // description
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shortDescription
                cursor.isNull(offset + 14) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 14)), // imageVariants
                blockedCountryCodesConverter.convertToEntityProperty(cursor.getString(offset + 15)), // blockedCountryCodes
                cursor.getString(offset + 16), // maxResolution
                hdrFormatsConverter.convertToEntityProperty(cursor.getString(offset + 17)), // hdrFormats
                audioFormatsConverter.convertToEntityProperty(cursor.getString(offset + 18)) // audioFormats
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InterviewEntity entity, int offset) {
        // Refresh path: overwrites the 19 column-backed fields of an existing instance in the same
        // order as the constructor path. Cached relations such as concert, video, categories and
        // artists are left as they were.
        entity.setId(cursor.getString(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setVideoId(cursor.getLong(offset + 2));
        entity.setIsHighlighted(cursor.getShort(offset + 3) != 0);
        entity.setBeginDate(new java.util.Date(cursor.getLong(offset + 4)));
        entity.setPublishedDate(new java.util.Date(cursor.getLong(offset + 5)));
        entity.setTitle(cursor.getString(offset + 6));
        entity.setShortTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.getInt(offset + 8));
        entity.setIsFree(cursor.getShort(offset + 9) != 0);
        entity.setIsFreeConcert(cursor.getShort(offset + 10) != 0);
        entity.setStreamUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShortDescription(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImageVariants(cursor.isNull(offset + 14) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setBlockedCountryCodes(blockedCountryCodesConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setMaxResolution(cursor.getString(offset + 16));
        entity.setHdrFormats(hdrFormatsConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setAudioFormats(audioFormatsConverter.convertToEntityProperty(cursor.getString(offset + 18)));
    }

    @Override
    public String updateKeyAfterInsert(InterviewEntity entity, long rowId) {
        // The key is the caller-set text ID, so the SQLite rowId is ignored and the entity's own
        // id is returned unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(InterviewEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update and refresh paths act on this entity type.
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, InterviewEntity entity) {
        // Statements are reused between entities, so bindings are cleared first; otherwise a
        // nullable field skipped below would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        // SQLite parameters are 1-based, so column index i binds at i+1. Booleans go in as 1/0 and
        // dates as getTime() milliseconds, which matches what readEntity expects.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getConcertId());
        stmt.bindLong(3, entity.getVideoId());
        stmt.bindLong(4, entity.getIsHighlighted() ? 1L : 0L);
        stmt.bindLong(5, entity.getBeginDate().getTime());
        stmt.bindLong(6, entity.getPublishedDate().getTime());
        stmt.bindString(7, entity.getTitle());

        // Nullable fields are bound only when non-null; a skipped parameter stays NULL after
        // clearBindings.
        String shortTitle = entity.getShortTitle();
        if (shortTitle != null) {
            stmt.bindString(8, shortTitle);
        }
        stmt.bindLong(9, entity.getDuration());
        stmt.bindLong(10, entity.getIsFree() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsFreeConcert() ? 1L : 0L);

        String streamUrl = entity.getStreamUrl();
        if (streamUrl != null) {
            stmt.bindString(12, streamUrl);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(14, shortDescription);
        }

        // ImageVariants is converted only when present, matching the isNull guard in readEntity.
        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(15, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
        // The NOT NULL list and string columns are bound without checks, so the entity must hold
        // values for them before it is saved.
        stmt.bindString(16, blockedCountryCodesConverter.convertToDatabaseValue(entity.getBlockedCountryCodes()));
        stmt.bindString(17, entity.getMaxResolution());
        stmt.bindString(18, hdrFormatsConverter.convertToDatabaseValue(entity.getHdrFormats()));
        stmt.bindString(19, audioFormatsConverter.convertToDatabaseValue(entity.getAudioFormats()));
    }

    @Override
    public void bindValues(DatabaseStatement stmt, InterviewEntity entity) {
        // Same bindings as the SQLiteStatement overload, issued through greenDAO's
        // DatabaseStatement wrapper; keep both overloads in step when columns change.
        stmt.clearBindings();

        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getConcertId());
        stmt.bindLong(3, entity.getVideoId());
        stmt.bindLong(4, entity.getIsHighlighted() ? 1L : 0L);
        stmt.bindLong(5, entity.getBeginDate().getTime());
        stmt.bindLong(6, entity.getPublishedDate().getTime());
        stmt.bindString(7, entity.getTitle());

        String shortTitle = entity.getShortTitle();
        if (shortTitle != null) {
            stmt.bindString(8, shortTitle);
        }
        stmt.bindLong(9, entity.getDuration());
        stmt.bindLong(10, entity.getIsFree() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsFreeConcert() ? 1L : 0L);

        String streamUrl = entity.getStreamUrl();
        if (streamUrl != null) {
            stmt.bindString(12, streamUrl);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(14, shortDescription);
        }

        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(15, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
        stmt.bindString(16, blockedCountryCodesConverter.convertToDatabaseValue(entity.getBlockedCountryCodes()));
        stmt.bindString(17, entity.getMaxResolution());
        stmt.bindString(18, hdrFormatsConverter.convertToDatabaseValue(entity.getHdrFormats()));
        stmt.bindString(19, audioFormatsConverter.convertToDatabaseValue(entity.getAudioFormats()));
    }

    @Override
    public boolean hasKey(InterviewEntity entity) {
        // A non-null id counts as having a key, whether or not a row with that ID exists yet.
        return entity.getId() != null;
    }

    @Override
    public void attachEntity(InterviewEntity entity) {
        // After the base class registers the entity, the session is handed over so the entity's
        // relation getters and its delete, update and refresh calls stop throwing DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Properties of entity InterviewEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column positions used by readEntity. The true flag marks ID as the
         * primary key. Converted columns are typed String because they are stored as text.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property VideoId = new Property(2, long.class, "videoId", false, "VIDEO_ID");
        public final static Property IsHighlighted = new Property(3, boolean.class, "isHighlighted", false, "IS_HIGHLIGHTED");
        public final static Property BeginDate = new Property(4, java.util.Date.class, "beginDate", false, "BEGIN_DATE");
        public final static Property PublishedDate = new Property(5, java.util.Date.class, "publishedDate", false, "PUBLISHED_DATE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property ShortTitle = new Property(7, String.class, "shortTitle", false, "SHORT_TITLE");
        public final static Property Duration = new Property(8, int.class, "duration", false, "DURATION");
        public final static Property IsFree = new Property(9, boolean.class, "isFree", false, "IS_FREE");
        public final static Property IsFreeConcert = new Property(10, boolean.class, "isFreeConcert", false, "IS_FREE_CONCERT");
        public final static Property StreamUrl = new Property(11, String.class, "streamUrl", false, "STREAM_URL");
        public final static Property Description = new Property(12, String.class, "description", false, "DESCRIPTION");
        public final static Property ShortDescription = new Property(13, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property ImageVariants = new Property(14, String.class, "imageVariants", false, "IMAGE_VARIANTS");
        public final static Property BlockedCountryCodes = new Property(15, String.class, "blockedCountryCodes", false, "BLOCKED_COUNTRY_CODES");
        public final static Property MaxResolution = new Property(16, String.class, "maxResolution", false, "MAX_RESOLUTION");
        public final static Property HdrFormats = new Property(17, String.class, "hdrFormats", false, "HDR_FORMATS");
        public final static Property AudioFormats = new Property(18, String.class, "audioFormats", false, "AUDIO_FORMATS");
    }

    /**
     * Compiled query for one concert's interviews, built on first use and then reused.
     */
    private Query concertEntity_InterviewsQuery;

    /**
     * Internal query to resolve the "interviews" to-many relationship of ConcertEntity.
     */
    public List<InterviewEntity> _queryConcertEntity_Interviews(String concertId) {
        // Synchronizing on the DAO ensures only one thread builds and stores the shared query.
        synchronized (this) {
            if (concertEntity_InterviewsQuery == null) {
                QueryBuilder<InterviewEntity> queryBuilder = queryBuilder();
                // The null passed to eq only reserves parameter 0; the real concert ID is set for
                // each call below.
                queryBuilder.where(Properties.ConcertId.eq(null));
                concertEntity_InterviewsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread query instance, so setting the parameter here
        // cannot change a query running on another thread.
        Query query = concertEntity_InterviewsQuery.forCurrentThread();
        query.setParameter(0, concertId);
        return query.list();
    }

    /** Reads the InterviewEntity with the given key together with its joined concert and video. */
    public InterviewEntity loadDeep(Long key) {
        // Fails unless the entity has exactly one primary-key column, which the single WHERE
        // condition built below depends on.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Alias T matches the interview table alias in getSelectDeep. This appends an equality
        // test on the ID column with one placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The Long key is bound as its decimal text against the text ID column; for example, 42
        // binds as "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // Zero rows returns null. More than one row throws IllegalStateException with the row
            // count. Exactly one row is loaded with locking, and the finally block closes the
            // cursor in every case.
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

    /** Reads all available rows from the given cursor and returns a list of entities with their joined relations. */
    public List<InterviewEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count; an empty cursor returns an empty list without
        // touching the identity scope.
        int count = cursor.getCount();
        List<InterviewEntity> list = new ArrayList<InterviewEntity>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries, so
            // each row is loaded with lock false. The finally block unlocks the scope even if a
            // row fails.
            IdentityScope<String, InterviewEntity> identityScope = this.identityScope;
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

    public InterviewEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // The interview fields occupy the first getAllColumns().length columns of the joined row,
        // starting at 0.
        InterviewEntity entity = loadCurrent(cursor, 0, lock);
        // Each block starts after the previous one. For example, the concert starts at 19, and if
        // the concert DAO has n columns the video starts at 19+n. This order must match the SELECT
        // order in getSelectDeep.
        int offset = getAllColumns().length;

        ConcertEntity concert = loadCurrentOther(daoSession.getConcertDao(), cursor, offset);
        // A left join with no matching concert gives null, so setConcert, which throws on null, is
        // skipped and getConcert can resolve the concert lazily later.
        if (concert != null) {
            entity.setConcert(concert);
        }
        offset += daoSession.getConcertDao().getAllColumns().length;

        // The video block is read the same way, starting after the concert columns.
        VideoEntity video = loadCurrentOther(daoSession.getVideoDao(), cursor, offset);
        if (video != null) {
            entity.setVideo(video);
        }

        return entity;
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<InterviewEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the deep SELECT, so it must start with WHERE
        // (or another clause) and use the aliases T, T0 and T1.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /** Reads all available rows from the given cursor and closes the cursor. */
    public List<InterviewEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The cursor is closed even when loading throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /** SELECT statement over interviews joined with their concerts and videos, built once and cached. */
    public String getSelectDeep() {
        // The string is built on first call and cached in selectDeep.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Concert columns follow interview columns, and video columns follow concert columns;
            // loadCurrentDeep computes its offsets in this same order.
            SqlUtils.appendColumns(builder, "T0", daoSession.getConcertDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getVideoDao().getAllColumns());
            builder.append(" FROM INTERVIEWS T");
            // LEFT JOINs keep interviews whose concert or video row is missing; those column slots
            // come back NULL, and loadCurrentDeep then leaves the relation unset.
            builder.append(" LEFT JOIN CONCERTS T0 ON T.\"CONCERT_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN VIDEOS T1 ON T.\"VIDEO_ID\"=T1.\"_id\"");
            // The trailing space lets callers append a clause such as "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    private String selectDeep;

}
