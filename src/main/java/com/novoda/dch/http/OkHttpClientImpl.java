/*
 * Implements HttpClient on one client object, built in the constructor and shared by every
 * request. get builds a request from the URL and the caching headers, returns the body stream when
 * the response check passes, and gives an empty Optional otherwise or on IOException. post sends
 * an empty JSON body and packs status, stream and error into a Result, while getReq returns the
 * raw response. Body streams are wrapped in LoggingInputStream when the logger accepts FINE, and
 * callers own the returned streams and close them through close.
 */
package com.novoda.dch.http;

import com.novoda.dch.util.Optional;
import com.novoda.dch.util.Preconditions;

import e.aa;
import e.ab;
import e.c_2;
import e.r;
import e.u;
import e.v;
import e.y;
import e.z;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * An HTTP(S) networking component for performing download operations.
 */
public class OkHttpClientImpl implements HttpClient {

    /**
     * Shared by all instances; its FINE level governs header logging, cache logging and whether
     * bodies are wrapped for logging.
     */
    private static final Logger logger = Logger.getLogger("http");

    private final v client;

    /**
     * Media type for the empty body that post sends.
     */
    public static final u JSON = u
	    .a("application/json; charset=utf-8");

    /**
     * Uses no file cache and the default SSL configuration.
     */
    public OkHttpClientImpl() {
	// Passing two nulls makes the delegate constructor skip the SSL step.
	this(null, null);
    }
    /**
     * Uses no file cache; the SSL configuration is applied only if both parts are given.
     */
    public OkHttpClientImpl(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
	v.a_2 builder = new v.a_2();

	// If only one of the factory and the trust manager is given, both are ignored and the default
	// configuration stays in place.
	if (sslSocketFactory != null && trustManager != null) {
	    builder = builder.a(sslSocketFactory, trustManager);
	}

	client = builder.a();
    }

    /**
     * Uses a file cache in the given directory with the given maximum size.
     * 
     * @param cacheDir
     * @param maxSize
     * @throws IOException
     */
    public OkHttpClientImpl(File cacheDir, long maxSize) throws IOException {
	this(cacheDir, maxSize, null, null);
    }

    /**
     * Uses a file cache in the given directory with the given maximum size; the
     * SSL configuration is applied only if both parts are given.
     * 
     * @param cacheDir
     * @param maxSize
     * @param sslSocketFactory
     * @param trustManager
     * @throws IOException
     */
    public OkHttpClientImpl(File cacheDir, long maxSize,
	    SSLSocketFactory sslSocketFactory, X509TrustManager trustManager)
	    throws IOException {
	// cacheDir must be non-null; maxSize is passed on unchecked.
	Preconditions.checkNotNull(cacheDir);

	final c_2 cache = new c_2(cacheDir, maxSize);
	cache.a();

	v.a_2 httpClientBuilder = new v.a_2();
	if (sslSocketFactory != null && trustManager != null) {
	    httpClientBuilder = httpClientBuilder.a(sslSocketFactory, trustManager);
	}

	// Use cache.
	httpClientBuilder = httpClientBuilder.a(cache);

	client = httpClientBuilder.a();
    }

    private void debugLogCache() {
	// Logs only when the client returns a non-null object here.
	final c_2 cache = client.g();
	if (cache != null) {
	    logger.fine("cache requests: " + cache.g());
	    logger.fine("cache network : " + cache.e());
	    logger.fine("cache hits    : " + cache.f());
	    logger.fine("write abort   : " + cache.b());
	    logger.fine("write success : " + cache.c());
	}
    }

    @Override
    public void close(Optional<InputStream> responseStream) {
	// An absent Optional does nothing, and an IOException on close is logged at INFO and not
	// rethrown.
	if (responseStream.isPresent()) {
	    try {
		responseStream.get().close();
	    } catch (IOException e) {
		logger.log(Level.INFO, "Error while closing stream", e);
	    }
	}
    }

    @Override
    public Optional<InputStream> get(URL url) {
	// Logged at INFO, so every plain GET URL reaches the log even when FINE is off.
	logger.info(logger.getName() + " GET at " + url);
	return get(url, CacheHeaders.empty());
    }

    @Override
    public Optional<InputStream> get(URL url, CacheHeaders cachingHeaders) {
        try {
            // get(URL) passes CacheHeaders.empty(), so this path is taken for every GET.
            r okHeaders = cachingHeaders.createOkHeaders();
            y request = new y.a_2()
                    .a(url)
                    .a(okHeaders)
                    .a();
            aa response = client.a(request).a();

            logResponseHeaders(response.g());

            // When the check fails, the body is closed here because no stream reaches the caller
            // to close, and the caller gets an empty Optional with no status.
            if (!response.d()) {
                // Handle unexpected code.
                response.h().close();
                return Optional.absent();
            }
            InputStream in = response.h().c();
            // The caller owns this stream and must close it, for example through close(Optional),
            // which also triggers the response log of LoggingInputStream.
            return Optional.of(wrapStreamForLogging(in, Level.FINE));
        } catch (IOException ex) {
            // An IOException is reduced to an empty Optional, the same result as a failed response
            // check, so callers cannot tell the two apart.
            return Optional.absent();
        } finally {
            // Runs on every path, including the early returns and the exception path.
            debugLogCache();
        }
    }

    /**
     * Unlike get, this sends no caching headers, logs nothing and lets IOException propagate; the
     * caller must close the returned response.
     */
    @Override
    public aa getReq(URL endpoint) throws IOException {
        y request = new y.a_2()
                .a(endpoint)
                .a();
        aa response = client.a(request).a();
        return response;
    }

    /**
     * Post a blank string to the given url.
     */
    @Override
    public Result post(URL url) {
        try {
            // The body is an empty string with the JSON media type defined above.
            z requestBody = z.a(JSON, "");
            y request = new y.a_2()
                    .a(url)
                    .a(requestBody)
                    .a();
            aa response = client.a(request).a();
            logResponseHeaders(response.g());

            // The status is kept whatever its value, and callers judge it with
            // Result.isSuccessful, so 204 passes and 404 does not.
            final int status = response.c();

            final ab body = response.h();
            // With a body, error stays absent whatever the status; without one, an Exception
            // naming the status is set and no stream is returned.
            if (body != null) {
                final Optional<InputStream> responseStream = Optional.<InputStream>fromNullable(
                        wrapStreamForLogging(body.c(), Level.FINE));
                return new Result(status, responseStream, Optional.<Exception>absent());
            }
            else {
                return new Result(status, Optional.<InputStream>absent(),
                            Optional.<Exception>of(new Exception("Response code " + status + " but response body is null")));
            }

        } catch (IOException ex) {
            // An IOException becomes a Result with status -1, no stream and the exception as its
            // error.
            return Result.failed(ex);
        } finally {
            debugLogCache();
        }
    }

    private static void logResponseHeaders(final r responseHeaders) {
	// The header string is built for each name even when FINE is off, since logger.fine only
	// filters the finished message.
	for (String headerName : responseHeaders.b()) {
	    logger.fine("response header: " + headerName + " : "
		    + responseHeaders.b(headerName));
	}
    }

    private static InputStream wrapStreamForLogging(final InputStream in,
	    Level level) {
	// A null stream stays null, which post turns into an absent Optional through fromNullable.
	if (in == null) {
	    return null;
	} else {
	    // Wrapping only when the level is loggable avoids buffering the whole body when nothing
	    // would be printed.
	    if (logger.isLoggable(level)) {
		return new LoggingInputStream(in, logger, level);
	    } else {
		return in;
	    }
	}
    }
}
