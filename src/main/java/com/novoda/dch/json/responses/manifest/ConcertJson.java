/*
 * Holds one concert read from a JSON response by Gson. The root object carries a single "concert"
 * key, and its value fills Concert with scalar fields, artist and category lists, a trailer and a
 * list of pieces. Each piece in turn holds its own artists, cue points, epochs and genres. Every
 * field is bound to its JSON key by @SerializedName and is private with only a getter, so nothing
 * in these classes writes to it. Each class defines equals and hashCode over all of its own
 * fields, so two trees are equal only when every nested value matches.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

/**
 * Root wrapper: the concert sits one level down under the "concert" key, and getConcert() returns
 * null when Gson finds that key missing or null.
 */
public class ConcertJson {

    @SerializedName("concert")
    private Concert concert;

    public Concert getConcert() {
        return concert;
    }

    /**
     * Most scalar fields are boxed (Integer, Boolean), so a key the JSON omits reads back as null
     * rather than 0 or false, and callers must check before unboxing.
     */
    public static class Concert {

        /**
         * Read from the concert's own "artists" key; list order from the JSON is kept.
         */
        @SerializedName("artists")
        private List<Artist> artists;

        public List<Artist> getArtists() {
            return artists;
        }

        /**
         * Shared by the concert's artist list and by each Piece's artists and concert_artists
         * lists, because the name Artist inside Piece resolves to this nested class.
         */
        public static class Artist {

            @SerializedName("fame")
            private String fame;

            @SerializedName("filter_label")
            private String filterLabel;

            /**
             * Numeric here, while Concert and Piece ids are Strings, so ids from these types
             * cannot be compared with one another directly.
             */
            @SerializedName("id")
            private Integer id;

            @SerializedName("match")
            private String match;

            @SerializedName("name")
            private String name;

            /**
             * A nested object rather than a plain string; it is matched by Role.equals when
             * artists are compared.
             */
            @SerializedName("role")
            private Role role;

            @SerializedName("tnid")
            private String tnid;

            public String getFame() {
                return fame;
            }

            public String getFilterLabel() {
                return filterLabel;
            }

            public Integer getId() {
                return id;
            }

            public String getMatch() {
                return match;
            }

            public String getName() {
                return name;
            }

            public Role getRole() {
                return role;
            }

            public String getTnid() {
                return tnid;
            }

            @Override
            public boolean equals(Object o) {
                if (o == null) {
                    return false;
                }
                // Checked before the cast below, so an object of another type returns false
                // instead of throwing ClassCastException.
                if (getClass() != o.getClass()) {
                    return false;
                }
                final Artist artist = (Artist) o;
                return Objects.equals(fame, artist.fame)
                        && Objects.equals(filterLabel, artist.filterLabel)
                        && Objects.equals(id, artist.id)
                        && Objects.equals(match, artist.match)
                        && Objects.equals(name, artist.name)
                        && Objects.equals(role, artist.role)
                        && Objects.equals(tnid, artist.tnid);
            }

            @Override
            public int hashCode() {
                // Hashes exactly the seven fields that equals compares, so objects equal by equals
                // get the same hash; a field added to one method must be added to the other.
                return Objects.hash(fame, filterLabel, id, match, name, role, tnid);
            }

            /**
             * Only the name and type keys are read; Gson skips any other keys in the role object.
             */
            public static class Role {

                @SerializedName("name")
                private String name;

                @SerializedName("type")
                private String type;

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                @Override
                public boolean equals(Object o) {
                    if (o == null) {
                        return false;
                    }
                    if (getClass() != o.getClass()) {
                        return false;
                    }
                    final Role role = (Role) o;
                    return Objects.equals(name, role.name)
                            && Objects.equals(type, role.type);
                }

                @Override
                public int hashCode() {
                    return Objects.hash(name, type);
                }
            }
        }

        /**
         * Declared between the nested types; Gson binds fields by key name, so where a field sits
         * in the class has no effect on parsing.
         */
        @SerializedName("categories")
        private List<Category> categories;

        public List<Category> getCategories() {
            return categories;
        }

        public static class Category {

            @SerializedName("id")
            private Integer id;

            @SerializedName("name")
            private String name;

