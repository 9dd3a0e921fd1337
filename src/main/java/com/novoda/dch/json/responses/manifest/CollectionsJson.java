/*
 * Models a JSON object with a list of collections, each carrying an id, a position, a location, a
 * title and a short description, which Gson fills through the SerializedName keys. Equality and
 * hash codes work field by field, so two decoded lists compare by value.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "checkstyle:membername"})
public class CollectionsJson {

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
        final CollectionsJson other = (CollectionsJson) obj;
        return Objects.equals(this.collections, other.collections);
    }

    // Summary form of a collection: unlike the same-named type in CompleteCollectionsJson, it has
    // a location but no description, image, pieces or trailer.
    public static class Collection {
        @SerializedName("id")
        private Integer id;

        @SerializedName("position")
        private Integer position;

        @SerializedName("location")
        private String location;

        @SerializedName("title")
        private String title;

        /**
         * The JSON key is snake case, so only this annotation links it to the camel-case field;
         * renaming the field keeps the binding, but changing the annotation value breaks it.
         */
        @SerializedName("short_description")
        private String shortDescription;

        public Integer getId() {
            return id;
        }

        public String getLocation() {
            return location;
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

        @SuppressWarnings("checkstyle:magicnumber")
        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal collections always get
            // equal hash codes.
            return Objects.hash(id, location, position, shortDescription, title);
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
            return Objects.equals(this.id, other.id)
                    && Objects.equals(this.location, other.location)
                    && Objects.equals(this.position, other.position)
                    && Objects.equals(this.shortDescription, other.shortDescription)
                    && Objects.equals(this.title, other.title);
        }
    }
}
