/*
 * Maps CategoryEntity objects to the two-column CATEGORIES table through greenDAO's AbstractDao.
 * Unlike the artist table, the id is a nullable Long. A null id is left unbound on insert so
 * SQLite assigns one, and updateKeyAfterInsert copies that value back into the entity.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import de.greenrobot.dao.internal.DaoConfig;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class CategoryDao extends AbstractDao<CategoryEntity, Long> {

    public static final String TABLENAME = "CATEGORIES";

    public CategoryDao(DaoConfig config) {
        super(config);
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String query = "CREATE TABLE "
                + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"CATEGORIES\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"NAME\" TEXT NOT NULL "
                + ");";
        db.execSQL(query);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String query = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORIES\"";
        db.execSQL(query);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL after clearBindings, and an INTEGER PRIMARY KEY column
        // then gets a fresh row id from SQLite.
        boolean woof = id != null;
        if (woof) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
    }

    @Override
    public Long getKey(CategoryEntity entity) {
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
    public CategoryEntity readEntity(Cursor cursor, int offset) {
        // The isNull check turns a NULL key column into a null id instead of whatever getLong
        // yields for NULL.
        CategoryEntity entity = new CategoryEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CategoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        int i = offset + 0;
        return cursor.isNull(i) ? null : cursor.getLong(i);
    }

    @Override
    protected Long updateKeyAfterInsert(CategoryEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

}
