/*
 * Reads the "epochs" list from a JSON response into Epoch entries. Each entry holds an id, a name,
 * and the value of its "pieces" key kept as a string. Both classes compare all of their fields in
 * equals and hash the same fields.
 */
package com.novoda.dch.json.responses.manifest;

import com.google.gson.annotations.SerializedName;
import com.novoda.dch.util.Objects;

import java.util.List;

public class EpochsJson {

    @SerializedName("epochs")
    private List<Epoch> epochs;

    public List<Epoch> getEpochs() {
        return epochs;
    }

    public static class Epoch {

        @SerializedName("id")
        private Integer id;

        public Integer getId() {
            return id;
        }

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        /**
         * The JSON key is "pieces", but the value is held as a String rather than a list; the
         * Epoch nested in ConcertJson's Piece has no such field.
         */
        @SerializedName("pieces")
        private String piecesUrl;

        public String getPiecesUrl() {
            return piecesUrl;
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
                    && Objects.equals(name, epoch.name)
                    && Objects.equals(piecesUrl, epoch.piecesUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, name, piecesUrl);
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
        final EpochsJson json = (EpochsJson) o;
        return Objects.equals(epochs, json.epochs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(epochs);
    }
}
