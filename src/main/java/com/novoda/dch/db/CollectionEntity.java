/*
 * Holds one COLLECTIONS row and lazily loads the CollectionPieceEntity rows whose collection id
 * equals this entity's id. The session arrives through __setDaoSession, which CollectionDao calls
 * when it attaches the entity. Without a session, delete, update, refresh and the first
 * getCollectionPieces call throw DaoException. The loaded piece list stays cached until
 * resetCollectionPieces clears it, so later database changes are not seen before a reset.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class CollectionEntity {

    private long id;
    private int position;
    private String title;
    private String shortDescription;
    private String description;
    private String imageUrl;
    private String trailerUrl;

    /**
     * Null means not loaded yet; once set it is returned as is by getCollectionPieces.
     */
    private List<CollectionPieceEntity> collectionPieces;

    /**
     * Transient, so Java serialization skips the session and DAO links.
     */
    private transient DaoSession daoSession;

    private transient CollectionDao myDao;

    public CollectionEntity() {
    }

    public CollectionEntity(long id) {
        this.id = id;
    }

    public CollectionEntity(long id,
                            int position,
                            String title,
                            String shortDescription,
                            String description,
                            String imageUrl,
                            String trailerUrl) {
        this.id = id;
        this.position = position;
        this.title = title;
        this.shortDescription = shortDescription;
        this.description = description;
        this.imageUrl = imageUrl;
        this.trailerUrl = trailerUrl;
    }

    /**
     * Passing null detaches the entity by clearing both the session and the DAO.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCollectionDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * The query runs outside the lock, so two threads may both query. The check inside the lock
     * keeps whichever list was stored first, and both callers then return that stored list.
     */
    public List<CollectionPieceEntity> getCollectionPieces() {
        if (collectionPieces == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<CollectionPieceEntity> collectionPiecesNew = daoSession.getCollectionPieceDao()._queryCollectionEntity_CollectionPieces(id);
            synchronized (this) {
                if (collectionPieces == null) {
                    collectionPieces = collectionPiecesNew;
                }
            }
        }
        return collectionPieces;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Synchronized on the same monitor getCollectionPieces uses, so a reset cannot interleave with
     * storing a freshly loaded list.
     */
    public synchronized void resetCollectionPieces() {
        collectionPieces = null;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public void update() {
        // Writes every column back to the row with this id through the attached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
