/*
 * Holds one row of the WORKS table as a greenDAO entity, with plain getters and setters for its
 * columns and lazily loaded links to related rows. Once __setDaoSession attaches a DaoSession, the
 * relation getters use that session's DAOs to load the concert by concertId, the video by videoId,
 * and the artist, epoch and playlist link rows by id, caching each result in a field. The to-one
 * getters load again when the foreign key has changed since the last load. The to-many lists stay
 * cached until the matching reset method clears them. delete, update and refresh pass the entity
 * to its own WorkDao and throw DaoException when no session is attached.
 */
package com.dalladex.db;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WORKS".
 */
public class WorkEntity {

    /**
     * Primary key and the value the to-many queries filter on; changing it does not refresh lists
     * already loaded until they are reset.
     */
    private String id;
    private String concertId;
    /**
     * Foreign key read by getVideo; being a primitive it can never be null, unlike
     * video__resolvedKey.
     */
    private long videoId;
    private Date beginDate;
    private Date concertBeginDate;
    private String title;
    private String shortTitle;
    private int duration;
    private boolean isFree;
    private boolean isFreeConcert;
    private String streamUrl;
    private String composerList;
    private String artistWithRoleList;
    private String concertGroupList;
    private String concertConductorList;
    private ImageVariants imageVariants;
    private List<String> blockedCountryCodes;
    private String maxResolution;
    private List<String> hdrFormats;
    private List<String> audioFormats;

    /**
     * Transient, so it is left out of Java serialization; null means the entity is detached and
     * every relation getter throws.
     */
    private transient DaoSession daoSession;
    /**
     * Cached from the session so delete, update and refresh need no lookup; it is null exactly
     * when daoSession is null.
     */
    private transient WorkDao myDao;

    private ConcertEntity concert;
    /**
     * The concertId value the cached concert was loaded or set for; null means the relation was
     * never resolved.
     */
    private String concert__resolvedKey;

    private VideoEntity video;
    /**
     * Boxed so that null can mean never resolved, even though videoId itself is primitive.
     */
    private Long video__resolvedKey;

    /**
     * A null list means not loaded yet or reset; the getter then queries, and any non-null list,
     * even an empty one, is returned as is.
     */
    private List<WorkArtistEntity> artists;
    private List<WorkEpochEntity> epochs;
    private List<PlaylistWorkEntity> playlists;

    /**
     * Leaves every field at its default, so nothing can be resolved until a session is attached.
     */
    public WorkEntity() {
    }

    public WorkEntity(String id) {
        this.id = id;
    }

