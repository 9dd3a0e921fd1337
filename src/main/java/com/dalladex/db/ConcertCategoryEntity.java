/*
 * Holds one concert-to-category link row and resolves both ends lazily through the session set by
 * __setDaoSession. The getters load the target by the stored id string and cache it together with
 * the key it was loaded for. The setters take an object, copy its id into the foreign-key field
 * and mark it resolved, so the next getter returns it without a load. Both paths throw
 * DaoException rather than work without a session or accept a null target.
 */
package com.dalladex.db;

import org.greenrobot.greendao.DaoException;

/**
 * Link row joining one concert to one category.
 */
public class ConcertCategoryEntity {

    /**
     * Null until the row is inserted, when the DAO copies the new row id into it.
     */
    private Long id;
    private String concertId;
    private String categoryId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConcertCategoryDao myDao;

    /**
     * Caches the loaded category, while category__resolvedKey records which categoryId it was
     * loaded for.
     */
    private CategoryEntity category;
    private String category__resolvedKey;

    private ConcertEntity concert;
    private String concert__resolvedKey;

    public ConcertCategoryEntity() {
    }

    public ConcertCategoryEntity(Long id) {
        this.id = id;
    }

    public ConcertCategoryEntity(Long id, String concertId, String categoryId) {
        this.id = id;
        this.concertId = concertId;
        this.categoryId = categoryId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, and the relation getters then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getConcertCategoryDao() : null;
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
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /** To-one relationship, resolved on first access. */
    public CategoryEntity getCategory() {
        String __key = this.categoryId;
        // Loads again when nothing has been resolved yet, or when the cached key is not the same
        // String reference as categoryId, for example after setCategoryId assigns a new id.
        if (category__resolvedKey == null || category__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryDao targetDao = daoSession.getCategoryDao();
            // load returns null when no category row has that id. That null is cached with the key
            // and returned until the key changes.
            CategoryEntity categoryNew = targetDao.load(__key);
            // The load runs outside the lock. Only the two assignments are synchronized, so the
            // cached object and its key always change together.
            synchronized (this) {
                category = categoryNew;
            	category__resolvedKey = __key;
            }
        }
        return category;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCategory(CategoryEntity category) {
        if (category == null) {
            throw new DaoException("To-one property 'categoryId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.category = category;
            // Copies the target's id into categoryId and marks it resolved, so getCategory returns
            // this object without a load. Nothing is written to the database here.
            categoryId = category.getId();
            category__resolvedKey = categoryId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ConcertEntity getConcert() {
        String __key = this.concertId;
        // Same lazy pattern as getCategory, keyed on concertId and loading through the ConcertDao.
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
            // Keeps concertId, the cached concert and its key in step. The row changes only when
            // the entity is saved through its DAO.
            concertId = concert.getId();
            concert__resolvedKey = concertId;
        }
    }
}
