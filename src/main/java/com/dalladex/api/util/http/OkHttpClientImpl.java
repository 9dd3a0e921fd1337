/*
 * Implements HttpClient with one shared OkHttpClient that makes synchronous calls. Each GET or
 * POST logs its response headers at FINE. When FINE is loggable, the body stream is wrapped in
 * LoggingInputStream. The GET overloads all funnel into the three-argument version, which returns
 * a body only for 2xx responses, while post returns a Result. Callers own every returned stream
 * and must close it.
 */
package com.dalladex.api.util.http;

import com.dalladex.api.util.ApiHelper;
import com.dalladex.util.Option;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Unit;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class OkHttpClientImpl implements HttpClient {
    private static final Logger logger = Logger.getLogger("http");
    public static final Companion companionInstance = new Companion();
    private final OkHttpClient client = new OkHttpClient.Builder().build();

    @Override
    public void close(Option<InputStream> inputStream) {
        // Closes only when a stream is present; an empty Option does nothing.
        inputStream.map(it -> closeStream((InputStream) it));
    }

    /**
     * Returns Unit so it can act as the mapping function for Option.map. A failed close is logged
     * at INFO and swallowed rather than thrown.
     */
    public static Unit closeStream(InputStream it) {
        try {
            it.close();
        } catch (IOException e) {
            logger.log(Level.INFO, "Error while closing stream", e);
        }
        return Unit.INSTANCE;
    }

    private void debugLogCache() {
        client.cache();
   }

    @Override
    public Option<InputStream> get(URL url, CacheHeaders cacheHeaders, Headers defaultHeaders) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .headers(cacheHeaders.createOkHeaders(defaultHeaders))
                    .build();
            Response response = client.newCall(request).execute();

            companionInstance.logResponseHeaders(response.headers());
            // A non-2xx status such as 404 and an IOException both give an empty Option, so
            // callers cannot tell them apart.
            if (!response.isSuccessful()) {
                // We are not interested in the body of unsuccessful responses
                if (response.body() != null) {
                    // The body is closed here because the caller never receives it.
                    response.body().close();
                }
                return Option.Companion.empty();
            }

            return Option.Companion.fromNullable(companionInstance.wrapStreamForLogging(response.body().byteStream(), Level.FINE));
        } catch (IOException e) {
            return Option.Companion.empty();
        } finally {
            debugLogCache();
        }
    }

    @Override
    public Response getReq(URL url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        // Sends no cache or extra headers and logs nothing. The caller owns the returned Response
        // and must close it.
        return client.newCall(request).execute();
    }

    @Override
    public Result post(URL url) {
        try {
            // The POST body is built from an empty string through ApiHelper.toRequestBodyJson.
            String payload = "";
            RequestBody contentBody = ApiHelper.INSTANCE.toRequestBodyJson(payload);
            Request request = new Request.Builder()
                    .url(url)
                    .post(contentBody)
                    .build();
            Response response = client.newCall(request).execute();

            companionInstance.logResponseHeaders(response.headers());
            int statusCode = response.code();

            // Unlike get, the body is returned for any status, so a 500 reply still yields its
            // stream. Callers check Result.isSuccessful, which is true only for 200 to 299.
            if (response.body() != null) {
                InputStream responseStream = companionInstance.wrapStreamForLogging(response.body().byteStream(), Level.FINE);
                return new Result(statusCode, Option.Companion.fromNullable(responseStream), Option.Companion.empty());
            } else {
                return new Result(statusCode, Option.Companion.empty(), Option.Companion.just(new Exception("Response code " + statusCode + " but response body is null")));
            }
        } catch (IOException e) {
            // A transport failure yields status -1, the exception and no stream.
            return Result.Companion.failed(e);
        } finally {
            debugLogCache();
        }
    }


    @Override
    public Option<InputStream> get(URL url, CacheHeaders cacheHeaders) {
        return get(url, cacheHeaders, new Headers.Builder().build());
    }

    @Override
    public Option<InputStream> get(URL url) {
        logger.info(logger.getName() + " GET at " + url);
        // Only this overload logs the URL, at INFO, then sends empty cache headers and no default
        // headers.
        return get(url, CacheHeaders.Companion.empty(), new Headers.Builder().build());
    }

    public static final class Companion {
        private Companion () {};
        private void logResponseHeaders(Headers headers) {
            for (String name: headers.names()) {
                logger.fine("response header: " + name + " : " + headers.values(name));
            }
        }

        private InputStream wrapStreamForLogging(InputStream inputStream, Level level) {
            if (inputStream == null) {
                return null;
            } else {
                // If the logger passes only INFO and above, FINE fails this check and the raw
                // stream is returned without buffering.
                if (logger.isLoggable(level)) {
                    return new LoggingInputStream(inputStream, java.util.Objects.requireNonNull(logger), level);
                } else {
                    return inputStream;
                }
            }
        }
    }
}
