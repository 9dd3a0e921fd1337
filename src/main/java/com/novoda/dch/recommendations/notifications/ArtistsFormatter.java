/*
 * Joins artist names into one line separated by " - ", which RecommendedItem uses as the
 * notification subtitle.
 */
package com.novoda.dch.recommendations.notifications;

import com.novoda.dch.model.Artist;

import java.util.List;

public class ArtistsFormatter {

    private static final String ARTISTS_DELIMITER = " - ";

    String format(List<Artist> artists) {
        StringBuilder artistsTextBuilder = new StringBuilder();
        for (Artist artist : artists) {
            String formattedArtist = artist.getName() + ARTISTS_DELIMITER;
            artistsTextBuilder.append(formattedArtist);
        }
        // Each name is followed by the delimiter, so the trailing one is cut off: artists A and B
        // give "A - B - ", then "A - B". An empty list skips the cut, because deleting from a
        // negative start would throw, and returns "".
        if (!artists.isEmpty()) {
            removeLastDelimiter(artistsTextBuilder);
        }
        return artistsTextBuilder.toString();
    }

    private void removeLastDelimiter(StringBuilder artistsTextBuilder) {
        int artistsTextLength = artistsTextBuilder.length();
        int delimiterLengthOffset = ARTISTS_DELIMITER.length();
        artistsTextBuilder.delete(artistsTextLength - delimiterLengthOffset, artistsTextLength);
    }

}
