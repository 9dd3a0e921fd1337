/*
 * Stores one artist's entry in a typed artist list in greenDAO storage, with an update date and
 * four int position and count columns beside the String artist key. getArtist loads the artist
 * from the attached DaoSession on first use and caches it with the key it was resolved for, while
 * setArtist stores the object and copies its id into the key. A non-null session must be attached
 * through __setDaoSession before getArtist, delete, refresh or update, each of which throws
 * DaoException while detached.
 */
package com.dalladex.db;

import com.dalladex.model.common.ArtistListType;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * Uses the Long row id as its UpdateFromApiEntity key and supplies the updated date that interface
 * reads.
 */
public class ListArtistEntity implements UpdateFromApiEntity<Long> {

    private Long id;

    private String artistId;
    private ArtistEntity artist;

    private ArtistListType listType;

    private Date updatedDate;

    /**
     * These four int columns default to 0 when built through the shorter constructors.
     */
    private int chiefConductorPos;
    private int highlightedPos;
    private int sortPos;
    private int itemCount;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    private transient ListArtistDao myDao;
    /**
     * artistId value the cached artist was loaded or set for; null until first resolved.
     */
    private String artist__resolvedKey;

    /**
     * Sets columns only; the artist relation stays unresolved until accessed on an attached
     * entity.
     */
    public ListArtistEntity(Long id, String artistId, ArtistListType listType,
                Date updatedDate, int chiefConductorPos, int highlightedPos, int sortPos,
                int itemCount) {
        this.id = id;
        this.artistId = artistId;
        this.listType = listType;
        this.updatedDate = updatedDate;
        this.chiefConductorPos = chiefConductorPos;
        this.highlightedPos = highlightedPos;
        this.sortPos = sortPos;
        this.itemCount = itemCount;
    }

    public ListArtistEntity(Long id) {
        this.id = id;
    }

    public ListArtistEntity() {
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public String getArtistId() {
        return this.artistId;
    }

    public ArtistListType getListType() {
        return this.listType;
    }

    @Override
    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    public int getChiefConductorPos() {
        return this.chiefConductorPos;
    }

    public int getHighlightedPos() {
        return this.highlightedPos;
    }

    public int getSortPos() {
        return this.sortPos;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setListType(ArtistListType listType) {
        this.listType = listType;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setChiefConductorPos(int chiefConductorPos) {
        this.chiefConductorPos = chiefConductorPos;
    }

    public void setHighlightedPos(int highlightedPos) {
        this.highlightedPos = highlightedPos;
    }

    public void setSortPos(int sortPos) {
        this.sortPos = sortPos;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /** To-one relationship, resolved on first access. */
    public ArtistEntity getArtist() {
        // Taken once so the lookup and the recorded resolved key agree.
        String __key = this.artistId;
        if (artist__resolvedKey == null
                || artist__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // greenDAO's load gives null for an unknown or null key, and that null is cached like
            // a found row.
            ArtistEntity artistNew = daoSession.getArtistDao().load(__key);
            // Object and key are written together under the lock so setArtist cannot land between
            // the two writes.
            synchronized (this) {
                artist = artistNew;
                artist__resolvedKey = __key;
            }
        }
        return artist;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setArtist(ArtistEntity artist) {
        // Null is rejected because artistId would have no id to take.
        if (artist == null) {
            throw new DaoException("To-one property 'artistId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.artist = artist;
            // The key follows the target's id and is marked resolved, so getArtist returns this
            // object without a query.
            artistId = artist.getId();
            artist__resolvedKey = artistId;
        }
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession attaches a non-null session.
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
        // Passing null detaches the entity, after which the relation getter and the DAO calls
        // throw.
        myDao = daoSession != null ? daoSession.getListArtistDao() : null;
    }
}
