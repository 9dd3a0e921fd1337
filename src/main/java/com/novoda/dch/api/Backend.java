/*
 * Turns a string into a URL and rethrows a malformed one as IllegalArgumentException, keeping the
 * string and the cause.
 */
package com.novoda.dch.api;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The back end's URLs; a malformed one is a programming error.
 */
public class Backend {

    public static URL createUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid URL: " + url, e);
        }
    }
}
