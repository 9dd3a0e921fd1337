/*
 * Reply to a favourite add or remove command, mapped by Gson, with errorMessage read from the
 * message key.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class FavoriteResponse extends ApiRequest {

    private String cmd;

    @SerializedName("message")
    private String errorMessage;

    private boolean success;

    public String getCmd() {
        return cmd;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The literal is the receiver of equals, so a missing cmd makes both this check and
     * isRemoveFavorite return false.
     */
    public boolean isAddFavorite() {
        return "add_favourite".equals(cmd);
    }

    public boolean isRemoveFavorite() {
        return "remove_favourite".equals(cmd);
    }

    public boolean isSuccess() {
        return success;
    }
}
