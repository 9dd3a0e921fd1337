package com.novoda.dch.json.responses.session;

import com.google.a.a.c_2;

/**
 * Response to a login command. The token is meaningful only when success is true.
 */
public class LoginResponse {

    @c_2(a = "cmd")
    private String command;

    @c_2(a = "token")
    private String token;

    @c_2(a = "success")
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
