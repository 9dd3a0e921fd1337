/*
 * Produces HttpURLConnection objects for a URL by delegating to one factory object built once from
 * the supplied client. Requests that name their own proxy are refused with
 * UnsupportedOperationException, and getCache reads its value from the same client.
 */
package com.novoda.dch.http;

import com.b.a.a.b_2;
import com.c.a.aj;
import com.c.a.al;
import com.c.a.c;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public final class OkConnectionFactory implements b_2 {

    private final aj client;
    private final al factory;

    public OkConnectionFactory(aj client) {
        // A null client fails here, before the factory is built from it.
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        this.client = client;
        this.factory = new al(client);
    }

    @Override
    public HttpURLConnection create(URL url) {
        return factory.a(url);
    }

    @Override
    public HttpURLConnection create(URL url, Proxy proxy) {
        throw new UnsupportedOperationException(
                "Per-connection proxy is not supported. Use OkHttpClient's setProxy instead.");
    }

    public c getCache() {
        return client.h();
    }

}