    /**
     * Assigns every column field from its parameter but attaches no session and resolves no
     * relation.
     */
    public WorkEntity(String id, String concertId, long videoId, Date beginDate, Date concertBeginDate, String title, String shortTitle, int duration, boolean isFree, boolean isFreeConcert, String streamUrl, String composerList, String artistWithRoleList, String concertGroupList, String concertConductorList, ImageVariants imageVariants, List<String> blockedCountryCodes, String maxResolution, List<String> hdrFormats, List<String> audioFormats) {
        this.id = id;
        this.concertId = concertId;
        this.videoId = videoId;
        this.beginDate = beginDate;
        this.concertBeginDate = concertBeginDate;
        this.title = title;
        this.shortTitle = shortTitle;
        this.duration = duration;
        this.isFree = isFree;
        this.isFreeConcert = isFreeConcert;
        this.streamUrl = streamUrl;
        this.composerList = composerList;
        this.artistWithRoleList = artistWithRoleList;
        this.concertGroupList = concertGroupList;
        this.concertConductorList = concertConductorList;
        this.imageVariants = imageVariants;
        this.blockedCountryCodes = blockedCountryCodes;
        this.maxResolution = maxResolution;
        this.hdrFormats = hdrFormats;
        this.audioFormats = audioFormats;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null and the relation getters,
        // delete, update and refresh then throw.
        myDao = daoSession != null ? daoSession.getWorkDao() : null;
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

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getConcertBeginDate() {
        return concertBeginDate;
    }

    public void setConcertBeginDate(Date concertBeginDate) {
        this.concertBeginDate = concertBeginDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public boolean getIsFreeConcert() {
        return isFreeConcert;
    }

    public void setIsFreeConcert(boolean isFreeConcert) {
        this.isFreeConcert = isFreeConcert;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getComposerList() {
        return composerList;
    }

    public void setComposerList(String composerList) {
        this.composerList = composerList;
    }

    public String getArtistWithRoleList() {
        return artistWithRoleList;
    }

    public void setArtistWithRoleList(String artistWithRoleList) {
        this.artistWithRoleList = artistWithRoleList;
    }

    public String getConcertGroupList() {
        return concertGroupList;
    }

    public void setConcertGroupList(String concertGroupList) {
        this.concertGroupList = concertGroupList;
    }

    public String getConcertConductorList() {
        return concertConductorList;
    }

    public void setConcertConductorList(String concertConductorList) {
        this.concertConductorList = concertConductorList;
    }

    public ImageVariants getImageVariants() {
        return imageVariants;
    }

    public void setImageVariants(ImageVariants imageVariants) {
        this.imageVariants = imageVariants;
    }

    public List<String> getBlockedCountryCodes() {
        return blockedCountryCodes;
    }

    public void setBlockedCountryCodes(List<String> blockedCountryCodes) {
        this.blockedCountryCodes = blockedCountryCodes;
    }

    public String getMaxResolution() {
        return maxResolution;
    }

    public void setMaxResolution(String maxResolution) {
        this.maxResolution = maxResolution;
    }

    public List<String> getHdrFormats() {
        return hdrFormats;
    }

    public void setHdrFormats(List<String> hdrFormats) {
        this.hdrFormats = hdrFormats;
    }

    public List<String> getAudioFormats() {
        return audioFormats;
    }

    public void setAudioFormats(List<String> audioFormats) {
        this.audioFormats = audioFormats;
    }

    /** To-one relationship, resolved on first access. */
    public ConcertEntity getConcert() {
        String __key = this.concertId;
        // A change of concertId since the last load, for example through setConcertId, makes this
        // call query ConcertDao again.
        if (concert__resolvedKey == null || concert__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConcertDao targetDao = daoSession.getConcertDao();
            // load returns null when no CONCERTS row has this key, and that null is cached against
            // the key like a found row.
            ConcertEntity concertNew = targetDao.load(__key);
            // The query runs outside the lock; only the two field writes are synchronized, so the
            // entity and its key change together.
            synchronized (this) {
                concert = concertNew;
            	concert__resolvedKey = __key;
            }
        }
        return concert;
    }

    public void setConcert(ConcertEntity concert) {
        // concertId is copied from the given concert, so null cannot be accepted and the relation
        // cannot be cleared this way.
        if (concert == null) {
            throw new DaoException("To-one property 'concertId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.concert = concert;
            concertId = concert.getId();
            // Recording the new id as resolved lets the next getConcert return this object without
            // a query.
            concert__resolvedKey = concertId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public VideoEntity getVideo() {
        long __key = this.videoId;
        // The primitive key is boxed for equals, so values are compared: after a load for videoId
        // 5, setVideoId(7) makes the next call query VideoDao for 7.
        if (video__resolvedKey == null || !video__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            VideoEntity videoNew = targetDao.load(__key);
            synchronized (this) {
                video = videoNew;
            	video__resolvedKey = __key;
            }
        }
        return video;
    }

    public void setVideo(VideoEntity video) {
        if (video == null) {
            throw new DaoException("To-one property 'videoId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.video = video;
            videoId = video.getId();
            // Setting the resolved key to the copied id means the next getVideo returns this
            // object without querying.
            video__resolvedKey = videoId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<WorkArtistEntity> getArtists() {
        // Only a null list triggers the query, so a cached empty result is never queried again.
        if (artists == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WorkArtistDao targetDao = daoSession.getWorkArtistDao();
            // Asks WorkArtistDao for the link rows that belong to this entity's id.
            List<WorkArtistEntity> artistsNew = targetDao._queryWorkEntity_Artists(id);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list in the meantime,
                // that list is kept and this result is dropped, so callers share one list.
                if(artists == null) {
                    artists = artistsNew;
                }
            }
        }
        return artists;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetArtists() {
        // Only drops the cache; the next getArtists runs a fresh query with the current id.
        artists = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<WorkEpochEntity> getEpochs() {
        if (epochs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WorkEpochDao targetDao = daoSession.getWorkEpochDao();
            // Returns every WORK_EPOCHS row whose WORK_ID equals this id.
            List<WorkEpochEntity> epochsNew = targetDao._queryWorkEntity_Epochs(id);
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

    /** To-many relationship, resolved on first access (and after reset). */
    public List<PlaylistWorkEntity> getPlaylists() {
        if (playlists == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaylistWorkDao targetDao = daoSession.getPlaylistWorkDao();
            // Asks PlaylistWorkDao for the link rows that belong to this entity's id.
            List<PlaylistWorkEntity> playlistsNew = targetDao._queryWorkEntity_Playlists(id);
            synchronized (this) {
                if(playlists == null) {
                    playlists = playlistsNew;
                }
            }
        }
        return playlists;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPlaylists() {
        playlists = null;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built with a constructor and never
        // given a session fails here.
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
        // Writes the current field values through WorkDao; cached relation fields are not written
        // by this call.
        myDao.update(this);
    }

    /** Refreshes this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the column fields through WorkDao; cached relation lists stay until their reset
        // methods are called.
        myDao.refresh(this);
    }

}
