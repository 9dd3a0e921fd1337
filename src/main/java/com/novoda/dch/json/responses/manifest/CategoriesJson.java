/*
 * Models a JSON object holding a list of categories, each with an id, a name and a concerts URL,
 * which Gson fills through the SerializedName keys. Both the list holder and each category compare
 * by value, so whole decoded results can be checked for equality.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "checkstyle:membername"})
public class CategoriesJson {

    @SerializedName("categories")
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    @SuppressWarnings("checkstyle:magicnumber")
    @Override
    public int hashCode() {
        return Objects.hash(categories);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact runtime classes means an instance of a subclass is never equal to one of
        // this class, even when both hold the same list.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CategoriesJson other = (CategoriesJson) obj;
        return Objects.equals(this.categories, other.categories);
    }

    // Its fields are boxed or reference types, so a key absent from the JSON leaves the getter
    // returning null rather than a default such as 0.
    public static class Category {

        @SerializedName("concerts")
        private String concertsUrl;

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        public String getConcertsUrl() {
            return concertsUrl;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @SuppressWarnings("checkstyle:magicnumber")
        @Override
        public int hashCode() {
            return Objects.hash(concertsUrl, id, name);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final Category other = (Category) obj;
            return Objects.equals(this.concertsUrl, other.concertsUrl)
                    && Objects.equals(this.id, other.id)
                    && Objects.equals(this.name, other.name);
        }

    }
}
