/*
 * Generic reply body with a command, a message and a success flag. It is read from JSON keys, and
 * "cmd" maps to command.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class GenericApiResponse {
    @SerializedName("cmd")
    private String command;
    private String message;
    private boolean success;

    public String getCommand() {
        return command;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The constant is the receiver of equals, so a null command gives false instead of throwing.
     */
    public boolean isAddFavorite() {
        return FavoriteRequest.ADD_FAVORITE_COMMAND.equals(command);
    }

    public boolean isRemoveFavorite() {
        return FavoriteRequest.REMOVE_FAVORITE_COMMAND.equals(command);
    }

    public boolean isSuccess() {
        return success;
    }
}
