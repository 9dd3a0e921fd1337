/*
 * Immutable value class behind ManifestConcert pairing a ManifestJson.Manifest.Concert entry with
 * a ConcertType, both required to be non-null. Equality and hashing combine the type with the
 * concert entry's own equals and hashCode.
 */
package com.novoda.dch.model;

import com.novoda.dch.json.responses.manifest.ManifestJson;

final class AutoValue_ManifestConcert extends ManifestConcert {

  private final ManifestJson.Manifest.Concert concert;
  private final ConcertType type;

  AutoValue_ManifestConcert(
      ManifestJson.Manifest.Concert concert,
      ConcertType type) {
    if (concert == null) {
      throw new NullPointerException("Null concert");
    }
    this.concert = concert;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override
  public ManifestJson.Manifest.Concert getConcert() {
    return concert;
  }

  @Override
  public ConcertType getType() {
    return type;
  }

  @Override
  public String toString() {
    return "ManifestConcert{"
        + "concert=" + concert + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ManifestConcert) {
      ManifestConcert that = (ManifestConcert) o;
      // Accepts any ManifestConcert and reads the other side through its getters, so field values
      // rather than the class decide equality.
      return this.concert.equals(that.getConcert())
          && this.type.equals(that.getType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.concert.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    return h;
  }

  private static final long serialVersionUID = -5145485138806688191L;

}
