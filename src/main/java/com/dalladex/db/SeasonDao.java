/*
 * Maps SeasonEntity to the SEASONS table for greenDAO. Properties gives each column an ordinal
 * that matches both the CREATE TABLE order and the cursor offsets read back, while the two
 * bindValues methods write the same columns at ordinal plus one. Dates are stored as epoch
 * milliseconds and ImageVariants as the converter's text, with NULL for every absent optional
 * value. The key is the text id rather than a SQLite rowid, and entities read through a
 * session-aware instance get that session so they can load their concerts.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEASONS".
*/
public class SeasonDao extends AbstractDao<SeasonEntity, String> {

    public static final String TABLENAME = "SEASONS";

    /**
     * Properties of entity SeasonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; the ordinals must keep matching the column order in createTable,
         * the offsets in readEntity and the bind indexes, which are one higher.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UpdatedDate = new Property(1, java.util.Date.class, "updatedDate", false, "UPDATED_DATE");
        public final static Property StartDate = new Property(2, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(3, java.util.Date.class, "endDate", false, "END_DATE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Position = new Property(6, int.class, "position", false, "POSITION");
        /**
         * Declared as String because the column holds the converter's text, so query conditions on
         * it compare that text, not ImageVariants objects.
         */
        public final static Property ImageVariants = new Property(7, String.class, "imageVariants", false, "IMAGE_VARIANTS");
    }

    /**
     * One converter serves both the bind and the read paths of this DAO.
     */
    private final ImageVariantsConverter imageVariantsConverter = new ImageVariantsConverter();

    /**
     * Null when the one-argument constructor is used; attachEntity then hands entities a null
     * session, and their getConcerts throws DaoException.
     */
    private DaoSession daoSession;

    public SeasonDao(DaoConfig config) {
        super(config);
    }

    public SeasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are exactly the ones bindValues binds without a null check: id,
        // updated date, name and position.
        db.execSQL("CREATE TABLE " + constraint + "\"SEASONS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"UPDATED_DATE\" INTEGER NOT NULL ," + // 1: updatedDate
                "\"START_DATE\" INTEGER," + // 2: startDate
                "\"END_DATE\" INTEGER," + // 3: endDate
                "\"NAME\" TEXT NOT NULL ," + // 4: name
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"POSITION\" INTEGER NOT NULL ," + // 6: position
                "\"IMAGE_VARIANTS\" TEXT);"); // 7: imageVariants
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEASONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SeasonEntity entity) {
        // Clearing first matters because the statement is reused: a skipped optional value must
        // end up NULL, not keep the previous entity's binding.
        stmt.clearBindings();
        String id = entity.getId();
        stmt.bindString(1, id);
        Date updatedDate = entity.getUpdatedDate();
        // Not null-checked: an entity without an updated date fails here with a
        // NullPointerException.
        stmt.bindLong(2, updatedDate.getTime());
        Date startDate = entity.getStartDate();
        // Optional values are simply not bound, so they stay NULL from clearBindings; the same
        // pattern repeats for end date, description and image variants.
        if (startDate != null) {
            stmt.bindLong(3, startDate.getTime());
        }
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(4, endDate.getTime());
        }
        String name = entity.getName();
        stmt.bindString(5, name);
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getPosition());
        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(8, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
    }

    /**
     * Same binding as above for greenDAO's DatabaseStatement wrapper; any column change has to be
     * made in both methods.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SeasonEntity entity) {
        stmt.clearBindings();
        String id = entity.getId();
        stmt.bindString(1, id);
        Date updatedDate = entity.getUpdatedDate();
        stmt.bindLong(2, updatedDate.getTime());
        Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(3, startDate.getTime());
        }
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(4, endDate.getTime());
        }
        String name = entity.getName();
        stmt.bindString(5, name);
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getPosition());
        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(8, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
    }

    @Override
    protected final void attachEntity(SeasonEntity entity) {
        super.attachEntity(entity);
        // Gives the loaded entity this DAO's session so its concerts relation can be resolved
        // later.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, 0 for a plain query.
        return cursor.getString(offset + 0);
    }    

    @Override
    public SeasonEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; with offset 5, for example, the name comes from
        // column 9. The constructor's argument order must match.
        SeasonEntity entity = new SeasonEntity( //
            cursor.getString(offset + 0), // id
            new java.util.Date(cursor.getLong(offset + 1)), // updatedDate
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // startDate
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // endDate
            cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.getInt(offset + 6), // position
            cursor.isNull(offset + 7) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 7)) // imageVariants
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SeasonEntity entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setUpdatedDate(new java.util.Date(cursor.getLong(offset + 1)));
        entity.setStartDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setEndDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setName(cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosition(cursor.getInt(offset + 6));
        entity.setImageVariants(cursor.isNull(offset + 7) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }

    @Override
    protected final String updateKeyAfterInsert(SeasonEntity entity, long rowId) {
        // The SQLite rowid from the insert is ignored, because rows are keyed by their text id,
        // which the entity already holds.
        return entity.getId();
    }

    @Override
    public String getKey(SeasonEntity entity) {
        // A null entity yields a null key; hasKey below has no such check and throws on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SeasonEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
