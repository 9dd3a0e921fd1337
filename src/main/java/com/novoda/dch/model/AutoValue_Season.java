/*
 * Immutable Season value with a numeric id, start and end dates and a name; the constructor
 * rejects a null date or name with a NullPointerException naming the field. Besides the getters
 * only toString is overridden here.
 */
package com.novoda.dch.model;

import java.util.Date;

final class AutoValue_Season extends Season {

  private final int id;
  private final Date startDate;
  private final Date endDate;
  private final String name;

  AutoValue_Season(
      int id,
      Date startDate,
      Date endDate,
      String name) {
    // The primitive id needs no null check and any int, zero or negative, is stored as given; the
    // Date objects are kept as passed, so later changes made through another reference show up
    // here.
    this.id = id;
    if (startDate == null) {
      throw new NullPointerException("Null startDate");
    }
    this.startDate = startDate;
    if (endDate == null) {
      throw new NullPointerException("Null endDate");
    }
    this.endDate = endDate;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public Date getEndDate() {
    return endDate;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Date getStartDate() {
    return startDate;
  }

  @Override
  public String toString() {
    return "Season{"
        + "id=" + id + ", "
        + "startDate=" + startDate + ", "
        + "endDate=" + endDate + ", "
        + "name=" + name
        + "}";
  }

  private static final long serialVersionUID = -8143990980082197305L;

}
