/*
 * Maps ConcertArtistEntity to the CONCERT_ARTISTS table: column definitions in Properties and
 * createTable, writes through bindValues, and reads through readEntity. Role is stored as text and
 * Fame as an integer, both through converters. Every entity it hands out is given the DaoSession
 * so it can load its artist. A lazily built, per-thread query lists the rows of one concert for
 * ConcertEntity's artists relation.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.novoda.dch.model.db.Fame;
import com.novoda.dch.model.db.Role;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * DAO for table "CONCERT_ARTISTS".
*/
public class ConcertArtistDao extends AbstractDao<ConcertArtistEntity, Long> {

    public static final String TABLENAME = "CONCERT_ARTISTS";

    /**
     * Properties of entity ConcertArtistEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals follow the column order in createTable; each bind index is the ordinal
         * plus one and each cursor column is offset plus the ordinal. Adding a column means
         * changing all of these together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property ArtistId = new Property(2, long.class, "artistId", false, "ARTIST_ID");
        /**
         * Role is stored in a TEXT column and Fame in an INTEGER column; the converters below do
         * the translation both ways.
         */
        public final static Property Role = new Property(3, String.class, "role", false, "ROLE");
        public final static Property Fame = new Property(4, int.class, "fame", false, "FAME");
    }

    /**
     * One converter instance per column, used by bindValues on write and by both readEntity
     * methods on read.
     */
    private final RoleConverter roleConverter = new RoleConverter();
    private final FameConverter fameConverter = new FameConverter();

    /**
     * Set only by the two-argument constructor; with the one-argument form it stays null, and
     * attached entities then cannot resolve their artist.
     */
    private DaoSession daoSession;

    private Query<ConcertArtistEntity> concertEntity_ArtistsQuery;

    public ConcertArtistDao(DaoConfig config) {
        super(config);
    }

    public ConcertArtistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONCERT_ARTISTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"ARTIST_ID\" INTEGER NOT NULL ," + // 2: artistId
                "\"ROLE\" TEXT NOT NULL ," + // 3: role
                "\"FAME\" INTEGER NOT NULL);"); // 4: fame
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONCERT_ARTISTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConcertArtistEntity entity) {
        // A null id leaves index 1 unbound, so clearing first makes it NULL rather than the
        // previous row's id. SQLite then assigns the rowid, and updateKeyAfterInsert writes it
        // back.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String concertId = entity.getConcertId();
        // bindString rejects null, so concertId must be set; the column is NOT NULL as well.
        stmt.bindString(2, concertId);
        stmt.bindLong(3, entity.getArtistId());
        Role role = entity.getRole();
        // Role goes in as the converter's string and fame as its number, with no null check,
        // matching the NOT NULL ROLE and FAME columns.
        stmt.bindString(4, roleConverter.convertToDatabaseValue(role));
        Fame fame = entity.getFame();
        stmt.bindLong(5, fameConverter.convertToDatabaseValue(fame));
    }

    @Override
    protected final void attachEntity(ConcertArtistEntity entity) {
        super.attachEntity(entity);
        // super runs first, then the entity gets the session, so getArtist works on every row this
        // DAO returns.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column, so the same code reads this entity from a cursor where
        // its columns do not start at 0; the id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConcertArtistEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 4 in Properties order; only the
        // id is checked for NULL because the other columns are NOT NULL.
        ConcertArtistEntity entity = new ConcertArtistEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.getLong(offset + 2), // artistId
            roleConverter.convertToEntityProperty(cursor.getString(offset + 3)), // role
            fameConverter.convertToEntityProperty(cursor.getInt(offset + 4)) // fame
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConcertArtistEntity entity, int offset) {
        // Fills an existing entity in place from the same columns, and must stay in step with the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setArtistId(cursor.getLong(offset + 2));
        entity.setRole(roleConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setFame(fameConverter.convertToEntityProperty(cursor.getInt(offset + 4)));
     }

    @Override
    protected final Long updateKeyAfterInsert(ConcertArtistEntity entity, long rowId) {
        // Writes SQLite's new rowid back as the id, so an entity inserted with a null id ends up
        // with its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConcertArtistEntity entity) {
        // A null entity gives a null key instead of throwing.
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

    /** Internal query to resolve the "artists" to-many relationship of ConcertEntity. */
    public List<ConcertArtistEntity> _queryConcertEntity_Artists(String concertId) {
        // The query is built once under the DAO's lock and reused for every concert; eq(null) only
        // sets up the placeholder that setParameter fills on each call.
        synchronized (this) {
            if (concertEntity_ArtistsQuery == null) {
                QueryBuilder<ConcertArtistEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ConcertId.eq(null));
                concertEntity_ArtistsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting parameter 0 here
        // does not disturb the same query running on another thread.
        Query<ConcertArtistEntity> query = concertEntity_ArtistsQuery.forCurrentThread();
        query.setParameter(0, concertId);
        return query.list();
    }

}
