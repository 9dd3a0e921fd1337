/*
 * Holds one film-to-category link row and lazily resolves both ends through the session. getFilm
 * loads through FilmDao and getCategory through CategoryDao, and each caches the target with the
 * key it was loaded for. setFilm and setCategory copy the target's id into filmId or categoryId
 * and mark the cache current, so a later get returns that object without a query. Relation access
 * throws DaoException until a DAO attaches the row and sets its session.
 */
package com.dalladex.db;

import org.greenrobot.greendao.DaoException;

/**
 * Link row joining one film to one category.
 */
public class FilmCategoryEntity {

    private Long id;
    private String filmId;
    private String categoryId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FilmCategoryDao myDao;

    private CategoryEntity category;
    /**
     * The key the cached category belongs to. Null until the first resolve.
     */
    private String category__resolvedKey;

    private FilmEntity film;
    private String film__resolvedKey;

    public FilmCategoryEntity() {
    }

    public FilmCategoryEntity(Long id) {
        this.id = id;
    }

    public FilmCategoryEntity(Long id, String filmId, String categoryId) {
        this.id = id;
        this.filmId = filmId;
        this.categoryId = categoryId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFilmCategoryDao() : null;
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
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /** To-one relationship, resolved on first access. */
    public CategoryEntity getCategory() {
        String __key = this.categoryId;
        // Reloads when nothing is resolved, or when categoryId is no longer the same String object
        // last resolved. A setCategoryId call with a new string therefore forces the next call to
        // query.
        if (category__resolvedKey == null || category__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryDao targetDao = daoSession.getCategoryDao();
            // A missing category comes back as null and is cached just like a found one.
            CategoryEntity categoryNew = targetDao.load(__key);
            synchronized (this) {
                category = categoryNew;
            	category__resolvedKey = __key;
            }
        }
        return category;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCategory(CategoryEntity category) {
        // Null is refused because CATEGORY_ID is NOT NULL and the key is taken from the target.
        if (category == null) {
            throw new DaoException("To-one property 'categoryId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.category = category;
            // The key, the cached object and the resolved key are written together under one lock,
            // so they are never updated separately.
            categoryId = category.getId();
            category__resolvedKey = categoryId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public FilmEntity getFilm() {
        String __key = this.filmId;
        // Same rule as getCategory, keyed on filmId.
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
            // Takes the key from the film itself, so filmId always matches the cached object
            // afterwards.
            filmId = film.getId();
            film__resolvedKey = filmId;
        }
    }
}
