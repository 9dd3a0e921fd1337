/*
 * Wraps three playback endpoints: a token check that says whether playback may continue, a query
 * for whether a live concert has ended, and a heartbeat POST reporting position and device. Each
 * call appends a query string to a configured base URL, fetches through the shared HttpClient,
 * reads the whole body with readAsString, and closes the response stream in a finally block. The
 * two checks rethrow checked failures as RuntimeException. heartbeat instead catches every
 * exception raised while building and sending its request and reports status, body and error in a
 * HeartbeatResult.
 */
package com.novoda.dch.api;

import com.novoda.dch.http.HttpClient;
import com.novoda.dch.http.HttpClient.Result;
import com.novoda.dch.json.responses.session.DeviceInfo;
import com.novoda.dch.util.Optional;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.logging.Logger;

import static com.novoda.dch.api.Backend.createUrl;
import static com.novoda.dch.http.CacheHeaders.noCache;
import static com.novoda.dch.util.Preconditions.checkArgument;
import static com.novoda.dch.util.Preconditions.checkNotNull;

/**
 * Provides a view on interface 'PING'
 */
public class PingApi {
    private static final Logger logger = Logger.getLogger(PingApi.class.getSimpleName());
    private final HttpClient httpClient;

    private final URL heartbeatUrl;
    private final URL checkPlaybackAllowedUrl;
    private final URL liveConcertEndedUrl;

    public PingApi(final URL checkPlaybackAllowedUrl, final URL sendHeartbeatUrl, final URL liveConcertEndedUrl, final HttpClient httpClient) {
        this.heartbeatUrl = checkNotNull(sendHeartbeatUrl);
        this.checkPlaybackAllowedUrl = checkNotNull(checkPlaybackAllowedUrl);
        this.liveConcertEndedUrl = checkNotNull(liveConcertEndedUrl);
        this.httpClient = checkNotNull(httpClient);
    }

    public static String createHeartbeatQueryString(long timeStamp,
                                                    long streamStartTime,
                                                    int currentPositionInMs,
                                                    int durationInMs,
                                                    String productId,
                                                    DeviceInfo deviceInfo,
                                                    String streamToken,
                                                    boolean isOffline) {
        // Values are joined as they are, with no URL encoding; a null String appears as the text
        // "null", and isOffline is sent as 1 or 0.
        return "?uid=" + timeStamp
                + "&ts=" + streamStartTime
                + "&pos=" + currentPositionInMs
                + "&dur=" + durationInMs
                + "&productid=" + productId
                + "&app_id=" + deviceInfo.getAppId()
                + "&device_vendor=" + deviceInfo.getDeviceVendor()
                + "&hash=" + streamToken
                + "&offline=" + (isOffline ? "1" : "0");
    }

