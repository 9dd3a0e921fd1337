/*
 * Immutable value class behind ConcertItem with sixteen fields describing one concert: id, type,
 * title, dates, several URLs, pieces, artists, a film poster string, minutes before the hall opens
 * and a free flag. The constructor rejects null for twelve reference fields, while teaserImageUrl,
 * filmposter and minutesBeforeConcertHallOpens may be null. endDate and published must be Optional
 * objects even when no date is known. equals and hashCode combine all sixteen fields, handling the
 * three nullable ones separately, and toString prints them all.
 */
package com.novoda.dch.model;

import com.google.common.base.Optional;

import java.util.Date;
import java.util.List;

final class AutoValue_ConcertItem extends ConcertItem {

  private final String concertId;
  private final ConcertType type;
  private final String title;
  private final Date date;
  private final Optional<Date> endDate;
  private final Optional<Date> published;
  private final String trailerUrl;
  private final String imageBaseUrl;
  private final String teaserImageUrl;
  private final String detailsUrl;
  private final String programDataUrl;
  private final List<Piece> pieces;
  private final List<Artist> artists;
  private final String filmposter;
  private final Integer minutesBeforeConcertHallOpens;
  private final boolean free;

  AutoValue_ConcertItem(
      String concertId,
      ConcertType type,
      String title,
      Date date,
      Optional<Date> endDate,
      Optional<Date> published,
      String trailerUrl,
      String imageBaseUrl,
      String teaserImageUrl,
      String detailsUrl,
      String programDataUrl,
      List<Piece> pieces,
      List<Artist> artists,
      String filmposter,
      Integer minutesBeforeConcertHallOpens,
      boolean free) {
    // Each check precedes its assignment, in parameter order, so the thrown NullPointerException
    // names the first null argument; passing null for both title and date reports "Null title".
    if (concertId == null) {
      throw new NullPointerException("Null concertId");
    }
    this.concertId = concertId;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    // A missing end date or publish date is expressed with an absent Optional, never with null;
    // null here throws.
    if (endDate == null) {
      throw new NullPointerException("Null endDate");
    }
    this.endDate = endDate;
    if (published == null) {
      throw new NullPointerException("Null published");
    }
    this.published = published;
    if (trailerUrl == null) {
      throw new NullPointerException("Null trailerUrl");
    }
    this.trailerUrl = trailerUrl;
    if (imageBaseUrl == null) {
      throw new NullPointerException("Null imageBaseUrl");
    }
    this.imageBaseUrl = imageBaseUrl;
    // No null check here: teaserImageUrl, filmposter and minutesBeforeConcertHallOpens are the
    // only nullable reference fields.
    this.teaserImageUrl = teaserImageUrl;
    if (detailsUrl == null) {
      throw new NullPointerException("Null detailsUrl");
    }
    this.detailsUrl = detailsUrl;
    if (programDataUrl == null) {
      throw new NullPointerException("Null programDataUrl");
    }
    this.programDataUrl = programDataUrl;
    if (pieces == null) {
      throw new NullPointerException("Null pieces");
    }
    // The lists and Dates are held by reference without copying, so changes the caller makes to
    // them afterwards show up in getters, equals and hashCode.
    this.pieces = pieces;
    if (artists == null) {
      throw new NullPointerException("Null artists");
    }
    this.artists = artists;
    this.filmposter = filmposter;
    // Boxed Integer, so null stays distinct from 0 minutes; a caller that unboxes the getter's
    // result must test for null first.
    this.minutesBeforeConcertHallOpens = minutesBeforeConcertHallOpens;
    this.free = free;
  }

  @Override
  public String getConcertId() {
    return concertId;
  }

