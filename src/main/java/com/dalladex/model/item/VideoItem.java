/*
 * Base for single playable videos. It stores the id of the item the video belongs to and its
 * available audio formats, and passes the title, texts, images and blocked countries up to
 * DCHItem. Stream details come from the VideoStreamable contract that subclasses implement.
 */
package com.dalladex.model.item;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.List;

public abstract class VideoItem extends DCHItem implements VideoStreamable {
    private final List<String> audioFormats;
    private final String parentId;
    public static final int $stable = 8;

    public VideoItem(String parentId, String title, String shortTitle, String shortDescription, ImageVariants imageVariants, List<String> audioFormats, List<String> blockedCountryCodes) {
        super(title, shortTitle, shortDescription, imageVariants, blockedCountryCodes);
        this.parentId = parentId;
        this.audioFormats = audioFormats;
    }

    public final List<String> getAudioFormats() {
        return this.audioFormats;
    }

    public final String getParentId() {
        return this.parentId;
    }
}
