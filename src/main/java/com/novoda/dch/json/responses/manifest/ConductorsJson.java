/*
 * Reads a JSON object whose "conductors" key holds a list of conductor entries, each bound field
 * by field through Gson annotations. Every entry carries a count, three filter strings, a numeric
 * id, and the match and tnid strings, all readable only through getters. equals and hashCode on
 * the wrapper and on each entry cover every field, and the list is compared in order.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

public class ConductorsJson {

    @SerializedName("conductors")
    private List<Conductor> conductors;

    public List<Conductor> getConductors() {
        return conductors;
    }

    public static class Conductor {

        /**
         * Boxed, so a missing count reads back as null and must be checked before it is unboxed.
         */
        @SerializedName("count")
        private Integer count;

        public Integer getCount() {
            return count;
        }

        @SerializedName("filter_by")
        private String filterBy;

        public String getFilterBy() {
            return filterBy;
        }

        @SerializedName("filter_label")
        private String filterLabel;

        public String getFilterLabel() {
            return filterLabel;
        }

        @SerializedName("filter_term")
        private String filterTerm;

        public String getFilterTerm() {
            return filterTerm;
        }

        /**
         * An Integer, unlike the String ids used elsewhere in these responses.
         */
        @SerializedName("id")
        private Integer id;

        public Integer getId() {
            return id;
        }

        @SerializedName("match")
        private String match;

        public String getMatch() {
            return match;
        }

        @SerializedName("tnid")
        private String tnid;

        public String getTnid() {
            return tnid;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            final Conductor conductor = (Conductor) o;
            return Objects.equals(count, conductor.count)
                    && Objects.equals(filterBy, conductor.filterBy)
                    && Objects.equals(filterLabel, conductor.filterLabel)
                    && Objects.equals(filterTerm, conductor.filterTerm)
                    && Objects.equals(id, conductor.id)
                    && Objects.equals(match, conductor.match)
                    && Objects.equals(tnid, conductor.tnid);
        }

        @Override
        public int hashCode() {
            // Uses the same seven fields as equals, so equal conductors hash alike.
            return Objects.hash(count, filterBy, filterLabel, filterTerm, id, match, tnid);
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
        final ConductorsJson conductorsJson = (ConductorsJson) o;
        return Objects.equals(conductors, conductorsJson.conductors);
    }

    @Override
    public int hashCode() {
        return Objects.hash(conductors);
    }
}
