/*
 * Fixes the video type of MultiVideoItem to WorkItem and passes every constructor argument through
 * unchanged. The three abstract flags are left for subclasses to define.
 */
package com.dalladex.model.item;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.List;

public abstract class MultiWorkItem extends MultiVideoItem<WorkItem> {
    public static final int $stable = 8;

    public MultiWorkItem(String title, String trailerUrl, List<WorkItem> videoItems, String description, String shortDescription, ImageVariants imageVariants, List<String> blockedCountryCodes, String countryCode) {
        super(title, trailerUrl, videoItems, description, shortDescription, imageVariants, blockedCountryCodes, countryCode);
    }
}
