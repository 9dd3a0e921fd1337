/*
 * Maps WorkArtistEntity to the WORK_ARTISTS link table for greenDAO; each row ties one work and
 * one artist of a concert together with a role and a fame. Role is stored as TEXT and Fame as
 * INTEGER through the two converters, both when bindValues writes and when readEntity reads. The
 * two _query methods back the lazy to-many lists on the work side and the artist side; each builds
 * its query once and reuses it per thread. attachEntity gives entities the session their to-one
 * getters need.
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
 * DAO for table "WORK_ARTISTS".
*/
public class WorkArtistDao extends AbstractDao<WorkArtistEntity, Long> {

    public static final String TABLENAME = "WORK_ARTISTS";

    /**
     * Properties of entity WorkArtistEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals fix both the cursor column read at offset plus ordinal and the
         * statement slot bound at ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConcertId = new Property(1, String.class, "concertId", false, "CONCERT_ID");
        public final static Property WorkId = new Property(2, String.class, "workId", false, "WORK_ID");
        public final static Property ArtistId = new Property(3, String.class, "artistId", false, "ARTIST_ID");
        /**
         * The column holds a String although the entity field is a Role; roleConverter translates
         * between them.
         */
        public final static Property Role = new Property(4, String.class, "role", false, "ROLE");
        /**
         * This is an int column, converted from and to Fame by fameConverter.
         */
        public final static Property Fame = new Property(5, int.class, "fame", false, "FAME");
    }

    private final RoleConverter roleConverter = new RoleConverter();
    private final FameConverter fameConverter = new FameConverter();

    private DaoSession daoSession;

    /**
     * Each query is built under the DAO's lock on first use and then reused; it stays null until
     * its to-many list is first resolved.
     */
    private Query<WorkArtistEntity> workEntity_ArtistsQuery;
    private Query<WorkArtistEntity> artistEntity_WorksQuery;

    public WorkArtistDao(DaoConfig config) {
        super(config);
    }

    public WorkArtistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL, so each link row must carry a concert, a work, an
        // artist, a role and a fame.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_ARTISTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONCERT_ID\" TEXT NOT NULL ," + // 1: concertId
                "\"WORK_ID\" TEXT NOT NULL ," + // 2: workId
                "\"ARTIST_ID\" TEXT NOT NULL ," + // 3: artistId
                "\"ROLE\" TEXT NOT NULL ," + // 4: role
                "\"FAME\" INTEGER NOT NULL);"); // 5: fame
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_ARTISTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkArtistEntity entity) {
        // Clearing first leaves slot 1 NULL when the entity has no id, so SQLite assigns one on
        // insert and updateKeyAfterInsert writes it back.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String concertId = entity.getConcertId();
        // The string fields are bound without a null check, and their columns are NOT NULL, so
        // they must be set before the entity is written.
        stmt.bindString(2, concertId);
        String workId = entity.getWorkId();
        stmt.bindString(3, workId);
        String artistId = entity.getArtistId();
        stmt.bindString(4, artistId);
        Role role = entity.getRole();
        // Role goes to the database through roleConverter as a string, and Fame through
        // fameConverter as a long, matching the column types.
        stmt.bindString(5, roleConverter.convertToDatabaseValue(role));
        Fame fame = entity.getFame();
        stmt.bindLong(6, fameConverter.convertToDatabaseValue(fame));
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkArtistEntity entity) {
        // This uses the same column order and conversions as the SQLiteStatement overload, for
        // greenDAO's statement wrapper.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String concertId = entity.getConcertId();
        stmt.bindString(2, concertId);
        String workId = entity.getWorkId();
        stmt.bindString(3, workId);
        String artistId = entity.getArtistId();
        stmt.bindString(4, artistId);
        Role role = entity.getRole();
        stmt.bindString(5, roleConverter.convertToDatabaseValue(role));
        Fame fame = entity.getFame();
        stmt.bindLong(6, fameConverter.convertToDatabaseValue(fame));
    }

    @Override
    protected final void attachEntity(WorkArtistEntity entity) {
        super.attachEntity(entity);
        // Without the session, the entity's getArtist and getWork throw a DaoException because it
        // is detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WorkArtistEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 5 in ordinal order. Only _id may be NULL; the
        // others are read directly and converted back to Role and Fame.
        WorkArtistEntity entity = new WorkArtistEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // concertId
            cursor.getString(offset + 2), // workId
            cursor.getString(offset + 3), // artistId
            roleConverter.convertToEntityProperty(cursor.getString(offset + 4)), // role
            fameConverter.convertToEntityProperty(cursor.getInt(offset + 5)) // fame
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorkArtistEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConcertId(cursor.getString(offset + 1));
        entity.setWorkId(cursor.getString(offset + 2));
        entity.setArtistId(cursor.getString(offset + 3));
        entity.setRole(roleConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setFame(fameConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
     }

    @Override
    protected final Long updateKeyAfterInsert(WorkArtistEntity entity, long rowId) {
        // rowId is the key SQLite chose for a row inserted without an id; storing it lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WorkArtistEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkArtistEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "artists" to-many relationship of WorkEntity. */
    public List<WorkArtistEntity> _queryWorkEntity_Artists(String workId) {
        // The lock makes sure only one thread builds the shared query; the parameter is left as a
        // placeholder for setParameter.
        synchronized (this) {
            if (workEntity_ArtistsQuery == null) {
                QueryBuilder<WorkArtistEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.WorkId.eq(null));
                workEntity_ArtistsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting parameter 0
        // here does not change what another thread is running.
        Query<WorkArtistEntity> query = workEntity_ArtistsQuery.forCurrentThread();
        query.setParameter(0, workId);
        return query.list();
    }

    /** Internal query to resolve the "works" to-many relationship of ArtistEntity. */
    public List<WorkArtistEntity> _queryArtistEntity_Works(String artistId) {
        synchronized (this) {
            // This is built the same lazy way as the work-side query, but it filters on ARTIST_ID.
            if (artistEntity_WorksQuery == null) {
                QueryBuilder<WorkArtistEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ArtistId.eq(null));
                artistEntity_WorksQuery = queryBuilder.build();
            }
        }
        Query<WorkArtistEntity> query = artistEntity_WorksQuery.forCurrentThread();
        query.setParameter(0, artistId);
        return query.list();
    }

}
