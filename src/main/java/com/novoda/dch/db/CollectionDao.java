/*
 * Maps CollectionEntity objects to the COLLECTIONS table through greenDAO's AbstractDao. The table
 * has seven columns, with primary key column "ID" rather than "_id", and two nullable URL columns.
 * attachEntity hands the DAO's session to each entity it attaches, and that session backs the
 * entity's delete, update, refresh and lazy piece list. Only the two-argument constructor stores a
 * session; with the other one, attached entities get null and stay detached.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import de.greenrobot.dao.internal.DaoConfig;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class CollectionDao extends AbstractDao<CollectionEntity, Long> {

    public static final String TABLENAME = "COLLECTIONS";

    /**
     * Null when built with the one-argument constructor.
     */
    private DaoSession daoSession;

    public CollectionDao(DaoConfig config) {
        super(config);
    }

    public CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String query = "CREATE TABLE "
                + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"COLLECTIONS\" ("
                + "\"ID\" INTEGER PRIMARY KEY NOT NULL ,"
                + "\"POSITION\" INTEGER NOT NULL ,"
                + "\"TITLE\" TEXT NOT NULL ,"
                + "\"SHORT_DESCRIPTION\" TEXT NOT NULL ,"
                + "\"DESCRIPTION\" TEXT NOT NULL ,"
                + "\"IMAGE_URL\" TEXT,"
                + "\"TRAILER_URL\" TEXT"
                + ");";
        db.execSQL(query);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String query = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTIONS\"";
        db.execSQL(query);
    }

    @Override
    protected void attachEntity(CollectionEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CollectionEntity entity) {
        stmt.clearBindings();

        // The id is always bound, so rows keep the entity's own id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPosition());
        stmt.bindString(3, entity.getTitle());
        stmt.bindString(4, entity.getShortDescription());
        stmt.bindString(5, entity.getDescription());

        // Null URLs are left unbound and stored as NULL, which the two URL columns allow; the
        // other strings are bound without checks, matching their NOT NULL columns.
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }

        String trailerUrl = entity.getTrailerUrl();
        if (trailerUrl != null) {
            stmt.bindString(7, trailerUrl);
        }
    }

    @Override
    public Long getKey(CollectionEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public CollectionEntity readEntity(Cursor cursor, int offset) {
        CollectionEntity entity = new CollectionEntity(
                cursor.getLong(offset + 0),
                cursor.getInt(offset + 1),
                cursor.getString(offset + 2),
                cursor.getString(offset + 3),
                cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectionEntity entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setShortDescription(cursor.getString(offset + 3));
        entity.setDescription(cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTrailerUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(CollectionEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public static class Properties {
        /**
         * The column name "ID" is the one CollectionPieceDao's deep join matches against
         * COLLECTION_ID.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Position = new Property(1, int.class, "position", false, "POSITION");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ShortDescription = new Property(3, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property TrailerUrl = new Property(6, String.class, "trailerUrl", false, "TRAILER_URL");
    }

}
