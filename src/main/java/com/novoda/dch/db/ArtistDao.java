/*
 * Maps ArtistEntity objects to the ARTISTS table through greenDAO's AbstractDao. The table has
 * four NOT NULL columns, with the entity's own primitive long id as primary key. Column positions
 * must agree across createTable, bindValues, both readEntity methods and Properties: 0 _id, 1
 * NAME, 2 LABEL, 3 MATCH. The static create and drop methods serve schema setup.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import de.greenrobot.dao.internal.DaoConfig;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class ArtistDao extends AbstractDao<ArtistEntity, Long> {

    public static final String TABLENAME = "ARTISTS";

    public ArtistDao(DaoConfig config) {
        super(config);
    }

    public ArtistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the statement is a no-op when the table already exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String query = "CREATE TABLE "
                + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"ARTISTS\" ("
                + "\"_id\" INTEGER PRIMARY KEY NOT NULL ,"
                + "\"NAME\" TEXT NOT NULL ,"
                + "\"LABEL\" TEXT NOT NULL ,"
                + "\"MATCH\" TEXT NOT NULL "
                + ");";
        db.execSQL(query);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String query = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTISTS\"";
        db.execSQL(query);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ArtistEntity entity) {
        // Clearing first stops values from an earlier use of a reused statement from leaking into
        // this row.
        stmt.clearBindings();

        // Bind indexes are 1-based while cursor offsets are 0-based; the id is always bound, so a
        // row keeps the entity's own id rather than one picked by SQLite.
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getLabel());
        stmt.bindString(4, entity.getMatch());
    }

    @Override
    public Long getKey(ArtistEntity entity) {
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
    public ArtistEntity readEntity(Cursor cursor, int offset) {
        ArtistEntity entity = new ArtistEntity(
                cursor.getLong(offset + 0),
                cursor.getString(offset + 1),
                cursor.getString(offset + 2),
                cursor.getString(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ArtistEntity entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setLabel(cursor.getString(offset + 2));
        entity.setMatch(cursor.getString(offset + 3));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(ArtistEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name, for
     * use in query builder conditions.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
        public final static Property Match = new Property(3, String.class, "match", false, "MATCH");
    }

}
