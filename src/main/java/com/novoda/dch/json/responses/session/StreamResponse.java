/*
 * Reply to a stream request that lists one URL per bitrate, each as a StreamUrls entry. Gson fills
 * it from the annotated keys.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class StreamResponse {

    /**
     * One playable URL together with its bitrate, read from "kbps" and "url".
     */
    public static class StreamUrls {

        @SerializedName("kbps")
        private int kbps;
        @SerializedName("url")
        private String url;

        public int getKbps() {
            return kbps;
        }

        public String getUrl() {
            return url;
        }

    }

    @SerializedName("cmd")
    private String command;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private boolean success;
    @SerializedName("token")
    private String token;

    /**
     * Entries keep the JSON array order. The list is null when "urls" is absent.
     */
    @SerializedName("urls")
    private List<StreamUrls> urls;

    public String getCommand() {
        return command;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public List<StreamUrls> getUrls() {
        return urls;
    }

    public boolean isSuccess() {
        return success;
    }

}
