package com.novoda.dch.db;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table "PIECES".
 */
public class PieceEntity {

    private String id;
    private String concertId;
    private java.util.Date concertDate;
    private String title;
    private int duration;
    private boolean free;
    private boolean freeConcert;
    private boolean interview;
    private String imageUrl;
    private String imageCredit;
    private String shortDescription;
    private String composersDisplay;
    private String artistsDisplay;
    private String concertGroupDisplay;
    private String concertConductorDisplay;
    private String concertConductorWithRoleDisplay;
    private ConcertEntity concert;
    /**
     * Holds the concertId that the cached concert was loaded for; null means not yet resolved.
     */
    private String concert__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PieceDao myDao;

    private List<PieceArtistEntity> artists;
    private List<PieceEpochEntity> epochs;
    private List<PieceGenreEntity> genres;
    private List<CuePointEntity> cuePoints;

    public PieceEntity() {
    }

    public PieceEntity(String id) {
        this.id = id;
    }

    public PieceEntity(String id, String concertId, java.util.Date concertDate, String title, int duration, boolean free, boolean freeConcert, boolean interview, String imageUrl, String imageCredit, String shortDescription, String composersDisplay, String artistsDisplay, String concertGroupDisplay, String concertConductorDisplay, String concertConductorWithRoleDisplay) {
        this.id = id;
        this.concertId = concertId;
        this.concertDate = concertDate;
        this.title = title;
        this.duration = duration;
        this.free = free;
        this.freeConcert = freeConcert;
        this.interview = interview;
        this.imageUrl = imageUrl;
        this.imageCredit = imageCredit;
        this.shortDescription = shortDescription;
        this.composersDisplay = composersDisplay;
        this.artistsDisplay = artistsDisplay;
        this.concertGroupDisplay = concertGroupDisplay;
        this.concertConductorDisplay = concertConductorDisplay;
        this.concertConductorWithRoleDisplay = concertConductorWithRoleDisplay;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session also clears myDao, so the active operations throw while detached.
        myDao = daoSession != null ? daoSession.getPieceDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConcertId() {
        return concertId;
    }

    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    public java.util.Date getConcertDate() {
        return concertDate;
    }

    public void setConcertDate(java.util.Date concertDate) {
        this.concertDate = concertDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean getFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean getFreeConcert() {
        return freeConcert;
    }

    public void setFreeConcert(boolean freeConcert) {
        this.freeConcert = freeConcert;
    }

    public boolean getInterview() {
        return interview;
    }

    public void setInterview(boolean interview) {
        this.interview = interview;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageCredit() {
        return imageCredit;
    }

    public void setImageCredit(String imageCredit) {
        this.imageCredit = imageCredit;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getComposersDisplay() {
        return composersDisplay;
    }

    public void setComposersDisplay(String composersDisplay) {
        this.composersDisplay = composersDisplay;
    }

    public String getArtistsDisplay() {
        return artistsDisplay;
    }

    public void setArtistsDisplay(String artistsDisplay) {
        this.artistsDisplay = artistsDisplay;
    }

    public String getConcertGroupDisplay() {
        return concertGroupDisplay;
    }

    public void setConcertGroupDisplay(String concertGroupDisplay) {
        this.concertGroupDisplay = concertGroupDisplay;
    }

    public String getConcertConductorDisplay() {
        return concertConductorDisplay;
    }

    public void setConcertConductorDisplay(String concertConductorDisplay) {
        this.concertConductorDisplay = concertConductorDisplay;
    }

    public String getConcertConductorWithRoleDisplay() {
        return concertConductorWithRoleDisplay;
    }

    public void setConcertConductorWithRoleDisplay(String concertConductorWithRoleDisplay) {
        this.concertConductorWithRoleDisplay = concertConductorWithRoleDisplay;
    }

    /** To-one relationship, resolved on first access. */
    public ConcertEntity getConcert() {
        String __key = this.concertId;
        // The cached concert is reused only while the resolved key matches the current concertId.
        // Otherwise it is loaded again.
        if (concert__resolvedKey == null || concert__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConcertDao targetDao = daoSession.getConcertDao();
            // The load runs outside the lock. The lock only keeps concert and its resolved key
            // consistent with each other.
            ConcertEntity concertNew = targetDao.load(__key);
            synchronized (this) {
                concert = concertNew;
            	concert__resolvedKey = __key;
            }
        }
        return concert;
    }

    public void setConcert(ConcertEntity concert) {
        // Null is rejected because the concertId column is NOT NULL.
        if (concert == null) {
            throw new DaoException("To-one property 'concertId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.concert = concert;
            // Setting the key together with the object lets getConcert return this instance
            // without a load.
            concertId = concert.getId();
            concert__resolvedKey = concertId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PieceArtistEntity> getArtists() {
        // Loaded once and kept until resetArtists. Later database changes are not seen until then.
        if (artists == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PieceArtistDao targetDao = daoSession.getPieceArtistDao();
            // The query uses id, so the entity's id must be set before the first call.
            List<PieceArtistEntity> artistsNew = targetDao._queryPieceEntity_Artists(id);
            synchronized (this) {
                // Second null check: if another thread stored a list while this one queried, that
                // list wins and this result is dropped. Callers therefore keep seeing a single
                // instance.
                if(artists == null) {
                    artists = artistsNew;
                }
            }
        }
        return artists;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetArtists() {
        // Synchronized to pair with the guarded assignment in getArtists.
        artists = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PieceEpochEntity> getEpochs() {
        // Same lazy load and reset rules as getArtists.
        if (epochs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PieceEpochDao targetDao = daoSession.getPieceEpochDao();
            List<PieceEpochEntity> epochsNew = targetDao._queryPieceEntity_Epochs(id);
            synchronized (this) {
                if(epochs == null) {
                    epochs = epochsNew;
                }
            }
        }
        return epochs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEpochs() {
        epochs = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PieceGenreEntity> getGenres() {
        // Same lazy load and reset rules as getArtists.
        if (genres == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PieceGenreDao targetDao = daoSession.getPieceGenreDao();
            List<PieceGenreEntity> genresNew = targetDao._queryPieceEntity_Genres(id);
            synchronized (this) {
                if(genres == null) {
                    genres = genresNew;
                }
            }
        }
        return genres;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGenres() {
        genres = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CuePointEntity> getCuePoints() {
        // Same lazy load and reset rules as getArtists.
        if (cuePoints == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CuePointDao targetDao = daoSession.getCuePointDao();
            List<CuePointEntity> cuePointsNew = targetDao._queryPieceEntity_CuePoints(id);
            synchronized (this) {
                if(cuePoints == null) {
                    cuePoints = cuePointsNew;
                }
            }
        }
        return cuePoints;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCuePoints() {
        cuePoints = null;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // Without a session there is no DAO to act through, so this throws instead of failing
        // silently.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
