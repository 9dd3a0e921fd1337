/*
 * Holds the parsed form of a JSON manifest document. Gson fills each private field by matching its
 * @SerializedName key, and callers walk the result through getters: from ManifestJson to Manifest,
 * then to its Concert lists or to the Meta block with its Updated, Order, Locations and Config
 * objects. No class here has a setter or a constructor with arguments, so values are written only
 * when the JSON is deserialized. The exception is that list getters hand out the stored list
 * itself. Every class overrides equals and hashCode over all of its declared fields, so whole
 * trees compare field by field at each level.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

/**
 * The only field matches the outer "manifest" key, so the JSON must nest everything under that
 * key; if the key is missing, Gson leaves manifest null and getManifest returns null.
 */
public class ManifestJson {

    @SerializedName("manifest")
    private Manifest manifest;

    /**
     * Returns false for null and for any object whose runtime class differs, a subclass of this
     * one included; otherwise it compares the single field through the project's Objects helper. A
     * field added to equals must also go into hashCode so that equal objects keep equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        final ManifestJson manifestJson = (ManifestJson) o;
        return Objects.equals(manifest, manifestJson.manifest);
    }

    /**
     * Returns null when the JSON had no "manifest" key, so callers must check before reading the
     * lists.
     */
    public Manifest getManifest() {
        return manifest;
    }

    /**
     * Hashes the same single field that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(manifest);
    }

    /**
     * Groups concerts into five lists under the keys archive, education, live, livestream_over and
     * movies, plus the meta block; Meta.Updated and Meta.Order use the same five keys, with one
     * value under each.
     */
    public static class Manifest {
        /**
         * Each list is null when its key is absent from the JSON and empty when the key holds [],
         * so callers have to tell the two cases apart.
         */
        @SerializedName("archive")
        private List<Concert> archive;
        @SerializedName("education")
        private List<Concert> education;
        @SerializedName("live")
        private List<Concert> live;
        @SerializedName("livestream_over")
        private List<Concert> livestreamOver;
        @SerializedName("meta")
        private Meta meta;
        @SerializedName("movies")
        private List<Concert> movies;

        /**
         * Combines the six field comparisons with &&, so the first differing field ends the check;
         * list elements are compared using the Concert.equals defined further down.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            final Manifest manifest = (Manifest) o;
            return Objects.equals(archive, manifest.archive) && Objects.equals(education, manifest.education) && Objects.equals(live, manifest.live) && Objects.equals(livestreamOver, manifest.livestreamOver) && Objects.equals(meta, manifest.meta) && Objects.equals(movies, manifest.movies);
        }

        /**
         * Returns the stored list rather than a copy, so adding or removing elements through it
         * changes this Manifest's equals and hashCode results.
         */
        public List<Concert> getArchive() {
            return archive;
        }

        public List<Concert> getEducation() {
            return education;
        }

        public List<Concert> getLive() {
            return live;
        }

        public List<Concert> getLivestreamOver() {
            return livestreamOver;
        }

        public Meta getMeta() {
            return meta;
        }

        public List<Concert> getMovies() {
            return movies;
        }

        /**
         * Hashes exactly the six fields that equals compares, so two Manifests that compare equal
         * produce the same hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(archive, education, live, livestreamOver, meta, movies);
        }

        /**
         * Collects the manifest's settings: four strings, three of them holding URLs and one a
         * language, plus four nested objects; this class only stores them and joins or validates
         * nothing.
         */
        public static class Meta {
            @SerializedName("base_url")
            private String baseUrl;
            @SerializedName("blocklists_base_url")
            private String blocklistsBaseUrl;
            @SerializedName("config")
            private Config config;
            @SerializedName("language")
            private String language;
            @SerializedName("locations")
            private Locations locations;
            @SerializedName("order")
            private Order order;
            @SerializedName("request_url")
            private String requestUrl;
            @SerializedName("thumbnails_base_url")
            private String thumbnailsBaseUrl;
            @SerializedName("updated")
            private Updated updated;

            /**
             * Compares nine fields in declaration order; the nested Config, Locations, Order and
             * Updated values are compared using their own equals overrides below.
             */
            @Override
            public boolean equals(Object o) {
                if (o == null) {
                    return false;
                }
                if (getClass() != o.getClass()) {
                    return false;
                }
                final Meta meta = (Meta) o;
                return Objects.equals(baseUrl, meta.baseUrl) && Objects.equals(blocklistsBaseUrl, meta.blocklistsBaseUrl) && Objects.equals(config, meta.config) && Objects.equals(language, meta.language) && Objects.equals(locations, meta.locations) && Objects.equals(order, meta.order) && Objects.equals(requestUrl, meta.requestUrl) && Objects.equals(thumbnailsBaseUrl, meta.thumbnailsBaseUrl) && Objects.equals(updated, meta.updated);
            }

            public String getBaseUrl() {
                return baseUrl;
            }

            public String getBlocklistsBaseUrl() {
                return blocklistsBaseUrl;
            }

