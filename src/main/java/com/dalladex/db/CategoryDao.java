/*
 * Maps CategoryEntity objects to the CATEGORIES table for greenDAO, keyed by a text ID supplied by
 * the entity. As with the other table DAOs, the Properties ordinals, the createTable column order,
 * the bind indices (ordinal plus one) and the cursor offsets (offset plus ordinal) form one order
 * that must stay aligned. The category type goes through CategoryTypeConverter and the image
 * variants through ImageVariantsConverter, both stored as TEXT.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import com.dalladex.api.concert.responses.ImageVariants;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CATEGORIES".
*/
public class CategoryDao extends AbstractDao<CategoryEntity, String> {

    public static final String TABLENAME = "CATEGORIES";

    /**
     * Properties of entity CategoryEntity, referencing its column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UpdatedDate = new Property(1, java.util.Date.class, "updatedDate", false, "UPDATED_DATE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Position = new Property(5, int.class, "position", false, "POSITION");
        public final static Property ImageVariants = new Property(6, String.class, "imageVariants", false, "IMAGE_VARIANTS");
    }

    private DaoSession daoSession;

    /**
     * Turns the entity's category type into its TYPE text and back; bindValues and readEntity must
     * use the same converter.
     */
    private final CategoryTypeConverter typeConverter = new CategoryTypeConverter();
    private final ImageVariantsConverter imageVariantsConverter = new ImageVariantsConverter();

    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE is NOT NULL, so every entity must carry a type; only DESCRIPTION and IMAGE_VARIANTS
        // may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORIES\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"UPDATED_DATE\" INTEGER NOT NULL ," + // 1: updatedDate
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"TYPE\" TEXT NOT NULL ," + // 3: type
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"POSITION\" INTEGER NOT NULL ," + // 5: position
                "\"IMAGE_VARIANTS\" TEXT);"); // 6: imageVariants
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORIES\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CategoryEntity entity) {
        // Clearing first keeps values from a previously bound row out of the nullable columns that
        // are skipped below.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getUpdatedDate().getTime());
        stmt.bindString(3, entity.getName());
        // Converted unconditionally because the column is NOT NULL; a null type fails inside the
        // converter.
        stmt.bindString(4, typeConverter.convertToDatabaseValue(entity.getType()));
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        // The int widens to a long for binding, for example position 3 is bound as 3L and read
        // back with getInt.
        stmt.bindLong(6, entity.getPosition());
 
        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(7, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
    }

    /**
     * Same mapping for the DatabaseStatement wrapper; its indices must match the SQLiteStatement
     * version exactly.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, CategoryEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getUpdatedDate().getTime());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, typeConverter.convertToDatabaseValue(entity.getType()));
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.getPosition());
        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(7, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
    }

    @Override
    public boolean hasKey(CategoryEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public void attachEntity(CategoryEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    @Override
    public CategoryEntity readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row; nullable columns are
        // checked with isNull so NULL becomes null.
        CategoryEntity entity = new CategoryEntity(
            cursor.getString(offset + 0), // id
            new java.util.Date(cursor.getLong(offset + 1)), // updatedDate
            cursor.getString(offset + 2), // name
            typeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.getInt(offset + 5), // position
            cursor.isNull(offset + 6) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 6)) // imageVariants
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CategoryEntity entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // form.
        entity.setId(cursor.getString(offset + 0));
        entity.setUpdatedDate(new java.util.Date(cursor.getLong(offset + 1)));
        entity.setName(cursor.getString(offset + 2));
        entity.setType(typeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosition(cursor.getInt(offset + 5));
        entity.setImageVariants(cursor.isNull(offset + 6) ? null :
                imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    @Override
    public String updateKeyAfterInsert(CategoryEntity entity, long rowId) {
        // The insert's row ID is ignored because the key is the text ID already on the entity.
        return entity.getId();
    }
    
    @Override
    public String getKey(CategoryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
