/*
 * Immutable wrapper around the list of VideoStreams that the StreamPicker implementations read.
 * The pickers treat the first element as the lowest bitrate and the last as the highest, so
 * whoever builds it must supply the streams already sorted ascending; the constructor neither
 * sorts nor copies, it only rejects null.
 */
package com.novoda.dch.model;

import java.util.List;

final class AutoValue_VideoStreamList extends VideoStreamList {

  private final List<VideoStream> streamsAscendingByBitrate;

  AutoValue_VideoStreamList(
      List<VideoStream> streamsAscendingByBitrate) {
    if (streamsAscendingByBitrate == null) {
      throw new NullPointerException("Null streamsAscendingByBitrate");
    }
    this.streamsAscendingByBitrate = streamsAscendingByBitrate;
  }

  @Override
  public List<VideoStream> getStreamsAscendingByBitrate() {
    return streamsAscendingByBitrate;
  }

  @Override
  public String toString() {
    return "VideoStreamList{"
        + "streamsAscendingByBitrate=" + streamsAscendingByBitrate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoStreamList) {
      VideoStreamList that = (VideoStreamList) o;
      // Two stream lists are equal only when they hold equal streams in the same order.
      return (this.streamsAscendingByBitrate.equals(that.getStreamsAscendingByBitrate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= streamsAscendingByBitrate.hashCode();
    return h;
  }

  private static final long serialVersionUID = -9078526298697012430L;

}
