/*
 * Reply to a login command, mapped by Gson from the keys cmd, token and success; the token is
 * returned as received.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("cmd")
    private String command;

    @SerializedName("token")
    private String token;

    @SerializedName("success")
    private boolean success;

    public String getCommand() {
        return command;
    }

    public String getToken() {
        return token;
    }

    public boolean isSuccess() {
        return success;
    }
}
