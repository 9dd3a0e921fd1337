/*
 * Stores one link between an interview and an artist in greenDAO storage, carrying a concert id, a
 * role and a fame value alongside the two String foreign keys. getInterview and getArtist each
 * load their target from the attached DaoSession on first use and cache it with the key it was
 * resolved for, while setInterview and setArtist fill the cache and the key together.
 * __setDaoSession must be called with a non-null session before those getters or delete, refresh
 * and update, which otherwise throw DaoException.
 */
package com.dalladex.db;

import com.dalladex.model.common.Fame;
import com.dalladex.model.common.Role;

import org.greenrobot.greendao.DaoException;

public class InterviewArtistEntity {

    private Long id;

    /**
     * Plain column; no relation getter here resolves it.
     */
    private String concertId;

    private String interviewId;
    private InterviewEntity interview;

    private String artistId;
    private ArtistEntity artist;

    private Role role;

    private Fame fame;

    /** Used for active entity operations. */
    private transient InterviewArtistDao myDao;

    /**
     * Key the cached interview was loaded or set for; null means nothing has been resolved yet.
     */
    private String interview__resolvedKey;

    /**
     * Key the cached artist was loaded or set for; null means nothing has been resolved yet.
     */
    private String artist__resolvedKey;

    /**
     * Sets columns only; both relation caches stay empty until a getter or setter fills them.
     */
    public InterviewArtistEntity(Long id, String concertId, String interviewId,
                String artistId, Role role, Fame fame) {
        this.id = id;
        this.concertId = concertId;
        this.interviewId = interviewId;
        this.artistId = artistId;
        this.role = role;
        this.fame = fame;
    }

    public InterviewArtistEntity(Long id) {
        this.id = id;
    }

    public InterviewArtistEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public String getConcertId() {
        return this.concertId;
    }

    public String getInterviewId() {
        return this.interviewId;
    }

    public String getArtistId() {
        return this.artistId;
    }

    public Role getRole() {
        return this.role;
    }

    public Fame getFame() {
        return this.fame;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setFame(Fame fame) {
        this.fame = fame;
    }

    /** To-one relationship, resolved on first access. */
    public InterviewEntity getInterview() {
        // Read the key once so the load and the recorded resolved key match.
        String __key = this.interviewId;
        if (interview__resolvedKey == null || interview__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // greenDAO's load returns null for a null key or a missing row, and that null is what
            // gets cached.
            InterviewEntity interviewNew = daoSession.getInterviewDao().load(__key);
            // Object and key are assigned together under the lock so setInterview cannot
            // interleave between them.
            synchronized (this) {
                interview = interviewNew;
                interview__resolvedKey = __key;
            }
        }
        return interview;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setInterview(InterviewEntity interview) {
        // Null is refused because interviewId would have no id to take from it.
        if (interview == null) {
            throw new DaoException("To-one property 'interviewId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.interview = interview;
            // Key and resolved key both take the target's id, so the next getInterview returns
            // this object without a query.
            interviewId = interview.getId();
            interview__resolvedKey = interviewId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ArtistEntity getArtist() {
        String __key = this.artistId;
        if (artist__resolvedKey == null || artist__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded outside the lock; a missing artist row leaves artist null under this key.
            ArtistEntity artistNew = daoSession.getArtistDao().load(__key);
            synchronized (this) {
                artist = artistNew;
                artist__resolvedKey = __key;
            }
        }
        return artist;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setArtist(ArtistEntity artist) {
        // Null is refused because artistId would have no id to take from it.
        if (artist == null) {
            throw new DaoException("To-one property 'artistId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.artist = artist;
            artistId = artist.getId();
            // Marks the artist resolved for its own id, so getArtist skips the query until
            // artistId is given another value.
            artist__resolvedKey = artistId;
        }
    }

    /** Used for active entity operations. */
    private transient DaoSession daoSession;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null as well, and the relation getters
        // and DAO calls then throw.
        myDao = daoSession != null ? daoSession.getInterviewArtistDao() : null;
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so this throws until a non-null session has been
        // attached.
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

}
