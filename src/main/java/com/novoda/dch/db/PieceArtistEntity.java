/*
 * Holds one row that links a piece, identified by its concertId and pieceId strings, to an artist
 * id with a role and a fame value. It also loads the matching ArtistEntity lazily through the
 * DaoSession that __setDaoSession attaches. getArtist, delete, update and refresh all need that
 * session or its DAO, and they throw DaoException while the entity is detached. The cached artist
 * counts as current only while artistId still equals artist__resolvedKey.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.DaoException;

import com.novoda.dch.model.db.Fame;
import com.novoda.dch.model.db.Role;

public class PieceArtistEntity {

    private Long id;
    private String concertId;
    private String pieceId;
    private long artistId;
    private Role role;
    private Fame fame;
    /**
     * Cached to-one target, filled by getArtist or setArtist and reloaded by getArtist once
     * artistId no longer matches artist__resolvedKey.
     */
    private ArtistEntity artist;

    private transient PieceArtistDao myDao;
    private transient DaoSession daoSession;

    /**
     * The artistId value that the cached artist was loaded for; null means the relation has not
     * been resolved yet.
     */
    private Long artist__resolvedKey;

    public PieceArtistEntity() {
    }

    public PieceArtistEntity(Long id) {
        this.id = id;
    }

    public PieceArtistEntity(Long id, String concertId, String pieceId, long artistId, Role role, Fame fame) {
        this.id = id;
        this.concertId = concertId;
        this.pieceId = pieceId;
        this.artistId = artistId;
        this.role = role;
        this.fame = fame;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also sets myDao to null, so delete, update and refresh throw until a
        // session is attached again.
        myDao = daoSession != null ? daoSession.getPieceArtistDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConcertId() {
        return concertId;
    }

    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    public String getPieceId() {
        return pieceId;
    }

    public void setPieceId(String pieceId) {
        this.pieceId = pieceId;
    }

    public long getArtistId() {
        return artistId;
    }

    public void setArtistId(long artistId) {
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
        long __key = this.artistId;
        // Loads the artist again when it was never resolved or when setArtistId changed the key.
        // For example, if it was resolved for 5 and artistId is then set to 7, the equals check
        // fails and artist 7 is loaded.
        if (artist__resolvedKey == null || !artist__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArtistDao targetDao = daoSession.getArtistDao();
            // The load runs outside the lock, and the lock only makes sure the cached artist and
            // its key change together.
            ArtistEntity artistNew = targetDao.load(__key);
            synchronized (this) {
                artist = artistNew;
            	artist__resolvedKey = __key;
            }
        }
        return artist;
    }

    public void setArtist(ArtistEntity artist) {
        if (artist == null) {
            throw new DaoException("To-one property 'artistId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.artist = artist;
            // The key is taken from the given artist so that artistId and the cache agree, and the
            // next getArtist call does not reload.
            artistId = artist.getId();
            artist__resolvedKey = artistId;
        }
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
