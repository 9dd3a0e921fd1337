/*
 * Maps FilmArtistEntity link rows to and from the FILM_ARTISTS table. Each row pairs one film id
 * with one artist id, plus a Role and a Fame. Role and Fame pass through the two converter fields
 * on every bind and read, and are stored as TEXT and INTEGER. attachEntity gives each loaded or
 * inserted row the session it needs to load its film and artist lazily. The two _query methods do
 * the reverse lookups, listing every link for one film or for one artist. Column order is shared
 * by Properties, createTable, bindValues and readEntity.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.dalladex.model.common.Fame;
import com.dalladex.model.common.Role;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FILM_ARTISTS".
*/
public class FilmArtistDao extends AbstractDao<FilmArtistEntity, Long> {

    public static final String TABLENAME = "FILM_ARTISTS";

    /**
     * Properties of entity FilmArtistEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilmId = new Property(1, String.class, "filmId", false, "FILM_ID");
        public final static Property ArtistId = new Property(2, String.class, "artistId", false, "ARTIST_ID");
        public final static Property Role = new Property(3, String.class, "role", false, "ROLE");
        public final static Property Fame = new Property(4, int.class, "fame", false, "FAME");
    }

    /**
     * One converter instance per DAO, reused for every row. bindValues converts toward the
     * database and readEntity converts back.
     */
    private final RoleConverter roleConverter = new RoleConverter();
    private final FameConverter fameConverter = new FameConverter();

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * so attachEntity hands rows a null session and their relation getters throw.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then reused. Null means not built yet.
     */
    private Query<FilmArtistEntity> filmEntity_ArtistsQuery;
    private Query<FilmArtistEntity> artistEntity_FilmsQuery;

    public FilmArtistDao(DaoConfig config) {
        super(config);
    }

    public FilmArtistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILM_ARTISTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILM_ID\" TEXT NOT NULL ," + // 1: filmId
                "\"ARTIST_ID\" TEXT NOT NULL ," + // 2: artistId
                "\"ROLE\" TEXT NOT NULL ," + // 3: role
                "\"FAME\" INTEGER NOT NULL);"); // 4: fame
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILM_ARTISTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FilmArtistEntity entity) {
        // Clears parameters left over from the previous entity. A null id then binds as NULL and
        // SQLite assigns the rowid.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String filmId = entity.getFilmId();
        // filmId and artistId must be non-null, because bindString throws IllegalArgumentException
        // on null.
        stmt.bindString(2, filmId);
        String artistId = entity.getArtistId();
        stmt.bindString(3, artistId);
        Role role = entity.getRole();
        // The converter's result is bound as is, so a null result fails here in the same way.
        stmt.bindString(4, roleConverter.convertToDatabaseValue(role));
        Fame fame = entity.getFame();
        // The converter's numeric result for fame is bound with bindLong. readEntity reads it back
        // with getInt, so the value must fit in an int to round-trip.
        stmt.bindLong(5, fameConverter.convertToDatabaseValue(fame));
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilmArtistEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String filmId = entity.getFilmId();
        stmt.bindString(2, filmId);
        String artistId = entity.getArtistId();
        stmt.bindString(3, artistId);
        Role role = entity.getRole();
        stmt.bindString(4, roleConverter.convertToDatabaseValue(role));
        Fame fame = entity.getFame();
        stmt.bindLong(5, fameConverter.convertToDatabaseValue(fame));
    }

    @Override
    protected final void attachEntity(FilmArtistEntity entity) {
        super.attachEntity(entity);
        // Runs when AbstractDao attaches an entity it loaded or inserted. It gives the row the
        // session that getArtist and getFilm need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor: 0 for a plain row, later for a
        // join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FilmArtistEntity readEntity(Cursor cursor, int offset) {
        // The converters rebuild Role from the ROLE text and Fame from the FAME integer, in the
        // same column order bindValues writes.
        FilmArtistEntity entity = new FilmArtistEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // filmId
            cursor.getString(offset + 2), // artistId
            roleConverter.convertToEntityProperty(cursor.getString(offset + 3)), // role
            fameConverter.convertToEntityProperty(cursor.getInt(offset + 4)) // fame
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FilmArtistEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilmId(cursor.getString(offset + 1));
        entity.setArtistId(cursor.getString(offset + 2));
        entity.setRole(roleConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setFame(fameConverter.convertToEntityProperty(cursor.getInt(offset + 4)));
     }

    @Override
    protected final Long updateKeyAfterInsert(FilmArtistEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FilmArtistEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FilmArtistEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "artists" to-many relationship of FilmEntity. */
    public List<FilmArtistEntity> _queryFilmEntity_Artists(String filmId) {
        // The lock only ensures that the shared query is built once. Two threads arriving together
        // cannot both build it and overwrite each other.
        synchronized (this) {
            if (filmEntity_ArtistsQuery == null) {
                QueryBuilder<FilmArtistEntity> queryBuilder = queryBuilder();
                // eq(null) creates parameter 0 as a placeholder, which setParameter fills on each
                // call.
                queryBuilder.where(Properties.FilmId.eq(null));
                filmEntity_ArtistsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the cached query, so setting the
        // parameter here does not affect callers on other threads.
        Query<FilmArtistEntity> query = filmEntity_ArtistsQuery.forCurrentThread();
        query.setParameter(0, filmId);
        // Returns every link row whose FILM_ID equals filmId, or an empty list when there is none.
        // No sort order is set.
        return query.list();
    }

    /** Internal query to resolve the "films" to-many relationship of ArtistEntity. */
    public List<FilmArtistEntity> _queryArtistEntity_Films(String artistId) {
        synchronized (this) {
            if (artistEntity_FilmsQuery == null) {
                QueryBuilder<FilmArtistEntity> queryBuilder = queryBuilder();
                // Same pattern keyed on ARTIST_ID, with the placeholder filled by artistId below.
                queryBuilder.where(Properties.ArtistId.eq(null));
                artistEntity_FilmsQuery = queryBuilder.build();
            }
        }
        Query<FilmArtistEntity> query = artistEntity_FilmsQuery.forCurrentThread();
        query.setParameter(0, artistId);
        // Every link row for artistId, in no set order, or an empty list when there is none.
        return query.list();
    }

}
