/*
 * Holds the metadata of one playable item: title, composer, conductor, a raw type string and an
 * image URL. The no-argument constructor leaves every field null, and DEFAULT_DATA gives a
 * fallback item whose other fields are empty strings. getTitle and getType derive cleaned values
 * on read, while equals and hashCode work on the raw stored fields.
 */
package com.novoda.dch.androidtv;

import com.google.a.a.x;
import com.google.b.a.c;

import org.jsoup.Jsoup;

public class PlaybackItem {

    public static final PlaybackItem DEFAULT_DATA = new PlaybackItem("DallaDex", "", "", "", "");

    private String title;
    private String composer;
    private String conductor;
    @c(a = "type")
    private String typeString;
    private String imageUrl;

    public PlaybackItem() {

    }

    public PlaybackItem(String title, String composer, String conductor, String typeString, String imageUrl) {
        this.title = title;
        this.composer = composer;
        this.conductor = conductor;
        this.typeString = typeString;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackItem)) {
            return false;
        }

        PlaybackItem rhs = (PlaybackItem) o;
        // equals requires x.a to hold for every one of the five raw fields, so two items whose
        // different unrecognised type strings both read as unknown are still unequal.
        return x.a(title, rhs.title)
                && x.a(composer, rhs.composer)
                && x.a(conductor, rhs.conductor)
                && x.a(typeString, rhs.typeString)
                && x.a(imageUrl, rhs.imageUrl);
    }

    public String getComposer() {
        return composer;
    }

    public String getConductor() {
        return conductor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * For example "<b>Symphony</b> No. 5" comes back as "Symphony No. 5", and a null title stays
     * null.
     */
    public String getTitle() {
        // strips any HTML markup from the title
        return title == null ? null : Jsoup.parse(title).text();
    }

    /**
     * Parsed on every call, so a null, empty or unrecognised type string reads as unknown.
     */
    public PlaybackItemType getType() {
        return PlaybackItemType.fromString(typeString);
    }

    @Override
    public int hashCode() {
        return x.a(title, composer, conductor, typeString, imageUrl);
    }

    @Override
    public String toString() {
        return x.a(this)
                .a("title", title)
                .a("composer", composer)
                .a("conductor", conductor)
                .a("type", getType())
                .a("imageUrl", imageUrl)
                .toString();
    }
}
