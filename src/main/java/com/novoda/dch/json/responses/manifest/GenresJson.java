/*
 * Reads the "genres" list from a JSON response into Genre entries. Each entry holds an id, a name,
 * and the value of its "pieces" key kept as a string. Both classes compare every field in equals
 * and hash the same fields.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

public class GenresJson {

    @SerializedName("genres")
    private List<Genre> genres;

    public List<Genre> getGenres() {
        return genres;
    }

    public static class Genre {

        @SerializedName("id")
        private Integer id;

        public Integer getId() {
            return id;
        }

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        /**
         * The JSON key is "pieces", but the value is a String, not a list; the Genre nested in
         * ConcertJson's Piece has no such field.
         */
        @SerializedName("pieces")
        private String piecesUrl;

        public String getPiecesUrl() {
            return piecesUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            final Genre genre = (Genre) o;
            return Objects.equals(id, genre.id)
                    && Objects.equals(name, genre.name)
                    && Objects.equals(piecesUrl, genre.piecesUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, name, piecesUrl);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        final GenresJson json = (GenresJson) o;
        return Objects.equals(genres, json.genres);
    }

    @Override
    public int hashCode() {
        return Objects.hash(genres);
    }

}
