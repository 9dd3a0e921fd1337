/*
 * Request body that Gson writes for the login command from the account name, password, device id
 * and language. The fields are only written by the constructor and read by Gson, which is why the
 * unused warnings are suppressed.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class LoginRequest extends ApiRequest {
    @SuppressWarnings("unused") //toGson
    private String cmd = "login";
    @SuppressWarnings("unused") //toGson
    private String username;
    @SuppressWarnings("unused") //toGson
    private String password;
    @SuppressWarnings("unused") //toGson
    @SerializedName("device_id")
    private String deviceId;
    @SuppressWarnings("unused") //toGson
    private String language;

    public LoginRequest(String username, String password, String deviceId, String language) {
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
        this.language = language;
    }
}
