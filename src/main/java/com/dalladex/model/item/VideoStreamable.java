/*
 * Contract for anything that can be streamed: its cue points, trailer URL and main stream URL.
 */
package com.dalladex.model.item;

import java.util.List;

public interface VideoStreamable {
    List<CuePoint> getCuePoints();

    String getStreamAssetTrailerUrl();

    String getStreamAssetUrl();
}
