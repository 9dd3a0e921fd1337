/*
 * Immutable VideoStream value pairing a stream url with the int bitrate that the stream pickers
 * compare. The url must be non-null; equals and hashCode use both fields.
 */
package com.novoda.dch.model;

final class AutoValue_VideoStream extends VideoStream {

  private final String url;
  private final int bitrate;

  AutoValue_VideoStream(
      String url,
      int bitrate) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.bitrate = bitrate;
  }

  @Override
  public int getBitrate() {
    return bitrate;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "VideoStream{"
        + "url=" + url + ", "
        + "bitrate=" + bitrate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoStream) {
      VideoStream that = (VideoStream) o;
      // A matching url with a different bitrate, or the reverse, makes two streams unequal.
      return (this.url.equals(that.getUrl()))
           && (this.bitrate == that.getBitrate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hash is 1 times 1000003, XOR the url hash, times 1000003, XOR the bitrate value itself.
    int h = 1;
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= bitrate;
    return h;
  }

  private static final long serialVersionUID = 572057826743468660L;

}
