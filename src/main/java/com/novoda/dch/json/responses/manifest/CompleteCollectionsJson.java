/*
 * Models a JSON object with a list of full collections, where each collection carries descriptive
 * text, an image, a trailer with standard and high definition entries, and a list of pieces
 * linking to concerts. Gson fills the nested types through their SerializedName keys, so the Java
 * structure mirrors the JSON nesting from collection down to trailer and pieces. Every level
 * compares by value, and a collection's equality hands off to the equals of its pieces list and
 * its trailer.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "checkstyle:membername"})
public class CompleteCollectionsJson {
    @SerializedName("collections")
    private List<Collection> collections;

    public List<Collection> getCollections() {
        return collections;
    }

    @SuppressWarnings("checkstyle:magicnumber")
    @Override
    public int hashCode() {
        return Objects.hash(collections);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CompleteCollectionsJson other = (CompleteCollectionsJson) obj;
        return Objects.equals(this.collections, other.collections);
    }

    // Detailed counterpart of the same-named type in CollectionsJson: it adds a description, an
    // image, pieces and a trailer, and has no location field.
    public static class Collection {

        @SerializedName("id")
        private Integer id;

        @SerializedName("position")
        private Integer position;

        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        @SerializedName("short_description")
        private String shortDescription;

        @SerializedName("image")
        private String image;

        /**
         * Null when the key is absent and an empty list when the JSON holds an empty array, so
         * callers that iterate it need to handle both cases.
         */
        @SerializedName("pieces")
        private List<Piece> pieces;

        /**
         * Holds one trailer object, not a list; its hd and sd keys are read into the nested
         * Trailer type.
         */
        @SerializedName("trailer")
        private Trailer trailer;

        public String getDescription() {
            return description;
        }

        public Integer getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public List<Piece> getPieces() {
            return pieces;
        }

        public Integer getPosition() {
            return position;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getTitle() {
            return title;
        }

        public Trailer getTrailer() {
            return trailer;
        }

        @SuppressWarnings("checkstyle:magicnumber")
        @Override
        public int hashCode() {
            // Covers all eight fields that equals compares, so equal collections produce equal
            // hash codes; adding a field means updating both methods.
            return Objects.hash(description, id, image, pieces, position, shortDescription, title, trailer);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final Collection other = (Collection) obj;
            return Objects.equals(this.description, other.description)
                    && Objects.equals(this.id, other.id)
                    && Objects.equals(this.image, other.image)
                    && Objects.equals(this.pieces, other.pieces)
                    && Objects.equals(this.position, other.position)
                    && Objects.equals(this.shortDescription, other.shortDescription)
                    && Objects.equals(this.title, other.title)
                    && Objects.equals(this.trailer, other.trailer);
        }

        /**
         * Two variants of one trailer, keyed by the JSON names sd and hd; either can be null when
         * the JSON omits it.
         */
        public static class Trailer {

            @SerializedName("sd")
            private String sd;

            @SerializedName("hd")
            private String hd;

            public String getHd() {
                return hd;
            }

            public String getSd() {
                return sd;
            }

            @SuppressWarnings("checkstyle:magicnumber")
            @Override
            public int hashCode() {
                return Objects.hash(hd, sd);
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == null) {
                    return false;
                }
                if (getClass() != obj.getClass()) {
                    return false;
                }
                final Trailer other = (Trailer) obj;
                return Objects.equals(this.hd, other.hd)
                        && Objects.equals(this.sd, other.sd);
            }
        }

        /**
         * One entry of a collection's pieces list; its id and concert id are strings, unlike the
         * integer ids of collections.
         */
        public static class Piece {

            @SerializedName("id")
            private String id;

            /**
             * Boxed so that a missing value stays null. As an Integer it holds values up to
             * 2147483647, and Gson fails on larger or fractional JSON numbers, which fromJson in
             * JsonParser rethrows as a RuntimeException.
             */
            @SerializedName("updated")
            private Integer updated;

            @SerializedName("concert_id")
            private String concertId;

            @SerializedName("language")
            private String language;

            @SerializedName("location")
            private String location;

            /**
             * The JSON key is_interview maps here. getIsInterview returns the Boolean itself, so a
             * missing key gives null, and unboxing that null directly throws a
             * NullPointerException.
             */
            @SerializedName("is_interview")
            private Boolean isInterview;

            public String getConcertId() {
                return concertId;
            }

            public String getId() {
                return id;
            }

            public Boolean getIsInterview() {
                return isInterview;
            }

            public String getLanguage() {
                return language;
            }

            public String getLocation() {
                return location;
            }

            public Integer getUpdated() {
                return updated;
            }

            @SuppressWarnings("checkstyle:magicnumber")
            @Override
            public int hashCode() {
                return Objects.hash(concertId, id, isInterview, language, location, updated);
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == null) {
                    return false;
                }
                if (getClass() != obj.getClass()) {
                    return false;
                }
                final Piece other = (Piece) obj;
                return Objects.equals(this.concertId, other.concertId)
                        && Objects.equals(this.id, other.id)
                        && Objects.equals(this.isInterview, other.isInterview)
                        && Objects.equals(this.language, other.language)
                        && Objects.equals(this.location, other.location)
                        && Objects.equals(this.updated, other.updated);
            }

        }

    }
}
