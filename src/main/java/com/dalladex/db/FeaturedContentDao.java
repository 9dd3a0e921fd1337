/*
 * Maps FeaturedContentEntity rows to and from the FEATURED_CONTENT table on top of greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues turns an entity into
 * statement parameters for inserts and updates, and the two readEntity methods turn cursor columns
 * back into an entity. The Properties ordinals, the CREATE TABLE column order and the positions
 * used by bindValues and readEntity all describe the same layout, so they must change together.
 * The key is a Long that SQLite assigns and updateKeyAfterInsert writes back into the entity.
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
 * DAO for table "FEATURED_CONTENT".
*/
public class FeaturedContentDao extends AbstractDao<FeaturedContentEntity, Long> {

    public static final String TABLENAME = "FEATURED_CONTENT";

    /**
     * Properties of entity FeaturedContentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        /**
         * Every column name is written in quotes in createTable, which lets INDEX, an SQL keyword,
         * serve as a column name.
         */
        public final static Property Index = new Property(2, int.class, "index", false, "INDEX");
        public final static Property ContentId = new Property(3, String.class, "contentId", false, "CONTENT_ID");
        public final static Property ContentType = new Property(4, String.class, "contentType", false, "CONTENT_TYPE");
    }

    public FeaturedContentDao(DaoConfig config) {
        super(config);
    }

    public FeaturedContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists. With
        // false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEATURED_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT NOT NULL ," + // 1: type
                "\"INDEX\" INTEGER NOT NULL ," + // 2: index
                "\"CONTENT_ID\" TEXT NOT NULL ," + // 3: contentId
                "\"CONTENT_TYPE\" TEXT NOT NULL);"); // 4: contentType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEATURED_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeaturedContentEntity entity) {
        // Clearing first matters because the statement is reused. Without it, the previous
        // entity's id would stay bound when this entity's id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT rowid. A
        // non-null id is written under exactly that key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        // Android's bindString throws IllegalArgumentException on null. So type, contentId and
        // contentType must be set before saving, matching the NOT NULL columns.
        stmt.bindString(2, type);
        stmt.bindLong(3, entity.getIndex());
        String contentId = entity.getContentId();
        stmt.bindString(4, contentId);
        String contentType = entity.getContentType();
        stmt.bindString(5, contentType);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeaturedContentEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        stmt.bindString(2, type);
        stmt.bindLong(3, entity.getIndex());
        String contentId = entity.getContentId();
        stmt.bindString(4, contentId);
        String contentType = entity.getContentType();
        stmt.bindString(5, contentType);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column. A plain row uses offset 0 and
        // columns 0 to 4. A joined row whose columns start at 5 uses columns 5 to 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FeaturedContentEntity readEntity(Cursor cursor, int offset) {
        FeaturedContentEntity entity = new FeaturedContentEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // type
            cursor.getInt(offset + 2), // index
            cursor.getString(offset + 3), // contentId
            cursor.getString(offset + 4) // contentType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FeaturedContentEntity entity, int offset) {
        // Fills an existing entity in place instead of creating one. It uses the same column order
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getString(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setContentId(cursor.getString(offset + 3));
        entity.setContentType(cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(FeaturedContentEntity entity, long rowId) {
        // Runs after an insert so the entity carries the rowid SQLite assigned, which getKey and
        // hasKey then report.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeaturedContentEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeaturedContentEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update these rows by their key.
        return true;
    }

}
