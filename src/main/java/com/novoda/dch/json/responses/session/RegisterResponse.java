/*
 * Reply to a registration command, mapped by Gson from the keys token, message, cmd and success.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
    @SerializedName("token")
    private String token;

    @SerializedName("message")
    private String message;

    @SerializedName("cmd")
    private String command;

    @SerializedName("success")
    private boolean success;

    public String getCommand() {
        return command;
    }

    /**
     * Filled only when the reply has a message key; otherwise null.
     */
    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public boolean isSuccess() {
        return success;
    }
}
