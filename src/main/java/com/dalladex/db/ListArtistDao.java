/*
 * Maps ListArtistEntity rows to and from the LIST_ARTISTS table. Each row places one artist in a
 * list of some ArtistListType. Besides the artist id and list type, a row stores an update time
 * and four int fields: chief conductor position, highlighted position, sort position and an item
 * count. The list type passes through ArtistListTypeConverter, and the Date through its
 * millisecond value, on every bind and read. attachEntity gives each loaded or inserted row this
 * DAO's session, and column order is shared by Properties, createTable, bindValues and readEntity.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalladex.model.common.ArtistListType;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIST_ARTISTS".
*/
public class ListArtistDao extends AbstractDao<ListArtistEntity, Long> {

    public static final String TABLENAME = "LIST_ARTISTS";

    /**
     * Properties of entity ListArtistEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArtistId = new Property(1, String.class, "artistId", false, "ARTIST_ID");
        public final static Property ListType = new Property(2, String.class, "listType", false, "LIST_TYPE");
        /**
         * The Java type is Date, but the column holds the INTEGER value returned by getTime().
         */
        public final static Property UpdatedDate = new Property(3, java.util.Date.class, "updatedDate", false, "UPDATED_DATE");
        public final static Property ChiefConductorPos = new Property(4, int.class, "chiefConductorPos", false, "CHIEF_CONDUCTOR_POS");
        public final static Property HighlightedPos = new Property(5, int.class, "highlightedPos", false, "HIGHLIGHTED_POS");
        public final static Property SortPos = new Property(6, int.class, "sortPos", false, "SORT_POS");
        public final static Property ItemCount = new Property(7, int.class, "itemCount", false, "ITEM_COUNT");
    }

    /**
     * Reused for every row. It turns ArtistListType into the LIST_TYPE text and back.
     */
    private final ArtistListTypeConverter listTypeConverter = new ArtistListTypeConverter();

    /**
     * Null when the DAO is built with the one-argument constructor, and attachEntity passes that
     * value on unchanged.
     */
    private DaoSession daoSession;

    public ListArtistDao(DaoConfig config) {
        super(config);
    }

    public ListArtistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL, and no unique constraint ties ARTIST_ID to LIST_TYPE, so the
        // same artist can appear twice in one list.
        db.execSQL("CREATE TABLE " + constraint + "\"LIST_ARTISTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARTIST_ID\" TEXT NOT NULL ," + // 1: artistId
                "\"LIST_TYPE\" TEXT NOT NULL ," + // 2: listType
                "\"UPDATED_DATE\" INTEGER NOT NULL ," + // 3: updatedDate
                "\"CHIEF_CONDUCTOR_POS\" INTEGER NOT NULL ," + // 4: chiefConductorPos
                "\"HIGHLIGHTED_POS\" INTEGER NOT NULL ," + // 5: highlightedPos
                "\"SORT_POS\" INTEGER NOT NULL ," + // 6: sortPos
                "\"ITEM_COUNT\" INTEGER NOT NULL);"); // 7: itemCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIST_ARTISTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListArtistEntity entity) {
        // Clears the previous entity's bindings, so a null id binds as NULL and SQLite assigns the
        // rowid.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String artistId = entity.getArtistId();
        // artistId must be non-null, because bindString throws IllegalArgumentException on null.
        stmt.bindString(2, artistId);
        ArtistListType listType = entity.getListType();
        // A null from the converter fails here in the same way.
        stmt.bindString(3, listTypeConverter.convertToDatabaseValue(listType));
        Date updatedDate = entity.getUpdatedDate();
        // A Date is stored as its getTime() milliseconds. For example, a Date 1500 ms after the
        // epoch is stored as 1500 and read back as new Date(1500). A null updatedDate throws
        // NullPointerException here.
        stmt.bindLong(4, updatedDate.getTime());
        // The four int fields widen to long in bindLong without loss, and readEntity reads them
        // back with getInt.
        stmt.bindLong(5, entity.getChiefConductorPos());
        stmt.bindLong(6, entity.getHighlightedPos());
        stmt.bindLong(7, entity.getSortPos());
        stmt.bindLong(8, entity.getItemCount());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListArtistEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String artistId = entity.getArtistId();
        stmt.bindString(2, artistId);
        ArtistListType listType = entity.getListType();
        stmt.bindString(3, listTypeConverter.convertToDatabaseValue(listType));
        Date updatedDate = entity.getUpdatedDate();
        stmt.bindLong(4, updatedDate.getTime());
        stmt.bindLong(5, entity.getChiefConductorPos());
        stmt.bindLong(6, entity.getHighlightedPos());
        stmt.bindLong(7, entity.getSortPos());
        stmt.bindLong(8, entity.getItemCount());
    }

    @Override
    protected final void attachEntity(ListArtistEntity entity) {
        super.attachEntity(entity);
        // Gives each row this DAO loads or inserts the session stored above.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so the same code serves plain
        // and joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ListArtistEntity readEntity(Cursor cursor, int offset) {
        // Each cursor index is one less than its bind parameter, because binding counts from 1.
        // For example, itemId is bound as parameter 8 and read from column 7.
        ListArtistEntity entity = new ListArtistEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // artistId
            listTypeConverter.convertToEntityProperty(cursor.getString(offset + 2)), // listType
            new java.util.Date(cursor.getLong(offset + 3)), // updatedDate
            cursor.getInt(offset + 4), // chiefConductorPos
            cursor.getInt(offset + 5), // highlightedPos
            cursor.getInt(offset + 6), // sortPos
            cursor.getInt(offset + 7) // itemCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ListArtistEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArtistId(cursor.getString(offset + 1));
        entity.setListType(listTypeConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        // Replaces the entity's Date with a new object rather than changing the old one, so other
        // holders of the previous Date keep its value.
        entity.setUpdatedDate(new java.util.Date(cursor.getLong(offset + 3)));
        entity.setChiefConductorPos(cursor.getInt(offset + 4));
        entity.setHighlightedPos(cursor.getInt(offset + 5));
        entity.setSortPos(cursor.getInt(offset + 6));
        entity.setItemCount(cursor.getInt(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(ListArtistEntity entity, long rowId) {
        // Stores the rowid SQLite assigned, so hasKey becomes true and later updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ListArtistEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ListArtistEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update these rows by key.
        return true;
    }

}
