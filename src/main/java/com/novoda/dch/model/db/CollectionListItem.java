/*
 * List-row form of a collection, built from a CollectionEntity using only its id, position, title
 * and image URL. Title and thumbnail go to ListItem. MAP_COLLECTION_ENTITY exposes from() as an Rx
 * Func1 for mapping entity streams.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.db.CollectionEntity;

import rx.functions.Func1;

public class CollectionListItem extends ListItem implements CollectionItem {

    private static final long serialVersionUID = -4054052717720066850L;

    public static final Func1<CollectionEntity, CollectionListItem> MAP_COLLECTION_ENTITY = new Func1<CollectionEntity, CollectionListItem>() {
        @Override
        public CollectionListItem call(CollectionEntity collectionEntity) {
            return CollectionListItem.from(collectionEntity);
        }
    };

    private final long collectionId;

    private final int position;

    /**
     * A null collectionId throws NullPointerException when it is unboxed into the long field.
     */
    public CollectionListItem(Long collectionId, int position, String title, String thumbnailUrl) {
        super(title, thumbnailUrl);
        this.collectionId = collectionId;
        this.position = position;
    }

    public static CollectionListItem from(CollectionEntity collectionEntity) {
        return new CollectionListItem(
                collectionEntity.getId(),
                collectionEntity.getPosition(),
                collectionEntity.getTitle(),
                collectionEntity.getImageUrl()
        );
    }

    @Override
    public long getCollectionId() {
        return collectionId;
    }

    @Override
    public String getId() {
        // Same string form as CollectionDetailItem.getId, so the list item and the detail item for
        // one collection share an id.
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
     * Collections are reported as not free, whatever the entity holds.
     */
    @Override
    public boolean isFree() {
        return false;
    }

}
