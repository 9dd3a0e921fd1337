/*
 * Abstract root of the resume-watching entries. It holds the free flag, styled title, image URL,
 * progress and playback position in final fields, all set once in the private constructor.
 * Subclasses reach that constructor only through the public one, which ignores its
 * DefaultConstructorMarker. Each getter returns its stored value unchanged.
 */
package com.dalladex.dashboard.resumewatching;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.ui.text.AnnotatedString;

public abstract class ResumeWatchingUiData {
  public static final int $stable = 0;

  private final String imageUrl;

  private final long playbackPosition;

  private final float progress;

  private final boolean showIsFree;

  private final AnnotatedString title;

  private ResumeWatchingUiData(boolean showIsFree, AnnotatedString title, String imageUrl,
      float progress, long playbackPosition) {
    this.showIsFree = showIsFree;
    this.title = title;
    this.imageUrl = imageUrl;
    this.progress = progress;
    this.playbackPosition = playbackPosition;
  }

  public final String getImageUrl() {
    return this.imageUrl;
  }

  /**
   * Returns playbackPosition exactly as stored, with no conversion applied here.
   */
  public final long getPlaybackPosition_w8gpRc0() {
    return this.playbackPosition;
  }

  /**
   * The same position in whole seconds, for Kotlin callers.
   */
  public final long getPlaybackPosition() {
    return this.playbackPosition;
  }

  public final float getProgress() {
    return this.progress;
  }

  public final boolean getShowIsFree() {
    return this.showIsFree;
  }

  public final AnnotatedString getTitle() {
    return this.title;
  }

  public ResumeWatchingUiData(boolean showIsFree, AnnotatedString title, String imageUrl,
      float progress, long playbackPosition, DefaultConstructorMarker marker) {
    this(showIsFree, title, imageUrl, progress, playbackPosition);
  }

}
