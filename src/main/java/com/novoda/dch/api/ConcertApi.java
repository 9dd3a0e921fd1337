/*
 * Fetches json over an HttpClient and parses it into response classes. Every read ends in read,
 * which opens the stream, parses it and always closes it. readLocation first resolves the location
 * against the manifest, and require turns an absent response into HttpReadException. Only
 * readManifestOptional lets an absent result through. A parse failure always surfaces as
 * JsonParseException.
 */
package com.novoda.dch.api;

import com.novoda.dch.http.CacheHeaders;
import com.novoda.dch.http.HttpClient;
import com.novoda.dch.json.JsonParser;
import com.novoda.dch.json.responses.manifest.CategoriesJson;
import com.novoda.dch.json.responses.manifest.CompleteCollectionsJson;
import com.novoda.dch.json.responses.manifest.ConcertJson;
import com.novoda.dch.json.responses.manifest.EpochsJson;
import com.novoda.dch.json.responses.manifest.GenresJson;
import com.novoda.dch.json.responses.manifest.ManifestJson;
import com.novoda.dch.json.responses.manifest.ProgramJson;
import com.novoda.dch.json.responses.manifest.SeasonsJson;
import com.novoda.dch.util.Optional;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import static com.novoda.dch.http.CacheHeaders.noCache;
import static com.novoda.dch.util.Preconditions.checkNotNull;

/**
 * The v1 concert API: the manifest of one language and the json resources its locations name.
 * A location is taken relative to the manifest's URL (an absolute one stands as it is). The
 * manifest is always read fresh; a resource may come from the http cache, since a changed resource
 * gets a new location. Take care: this is using blocking network calls.
 */
public class ConcertApi {

    /**
     * Both the manifest's own address and the base that every location is resolved against.
     */
    private final URL manifestUrl;
    private final Language language;
    private final HttpClient httpClient;
    private final JsonParser jsonParser;

    public ConcertApi(URL manifestUrl, Language language, HttpClient httpClient, JsonParser jsonParser) {
        // Null arguments fail here, not at the first request.
        this.manifestUrl = checkNotNull(manifestUrl);
        this.language = checkNotNull(language);
        this.httpClient = checkNotNull(httpClient);
        this.jsonParser = checkNotNull(jsonParser);
    }

    public Language getLanguage() {
        return language;
    }

    /**
     * @return the manifest, or absent when no response could be read (no connection)
     */
    public Optional<ManifestJson> readManifestOptional() {
        return read(manifestUrl, noCache(), ManifestJson.class);
    }

    public ManifestJson.Manifest readManifest() {
        // An absent manifest becomes HttpReadException naming the manifest URL and ManifestJson.
        return require(manifestUrl, readManifestOptional(), ManifestJson.class).getManifest();
    }

    public CategoriesJson readCategories(String location) {
        return readLocation(location, CategoriesJson.class);
    }

    public CompleteCollectionsJson readCompleteCollections(String location) {
        return readLocation(location, CompleteCollectionsJson.class);
    }

    public ConcertJson readConcertDetails(String location) {
        return readLocation(location, ConcertJson.class);
    }

    public EpochsJson readEpochs(String location) {
        return readLocation(location, EpochsJson.class);
    }

    public GenresJson readGenres(String location) {
        return readLocation(location, GenresJson.class);
    }

    public ProgramJson readProgramData(String location) {
        return readLocation(location, ProgramJson.class);
    }

    public SeasonsJson readSeasons(String location) {
        return readLocation(location, SeasonsJson.class);
    }

    private <T> T readLocation(String location, Class<T> responseClass) {
        final URL url;
        try {
            // A null location fails in checkNotNull. A relative path replaces the manifest's file
            // name, and a path starting with a slash replaces the manifest's whole path.
            url = new URL(manifestUrl, checkNotNull(location));
        } catch (final MalformedURLException e) {
            throw new IllegalArgumentException("Invalid location: " + location, e);
        }
        // Empty cache headers, unlike noCache, leave the client free to answer from its cache.
        return require(url, read(url, CacheHeaders.empty(), responseClass), responseClass);
    }

    private <T> Optional<T> read(URL requestUrl, CacheHeaders cacheHeaders, Class<T> responseClass) {
        // Starts absent, so the finally block has an Optional to pass to close even when get
        // throws.
        Optional<InputStream> responseStream = Optional.absent();
        try {
            responseStream = httpClient.get(requestUrl, cacheHeaders);
            if (!responseStream.isPresent()) {
                // An absent stream, such as when there is no connection, is returned as absent
                // rather than thrown.
                return Optional.absent();
            }
            try {
                // Only RuntimeExceptions from the parser are wrapped, and the message names the
                // URL and the target class.
                return Optional.of(jsonParser.fromJson(responseStream.get(), responseClass));
            } catch (final RuntimeException e) {
                throw new JsonParseException("Failed to parse json at " + requestUrl + " into class " + responseClass.getSimpleName(), e);
            }
        } finally {
            // Runs on every exit, including the absent case and parse failures. close always
            // receives the Optional, present or not.
            httpClient.close(responseStream);
        }
    }

    private static <T> T require(URL requestUrl, Optional<T> response, Class<T> responseClass) {
        if (!response.isPresent()) {
            throw new HttpReadException("Could not read response from '" + requestUrl + "' for class " + responseClass.getSimpleName());
        }
        return response.get();
    }

    /**
     * Unchecked, like JsonParseException, so callers of the read methods are not made to declare
     * or catch either.
     */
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
