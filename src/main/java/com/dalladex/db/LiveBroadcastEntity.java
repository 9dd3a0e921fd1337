/*
 * Stores one live broadcast in greenDAO storage: broadcast and combined ids, begin, end and
 * stream-start dates, and an ended flag, tied to a concert through a String foreign key.
 * getConcert loads that concert from the attached DaoSession on first use and caches it with the
 * key it was resolved for, while setConcert sets the object and copies its id into concertId.
 * __setDaoSession with a non-null session is needed before getConcert, delete, refresh or update,
 * and each of those throws DaoException while detached.
 */
package com.dalladex.db;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

public class LiveBroadcastEntity {

    private Long id;

    /**
     * Foreign key getConcert loads by; setConcert overwrites it with the target's id.
     */
    private String concertId;
    private ConcertEntity concert;

    private String broadcastId;

    private String combinedId;

    private Date beginDate;

    private Date endDate;

    private Date streamStartsDate;

    /**
     * Primitive flag, false unless set by the full constructor or the setter.
     */
    private boolean broadcastEnded;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /**
     * Transient, so an entity restored by Java serialization has no DAO until reattached.
     */
    private transient LiveBroadcastDao myDao;
    /**
     * concertId value the cached concert was loaded or set for; null until first resolved.
     */
    private String concert__resolvedKey;

    /**
     * Sets columns only; the concert relation stays unresolved until accessed on an attached
     * entity.
     */
    public LiveBroadcastEntity(Long id, String concertId, String broadcastId,
                               String combinedId, Date beginDate,
                               Date endDate, Date streamStartsDate,
                               boolean broadcastEnded) {
        this.id = id;
        this.concertId = concertId;
        this.broadcastId = broadcastId;
        this.combinedId = combinedId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.streamStartsDate = streamStartsDate;
        this.broadcastEnded = broadcastEnded;
    }

    public LiveBroadcastEntity(Long id) {
        this.id = id;
    }

    public LiveBroadcastEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public String getConcertId() {
        return this.concertId;
    }

    public String getBroadcastId() {
        return this.broadcastId;
    }

    public String getCombinedId() {
        return this.combinedId;
    }

    public Date getBeginDate() {
        return this.beginDate;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public Date getStreamStartsDate() {
        return this.streamStartsDate;
    }

    public boolean getBroadcastEnded() {
        return this.broadcastEnded;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setCombinedId(String combinedId) {
        this.combinedId = combinedId;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStreamStartsDate(Date streamStartsDate) {
        this.streamStartsDate = streamStartsDate;
    }

    public void setBroadcastEnded(boolean broadcastEnded) {
        this.broadcastEnded = broadcastEnded;
    }

    /** To-one relationship, resolved on first access. */
    public ConcertEntity getConcert() {
        // Read once so the load and the recorded resolved key use one value.
        String __key = this.concertId;
        if (concert__resolvedKey == null
                || concert__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // greenDAO's load returns null for a null key or missing row, and that null is cached
            // under the key.
            ConcertEntity concertNew = daoSession.getConcertDao().load(__key);
            // Object and key are assigned together so setConcert cannot interleave between the two
            // writes.
            synchronized (this) {
                concert = concertNew;
                concert__resolvedKey = __key;
            }
        }
        return concert;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setConcert(ConcertEntity concert) {
        // Null is refused since concertId would have no id to take.
        if (concert == null) {
            throw new DaoException("To-one property 'concertId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.concert = concert;
            // Key and resolved key follow the target's id, so the next getConcert skips the query.
            concertId = concert.getId();
            concert__resolvedKey = concertId;
        }
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // Throws until __setDaoSession has supplied a non-null session.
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
        // A null session leaves myDao null too, detaching the entity from every DAO call.
        myDao = daoSession != null ? daoSession.getLiveBroadcastDao() : null;
    }
}
