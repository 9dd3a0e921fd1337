/*
 * Immutable value class behind DashboardSection holding a section type, its list of highlighted
 * ConcertItems and an int counter. type and highlights must be non-null. counter is stored
 * unchecked and need not equal the size of highlights. equals, hashCode and toString cover all
 * three fields.
 */
package com.novoda.dch.model;

import java.util.List;

final class AutoValue_DashboardSection extends DashboardSection {

  private final DashboardSection.Type type;
  private final List<ConcertItem> highlights;
  private final int counter;

  AutoValue_DashboardSection(
      DashboardSection.Type type,
      List<ConcertItem> highlights,
      int counter) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (highlights == null) {
      throw new NullPointerException("Null highlights");
    }
    // The caller's list is kept by reference, so later changes to it affect equality and hashing.
    this.highlights = highlights;
    this.counter = counter;
  }

  @Override
  public DashboardSection.Type getType() {
    return type;
  }

  @Override
  public List<ConcertItem> getHighlights() {
    return highlights;
  }

  @Override
  public int getCounter() {
    return counter;
  }

  @Override
  public String toString() {
    return "DashboardSection{"
        + "type=" + type + ", "
        + "highlights=" + highlights + ", "
        + "counter=" + counter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DashboardSection) {
      DashboardSection that = (DashboardSection) o;
      // highlights compare by List.equals, so the same concerts in another order make two sections
      // unequal.
      return this.type.equals(that.getType())
          && this.highlights.equals(that.getHighlights())
          && this.counter == that.getCounter();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.highlights.hashCode();
    h *= 1000003;
    h ^= this.counter;
    return h;
  }

}
