/*
 * Serializable model of one piece in a concert, built by from() out of its parsed JSON
 * counterpart. from() converts the JSON artists, genres, epochs and cue points one by one into
 * model objects and passes them with id, title and duration to create. The display methods select
 * artists by role or fame through filters and map them to names for joining, while getTitleAsHtml
 * and getFormattedDuration reshape the title and duration for showing.
 */
package com.novoda.dch.model;

import com.google.a.a.ad;
import com.google.a.a.ae;
import com.google.a.a.q;
import com.google.a.a.r;
import com.google.a.b.am;
import com.google.a.b.y;
import com.novoda.dch.json.responses.manifest.ConcertJson$Concert$Artist;
import com.novoda.dch.json.responses.manifest.ConcertJson$Concert$Piece;
import com.novoda.dch.json.responses.manifest.ConcertJson$Concert$Piece$CuePoint;
import com.novoda.dch.json.responses.manifest.ConcertJson$Concert$Piece$Epoch;
import com.novoda.dch.json.responses.manifest.ConcertJson$Concert$Piece$Genre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class Piece implements Serializable {

  private static final long serialVersionUID = 572050384972377310L;

  private static final r JOINER
          = r.a(", ");
  /**
   * Role filters that select composers and soloists for the display strings below.
   */
  private static final ad<Artist> COMPOSER
          = new ArtistRoleFilter(Artist$Role.Composer);
  private static final ad<Artist> SOLOIST
          = new ArtistRoleFilter(Artist$Role.Soloist);
  /**
   * Combines a Famous filter and a Star filter through ae.a; used by getStars, getStarsDisplay
   * and, via getStars, the artist label in ConcertDetails.
   */
  private static final ad<Artist> FAMOUS_OR_STAR = ae.a(
          new ArtistFameFilter(Artist$Fame.Famous),
          new ArtistFameFilter(Artist$Fame.Star)
  );
  private static final q<Artist, String> ARTIST_TO_NAME
          = new ArtistToName();

  public static Piece create(String id, String title,
                             Integer duration, List<Artist> artists, List<Genre> genres, List<Epoch> epochs, List<CuePoint> cuePoints) {
    return new AutoValue_Piece(id, title, duration, artists, genres, epochs, cuePoints);
  }

  /**
   * Each JSON artist becomes one Artist in the same order; the list is presized to the JSON count.
   */
  private static List<Artist> createArtists(ConcertJson$Concert$Piece jsonPiece) {
    List<Artist> artists = new ArrayList<>(jsonPiece.getArtists().size());

    for (ConcertJson$Concert$Artist artist : jsonPiece.getArtists()) {
      Artist artistModel = Artist.from(artist);
      artists.add(artistModel);
    }
    return artists;
  }

  private static List<Epoch> createEpochs(ConcertJson$Concert$Piece jsonPiece) {
    List<Epoch> epochs = new ArrayList<>();
    for (ConcertJson$Concert$Piece$Epoch epoch : jsonPiece.getEpochs()) {
      Epoch epochModel = new Epoch(epoch.getId(), epoch.getName());
      epochs.add(epochModel);
    }
    return epochs;
  }

  private static List<CuePoint> createCuePoints(ConcertJson$Concert$Piece jsonPiece) {
    List<CuePoint> cuePoints = am.a();
    for (ConcertJson$Concert$Piece$CuePoint cuePoint : jsonPiece.getCuepoints()) {
      CuePoint cuePointModel = new CuePoint(cuePoint.getDescr(), cuePoint.getTime());
      cuePoints.add(cuePointModel);
    }
    return cuePoints;
  }

  private static List<Genre> createGenres(ConcertJson$Concert$Piece jsonPiece) {
    List<Genre> genres = new ArrayList<>();
    for (ConcertJson$Concert$Piece$Genre genre : jsonPiece.getGenres()) {
      Genre genreModel = Genre.create(genre.getId(), genre.getName());
      genres.add(genreModel);
    }
    return genres;
  }

  /**
   * Fresh lists are built on each call, and create rejects a null id, title or duration with a
   * NullPointerException.
   */
  public static Piece from(ConcertJson$Concert$Piece jsonPiece) {
    return Piece.create(
            jsonPiece.getId(),
            jsonPiece.getTitle(),
            jsonPiece.getDuration(),
            createArtists(jsonPiece),
            createGenres(jsonPiece),
            createEpochs(jsonPiece),
            createCuePoints(jsonPiece));
  }

  public abstract String getId();

  public abstract String getTitle();

  public abstract Integer getDuration();

  public abstract List<Artist> getArtists();

  public abstract List<Genre> getGenres();

  public abstract List<Epoch> getEpochs();

  public abstract List<CuePoint> getCuePoints();

  /**
   * Passes this piece's artists and FAMOUS_OR_STAR to y.a; ConcertDetails reaches a piece's stars
   * only through this method.
   */
  public Iterable<Artist> getStars() {
    return y.a(getArtists(), FAMOUS_OR_STAR);
  }

  /**
   * Final, so every subclass renders the title the same way, e.g. "[Adagio]" becomes
   * "<em>Adagio</em>".
   */
  public final String getTitleAsHtml() {
    return BracketsToHtmlConverter.convert(getTitle());
  }

  /**
   * Same h:mm:ss layout as ConcertDetails, e.g. 754 seconds gives 0:12:34; the Integer is unboxed
   * on each use.
   */
  public String getFormattedDuration() {
    return String.format("%d:%02d:%02d", getDuration() / 3600, (getDuration() % 3600) / 60, (getDuration() % 60));
  }

  public String getComposersDisplay() {
    return artistsDisplayFilteredBy(COMPOSER);
  }

  public String getSoloistsDisplay() {
    return artistsDisplayFilteredBy(SOLOIST);
  }

  public String getStarsDisplay() {
    return artistsDisplayFilteredBy(FAMOUS_OR_STAR);
  }

  /**
   * Passes the artists and the given filter to y.a, that result and ARTIST_TO_NAME to y.a again,
   * then hands the names to JOINER.
   */
  private String artistsDisplayFilteredBy(ad<Artist> artistFilter) {
    Iterable<Artist> filteredArtists = y.a(getArtists(), artistFilter);
    Iterable<String> artistsLabels = y.a(filteredArtists, ARTIST_TO_NAME);
    return JOINER.a(artistsLabels);
  }

  /**
   * A piece with no artists at all counts as an interview; composers are part of the artist list,
   * so a piece listing only its composer is not one.
   */
  public boolean isInterview() {
    return getArtists().size() == 0;
  }
}
