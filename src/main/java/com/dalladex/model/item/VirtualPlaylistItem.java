/*
 * Represents a playlist assembled in the app from a list of videos rather than loaded as a stored
 * item, and names its two kinds through Source. Each Source constant carries a fixed item id, and
 * Companion.sourceFor turns such an id back into its constant, so callers can test whether an id
 * denotes one of these playlists. Every instance reports the Playlist item type, while its flags
 * and date are read from private fields.
 */
package com.dalladex.model.item;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Virtual "playlists", holding the user's "favorite" items and current offline content.
 */
public abstract class VirtualPlaylistItem extends MultiVideoItem<VideoItem> {

    public final static Companion Companion = new Companion(null);
    public static final int $stable = 8;

    /**
     * Each constant's itemId is distinct, which keeps the reverse lookup in sourceFor unambiguous;
     * a new constant needs its own id and its own branch in sourceFor.
     */
    public enum Source {
        OfflineContent("virtual-playlist-offline-content"),
        Favorites("virtual-playlist-favorites");

        public static final EnumEntries<Source> getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries<Source> $ENTRIES = EnumEntriesKt.enumEntries(values());

        private final String itemId;

        Source(String itemId) {
            this.itemId = itemId;
        }

        public final String getItemId() {
            return itemId;
        }
    }

    public static final class Companion {
        /**
         * Compares the id with each constant's id in turn using equals, so
         * "virtual-playlist-favorites" gives Favorites and any other string gives null; a null id
         * throws NullPointerException at once.
         */
        public final Source sourceFor(String itemId) {
            itemId.getClass();
            Source active = Source.OfflineContent;
            if (Intrinsics.areEqual((Object) itemId, (Object) active.getItemId())) {
                return active;
            }
            Source favorites = Source.Favorites;
            if (Intrinsics.areEqual((Object) itemId, (Object) favorites.getItemId())) {
                return favorites;
            }
            return null;
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final DCHItem.ItemType itemType;

    private boolean hasWorksIntroduction;
    private boolean hasProgramme;
    private boolean hasBiographies;
    private boolean isFree;
    private Date date;


    public VirtualPlaylistItem(List<? extends VideoItem> videos, String virtualPlaylistId) {
        // Empty strings, nulls and an empty list fill the inherited fields this type has no data
        // for, and the given id is passed through as the last argument.
        super("", "", videos, null, null, null, CollectionsKt.emptyList(), virtualPlaylistId);
        this.itemType = DCHItem.ItemType.Playlist;
    }

    @Override
    public Date getDate() {
        return this.date;
    }

    @Override
    public boolean getHasBiographies() {
        return this.hasBiographies;
    }

    @Override
    public boolean getHasProgramme() {
        return this.hasProgramme;
    }

    @Override
    public boolean getHasWorksIntroduction() {
        return this.hasWorksIntroduction;
    }

    @Override
    public DCHItem.ItemType getItemType() {
        return this.itemType;
    }

    @Override
    public boolean isFree() {
        return this.isFree;
    }
}
