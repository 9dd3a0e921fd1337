package com.novoda.dch.json.responses.session;

import com.google.a.a.c_2;

import java.util.List;

/**
 * Reply listing stream URLs with their transport details and channel.
 */
public class StreamUrlsResponse {

    public static class Urls {

        /**
         * Describes how a stream is delivered.
         */
        public static class Details {

            @c_2(a = "stream_type")
            private String type;
            @c_2(a = "transport")
            private String transport;
            @c_2(a = "stream_proto")
            private String streamProto;
            /**
             * The Integer elements can be null if the JSON array contains null.
             */
            @c_2(a = "bitrates")
            private List<Integer> bitrates;

            /**
             * Returns the list as mapped, which may be null.
             */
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

        @c_2(a = "url")
        private String url;

        @c_2(a = "details")
        private Details details;

        @c_2(a = "channel")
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

    @c_2(a = "cmd")
    private String command;
    @c_2(a = "language")
    private String language;
    @c_2(a = "message")
    private String message;
    @c_2(a = "success")
    private boolean success;
    @c_2(a = "token")
    private String token;
    @c_2(a = "urls")
    private List<Urls> urls;

    /**
     * Raw error code. It is read only by isLoginRequired and not exposed by a getter.
     */
    @c_2(a = "error")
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

    /**
     * Null when the key is absent.
     */
    public List<Urls> getUrls() {
        return urls;
    }

    /**
     * True only for a failed reply whose error equals "not_logged_in", ignoring case. A successful
     * reply never counts as needing login, whatever its error says.
     */
    public boolean isLoginRequired() {
        return !success && "not_logged_in".equalsIgnoreCase(error);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Includes the token, so this text carries the session token wherever it is printed.
     */
    @Override
    public String toString() {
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
