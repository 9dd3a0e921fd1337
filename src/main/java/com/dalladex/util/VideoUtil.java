/*
 * Recognizes HLS stream URLs by a case-sensitive ".m3u8" suffix.
 */
package com.dalladex.util;

import kotlin.text.StringsKt;

public final class VideoUtil {
    public static final int $stable = 0;
    private static final String HLS_EXTENSION = ".m3u8";
    public static final VideoUtil INSTANCE = new VideoUtil();

    private VideoUtil() {
    }

    public static boolean isHlsStream(String url) {
        url.getClass();
        // A URL with anything after the extension, such as "a.m3u8?t=1", does not match.
        return StringsKt.endsWith(url, HLS_EXTENSION, false);
    }
}
