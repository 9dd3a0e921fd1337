/*
 * Strategy for choosing one stream from a bitrate-ordered list; both implementations here return
 * null for an empty list.
 */
package com.novoda.dch.model;

public interface StreamPicker {

  VideoStream pickFrom(VideoStreamList streams);

}
