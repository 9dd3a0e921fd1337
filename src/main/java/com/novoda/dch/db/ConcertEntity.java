/*
 * Plain data holder for one concert row: its columns are fields with getters and setters, and its
 * artists, categories, pieces, program data and season are loaded lazily. Relations are fetched
 * through the DaoSession passed to __setDaoSession, so that call must happen before any relation
 * getter or delete, update or refresh, otherwise those throw DaoException. To-many lists stay
 * cached until their reset method clears them. To-one values are cached with the key they were
 * loaded for, and reloaded when that key no longer matches. Cache writes happen inside
 * synchronized (this) blocks, while the database queries run outside them.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.DaoException;

import com.novoda.dch.model.common.ConcertType;

import java.util.Date;
import java.util.List;

public class ConcertEntity {

    private String id;
    private ConcertType type;
    private String title;
    private java.util.Date date;
    private java.util.Date endDate;
    private java.util.Date published;
    private Integer position;
    private String trailerUrl;
    private String teaserImageUrl;
    private String description;
    private String shortDescription;

    /**
     * Foreign key of the season. getSeason loads by this value and setSeason rewrites it, so
     * assigning a different id directly makes the next getSeason reload.
     */
    private Long seasonId;

    private String filmposterUrl;
    private Integer yearOfProduction;
    private Integer minutesBeforeConcertHallOpens;
    /**
     * Primitive, so it reads false when never set, unlike the nullable Integer and Date columns.
     */
    private boolean free;
    private String mainArtistsDisplay;
    private String starSoloistsDisplay;
    private String directorsList;
    private String participantsDisplay;
    private String eventTitle;
    private String imageCredit;
    private ThreeState hasBiography;
    private ThreeState hasProgramText;
    private java.util.Date lastUpdatedFromManifest;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConcertDao myDao;

    /**
     * Relation caches: null means not yet loaded or reset, and the matching getter queries on its
     * next call.
     */
    private List<ConcertArtistEntity> artists;
    private List<ConcertCategoryEntity> categories;
    private ProgramDataEntity programData;
    /**
     * Key the cached programData was loaded for; getProgramData compares it with id to decide
     * whether to reload.
     */
    private String programData__resolvedKey;

    private List<PieceEntity> pieces;
    private SeasonEntity season;
    /**
     * Season id the cached season was loaded for; getSeason compares it with seasonId by value.
     */
    private Long season__resolvedKey;

    /**
     * Leaves every field at its default and the entity detached, so relation getters and delete,
     * update or refresh throw until __setDaoSession is called.
     */
    public ConcertEntity() {
    }

    public ConcertEntity(String id) {
        this.id = id;
    }

    /**
     * Copies each column argument into its field one to one. The relation caches are left null and
     * no session is attached.
     */
    public ConcertEntity(String id, ConcertType type, String title, java.util.Date date, java.util.Date endDate, java.util.Date published,
            Integer position, String trailerUrl, String teaserImageUrl, String description, String shortDescription, Long seasonId,
            String filmposterUrl, Integer yearOfProduction, Integer minutesBeforeConcertHallOpens, boolean free, String mainArtistsDisplay,
            String starSoloistsDisplay, String directorsList, String participantsDisplay, String eventTitle, String imageCredit,
            ThreeState hasBiography, ThreeState hasProgramText, java.util.Date lastUpdatedFromManifest) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.date = date;
        this.endDate = endDate;
        this.published = published;
        this.position = position;
        this.trailerUrl = trailerUrl;
        this.teaserImageUrl = teaserImageUrl;
        this.description = description;
        this.shortDescription = shortDescription;
        this.seasonId = seasonId;
        this.filmposterUrl = filmposterUrl;
        this.yearOfProduction = yearOfProduction;
        this.minutesBeforeConcertHallOpens = minutesBeforeConcertHallOpens;
        this.free = free;
        this.mainArtistsDisplay = mainArtistsDisplay;
        this.starSoloistsDisplay = starSoloistsDisplay;
        this.directorsList = directorsList;
        this.participantsDisplay = participantsDisplay;
        this.eventTitle = eventTitle;
        this.imageCredit = imageCredit;
        this.hasBiography = hasBiography;
        this.hasProgramText = hasProgramText;
        this.lastUpdatedFromManifest = lastUpdatedFromManifest;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO used for delete, update and refresh comes from the session, so passing null
        // detaches the entity for those calls and for the relation getters.
        myDao = daoSession != null ? daoSession.getConcertDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ConcertType getType() {
        return type;
    }

    public void setType(ConcertType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public java.util.Date getEndDate() {
        return endDate;
    }

    public void setEndDate(java.util.Date endDate) {
        this.endDate = endDate;
    }

    public java.util.Date getPublished() {
        return published;
    }

    public void setPublished(java.util.Date published) {
        this.published = published;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public String getTeaserImageUrl() {
        return teaserImageUrl;
    }

    public void setTeaserImageUrl(String teaserImageUrl) {
        this.teaserImageUrl = teaserImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public String getFilmposterUrl() {
        return filmposterUrl;
    }

    public void setFilmposterUrl(String filmposterUrl) {
        this.filmposterUrl = filmposterUrl;
    }

    public Integer getYearOfProduction() {
        return yearOfProduction;
    }

    public void setYearOfProduction(Integer yearOfProduction) {
        this.yearOfProduction = yearOfProduction;
    }

    public Integer getMinutesBeforeConcertHallOpens() {
        return minutesBeforeConcertHallOpens;
    }

    public void setMinutesBeforeConcertHallOpens(Integer minutesBeforeConcertHallOpens) {
        this.minutesBeforeConcertHallOpens = minutesBeforeConcertHallOpens;
    }

    public boolean getFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getMainArtistsDisplay() {
        return mainArtistsDisplay;
    }

    public void setMainArtistsDisplay(String mainArtistsDisplay) {
        this.mainArtistsDisplay = mainArtistsDisplay;
    }

    public String getStarSoloistsDisplay() {
        return starSoloistsDisplay;
    }

    public void setStarSoloistsDisplay(String starSoloistsDisplay) {
        this.starSoloistsDisplay = starSoloistsDisplay;
    }

    public String getDirectorsList() {
        return directorsList;
    }

    public void setDirectorsList(String directorsList) {
        this.directorsList = directorsList;
    }

    public String getParticipantsDisplay() {
        return participantsDisplay;
    }

    public void setParticipantsDisplay(String participantsDisplay) {
        this.participantsDisplay = participantsDisplay;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getImageCredit() {
        return imageCredit;
    }

    public void setImageCredit(String imageCredit) {
        this.imageCredit = imageCredit;
    }

    public ThreeState getHasBiography() {
        return hasBiography;
    }

    public void setHasBiography(ThreeState hasBiography) {
        this.hasBiography = hasBiography;
    }

    public ThreeState getHasProgramText() {
        return hasProgramText;
    }

    public void setHasProgramText(ThreeState hasProgramText) {
        this.hasProgramText = hasProgramText;
    }

    public java.util.Date getLastUpdatedFromManifest() {
        return lastUpdatedFromManifest;
    }

    public void setLastUpdatedFromManifest(java.util.Date lastUpdatedFromManifest) {
        this.lastUpdatedFromManifest = lastUpdatedFromManifest;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ConcertArtistEntity> getArtists() {
        // Double-checked lazy load: the first call with an empty cache runs the query, and later
        // calls return the same list object until resetArtists.
        if (artists == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads that both see null may each query;
            // only the first result is kept.
            List<ConcertArtistEntity> artistsNew = daoSession.getConcertArtistDao()._queryConcertEntity_Artists(id);
            synchronized (this) {
                // Re-checking under the lock keeps the first stored list, so a racing load does
                // not replace a list already handed to callers.
                if(artists == null) {
                    artists = artistsNew;
                }
            }
        }
        return artists;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetArtists() {
        // Only drops the cache; lists returned earlier stay with their callers and are not
        // refreshed.
        artists = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ConcertCategoryEntity> getCategories() {
        // Same lazy pattern as getArtists, queried by this concert's id.
        if (categories == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ConcertCategoryEntity> categoriesNew = daoSession.getConcertCategoryDao()._queryConcertEntity_Categories(id);
            synchronized (this) {
                if(categories == null) {
                    categories = categoriesNew;
                }
            }
        }
        return categories;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCategories() {
        categories = null;
    }

    public ProgramDataEntity getProgramData() {
        String __key = id;
        // Reloads when nothing is cached or when the cached key is not the same String object as
        // id, because != compares references. setProgramData stores id itself as the key, so right
        // after it this check passes without a query.
        if (programData__resolvedKey == null || programData__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Program data is looked up by this concert's own id, so the relation shares the
            // concert's primary key; load returns null when no such row exists.
            ProgramDataEntity programDataNew = daoSession.getProgramDataDao().load(__key);
            synchronized (this) {
                programData = programDataNew;
            	programData__resolvedKey = __key;
            }
        }
        return programData;
    }

    public void setProgramData(ProgramDataEntity programData) {
        // Null is refused because the relation is tied to id, which the next lines overwrite.
        if (programData == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.programData = programData;
            // Setting program data rewrites this entity's primary key to the program data's
            // concert id. For example, assigning data whose concert id is "b" to concert "a" turns
            // it into "b", while the artist, category and piece caches are not reset.
            id = programData.getConcertId();
            programData__resolvedKey = id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PieceEntity> getPieces() {
        // Same lazy pattern as getArtists.
        if (pieces == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<PieceEntity> piecesNew = daoSession.getPieceDao()._queryConcertEntity_Pieces(id);
            synchronized (this) {
                if(pieces == null) {
                    pieces = piecesNew;
                }
            }
        }
        return pieces;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPieces() {
        pieces = null;
    }

    public SeasonEntity getSeason() {
        Long __key = seasonId;
        // Unlike getProgramData, keys are compared with equals, so season 5 loaded once is not
        // reloaded when a new Long 5 is assigned. A null resolved key always fails the check, so
        // while seasonId is null every call goes to the DAO.
        if (season__resolvedKey == null || !season__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loads by seasonId; caching the result together with its key lets later calls skip
            // the query.
            SeasonEntity seasonNew = daoSession.getSeasonDao().load(__key);
            synchronized (this) {
                season = seasonNew;
            	season__resolvedKey = __key;
            }
        }
        return season;
    }

    public void setSeason(SeasonEntity season) {
        synchronized (this) {
            this.season = season;
            // Passing null clears the foreign key; otherwise seasonId takes the season's id.
            // Recording that as the resolved key makes getSeason return this object without
            // querying.
            seasonId = season == null ? null : season.getId();
            season__resolvedKey = seasonId;
        }
    }

    /** Deletes this entity through its DAO. Entity must be attached to a DAO context. */
    public void delete() {
        // Checks myDao rather than daoSession; __setDaoSession sets both together.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to a DAO context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to a DAO context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
