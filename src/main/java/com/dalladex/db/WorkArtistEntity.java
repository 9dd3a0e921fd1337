/*
 * Holds one WORK_ARTISTS row and resolves its artist and its work on demand through the attached
 * DaoSession. Each to-one getter caches the loaded object together with the key it was loaded for,
 * and loads again once the key field has been replaced. The matching setter stores an object and
 * its id together, so no load follows. The ids are plain fields, so the row changes in the
 * database only when the entity is written through its DAO.
 */
package com.dalladex.db;

import com.dalladex.model.common.Fame;
import com.dalladex.model.common.Role;

import org.greenrobot.greendao.DaoException;

/**
 * Link row joining one work of a concert to one artist, with the artist's role and fame in the work.
 */
public class WorkArtistEntity {

    private Long id;
    private String concertId;
    private String workId;
    private String artistId;
    /**
     * Role and Fame are kept as types here; WorkArtistDao converts them to a text column and an
     * integer column.
     */
    private Role role;
    private Fame fame;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WorkArtistDao myDao;

    private ArtistEntity artist;
    /**
     * This is the key the cached artist was loaded for; null means nothing is cached yet.
     */
    private String artist__resolvedKey;

    private WorkEntity work;
    private String work__resolvedKey;

    public WorkArtistEntity() {
    }

    public WorkArtistEntity(Long id) {
        this.id = id;
    }

    /**
     * This constructor takes every column value in column order and is used by
     * WorkArtistDao.readEntity.
     */
    public WorkArtistEntity(Long id, String concertId, String workId, String artistId, Role role, Fame fame) {
        this.id = id;
        this.concertId = concertId;
        this.workId = workId;
        this.artistId = artistId;
        this.role = role;
        this.fame = fame;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getWorkArtistDao() : null;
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
    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    /** Not-null value. */
    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /** Not-null value. */
    public Fame getFame() {
        return fame;
    }

    public void setFame(Fame fame) {
        this.fame = fame;
    }

    /** To-one relationship, resolved on first access. */
    public ArtistEntity getArtist() {
        String __key = this.artistId;
        // Loads when nothing is cached yet or when artistId has been replaced since the last load,
        // so setArtistId takes effect on the next call.
        if (artist__resolvedKey == null || artist__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            // An entity made with a constructor has no session until the DAO attaches it, so a
            // load attempted before that fails here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArtistDao targetDao = daoSession.getArtistDao();
            ArtistEntity artistNew = targetDao.load(__key);
            // The load runs outside the lock, and the lock makes the object and its key change
            // together.
            synchronized (this) {
                artist = artistNew;
            	artist__resolvedKey = __key;
            }
        }
        return artist;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setArtist(ArtistEntity artist) {
        if (artist == null) {
            // artistId maps to a NOT NULL column, so the link cannot drop its artist.
            throw new DaoException("To-one property 'artistId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.artist = artist;
            // Takes the id from the object and marks it resolved, so getArtist returns this object
            // without a query.
            artistId = artist.getId();
            artist__resolvedKey = artistId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WorkEntity getWork() {
        String __key = this.workId;
        // The work follows the same rule as getArtist, keyed on workId.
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
            // Setting the work rewrites workId in memory; nothing is saved until the entity goes
            // through WorkArtistDao.
            workId = work.getId();
            work__resolvedKey = workId;
        }
    }
}