            public Integer getId() {
                return id;
            }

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
                final Category category = (Category) o;
                return Objects.equals(id, category.id)
                        && Objects.equals(name, category.name);
            }

            @Override
            public int hashCode() {
                return Objects.hash(id, name);
            }
        }

        @SerializedName("concerthall_open_before")
        private Integer concerthallOpenBefore;

        public Integer getConcerthallOpenBefore() {
            return concerthallOpenBefore;
        }

        @SerializedName("date")
        private Integer date;

        public Integer getDate() {
            return date;
        }

        @SerializedName("description")
        private String description;

        public String getDescription() {
            return description;
        }

        @SerializedName("enddate")
        private Integer enddate;

        public Integer getEnddate() {
            return enddate;
        }

        /**
         * The JSON key is "filmposter"; the field and getter add Url to it, so a search for the
         * key has to use the annotation value.
         */
        @SerializedName("filmposter")
        private String filmposterUrl;

        public String getFilmposterUrl() {
            return filmposterUrl;
        }

        /**
         * Boolean wrapper with three states: true, false, or null when the key is absent; if
         * (getFree()) on a null value throws NullPointerException on unboxing.
         */
        @SerializedName("free")
        private Boolean free;

        public Boolean getFree() {
            return free;
        }

        @SerializedName("highlight")
        private Boolean highlight;

        public Boolean getHighlight() {
            return highlight;
        }

