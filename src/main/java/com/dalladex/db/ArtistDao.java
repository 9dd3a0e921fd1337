/*
 * Maps ArtistEntity objects to rows of the ARTISTS table for greenDAO, keyed by a text ID that the
 * entity carries rather than by an SQLite row ID. Column order is one shared contract: the
 * ordinals in Properties, the column order in createTable, the bind indices (ordinal plus one) in
 * both bindValues methods and the cursor offsets (offset plus ordinal) in both readEntity methods
 * must stay aligned. The list of fields of work and the image variants pass through converters
 * that store them as TEXT. Entities attached by the base class also receive the DaoSession so they
 * can reach related data.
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
 * DAO for table "ARTISTS".
*/
public class ArtistDao extends AbstractDao<ArtistEntity, String> {

    /**
     * The SQL in createTable and dropTable spells this name out literally, so a rename has to
     * change those strings as well.
     */
    public static final String TABLENAME = "ARTISTS";

    /**
     * Properties of entity ArtistEntity, referencing its column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UpdatedDate = new Property(1, java.util.Date.class, "updatedDate", false, "UPDATED_DATE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property DisplayName = new Property(3, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property SortLetter = new Property(4, String.class, "sortLetter", false, "SORT_LETTER");
        public final static Property NamePrefix = new Property(5, String.class, "namePrefix", false, "NAME_PREFIX");
        public final static Property FirstName = new Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(7, String.class, "lastName", false, "LAST_NAME");
        public final static Property GroupName = new Property(8, String.class, "groupName", false, "GROUP_NAME");
        public final static Property DisplayType = new Property(9, String.class, "displayType", false, "DISPLAY_TYPE");
        public final static Property IsHighlighted = new Property(10, boolean.class, "isHighlighted", false, "IS_HIGHLIGHTED");
        public final static Property FieldsOfWork = new Property(11, String.class, "fieldsOfWork", false, "FIELDS_OF_WORK");
        public final static Property IsListed = new Property(12, boolean.class, "isListed", false, "IS_LISTED");
        public final static Property IsChiefConductor = new Property(13, boolean.class, "isChiefConductor", false, "IS_CHIEF_CONDUCTOR");
        public final static Property BiographyIntroduction = new Property(14, String.class, "biographyIntroduction", false, "BIOGRAPHY_INTRODUCTION");
        public final static Property BiographyDetailed = new Property(15, String.class, "biographyDetailed", false, "BIOGRAPHY_DETAILED");
        public final static Property Layout = new Property(16, String.class, "layout", false, "LAYOUT");
        public final static Property PublicRole = new Property(17, String.class, "publicRole", false, "PUBLIC_ROLE");
        public final static Property ImageVariants = new Property(18, String.class, "imageVariants", false, "IMAGE_VARIANTS");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then hands null to
     * every entity.
     */
    private DaoSession daoSession;

    /**
     * One converter pair per DAO, used in both directions by bindValues and readEntity.
     */
    private final StringListConverter fieldsOfWorkConverter = new StringListConverter();
    private final ImageVariantsConverter imageVariantsConverter = new ImageVariantsConverter();

    public ArtistDao(DaoConfig config) {
        super(config);
    }
    
