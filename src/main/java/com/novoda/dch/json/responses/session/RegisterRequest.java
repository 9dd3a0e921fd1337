/*
 * Request body that Gson writes for the register command. It has the same device_id and language
 * fields as the login body, plus the confirm, email and nowl values.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest extends ApiRequest {
    @SuppressWarnings("unused") //toGson
    private String cmd = "register";
    @SuppressWarnings("unused") //toGson
    private String username;
    @SuppressWarnings("unused") //toGson
    private String password;
    @SuppressWarnings("unused") //toGson
    private String confirm;
    @SuppressWarnings("unused") //toGson
    private String email;
    @SuppressWarnings("unused") //toGson
    private String nowl;
    @SuppressWarnings("unused") //toGson
    @SerializedName("device_id")
    private String deviceId;
    @SuppressWarnings("unused") //toGson
    private String language;

    /**
     * All seven parameters are Strings, so passing them in another order still compiles and sends
     * each value under the wrong JSON key.
     */
    public RegisterRequest(String username, String password, String confirm, String email, String nowl,
                           String deviceId, String language) {
        this.username = username;
        this.password = password;
        this.confirm = confirm;
        this.email = email;
        this.nowl = nowl;
        this.deviceId = deviceId;
        this.language = language;
    }
}
