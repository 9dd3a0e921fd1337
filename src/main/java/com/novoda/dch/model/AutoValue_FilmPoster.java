/*
 * Immutable value class behind FilmPoster holding small and large strings. Neither is checked, so
 * either may be null, and equals, hashCode and toString all handle null values.
 */
package com.novoda.dch.model;

final class AutoValue_FilmPoster extends FilmPoster {

  private final String small;
  private final String large;

  AutoValue_FilmPoster(
      String small,
      String large) {
    this.small = small;
    this.large = large;
  }

  @Override
  public String getSmall() {
    return small;
  }

  @SuppressWarnings("unused")
  @Override
  public String getLarge() {
    return large;
  }

  @Override
  public String toString() {
    return "FilmPoster{"
        + "small=" + small + ", "
        + "large=" + large
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FilmPoster) {
      FilmPoster that = (FilmPoster) o;
      return ((this.small == null) ? (that.getSmall() == null) : this.small.equals(that.getSmall()))
           && ((this.large == null) ? (that.getLarge() == null) : this.large.equals(that.getLarge()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0, so a poster with both fields null hashes to 1000003 * 1000003
    // with int wraparound, which is -721379959.
    h ^= (small == null) ? 0 : this.small.hashCode();
    h *= 1000003;
    h ^= (large == null) ? 0 : this.large.hashCode();
    return h;
  }

}
