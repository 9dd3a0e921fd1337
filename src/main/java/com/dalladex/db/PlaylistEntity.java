/*
 * Holds one playlist row and lazily loads its link rows. getWorks asks the PlaylistWorkDao of the
 * session set through __setDaoSession for the rows that carry this playlist's id. It caches that
 * list until resetWorks clears it, so the session must be set before the first getWorks call.
 * position is read and written through PositionItemEntity and orders playlists in lists. getId and
 * getUpdatedDate serve UpdateFromApiEntity.
 */
package com.dalladex.db;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Playlist row, kept in list order by position.
 */
public class PlaylistEntity implements PositionItemEntity, UpdateFromApiEntity<String> {

    private String id;
    private Date updatedDate;
    private int position;
    private String title;
    private String shortDescription;
    private String description;
    private boolean isFree;
    private String trailerStreamUrl;
    private ImageVariants imageVariants;
    private List<String> blockedCountryCodes;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlaylistDao myDao;

    /**
     * Null means not loaded yet; getWorks fills it and resetWorks sets it back to null.
     */
    private List<PlaylistWorkEntity> works;

    public PlaylistEntity() {
    }

    public PlaylistEntity(String id) {
        this.id = id;
    }

    /**
     * Sets every stored field, but works stays null and no session is set, so getWorks needs
     * __setDaoSession first.
     */
    public PlaylistEntity(String id, Date updatedDate, int position, String title, String shortDescription, String description, boolean isFree, String trailerStreamUrl, ImageVariants imageVariants, List<String> blockedCountryCodes) {
        this.id = id;
        this.updatedDate = updatedDate;
        this.position = position;
        this.title = title;
        this.shortDescription = shortDescription;
        this.description = description;
        this.isFree = isFree;
        this.trailerStreamUrl = trailerStreamUrl;
        this.imageVariants = imageVariants;
        this.blockedCountryCodes = blockedCountryCodes;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao along with the session.
        myDao = daoSession != null ? daoSession.getPlaylistDao() : null;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Not-null value. */
    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /** Not-null value. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Not-null value. */
    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public String getTrailerStreamUrl() {
        return trailerStreamUrl;
    }

    public void setTrailerStreamUrl(String trailerStreamUrl) {
        this.trailerStreamUrl = trailerStreamUrl;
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

    public void setBlockedCountryCodes(List<String> blockedCountryCodes) {
        this.blockedCountryCodes = blockedCountryCodes;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PlaylistWorkEntity> getWorks() {
        // The query runs outside the lock, so two threads can both load. The re-check below stores
        // only the first list, and both callers then return that list.
        if (works == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown when no session has been set, for example on an entity that was only
                // built with a constructor.
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaylistWorkDao targetDao = daoSession.getPlaylistWorkDao();
            // The list is loaded by this playlist's id. Changing id later does not reload the
            // cached list until resetWorks is called.
            List<PlaylistWorkEntity> worksNew = targetDao._queryPlaylistEntity_Works(id);
            synchronized (this) {
                if(works == null) {
                    works = worksNew;
                }
            }
        }
        return works;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWorks() {
        // Synchronized on the same monitor as the store in getWorks, so a reset cannot fall
        // between that check and its assignment.
        works = null;
    }
}
