/*
 * Maps PlaylistEntity objects to rows of the PLAYLISTS table, keyed by a text id. Each column has
 * a fixed index (0 to 9) that is shared by the Properties ordinals, the CREATE TABLE order, the
 * cursor offsets in readEntity and the 1-based bind positions in bindValues, so changing one
 * column means changing all four places. ImageVariants and the blocked country codes are stored as
 * TEXT through two converter objects, in both directions. Entities attached to this DAO receive
 * the session it was built with.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.Date;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlaylistDao extends AbstractDao<PlaylistEntity, String> {
    public static final String TABLENAME = "PLAYLISTS";
    /**
     * Stays null when the one-argument constructor is used; attachEntity hands this value to every
     * entity it attaches.
     */
    private DaoSession daoSession;
    /**
     * Used both when reading column 8 and when binding parameter 9, so the text format written is
     * the one read back.
     */
    private final ImageVariantsConverter imageVariantsConverter = new ImageVariantsConverter();
    private final StringListConverter blockedCountryCodesConverter = new StringListConverter();

    /**
     * Properties of entity PlaylistEntity.
     */
    public static class Properties {
        /**
         * The first argument is the column index, so Id is read at cursor offset + 0 and bound at
         * parameter 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true,"ID");
        public final static Property UpdatedDate = new Property(1, Date.class,"updatedDate", false, "UPDATED_DATE");
        public final static Property Position = new Property(2, int.class,"position", false,"POSITION");
        public final static Property Title = new Property(3, String.class,"title", false,"TITLE");
        public final static Property ShortDescription = new Property(4, String.class,"shortDescription", false,"SHORT_DESCRIPTION");
        public final static Property Description = new Property(5, String.class,"description", false,"DESCRIPTION");
        public final static Property IsFree = new Property(6, boolean.class,"isFree", false,"IS_FREE");
        public final static Property TrailerStreamUrl = new Property(7, String.class,"trailerStreamUrl", false,"TRAILER_STREAM_URL");
        /**
         * Declared as String because the column holds the converted text, not the ImageVariants
         * object.
         */
        public final static Property ImageVariants = new Property(8, String.class,"imageVariants", false,"IMAGE_VARIANTS");
        public final static Property BlockedCountryCodes = new Property(9, String.class,"blockedCountryCodes", false,"BLOCKED_COUNTRY_CODES");
    };


    public PlaylistDao(DaoConfig config) {
        super(config);
    }

    public PlaylistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only DESCRIPTION, TRAILER_STREAM_URL and IMAGE_VARIANTS allow NULL, so only those three
        // are null-checked in readEntity and bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAYLISTS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"UPDATED_DATE\" INTEGER NOT NULL ," + // 1: updatedDate
                "\"POSITION\" INTEGER NOT NULL ," + // 2: position
                "\"TITLE\" TEXT NOT NULL ," + // 3: title
                "\"SHORT_DESCRIPTION\" TEXT NOT NULL ," + // 4: shortDescription
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"IS_FREE\" INTEGER NOT NULL ," + // 6: isFree
                "\"TRAILER_STREAM_URL\" TEXT," + // 7: trailerStreamUrl
                "\"IMAGE_VARIANTS\" TEXT," + // 8: imageVariants
                "\"BLOCKED_COUNTRY_CODES\" TEXT NOT NULL );"); // 9: blockedCountryCodes
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAYLISTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public String getKey(PlaylistEntity entity) {
        // A null entity gives a null key rather than an exception.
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

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // No null check, because ID is a NOT NULL primary key.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    @SuppressWarnings("Duplicates")
    public PlaylistEntity readEntity(Cursor cursor, int offset) {
        // The offset lets this read a playlist from inside a wider joined row; for example,
        // PlaylistWorkDao.loadCurrentDeep starts the playlist columns after its own four, at
        // offset 4.
        PlaylistEntity entity = new PlaylistEntity( //
                cursor.getString(offset + 0), // id
                new Date(cursor.getLong(offset + 1)), // updatedDate
                cursor.getInt(offset + 2), // position
                cursor.getString(offset + 3), // title
                cursor.getString(offset + 4), // shortDescription
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
                cursor.getShort(offset + 6) != 0, // isFree
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // trailerStreamUrl
                !cursor.isNull(offset + 8) ? imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 8)) : null, // imageVariants
                blockedCountryCodesConverter.convertToEntityProperty(cursor.getString(offset + 9)) // blockedCountryCodes
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    @SuppressWarnings("Duplicates")
    public void readEntity(Cursor cursor, PlaylistEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets and conversions as the
        // constructor form above.
        entity.setId(cursor.getString(offset + 0));
        entity.setUpdatedDate(new Date(cursor.getLong(offset + 1)));
        entity.setPosition(cursor.getInt(offset + 2));
        entity.setTitle(cursor.getString(offset + 3));
        entity.setShortDescription(cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsFree(cursor.getShort(offset + 6) != 0);
        entity.setTrailerStreamUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageVariants(!cursor.isNull(offset + 8) ? imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 8)) : null);
        entity.setBlockedCountryCodes(blockedCountryCodesConverter.convertToEntityProperty(cursor.getString(offset + 9)));
    }

    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(PlaylistEntity entity, long rowId) {
        // PK is not ROWID!
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public void attachEntity(PlaylistEntity entity) {
        super.attachEntity(entity);
        // Runs after the superclass attach, so the entity receives the session only once the DAO
        // has attached it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    @SuppressWarnings("Duplicates")
    public void bindValues(SQLiteStatement stmt, PlaylistEntity entity) {
        // The statement is reused, so clearing matters: a null description is left unbound and
        // therefore inserted as NULL; without the clear it would keep the previous entity's value.
        stmt.clearBindings();
        // Bind positions are the column index plus one.
        stmt.bindString(1, entity.getId());
        // A null updated date throws a NullPointerException here, matching the NOT NULL column.
        stmt.bindLong(2, entity.getUpdatedDate().getTime());
        stmt.bindLong(3, entity.getPosition());
        stmt.bindString(4, entity.getTitle());
        stmt.bindString(5, entity.getShortDescription());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getIsFree() ? 1L : 0L);

        String trailerStreamUrl = entity.getTrailerStreamUrl();
        if (trailerStreamUrl != null) {
            stmt.bindString(8, trailerStreamUrl);
        }

        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(9, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
        // Always bound, so the converter must produce a non-null string for the NOT NULL column.
        stmt.bindString(10, blockedCountryCodesConverter.convertToDatabaseValue(entity.getBlockedCountryCodes()));
    }

    /**
     * Same layout as the SQLiteStatement version above; any change to one must also be made in the
     * other.
     */
    public void bindValues(DatabaseStatement stmt, PlaylistEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getUpdatedDate().getTime());
        stmt.bindLong(3, entity.getPosition());
        stmt.bindString(4, entity.getTitle());
        stmt.bindString(5, entity.getShortDescription());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getIsFree() ? 1L : 0L);

        String trailerStreamUrl = entity.getTrailerStreamUrl();
        if (trailerStreamUrl != null) {
            stmt.bindString(8, trailerStreamUrl);
        }

        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(9, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }
        stmt.bindString(10, blockedCountryCodesConverter.convertToDatabaseValue(entity.getBlockedCountryCodes()));
    }

    @Override
    public boolean hasKey(PlaylistEntity entity) {
        // A playlist counts as keyed only once its text id is set.
        return entity.getId() != null;
    }

}
