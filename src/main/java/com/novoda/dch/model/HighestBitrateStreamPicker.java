/*
 * StreamPicker that returns the last entry of the ascending list, meaning the highest bitrate, or
 * null when the list is empty.
 */
package com.novoda.dch.model;

import java.util.List;

public final class HighestBitrateStreamPicker implements StreamPicker {

  @Override
  public VideoStream pickFrom(VideoStreamList streams) {
    List<VideoStream> sortedStreams = streams.getStreamsAscendingByBitrate();
    return sortedStreams.isEmpty()
            ? null
            : sortedStreams.get(sortedStreams.size() - 1);
  }

}
