/*
 * Pairs one collection entity with a caller-supplied list of piece entities; nothing here checks
 * that the pieces belong to that collection.
 */
package com.novoda.dch.db;

import java.util.List;

public class CollectionHolder {

    private final CollectionEntity entity;

    private final List<CollectionPieceEntity> pieces;

    public CollectionHolder(CollectionEntity entity, List<CollectionPieceEntity> pieces) {
        this.entity = entity;
        this.pieces = pieces;
    }

    public CollectionEntity getEntity() {
        return entity;
    }

    public List<CollectionPieceEntity> getPieces() {
        return pieces;
    }

}
