/*
 * Holds a parsed list of seasons: Gson fills the top-level "seasons" array with Season entries,
 * each carrying an Integer id, start and end, and a String label. Getters return the stored values
 * directly, so the list from getSeasons is the same one this object compares and hashes on.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

public class SeasonsJson {
    @SerializedName("seasons")
    private List<Season> seasons;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        final SeasonsJson seasonsJson = (SeasonsJson) o;
        return Objects.equals(seasons, seasonsJson.seasons);
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    @Override
    public int hashCode() {
        return Objects.hash(seasons);
    }

    /**
     * The numbers are boxed Integers, so a missing key reads as null rather than 0, and unboxing
     * such a null into an int throws NullPointerException.
     */
    public static class Season {
        @SerializedName("ends")
        private Integer ends;
        @SerializedName("id")
        private Integer id;
        @SerializedName("label")
        private String label;
        @SerializedName("starts")
        private Integer starts;

        /**
         * Equality needs all four fields to match, so a Season with the same id but a different
         * label is unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            final Season season = (Season) o;
            return Objects.equals(ends, season.ends) && Objects.equals(id, season.id) && Objects.equals(label, season.label) && Objects.equals(starts, season.starts);
        }

        public Integer getEnds() {
            return ends;
        }

        public Integer getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public Integer getStarts() {
            return starts;
        }

        @Override
        public int hashCode() {
            return Objects.hash(ends, id, label, starts);
        }
    }
}
