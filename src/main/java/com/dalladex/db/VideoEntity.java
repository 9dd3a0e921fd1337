/*
 * Holds a video's id and lazily loads the cue points that refer to it, using the DaoSession the
 * DAO attaches. The list is queried once and cached, and only resetCuePoints clears it.
 */
package com.dalladex.db;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Video of a work, interview or film; its cue points refer to it by id.
 */
public class VideoEntity {

    private Long id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VideoDao myDao;

    private List<CuePointEntity> cuePoints;

    public VideoEntity() {
    }

    public VideoEntity(Long id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which leaves the entity detached.
        myDao = daoSession != null ? daoSession.getVideoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CuePointEntity> getCuePoints() {
        if (cuePoints == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CuePointDao targetDao = daoSession.getCuePointDao();
            // The query runs outside the lock. If two threads race, only the first result to
            // arrive is stored, and both return that list.
            List<CuePointEntity> cuePointsNew = targetDao._queryVideoEntity_CuePoints(id);
            synchronized (this) {
                if(cuePoints == null) {
                    cuePoints = cuePointsNew;
                }
            }
        }
        return cuePoints;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCuePoints() {
        // The next getCuePoints call queries again, so cue points written after the first load
        // become visible.
        cuePoints = null;
    }
}
