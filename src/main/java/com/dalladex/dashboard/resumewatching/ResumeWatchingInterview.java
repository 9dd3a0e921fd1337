/*
 * Final single-item entry with no extra fields; it only passes its five values up to
 * ResumeWatchingSingleItem.
 */
package com.dalladex.dashboard.resumewatching;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.ui.text.AnnotatedString;

public final class ResumeWatchingInterview extends ResumeWatchingSingleItem {
  public static final int $stable = 0;

  /**
   * playbackPosition precedes imageUrl here and is swapped back in the super call, so the argument
   * order differs from the parent's.
   */
  private ResumeWatchingInterview(boolean showIsFree, AnnotatedString title, long playbackPosition,
      String imageUrl, float progress) {
    super(showIsFree, title, imageUrl, progress, playbackPosition, null);
  }

  public ResumeWatchingInterview(boolean showIsFree, AnnotatedString title, long playbackPosition,
      String imageUrl, float progress, DefaultConstructorMarker marker) {
    this(showIsFree, title, playbackPosition, imageUrl, progress);
  }

}
