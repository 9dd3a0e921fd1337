/*
 * Serializable summary of one concert, assembled by from() out of a parsed JSON concert and a
 * ConcertItem. The item supplies type, start date, trailer presence and status, while the JSON
 * supplies title, description, teaser image and the pieces, each converted with Piece.from.
 * Display helpers then derive a formatted date, a total duration summed over the pieces and an
 * artist label built from each piece's stars.
 */
package com.novoda.dch.model;

import com.google.a.a.ad;
import com.google.a.a.ai;
import com.google.a.a.q;
import com.google.a.a.r;
import com.google.a.b.u;
import com.google.a.b.y;
import com.novoda.dch.json.responses.manifest.ConcertJson$Concert;
import com.novoda.dch.json.responses.manifest.ConcertJson$Concert$Piece;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ConcertDetails implements Serializable {

  private static final long serialVersionUID = 2477328535667696423L;

  private static final r JOINER
          = r.a(", ");
  /**
   * Maps a piece to the artists chosen by Piece.getStars, feeding getArtistLabel.
   */
  private static final q<Piece, Iterable<Artist>> PIECE_TO_STARS = new q<Piece, Iterable<Artist>>() {
    @Override
    public Iterable<Artist> apply(Piece piece) {
      return piece.getStars();
    }
  };
  private static final q<Artist, String> ARTIST_TO_NAME
          = new q<Artist, String>() {
    @Override
    public String apply(Artist artist) {
      return artist.getLabelName();
    }
  };
  /**
   * Accepts only strings for which ai.a returns false; used when building the artist label.
   */
  private static final ad<String> NON_EMPTY_STRING
          = new ad<String>() {
    @Override
    public boolean apply(String input) {
      return !ai.a(input);
    }
  };

  public static ConcertDetails create(
          ConcertType type, Date date, String title, String description, String teaserImageUrl, List<Piece> pieces, boolean hasTrailer, ConcertStatus status) {
    return new AutoValue_ConcertDetails(type, date, title, description, teaserImageUrl, pieces, hasTrailer, status);
  }

  private static List<Piece> createPieces(ConcertJson$Concert jsonConcert) {
    List<Piece> pieces = new ArrayList<>(jsonConcert.getPieces().size());
    for (ConcertJson$Concert$Piece jsonPiece : jsonConcert.getPieces()) {
      Piece piece = Piece.from(jsonPiece);
      pieces.add(piece);
    }
    return pieces;
  }

  /**
   * getTrailerUrl must not be null because its length is read; an empty trailer URL means no
   * trailer.
   */
  public static ConcertDetails from(ConcertJson$Concert jsonConcert, ConcertItem concertItem) {
    return ConcertDetails.create(
            concertItem.getType(),
            concertItem.getDate(),
            jsonConcert.getTitle(),
            jsonConcert.getShortDescription(),
            jsonConcert.getTeaserImage(),
            com.google.a.b.r.a(createPieces(jsonConcert)),
            concertItem.getTrailerUrl().length() > 0,
            getConcertStatus(concertItem));
  }

  /**
   * Reads the clock at call time, so from() freezes the status at the moment the details are
   * built.
   */
  public static ConcertStatus getConcertStatus(ConcertItem concertItem) {
    Date now = new Date();

    // Before the start date the concert is FUTURE; afterwards it is LIVE only while the end date's
    // b() holds and now is before its c(), otherwise PAST. At exactly the start instant before()
    // is false, so the first branch is skipped.
    if (now.before(concertItem.getDate())) {
      return ConcertStatus.FUTURE;
    } else if (concertItem.getEndDate().b() && now.before(concertItem.getEndDate().c())) {
      return ConcertStatus.LIVE;
    } else {
      return ConcertStatus.PAST;
    }
  }

  private static String getFormattedDuration(int rawDuration) {
    // Splits seconds into h:mm:ss with only minutes and seconds zero-padded, e.g. 3725 gives
    // 1:02:05 and 45 gives 0:00:45.
    int hours = rawDuration / 3600;
    int minutes = (rawDuration % 3600) / 60;
    int seconds = rawDuration % 60;

    return String.format("%d:%02d:%02d", hours, minutes, seconds);
  }

  public abstract ConcertType getType();

  public abstract Date getDate();

  /**
   * Live concerts show the full date plus a short time, other types only a default-style date,
   * both in the default locale.
   */
  public String getDateDisplay() {
    if (getType() != ConcertType.LIVE) {
      return DateFormat.getDateInstance().format(getDate());
    } else {
      return DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(getDate());
    }
  }

  public abstract String getTitle();

  public abstract String getDescription();

  public abstract String getTeaserImageUrl();

  public abstract List<Piece> getPieces();

  public abstract boolean getHasTrailer();

  public abstract ConcertStatus getStatus();

  /**
   * Sums the piece durations in seconds, e.g. 1200 and 2525 give 3725, shown as 1:02:05; with no
   * pieces the result is 0:00:00.
   */
  public String getConcertDuration() {
    int rawDuration = 0;
    for (Piece piece : getPieces()) {
      rawDuration = rawDuration + piece.getDuration();
    }
    return getFormattedDuration(rawDuration);
  }

  /**
   * Chains PIECE_TO_STARS over the pieces, ARTIST_TO_NAME over the resulting artists and
   * NON_EMPTY_STRING over the names through the y and u calls, then hands the names to JOINER.
   */
  public String getArtistLabel() {
	  Iterable<String> artistLabels = y.a(
              u.a(y.a(y.c(y.a(getPieces(), PIECE_TO_STARS)), ARTIST_TO_NAME)),
              NON_EMPTY_STRING);
    return JOINER.a(artistLabels);
  }
}
