/*
 * Detail view of a collection of concert pieces, built from a CollectionEntity and exposed through
 * the CollectionItem interface. from() copies the entity fields and converts the piece held by
 * each CollectionPieceEntity with ConcertPiece.MAP_PIECE_ENTITY. Title, image, trailer, pieces and
 * description are held by DetailItem. Biographies, booklet, free, live and movie are each reported
 * as false.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.db.CollectionEntity;
import com.novoda.dch.db.CollectionPieceEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class CollectionDetailItem extends DetailItem implements CollectionItem {

    private static final long serialVersionUID = -2071468809370277483L;

    /**
     * Wraps from() as an Rx Func1 so that streams of entities can be mapped with it.
     */
    public static final Func1<CollectionEntity, CollectionDetailItem> MAP_COLLECTION_ENTITY = new Func1<CollectionEntity, CollectionDetailItem>() {
        @Override
        public CollectionDetailItem call(CollectionEntity entity) {
            return CollectionDetailItem.from(entity);
        }
    };

    private final long collectionId;

    private final int position;

    /**
     * collectionId is unboxed into a long, so a null id throws NullPointerException.
     */
    public CollectionDetailItem(Long collectionId, int position, String title, String thumbnailUrl, String trailerUrl, List<ConcertPiece> pieces, String description) {
        super(title, thumbnailUrl, trailerUrl, pieces, description);
        this.collectionId = collectionId;
        this.position = position;
    }

    /**
     * Unwraps the piece held by each link entity and keeps the entity order; an empty input gives
     * an empty list.
     */
    private static List<ConcertPiece> createPieces(List<CollectionPieceEntity> collectionPieceEntities) {
        List<ConcertPiece> concertPieces = new ArrayList<>();
        for (CollectionPieceEntity collectionPieceEntity : collectionPieceEntities) {
            concertPieces.add(ConcertPiece.MAP_PIECE_ENTITY.call(collectionPieceEntity.getPiece()));
        }
        return concertPieces;
    }

    public static CollectionDetailItem from(CollectionEntity collectionEntity) {
        return new CollectionDetailItem(
                collectionEntity.getId(),
                collectionEntity.getPosition(),
                collectionEntity.getTitle(),
                collectionEntity.getImageUrl(),
                collectionEntity.getTrailerUrl(),
                createPieces(collectionEntity.getCollectionPieces()),
                collectionEntity.getDescription());
    }

    @Override
    public long getCollectionId() {
        return collectionId;
    }

    @Override
    public String getId() {
        // The numeric id as a string: 42 becomes "42".
        return String.valueOf(collectionId);
    }

    @Override
    public DCHItem.ItemType getItemType() {
        return DCHItem.ItemType.Collection;
    }

    public int getPosition() {
        return position;
    }

    /**
     * These results are fixed and do not depend on the entity.
     */
    @Override
    public boolean hasBiographies() {
        return false;
    }

    @Override
    public boolean hasBooklet() {
        return false;
    }

    @Override
    public boolean isFree() {
        return false;
    }

    @Override
    public boolean isLiveConcert() {
        return false;
    }

    @Override
    public boolean isMovie() {
        return false;
    }

}
