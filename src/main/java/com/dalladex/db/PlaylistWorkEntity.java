/*
 * Joins one playlist, one work and one concert by their ids and lazily loads each of them. Each
 * to-one getter loads its target through the session's DAO when the id differs from the key it
 * last resolved, then caches the result with that key. Each setter stores the target, copies its
 * id and marks it resolved, so the next get needs no query. The session must be set through
 * __setDaoSession before a getter has to load.
 */
package com.dalladex.db;

import org.greenrobot.greendao.DaoException;

/**
 * Link row joining one playlist to one work and its concert.
 */
public class PlaylistWorkEntity {

    private Long id;
    private String playlistId;
    private String workId;
    private String concertId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlaylistWorkDao myDao;

    private PlaylistEntity playlist;
    /**
     * Holds the id for which playlist was last resolved. Null means never resolved, so the next
     * getPlaylist loads.
     */
    private String playlist__resolvedKey;

    private WorkEntity work;
    private String work__resolvedKey;

    private ConcertEntity concert;
    private String concert__resolvedKey;

    public PlaylistWorkEntity() {
    }

    public PlaylistWorkEntity(Long id) {
        this.id = id;
    }

    public PlaylistWorkEntity(Long id, String playlistId, String workId, String concertId) {
        this.id = id;
        this.playlistId = playlistId;
        this.workId = workId;
        this.concertId = concertId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session and becomes null when the session is cleared.
        myDao = daoSession != null ? daoSession.getPlaylistWorkDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    /** Not-null value. */
    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    /** Not-null value. */
    public String getConcertId() {
        return concertId;
    }

    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    /** To-one relationship, resolved on first access. */
    public PlaylistEntity getPlaylist() {
        String __key = this.playlistId;
        // The key test compares references, so setting playlistId to an equal but distinct String
        // also counts as a change and reloads.
        if (playlist__resolvedKey == null || playlist__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaylistDao targetDao = daoSession.getPlaylistDao();
            // A missing row yields null, and that null is cached under the key. Later calls then
            // return null without querying again until playlistId changes.
            PlaylistEntity playlistNew = targetDao.load(__key);
            synchronized (this) {
                playlist = playlistNew;
            	playlist__resolvedKey = __key;
            }
        }
        return playlist;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setPlaylist(PlaylistEntity playlist) {
        if (playlist == null) {
            // Mirrors the not-null rule of playlistId, so the link cannot be cleared through this
            // setter.
            throw new DaoException("To-one property 'playlistId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.playlist = playlist;
            // Copies the target's id into playlistId and records it as resolved, so getPlaylist
            // returns this object without a load.
            playlistId = playlist.getId();
            playlist__resolvedKey = playlistId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WorkEntity getWork() {
        String __key = this.workId;
        // Same caching rule as getPlaylist, keyed by workId.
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
            // Same pattern as setPlaylist: workId and its resolved key both take the work's id.
            workId = work.getId();
            work__resolvedKey = workId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ConcertEntity getConcert() {
        String __key = this.concertId;
        // Same caching rule as getPlaylist, keyed by concertId.
        if (concert__resolvedKey == null || concert__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConcertDao targetDao = daoSession.getConcertDao();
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
            // concertId and its resolved key both take the concert's id, so getConcert skips the
            // load.
            concertId = concert.getId();
            concert__resolvedKey = concertId;
        }
    }
}
