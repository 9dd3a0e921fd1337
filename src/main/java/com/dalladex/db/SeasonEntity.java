/*
 * Holds one SEASONS row as SeasonDao binds and reads it, and serves it through FilterEntity and
 * PositionItemEntity via the id, updated date, name and position getters. An entity loaded through
 * a session-aware SeasonDao receives that session in __setDaoSession. getConcerts then loads its
 * ConcertSeasonEntity rows once and caches them until resetConcerts clears the cache. An entity
 * built with a constructor here has no session and cannot load concerts.
 */
package com.dalladex.db;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Season filter row with its start and end dates, sorted by position.
 */
public class SeasonEntity implements FilterEntity, PositionItemEntity {

    private String id;
    private Date updatedDate;
    /**
     * Start and end dates may each be null; both are stored in nullable columns, and nothing here
     * relates one to the other.
     */
    private Date startDate;
    private Date endDate;
    private String name;
    private String description;
    /**
     * Zero for an entity made with the no-argument or id-only constructor.
     */
    private int position;
    private ImageVariants imageVariants;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SeasonDao myDao;

    /**
     * Null means not loaded yet; once loaded, every caller gets the same cached list.
     */
    private List<ConcertSeasonEntity> concerts;

    public SeasonEntity() {
    }

    public SeasonEntity(String id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order that SeasonDao.readEntity passes in.
     */
    public SeasonEntity(String id, Date updatedDate, Date startDate, Date endDate, String name, String description, int position, ImageVariants imageVariants) {
        this.id = id;
        this.updatedDate = updatedDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.name = name;
        this.description = description;
        this.position = position;
        this.imageVariants = imageVariants;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears the DAO reference as well, leaving the entity detached.
        myDao = daoSession != null ? daoSession.getSeasonDao() : null;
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

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /** Not-null value. */
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public ImageVariants getImageVariants() {
        return imageVariants;
    }

    public void setImageVariants(ImageVariants imageVariants) {
        this.imageVariants = imageVariants;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ConcertSeasonEntity> getConcerts() {
        // The query runs outside the lock, so two threads may both query; only the first result is
        // stored, and both get that list back.
        if (concerts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConcertSeasonDao targetDao = daoSession.getConcertSeasonDao();
            // Passes this season's id, as it is at the time of the call, to ConcertSeasonDao's
            // relation query.
            List<ConcertSeasonEntity> concertsNew = targetDao._querySeasonEntity_Concerts(id);
            synchronized (this) {
                if(concerts == null) {
                    concerts = concertsNew;
                }
            }
        }
        return concerts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetConcerts() {
        // Synchronized on the same monitor as the store in getConcerts, so a reset cannot slip
        // between its check and its assignment.
        concerts = null;
    }
}
