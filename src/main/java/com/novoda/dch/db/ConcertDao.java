/*
 * Maps ConcertEntity to the CONCERTS table, whose primary key is the concert's own text id rather
 * than a rowid. Dates are stored as epoch milliseconds, the type as an integer through
 * ConcertTypeConverter, free as 0 or 1, and the two ThreeState flags as integers through their
 * converter. Properties, createTable, bindValues and both readEntity methods share one column
 * order, so a column change must touch all of them. Entities read through it receive the
 * DaoSession so their own relations can be resolved.
 */
package com.novoda.dch.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.novoda.dch.model.common.ConcertType;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONCERTS".
*/
public class ConcertDao extends AbstractDao<ConcertEntity, String> {

    public static final String TABLENAME = "CONCERTS";

    /**
     * Properties of entity ConcertEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a String that maps to the TEXT PRIMARY KEY column, which is why this DAO's
         * key type is String.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Stored as int here and in the table; ConcertTypeConverter turns it into a ConcertType on
         * the way out of and back into the database.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * The four Date properties are INTEGER columns holding Date.getTime() values; a null Date
         * stays NULL.
         */
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
        public final static Property EndDate = new Property(4, java.util.Date.class, "endDate", false, "END_DATE");
        public final static Property Published = new Property(5, java.util.Date.class, "published", false, "PUBLISHED");
        /**
         * Boxed properties (Integer, Long) are nullable columns; primitive ones (type, free and
         * the two flags) are NOT NULL.
         */
        public final static Property Position = new Property(6, Integer.class, "position", false, "POSITION");
        public final static Property TrailerUrl = new Property(7, String.class, "trailerUrl", false, "TRAILER_URL");
        public final static Property TeaserImageUrl = new Property(8, String.class, "teaserImageUrl", false, "TEASER_IMAGE_URL");
        public final static Property Description = new Property(9, String.class, "description", false, "DESCRIPTION");
        public final static Property ShortDescription = new Property(10, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property SeasonId = new Property(11, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property FilmposterUrl = new Property(12, String.class, "filmposterUrl", false, "FILMPOSTER_URL");
        public final static Property YearOfProduction = new Property(13, Integer.class, "yearOfProduction", false, "YEAR_OF_PRODUCTION");
        public final static Property MinutesBeforeConcertHallOpens = new Property(14, Integer.class, "minutesBeforeConcertHallOpens", false, "MINUTES_BEFORE_CONCERT_HALL_OPENS");
        /**
         * Written as 1 or 0, and read back with any nonzero value meaning true.
         */
        public final static Property Free = new Property(15, boolean.class, "free", false, "FREE");
        public final static Property MainArtistsDisplay = new Property(16, String.class, "mainArtistsDisplay", false, "MAIN_ARTISTS_DISPLAY");
        public final static Property StarSoloistsDisplay = new Property(17, String.class, "starSoloistsDisplay", false, "STAR_SOLOISTS_DISPLAY");
        public final static Property DirectorsList = new Property(18, String.class, "directorsList", false, "DIRECTORS_LIST");
        public final static Property ParticipantsDisplay = new Property(19, String.class, "participantsDisplay", false, "PARTICIPANTS_DISPLAY");
        public final static Property EventTitle = new Property(20, String.class, "eventTitle", false, "EVENT_TITLE");
        public final static Property ImageCredit = new Property(21, String.class, "imageCredit", false, "IMAGE_CREDIT");
        /**
         * Both flags are short columns whose values the ThreeState converter maps to and from
         * ThreeState.
         */
        public final static Property HasBiography = new Property(22, short.class, "hasBiography", false, "HAS_BIOGRAPHY");
        public final static Property HasProgramText = new Property(23, short.class, "hasProgramText", false, "HAS_PROGRAM_TEXT");
        public final static Property LastUpdatedFromManifest = new Property(24, java.util.Date.class, "lastUpdatedFromManifest", false, "LAST_UPDATED_FROM_MANIFEST");
    }

    /**
     * One converter per converted column; the two ThreeState converters are separate instances of
     * the same class, one for each flag.
     */
    private final ConcertTypeConverter typeConverter = new ConcertTypeConverter();
    private final ThreeState.ThreeStateConverter hasBiographyConverter = new ThreeState.ThreeStateConverter();
    private final ThreeState.ThreeStateConverter hasProgramTextConverter = new ThreeState.ThreeStateConverter();

    /**
     * Null when built from config alone, and then handed to entities as null by attachEntity.
     */
    private DaoSession daoSession;

    public ConcertDao(DaoConfig config) {
        super(config);
    }

    public ConcertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no _id column: ID is the TEXT primary key, so rows are found by the concert's
        // own id and not by a rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"CONCERTS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"DATE\" INTEGER," + // 3: date
                "\"END_DATE\" INTEGER," + // 4: endDate
                "\"PUBLISHED\" INTEGER," + // 5: published
                "\"POSITION\" INTEGER," + // 6: position
                "\"TRAILER_URL\" TEXT," + // 7: trailerUrl
                "\"TEASER_IMAGE_URL\" TEXT," + // 8: teaserImageUrl
                "\"DESCRIPTION\" TEXT," + // 9: description
                "\"SHORT_DESCRIPTION\" TEXT," + // 10: shortDescription
                "\"SEASON_ID\" INTEGER," + // 11: seasonId
                "\"FILMPOSTER_URL\" TEXT," + // 12: filmposterUrl
                "\"YEAR_OF_PRODUCTION\" INTEGER," + // 13: yearOfProduction
                "\"MINUTES_BEFORE_CONCERT_HALL_OPENS\" INTEGER," + // 14: minutesBeforeConcertHallOpens
                "\"FREE\" INTEGER NOT NULL ," + // 15: free
                "\"MAIN_ARTISTS_DISPLAY\" TEXT," + // 16: mainArtistsDisplay
                "\"STAR_SOLOISTS_DISPLAY\" TEXT," + // 17: starSoloistsDisplay
                "\"DIRECTORS_LIST\" TEXT," + // 18: directorsList
                "\"PARTICIPANTS_DISPLAY\" TEXT," + // 19: participantsDisplay
                "\"EVENT_TITLE\" TEXT," + // 20: eventTitle
                "\"IMAGE_CREDIT\" TEXT," + // 21: imageCredit
                "\"HAS_BIOGRAPHY\" INTEGER NOT NULL ," + // 22: hasBiography
                "\"HAS_PROGRAM_TEXT\" INTEGER NOT NULL ," + // 23: hasProgramText
                "\"LAST_UPDATED_FROM_MANIFEST\" INTEGER);"); // 24: lastUpdatedFromManifest
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONCERTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConcertEntity entity) {
        // Each nullable column below is bound only when its value is non-null, and an unbound
        // index is NULL. Clearing first stops a value from the previous entity being reused.
        // Example: a concert with no trailer after one with a trailer would otherwise keep the old
        // URL at index 8.
        stmt.clearBindings();
        String id = entity.getId();
        // Bound with no null check; bindString rejects null, and the column is the NOT NULL
        // primary key.
        stmt.bindString(1, id);
        ConcertType type = entity.getType();
        // The converter turns the type into the int for the NOT NULL TYPE column.
        stmt.bindLong(2, typeConverter.convertToDatabaseValue(type));
        String title = entity.getTitle();
        // Title is bound unconditionally, matching its NOT NULL column, so it must be set before
        // insert.
        stmt.bindString(3, title);
        Date date = entity.getDate();
        if (date != null) {
            // Dates are stored as milliseconds since the epoch; example: new Date(90000) is bound
            // as 90000 and read back as new Date(90000).
            stmt.bindLong(4, date.getTime());
        }
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(5, endDate.getTime());
        }
        Date published = entity.getPublished();
        if (published != null) {
            stmt.bindLong(6, published.getTime());
        }
        Integer position = entity.getPosition();
        if (position != null) {
            // The Integer is unboxed only after the null check; a null position leaves index 7
            // NULL.
            stmt.bindLong(7, position);
        }
        String trailerUrl = entity.getTrailerUrl();
        if (trailerUrl != null) {
            stmt.bindString(8, trailerUrl);
        }
        String teaserImageUrl = entity.getTeaserImageUrl();
        if (teaserImageUrl != null) {
            stmt.bindString(9, teaserImageUrl);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(11, shortDescription);
        }
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            // A Long season id goes into an INTEGER column; null leaves it NULL, and readEntity
            // gives null back.
            stmt.bindLong(12, seasonId);
        }
        String filmposterUrl = entity.getFilmposterUrl();
        if (filmposterUrl != null) {
            stmt.bindString(13, filmposterUrl);
        }
        Integer yearOfProduction = entity.getYearOfProduction();
        if (yearOfProduction != null) {
            stmt.bindLong(14, yearOfProduction);
        }
        Integer minutesBeforeConcertHallOpens = entity.getMinutesBeforeConcertHallOpens();
        if (minutesBeforeConcertHallOpens != null) {
            stmt.bindLong(15, minutesBeforeConcertHallOpens);
        }
        // Free is a primitive boolean, so it is always bound, as 1 or 0.
        stmt.bindLong(16, entity.getFree() ? 1L: 0L);
        String mainArtistsDisplay = entity.getMainArtistsDisplay();
        if (mainArtistsDisplay != null) {
            stmt.bindString(17, mainArtistsDisplay);
        }
        String starSoloistsDisplay = entity.getStarSoloistsDisplay();
        if (starSoloistsDisplay != null) {
            stmt.bindString(18, starSoloistsDisplay);
        }
        String directorsList = entity.getDirectorsList();
        if (directorsList != null) {
            stmt.bindString(19, directorsList);
        }
        String participantsDisplay = entity.getParticipantsDisplay();
        if (participantsDisplay != null) {
            stmt.bindString(20, participantsDisplay);
        }
        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(21, eventTitle);
        }
        String imageCredit = entity.getImageCredit();
        if (imageCredit != null) {
            stmt.bindString(22, imageCredit);
        }
        ThreeState hasBiography = entity.getHasBiography();
        // Both flags are bound with no null check, matching their NOT NULL columns.
        stmt.bindLong(23, hasBiographyConverter.convertToDatabaseValue(hasBiography));
        ThreeState hasProgramText = entity.getHasProgramText();
        stmt.bindLong(24, hasProgramTextConverter.convertToDatabaseValue(hasProgramText));
        Date lastUpdatedFromManifest = entity.getLastUpdatedFromManifest();
        if (lastUpdatedFromManifest != null) {
            // The last bind index is 25 for ordinal 24; every bind index is the Properties ordinal
            // plus one.
            stmt.bindLong(25, lastUpdatedFromManifest.getTime());
        }
    }

    @Override
    protected final void attachEntity(ConcertEntity entity) {
        super.attachEntity(entity);
        // super runs first, then the entity gets the session, so its relations can load.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Read without a NULL check because ID is the NOT NULL primary key; the key is the first
        // of this entity's columns at the offset.
        return cursor.getString(offset + 0);
    }    

    @Override
    public ConcertEntity readEntity(Cursor cursor, int offset) {
        // Reads 25 columns starting at the offset. Each nullable column is tested with isNull
        // first, so a NULL becomes null rather than a number or a Date. NOT NULL columns (id,
        // type, title, free and both flags) are read directly.
        ConcertEntity entity = new ConcertEntity( //
            cursor.getString(offset + 0), // id
            typeConverter.convertToEntityProperty(cursor.getInt(offset + 1)), // type
            cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // date
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // endDate
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // published
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // position
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // trailerUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // teaserImageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shortDescription
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // seasonId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // filmposterUrl
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // yearOfProduction
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // minutesBeforeConcertHallOpens
            cursor.getShort(offset + 15) != 0, // free
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mainArtistsDisplay
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // starSoloistsDisplay
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // directorsList
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // participantsDisplay
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // eventTitle
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // imageCredit
            hasBiographyConverter.convertToEntityProperty(cursor.getShort(offset + 22)), // hasBiography
            hasProgramTextConverter.convertToEntityProperty(cursor.getShort(offset + 23)), // hasProgramText
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)) // lastUpdatedFromManifest
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConcertEntity entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping as the constructor
        // form above; the two must stay in step.
        entity.setId(cursor.getString(offset + 0));
        entity.setType(typeConverter.convertToEntityProperty(cursor.getInt(offset + 1)));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setEndDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setPublished(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setPosition(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTrailerUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTeaserImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShortDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSeasonId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setFilmposterUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setYearOfProduction(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setMinutesBeforeConcertHallOpens(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        // Any nonzero stored value reads as true, the same rule the constructor form uses.
        entity.setFree(cursor.getShort(offset + 15) != 0);
        entity.setMainArtistsDisplay(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStarSoloistsDisplay(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDirectorsList(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setParticipantsDisplay(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEventTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImageCredit(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The stored shorts go through the same ThreeState converters that bindValues used to
        // write them.
        entity.setHasBiography(hasBiographyConverter.convertToEntityProperty(cursor.getShort(offset + 22)));
        entity.setHasProgramText(hasProgramTextConverter.convertToEntityProperty(cursor.getShort(offset + 23)));
        entity.setLastUpdatedFromManifest(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
     }

    @Override
    protected final String updateKeyAfterInsert(ConcertEntity entity, long rowId) {
        // The rowid is ignored because the key is the concert's own id, which exists before
        // insert, so there is nothing to write back.
        return entity.getId();
    }

    @Override
    public String getKey(ConcertEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
