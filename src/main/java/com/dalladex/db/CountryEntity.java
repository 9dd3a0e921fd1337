/*
 * Holds one country row with its name, a hasStates flag and an update date, and exposes the id and
 * date through UpdateFromApiEntity. Its list of states is fetched once with the StateDao query for
 * this country's id and kept until resetStates clears it. A session must be attached first, or
 * getStates throws DaoException.
 */
package com.dalladex.db;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Country row; its states are loaded on first access.
 */
public class CountryEntity implements UpdateFromApiEntity<String> {

    private String id;
    private String name;
    /**
     * A stored flag only. getStates does not consult it and queries either way.
     */
    private boolean hasStates;
    private Date updatedDate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CountryDao myDao;

    /**
     * Null means not loaded yet, while an empty list means the query ran and found no states.
     */
    private List<StateEntity> states;

    public CountryEntity() {
    }

    public CountryEntity(String id) {
        this.id = id;
    }

    public CountryEntity(String id, String name, boolean hasStates, Date updatedDate) {
        this.id = id;
        this.name = name;
        this.hasStates = hasStates;
        this.updatedDate = updatedDate;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCountryDao() : null;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getHasStates() {
        return hasStates;
    }

    public void setHasStates(boolean hasStates) {
        this.hasStates = hasStates;
    }

    /** Not-null value. */
    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<StateEntity> getStates() {
        if (states == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StateDao targetDao = daoSession.getStateDao();
            // The query runs outside the lock, so two threads arriving together may both run it.
            List<StateEntity> statesNew = targetDao._queryCountryEntity_States(id);
            synchronized (this) {
                // Checking again under the lock makes the first stored list win, so every caller
                // gets the same list object.
                if(states == null) {
                    states = statesNew;
                }
            }
        }
        return states;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetStates() {
        // Only drops the cached list. The next getStates queries again and sees states added
        // since.
        states = null;
    }
}
