/*
 * Request body that Gson writes for the get_stream_urls command. It holds the same token, language
 * and concert id as the get_stream body, with the id under the key id, plus the longets flag as a
 * JSON boolean.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class GetStreamUrlsRequest extends ApiRequest {
    @SuppressWarnings("unused") //toGson
    private String cmd = "get_stream_urls";
    @SuppressWarnings("unused") //toGson
    private String token;
    @SuppressWarnings("unused") //toGson
    private String language;
    @SuppressWarnings("unused") //toGson
    @SerializedName("id")
    private String concertId;
    @SuppressWarnings("unused") //toGson
    private boolean longets;

    public GetStreamUrlsRequest(String token, String language, String concertId, boolean longets) {
        this.token = token;
        this.language = language;
        this.concertId = concertId;
        this.longets = longets;
    }
}
