/*
 * Holds parsed program data. Gson binds the outer "program_data" key to ProgramData, which carries
 * two string lists, biography and musicalworktext, that callers read through getters. Both classes
 * compare and hash on all of their fields, and a missing key leaves the matching field null.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

/**
 * Because equals below checks getClass, an instance of a subclass is never equal to a ProgramJson.
 */
public class ProgramJson {

    @SerializedName("program_data")
    private ProgramData programData;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        final ProgramJson programJson = (ProgramJson) o;
        return Objects.equals(programData, programJson.programData);
    }

    public ProgramData getProgramData() {
        return programData;
    }

    @Override
    public int hashCode() {
        return Objects.hash(programData);
    }

    public static class ProgramData {
        @SerializedName("biography")
        private List<String> biography;
        @SerializedName("musicalworktext")
        private List<String> musicalworktext;

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            final ProgramData programData = (ProgramData) o;
            return Objects.equals(biography, programData.biography) && Objects.equals(musicalworktext, programData.musicalworktext);
        }

        /**
         * Returns the stored list itself, so changing its contents changes this object's equality
         * and hash.
         */
        public List<String> getBiography() {
            return biography;
        }

        public List<String> getMusicalworktext() {
            return musicalworktext;
        }

        @Override
        public int hashCode() {
            return Objects.hash(biography, musicalworktext);
        }
    }
}
