/*
 * Immutable pairing of a stream URL with its bitrate, made through create, plus a helper that
 * spots HLS playlists by their suffix.
 */
package com.novoda.dch.model;

import java.io.Serializable;

public class VideoStream implements Serializable {

    private static final long serialVersionUID = -5491539930649332333L;

    public static final String HLS_EXTENSION = ".m3u8";

    public static VideoStream create(String url, int bitrate) {
        return new VideoStream(url, bitrate);
    }

    /**
     * Case-sensitive suffix test, so a URL ending in .M3U8, or with a query string after .m3u8,
     * returns false.
     */
    public static boolean isHlsStream(String url) {
        return url.endsWith(HLS_EXTENSION);
    }

    private final String url;
    private final int bitrate;

    protected VideoStream(String url, int bitrate) {
        this.url = url;
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getUrl() {
        return url;
    }

}
