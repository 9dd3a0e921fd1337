/*
 * Pairs a stream URL with its bitrate, and offers a suffix check that tells whether a URL points
 * to an HLS playlist.
 */
package com.novoda.dch.model.api;

import java.io.Serializable;

public class VideoStream implements Serializable {

    private static final long serialVersionUID = -5491539930649332333L;

    public static final String HLS_EXTENSION = ".m3u8";

    private final String url;
    private final int bitrate;

    protected VideoStream(String url, int bitrate) {
        this.url = url;
        this.bitrate = bitrate;
    }

    public static VideoStream create(String url, int bitrate) {
        return new VideoStream(url, bitrate);
    }

    /**
     * The check is a case-sensitive suffix match, so "a.m3u8" passes and "a.M3U8" or "a.m3u8?x=1"
     * does not.
     */
    public static boolean isHlsStream(String url) {
        return url.endsWith(HLS_EXTENSION);
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getUrl() {
        return url;
    }
}
