/*
 * Final ResumeWatchingMultiItem subtype with no fields or behavior of its own; its type alone sets
 * it apart from ResumeWatchingPlaylist.
 */
package com.dalladex.dashboard.resumewatching;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.ui.text.AnnotatedString;

public final class ResumeWatchingConcert extends ResumeWatchingMultiItem {
  public static final int $stable = 0;

  private ResumeWatchingConcert(boolean showIsFree, AnnotatedString title, String imageUrl,
      float progress, long playbackPosition, int workIndex, int totalWorksCount) {
    super(showIsFree, title, imageUrl, progress, playbackPosition, workIndex, totalWorksCount, null);
  }

  /**
   * Ignores the marker and forwards to the private constructor. That constructor passes null as
   * the marker to reach the parent's public constructor.
   */
  public ResumeWatchingConcert(boolean showIsFree, AnnotatedString title, String imageUrl,
      float progress, long playbackPosition, int workIndex, int totalWorksCount,
      DefaultConstructorMarker marker) {
    this(showIsFree, title, imageUrl, progress, playbackPosition, workIndex, totalWorksCount);
  }

}
