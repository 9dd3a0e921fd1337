/*
 * Maps EpochEntity objects to rows of the EPOCHS table, keyed by a text id that the entity
 * supplies itself. Properties numbers the six columns. bindValues writes an entity into a
 * statement at position index+1, and readEntity reads one back from a cursor at offset+index, so
 * all three must keep the same order. The image variants value is stored as TEXT through
 * ImageVariantsConverter, and the owning session is attached to every entity this DAO attaches.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "EPOCHS".
*/
public class EpochDao extends AbstractDao<EpochEntity, String> {

    public static final String TABLENAME = "EPOCHS";

    /**
     * Properties of entity EpochEntity.
    */
    public static class Properties {
        /**
         * The first number of each Property is its column index, and it must match the order used
         * in createTable, bindValues and readEntity. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Stored as INTEGER milliseconds: bindValues writes getTime() and readEntity wraps the
         * long in a new Date.
         */
        public final static Property UpdatedDate = new Property(1, java.util.Date.class, "updatedDate", false, "UPDATED_DATE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        /**
         * Typed String because the column holds converter text, even though the entity field is
         * ImageVariants.
         */
        public final static Property ImageVariants = new Property(5, String.class, "imageVariants", false, "IMAGE_VARIANTS");
    }

    /**
     * Stays null when the single-argument constructor is used, in which case attachEntity passes
     * null to each entity.
     */
    private DaoSession daoSession;

    private final ImageVariantsConverter imageVariantsConverter = new ImageVariantsConverter();

    public EpochDao(DaoConfig config) {
        super(config);
    }
    
    public EpochDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "EPOCHS" (...),
        // so a repeated call does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EPOCHS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"UPDATED_DATE\" INTEGER NOT NULL ," + // 1: updatedDate
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"POSITION\" INTEGER NOT NULL ," + // 4: position
                "\"IMAGE_VARIANTS\" TEXT);"); // 5: imageVariants
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPOCHS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EpochEntity entity) {
        // Statements are reused. Without this clear, a null description or image value would keep
        // the previous entity's binding instead of becoming NULL.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
        // Id, updatedDate and name must be non-null. getTime() on a null date throws
        // NullPointerException, which matches the NOT NULL columns.
        stmt.bindLong(2, entity.getUpdatedDate().getTime());
        stmt.bindString(3, entity.getName());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        stmt.bindLong(5, entity.getPosition());
 
        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(6, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
    }

    /**
     * Same binding rules as above, for greenDAO's wrapped statement type.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, EpochEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getUpdatedDate().getTime());
        stmt.bindString(3, entity.getName());
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        stmt.bindLong(5, entity.getPosition());
        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(6, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
    }

    @Override
    public boolean hasKey(EpochEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public void attachEntity(EpochEntity entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base class has done its own attaching.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EpochEntity readEntity(Cursor cursor, int offset) {
        // Column i is read at offset+i. With offset 0, description is at index 3; when the row
        // starts at offset 6 in a wider cursor, it is at index 9.
        EpochEntity entity = new EpochEntity( //
            cursor.getString(offset + 0), // id
            new java.util.Date(cursor.getLong(offset + 1)), // updatedDate
            cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.getInt(offset + 4), // position
            cursor.isNull(offset + 5) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 5)) // imageVariants
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EpochEntity entity, int offset) {
        // Refills an existing entity in the same column order as the constructor call above.
        entity.setId(cursor.getString(offset + 0));
        entity.setUpdatedDate(new java.util.Date(cursor.getLong(offset + 1)));
        entity.setName(cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
        entity.setImageVariants(cursor.isNull(offset + 5) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(EpochEntity entity, long rowId) {
        // rowId is ignored because the key is the text id the entity already carries.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EpochEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
