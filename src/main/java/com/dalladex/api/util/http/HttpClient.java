package com.dalladex.api.util.http;

import com.dalladex.util.Option;

import java.io.InputStream;
import java.net.URL;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * Every non-empty stream returned here stays open until handed to close.
 */
public interface HttpClient {

    /**
     * Issues a GET request without caching headers and returns the resulting InputStream.
     *
     * Make sure to close the InputStream after use by passing it into [close]
     *
     * @param url the URL to call
     * @return an [Option] of the input stream
     */
    Option<InputStream> get(URL url);

    /**
     * Issues a GET request and returns the resulting InputStream.
     *
     * Make sure to close the InputStream after use by passing it into [close]
     *
     * @param url the URL to call
     * @param cacheHeaders cache headers to send with the request
     * @return an [Option] of the input stream
     */
    Option<InputStream> get(URL url, CacheHeaders cacheHeaders);

    /**
     * Issues a GET request and returns the resulting InputStream.
     *
     * Make sure to close the InputStream after use by passing it into [close]
     *
     * @param url the URL to call
     * @param cacheHeaders cache headers to send with the request
     * @param defaultHeaders additional headers to be added
     * @return an [Option] of the input stream
     */
    Option<InputStream> get(URL url, CacheHeaders cacheHeaders, Headers defaultHeaders);

    /**
     * Returns the raw response without logging or catching I/O errors, so the caller owns closing
     * its body.
     */
    Response getReq(URL url) throws java.io.IOException;

    /**
     * Sends a POST; failures are reported inside the Result rather than thrown.
     */
    Result post(URL url);

    /**
     * Make sure to always close the InputStream after use!
     */
    void close(Option<InputStream> inputStream);

    /**
     * Outcome of a POST: HTTP status, optional body stream and optional error; when a stream is
     * present the caller must pass it to close.
     */
    final class Result {
        private final Option<InputStream> responseStream;
        private final int status;
        private final Option<Exception> error;
        private final boolean isSuccessful;

        public static final Companion Companion = new Companion();

        public Result(int status, Option<InputStream> responseStream, Option<Exception> error) {
            this.status = status;
            this.responseStream = responseStream;
            this.error = error;
            // Only statuses 200 through 299 count as successful, so 204 is a success and 304 or
            // 199 are not.
            this.isSuccessful = 200 <= status && status < 300;
        }

        public final Option<Exception> getError() {
            return error;
        }

        public final Option<InputStream> getResponseStream() {
            return responseStream;
        }

        public final int getStatus() {
            return status;
        }

        public final boolean isSuccessful() {
            return isSuccessful;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Status -1 marks a request that produced no HTTP response at all; isSuccessful is
             * therefore false and the stream is empty.
             */
            public final Result failed(Exception e) {
                return new Result(-1, Option.Companion.empty(), Option.Companion.fromNullable(e));
            }
        }
    }
}
