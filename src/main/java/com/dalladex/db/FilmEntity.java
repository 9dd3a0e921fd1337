/*
 * Holds one film record for a greenDAO-backed local database, with its columns filled through the
 * full constructor or the setters and its relations fetched lazily from the DaoSession it is
 * attached to. __setDaoSession must run with a non-null session before getVideo, getArtists,
 * getCategories, delete, refresh or update, and each of those throws DaoException while detached.
 * The video link is cached together with the key it was loaded for, so changing videoId makes the
 * next getVideo reload. The artist and category lists are queried once by id and kept until their
 * reset method clears them.
 */
package com.dalladex.db;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Supplies the id, updated-date and position accessors its two interfaces require, with the String
 * id as the UpdateFromApiEntity key type.
 */
public class FilmEntity implements PositionItemEntity,UpdateFromApiEntity<String> {

    private String id;

    /**
     * Foreign key of the to-one video relation; as a primitive it is 0 until set, and getVideo
     * loads by this value.
     */
    private long videoId;
    /**
     * Cached target of videoId, taken as current only while video__resolvedKey equals videoId.
     */
    private VideoEntity video;

    private Date updatedDate;

    private String title;
    private int duration;

    private Date publishedDate;

    private int position;

    private String streamUrl;

    private String trailerStream;
    private String description;
    private String shortDescription;
    private String tinyDescription;

    private Integer yearOfRelease;

    private boolean isFree;

    private String directorList;
    private String participantWithRoleList;

    private ImageVariants imageVariants;

    /**
     * This and the two format lists are kept by reference exactly as handed to the constructor or
     * setter.
     */
    private List<String> blockedCountryCodes;

    private String maxResolution;

    private List<String> hdrFormats;
    private List<String> audioFormats;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /**
     * DAO for this entity type, derived from daoSession in __setDaoSession; both are transient, so
     * an entity restored by Java serialization comes back detached.
     */
    private transient FilmDao myDao;

    /**
     * Filled by getArtists; null means not yet queried or cleared by resetArtists.
     */
    private List<FilmArtistEntity> artists;

    private List<FilmCategoryEntity> categories;

    /**
     * The videoId the cached video was loaded or set for; null means nothing has been resolved
     * yet.
     */
    private Long video__resolvedKey;

    /**
     * Leaves videoId at 0, every other column at its default and every relation unresolved.
     */
    public FilmEntity(String id) {
        this.id = id;
    }

    /**
     * Sets every persisted column but no relation object or session, so each relation loads on
     * first access once the entity is attached.
     */
    public FilmEntity(String id, long videoId, Date updatedDate, String title,
            int duration, Date publishedDate, int position, String streamUrl, String trailerStream,
            String description, String shortDescription, String tinyDescription, Integer yearOfRelease, boolean isFree,
            String directorList, String participantWithRoleList, ImageVariants imageVariants, List<String> blockedCountryCodes,
            String maxResolution, List<String> hdrFormats, List<String> audioFormats) {
        this.id = id;
        this.videoId = videoId;
        this.updatedDate = updatedDate;
        this.title = title;
        this.duration = duration;
        this.publishedDate = publishedDate;
        this.position = position;
        this.streamUrl = streamUrl;
        this.trailerStream = trailerStream;
        this.description = description;
        this.shortDescription = shortDescription;
        this.tinyDescription = tinyDescription;
        this.yearOfRelease = yearOfRelease;
        this.isFree = isFree;
        this.directorList = directorList;
        this.participantWithRoleList = participantWithRoleList;
        this.imageVariants = imageVariants;
        this.blockedCountryCodes = blockedCountryCodes;
        this.maxResolution = maxResolution;
        this.hdrFormats = hdrFormats;
        this.audioFormats = audioFormats;
    }