    public ArtistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns marked NOT NULL are exactly those that bindValues binds unconditionally; the
        // nullable ones are the ones bound only behind a null check, and a new column must follow
        // the same split.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTISTS\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"UPDATED_DATE\" INTEGER NOT NULL ," + // 1: updatedDate
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"DISPLAY_NAME\" TEXT NOT NULL ," + // 3: displayName
                "\"SORT_LETTER\" TEXT NOT NULL ," + // 4: sortLetter
                "\"NAME_PREFIX\" TEXT," + // 5: namePrefix
                "\"FIRST_NAME\" TEXT," + // 6: firstName
                "\"LAST_NAME\" TEXT," + // 7: lastName
                "\"GROUP_NAME\" TEXT," + // 8: groupName
                "\"DISPLAY_TYPE\" TEXT NOT NULL ," + // 9: displayType
                "\"IS_HIGHLIGHTED\" INTEGER NOT NULL ," + // 10: isHighlighted
                "\"FIELDS_OF_WORK\" TEXT NOT NULL ," + // 11: fieldsOfWork
                "\"IS_LISTED\" INTEGER NOT NULL ," + // 12: isListed
                "\"IS_CHIEF_CONDUCTOR\" INTEGER NOT NULL ," + // 13: isChiefConductor
                "\"BIOGRAPHY_INTRODUCTION\" TEXT," + // 14: biographyIntroduction
                "\"BIOGRAPHY_DETAILED\" TEXT," + // 15: biographyDetailed
                "\"LAYOUT\" TEXT NOT NULL ," + // 16: layout
                "\"PUBLIC_ROLE\" TEXT," + // 17: publicRole
                "\"IMAGE_VARIANTS\" TEXT);"); // 18: imageVariants
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTISTS\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ArtistEntity entity) {
        // Compiled statements are reused from row to row, so bindings are cleared first; a
        // nullable field that is skipped below then stays NULL instead of keeping the previous
        // row's value.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        // The date is stored as milliseconds since the epoch, for example a Date built from 1000
        // is stored as 1000, and readEntity rebuilds it with new Date(long). A null date throws a
        // NullPointerException here.
        stmt.bindLong(2, entity.getUpdatedDate().getTime());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getDisplayName());
        stmt.bindString(5, entity.getSortLetter());
 
        // Optional fields are bound only when present; leaving the index unbound writes SQL NULL,
        // which readEntity maps back to null with its isNull checks.
        String namePrefix = entity.getNamePrefix();
        if (namePrefix != null) {
            stmt.bindString(6, namePrefix);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(9, groupName);
        }
        stmt.bindString(10, entity.getDisplayType());
        // Booleans are stored as 1 or 0 in INTEGER columns, and readEntity reads any non-zero
        // value back as true.
        stmt.bindLong(11, entity.getIsHighlighted() ? 1L: 0L);
        // Converted without a null check because FIELDS_OF_WORK is NOT NULL; the converter's
        // string is what readEntity hands back to convertToEntityProperty.
        stmt.bindString(12, fieldsOfWorkConverter.convertToDatabaseValue(entity.getFieldsOfWork()));
        stmt.bindLong(13, entity.getIsListed() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsChiefConductor() ? 1L: 0L);
 
        String biographyIntroduction = entity.getBiographyIntroduction();
        if (biographyIntroduction != null) {
            stmt.bindString(15, biographyIntroduction);
        }
 
        String biographyDetailed = entity.getBiographyDetailed();
        if (biographyDetailed != null) {
            stmt.bindString(16, biographyDetailed);
        }
        stmt.bindString(17, entity.getLayout());
 
        String publicRole = entity.getPublicRole();
        if (publicRole != null) {
            stmt.bindString(18, publicRole);
        }
 
        // Image variants are converted only when present, so a missing value becomes NULL rather
        // than reaching the converter.
        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(19, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, ArtistEntity entity) {
        // The same mapping for greenDAO's DatabaseStatement wrapper; any change to the
        // SQLiteStatement version above has to be copied here with identical indices.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getUpdatedDate().getTime());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getDisplayName());
        stmt.bindString(5, entity.getSortLetter());
        String namePrefix = entity.getNamePrefix();
        if (namePrefix != null) {
            stmt.bindString(6, namePrefix);
        }
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(9, groupName);
        }
        stmt.bindString(10, entity.getDisplayType());
        stmt.bindLong(11, entity.getIsHighlighted() ? 1L: 0L);
        stmt.bindString(12, fieldsOfWorkConverter.convertToDatabaseValue(entity.getFieldsOfWork()));
        stmt.bindLong(13, entity.getIsListed() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsChiefConductor() ? 1L: 0L);
        String biographyIntroduction = entity.getBiographyIntroduction();
        if (biographyIntroduction != null) {
            stmt.bindString(15, biographyIntroduction);
        }
        String biographyDetailed = entity.getBiographyDetailed();
        if (biographyDetailed != null) {
            stmt.bindString(16, biographyDetailed);
        }
        stmt.bindString(17, entity.getLayout());
        String publicRole = entity.getPublicRole();
        if (publicRole != null) {
            stmt.bindString(18, publicRole);
        }
        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(19, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
    }

    @Override
    public boolean hasKey(ArtistEntity entity) {
        // An entity counts as keyed only when its text ID is set, since no key is generated on
        // insert.
        return entity.getId() != null;
    }

    @Override
    public void attachEntity(ArtistEntity entity) {
        // The base class registers the entity first; the session reference is set afterwards so
        // related lookups from the entity go through this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of columns, which starts at offset in
        // the cursor.
        return cursor.getString(offset + 0);
    }    

    @Override
    public ArtistEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code works
        // when they follow other columns, as in a joined query. NOT NULL columns are read
        // directly, and nullable ones are checked with isNull first so a NULL becomes null rather
        // than a default value.
        ArtistEntity entity = new ArtistEntity(
            cursor.getString(offset + 0), // id
            new java.util.Date(cursor.getLong(offset + 1)), // updatedDate
            cursor.getString(offset + 2), // name
            cursor.getString(offset + 3), // displayName
            cursor.getString(offset + 4), // sortLetter
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // namePrefix
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // groupName
            cursor.getString(offset + 9), // displayType
            cursor.getShort(offset + 10) != 0, // isHighlighted
            fieldsOfWorkConverter.convertToEntityProperty(cursor.getString(offset + 11)), // fieldsOfWork
            cursor.getShort(offset + 12) != 0, // isListed
            cursor.getShort(offset + 13) != 0, // isChiefConductor
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // biographyIntroduction
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // biographyDetailed
            cursor.getString(offset + 16), // layout
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // publicRole
            cursor.isNull(offset + 18) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 18)) // imageVariants
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ArtistEntity entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping as the
        // constructor form above; both must change together.
        entity.setId(cursor.getString(offset + 0));
        entity.setUpdatedDate(new java.util.Date(cursor.getLong(offset + 1)));
        entity.setName(cursor.getString(offset + 2));
        entity.setDisplayName(cursor.getString(offset + 3));
        entity.setSortLetter(cursor.getString(offset + 4));
        entity.setNamePrefix(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDisplayType(cursor.getString(offset + 9));
        entity.setIsHighlighted(cursor.getShort(offset + 10) != 0);
        entity.setFieldsOfWork(fieldsOfWorkConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setIsListed(cursor.getShort(offset + 12) != 0);
        entity.setIsChiefConductor(cursor.getShort(offset + 13) != 0);
        entity.setBiographyIntroduction(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBiographyDetailed(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLayout(cursor.getString(offset + 16));
        entity.setPublicRole(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImageVariants(cursor.isNull(offset + 18) ? null :
                imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 18)));
     }
    
    @Override
    public String updateKeyAfterInsert(ArtistEntity entity, long rowId) {
        // The row ID from the insert is ignored because the key is the text ID the entity already
        // holds.
        return entity.getId();
    }
    
    @Override
    public String getKey(ArtistEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean isEntityUpdateable() {
        // Allows greenDAO to write changes to already stored entities back through update calls.
        return true;
    }
    
}
