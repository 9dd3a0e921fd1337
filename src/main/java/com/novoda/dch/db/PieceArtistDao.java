/*
 * Maps PieceArtistEntity objects to rows of the PIECE_ARTISTS table through greenDAO's
 * AbstractDao; each row links a concert id and a piece id to an artist id with a role and a fame.
 * Column positions follow one order shared by Properties, createTable, bindValues and both
 * readEntity methods, so a change to any of them must be made to all of them. Deep loading
 * left-joins ARTISTS onto each row and attaches the matching ArtistEntity, which needs the
 * DaoSession passed to the two-argument constructor. _queryPieceEntity_Artists serves the
 * piece-to-artists relation through a query that is built once and then used per thread.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "PIECE_ARTISTS".
*/
public class PieceArtistDao extends AbstractDao<PieceArtistEntity, Long> {

    public static final String TABLENAME = "PIECE_ARTISTS";

    /**
     * Properties of entity PieceArtist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each property's ordinal is its cursor column offset and one less than its bind position
         * in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property PieceId = new Property(2, String.class, "pieceId", false, "PIECE_ID");
        public final static Property ArtistId = new Property(3, long.class, "artistId", false, "ARTIST_ID");
        public final static Property Role = new Property(4, String.class, "role", false, "ROLE");
        public final static Property Fame = new Property(5, int.class, "fame", false, "FAME");
    }

    /**
     * Role is stored as TEXT and Fame as INTEGER; these converters do the translation in both
     * directions.
     */
    private final RoleConverter roleConverter = new RoleConverter();
    private final FameConverter fameConverter = new FameConverter();

    /**
     * Set only by the two-argument constructor; attachEntity and the deep select both read it.
     */
    private DaoSession daoSession;


    public PieceArtistDao(DaoConfig config) {
        super(config);
    }
    
    public PieceArtistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL, so SQLite rejects an insert whose concert id, piece
        // id, role or fame is missing.
        db.execSQL("CREATE TABLE " + constraint + "\"PIECE_ARTISTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"PIECE_ID\" TEXT NOT NULL ," + // 2: pieceId
                "\"ARTIST_ID\" INTEGER NOT NULL ," + // 3: artistId
                "\"ROLE\" TEXT NOT NULL ," + // 4: role
                "\"FAME\" INTEGER NOT NULL );"); // 5: fame
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PIECE_ARTISTS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PieceArtistEntity entity) {
        // Clearing first means a null id leaves parameter 1 unbound, and so SQL NULL, instead of
        // keeping an earlier row's value; the AUTOINCREMENT key then assigns the id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are 1-based: position n holds the column at cursor offset n-1.
        stmt.bindString(2, entity.getConcertId());
        stmt.bindString(3, entity.getPieceId());
        stmt.bindLong(4, entity.getArtistId());
        stmt.bindString(5, roleConverter.convertToDatabaseValue(entity.getRole()));
        stmt.bindLong(6, fameConverter.convertToDatabaseValue(entity.getFame()));
    }

    @Override
    protected void attachEntity(PieceArtistEntity entity) {
        super.attachEntity(entity);
        // Hands the entity the session kept by the two-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0; SQL NULL is returned as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PieceArtistEntity readEntity(Cursor cursor, int offset) {
        // Reads the six columns in table order, starting at offset so the row can sit inside a
        // wider joined result.
        PieceArtistEntity entity = new PieceArtistEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.getString(offset + 2), // pieceId
            cursor.getLong(offset + 3), // artistId
            roleConverter.convertToEntityProperty(cursor.getString(offset + 4)), // role
            fameConverter.convertToEntityProperty(cursor.getInt(offset + 5)) // fame
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PieceArtistEntity entity, int offset) {
        // Refreshes an existing instance in place, with the same column order as the constructor
        // variant above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setPieceId(cursor.getString(offset + 2));
        entity.setArtistId(cursor.getLong(offset + 3));
        entity.setRole(roleConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setFame(fameConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PieceArtistEntity entity, long rowId) {
        // The SQLite rowid of the new row becomes the entity's id, because _id is the INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PieceArtistEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Built on first use and cached, because the column list never changes.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The result has the form SELECT T.cols,T0.cols FROM PIECE_ARTISTS T LEFT JOIN ARTISTS
            // T0 ON T.ARTIST_ID=T0._id, with a trailing space so a WHERE clause can be appended.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getArtistDao().getAllColumns());
            builder.append(" FROM PIECE_ARTISTS T");
            builder.append(" LEFT JOIN ARTISTS T0 ON T.\"ARTIST_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PieceArtistEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        PieceArtistEntity entity = loadCurrent(cursor, 0, lock);
        // The artist columns start right after this table's six columns, matching the column order
        // in getSelectDeep.
        int offset = getAllColumns().length;

        ArtistEntity artist = loadCurrentOther(daoSession.getArtistDao(), cursor, offset);
        // When the left join found no artist, the artist is left unset instead of being
        // overwritten with null.
        if (artist != null) {
            entity.setArtist(artist);
        }

        return entity;    
    }


    /** Loads the entity with the given key together with its artist. */
    public PieceArtistEntity loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? so the key can be bound as the single string argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row throws, since the primary key should match
            // at most one.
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
    
     /** Reads all available rows from the given cursor as a list of typed entity array. */    
    public List<PieceArtistEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PieceArtistEntity> list = new ArrayList<PieceArtistEntity>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, so each row is loaded with
            // lock false; reserveRoom sizes it for count entries.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        } 
        return list;
    }
    
    protected List<PieceArtistEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** Runs the deep select with the given where clause and selection arguments. */
    public List<PieceArtistEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the select, so it must include its own
        // keyword, e.g. queryDeep("WHERE T.\"PIECE_ID\"=?", id); the cursor is closed after
        // loading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /** Internal query to resolve the "artists" to-many relationship of PieceEntity. */    
    public List<PieceArtistEntity> _queryPieceEntity_Artists(String pieceId) {
        // The query is built lazily under the DAO's lock; eq(null) only reserves parameter 0,
        // which is filled in below.
        synchronized (this) {
            if (pieceEntity_ArtistsQuery == null) {
                QueryBuilder<PieceArtistEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PieceId.eq(null));
                pieceEntity_ArtistsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not affect callers on other threads.
        Query<PieceArtistEntity> query = pieceEntity_ArtistsQuery.forCurrentThread();
        query.setParameter(0, pieceId);
        return query.list();
    }
 
    private Query<PieceArtistEntity> pieceEntity_ArtistsQuery;

}
