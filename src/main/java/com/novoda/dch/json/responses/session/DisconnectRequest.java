/*
 * Request body for the "disconnect" command, which carries only the session token.
 */
package com.novoda.dch.json.responses.session;

public class DisconnectRequest extends ApiRequest {
    private String cmd = "disconnect";
    @SuppressWarnings("unused") //toGson
    private String token;

    public DisconnectRequest(String token) {
        this.token = token;
    }
}