    private static String readAsString(final Optional<InputStream> streamOpt) throws IOException {
        // An absent stream fails here, before any reading starts.
        checkArgument(streamOpt.isPresent(), "could not read input");
        final StringBuilder builder = new StringBuilder();
        // Reads line by line with the platform default charset and drops line breaks, so a body of
        // "0\n" becomes "0".
        final BufferedReader reader = new BufferedReader(new InputStreamReader(streamOpt.get()));
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }
        return builder.toString();
    }

    /**
     * checkPlaybackAllowed
     *
     * @return false if the backend responds '0', true otherwise (also when no response could be read)
     */
    public boolean checkPlaybackAllowed(final String token) {
        // Starts as absent so the finally block always has something to close, even if get throws
        // before assigning it.
        Optional<InputStream> responseStream = Optional.absent();
        // Playback is allowed unless a body is read and equals exactly "0".
        boolean isOkay = true;
        try {
            responseStream = httpClient.get(createUrl(checkPlaybackAllowedUrl.toString() + "?token=" + token), noCache());
            if (responseStream.isPresent()) {
                // E.g. a body of "1" or an empty body gives true, and "0" gives false.
                isOkay = !"0".equals(readAsString(responseStream));
            } else {
                logger.warning("Could not read input stream from PING API, returning ok");
            }
        } catch (final Exception e) { // Every exception is passed on as an unchecked one
            // RuntimeExceptions pass through unchanged; only checked ones, such as an IOException
            // from reading, are wrapped.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else {
                throw new RuntimeException(e);
            }
        } finally {
            // Receives the Optional itself, which may still be absent.
            httpClient.close(responseStream);
        }

        return isOkay;
    }

    /**
     * Query backend to check if the live concert with the given id has ended
     */
    public boolean hasLiveConcertEnded(String id) {
        Optional<InputStream> responseStream = Optional.absent();
        // Stays false unless a body is read; an absent stream also leaves it false.
        boolean hasEnded = false;
        try {
            responseStream = httpClient.get(createUrl(liveConcertEndedUrl.toString() + "?id=" + id), noCache());
            if (responseStream.isPresent()) {
                // Only a body of exactly "0" counts as ended; "1" or an empty body gives false.
                hasEnded = "0".equals(readAsString(responseStream));
            } else {
                logger.warning("Could not read input stream from HAS CONCERT ENDED API, returning true");
            }
        } catch (final Exception e) { // Every exception is passed on as an unchecked one
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else {
                throw new RuntimeException(e);
            }
        } finally {
            httpClient.close(responseStream);
        }

        return hasEnded;
    }

    public HeartbeatResult heartbeat(final long timeStamp,
                                     final long streamStartTime,
                                     final int currentPositionInMs,
                                     final int durationInMs,
                                     final String productId,
                                     final DeviceInfo deviceInfo,
                                     final String streamToken,
                                     final boolean isOffline) {


        String responseBody = "";
        // A placeholder Result gives the catch and finally blocks a status and stream to read even
        // if building the URL or the post throws.
        Result result = Result.failed(null);
        try {
            String queryString = createHeartbeatQueryString(timeStamp, streamStartTime, currentPositionInMs, durationInMs, productId, deviceInfo, streamToken,
                    isOffline);
            final URL url = createUrl(heartbeatUrl.toString() + queryString);
            // Logs only the base URL, not the query string carrying the token.
            logger.info("Sending heartbeat to " + heartbeatUrl);
            result = httpClient.post(url);

            if (result.getResponseStream().isPresent()) {
                responseBody = readAsString(result.getResponseStream());
                // Returns the post's status and error together with the body; the finally block
                // still closes the stream after this return.
                return new HeartbeatResult(result.getStatus(), Optional.of(responseBody), result.getError());
            }
        } catch (final Exception e) {
            // The status is whatever the Result held when the exception hit: the placeholder's if
            // post never returned. No body is reported.
            return new HeartbeatResult(result.getStatus(), Optional.<String>absent(), Optional.of(e));
        } finally {
            httpClient.close(result.getResponseStream());
        }

        // Reached when post returned no stream; its status and error are passed through unchanged.
        return new HeartbeatResult(result.getStatus(), Optional.<String>absent(), result.getError());
    }

    /**
     * Immutable holder for a heartbeat outcome: HTTP status, optional body and optional exception.
     */
    public static class HeartbeatResult {
        private final int status;
        private final Optional<String> response;
        private final Optional<Exception> error;

        public HeartbeatResult(final int status, final Optional<String> response, final Optional<Exception> error) {
            this.status = status;
            this.response = response;
            this.error = error;
        }

        /**
         * Creates a 200 result with no body or error without any network call.
         */
        public static HeartbeatResult success() {
            return new HeartbeatResult(200, Optional.<String>absent(), Optional.<Exception>absent());
        }

        public Optional<Exception> getError() {
            return error;
        }

        public Optional<String> getResponse() {
            return response;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSuccessful() {
            // True only for 2xx; e.g. 204 passes and 304 does not.
            return status >= 200 && status < 300;
        }
    }
}
