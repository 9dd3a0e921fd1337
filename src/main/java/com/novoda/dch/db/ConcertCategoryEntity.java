/*
 * Link row from a concert id to a category id, stored in CONCERT_CATEGORIES by ConcertCategoryDao.
 * getCategory loads the CategoryEntity through the DaoSession given by __setDaoSession and keeps
 * it with the id it was loaded for, loading again only when categoryId changes. setCategory sets
 * the entity, the id and the cached key at once.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.DaoException;

/**
 * Link row joining one concert to one category.
 */
public class ConcertCategoryEntity {

    private Long id;
    private String concertId;
    /**
     * Primitive and never null; getCategory loads by it, and a default-built row holds 0.
     */
    private long categoryId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConcertCategoryDao myDao;

    private CategoryEntity category;
    /**
     * Id of the cached category; null until the first load or set, so the first getCategory always
     * loads.
     */
    private Long category__resolvedKey;

    public ConcertCategoryEntity() {
    }

    public ConcertCategoryEntity(Long id) {
        this.id = id;
    }

    public ConcertCategoryEntity(Long id, String concertId, long categoryId) {
        this.id = id;
        this.concertId = concertId;
        this.categoryId = categoryId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both fields; getCategory then throws whenever it must load.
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

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /** To-one relationship, resolved on first access. */
    public CategoryEntity getCategory() {
        long __key = this.categoryId;
        // Example: cached for 4 with categoryId still 4, so the cached object is returned; after
        // setCategoryId(6), 4 differs from 6 and category 6 is loaded.
        if (category__resolvedKey == null || !category__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryDao targetDao = daoSession.getCategoryDao();
            // The load runs outside the lock; only the assignment of entity and key below is
            // synchronized, so the two always change as a pair.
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
        // Refused because categoryId is a primitive not-null field with no value to take.
        if (category == null) {
            throw new DaoException("To-one property 'categoryId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.category = category;
            // CategoryEntity's id is a Long that is unboxed here, so the category passed in must
            // already carry a non-null id.
            categoryId = category.getId();
            category__resolvedKey = categoryId;
        }
    }
}
