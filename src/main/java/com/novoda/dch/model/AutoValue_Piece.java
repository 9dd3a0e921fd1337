/*
 * Immutable Piece value holding an id, title, duration and lists of artists, genres, epochs and
 * cue points, built through Piece.create. The constructor rejects every null argument with a
 * NullPointerException naming the field, so the getters, toString, equals and hashCode dereference
 * fields without checks. The lists are stored exactly as passed, not copied, so a caller that
 * keeps a mutable list can still change this object's contents and hash.
 */
package com.novoda.dch.model;

import java.util.List;

final class AutoValue_Piece extends Piece {

  private final String id;
  private final String title;
  private final Integer duration;
  private final List<Artist> artists;
  private final List<Genre> genres;
  private final List<Epoch> epochs;
  private final List<CuePoint> cuePoints;

  AutoValue_Piece(
      String id,
      String title,
      Integer duration,
      List<Artist> artists,
      List<Genre> genres,
      List<Epoch> epochs,
      List<CuePoint> cuePoints) {
    // Checks run in parameter order, so with several nulls the message names the first one; a null
    // title and null genres together report "Null title".
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (duration == null) {
      throw new NullPointerException("Null duration");
    }
    this.duration = duration;
    if (artists == null) {
      throw new NullPointerException("Null artists");
    }
    this.artists = artists;
    if (genres == null) {
      throw new NullPointerException("Null genres");
    }
    this.genres = genres;
    if (epochs == null) {
      throw new NullPointerException("Null epochs");
    }
    this.epochs = epochs;
    if (cuePoints == null) {
      throw new NullPointerException("Null cuePoints");
    }
    this.cuePoints = cuePoints;
  }

  @Override
  public List<Artist> getArtists() {
    return artists;
  }

  @Override
  public List<CuePoint> getCuePoints() {
    return cuePoints;
  }

  @Override
  public Integer getDuration() {
    return duration;
  }

  @Override
  public List<Epoch> getEpochs() {
    return epochs;
  }

  @Override
  public List<Genre> getGenres() {
    return genres;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String toString() {
    return "Piece{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "duration=" + duration + ", "
        + "artists=" + artists + ", "
        + "genres=" + genres + ", "
        + "epochs=" + epochs + ", "
        + "cuePoints=" + cuePoints
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Piece, not just this class, and reads the other side through its getters, so
    // equality is by value across implementations; the lists use List.equals, which compares
    // elements pairwise in order.
    if (o instanceof Piece) {
      Piece that = (Piece) o;
      return (this.id.equals(that.getId()))
           && (this.title.equals(that.getTitle()))
           && (this.duration.equals(that.getDuration()))
           && (this.artists.equals(that.getArtists()))
           && (this.genres.equals(that.getGenres()))
           && (this.epochs.equals(that.getEpochs()))
           && (this.cuePoints.equals(that.getCuePoints()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash, letting int overflow wrap; equal Pieces hash equally because equals checks the
    // same seven fields.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= duration.hashCode();
    h *= 1000003;
    h ^= artists.hashCode();
    h *= 1000003;
    h ^= genres.hashCode();
    h *= 1000003;
    h ^= epochs.hashCode();
    h *= 1000003;
    h ^= cuePoints.hashCode();
    return h;
  }

  private static final long serialVersionUID = 572050384972377310L;

}
