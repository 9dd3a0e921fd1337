/*
 * Final single-item entry that adds one stored string, contextComposer, to the shared
 * resume-watching fields and exposes it through a getter.
 */
package com.dalladex.dashboard.resumewatching;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.ui.text.AnnotatedString;

public final class ResumeWatchingWork extends ResumeWatchingSingleItem {
  public static final int $stable = 0;

  private final String contextComposer;

  /**
   * playbackPosition comes before imageUrl in this signature, and the super call swaps them into
   * the parent's order. Callers must follow this class's argument order, not
   * ResumeWatchingSingleItem's.
   */
  private ResumeWatchingWork(boolean showIsFree, AnnotatedString title, long playbackPosition,
      String imageUrl, float progress, String contextComposer) {
    super(showIsFree, title, imageUrl, progress, playbackPosition, null);
    this.contextComposer = contextComposer;
  }

  public final String getContextComposer() {
    return this.contextComposer;
  }

  public ResumeWatchingWork(boolean showIsFree, AnnotatedString title, long playbackPosition,
      String imageUrl, float progress, String contextComposer,
      DefaultConstructorMarker marker) {
    this(showIsFree, title, playbackPosition, imageUrl, progress, contextComposer);
  }

}
