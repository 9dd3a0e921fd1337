/*
 * Client for a JSON session backend covering login, registration, sessions, profile, streams,
 * favourites and in-app purchase validation. Each public method builds a request object, usually
 * with the configured language abbreviation, and hands it to queryJsonApi. queryJsonApi serialises
 * the request to JSON, URL-encodes it into a single json query parameter on the session URL,
 * performs a no-cache GET, and parses the body into the expected response class. Failures surface
 * as ConcertApi exceptions: HttpReadException when no response stream comes back and
 * JsonParseException when parsing throws. The response stream is closed in every case.
 */
package com.novoda.dch.api;

import com.google.gson.JsonObject;
import com.novoda.dch.http.HttpClient;
import com.novoda.dch.json.JsonParser;
import com.novoda.dch.json.responses.session.ApiRequest;
import com.novoda.dch.json.responses.session.DeviceInfo;
import com.novoda.dch.json.responses.session.DisconnectRequest;
import com.novoda.dch.json.responses.session.FavoriteRequest;
import com.novoda.dch.json.responses.session.GenericApiResponse;
import com.novoda.dch.json.responses.session.GetEmptyTokenSessionRequest;
import com.novoda.dch.json.responses.session.GetProfileRequest;
import com.novoda.dch.json.responses.session.GetSessionRequest;
import com.novoda.dch.json.responses.session.GetStreamRequest;
import com.novoda.dch.json.responses.session.GetStreamUrlsRequest;
import com.novoda.dch.json.responses.session.LoginRequest;
import com.novoda.dch.json.responses.session.ProfileResponse;
import com.novoda.dch.json.responses.session.RegisterRequest;
import com.novoda.dch.json.responses.session.ResendActivationMailRequest;
import com.novoda.dch.json.responses.session.SendPasswordRequest;
import com.novoda.dch.json.responses.session.SessionResponse;
import com.novoda.dch.json.responses.session.StreamResponse;
import com.novoda.dch.json.responses.session.StreamUrlsResponse;
import com.novoda.dch.json.responses.session.TokenResponse;
import com.novoda.dch.json.responses.session.ValidateIAPRequest;
import com.novoda.dch.json.responses.session.ValidateIAPResponse;
import com.novoda.dch.util.Optional;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.logging.Logger;

import static com.novoda.dch.api.Backend.createUrl;
import static com.novoda.dch.http.CacheHeaders.noCache;
import static com.novoda.dch.util.Preconditions.checkNotNull;

/**
 * Take care: this is using blocking network calls.
 */
public class SessionApi {

    private static final Logger logger = Logger.getLogger(SessionApi.class.getSimpleName());

    private final HttpClient httpClient;
    private final URL requestUrl;
    private final Language language;
    private final JsonParser jsonParser;

    private static final String ENCODING_UTF_8 = "UTF-8";

    public SessionApi(final URL sessionUrl, Language language, HttpClient httpClient, JsonParser jsonParser) {
        this.requestUrl = checkNotNull(sessionUrl);
        this.language = checkNotNull(language);
        this.httpClient = checkNotNull(httpClient);
        this.jsonParser = checkNotNull(jsonParser);
    }

    private static String encode(String value) {
        try {
            // Form-encodes the JSON, e.g. a space becomes + and { becomes %7B, so the whole
            // request fits in one query value.
            return URLEncoder.encode(value, ENCODING_UTF_8);
        } catch (final UnsupportedEncodingException e) {
            throw new RuntimeException(e); // Shouldn't happen
        }
    }

    private String lang() {
        // Most requests carry this abbreviation; the disconnect and in-app purchase requests do
        // not.
        return language.getAbbreviation();
    }

    private <T> T queryJsonApi(ApiRequest requestClass, Class<T> responseClass) {
        checkNotNull(requestClass);
        checkNotNull(responseClass);
        final String requestAsJson = jsonParser.toJson(requestClass);
        logger.fine("Request: " + requestClass.getClass().getSimpleName());
        // The serialised request is the only parameter, so every request field travels in the
        // query string of a GET with no body.
        final URL requestUrlWithToken = createUrl(requestUrl + "?json=" + encode(requestAsJson));

        // Read, convert, return
        Optional<InputStream> responseStream = Optional.absent();
        // Assigned only on the successful parse path; every other branch throws, so result is
        // always set when the method returns.
        final T result;
        try {
            responseStream = httpClient.get(requestUrlWithToken, noCache());
            if (responseStream.isPresent()) {
                try {
                    // Only RuntimeExceptions from parsing are wrapped; the message names the base
                    // URL, without the query, and the target class.
                    result = jsonParser.fromJson(responseStream.get(), responseClass);
                } catch (final RuntimeException e) {
                    throw new ConcertApi.JsonParseException("Failed to parse json at " + requestUrl + " into class " + responseClass.getSimpleName(), e);
                }// Parse error
            } else {
                // An absent stream is treated as a read failure, so callers never get a null
                // response object.
                throw new ConcertApi.HttpReadException("Could not read response from '" + requestUrl + "' for class " + responseClass.getSimpleName());
            }
        } finally {
            // Runs after a successful parse and after either exception.
            httpClient.close(responseStream);
        }

        return result;
    }

    public GenericApiResponse getDisconnect(String token) {
        return queryJsonApi(new DisconnectRequest(token), GenericApiResponse.class);
    }

    public SessionResponse getEmptyTokenSession(DeviceInfo deviceInfo) {
        return queryJsonApi(new GetEmptyTokenSessionRequest(lang(), deviceInfo), SessionResponse.class);
    }

    public TokenResponse getLogin(String username, String password, String deviceId) {
        return queryJsonApi(new LoginRequest(username, password, deviceId, lang()), TokenResponse.class);
    }

    public ProfileResponse getProfile(String token) {
        return queryJsonApi(new GetProfileRequest(token, lang()), ProfileResponse.class);
    }

    public TokenResponse getRegister(String username, String password, String confirm, String email, String nowl, String deviceId) {
        return queryJsonApi(new RegisterRequest(username, password, confirm, email, nowl, deviceId, lang()), TokenResponse.class);
    }

    public GenericApiResponse getResendActivationMail(String username) {
        return queryJsonApi(new ResendActivationMailRequest(username, lang()), GenericApiResponse.class);
    }

    public GenericApiResponse getSendPassword(String username) {
        return queryJsonApi(new SendPasswordRequest(username, lang()), GenericApiResponse.class);
    }

    public SessionResponse getSession(String token, DeviceInfo deviceInfo) {
        return queryJsonApi(new GetSessionRequest(token, lang(), deviceInfo), SessionResponse.class);
    }

    public StreamResponse getStream(String token, String concertId) {
        return queryJsonApi(new GetStreamRequest(token, lang(), concertId), StreamResponse.class);
    }

    public StreamUrlsResponse getStreamUrls(String token, String concertId, boolean longets) {
        return queryJsonApi(new GetStreamUrlsRequest(token, lang(), concertId, longets), StreamUrlsResponse.class);
    }

    public GenericApiResponse setFavorite(String token, String concertId, boolean value) {
        // The boolean selects the add or remove request; both are answered with the same generic
        // response type.
        return queryJsonApi(
                value ? FavoriteRequest.add(token, concertId, lang()) : FavoriteRequest.remove(token, concertId, lang()),
                GenericApiResponse.class);
    }

    public ValidateIAPResponse validateIAP(String packageName, String productId, JsonObject purchase) {
        // The only request here built without the language abbreviation.
        return queryJsonApi(new ValidateIAPRequest(packageName, productId, purchase), ValidateIAPResponse.class);
    }
}
