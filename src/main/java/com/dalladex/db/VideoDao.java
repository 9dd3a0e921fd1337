/*
 * Maps VideoEntity to the single-column VIDEOS table for greenDAO. The static methods create and
 * drop the table, the bind methods write an entity's id into insert and update statements, and the
 * read methods build or refill entities from cursor rows. After an insert with no id,
 * updateKeyAfterInsert copies the row id SQLite chose back into the entity. attachEntity hands
 * each loaded or stored entity the session that its lazy cue-point list needs.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEOS".
*/
public class VideoDao extends AbstractDao<VideoEntity, Long> {

    public static final String TABLENAME = "VIDEOS";

    /**
     * Properties of entity VideoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is ordinal 0 and column _id, and the true flag marks it as the primary key; bind
         * and read positions follow the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    private DaoSession daoSession;

    public VideoDao(DaoConfig config) {
        super(config);
    }

    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out row ids above any it has used before, so ids freed
        // by deletes are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEOS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEOS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoEntity entity) {
        // Clearing first leaves the id slot NULL when the entity has no id, which lets SQLite pick
        // the key on insert. Bind indices start at 1, so ordinal 0 binds at 1.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoEntity entity) {
        // This does the same binding for greenDAO's statement wrapper, in the same slot.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void attachEntity(VideoEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a row joined after other
        // columns still reads its own _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoEntity readEntity(Cursor cursor, int offset) {
        VideoEntity entity = new VideoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(VideoEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
