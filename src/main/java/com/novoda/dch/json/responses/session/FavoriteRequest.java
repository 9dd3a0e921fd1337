/*
 * Builds the request bodies that add or remove a favourite piece. The constructor is private, so
 * add and remove are the only way to create one. Each sets cmd from the matching public constant.
 * GenericApiResponse compares a reply's command against those same constants to tell the two
 * replies apart.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class FavoriteRequest extends ApiRequest {

    public static final String ADD_FAVORITE_COMMAND = "add_favourite";
    public static final String REMOVE_FAVORITE_COMMAND = "remove_favourite";

    private String cmd;

    private String token;

    /**
     * Written to the JSON as "id" rather than under the field name.
     */
    @SerializedName("id")
    private String pieceId;

    private String language;

    private FavoriteRequest(String command, String token, String pieceId, String language) {
        this.cmd = command;
        this.token = token;
        this.pieceId = pieceId;
        this.language = language;
    }

    public static FavoriteRequest add(String token, String pieceId, String language) {
        return new FavoriteRequest(ADD_FAVORITE_COMMAND, token, pieceId, language);
    }

    public static FavoriteRequest remove(String token, String pieceId, String language) {
        return new FavoriteRequest(REMOVE_FAVORITE_COMMAND, token, pieceId, language);
    }
}
