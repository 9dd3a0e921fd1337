/*
 * Gson fills these fields from the server's JSON by reflection. A key missing from the answer
 * leaves its field null, or false for success, so check isSuccess before reading the token.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a login or register call: the session token on success, else the server's message.
 */
public class TokenResponse {

    @SerializedName("token")
    private String token;

    @SerializedName("message")
    private String message;

    @SerializedName("success")
    private boolean success;

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
