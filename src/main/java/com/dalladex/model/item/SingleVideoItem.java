/*
 * Base for items backed by one video. On top of VideoItem it adds a description kept in HTML and
 * cleaned forms, a flag for whether that description contains any text, and HTML or plain titles
 * taken from the superclass. The description values are all set once in the constructor.
 */
package com.dalladex.model.item;

import com.dalladex.api.concert.responses.ImageVariants;
import com.dalladex.util.BracketsToHtmlConverter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SingleVideoItem extends VideoItem implements DCHItem.PlaybackItem, DCHItem.DetailItem {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final int $stable = 8;
    private static final long serialVersionUID = -4136630326549950348L;
    private final String descriptionAsHtml;
    private final String descriptionClean;
    private final boolean hasProgramme;
    private String streamAssetTrailerUrl;

    public static final class Companion {
        private static void getSerialVersionUID$annotations() {
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public String getStreamAssetTrailerUrl() {
        return this.streamAssetTrailerUrl;
    }

    @Override
    public String getTitleForItemView() {
        return getTitleAsHtml();
    }

    @Override
    public String getTitleForTextOnlyView() {
        return getTitleClean();
    }

    public SingleVideoItem(String parentId, String title, String shortTitle, String description, String shortDescription, ImageVariants imageVariants, List<String> audioFormats, List<String> blockedCountryCodes) {
        super(parentId, title, shortTitle, shortDescription, imageVariants, audioFormats, blockedCountryCodes);
        // True only when the description contains a non-whitespace character, so null, "" and "  "
        // all give false.
        this.hasProgramme = !(description == null || StringsKt.isBlank(description));
        // A null description leaves both stored forms null, and hasProgramme is false in that
        // case.
        this.descriptionAsHtml = description == null ? null : BracketsToHtmlConverter.INSTANCE.convert(description);
        this.descriptionClean = description == null ? null : BracketsToHtmlConverter.INSTANCE.clean(description);
    }

    public SingleVideoItem(String parentId, String title, String shortTitle, String description, String shortDescription, ImageVariants imageVariants, List audioFormats, List blockedCountryCodes, int i, DefaultConstructorMarker m) {
        // Default-argument constructor: bit 0x80 of i marks the eighth argument as defaulted, so
        // blockedCountryCodes becomes an empty list.
        this(parentId, title, shortTitle, description, shortDescription, imageVariants, audioFormats, (i & 0x80) != 0 ? CollectionsKt.emptyList() : blockedCountryCodes);
    }

    public final String getDescriptionAsHtml() {
        return this.descriptionAsHtml;
    }

    public final String getDescriptionClean() {
        return this.descriptionClean;
    }

    public final boolean getHasProgramme() {
        return this.hasProgramme;
    }
}
