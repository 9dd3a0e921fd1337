/*
 * Request body for the "resend_activation_mail" command, which sends the session token and the
 * language.
 */
package com.novoda.dch.json.responses.session;

public class ResendActivationMailRequest extends ApiRequest {

    @SuppressWarnings("unused") //toGson
    private String cmd = "resend_activation_mail";

    @SuppressWarnings("unused") //toGson
    private String token;
    @SuppressWarnings("unused") //toGson
    private String language;

    public ResendActivationMailRequest(String token, String language) {

        this.token = token;
        this.language = language;
    }
}
