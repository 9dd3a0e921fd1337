/*
 * Maps PieceGenreEntity link rows to the PIECE_GENRES table and back for greenDAO. The ordinals in
 * Properties give each column's place in the DDL and its offset in cursors read by readKey and
 * readEntity; bindValues adds one because statement parameters are 1-based. SQLite assigns the _id
 * key on insert, and the DAO writes it back into the entity. The piece-to-genres lookup compiles a
 * single shared query on first use, then binds the piece id on a per-thread copy.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * DAO for table "PIECE_GENRES".
*/
public class PieceGenreDao extends AbstractDao<PieceGenreEntity, Long> {

    public static final String TABLENAME = "PIECE_GENRES";

    /**
     * Properties of entity PieceGenreEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Keep these ordinals matched with the CREATE TABLE order, the bind indices and the cursor
         * offsets below. Changing one alone makes the DAO read or write the wrong column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property PieceId = new Property(2, String.class, "pieceId", false, "PIECE_ID");
        public final static Property GenreId = new Property(3, long.class, "genreId", false, "GENRE_ID");
    }

    /**
     * Lazily built, then reused by every caller; its creation is guarded by this DAO's monitor.
     */
    private Query<PieceGenreEntity> pieceEntity_GenresQuery;

    public PieceGenreDao(DaoConfig config) {
        super(config);
    }

    public PieceGenreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GENRE_ID comes from a primitive long, so it is never NULL and reads 0 when the entity
        // never had it set.
        db.execSQL("CREATE TABLE " + constraint + "\"PIECE_GENRES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"PIECE_ID\" TEXT NOT NULL ," + // 2: pieceId
                "\"GENRE_ID\" INTEGER NOT NULL);"); // 3: genreId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PIECE_GENRES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PieceGenreEntity entity) {
        // Because the statement is reused, clearing first leaves parameter 1 NULL for a null id.
        // AUTOINCREMENT then assigns a fresh key rather than keeping the last bound one.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String concertId = entity.getConcertId();
        // bindString throws IllegalArgumentException on null, so a missing concertId or pieceId
        // stops the insert here.
        stmt.bindString(2, concertId);
        String pieceId = entity.getPieceId();
        stmt.bindString(3, pieceId);
        stmt.bindLong(4, entity.getGenreId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor. A NULL _id yields null
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PieceGenreEntity readEntity(Cursor cursor, int offset) {
        PieceGenreEntity entity = new PieceGenreEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.getString(offset + 2), // pieceId
            cursor.getLong(offset + 3) // genreId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PieceGenreEntity entity, int offset) {
        // Refills an existing object. Its column order must match the constructing readEntity
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setPieceId(cursor.getString(offset + 2));
        entity.setGenreId(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(PieceGenreEntity entity, long rowId) {
        // The new rowid is written into the entity, so a genre link inserted with a null id
        // afterwards carries its key. With keys 1 to 9 taken, the next insert typically receives
        // 10.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PieceGenreEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "genres" to-many relationship of PieceEntity. */
    public List<PieceGenreEntity> _queryPieceEntity_Genres(String pieceId) {
        // Only building the query is locked, which stops two first callers from each compiling
        // one. The null passed to eq is a placeholder filled by setParameter.
        synchronized (this) {
            if (pieceEntity_GenresQuery == null) {
                QueryBuilder<PieceGenreEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PieceId.eq(null));
                pieceEntity_GenresQuery = queryBuilder.build();
            }
        }
        // The thread-local copy keeps this thread's pieceId from leaking into a concurrent call.
        // Rows are chosen by PIECE_ID only: "p1" returns every matching row across all concerts.
        Query<PieceGenreEntity> query = pieceEntity_GenresQuery.forCurrentThread();
        query.setParameter(0, pieceId);
        return query.list();
    }

}
