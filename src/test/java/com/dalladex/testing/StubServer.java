/*
 * A JUnit rule that runs the Python stub back end for one test class. before starts python3 with
 * port 0, reads the bound URL from the first output line and publishes it in a system property.
 * after clears that property and destroys the process. In between, tests use baseUrl and
 * searchHost for addresses, state and admin for the control endpoints through one call helper, and
 * trustStubCertificate to make later HTTPS connections accept the stub. before must run first,
 * because every one of these reads baseUrl.
 */
package com.dalladex.testing;

import com.dalladex.api.Endpoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.rules.ExternalResource;

/**
 * Starts the stub back end (stubs/server/server.py) on a free localhost port and points every base
 * URL of {@link Endpoint} at it (system property dch.backend). As a JUnit rule:
 * {@code @ClassRule public static final StubServer server = new StubServer();}
 */
public final class StubServer extends ExternalResource {
    private Process process;
    private String baseUrl;

    @Override
    protected void before() throws IOException {
        File script = new File("stubs/server/server.py");
        // Port 0 leaves the script to pick a free port, and merging stderr into stdout means a
        // startup error becomes the first line and ends up in the exception message.
        process = new ProcessBuilder("python3", script.getAbsolutePath(), "--port", "0")
                .redirectErrorStream(true).start();
        // readLine blocks until the script prints a line; it returns null if the output closes
        // first, for instance when python3 exits at once.
        String first = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (first == null || !first.startsWith("listening on ")) {
            process.destroy();
            throw new IOException("stub server did not start: " + first);
        }
        baseUrl = first.substring("listening on ".length()).trim();
        System.setProperty(Endpoint.BACKEND_PROPERTY, baseUrl);
    }

    @Override
    protected void after() {
        System.clearProperty(Endpoint.BACKEND_PROPERTY);
        // process is null only when before never reached the start of the script.
        if (process != null) {
            process.destroy();
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * Makes HttpsURLConnection (the search client's transport) trust the stub's own certificate
     * (stubs/server/localhost.pem, for 127.0.0.1), so that "https://127.0.0.1:PORT" reaches this server.
     */
    public void trustStubCertificate() throws Exception {
        java.security.cert.Certificate cert;
        try (java.io.InputStream in = new java.io.FileInputStream("stubs/server/localhost.pem")) {
            cert = java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        java.security.KeyStore keys = java.security.KeyStore.getInstance(java.security.KeyStore.getDefaultType());
        // Loading with nulls creates an empty keystore, so the trust managers built from it trust
        // the stub's certificate alone.
        keys.load(null, null);
        keys.setCertificateEntry("stub", cert);
        javax.net.ssl.TrustManagerFactory trust = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        // The factory becomes the default for every HttpsURLConnection created afterwards in this
        // JVM, and it stays until it is set again.
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /** "127.0.0.1:PORT", the host to give the search client (it always speaks https). */
    public String searchHost() {
        return baseUrl.replace("http://", "").replace("/", "");
    }

    /** GET /__state: the accounts, registrations, devices and received logs, as JSON text. */
    public String state() throws IOException {
        return call("GET", "__state", null);
    }

    /** POST /__admin with a JSON command (test-only switches), e.g. {"down": true}. */
    public String admin(String json) throws IOException {
        return call("POST", "__admin", json);
    }

    private String call(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            // Output must be enabled before getOutputStream is called; the body is written as
            // UTF-8 bytes and no content type is set.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws an IOException for an error status, so a refused state or admin
        // call fails the calling test.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body gives "".
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
