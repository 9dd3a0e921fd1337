package com.novoda.dch.json.responses.session;

import com.google.a.a.c_2;

import java.util.List;

/**
 * Reply that returns playable stream URLs together with their bitrates.
 */
@SuppressWarnings("unused")
public class StreamResponse {

    /**
     * One stream URL and its bitrate in kbps. The bitrate reads as 0 when absent.
     */
    public static class StreamUrls {

        @c_2(a = "kbps")
        private int kbps;
        @c_2(a = "url")
        private String url;

        public int getKbps() {
            return kbps;
        }

        public String getUrl() {
            return url;
        }

    }

    @c_2(a = "cmd")
    private String command;
    @c_2(a = "message")
    private String message;
    @c_2(a = "success")
    private boolean success;
    @c_2(a = "token")
    private String token;

    /**
     * Null when the reply has no "urls" key, so check for null before iterating.
     */
    @c_2(a = "urls")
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