            public Config getConfig() {
                return config;
            }

            public String getLanguage() {
                return language;
            }

            public Locations getLocations() {
                return locations;
            }

            public Order getOrder() {
                return order;
            }

            public String getRequestUrl() {
                return requestUrl;
            }

            public String getThumbnailsBaseUrl() {
                return thumbnailsBaseUrl;
            }

            public Updated getUpdated() {
                return updated;
            }

            /**
             * Uses the same nine fields as equals, and the nested objects contribute their own
             * hashCode values, so a change anywhere under Meta alters this hash.
             */
            @Override
            public int hashCode() {
                return Objects.hash(baseUrl, blocklistsBaseUrl, config, language, locations, order, requestUrl, thumbnailsBaseUrl, updated);
            }

            /**
             * Holds one Integer per concert category, keyed as in Manifest; a boxed Integer keeps
             * a missing key as null rather than 0. A JSON number with a fraction, or one beyond
             * the int range such as 3000000000, makes Gson's parse fail.
             */
            public static class Updated {
                @SerializedName("archive")
                private Integer archive;
                @SerializedName("education")
                private Integer education;
                @SerializedName("live")
                private Integer live;
                @SerializedName("livestream_over")
                private Integer livestreamOver;
                @SerializedName("movies")
                private Integer movies;

                @Override
                public boolean equals(Object o) {
                    if (o == null) {
                        return false;
                    }
                    if (getClass() != o.getClass()) {
                        return false;
                    }
                    final Updated updated = (Updated) o;
                    return Objects.equals(archive, updated.archive) && Objects.equals(education, updated.education) && Objects.equals(live, updated.live) && Objects.equals(livestreamOver, updated.livestreamOver) && Objects.equals(movies, updated.movies);
                }

                /**
                 * May return null when the key was absent; unboxing that null into an int throws
                 * NullPointerException.
                 */
                public Integer getArchive() {
                    return archive;
                }

                public Integer getEducation() {
                    return education;
                }

                public Integer getLive() {
                    return live;
                }

                public Integer getLivestreamOver() {
                    return livestreamOver;
                }

                public Integer getMovies() {
                    return movies;
                }

                @Override
                public int hashCode() {
                    return Objects.hash(archive, education, live, livestreamOver, movies);
                }
            }

            /**
             * Uses the same five category keys as Updated, but keeps each value as a raw String;
             * nothing here parses or checks it.
             */
            public static class Order {
                @SerializedName("archive")
                private String archive;
                @SerializedName("education")
                private String education;
                @SerializedName("live")
                private String live;
                @SerializedName("livestream_over")
                private String livestreamOver;
                @SerializedName("movies")
                private String movies;

                @Override
                public boolean equals(Object o) {
                    if (o == null) {
                        return false;
                    }
                    if (getClass() != o.getClass()) {
                        return false;
                    }
                    final Order order = (Order) o;
                    return Objects.equals(archive, order.archive) && Objects.equals(education, order.education) && Objects.equals(live, order.live) && Objects.equals(livestreamOver, order.livestreamOver) && Objects.equals(movies, order.movies);
                }

                public String getArchive() {
                    return archive;
                }

                public String getEducation() {
                    return education;
                }

                public String getLive() {
                    return live;
                }

                public String getLivestreamOver() {
                    return livestreamOver;
                }

                public String getMovies() {
                    return movies;
                }

                @Override
                public int hashCode() {
                    return Objects.hash(archive, education, live, livestreamOver, movies);
                }
            }

            /**
             * Twelve string entries, each read from its own JSON key; none is parsed, and any of
             * them is null when its key is absent.
             */
            public static class Locations {
                @SerializedName("artists_composers")
                private String artistsComposers;
                @SerializedName("artists_conductors")
                private String artistsConductors;
                @SerializedName("artists_soloists")
                private String artistsSoloists;
                @SerializedName("categories")
                private String categories;
                @SerializedName("collections")
                private String collections;
                @SerializedName("complete_collections")
                private String completeCollections;
                @SerializedName("epochs")
                private String epochs;
                @SerializedName("film_artists")
                private String filmArtists;
                @SerializedName("genres")
                private String genres;
                @SerializedName("interview_artists")
                private String interviewArtists;
                @SerializedName("manifest_interviews")
                private String manifestInterviews;
                @SerializedName("seasons")
                private String seasons;

                /**
                 * Stops at the first of the twelve fields that differs, so equality needs all
                 * twelve to match.
                 */
                @Override
                public boolean equals(Object o) {
                    if (o == null) {
                        return false;
                    }
                    if (getClass() != o.getClass()) {
                        return false;
                    }
                    final Locations locations = (Locations) o;
                    return Objects.equals(artistsComposers, locations.artistsComposers) && Objects.equals(artistsConductors, locations.artistsConductors) && Objects.equals(artistsSoloists, locations.artistsSoloists) && Objects.equals(categories, locations.categories) && Objects.equals(collections, locations.collections) && Objects.equals(completeCollections, locations.completeCollections) && Objects.equals(epochs, locations.epochs) && Objects.equals(filmArtists, locations.filmArtists) && Objects.equals(genres, locations.genres) && Objects.equals(interviewArtists, locations.interviewArtists) && Objects.equals(manifestInterviews, locations.manifestInterviews) && Objects.equals(seasons, locations.seasons);
                }

