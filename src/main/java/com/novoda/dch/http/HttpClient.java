package com.novoda.dch.http;

import com.novoda.dch.util.Optional;

import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * For downloading resources over HTTP.
 */
public interface HttpClient {

    /**
     * Combines an HTTP status, the body stream and an error; a status of -1 marks a request that
     * never got a response.
     */
    public static class Result {

	private final int status;
	private final Optional<InputStream> responseStream;
	private final Optional<Exception> error;

	/**
	 * The status is -1, so isSuccessful is false; a null exception leaves the error absent.
	 */
	public static Result failed(Exception e) {
	    return new Result(-1, Optional.<InputStream> absent(), Optional
		    .<Exception> fromNullable(e));
	}

	public Result(int status, Optional<InputStream> responseStream,
		Optional<Exception> error) {
	    this.status = status;
	    this.responseStream = responseStream;
	    this.error = error;
	}

	public Optional<Exception> getError() {
	    return error;
	}

	public Optional<InputStream> getResponseStream() {
	    return responseStream;
	}

	public int getStatus() {
	    return status;
	}

	/**
	 * Only 2xx counts as success, for example 204 passes and 304 fails.
	 */
	public boolean isSuccessful() {
	    return status >= 200 && status < 300;
	}

    }

    /**
     * 
     * @param url
     * @return an InputStream for the body of the response if successful, an
     *         empty Optional otherwise
     */
    public Optional<InputStream> get(URL url);

    /**
     * Same as {@link #get(URL)}, sending the given caching headers.
     * 
     * @param url
     * @param cachingHeaders
     */
    public Optional<InputStream> get(URL url, CacheHeaders cachingHeaders);

    /**
     * Sends a POST request to the given URL.
     * 
     * @param url
     *            the URL the POST request is sent to
     */
    public Result post(URL url);

    /**
     * Closes the stream.
     * 
     * @param responseStream
     */
    public void close(Optional<InputStream> responseStream);

    /**
     * Executes a GET request for the given URL.
     * 
     * @param endpoint
     * @return the response - remember to call close() when done using the
     *         response
     * @throws IOException
     */
    public Response getReq(URL endpoint) throws IOException;

}
