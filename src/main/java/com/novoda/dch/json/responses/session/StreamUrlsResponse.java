/*
 * Reply listing stream URLs. Each Urls entry has a URL, a channel and a Details block describing
 * stream type, transport, protocol and bitrates. The top level also carries command, language,
 * message, token and an error code. isLoginRequired combines the success flag with the error code.
 * toString nests the entries' own toString output for logging.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamUrlsResponse {

    public static class Urls {

        /**
         * Technical description of one stream, read from "stream_type", "transport",
         * "stream_proto" and "bitrates".
         */
        public static class Details {

            @SerializedName("stream_type")
            private String type;
            @SerializedName("transport")
            private String transport;
            @SerializedName("stream_proto")
            private String streamProto;
            /**
             * Boxed Integers in JSON order. The list is null when the key is absent.
             */
            @SerializedName("bitrates")
            private List<Integer> bitrates;

            public List<Integer> getBitRates() {
                return bitrates;
            }

            public String getStreamProto() {
                return streamProto;
            }

            public String getTransport() {
                return transport;
            }

            public String getType() {
                return type;
            }

            @Override
            public String toString() {
                return "Details{" +
                        "type='" + type + '\'' +
                        ", transport='" + transport + '\'' +
                        ", streamProto='" + streamProto + '\'' +
                        ", bitrates=" + bitrates +
                        '}';
            }

        }

        @SerializedName("url")
        private String url;

        @SerializedName("details")
        private Details details;

        @SerializedName("channel")
        private String channel;

        public String getChannel() {
            return channel;
        }

        public Details getDetails() {
            return details;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "Urls{" +
                    "url='" + url + '\'' +
                    ", details=" + details +
                    ", channel='" + channel + '\'' +
                    '}';
        }

    }

    @SerializedName("cmd")
    private String command;
    @SerializedName("language")
    private String language;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private boolean success;
    @SerializedName("token")
    private String token;
    @SerializedName("urls")
    private List<Urls> urls;

    /**
     * Error code that is read only by isLoginRequired and is not printed by toString.
     */
    @SerializedName("error")
    private String error;

    public String getCommand() {
        return command;
    }

    public String getLanguage() {
        return language;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public List<Urls> getUrls() {
        return urls;
    }

    /**
     * Needs both a failed reply and the exact code, with case ignored. For example, success false
     * with error "NOT_LOGGED_IN" gives true. Success true gives false whatever the error says. A
     * null error gives false, because the literal is the receiver.
     */
    public boolean isLoginRequired() {
        return !success && "not_logged_in".equalsIgnoreCase(error);
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // Prints urls through each Urls and Details toString, and leaves out error.
        return "StreamUrlsResponse{" +
                "command='" + command + '\'' +
                ", language='" + language + '\'' +
                ", success=" + success +
                ", token='" + token + '\'' +
                ", urls=" + urls +
                ", message=" + message +
                '}';
    }


}
