/*
 * Holds one film-to-artist link row and lazily resolves both ends. The row's filmId and artistId
 * are the keys. getFilm and getArtist load the target through the session's FilmDao and ArtistDao
 * and cache it together with the key it was loaded for. setFilm and setArtist work the other way,
 * copying the target's id into the key field and marking the cache as current. All relation access
 * needs a session, which __setDaoSession sets when a DAO attaches the row.
 */
package com.dalladex.db;

import com.dalladex.model.common.Fame;
import com.dalladex.model.common.Role;

import org.greenrobot.greendao.DaoException;

/**
 * Link row joining one film to one artist, with the artist's role and fame in the film.
 */
public class FilmArtistEntity {

    private Long id;
    private String filmId;
    private String artistId;
    private Role role;
    private Fame fame;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FilmArtistDao myDao;

    private ArtistEntity artist;
    /**
     * The key the cached artist was loaded for. Null means nothing has been resolved yet.
     */
    private String artist__resolvedKey;

    private FilmEntity film;
    private String film__resolvedKey;

    public FilmArtistEntity() {
    }

    public FilmArtistEntity(Long id) {
        this.id = id;
    }

    public FilmArtistEntity(Long id, String filmId, String artistId, Role role, Fame fame) {
        this.id = id;
        this.filmId = filmId;
        this.artistId = artistId;
        this.role = role;
        this.fame = fame;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFilmArtistDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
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
        // Reloads when nothing is resolved yet, or when artistId is not the same String object as
        // the last resolved key. The test compares references, so even an equal string held in a
        // new object causes a reload.
        if (artist__resolvedKey == null || artist__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArtistDao targetDao = daoSession.getArtistDao();
            // load returns null when no artist has this id. That null is cached and returned until
            // the key changes.
            ArtistEntity artistNew = targetDao.load(__key);
            // The load runs outside the lock. The block only keeps the cached entity and its key
            // in step with each other.
            synchronized (this) {
                artist = artistNew;
            	artist__resolvedKey = __key;
            }
        }
        return artist;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setArtist(ArtistEntity artist) {
        // Null is refused because artistId is taken from the target and must stay non-null to
        // match the NOT NULL column.
        if (artist == null) {
            throw new DaoException("To-one property 'artistId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.artist = artist;
            // Setting the key and the resolved key together means the next getArtist returns this
            // object without a query.
            artistId = artist.getId();
            artist__resolvedKey = artistId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public FilmEntity getFilm() {
        String __key = this.filmId;
        // Same resolution rule as getArtist, keyed on filmId and loaded through FilmDao.
        if (film__resolvedKey == null || film__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FilmDao targetDao = daoSession.getFilmDao();
            FilmEntity filmNew = targetDao.load(__key);
            synchronized (this) {
                film = filmNew;
            	film__resolvedKey = __key;
            }
        }
        return film;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setFilm(FilmEntity film) {
        if (film == null) {
            throw new DaoException("To-one property 'filmId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.film = film;
            // After this, filmId and film__resolvedKey are the same object, so getFilm skips the
            // query until setFilmId changes the key.
            filmId = film.getId();
            film__resolvedKey = filmId;
        }
    }
}
