/*
 * get_session request that also carries a token. Its body holds the inherited command, language
 * and device fields plus "token".
 */
package com.novoda.dch.json.responses.session;

public class GetSessionRequest extends GetEmptyTokenSessionRequest {

    @SuppressWarnings("unused") //toGson
    private final String token;

    public GetSessionRequest(String token, String language, DeviceInfo deviceInfo) {
        super(language, deviceInfo);
        this.token = token;
    }

}
