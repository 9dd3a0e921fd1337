/*
 * Maps `ConcertEntity` objects to rows of the `CONCERTS` SQLite table for greenDAO, keyed by a
 * String id. `createTable` and `dropTable` manage the schema. The two `bindValues` overloads write
 * an entity's 26 fields into statement slots 1 to 26 in column order, turning types, list types,
 * string lists and image variants into text through converter fields. The two `readEntity`
 * overloads read the same columns back from a cursor, either into a new entity or into an existing
 * one. The order in `Properties`, the CREATE TABLE column list, the one-based bind indices and the
 * zero-based cursor offsets must stay aligned, or values land in the wrong fields.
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
 * The second type argument makes the String `ID` column the key that `readKey`, `getKey` and
 * `hasKey` deal in.
 */
public class ConcertDao extends AbstractDao<ConcertEntity, String> {

    /**
     * `createTable` and `dropTable` spell the table name as a literal rather than using this
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "CONCERTS";
    /**
     * Each converter is used in both directions, in `bindValues` to produce the stored text and in
     * `readEntity` to rebuild the field, so what one writes the other must read back unchanged.
     */
    private final ConcertTypeConverter typeConverter = new ConcertTypeConverter();
    private final ConcertListTypeConverter listTypeConverter = new ConcertListTypeConverter();
    private final ImageVariantsConverter imageVariantsConverter = new ImageVariantsConverter();
    /**
     * Three separate instances of the same converter class serve the blocked country codes, HDR
     * formats and audio formats columns.
     */
    private final StringListConverter blockedCountryCodesConverter = new StringListConverter();
    private final StringListConverter hdrFormatsConverter = new StringListConverter();
    private final StringListConverter audioFormatsConverter = new StringListConverter();
    /**
     * Stays null when the one-argument constructor is used, in which case `attachEntity` hands
     * null to each entity.
     */
    private DaoSession daoSession;

    /**
     * The first argument of each `Property` is the column ordinal that matches the cursor offset
     * in `readEntity`, and the boolean marks the primary key, which only `Id` sets. The last
     * argument is the column name used in `createTable`.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UpdatedDate = new Property(1, Date.class, "updatedDate", false, "UPDATED_DATE");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property ListType = new Property(3, String.class, "listType", false, "LIST_TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property BeginDate = new Property(5, Date.class, "beginDate", false, "BEGIN_DATE");
        public final static Property EndDate = new Property(6, Date.class, "endDate", false, "END_DATE");
        public final static Property PublishedDate = new Property(7, Date.class, "publishedDate", false, "PUBLISHED_DATE");
        public final static Property StreamStartsDate = new Property(8, Date.class, "streamStartsDate", false, "STREAM_STARTS_DATE");
        /**
         * Primitive types here and for the two flags below mark values that can never be null,
         * matching their NOT NULL columns.
         */
        public final static Property ListPosition = new Property(9, int.class, "listPosition", false, "LIST_POSITION");
        public final static Property LiveStreamUrl = new Property(10, String.class, "liveStreamUrl", false, "LIVE_STREAM_URL");
        public final static Property TrailerStreamUrl = new Property(11, String.class, "trailerStreamUrl", false, "TRAILER_STREAM_URL");
        public final static Property ShortDescription = new Property(12, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property Programme = new Property(13, String.class, "programme", false, "PROGRAMME");
        public final static Property WorksIntroduction = new Property(14, String.class, "worksIntroduction", false, "WORKS_INTRODUCTION");
        public final static Property ArtistBiographies = new Property(15, String.class, "artistBiographies", false, "ARTIST_BIOGRAPHIES");
        /**
         * Booleans live in an INTEGER column as 1 or 0.
         */
        public final static Property IsFree = new Property(16, boolean.class, "isFree", false, "IS_FREE");
        public final static Property IsPrerecorded = new Property(17, boolean.class, "isPrerecorded", false, "IS_PRERECORDED");
        public final static Property MainArtistsList = new Property(18, String.class, "mainArtistsList", false, "MAIN_ARTISTS_LIST");
        public final static Property StarSoloistsList = new Property(19, String.class, "starSoloistsList", false, "STAR_SOLOISTS_LIST");
        public final static Property EventTitle = new Property(20, String.class, "eventTitle", false, "EVENT_TITLE");
        /**
         * Declared as String because the column holds the converter's text form, not the
         * `ImageVariants` object.
         */
        public final static Property ImageVariants = new Property(21, String.class, "imageVariants", false, "IMAGE_VARIANTS");
        public final static Property BlockedCountryCodes = new Property(22, String.class, "blockedCountryCodes", false, "BLOCKED_COUNTRY_CODES");
        public final static Property MaxResolution = new Property(23, String.class, "maxResolution", false, "MAX_RESOLUTION");
        public final static Property HdrFormats = new Property(24, String.class, "hdrFormats", false, "HDR_FORMATS");
        public final static Property AudioFormats = new Property(25, String.class, "audioFormats", false, "AUDIO_FORMATS");
    }

