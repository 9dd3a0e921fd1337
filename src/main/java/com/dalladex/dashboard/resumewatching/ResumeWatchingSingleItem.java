/*
 * Abstract base that adds nothing to ResumeWatchingUiData and only passes its five values up. It
 * gives ResumeWatchingFilm, ResumeWatchingInterview and ResumeWatchingWork a common type apart
 * from the multi-item entries.
 */
package com.dalladex.dashboard.resumewatching;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.ui.text.AnnotatedString;

public abstract class ResumeWatchingSingleItem extends ResumeWatchingUiData {
  public static final int $stable = 0;

  private ResumeWatchingSingleItem(boolean showIsFree, AnnotatedString title, String imageUrl,
      float progress, long playbackPosition) {
    super(showIsFree, title, imageUrl, progress, playbackPosition, null);
  }

  public ResumeWatchingSingleItem(boolean showIsFree, AnnotatedString title, String imageUrl,
      float progress, long playbackPosition, DefaultConstructorMarker marker) {
    this(showIsFree, title, imageUrl, progress, playbackPosition);
  }

}
