/*
 * Virtual playlist of favourite video items whose id comes from Source.Favorites, not from the
 * items it contains.
 */
package com.dalladex.model.item;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FavoritesPlaylistItem extends VirtualPlaylistItem {
    private final String id;
    public static final int $stable = 8;

    public FavoritesPlaylistItem(List<? extends VideoItem> videoItems, String description) {
        super(videoItems, description);
        this.id = Source.Favorites.getItemId();
    }

    @Override
    public String getId() {
        return this.id;
    }

    public FavoritesPlaylistItem(List list, String str, int i, DefaultConstructorMarker m) {
        // Default-argument constructor: when bit 0 of the mask i is set, list is ignored and an
        // empty list is used.
        this((i & 1) != 0 ? CollectionsKt.emptyList() : list, str);
    }
}
