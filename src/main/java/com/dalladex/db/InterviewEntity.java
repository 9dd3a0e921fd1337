package com.dalladex.db;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Row object for the INTERVIEWS table, with lazily resolved relations once attached to a
 * DaoSession.
 */
public class InterviewEntity {

    private String id;
    /** Not-null value. */
    private String concertId;
    private long videoId;
    private boolean isHighlighted;
    /** Not-null value. */
    private Date beginDate;
    /** Not-null value. */
    private Date publishedDate;
    /** Not-null value. */
    private String title;
    private String shortTitle;
    private int duration;
    private boolean isFree;
    private boolean isFreeConcert;
    private String streamUrl;
    private String description;
    private String shortDescription;
    private ImageVariants imageVariants;
    /** Not-null value. */
    private List<String> blockedCountryCodes;
    /** Not-null value. */
    private String maxResolution;
    /** Not-null value. */
    private List<String> hdrFormats;
    /** Not-null value. */
    private List<String> audioFormats;
    /**
     * Null means not yet loaded; filled on first access by getCategories and getArtists.
     */
    private List<InterviewCategoryEntity> categories;
    private List<InterviewArtistEntity> artists;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient InterviewDao myDao;

    private ConcertEntity concert;
    /**
     * Key the cached concert was loaded for; a mismatch with concertId triggers a reload.
     */
    private String concertResolvedKey;

    private VideoEntity video;
    /**
     * Boxed so null can mean the video was never resolved, since videoId itself cannot be null.
     */
    private Long videoResolvedKey;

    public InterviewEntity() {
    }

    public InterviewEntity(String id) {
        this.id = id;
    }

    public InterviewEntity(String id, String concertId, long videoId, boolean isHighlighted, Date beginDate, Date publishedDate, String title, String shortTitle, int duration, boolean isFree, boolean isFreeConcert, String streamUrl, String description, String shortDescription, ImageVariants imageVariants, List<String> blockedCountryCodes, String maxResolution, List<String> hdrFormats, List<String> audioFormats) {
        this.id = id;
        this.concertId = concertId;
        this.videoId = videoId;
        this.isHighlighted = isHighlighted;
        this.beginDate = beginDate;
        this.publishedDate = publishedDate;
        this.title = title;
        this.shortTitle = shortTitle;
        this.duration = duration;
        this.isFree = isFree;
        this.isFreeConcert = isFreeConcert;
        this.streamUrl = streamUrl;
        this.description = description;
        this.shortDescription = shortDescription;
        this.imageVariants = imageVariants;
        this.blockedCountryCodes = blockedCountryCodes;
        this.maxResolution = maxResolution;
        this.hdrFormats = hdrFormats;
        this.audioFormats = audioFormats;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getInterviewDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getConcertId() {
        return concertId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public boolean getIsHighlighted() {
        return isHighlighted;
    }

    public void setIsHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    /** Not-null value. */
    public Date getBeginDate() {
        return beginDate;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    /** Not-null value. */
    public Date getPublishedDate() {
        return publishedDate;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

    /** Not-null value. */
    public String getTitle() {
        return title;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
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

    public ImageVariants getImageVariants() {
        return imageVariants;
    }

    public void setImageVariants(ImageVariants imageVariants) {
        this.imageVariants = imageVariants;
    }

    /** Not-null value. */
    public List<String> getBlockedCountryCodes() {
        return blockedCountryCodes;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setBlockedCountryCodes(List<String> blockedCountryCodes) {
        this.blockedCountryCodes = blockedCountryCodes;
    }

    /** Not-null value. */
    public String getMaxResolution() {
        return maxResolution;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setMaxResolution(String maxResolution) {
        this.maxResolution = maxResolution;
    }

    /** Not-null value. */
    public List<String> getHdrFormats() {
        return hdrFormats;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setHdrFormats(List<String> hdrFormats) {
        this.hdrFormats = hdrFormats;
    }

    /** Not-null value. */
    public List<String> getAudioFormats() {
        return audioFormats;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setAudioFormats(List<String> audioFormats) {
        this.audioFormats = audioFormats;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<InterviewCategoryEntity> getCategories() {
        // The query runs outside the lock; if another thread stored a list first, that list is
        // kept and this result is dropped.
        if (categories == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<InterviewCategoryEntity> categoriesNew = daoSession.getInterviewCategoryDao()._queryInterviewEntity_Categories(id);
            synchronized (this) {
                if (categories == null) {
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<InterviewArtistEntity> getArtists() {
        if (artists == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<InterviewArtistEntity> artistsNew = daoSession.getInterviewArtistDao()._queryInterviewEntity_Artists(id);
            synchronized (this) {
                if (artists == null) {
                    artists = artistsNew;
                }
            }
        }
        return artists;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetArtists() {
        artists = null;
    }

    /** To-one relationship, resolved on first access. */
    public ConcertEntity getConcert() {
        String __key = this.concertId;
        // The check uses reference identity, so a concertId equal in text but set to another
        // String object still causes a reload.
        if (concertResolvedKey == null || concertResolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConcertEntity concertNew = daoSession.getConcertDao().load(__key);
            synchronized (this) {
                concert = concertNew;
                concertResolvedKey = __key;
            }
        }
        return concert;
    }

    public void setConcert(ConcertEntity concert) {
        if (concert == null) {
            throw new DaoException("To-one property 'concertId' has not-null constraint; cannot set to-one to null");
        } else {
            synchronized (this) {
                this.concert = concert;
                // Setting the relation also overwrites the foreign key, so the new link is written
                // on the next update.
                concertId = concert.getId();
                concertResolvedKey = concertId;
            }
        }
    }

    /** To-one relationship, resolved on first access. */
    public VideoEntity getVideo() {
        long __key = this.videoId;
        // equals on the boxed key compares by value, unlike the concert check.
        if (videoResolvedKey == null || !videoResolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoEntity videoNew = daoSession.getVideoDao().load(__key);
            synchronized (this) {
                video = videoNew;
                videoResolvedKey = __key;
            }
        }
        return video;
    }

    public void setVideo(VideoEntity video) {
        if (video == null) {
            throw new DaoException("To-one property 'videoId' has not-null constraint; cannot set to-one to null");
        } else {
            synchronized (this) {
                this.video = video;
                // Copies the video's id into videoId; the long field requires the id to be
                // non-null.
                videoId = video.getId();
                videoResolvedKey = videoId;
            }
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao != null) {
            myDao.delete(this);
        } else {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao != null) {
            myDao.update(this);
        } else {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao != null) {
            myDao.refresh(this);
        } else {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
