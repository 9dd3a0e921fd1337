/*
 * Reply to a disconnect command, mapped by Gson from the JSON keys cmd and success and only read
 * through its getters.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class DisconnectResponse {

    @SerializedName("cmd")
    private String command;

    @SerializedName("success")
    private boolean success;

    public String getCommand() {
        return command;
    }

    public boolean isSuccess() {
        return success;
    }

}
