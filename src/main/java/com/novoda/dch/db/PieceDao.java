/*
 * Maps PieceEntity objects to the PIECES table, keyed by a string ID, by creating and dropping the
 * table and by moving fields between SQLite statements, cursors and entities in a fixed column
 * order. Property ordinals, the CREATE TABLE column order, bind indices minus one and cursor
 * offsets all follow that same order, so a change to one must be made in all of them. Deep loads
 * join each piece to its row in CONCERTS and read both column sets from one cursor row, with the
 * concert columns starting right after the piece columns. Loaded entities receive this DAO's
 * session in attachEntity, which is what their lazy relations and active operations need.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.internal.DaoConfig;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for table "PIECES".
 */
public class PieceDao extends AbstractDao<PieceEntity, String> {

    /**
     * Table name used by the SQL built here.
     */
    public static final String TABLENAME = "PIECES";

    /**
     * Properties of entity PieceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which matches the cursor offset in readEntity
         * and one less than the bind index in bindValues. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property ConcertDate = new Property(2, Date.class, "concertDate", false, "CONCERT_DATE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property Free = new Property(5, boolean.class, "free", false, "FREE");
        public final static Property FreeConcert = new Property(6, boolean.class, "freeConcert", false, "FREE_CONCERT");
        public final static Property Interview = new Property(7, boolean.class, "interview", false, "INTERVIEW");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageCredit = new Property(9, String.class, "imageCredit", false, "IMAGE_CREDIT");
        public final static Property ShortDescription = new Property(10, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property ComposersDisplay = new Property(11, String.class, "composersDisplay", false, "COMPOSERS_DISPLAY");
        public final static Property ArtistsDisplay = new Property(12, String.class, "artistsDisplay", false, "ARTISTS_DISPLAY");
        public final static Property ConcertGroupDisplay = new Property(13, String.class, "concertGroupDisplay", false, "CONCERT_GROUP_DISPLAY");
        public final static Property ConcertConductorDisplay = new Property(14, String.class, "concertConductorDisplay", false, "CONCERT_CONDUCTOR_DISPLAY");
        public final static Property ConcertConductorWithRoleDisplay = new Property(15, String.class, "concertConductorWithRoleDisplay", false, "CONCERT_CONDUCTOR_WITH_ROLE_DISPLAY");
    }

    /**
     * Set only by the two-argument constructor and used for deep queries and for attaching
     * entities; it stays null with the one-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT prefix, built on first use by getSelectDeep and then reused.
     */
    private String selectDeep;

    public PieceDao(DaoConfig config) {
        super(config);
    }

