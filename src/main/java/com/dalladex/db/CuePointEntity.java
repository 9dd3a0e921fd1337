/*
 * Holds one cue point with a time, a duration, a description and the id of the video it belongs
 * to, and resolves that video lazily through the attached session. getVideo loads by videoId and
 * caches the result with the key it used. setVideo takes a video, copies its id into videoId and
 * marks it resolved, so the two stay consistent without a database round trip.
 */
package com.dalladex.db;

import org.greenrobot.greendao.DaoException;

/**
 * Cue point (time and duration in seconds) of a video.
 */
public class CuePointEntity {

    private Long id;
    private int time;
    private int duration;
    private String description;
    /**
     * A primitive long, so it is 0 rather than null when unset, and getVideo then loads with key
     * 0.
     */
    private long videoId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CuePointDao myDao;

    private VideoEntity video;
    /**
     * Boxed so that null can mean "never resolved", which a primitive could not tell apart from
     * key 0.
     */
    private Long video__resolvedKey;

    public CuePointEntity() {
    }

    public CuePointEntity(Long id) {
        this.id = id;
    }

    public CuePointEntity(Long id, int time, int duration, String description, long videoId) {
        this.id = id;
        this.time = time;
        this.duration = duration;
        this.description = description;
        this.videoId = videoId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCuePointDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Not-null value. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    /** To-one relationship, resolved on first access. */
    public VideoEntity getVideo() {
        long __key = this.videoId;
        // Compares by value with equals on the boxed key. For example, with 7 cached and videoId 7
        // the cached video is returned, and after setVideoId(8) the video is loaded again.
        if (video__resolvedKey == null || !video__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            // Returns null when no video has that id, and that null is cached for key 8 just like
            // a found row.
            VideoEntity videoNew = targetDao.load(__key);
            synchronized (this) {
                video = videoNew;
            	video__resolvedKey = __key;
            }
        }
        return video;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setVideo(VideoEntity video) {
        if (video == null) {
            throw new DaoException("To-one property 'videoId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.video = video;
            // Copies the video's id into videoId and marks it resolved, so getVideo returns this
            // object without a load. Nothing is written to the database here.
            videoId = video.getId();
            video__resolvedKey = videoId;
        }
    }
}
