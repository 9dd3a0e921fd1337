/*
 * Immutable value class behind CuePoint pairing a non-null name with a start time in seconds. The
 * time is not range-checked, so negative values are kept. equals, hashCode and toString use both
 * fields.
 */
package com.novoda.dch.model;

final class AutoValue_CuePoint extends CuePoint {

  private final String name;
  private final int startTimeInSeconds;

  AutoValue_CuePoint(
      String name,
      int startTimeInSeconds) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.startTimeInSeconds = startTimeInSeconds;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public int getStartTimeInSeconds() {
    return startTimeInSeconds;
  }

  @Override
  public String toString() {
    return "CuePoint{"
        + "name=" + name + ", "
        + "startTimeInSeconds=" + startTimeInSeconds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CuePoint) {
      CuePoint that = (CuePoint) o;
      return this.name.equals(that.getName())
          && this.startTimeInSeconds == that.getStartTimeInSeconds();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    // The int time is XORed in directly as its own hash; for a name hash n and 90 seconds the
    // result is ((1000003 ^ n) * 1000003) ^ 90, wrapping on overflow.
    h ^= this.startTimeInSeconds;
    return h;
  }

  private static final long serialVersionUID = 1415859352881415799L;

}
