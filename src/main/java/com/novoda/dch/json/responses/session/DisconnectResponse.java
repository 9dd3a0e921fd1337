package com.novoda.dch.json.responses.session;

import com.google.a.a.c_2;

/**
 * The field names are set by the annotations, so Java fields can be renamed without changing the
 * parsed JSON keys.
 */
public class DisconnectResponse {

    @c_2(a = "cmd")
    private String command;

    @c_2(a = "success")
    private boolean success;

    public String getCommand() {
        return command;
    }

    public boolean isSuccess() {
        return success;
    }

}