        /**
         * Kept as a String, while the same "id" key is an Integer in Artist and Category.
         */
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }

        @SerializedName("language")
        private String language;

        public String getLanguage() {
            return language;
        }

        @SerializedName("last_update")
        private Integer lastUpdate;

        public Integer getLastUpdate() {
            return lastUpdate;
        }

        @SerializedName("livestream_over_message")
        private String livestreamOverMessage;

        public String getLivestreamOverMessage() {
            return livestreamOverMessage;
        }

        @SerializedName("location_programdata")
        private String locationProgramdata;

        public String getLocationProgramdata() {
            return locationProgramdata;
        }

        @SerializedName("metatitle")
        private String metatitle;

        public String getMetatitle() {
            return metatitle;
        }

        @SerializedName("photo_credits")
        private String photoCredits;

        public String getPhotoCredits() {
            return photoCredits;
        }

        /**
         * Each element is a full Piece; the order from the JSON is kept and matters for equals,
         * because List equality compares element by element in order.
         */
        @SerializedName("pieces")
        private List<Piece> pieces;

        public List<Piece> getPieces() {
            return pieces;
        }

        /**
         * The richest nested type: besides its scalar fields it holds five lists (artists, concert
         * artists, cue points, epochs and genres), each compared in order by equals.
         */
        public static class Piece {

            @SerializedName("artists")
            private List<Artist> artists;

            public List<Artist> getArtists() {
                return artists;
            }

            @SerializedName("caption")
            private String caption;

            public String getCaption() {
                return caption;
            }

            /**
             * Same Artist type as the artists list, but read from the separate "concert_artists"
             * key; equals treats the two lists independently.
             */
            @SerializedName("concert_artists")
            private List<Artist> concertArtists;

            public List<Artist> getConcertArtists() {
                return concertArtists;
            }

            /**
             * A String, the same type as Concert.id; nothing in this class ties it to the
             * enclosing concert.
             */
            @SerializedName("concert_id")
            private String concertId;

            public String getConcertId() {
                return concertId;
            }

            /**
             * Kept in JSON order, so cue points [a, b] in one piece and [b, a] in another make the
             * two pieces unequal.
             */
            @SerializedName("cuepoints")
            private List<CuePoint> cuepoints;

            public List<CuePoint> getCuepoints() {
                return cuepoints;
            }

            public static class CuePoint {

                @SerializedName("descr")
                private String descr;

                @SerializedName("time")
                private Integer time;

                public String getDescr() {
                    return descr;
                }

                public Integer getTime() {
                    return time;
                }

                @Override
                public boolean equals(Object o) {
                    if (o == null) {
                        return false;
                    }
                    if (getClass() != o.getClass()) {
                        return false;
                    }
                    final CuePoint point = (CuePoint) o;
                    return Objects.equals(descr, point.descr)
                            && Objects.equals(time, point.time);
                }

                @Override
                public int hashCode() {
                    return Objects.hash(descr, time);
                }
            }

            @SerializedName("duration")
            private Integer duration;

            public Integer getDuration() {
                return duration;
            }

            /**
             * Holds Piece.Epoch, which has only id and name, not the EpochsJson.Epoch type that
             * also carries a "pieces" value.
             */
            @SerializedName("epochs")
            private List<Epoch> epochs;

            public List<Epoch> getEpochs() {
                return epochs;
            }

            public static class Epoch {

                @SerializedName("id")
                private Integer id;

                @SerializedName("name")
                private String name;

                public Integer getId() {
                    return id;
                }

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
                    final Epoch epoch = (Epoch) o;
                    return Objects.equals(id, epoch.id)
                            && Objects.equals(name, epoch.name);
                }

                @Override
                public int hashCode() {
                    return Objects.hash(id, name);
                }
            }

            @SerializedName("free")
            private Boolean free;

            public Boolean getFree() {
                return free;
            }

            /**
             * Holds Piece.Genre, which has only id and name, not the GenresJson.Genre type that
             * also carries a "pieces" value.
             */
            @SerializedName("genres")
            private List<Genre> genres;

            public List<Genre> getGenres() {
                return genres;
            }

            public static class Genre {

                @SerializedName("id")
                private Integer id;

                @SerializedName("name")
                private String name;

                public Integer getId() {
                    return id;
                }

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
                    final Genre genre = (Genre) o;
                    return Objects.equals(id, genre.id)
                            && Objects.equals(name, genre.name);
                }

                @Override
                public int hashCode() {
                    return Objects.hash(id, name);
                }
            }

            @SerializedName("highlight")
            private Boolean highlight;

            public Boolean getHighlight() {
                return highlight;
            }

            @SerializedName("id")
            private String id;

            public String getId() {
                return id;
            }

            @SerializedName("image")
            private String image;

            public String getImage() {
                return image;
            }

            /**
             * Read from "is_interview"; the getter is named getIsInterview, and it returns a
             * Boolean that is null when the key is absent.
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

            @SerializedName("short_description")
            private String shortDescription;

            public String getShortDescription() {
                return shortDescription;
            }

            @SerializedName("short_title")
            private String shortTitle;

            public String getShortTitle() {
                return shortTitle;
            }

            @SerializedName("title")
            private String title;

            public String getTitle() {
                return title;
            }

            @SerializedName("transcript")
            private String transcript;

            public String getTranscript() {
                return transcript;
            }

            @SerializedName("updated")
            private Integer updated;

            public Integer getUpdated() {
                return updated;
            }

            @SerializedName("video_url")
            private String videoUrl;

            public String getVideoUrl() {
                return videoUrl;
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

                return Objects.equals(artists, piece.artists)
                        && Objects.equals(caption, piece.caption)
                        && Objects.equals(concertArtists, piece.concertArtists)
                        && Objects.equals(concertId, piece.concertId)
                        && Objects.equals(cuepoints, piece.cuepoints)
                        && Objects.equals(duration, piece.duration)
                        && Objects.equals(epochs, piece.epochs)
                        && Objects.equals(free, piece.free)
                        && Objects.equals(genres, piece.genres)
                        && Objects.equals(highlight, piece.highlight)
                        && Objects.equals(id, piece.id)
                        && Objects.equals(image, piece.image)
                        && Objects.equals(isInterview, piece.isInterview)
                        && Objects.equals(language, piece.language)
                        && Objects.equals(shortDescription, piece.shortDescription)
                        && Objects.equals(shortTitle, piece.shortTitle)
                        && Objects.equals(title, piece.title)
                        && Objects.equals(transcript, piece.transcript)
                        && Objects.equals(updated, piece.updated)
                        && Objects.equals(videoUrl, piece.videoUrl);
            }

            @Override
            public int hashCode() {
                // Same twenty fields that equals compares, keeping equal pieces on equal hashes.
                return Objects.hash(artists, caption, concertArtists, concertId, cuepoints,
                        duration, epochs, free, genres, highlight, id, image, isInterview,
                        language, shortDescription, shortTitle, title, transcript, updated,
                        videoUrl);
            }
        }

        @SerializedName("position")
        private Integer position;

        public Integer getPosition() {
            return position;
        }

        @SerializedName("product_id")
        private String productId;

        public String getProductId() {
            return productId;
        }

        @SerializedName("published")
        private Integer published;

        public Integer getPublished() {
            return published;
        }

        @SerializedName("short_description")
        private String shortDescription;

        public String getShortDescription() {
            return shortDescription;
        }

        @SerializedName("sponsors")
        private String sponsors;

        public String getSponsors() {
            return sponsors;
        }

        @SerializedName("teaser_image")
        private String teaserImage;

        public String getTeaserImage() {
            return teaserImage;
        }

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        /**
         * Nested object with hd and sd strings; null when the "trailer" key is absent.
         */
        @SerializedName("trailer")
        private Trailer trailer;

        public Trailer getTrailer() {
            return trailer;
        }

        /**
         * The hd and sd values are read independently, so either one can be null while the other
         * is set.
         */
        public static class Trailer {

            @SerializedName("hd")
            private String hd;

            public String getHd() {
                return hd;
            }

            @SerializedName("sd")
            private String sd;

            public String getSd() {
                return sd;
            }

            @Override
            public boolean equals(Object o) {
                if (o == null) {
                    return false;
                }
                if (getClass() != o.getClass()) {
                    return false;
                }
                final Trailer trailer = (Trailer) o;
                return Objects.equals(hd, trailer.hd)
                        && Objects.equals(sd, trailer.sd);
            }

            @Override
            public int hashCode() {
                return Objects.hash(hd, sd);
            }
        }

        @SerializedName("trailer_image")
        private String trailerImage;

        public String getTrailerImage() {
            return trailerImage;
        }

        @SerializedName("updated")
        private Integer updated;

        public Integer getUpdated() {
            return updated;
        }

        @SerializedName("year_of_production")
        private Integer yearOfProduction;

        public Integer getYearOfProduction() {
            return yearOfProduction;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            final Concert concert = (Concert) o;
            return Objects.equals(artists, concert.artists)
                    && Objects.equals(categories, concert.categories)
                    && Objects.equals(concerthallOpenBefore, concert.concerthallOpenBefore)
                    && Objects.equals(date, concert.date)
                    && Objects.equals(description, concert.description)
                    && Objects.equals(enddate, concert.enddate)
                    && Objects.equals(filmposterUrl, concert.filmposterUrl)
                    && Objects.equals(free, concert.free)
                    && Objects.equals(highlight, concert.highlight)
                    && Objects.equals(id, concert.id)
                    && Objects.equals(language, concert.language)
                    && Objects.equals(lastUpdate, concert.lastUpdate)
                    && Objects.equals(livestreamOverMessage, concert.livestreamOverMessage)
                    && Objects.equals(locationProgramdata, concert.locationProgramdata)
                    && Objects.equals(metatitle, concert.metatitle)
                    && Objects.equals(photoCredits, concert.photoCredits)
                    && Objects.equals(pieces, concert.pieces)
                    && Objects.equals(position, concert.position)
                    && Objects.equals(productId, concert.productId)
                    && Objects.equals(published, concert.published)
                    && Objects.equals(shortDescription, concert.shortDescription)
                    && Objects.equals(sponsors, concert.sponsors)
                    && Objects.equals(teaserImage, concert.teaserImage)
                    && Objects.equals(title, concert.title)
                    && Objects.equals(trailer, concert.trailer)
                    && Objects.equals(trailerImage, concert.trailerImage)
                    && Objects.equals(updated, concert.updated)
                    && Objects.equals(yearOfProduction, concert.yearOfProduction);
        }

        @Override
        public int hashCode() {
            // Covers the same twenty-eight fields as equals, so a field added to Concert must go
            // into both methods.
            return Objects.hash(artists, categories, concerthallOpenBefore, date, description,
                    enddate, filmposterUrl, free, highlight, id, language, lastUpdate,
                    livestreamOverMessage, locationProgramdata, metatitle, photoCredits, pieces,
                    position, productId, published, shortDescription, sponsors, teaserImage, title,
                    trailer, trailerImage, updated, yearOfProduction);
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
        final ConcertJson json = (ConcertJson) o;
        return Objects.equals(concert, json.concert);
    }

    @Override
    public int hashCode() {
        return Objects.hash(concert);
    }

}
