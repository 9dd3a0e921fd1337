/*
 * Request for the get_profile command that carries the session token; cmd is fixed when the object
 * is created.
 */
package com.novoda.dch.json.responses.session;

public class ProfileRequest extends ApiRequest {

    private String cmd = "get_profile";

    private String token;

    public ProfileRequest(String token) {
        this.token = token;
    }
}
