/*
 * Abstract base that adds a work index and a total works count to the shared resume-watching
 * fields, for ResumeWatchingConcert and ResumeWatchingPlaylist. Both values are stored exactly as
 * passed and read back through final getters. Subclasses reach the private constructor through the
 * public one, which takes an ignored DefaultConstructorMarker.
 */
package com.dalladex.dashboard.resumewatching;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.ui.text.AnnotatedString;

public abstract class ResumeWatchingMultiItem extends ResumeWatchingUiData {
  public static final int $stable = 0;

  private final int totalWorksCount;

  private final int workIndex;

  /**
   * Unlike the single-item types, this keeps the parent's order (imageUrl before playbackPosition)
   * and appends the index, then the total.
   */
  private ResumeWatchingMultiItem(boolean showIsFree, AnnotatedString title, String imageUrl,
      float progress, long playbackPosition, int workIndex, int totalWorksCount) {
    super(showIsFree, title, imageUrl, progress, playbackPosition, null);
    this.workIndex = workIndex;
    this.totalWorksCount = totalWorksCount;
  }

  public final int getTotalWorksCount() {
    return this.totalWorksCount;
  }

  public final int getWorkIndex() {
    return this.workIndex;
  }

  public ResumeWatchingMultiItem(boolean showIsFree, AnnotatedString title, String imageUrl,
      float progress, long playbackPosition, int workIndex, int totalWorksCount,
      DefaultConstructorMarker marker) {
    this(showIsFree, title, imageUrl, progress, playbackPosition, workIndex, totalWorksCount);
  }

}
