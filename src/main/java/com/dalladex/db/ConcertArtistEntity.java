/*
 * Represents one link row joining a concert to an artist, with a role and a fame value for that
 * appearance. The two foreign keys, concertId and artistId, are turned into full ConcertEntity and
 * ArtistEntity objects on demand through the attached DaoSession. Each object is cached together
 * with the key it was loaded for. Setting a related object also rewrites its foreign key, while
 * setting the key alone makes the next getter reload. delete, update and refresh go through
 * ConcertArtistDao and need __setDaoSession first.
 */
package com.dalladex.db;

import com.dalladex.model.common.Fame;
import com.dalladex.model.common.Role;

import org.greenrobot.greendao.DaoException;

public class ConcertArtistEntity {

    private Long id;
    private String concertId;
    private String artistId;
    private Role role;
    private Fame fame;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConcertArtistDao myDao;

    private ArtistEntity artist;
    /**
     * Records which artistId the cached artist was loaded for. Null means nothing has been
     * resolved yet.
     */
    private String artist__resolvedKey;

    private ConcertEntity concert;
    private String concert__resolvedKey;


    public ConcertArtistEntity() {
    }

    public ConcertArtistEntity(Long id) {
        this.id = id;
    }

    public ConcertArtistEntity(Long id, String concertId, String artistId, Role role, Fame fame) {
        this.id = id;
        this.concertId = concertId;
        this.artistId = artistId;
        this.role = role;
        this.fame = fame;
    }

    /**
     * Passing null detaches the link. delete, update and refresh then throw DaoException, and so
     * do getArtist and getConcert whenever they need a load.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getConcertArtistDao() : null;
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

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    /** Not-null value. */
    public String getArtistId() {
        return artistId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public Fame getFame() {
        return fame;
    }

    public void setFame(Fame fame) {
        this.fame = fame;
    }

    /** To-one relationship, resolved on first access. */
    public ArtistEntity getArtist() {
        String __key = this.artistId;
        // The key test uses != and so compares String references. After setArtist, the stored key
        // is the same object, so no load happens. After setArtistId with a different String
        // object, even one equal in text, the artist is reloaded.
        if (artist__resolvedKey == null || artist__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // greenDAO's load returns null when no row has this key, and that null is then cached
            // for the key.
            ArtistEntity artistNew = (ArtistEntity) daoSession.getArtistDao().load(__key);
            synchronized (this) {
                artist = artistNew;
            	artist__resolvedKey = __key;
            }
        }
        return artist;
    }

    public void setArtist(ArtistEntity artist) {
        // Null is rejected because artistId must stay non-null, so the link cannot be cleared
        // through this setter.
        if (artist == null) {
            throw new DaoException("To-one property 'artistId' has not-null constraint; cannot set to-one to null");
        } else {
            synchronized (this) {
                this.artist = artist;
                // The foreign key and the resolved key are both taken from the artist's own id, so
                // the next getArtist returns this object without a database load.
                artistId = artist.getId();
                artist__resolvedKey = artistId;
            }
        }
    }

    /** To-one relationship, resolved on first access. */
    public ConcertEntity getConcert() {
        String __key = this.concertId;
        // Same reload rule as getArtist, keyed on concertId and loaded through ConcertDao.
        if (concert__resolvedKey == null || concert__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConcertEntity concertNew = (ConcertEntity) daoSession.getConcertDao().load(__key);
            synchronized (this) {
                concert = concertNew;
            	concert__resolvedKey = __key;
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
                // Overwrites concertId with the given concert's id, so the stored foreign key
                // follows the object passed here.
                concertId = concert.getId();
                concert__resolvedKey = concertId;
            }
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao != null) {
            myDao.delete(this);
        } else {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao != null) {
            myDao.update(this);
        } else {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Like delete and update, this throws DaoException when __setDaoSession has not supplied a
        // DAO.
        if (myDao != null) {
            myDao.refresh(this);
        } else {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