    public PieceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns 0 to 7 are the ones bindValues binds without a null check, and the
        // nullable columns 8 to 15 are the ones it skips when null.
        db.execSQL("CREATE TABLE " + constraint + "\"PIECES\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"CONCERT_DATE\" INTEGER NOT NULL ," + // 2: concertDate
                "\"TITLE\" TEXT NOT NULL ," + // 3: title
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"FREE\" INTEGER NOT NULL ," + // 5: free
                "\"FREE_CONCERT\" INTEGER NOT NULL ," + // 6: freeConcert
                "\"INTERVIEW\" INTEGER NOT NULL ," + // 7: interview
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"IMAGE_CREDIT\" TEXT," + // 9: imageCredit
                "\"SHORT_DESCRIPTION\" TEXT," + // 10: shortDescription
                "\"COMPOSERS_DISPLAY\" TEXT," + // 11: composersDisplay
                "\"ARTISTS_DISPLAY\" TEXT," + // 12: artistsDisplay
                "\"CONCERT_GROUP_DISPLAY\" TEXT," + // 13: concertGroupDisplay
                "\"CONCERT_CONDUCTOR_DISPLAY\" TEXT," + // 14: concertConductorDisplay
                "\"CONCERT_CONDUCTOR_WITH_ROLE_DISPLAY\" TEXT);"); // 15: concertConductorWithRoleDisplay
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PIECES\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PieceEntity entity) {
        // Clearing first leaves any skipped optional column bound to NULL rather than to a value
        // from a previous entity.
        stmt.clearBindings();
        // SQLiteStatement indices start at 1, so field ordinal n goes to index n + 1. Android's
        // bindString rejects null, so id, concertId and title must be set.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getConcertId());
        // The date is stored as epoch milliseconds, and a null concertDate throws here.
        stmt.bindLong(3, entity.getConcertDate().getTime());
        stmt.bindString(4, entity.getTitle());
        stmt.bindLong(5, entity.getDuration());
        // Booleans are stored as 1 or 0, which readEntity turns back into true or false with
        // getShort != 0.
        stmt.bindLong(6, entity.getFree() ? 1L: 0L);
        stmt.bindLong(7, entity.getFreeConcert() ? 1L: 0L);
        stmt.bindLong(8, entity.getInterview() ? 1L: 0L);
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String imageCredit = entity.getImageCredit();
        if (imageCredit != null) {
            stmt.bindString(10, imageCredit);
        }
 
        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(11, shortDescription);
        }
 
        String composersDisplay = entity.getComposersDisplay();
        if (composersDisplay != null) {
            stmt.bindString(12, composersDisplay);
        }
 
        String artistsDisplay = entity.getArtistsDisplay();
        if (artistsDisplay != null) {
            stmt.bindString(13, artistsDisplay);
        }
 
        String concertGroupDisplay = entity.getConcertGroupDisplay();
        if (concertGroupDisplay != null) {
            stmt.bindString(14, concertGroupDisplay);
        }
 
        String concertConductorDisplay = entity.getConcertConductorDisplay();
        if (concertConductorDisplay != null) {
            stmt.bindString(15, concertConductorDisplay);
        }
 
        String concertConductorWithRoleDisplay = entity.getConcertConductorWithRoleDisplay();
        if (concertConductorWithRoleDisplay != null) {
            stmt.bindString(16, concertConductorWithRoleDisplay);
        }
    }

    @Override
    protected void attachEntity(PieceEntity entity) {
        super.attachEntity(entity);
        // Passes this DAO's session so that the entity's getConcert, to-many getters, delete,
        // update and refresh work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The ID is the first column of the row that starts at offset.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PieceEntity readEntity(Cursor cursor, int offset) {
        // Reads the piece's columns starting at offset, so the same code works when they are
        // followed by joined columns. For example, a stored FREE of 1 becomes true, and a NULL
        // IMAGE_URL becomes null instead of an empty string.
        PieceEntity entity = new PieceEntity( //
            cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            new Date(cursor.getLong(offset + 2)), // concertDate
            cursor.getString(offset + 3), // title
            cursor.getInt(offset + 4), // duration
            cursor.getShort(offset + 5) != 0, // free
            cursor.getShort(offset + 6) != 0, // freeConcert
            cursor.getShort(offset + 7) != 0, // interview
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imageCredit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shortDescription
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // composersDisplay
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // artistsDisplay
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // concertGroupDisplay
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // concertConductorDisplay
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // concertConductorWithRoleDisplay
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PieceEntity entity, int offset) {
        // Fills an existing instance in place using the same offsets and conversions as the
        // constructor-based readEntity above.
        entity.setId(cursor.getString(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setConcertDate(new Date(cursor.getLong(offset + 2)));
        entity.setTitle(cursor.getString(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setFree(cursor.getShort(offset + 5) != 0);
        entity.setFreeConcert(cursor.getShort(offset + 6) != 0);
        entity.setInterview(cursor.getShort(offset + 7) != 0);
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageCredit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShortDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setComposersDisplay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArtistsDisplay(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setConcertGroupDisplay(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setConcertConductorDisplay(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setConcertConductorWithRoleDisplay(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PieceEntity entity, long rowId) {
        // The primary key is the entity's own string ID, so the SQLite rowId is ignored and the
        // key does not change after an insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PieceEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows updates through update().
        return true;
    }
    
    /** Internal query to resolve the "pieces" to-many relationship of ConcertEntity. */
    public List<PieceEntity> _queryConcertEntity_Pieces(String concertId) {
        // The shared query is built once under the DAO's lock. The null in eq(null) only sets up
        // parameter 0, which each call fills in below.
        synchronized (this) {
            if (concertEntity_PiecesQuery == null) {
                QueryBuilder<PieceEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ConcertId.eq(null));
                concertEntity_PiecesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not interfere with other threads that use the same query.
        Query<PieceEntity> query = concertEntity_PiecesQuery.forCurrentThread();
        query.setParameter(0, concertId);
        return query.list();
    }

    /**
     * Lazily built query behind _queryConcertEntity_Pieces, with the concert id as its only
     * parameter.
     */
    private Query<PieceEntity> concertEntity_PiecesQuery;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Piece columns come first under alias T and concert columns follow under T0, which is
            // the layout loadCurrentDeep depends on.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getConcertDao().getAllColumns());
            builder.append(" FROM PIECES T");
            // LEFT JOIN keeps a piece even when no CONCERTS row matches, in which case its concert
            // columns are NULL.
            builder.append(" LEFT JOIN CONCERTS T0 ON T.\"CONCERT_ID\"=T0.\"ID\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PieceEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the piece from the columns that start at 0, and the lock argument tells the
        // identity scope whether this call must take its lock itself.
        PieceEntity entity = loadCurrent(cursor, 0, lock);
        // Concert columns start right after the piece's columns; with the sixteen Properties
        // above, that is offset 16.
        int offset = getAllColumns().length;

        ConcertEntity concert = loadCurrentOther(daoSession.getConcertDao(), cursor, offset);
        // setConcert throws on null, so a piece whose join found no concert keeps its unresolved
        // to-one relation and getConcert loads it later.
        if (concert != null) {
            entity.setConcert(concert);
        }

        return entity;    
    }

    public PieceEntity loadDeep(Long key) {
        // Deep loading by key supports only a single primary key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Produces a condition on T's primary key column, ID, with a ? placeholder that keyArray
        // fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and a first row that is not also the last means more than one
            // match, which throws with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true because no batch lock is held here, unlike loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed whether the method returns or throws.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PieceEntity objects. */
    public List<PieceEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Sized to the row count, and an empty cursor returns this empty list without touching the
        // identity scope.
        List<PieceEntity> list = new ArrayList<PieceEntity>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch and room is reserved for
                // every row, so each row below is read with lock set to false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
            	// The unlock runs even if reading a row throws, so the scope is never left locked.
            	if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<PieceEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Owns the cursor and closes it after reading, even on failure.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PieceEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the deep SELECT, so it should begin with WHERE or
        // another clause and may refer to the T and T0 aliases. selectionArg fills its ?
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