    public FilmEntity() {
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    public String getTitle() {
        return this.title;
    }

    public int getDuration() {
        return this.duration;
    }

    public Date getPublishedDate() {
        return this.publishedDate;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    public String getStreamUrl() {
        return this.streamUrl;
    }

    public String getTrailerStream() {
        return this.trailerStream;
    }

    public String getDescription() {
        return this.description;
    }

    public String getShortDescription() {
        return this.shortDescription;
    }

    public String getTinyDescription() {
        return this.tinyDescription;
    }

    public Integer getYearOfRelease() {
        return this.yearOfRelease;
    }

    public boolean getIsFree() {
        return this.isFree;
    }

    public String getDirectorList() {
        return this.directorList;
    }

    public String getParticipantWithRoleList() {
        return this.participantWithRoleList;
    }

    public ImageVariants getImageVariants() {
        return this.imageVariants;
    }

    public List<String> getBlockedCountryCodes() {
        return this.blockedCountryCodes;
    }

    public String getMaxResolution() {
        return this.maxResolution;
    }

    public List<String> getHdrFormats() {
        return this.hdrFormats;
    }

    public List<String> getAudioFormats() {
        return this.audioFormats;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setTrailerStream(String trailerStream) {
        this.trailerStream = trailerStream;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setTinyDescription(String tinyDescription) {
        this.tinyDescription = tinyDescription;
    }

    public void setYearOfRelease(Integer yearOfRelease) {
        this.yearOfRelease = yearOfRelease;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public void setDirectorList(String directorList) {
        this.directorList = directorList;
    }

    public void setParticipantWithRoleList(String participantWithRoleList) {
        this.participantWithRoleList = participantWithRoleList;
    }

    public void setImageVariants(ImageVariants imageVariants) {
        this.imageVariants = imageVariants;
    }

    public void setBlockedCountryCodes(List<String> blockedCountryCodes) {
        this.blockedCountryCodes = blockedCountryCodes;
    }

    public void setMaxResolution(String maxResolution) {
        this.maxResolution = maxResolution;
    }

    public void setHdrFormats(List<String> hdrFormats) {
        this.hdrFormats = hdrFormats;
    }

    public void setAudioFormats(List<String> audioFormats) {
        this.audioFormats = audioFormats;
    }

    public long getVideoId() {
        return videoId;
    }

    /**
     * Leaves the cached video in place; getVideo sees the key mismatch and reloads, e.g. resolved
     * key 7 with a new videoId of 9 loads row 9.
     */
    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    /** To-one relationship, resolved on first access. */
    public VideoEntity getVideo() {
        // Read the key once so the comparison, the load and the recorded resolved key all use the
        // same value.
        long __key = this.videoId;
        // Example: the first call with videoId 7 finds a null resolved key and loads row 7; later
        // calls with videoId still 7 return the cached object without a query.
        if (video__resolvedKey == null || !video__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            // greenDAO's load returns null when no row has this key, and that null is cached under
            // the key too, so it is not retried until the key changes.
            VideoEntity videoNew = targetDao.load(__key);
            // The query runs outside the lock; object and key are then assigned together so
            // setVideo cannot interleave between the two writes.
            synchronized (this) {
                video = videoNew;
                video__resolvedKey = __key;
            }
        }
        return video;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setVideo(VideoEntity video) {
        // Null is refused because the primitive videoId would have no value to take from it.
        if (video == null) {
            throw new DaoException("To-one property 'videoId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.video = video;
            // Key and resolved key both come from the target, so the next getVideo returns this
            // object without a query.
            videoId = video.getId();
            video__resolvedKey = videoId;
        }
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // myDao stays null until __setDaoSession receives a non-null session, and becomes null
        // again if it receives null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for the DAO's refresh.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for the DAO's update.
     * Entity must be attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null and every relation getter and
        // DAO call then throws.
        myDao = daoSession != null ? daoSession.getFilmDao() : null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<FilmArtistEntity> getArtists() {
        // Only null triggers a query; an empty result is cached like any other list and is not
        // re-queried until resetArtists.
        if (artists == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FilmArtistDao targetDao = daoSession.getFilmArtistDao();
            // Matches artist rows on this film's id; the query runs outside the lock, so two
            // threads calling at once may both query.
            List<FilmArtistEntity> artistsNew = targetDao._queryFilmEntity_Artists(id);
            synchronized (this) {
                // Re-checked under the lock so the first stored result wins and a concurrent
                // caller's list is discarded.
                if (artists == null) {
                    artists = artistsNew;
                }
            }
        }
        // Returns the cached list object itself, so every caller holding this entity shares it.
        return artists;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetArtists() {
        // Synchronized with the store in getArtists; the next getArtists after this runs the query
        // again.
        artists = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<FilmCategoryEntity> getCategories() {
        // Same lazy pattern as getArtists, keyed by this film's id, with resetCategories the only
        // way to force a new query.
        if (categories == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FilmCategoryDao targetDao = daoSession.getFilmCategoryDao();
            List<FilmCategoryEntity> categoriesNew = targetDao._queryFilmEntity_Categories(id);
            synchronized (this) {
                // Re-checked under the lock so a list stored by another thread in the meantime is
                // kept.
                if (categories == null) {
                    categories = categoriesNew;
                }
            }
        }
        return categories;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCategories() {
        // The next getCategories after this queries again.
        categories = null;
    }
}
