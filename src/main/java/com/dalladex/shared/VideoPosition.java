/*
 * Pairs a video item with one cue point and the two TextViews that show the cue's title and time.
 * The start second comes from the cue point and counts from the start of its work, not of the
 * whole multipart video. equals treats two positions as the same when both items are WorkItems
 * with equal ids and the cue points start at the same second; the TextViews play no part in
 * equality or hashing.
 */
package com.dalladex.shared;

import android.widget.TextView;

import com.dalladex.model.item.CuePoint;
import com.dalladex.model.item.VideoItem;
import com.dalladex.model.item.WorkItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * The position (start time in seconds) in the work. Position itself is relative to the respective work (position 0)
 * not to the full video (multipart).
 */
public final class VideoPosition {

  private final VideoItem videoItem;
  private final CuePoint cuepoint;
  private final TextView cuePointTitle;
  private final TextView cuePointTime;

  public VideoPosition(VideoItem videoItem, CuePoint cuepoint, TextView cuePointTitle, TextView cuePointTime) {
    // getClass() throws NullPointerException for a null item or cue point; the TextViews are not
    // checked and may be null.
    videoItem.getClass();
    cuepoint.getClass();
    this.videoItem = videoItem;
    this.cuepoint = cuepoint;
    this.cuePointTitle = cuePointTitle;
    this.cuePointTime = cuePointTime;
  }

  /**
   * A start of 0 seconds marks the beginning of the work; only toString reports it.
   */
  private final boolean isWorkStart() {
    return this.cuepoint.getStartTimeInSeconds() == 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof VideoPosition)) {
      return false;
    } else {
      String id = this.videoItem.getId();
      VideoPosition videoPosition = (VideoPosition) o;
      // Intrinsics.areEqual also accepts null ids and treats two nulls as equal.
      return Intrinsics.areEqual(id, videoPosition.videoItem.getId()) && this.videoItem instanceof WorkItem && videoPosition.videoItem instanceof WorkItem && this.cuepoint.getStartTimeInSeconds() == videoPosition.cuepoint.getStartTimeInSeconds();
    }
  }

  public final TextView getCuePointTime() {
    return this.cuePointTime;
  }

  public final TextView getCuePointTitle() {
    return this.cuePointTitle;
  }

  public final CuePoint getCuepoint() {
    return this.cuepoint;
  }

  public final int getStartInWorkInSeconds() {
    return this.cuepoint.getStartTimeInSeconds();
  }

  public final VideoItem getVideoItem() {
    return this.videoItem;
  }

  @Override
  public int hashCode() {
    return this.videoItem.hashCode() * 31 + this.cuepoint.getStartTimeInSeconds();
  }

  @Override
  public String toString() {
    // Example: item id x starting at 0 prints "CPos[x]-0[true]".
    return "CPos[" + this.videoItem.getId() + "]-" + getStartInWorkInSeconds() + '[' + isWorkStart() + ']';
  }
}
