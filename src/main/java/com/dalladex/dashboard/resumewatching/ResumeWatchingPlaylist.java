/*
 * Final ResumeWatchingMultiItem subtype with no fields or behavior of its own; only its type
 * distinguishes it from ResumeWatchingConcert.
 */
package com.dalladex.dashboard.resumewatching;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.ui.text.AnnotatedString;

public final class ResumeWatchingPlaylist extends ResumeWatchingMultiItem {
  public static final int $stable = 0;

  private ResumeWatchingPlaylist(boolean showIsFree, AnnotatedString title, String imageUrl,
      float progress, long playbackPosition, int workIndex, int totalWorksCount) {
    super(showIsFree, title, imageUrl, progress, playbackPosition, workIndex, totalWorksCount, null);
  }

  /**
   * Ignores the marker and forwards to the private constructor, which in turn passes null to reach
   * the parent's public constructor.
   */
  public ResumeWatchingPlaylist(boolean showIsFree, AnnotatedString title, String imageUrl,
      float progress, long playbackPosition, int workIndex, int totalWorksCount,
      DefaultConstructorMarker marker) {
    this(showIsFree, title, imageUrl, progress, playbackPosition, workIndex, totalWorksCount);
  }

}