  @SuppressWarnings("unused")
  @Override
  public ConcertType getType() {
    return type;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @SuppressWarnings("unused")
  @Override
  public Date getDate() {
    return date;
  }

  @SuppressWarnings("unused")
  @Override
  public Optional<Date> getEndDate() {
    return endDate;
  }

  @SuppressWarnings("unused")
  @Override
  public Optional<Date> getPublished() {
    return published;
  }

  @SuppressWarnings("unused")
  @Override
  public String getTrailerUrl() {
    return trailerUrl;
  }

  @SuppressWarnings("unused")
  @Override
  public String getImageBaseUrl() {
    return imageBaseUrl;
  }

  @SuppressWarnings("unused")
  @Override
  public String getTeaserImageUrl() {
    return teaserImageUrl;
  }

  @SuppressWarnings("unused")
  @Override
  public String getDetailsUrl() {
    return detailsUrl;
  }

  @SuppressWarnings("unused")
  @Override
  public String getProgramDataUrl() {
    return programDataUrl;
  }

  @Override
  public List<Piece> getPieces() {
    return pieces;
  }

  @Override
  public List<Artist> getArtists() {
    return artists;
  }

  /**
   * Package-private, unlike the other getters, so only code inside com.novoda.dch.model can read
   * the raw film poster string.
   */
  @SuppressWarnings("unused")
  @Override
  String getFilmposter() {
    return filmposter;
  }

  @SuppressWarnings("unused")
  @Override
  public Integer getMinutesBeforeConcertHallOpens() {
    return minutesBeforeConcertHallOpens;
  }

  @SuppressWarnings("unused")
  @Override
  public boolean isFree() {
    return free;
  }

  @Override
  public String toString() {
    // Prints every field, including the full pieces and artists lists, so the text grows with
    // their size.
    return "ConcertItem{"
        + "concertId=" + concertId + ", "
        + "type=" + type + ", "
        + "title=" + title + ", "
        + "date=" + date + ", "
        + "endDate=" + endDate + ", "
        + "published=" + published + ", "
        + "trailerUrl=" + trailerUrl + ", "
        + "imageBaseUrl=" + imageBaseUrl + ", "
        + "teaserImageUrl=" + teaserImageUrl + ", "
        + "detailsUrl=" + detailsUrl + ", "
        + "programDataUrl=" + programDataUrl + ", "
        + "pieces=" + pieces + ", "
        + "artists=" + artists + ", "
        + "filmposter=" + filmposter + ", "
        + "minutesBeforeConcertHallOpens=" + minutesBeforeConcertHallOpens + ", "
        + "free=" + free
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConcertItem) {
      ConcertItem that = (ConcertItem) o;
      // Compares against any ConcertItem through its getters; the Optional fields use
      // Optional.equals, so two absent end dates match, and each nullable field matches when both
      // sides are null.
      return this.concertId.equals(that.getConcertId())
          && this.type.equals(that.getType())
          && this.title.equals(that.getTitle())
          && this.date.equals(that.getDate())
          && this.endDate.equals(that.getEndDate())
          && this.published.equals(that.getPublished())
          && this.trailerUrl.equals(that.getTrailerUrl())
          && this.imageBaseUrl.equals(that.getImageBaseUrl())
          && ((this.teaserImageUrl == null) ? (that.getTeaserImageUrl() == null) : this.teaserImageUrl.equals(that.getTeaserImageUrl()))
          && this.detailsUrl.equals(that.getDetailsUrl())
          && this.programDataUrl.equals(that.getProgramDataUrl())
          && this.pieces.equals(that.getPieces())
          && this.artists.equals(that.getArtists())
          && ((this.filmposter == null) ? (that.getFilmposter() == null) : this.filmposter.equals(that.getFilmposter()))
          && ((this.minutesBeforeConcertHallOpens == null) ? (that.getMinutesBeforeConcertHallOpens() == null) : this.minutesBeforeConcertHallOpens.equals(that.getMinutesBeforeConcertHallOpens()))
          && this.free == that.isFree();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the sixteen fields in declaration order, multiplying by 1000003 before XORing each
    // hash and letting int overflow wrap; the three nullable fields add 0 when null. Since list
    // hashes walk every element, the cost grows with the sizes of pieces and artists.
    int h = 1;
    h *= 1000003;
    h ^= this.concertId.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.date.hashCode();
    h *= 1000003;
    // Optional.hashCode is used here, so an absent endDate contributes a fixed value rather than
    // 0.
    h ^= this.endDate.hashCode();
    h *= 1000003;
    h ^= this.published.hashCode();
    h *= 1000003;
    h ^= this.trailerUrl.hashCode();
    h *= 1000003;
    h ^= this.imageBaseUrl.hashCode();
    h *= 1000003;
    h ^= (teaserImageUrl == null) ? 0 : this.teaserImageUrl.hashCode();
    h *= 1000003;
    h ^= this.detailsUrl.hashCode();
    h *= 1000003;
    h ^= this.programDataUrl.hashCode();
    h *= 1000003;
    h ^= this.pieces.hashCode();
    h *= 1000003;
    h ^= this.artists.hashCode();
    h *= 1000003;
    h ^= (filmposter == null) ? 0 : this.filmposter.hashCode();
    h *= 1000003;
    h ^= (minutesBeforeConcertHallOpens == null) ? 0 : this.minutesBeforeConcertHallOpens.hashCode();
    h *= 1000003;
    // true mixes in 1231 and false 1237, the constants Boolean.hashCode uses, so free still
    // changes the hash even as the last field.
    h ^= free ? 1231 : 1237;
    return h;
  }

  private static final long serialVersionUID = 8342558483749324152L;

}
