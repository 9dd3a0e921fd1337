/*
 * Request body for the "get_profile" command, which carries the session token and the language to
 * use.
 */
package com.novoda.dch.json.responses.session;

public class GetProfileRequest extends ApiRequest {
    @SuppressWarnings("unused") //toGson
    private String cmd = "get_profile";
    @SuppressWarnings("unused") //toGson
    private String token;
    @SuppressWarnings("unused") //toGson
    private String language;

    public GetProfileRequest(String token, String language) {
        super();
        this.token = token;
        this.language = language;
    }
}
