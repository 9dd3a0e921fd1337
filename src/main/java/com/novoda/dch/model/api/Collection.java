/*
 * Holds one collection from the manifest as a serializable value with final fields. The static
 * from method takes the collection's JSON entry, a shared image base URL and an update string, and
 * passes the derived values to the constructor. The getters return those values. getTeaserImageUrl
 * combines the base URL, the requested size and the stored image path into a sized image URL.
 */
package com.novoda.dch.model.api;

import com.novoda.dch.json.responses.manifest.CompleteCollectionsJson;

import java.io.Serializable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each instance is fixed once built; getTeaserImageUrl and getImageUrl only read fields.
 */
public class Collection implements Serializable {

    private static final long serialVersionUID = -7257664183870265753L;

    private static final Logger LOGGER = Logger.getLogger(Collection.class.getSimpleName());

    private final Integer id;
    private final Integer position;
    private final String lastUpdate;
    private final String title;
    private final Integer pieceCount;
    private final String shortDescription;
    private final String imageBaseUrl;
    private final String imagePath;

    /**
     * Only the text after the last dash of lastUpdate is kept, so "a-b-42" is stored as "42", and
     * a string without a dash is kept whole. A null piece list counts as zero pieces rather than
     * failing.
     */
    public static Collection from(CompleteCollectionsJson.Collection collection, String imageBaseUrl, String lastUpdate) {
        String[] splitParts = lastUpdate.split("-");
        String updateId = splitParts[splitParts.length - 1];
        List<CompleteCollectionsJson.Collection.Piece> pieces = collection.getPieces();
        return new Collection(collection.getId(),
                collection.getPosition(),
                updateId,
                collection.getTitle(),
                pieces != null ? pieces.size() : 0,
                collection.getShortDescription(),
                imageBaseUrl,
                collection.getImage());
    }

    public Collection(Integer id, Integer position, String lastUpdate, String title, Integer pieceCount, String shortDescription, String imageBaseUrl, String imagePath) {
        this.id = id;
        this.position = position;
        this.lastUpdate = lastUpdate;
        this.title = title;
        this.pieceCount = pieceCount;
        this.shortDescription = shortDescription;
        this.imageBaseUrl = imageBaseUrl;
        this.imagePath = imagePath;
    }

    public Integer getId() {
        return id;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public Integer getPieceCount() {
        return pieceCount;
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * Subtracts position from 1000, so position 3 gives 997 and position 10 gives 990: lower
     * positions get higher weights.
     */
    public Integer getPositionWeight() {
        return 1000 - position;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getStringId() {
        return "PL_" + id;
    }

    public String getTeaserImageUrl(int width, int height) {
        return getImageUrl(imagePath, width, height);
    }

    /**
     * Sizes outside the range are only logged; the URL is still built from the given numbers, e.g.
     * base "b", 300x200 and path "p" give "b/300x200/p".
     */
    private String getImageUrl(String path, int width, int height) {
        if (!isValidImageSize(width, height)) {
            LOGGER.log(Level.SEVERE, "image request has invalid dimensions: " + width + " * " + height);
        }
        return getImageBaseUrl() + "/" + width + "x" + height + "/" + path;
    }

    /**
     * Both sides must lie strictly between 0 and 2000, so 0 or 2000 fails and 1999 passes.
     */
    private static boolean isValidImageSize(int width, int height) {
        return width > 0 && width < 2000 &&
                height > 0 && height < 2000;
    }

    public String getTitle() {
        return title;
    }

}
