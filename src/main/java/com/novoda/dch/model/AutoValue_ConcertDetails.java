/*
 * Immutable value class behind ConcertDetails holding type, date, title, description, an optional
 * teaser image URL, the piece list, a trailer flag and a status. Every reference field except
 * teaserImageUrl is checked for null in the constructor, so all getters but getTeaserImageUrl
 * return non-null values. equals, hashCode and toString take all eight fields into account,
 * comparing teaserImageUrl null-safely and the boolean by value.
 */
package com.novoda.dch.model;

import java.util.Date;
import java.util.List;

final class AutoValue_ConcertDetails extends ConcertDetails {

  private final ConcertType type;
  private final Date date;
  private final String title;
  private final String description;
  private final String teaserImageUrl;
  private final List<Piece> pieces;
  private final boolean hasTrailer;
  private final ConcertStatus status;

  AutoValue_ConcertDetails(
      ConcertType type,
      Date date,
      String title,
      String description,
      String teaserImageUrl,
      List<Piece> pieces,
      boolean hasTrailer,
      ConcertStatus status) {
    // Checks run interleaved with assignments in parameter order, so the exception message names
    // the first null argument, e.g. "Null date" when type is set but date is null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    // Stored without a check, so a concert may have no teaser image; equals and hashCode treat
    // that null explicitly.
    this.teaserImageUrl = teaserImageUrl;
    if (pieces == null) {
      throw new NullPointerException("Null pieces");
    }
    // The caller's list and Date are kept by reference, not copied, so later changes made through
    // those references alter the results of equals and hashCode.
    this.pieces = pieces;
    this.hasTrailer = hasTrailer;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
  }

  @SuppressWarnings("unused")
  @Override
  public ConcertType getType() {
    return type;
  }

  @Override
  public Date getDate() {
    return date;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @SuppressWarnings("unused")
  @Override
  public String getDescription() {
    return description;
  }

  @SuppressWarnings("unused")
  @Override
  public String getTeaserImageUrl() {
    return teaserImageUrl;
  }

  @Override
  public List<Piece> getPieces() {
    return pieces;
  }

  @SuppressWarnings("unused")
  @Override
  public boolean getHasTrailer() {
    return hasTrailer;
  }

  @SuppressWarnings("unused")
  @Override
  public ConcertStatus getStatus() {
    return status;
  }

  @Override
  public String toString() {
    return "ConcertDetails{"
        + "type=" + type + ", "
        + "date=" + date + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "teaserImageUrl=" + teaserImageUrl + ", "
        + "pieces=" + pieces + ", "
        + "hasTrailer=" + hasTrailer + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConcertDetails) {
      ConcertDetails that = (ConcertDetails) o;
      // Accepts any ConcertDetails and reads the other side through its getters; pieces uses
      // List.equals, so the same pieces in a different order compare unequal.
      return this.type.equals(that.getType())
          && this.date.equals(that.getDate())
          && this.title.equals(that.getTitle())
          && this.description.equals(that.getDescription())
          && ((this.teaserImageUrl == null) ? (that.getTeaserImageUrl() == null) : this.teaserImageUrl.equals(that.getTeaserImageUrl()))
          && this.pieces.equals(that.getPieces())
          && this.hasTrailer == that.getHasTrailer()
          && this.status.equals(that.getStatus());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.date.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.description.hashCode();
    h *= 1000003;
    h ^= (teaserImageUrl == null) ? 0 : this.teaserImageUrl.hashCode();
    h *= 1000003;
    h ^= this.pieces.hashCode();
    h *= 1000003;
    // A boolean hashes as 1231 when true and 1237 when false, the same constants Boolean.hashCode
    // uses.
    h ^= hasTrailer ? 1231 : 1237;
    h *= 1000003;
    h ^= this.status.hashCode();
    return h;
  }

  private static final long serialVersionUID = 2477328535667696423L;

}
