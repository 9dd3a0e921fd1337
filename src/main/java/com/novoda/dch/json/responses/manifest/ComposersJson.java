/*
 * Models a JSON object with a list of composers, each holding a count, an id, a match value, a
 * tnid and three filter fields, which Gson fills through the SerializedName keys. The outer type
 * and each composer compare by value, with hash codes built from the same fields that equals
 * checks.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "checkstyle:membername"})
public class ComposersJson {

    @SerializedName("composers")
    private List<Composer> composers;

    public List<Composer> getComposers() {
        return composers;
    }

    @SuppressWarnings("checkstyle:magicnumber")
    @Override
    public int hashCode() {
        return Objects.hash(composers);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ComposersJson other = (ComposersJson) obj;
        return Objects.equals(this.composers, other.composers);
    }

    // Every field is a boxed or String reference, so any key absent from a composer object stays
    // null in the decoded entry.
    public static class Composer {

        @SerializedName("count")
        private Integer count;

        /**
         * The snake-case keys filter_by, filter_label and filter_term bind only through these
         * annotations; a renamed field keeps its binding, while a changed annotation value does
         * not.
         */
        @SerializedName("filter_by")
        private String filterBy;

        @SerializedName("filter_label")
        private String filterLabel;

        @SerializedName("filter_term")
        private String filterTerm;

        @SerializedName("id")
        private Integer id;

        @SerializedName("match")
        private String match;

        @SerializedName("tnid")
        private String tnid;

        public Integer getCount() {
            return count;
        }

        public String getFilterBy() {
            return filterBy;
        }

        public String getFilterLabel() {
            return filterLabel;
        }

        public String getFilterTerm() {
            return filterTerm;
        }

        public Integer getId() {
            return id;
        }

        public String getMatch() {
            return match;
        }

        public String getTnid() {
            return tnid;
        }

        @SuppressWarnings("checkstyle:magicnumber")
        @Override
        public int hashCode() {
            return Objects.hash(count, filterBy, filterLabel, filterTerm, id, match, tnid);
        }

        @Override
        public boolean equals(Object obj) {
            // Equals returns false for null before the cast and for any other runtime class, so
            // the cast below cannot fail. There is no identity shortcut, so an instance is
            // compared field by field even with itself.
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final Composer other = (Composer) obj;
            return Objects.equals(this.count, other.count)
                    && Objects.equals(this.filterBy, other.filterBy)
                    && Objects.equals(this.filterLabel, other.filterLabel)
                    && Objects.equals(this.filterTerm, other.filterTerm)
                    && Objects.equals(this.id, other.id)
                    && Objects.equals(this.match, other.match)
                    && Objects.equals(this.tnid, other.tnid);
        }
    }
}
