/*
 * Final single-item entry that adds one stored string, directorReference, to the shared
 * resume-watching fields and exposes it through a getter.
 */
package com.dalladex.dashboard.resumewatching;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.ui.text.AnnotatedString;

public final class ResumeWatchingFilm extends ResumeWatchingSingleItem {
  public static final int $stable = 0;

  private final String directorReference;

  /**
   * Here playbackPosition comes before imageUrl, and the super call reorders the two into the
   * parent's order. Callers must follow this class's order, not the parent's.
   */
  private ResumeWatchingFilm(boolean showIsFree, AnnotatedString title, long playbackPosition,
      String imageUrl, float progress, String directorReference) {
    super(showIsFree, title, imageUrl, progress, playbackPosition, null);
    this.directorReference = directorReference;
  }

  public final String getDirectorReference() {
    return this.directorReference;
  }

  public ResumeWatchingFilm(boolean showIsFree, AnnotatedString title, long playbackPosition,
      String imageUrl, float progress, String directorReference,
      DefaultConstructorMarker marker) {
    this(showIsFree, title, playbackPosition, imageUrl, progress, directorReference);
  }

}
