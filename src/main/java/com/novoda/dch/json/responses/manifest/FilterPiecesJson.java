/*
 * Reads a response that pairs one filter object with a list of pieces. The filter comes from the
 * "genre" key into Filter (an id and a name). Each piece is a short record of concert id, id,
 * interview flag, language, location and update value, and differs from the fuller Piece in
 * ConcertJson. equals and hashCode on all three classes cover every field, so two responses are
 * equal only when the filter and the whole ordered piece list match.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

public class FilterPiecesJson {

    /**
     * The field is named filter, but Gson fills it from the "genre" key; a response that carries
     * the object under any other key leaves it null.
     */
    @SerializedName("genre")
    private Filter filter;

    public Filter getFilter() {
        return filter;
    }

    public static class Filter {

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

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            final Filter filter = (Filter) o;
            return Objects.equals(id, filter.id)
                    && Objects.equals(name, filter.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, name);
        }
    }

    @SerializedName("pieces")
    private List<Piece> pieces;

    public List<Piece> getPieces() {
        return pieces;
    }

    /**
     * Separate from the Piece in ConcertJson: it has six fields, and location is one that the
     * fuller type lacks.
     */
    public static class Piece {

        @SerializedName("concert_id")
        private String concertId;

        public String getConcertId() {
            return concertId;
        }

        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }

        /**
         * Boolean wrapper read from "is_interview"; it is null when the key is absent, so unboxing
         * it unchecked can throw NullPointerException.
         */
        @SerializedName("is_interview")
        private Boolean isInterview;

        public Boolean getIsInterview() {
            return isInterview;
        }

        @SerializedName("language")
        private String language;

        public String getLanguage() {
            return language;
        }

        @SerializedName("location")
        private String location;

        public String getLocation() {
            return location;
        }

        @SerializedName("updated")
        private Integer updated;

        public Integer getUpdated() {
            return updated;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            final Piece piece = (Piece) o;
            return Objects.equals(concertId, piece.concertId)
                    && Objects.equals(id, piece.id)
                    && Objects.equals(isInterview, piece.isInterview)
                    && Objects.equals(language, piece.language)
                    && Objects.equals(location, piece.location)
                    && Objects.equals(updated, piece.updated);
        }

        @Override
        public int hashCode() {
            return Objects.hash(concertId, id, isInterview, language, location, updated);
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
        final FilterPiecesJson json = (FilterPiecesJson) o;
        return Objects.equals(filter, json.filter)
                && Objects.equals(pieces, json.pieces);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash(filter, pieces);
    }
}