                public String getArtistsComposers() {
                    return artistsComposers;
                }

                public String getArtistsConductors() {
                    return artistsConductors;
                }

                public String getArtistsSoloists() {
                    return artistsSoloists;
                }

                public String getCategories() {
                    return categories;
                }

                public String getCollections() {
                    return collections;
                }

                public String getCompleteCollections() {
                    return completeCollections;
                }

                public String getEpochs() {
                    return epochs;
                }

                public String getFilmArtists() {
                    return filmArtists;
                }

                public String getGenres() {
                    return genres;
                }

                public String getInterviewArtists() {
                    return interviewArtists;
                }

                public String getManifestInterviews() {
                    return manifestInterviews;
                }

                public String getSeasons() {
                    return seasons;
                }

                /**
                 * Must not hash a field that equals ignores. Hashing fewer fields than equals
                 * stays consistent, but a field added only here would give equal objects different
                 * hashes.
                 */
                @Override
                public int hashCode() {
                    return Objects.hash(artistsComposers, artistsConductors, artistsSoloists, categories, collections, completeCollections, epochs, filmArtists, genres, interviewArtists, manifestInterviews, seasons);
                }
            }

            /**
             * Keeps three values as Strings exactly as sent; Gson's String adapter also reads a
             * JSON number or boolean under these keys as its text, so no parse error arises from
             * type alone.
             */
            public static class Config {
                @SerializedName("concerthall_open_before")
                private String concerthallOpenBefore;
                @SerializedName("facebook_app_id")
                private String facebookAppId;
                @SerializedName("free_concert_id")
                private String freeConcertId;

                @Override
                public boolean equals(Object o) {
                    if (o == null) {
                        return false;
                    }
                    if (getClass() != o.getClass()) {
                        return false;
                    }
                    final Config config = (Config) o;
                    return Objects.equals(concerthallOpenBefore, config.concerthallOpenBefore) && Objects.equals(facebookAppId, config.facebookAppId) && Objects.equals(freeConcertId, config.freeConcertId);
                }

                public String getConcerthallOpenBefore() {
                    return concerthallOpenBefore;
                }

                public String getFacebookAppId() {
                    return facebookAppId;
                }

                public String getFreeConcertId() {
                    return freeConcertId;
                }

                @Override
                public int hashCode() {
                    return Objects.hash(concerthallOpenBefore, facebookAppId, freeConcertId);
                }
            }
        }

        /**
         * One entry in any of Manifest's five lists. The same class serves every category, so a
         * caller learns the category only from the list the entry came from.
         */
        public static class Concert {
            /**
             * date, last_update, position and published are boxed Integers, like those in Updated:
             * each is null when absent, and parsing fails for values outside the int range.
             */
            @SerializedName("date")
            private Integer date;
            @SerializedName("id")
            private String id;
            @SerializedName("last_update")
            private Integer lastUpdate;
            @SerializedName("location_complete_concert")
            private String locationCompleteConcert;
            @SerializedName("location_concert")
            private String locationConcert;
            @SerializedName("location_programdata")
            private String locationProgramdata;
            @SerializedName("position")
            private Integer position;
            @SerializedName("published")
            private Integer published;

            /**
             * Compares all eight fields, not just id, so two entries with the same id but a
             * different last_update are unequal.
             */
            @Override
            public boolean equals(Object o) {
                if (o == null) {
                    return false;
                }
                if (getClass() != o.getClass()) {
                    return false;
                }
                final Concert concert = (Concert) o;
                return Objects.equals(date, concert.date) && Objects.equals(id, concert.id) && Objects.equals(lastUpdate, concert.lastUpdate) && Objects.equals(locationCompleteConcert, concert.locationCompleteConcert) && Objects.equals(locationConcert, concert.locationConcert) && Objects.equals(locationProgramdata, concert.locationProgramdata) && Objects.equals(position, concert.position) && Objects.equals(published, concert.published);
            }

            public Integer getDate() {
                return date;
            }

            public String getId() {
                return id;
            }

            public Integer getLastUpdate() {
                return lastUpdate;
            }

            public String getLocationCompleteConcert() {
                return locationCompleteConcert;
            }

            public String getLocationConcert() {
                return locationConcert;
            }

            public String getLocationProgramdata() {
                return locationProgramdata;
            }

            public Integer getPosition() {
                return position;
            }

            public Integer getPublished() {
                return published;
            }

            /**
             * Hashes all eight fields to match equals, so a set of Concerts keeps both versions of
             * an entry whose position changed.
             */
            @Override
            public int hashCode() {
                return Objects.hash(date, id, lastUpdate, locationCompleteConcert, locationConcert, locationProgramdata, position, published);
            }
        }
    }
}
