/*
 * StreamPicker that chooses the stream whose bitrate lies closest to a target fixed at
 * construction, relying on the list being sorted ascending.
 */
package com.novoda.dch.model;

import java.util.List;

public final class ByBitrateStreamPicker implements StreamPicker {

  private final int bitrate;

  public ByBitrateStreamPicker(int bitrate) {
    this.bitrate = bitrate;
  }

  private static int distance(VideoStream stream, int bitrate) {
    return Math.abs(stream.getBitrate() - bitrate);
  }

  @Override
  public VideoStream pickFrom(VideoStreamList streams) {
    List<VideoStream> sortedStreams = streams.getStreamsAscendingByBitrate();
    if (sortedStreams.isEmpty()) {
      return null;
    }
    // Walks upward and stops at the first stream nearer the target than its successor; on a tie it
    // moves on, so the higher stream wins. With 500, 1000, 2000 and target 1200 the distances are
    // 700, 200, 800 and 1000 is returned; target 3000 never stops early and returns 2000.
    for (int i = 0; i < sortedStreams.size() - 1; i++) {
      if (distance(sortedStreams.get(i), bitrate) < distance(sortedStreams.get(i + 1), bitrate)) {
        return sortedStreams.get(i);
      }
    }
    return sortedStreams.get(sortedStreams.size() - 1);
  }

}
