/*
 * Holds a parsed soloist list: Gson maps the top-level "soloists" array to Soloists entries, each
 * with count and id as Integers and five strings. The wrapper and its entries compare and hash on
 * every field they declare, and any key absent from the JSON leaves its field null.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

public class SoloistsJson {
    @SerializedName("soloists")
    private List<Soloists> soloists;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        final SoloistsJson soloistsJson = (SoloistsJson) o;
        return Objects.equals(soloists, soloistsJson.soloists);
    }

    /**
     * Returns the stored list itself, which is null when the "soloists" key is absent.
     */
    public List<Soloists> getSoloists() {
        return soloists;
    }

    @Override
    public int hashCode() {
        return Objects.hash(soloists);
    }

    /**
     * Each instance holds one array element; filter_by, filter_label, filter_term, match and tnid
     * are kept as raw strings with no parsing.
     */
    public static class Soloists {
        @SerializedName("count")
        private Integer count;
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

        /**
         * Compares all seven fields, so entries with the same id but a different count are
         * unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            final Soloists soloists = (Soloists) o;
            return Objects.equals(count, soloists.count) && Objects.equals(filterBy, soloists.filterBy) && Objects.equals(filterLabel, soloists.filterLabel) && Objects.equals(filterTerm, soloists.filterTerm) && Objects.equals(id, soloists.id) && Objects.equals(match, soloists.match) && Objects.equals(tnid, soloists.tnid);
        }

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

        /**
         * Hashes the same seven fields as equals, keeping equal entries on equal hashes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(count, filterBy, filterLabel, filterTerm, id, match, tnid);
        }
    }
}
