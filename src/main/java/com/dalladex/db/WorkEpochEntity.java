/*
 * Holds one link row between a work and an epoch, and resolves both ends on demand through the
 * attached DaoSession. Each to-one getter caches the loaded object with the key it belongs to, and
 * loads again after the id field is replaced. Each setter stores the object and its id together.
 * Changes reach the database only when the entity is written through its DAO.
 */
package com.dalladex.db;

import org.greenrobot.greendao.DaoException;

/**
 * Link row joining one work of a concert to one epoch.
 */
public class WorkEpochEntity {

    private Long id;
    /**
     * The concert id is carried on the link row next to the work id; no relation here resolves it.
     */
    private String concertId;
    private String workId;
    private String epochId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WorkEpochDao myDao;

    private EpochEntity epoch;
    /**
     * This is the key the cached epoch was loaded for; it stays null until the first load or
     * setEpoch.
     */
    private String epoch__resolvedKey;

    private WorkEntity work;
    private String work__resolvedKey;

    public WorkEpochEntity() {
    }

    public WorkEpochEntity(Long id) {
        this.id = id;
    }

    public WorkEpochEntity(Long id, String concertId, String workId, String epochId) {
        this.id = id;
        this.concertId = concertId;
        this.workId = workId;
        this.epochId = epochId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getWorkEpochDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getConcertId() {
        return concertId;
    }

    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    /** Not-null value. */
    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    /** Not-null value. */
    public String getEpochId() {
        return epochId;
    }

    public void setEpochId(String epochId) {
        this.epochId = epochId;
    }

    /** To-one relationship, resolved on first access. */
    public EpochEntity getEpoch() {
        String __key = this.epochId;
        // A cached epoch is reused only while epochId is still the key it was loaded for;
        // otherwise EpochDao.load runs again.
        if (epoch__resolvedKey == null || epoch__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Without an attached session no DAO can be reached, so the getter fails instead
                // of loading.
                throw new DaoException("Entity is detached from DAO context");
            }
            EpochDao targetDao = daoSession.getEpochDao();
            EpochEntity epochNew = targetDao.load(__key);
            // The lock keeps two concurrent loads from interleaving their writes of the object and
            // the key.
            synchronized (this) {
                epoch = epochNew;
            	epoch__resolvedKey = __key;
            }
        }
        return epoch;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setEpoch(EpochEntity epoch) {
        if (epoch == null) {
            // epochId backs a NOT NULL column, so an epoch link without its epoch is refused.
            throw new DaoException("To-one property 'epochId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.epoch = epoch;
            // The new epoch's id replaces epochId and counts as resolved, so the next getEpoch
            // makes no query.
            epochId = epoch.getId();
            epoch__resolvedKey = epochId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WorkEntity getWork() {
        String __key = this.workId;
        // The work follows the same caching rule, keyed on workId through WorkDao.
        if (work__resolvedKey == null || work__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WorkDao targetDao = daoSession.getWorkDao();
            WorkEntity workNew = targetDao.load(__key);
            synchronized (this) {
                work = workNew;
            	work__resolvedKey = __key;
            }
        }
        return work;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setWork(WorkEntity work) {
        if (work == null) {
            throw new DaoException("To-one property 'workId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.work = work;
            // This rewrites workId in memory only; saving it needs the DAO.
            workId = work.getId();
            work__resolvedKey = workId;
        }
    }
}
