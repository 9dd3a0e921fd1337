package com.novoda.dch.json.responses.session;

import com.google.a.a.c_2;

/**
 * Response to registration. The message field holds the server text and token holds the issued
 * token.
 */
public class RegisterResponse {
    @c_2(a = "token")
    private String token;

    @c_2(a = "message")
    private String message;

    @c_2(a = "cmd")
    private String command;

    @c_2(a = "success")
    private boolean success;

    public String getCommand() {
        return command;
    }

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
