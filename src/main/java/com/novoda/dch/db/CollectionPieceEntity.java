/*
 * Link row that ties a collection id to a piece id and a concert id. It loads the three referenced
 * entities on demand through the DaoSession given to it by __setDaoSession. Each to-one getter
 * caches the loaded entity together with the key it was loaded for, and loads again when that key
 * differs from the current id. Each relation setter writes the entity, its id and the cached key
 * together under the object's lock, so the next getter returns that entity without a load. Without
 * a session, any getter that has to load throws a DaoException.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.DaoException;

/**
 * Link row joining one collection to one piece of a concert.
 */
public class CollectionPieceEntity {

    private Long id;
    /**
     * Primitive and never null; setCollection copies the collection's id here, and getCollection
     * loads by this value.
     */
    private long collectionId;
    private String pieceId;
    private String concertId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CollectionPieceDao myDao;

    private CollectionEntity collection;
    /**
     * Id the cached collection was loaded or set for; it is null until the first load or set, so
     * the first getCollection always loads.
     */
    private Long collection__resolvedKey;

    private PieceEntity piece;
    private String piece__resolvedKey;

    private ConcertEntity concert;
    private String concert__resolvedKey;

    public CollectionPieceEntity() {
    }

    public CollectionPieceEntity(Long id) {
        this.id = id;
    }

    public CollectionPieceEntity(Long id, long collectionId, String pieceId, String concertId) {
        this.id = id;
        this.collectionId = collectionId;
        this.pieceId = pieceId;
        this.concertId = concertId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both fields; after that, any relation getter that needs a load
        // throws.
        myDao = daoSession != null ? daoSession.getCollectionPieceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    /** Not-null value. */
    public String getPieceId() {
        return pieceId;
    }

    public void setPieceId(String pieceId) {
        this.pieceId = pieceId;
    }

    /** Not-null value. */
    public String getConcertId() {
        return concertId;
    }

    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    /** To-one relationship, resolved on first access. */
    public CollectionEntity getCollection() {
        long __key = this.collectionId;
        // The cached collection is reused only while its key equals collectionId. Example: loaded
        // for 7, then setCollectionId(9), so the next call sees 7 differ from 9 and loads 9.
        if (collection__resolvedKey == null || !collection__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CollectionDao targetDao = daoSession.getCollectionDao();
            // The load runs outside the lock, and only the swap of entity and key is synchronized,
            // so the two always change as a pair; whatever load returns is cached with the key.
            CollectionEntity collectionNew = targetDao.load(__key);
            synchronized (this) {
                collection = collectionNew;
            	collection__resolvedKey = __key;
            }
        }
        return collection;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCollection(CollectionEntity collection) {
        // A null collection is refused because collectionId is a not-null long and would have no
        // value to take.
        if (collection == null) {
            throw new DaoException("To-one property 'collectionId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.collection = collection;
            // Unboxes the collection's Long id into the primitive field, so the collection must
            // carry a non-null id.
            collectionId = collection.getId();
            collection__resolvedKey = collectionId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PieceEntity getPiece() {
        // Same load-and-cache scheme as getCollection, keyed by pieceId and using the piece DAO.
        String __key = this.pieceId;
        if (piece__resolvedKey == null || piece__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PieceDao targetDao = daoSession.getPieceDao();
            PieceEntity pieceNew = targetDao.load(__key);
            synchronized (this) {
                piece = pieceNew;
            	piece__resolvedKey = __key;
            }
        }
        return piece;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setPiece(PieceEntity piece) {
        if (piece == null) {
            throw new DaoException("To-one property 'pieceId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.piece = piece;
            // The piece's id becomes both pieceId and the cached key, so the next getPiece returns
            // this object without a load.
            pieceId = piece.getId();
            piece__resolvedKey = pieceId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ConcertEntity getConcert() {
        // Same load-and-cache scheme as getCollection, keyed by concertId and using the concert
        // DAO.
        String __key = this.concertId;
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
            // The concert's id becomes both concertId and the cached key, so the next getConcert
            // returns this object without a load.
            concertId = concert.getId();
            concert__resolvedKey = concertId;
        }
    }
}
