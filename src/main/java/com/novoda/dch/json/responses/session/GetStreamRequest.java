/*
 * Request body that Gson writes for the get_stream command. It holds the fixed cmd value plus the
 * session token and the language, and the concert id goes under the JSON key id.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class GetStreamRequest extends ApiRequest {
    @SuppressWarnings("unused") //toGson
    private String cmd = "get_stream";
    @SuppressWarnings("unused") //toGson
    private String token;
    @SuppressWarnings("unused") //toGson
    private String language;
    @SuppressWarnings("unused") //toGson
    @SerializedName("id")
    private String concertId;

    public GetStreamRequest(String token, String language, String concertId) {
        this.token = token;
        this.language = language;
        this.concertId = concertId;
    }
}