    /**
     * Builds the DAO without a session, so entities attached through it get a null session.
     */
    public ConcertDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so `attachEntity` can pass it to each entity this DAO loads or stores.
     */
    public ConcertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Dates are stored as INTEGER millisecond values and converted fields as TEXT. Only the stream
     * start date, URLs, descriptions, artist lists, event title and image variants may be NULL.
     * With `ifNotExists` true, an existing table is left as it is instead of causing an error.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONCERTS\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"UPDATED_DATE\" INTEGER NOT NULL ," +
                "\"TYPE\" TEXT NOT NULL ," +
                "\"LIST_TYPE\" TEXT NOT NULL ," +
                "\"TITLE\" TEXT NOT NULL ," +
                "\"BEGIN_DATE\" INTEGER NOT NULL ," +
                "\"END_DATE\" INTEGER NOT NULL ," +
                "\"PUBLISHED_DATE\" INTEGER NOT NULL ," +
                "\"STREAM_STARTS_DATE\" INTEGER," +
                "\"LIST_POSITION\" INTEGER NOT NULL ," +
                "\"LIVE_STREAM_URL\" TEXT," +
                "\"TRAILER_STREAM_URL\" TEXT," +
                "\"SHORT_DESCRIPTION\" TEXT," +
                "\"PROGRAMME\" TEXT," +
                "\"WORKS_INTRODUCTION\" TEXT," +
                "\"ARTIST_BIOGRAPHIES\" TEXT," +
                "\"IS_FREE\" INTEGER NOT NULL ," +
                "\"IS_PRERECORDED\" INTEGER NOT NULL ," +
                "\"MAIN_ARTISTS_LIST\" TEXT," +
                "\"STAR_SOLOISTS_LIST\" TEXT," +
                "\"EVENT_TITLE\" TEXT," +
                "\"IMAGE_VARIANTS\" TEXT," +
                "\"BLOCKED_COUNTRY_CODES\" TEXT NOT NULL ," +
                "\"MAX_RESOLUTION\" TEXT NOT NULL ," +
                "\"HDR_FORMATS\" TEXT NOT NULL ," +
                "\"AUDIO_FORMATS\" TEXT NOT NULL );");
    }

    /**
     * With `ifExists` false, dropping a table that is not there makes `execSQL` fail.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONCERTS\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled insert or update statement whose parameters follow the column order of
     * `createTable`.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, ConcertEntity entity) {
        // Statements can be reused across entities, and the nullable fields below are bound only
        // when set. Clearing first makes a skipped slot read as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        // Fields behind NOT NULL columns are bound without a null check; Android's `bindString`
        // rejects null, and a null `Date` fails on `getTime`, so callers must fill these before
        // saving.
        stmt.bindString(1, entity.getId());
        // Dates are stored as milliseconds since the epoch, so a `Date` built from 1000 is stored
        // as 1000 and `readEntity` rebuilds it with `new Date(1000)`.
        stmt.bindLong(2, entity.getUpdatedDate().getTime());
        stmt.bindString(3, typeConverter.convertToDatabaseValue(entity.getType()));
        stmt.bindString(4, listTypeConverter.convertToDatabaseValue(entity.getListType()));
        stmt.bindString(5, entity.getTitle());
        stmt.bindLong(6, entity.getBeginDate().getTime());
        stmt.bindLong(7, entity.getEndDate().getTime());
        stmt.bindLong(8, entity.getPublishedDate().getTime());

        // The only optional date; when it is null, slot 9 stays cleared and the column gets NULL.
        Date streamStartsDate = entity.getStreamStartsDate();
        if (streamStartsDate != null) {
            stmt.bindLong(9, streamStartsDate.getTime());
        }
        // The int position is widened to long for binding and read back with `getInt`.
        stmt.bindLong(10, entity.getListPosition());

        String liveStreamUrl = entity.getLiveStreamUrl();
        if (liveStreamUrl != null) {
            stmt.bindString(11, liveStreamUrl);
        }

        String trailerStreamUrl = entity.getTrailerStreamUrl();
        if (trailerStreamUrl != null) {
            stmt.bindString(12, trailerStreamUrl);
        }

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(13, shortDescription);
        }

        String programme = entity.getProgramme();
        if (programme != null) {
            stmt.bindString(14, programme);
        }

        String worksIntroduction = entity.getWorksIntroduction();
        if (worksIntroduction != null) {
            stmt.bindString(15, worksIntroduction);
        }

        String artistBiographies = entity.getArtistBiographies();
        if (artistBiographies != null) {
            stmt.bindString(16, artistBiographies);
        }
        // True is stored as 1 and false as 0, which `readEntity` turns back into booleans with `!=
        // 0`.
        stmt.bindLong(17, entity.getIsFree() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsPrerecorded() ? 1L : 0L);
        String mainArtistsList = entity.getMainArtistsList();
        if (mainArtistsList != null) {
            stmt.bindString(19, mainArtistsList);
        }
        String starSoloistsList = entity.getStarSoloistsList();
        if (starSoloistsList != null) {
            stmt.bindString(20, starSoloistsList);
        }

        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(21, eventTitle);
        }

        // The converter is called only for a non-null value, and `readEntity` checks `isNull`
        // before converting back, so this DAO never passes null to it in either direction.
        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(22, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }

        // The three list converters and the max resolution are bound unconditionally because their
        // columns are NOT NULL, so each converter must return non-null text for the entity's
        // value.
        stmt.bindString(23, blockedCountryCodesConverter.convertToDatabaseValue(entity.getBlockedCountryCodes()));
        stmt.bindString(24, entity.getMaxResolution());
        stmt.bindString(25, hdrFormatsConverter.convertToDatabaseValue(entity.getHdrFormats()));
        stmt.bindString(26, audioFormatsConverter.convertToDatabaseValue(entity.getAudioFormats()));
    }

    /**
     * Same bindings for greenDAO's database-neutral statement type; any change to the slot order
     * or null handling must be made in both overloads.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, ConcertEntity entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getUpdatedDate().getTime());
        stmt.bindString(3, typeConverter.convertToDatabaseValue(entity.getType()));
        stmt.bindString(4, listTypeConverter.convertToDatabaseValue(entity.getListType()));
        stmt.bindString(5, entity.getTitle());
        stmt.bindLong(6, entity.getBeginDate().getTime());
        stmt.bindLong(7, entity.getEndDate().getTime());
        stmt.bindLong(8, entity.getPublishedDate().getTime());

        Date streamStartsDate = entity.getStreamStartsDate();
        if (streamStartsDate != null) {
            stmt.bindLong(9, streamStartsDate.getTime());
        }
        stmt.bindLong(10, entity.getListPosition());

        String liveStreamUrl = entity.getLiveStreamUrl();
        if (liveStreamUrl != null) {
            stmt.bindString(11, liveStreamUrl);
        }

        String trailerStreamUrl = entity.getTrailerStreamUrl();
        if (trailerStreamUrl != null) {
            stmt.bindString(12, trailerStreamUrl);
        }

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(13, shortDescription);
        }

        String programme = entity.getProgramme();
        if (programme != null) {
            stmt.bindString(14, programme);
        }

        String worksIntroduction = entity.getWorksIntroduction();
        if (worksIntroduction != null) {
            stmt.bindString(15, worksIntroduction);
        }

        String artistBiographies = entity.getArtistBiographies();
        if (artistBiographies != null) {
            stmt.bindString(16, artistBiographies);
        }
        stmt.bindLong(17, entity.getIsFree() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsPrerecorded() ? 1L : 0L);
        String mainArtistsList = entity.getMainArtistsList();
        if (mainArtistsList != null) {
            stmt.bindString(19, mainArtistsList);
        }
        String starSoloistsList = entity.getStarSoloistsList();
        if (starSoloistsList != null) {
            stmt.bindString(20, starSoloistsList);
        }

        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(21, eventTitle);
        }

        ImageVariants imageVariants = entity.getImageVariants();
        if (imageVariants != null) {
            stmt.bindString(22, imageVariantsConverter.convertToDatabaseValue(imageVariants));
        }

        stmt.bindString(23, blockedCountryCodesConverter.convertToDatabaseValue(entity.getBlockedCountryCodes()));
        stmt.bindString(24, entity.getMaxResolution());
        stmt.bindString(25, hdrFormatsConverter.convertToDatabaseValue(entity.getHdrFormats()));
        stmt.bindString(26, audioFormatsConverter.convertToDatabaseValue(entity.getAudioFormats()));
    }

    /**
     * Because the key is a caller-supplied String, an entity counts as keyed only once its id is
     * set; nothing generates one.
     */
    @Override
    public boolean hasKey(ConcertEntity entity) {
        return entity.getId() != null;
    }

    /**
     * The key is the first column of the row, read at the given offset.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    /**
     * The offset lets the entity's columns start anywhere in the cursor row. Column i of the table
     * is read at `offset + i`, so with an offset of 3 the title is read from cursor column 7.
     */
    @Override
    public ConcertEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with `isNull` first so a stored NULL becomes null instead
        // of whatever `getLong` or `getString` returns for it. Required columns are read directly,
        // and booleans become true for any non-zero value.
        ConcertEntity entity = new ConcertEntity( //
                cursor.getString(offset + 0), // id
                new Date(cursor.getLong(offset + 1)), // updatedDate
                typeConverter.convertToEntityProperty(cursor.getString(offset + 2)), // type
                listTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // listType
                cursor.getString(offset + 4), // title
                new Date(cursor.getLong(offset + 5)), // beginDate
                new Date(cursor.getLong(offset + 6)), // endDate
                new Date(cursor.getLong(offset + 7)), // publishedDate
                cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // streamStartsDate
                cursor.getInt(offset + 9), // listPosition
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // liveStreamUrl
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // trailerStreamUrl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // shortDescription
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // programme
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // worksIntroduction
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // artistBiographies
                cursor.getShort(offset + 16) != 0, // isFree
                cursor.getShort(offset + 17) != 0, // isPrerecorded
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mainArtistsList
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // starSoloistsList
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // eventTitle
                cursor.isNull(offset + 21) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 21)), // imageVariants
                blockedCountryCodesConverter.convertToEntityProperty(cursor.getString(offset + 22)), // blockedCountryCodes
                cursor.getString(offset + 23), // maxResolution
                hdrFormatsConverter.convertToEntityProperty(cursor.getString(offset + 24)), // hdrFormats
                audioFormatsConverter.convertToEntityProperty(cursor.getString(offset + 25)) // audioFormats
        );
        // A fresh entity has no session yet; attaching it is left to `attachEntity`.
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at the given offset, using the
     * same mapping as the constructor-based overload, so both must change together.
     */
    @Override
    public void readEntity(Cursor cursor, ConcertEntity entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setUpdatedDate(new Date(cursor.getLong(offset + 1)));
        entity.setType(typeConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setListType(listTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setTitle(cursor.getString(offset + 4));
        entity.setBeginDate(new Date(cursor.getLong(offset + 5)));
        entity.setEndDate(new Date(cursor.getLong(offset + 6)));
        entity.setPublishedDate(new Date(cursor.getLong(offset + 7)));
        // Null checks here match the nullable columns exactly; adding one to a NOT NULL column or
        // removing one from a nullable column breaks the round trip.
        entity.setStreamStartsDate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setListPosition(cursor.getInt(offset + 9));
        entity.setLiveStreamUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTrailerStreamUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShortDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProgramme(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWorksIntroduction(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setArtistBiographies(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsFree(cursor.getShort(offset + 16) != 0);
        entity.setIsPrerecorded(cursor.getShort(offset + 17) != 0);
        entity.setMainArtistsList(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStarSoloistsList(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEventTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // The converter runs only on non-null text, matching the guard in `bindValues`.
        entity.setImageVariants(cursor.isNull(offset + 21) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setBlockedCountryCodes(blockedCountryCodesConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setMaxResolution(cursor.getString(offset + 23));
        entity.setHdrFormats(hdrFormatsConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setAudioFormats(audioFormatsConverter.convertToEntityProperty(cursor.getString(offset + 25)));
    }

    /**
     * The SQLite row id is ignored because the key is the String id the entity already carries, so
     * no key is written back after an insert.
     */
    @Override
    public String updateKeyAfterInsert(ConcertEntity entity, long rowId) {
        return entity.getId();
    }

    /**
     * Returns null for a null entity instead of throwing, so callers can ask for the key of an
     * absent entity.
     */
    @Override
    public String getKey(ConcertEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true tells `AbstractDao` that loaded entities may be refreshed in place, which the
     * three-argument `readEntity` supports.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Lets the base class register the entity first, then gives it the session stored by the
     * two-argument constructor, or null when the one-argument constructor was used.
     */
    @Override
    public void attachEntity(ConcertEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
