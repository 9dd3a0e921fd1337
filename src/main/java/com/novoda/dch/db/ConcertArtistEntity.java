/*
 * Link row from a concert id to an artist id, with the artist's Role and Fame, stored in
 * CONCERT_ARTISTS by ConcertArtistDao. The artist is loaded on demand through the DaoSession set
 * by __setDaoSession and cached with the id it was loaded for. setArtist fills the cache and the
 * id together. Without a session, getArtist throws whenever it has to load.
 */
package com.novoda.dch.db;

import com.novoda.dch.model.db.Fame;
import com.novoda.dch.model.db.Role;

import de.greenrobot.dao.DaoException;

/**
 * Link row joining one concert to one artist, with the artist's role and fame.
 */
public class ConcertArtistEntity {

    private Long id;
    private String concertId;
    /**
     * Primitive and never null; getArtist loads by this value, and a default-built row holds 0.
     */
    private long artistId;
    private Role role;
    private Fame fame;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConcertArtistDao myDao;

    private ArtistEntity artist;
    /**
     * Id of the cached artist; null until the first load or set, so the first getArtist always
     * loads.
     */
    private Long artist__resolvedKey;

    public ConcertArtistEntity() {
    }

    public ConcertArtistEntity(Long id) {
        this.id = id;
    }

    public ConcertArtistEntity(Long id, String concertId, long artistId, Role role, Fame fame) {
        this.id = id;
        this.concertId = concertId;
        this.artistId = artistId;
        this.role = role;
        this.fame = fame;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both fields, and later artist loads then throw.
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

    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    public long getArtistId() {
        return artistId;
    }

    public void setArtistId(long artistId) {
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
        long __key = this.artistId;
        // Example: cached for artist 3, then setArtistId(5), so 3 differs from 5 and artist 5 is
        // loaded. While the id is unchanged, the cached result is returned as is.
        if (artist__resolvedKey == null || !artist__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArtistDao targetDao = daoSession.getArtistDao();
            ArtistEntity artistNew = targetDao.load(__key);
            // The load runs outside the lock; only the pair assignment is synchronized, so entity
            // and key always change together.
            synchronized (this) {
                artist = artistNew;
            	artist__resolvedKey = __key;
            }
        }
        return artist;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setArtist(ArtistEntity artist) {
        // Refused because artistId is a primitive not-null field with no value to take from a
        // missing artist.
        if (artist == null) {
            throw new DaoException("To-one property 'artistId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.artist = artist;
            // ArtistEntity's id is a primitive long, so it copies straight into artistId and the
            // cached key.
            artistId = artist.getId();
            artist__resolvedKey = artistId;
        }
    }
}
