/*
 * Request body for the "send_password" command. It is keyed by email address instead of a token
 * and carries the language.
 */
package com.novoda.dch.json.responses.session;

public class SendPasswordRequest extends ApiRequest {
    @SuppressWarnings("unused") //toGson
    private String cmd = "send_password";
    @SuppressWarnings("unused") //toGson
    private String email;

    @SuppressWarnings("unused") //toGson
    private String language;

    public SendPasswordRequest(String email, String language) {

        this.email = email;
        this.language = language;
    }
}
