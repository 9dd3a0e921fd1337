/*
 * Holds one concert-to-season link row and resolves its season and concert lazily through the
 * session given to __setDaoSession. Each getter loads by the stored id string, then caches the
 * result with the key used. Each setter adopts a supplied object and its id as both the foreign
 * key and the resolved key. A missing session or a null target makes these methods throw
 * DaoException.
 */
package com.dalladex.db;

import org.greenrobot.greendao.DaoException;

/**
 * Link row joining one concert to one season.
 */
public class ConcertSeasonEntity {

    /**
     * Null until insert, after which it holds the SQLite row id.
     */
    private Long id;
    private String concertId;
    private String seasonId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConcertSeasonDao myDao;

    /**
     * Cache of the loaded season. season__resolvedKey holds the seasonId it belongs to, and null
     * means nothing has been resolved yet.
     */
    private SeasonEntity season;
    private String season__resolvedKey;

    private ConcertEntity concert;
    private String concert__resolvedKey;

    public ConcertSeasonEntity() {
    }

    public ConcertSeasonEntity(Long id) {
        this.id = id;
    }

    public ConcertSeasonEntity(Long id, String concertId, String seasonId) {
        this.id = id;
        this.concertId = concertId;
        this.seasonId = seasonId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // With a null session the entity is detached, and getSeason and getConcert throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getConcertSeasonDao() : null;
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
    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    /** To-one relationship, resolved on first access. */
    public SeasonEntity getSeason() {
        String __key = this.seasonId;
        // Reloads when no key is cached or when the cached key is not the same String reference as
        // seasonId. Otherwise the cached season is returned as is.
        if (season__resolvedKey == null || season__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SeasonDao targetDao = daoSession.getSeasonDao();
            // A seasonId with no matching row gives null, which is cached like any other result.
            SeasonEntity seasonNew = targetDao.load(__key);
            // Only the paired assignment is locked, so a concurrent reader never sees a season
            // matched with another season's key.
            synchronized (this) {
                season = seasonNew;
            	season__resolvedKey = __key;
            }
        }
        return season;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setSeason(SeasonEntity season) {
        if (season == null) {
            throw new DaoException("To-one property 'seasonId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.season = season;
            // The foreign key is taken from the supplied season, and marking it resolved lets
            // getSeason skip the load.
            seasonId = season.getId();
            season__resolvedKey = seasonId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ConcertEntity getConcert() {
        String __key = this.concertId;
        // Same check for the concert side, comparing concert__resolvedKey with concertId by
        // reference.
        if (concert__resolvedKey == null || concert__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConcertDao targetDao = daoSession.getConcertDao();
            // Loads through the ConcertDao by the concert id string and may yield null if no such
            // concert exists.
            ConcertEntity concertNew = targetDao.load(__key);
            synchronized (this) {
                concert = concertNew;
            	concert__resolvedKey = __key;
            }
        }
        return concert;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setConcert(ConcertEntity concert) {
        if (concert == null) {
            throw new DaoException("To-one property 'concertId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.concert = concert;
            // Updates only this object. Persisting the new concertId needs a save through the DAO.
            concertId = concert.getId();
            concert__resolvedKey = concertId;
        }
    }
}
