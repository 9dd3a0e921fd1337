/*
 * Stores one link between an interview and a category in greenDAO storage, with a concert id kept
 * as a plain column beside the two String foreign keys. getInterview and getCategory load their
 * targets lazily through the attached DaoSession and cache each with the key it was resolved for,
 * while setInterview and setCategory set the cached object and its key together. Every relation
 * getter and the delete, refresh and update calls require a prior __setDaoSession with a non-null
 * session and throw DaoException otherwise.
 */
package com.dalladex.db;

import org.greenrobot.greendao.DaoException;

public class InterviewCategoryEntity {

    private Long id;

    /**
     * Plain column; no relation getter here resolves it.
     */
    private String concertId;

    private String interviewId;
    private InterviewEntity interview;

    private String categoryId;
    private CategoryEntity category;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /**
     * Transient like daoSession, so a serialized copy comes back detached until __setDaoSession
     * runs again.
     */
    private transient InterviewCategoryDao myDao;
    /**
     * Key of the cached interview; null until a getter or setter resolves it.
     */
    private String interview__resolvedKey;
    private String category__resolvedKey;

    /**
     * Fills the columns only; relations resolve on first access once a session is attached.
     */
    public InterviewCategoryEntity(Long id, String concertId, String interviewId,
                       String categoryId) {
        this.id = id;
        this.concertId = concertId;
        this.interviewId = interviewId;
        this.categoryId = categoryId;
    }

    public InterviewCategoryEntity(Long id) {
        this.id = id;
    }

    public InterviewCategoryEntity() {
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

    public String getCategoryId() {
        return this.categoryId;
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

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /** To-one relationship, resolved on first access. */
    public InterviewEntity getInterview() {
        // Captured once so the load and the stored resolved key use one value.
        String __key = this.interviewId;
        if (interview__resolvedKey == null
                || interview__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // A missing row or null key yields null from greenDAO's load, and that null is cached.
            InterviewEntity interviewNew = daoSession.getInterviewDao().load(__key);
            // The lock keeps object and key from being split by a concurrent setInterview.
            synchronized (this) {
                interview = interviewNew;
                interview__resolvedKey = __key;
            }
        }
        return interview;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setInterview(InterviewEntity interview) {
        // Rejects null since the foreign key would have nothing to copy.
        if (interview == null) {
            throw new DaoException("To-one property 'interviewId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.interview = interview;
            // Both keys come from the target, so getInterview then returns it without querying.
            interviewId = interview.getId();
            interview__resolvedKey = interviewId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CategoryEntity getCategory() {
        // Captured once so the load and the stored resolved key use one value.
        String __key = this.categoryId;
        if (category__resolvedKey == null
                || category__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded outside the lock; greenDAO returns null when no category row has this key.
            CategoryEntity categoryNew = daoSession.getCategoryDao().load(__key);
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
            // Both keys come from the target, so getCategory then returns it without querying.
            categoryId = category.getId();
            category__resolvedKey = categoryId;
        }
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must be attached to an entity context.
     */
    public void delete() {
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

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, detaching the entity.
        myDao = daoSession != null ? daoSession.getInterviewCategoryDao() : null;
    }
}
