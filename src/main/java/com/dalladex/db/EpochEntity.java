/*
 * Holds one epoch row (id, update time, name, description, position and image variants) and lazily
 * loads the work links for it. A DAO attaches the row through __setDaoSession, and only an
 * attached row can run getWorks. getWorks passes this row's id to
 * WorkEpochDao._queryEpochEntity_Works and caches the list until resetWorks clears it. The
 * @Override getters and setPosition serve the filter and position interfaces it implements, so
 * position is the field callers read and rewrite.
 */
package com.dalladex.db;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Epoch (period) filter row, sorted by position.
 */
public class EpochEntity implements FilterEntity, PositionItemEntity {

    private String id;
    private Date updatedDate;
    private String name;
    private String description;
    private int position;
    private ImageVariants imageVariants;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EpochDao myDao;

    /**
     * Cached to-many result. Null means never loaded or reset, and that is the only state in which
     * getWorks queries again.
     */
    private List<WorkEpochEntity> works;

    public EpochEntity() {
    }

    public EpochEntity(String id) {
        this.id = id;
    }

    public EpochEntity(String id, Date updatedDate, String name, String description, int position, ImageVariants imageVariants) {
        this.id = id;
        this.updatedDate = updatedDate;
        this.name = name;
        this.description = description;
        this.position = position;
        this.imageVariants = imageVariants;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEpochDao() : null;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Not-null value. */
    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    /** Not-null value. */
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public ImageVariants getImageVariants() {
        return imageVariants;
    }

    public void setImageVariants(ImageVariants imageVariants) {
        this.imageVariants = imageVariants;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WorkEpochEntity> getWorks() {
        // The null check runs without a lock, so two threads can both query. The synchronized
        // re-check below keeps whichever list is stored first and drops the later result.
        if (works == null) {
            final DaoSession daoSession = this.daoSession;
            // A row built with a constructor and never attached by a DAO has no session, so it
            // cannot resolve relations.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WorkEpochDao targetDao = daoSession.getWorkEpochDao();
            // Uses the id at the time of the first load. Changing id later does not change the
            // cached list until resetWorks is called.
            List<WorkEpochEntity> worksNew = targetDao._queryEpochEntity_Works(id);
            synchronized (this) {
                if(works == null) {
                    works = worksNew;
                }
            }
        }
        return works;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWorks() {
        // Synchronized so it cannot interleave with the assignment in getWorks. The next getWorks
        // call queries again and sees link rows added or removed since.
        works = null;
    }
}
