/*
 * Virtual playlist of offline video items whose id comes from Source.OfflineContent, whatever
 * items it holds.
 */
package com.dalladex.model.item;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OfflineContentPlaylistItem extends VirtualPlaylistItem {
    private final String id;
    public static final int $stable = 8;

    public OfflineContentPlaylistItem(List<? extends VideoItem> videoItems, String description) {
        super(videoItems, description);
        this.id = Source.OfflineContent.getItemId();
    }

    @Override
    public String getId() {
        return this.id;
    }

    public OfflineContentPlaylistItem(List list, String str, int i, DefaultConstructorMarker m) {
        // When bit 0 of the mask i is set, the passed list is replaced by an empty list before the
        // main constructor runs.
        this((i & 1) != 0 ? CollectionsKt.emptyList() : list, str);
    }
}
