package com.novoda.dch.api;

/**
 * The failures of a back-end call: no readable response, or a response that is not the expected
 * json. The read calls that ApiReader makes are not written yet.
 */
public class ConcertApi {

    public static class HttpReadException extends RuntimeException {
        public HttpReadException(String message) {
            super(message);
        }
    }

    public static class JsonParseException extends RuntimeException {
        public JsonParseException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
