/*
 * Converts parsed manifest JSON into database entity objects for concerts, pieces, genres, epochs,
 * categories, seasons and collections. The concert mapper builds a ConcertEntity plus artist,
 * concert-artist link and category rows, then calls mapPiece once per piece; each call appends a
 * PieceHolder with its own artists, links, cue points, epochs and genres. Display strings come
 * from running an artist list through one of the static role or fame predicates and joining the
 * names with a separator. The season list must be available before a concert is mapped, because
 * the concert's season id is found by matching its date against that list.
 */
package com.novoda.dch.db;

import com.novoda.dch.api.ManifestHelper;
import com.novoda.dch.json.responses.manifest.CategoriesJson;
import com.novoda.dch.json.responses.manifest.CompleteCollectionsJson;
import com.novoda.dch.json.responses.manifest.ConcertJson;
import com.novoda.dch.json.responses.manifest.EpochsJson;
import com.novoda.dch.json.responses.manifest.GenresJson;
import com.novoda.dch.json.responses.manifest.ProgramJson;
import com.novoda.dch.json.responses.manifest.SeasonsJson;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.model.db.Fame;
import com.novoda.dch.model.db.Role;
import com.novoda.dch.util.Collections2;
import com.novoda.dch.util.Preconditions;
import com.novoda.dch.util.Predicate;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Has only static members; the filter constants at the end are built once and shared by every
 * mapping call.
 */
public class JsonDbMapper {

    /**
     * Returns a ConcertHolder that bundles the concert row with its artists, link rows, categories
     * and pieces; checkNulls decides whether missing biography or program text is stored as FALSE
     * or left UNKNOWN.
     */
    public static ConcertHolder map(ConcertType concertType, ConcertJson.Concert concert, Date currentDate,
                                    ProgramJson programData, List<SeasonEntity> seasons, boolean checkNulls) {
        List<ArtistEntity> allConcertArtists = new ArrayList<ArtistEntity>();
        List<ConcertArtistEntity> allConcertArtistEntities = new ArrayList<ConcertArtistEntity>();
        for (ConcertJson.Concert.Artist artist : concert.getArtists()) {
            ArtistEntity artistEntity = mapArtist(artist);
            allConcertArtists.add(artistEntity);
            // Link rows get a null id so the database assigns one, and role and fame are read from
            // the JSON artist rather than from the ArtistEntity.
            allConcertArtistEntities.add(new ConcertArtistEntity(null, concert.getId(), artistEntity.getId(),
                    Role.of(artist), Fame.of(artist)));
        }
        List<ConcertCategoryEntity> allCategories = new ArrayList<ConcertCategoryEntity>();
        // Categories may be absent in the JSON; in that case the holder gets an empty category
        // list.
        if (concert.getCategories() != null) {
            for (ConcertJson.Concert.Category category : concert.getCategories()) {
                allCategories.add(new ConcertCategoryEntity(null, concert.getId(), category.getId().intValue()));
            }
        }

        // A null programData still yields an entity, with null biography and program text, which
        // feeds the two falseOrUnknown calls below.
        ProgramDataEntity programDataEntity = mapProgramData(concert.getId(), programData);

        // The same date serves as the concert start, the key for the season lookup and each
        // piece's parent date.
        Date epochDate = ManifestHelper.timeToDate(concert.getDate());
        // Main artists are conductors or groups, one per line; the composers field uses the
        // director filter joined by "|", and participants are every artist whose role is not
        // director.
        String artistsDisplay = artistsDisplayFilteredBy(false, concert.getArtists(), MAIN_ARTISTS_FILTER, "\n");
        // Famous and star artists are gathered from the pieces' artist lists, not from the
        // concert-level artists.
        String fameArtistsDisplay = starSoloistsLabel(concert);
        String composersDisplay = artistsDisplayFilteredBy(false, concert.getArtists(), MOVIE_DIRECTOR_FILTER, "|");
        String participantsDisplay = artistsDisplayFilteredBy(false, concert.getArtists(), MOVIE_PARTICIPANT_FILTER, "\n");

        // Every display string passes through nullableString, so a blank joined result is stored
        // as null rather than as an empty string.
        ConcertEntity concertEntity = new ConcertEntity(
                concert.getId(),
                concertType,
                concert.getTitle(),
                epochDate,
                ManifestHelper.timeToDateNullable(concert.getEnddate()),
                ManifestHelper.timeToDateNullable(concert.getPublished()),
                concert.getPosition(),
                nullableString(concert.getTrailer().getSd()),
                cleanupUrl(concert.getTeaserImage()),
                concert.getDescription(),
                concert.getShortDescription(),
                lookupSeasonId(epochDate, seasons),
                cleanupUrl(concert.getFilmposterUrl()),
                concert.getYearOfProduction(),
                concert.getConcerthallOpenBefore(),
                concert.getFree(),
                nullableString(artistsDisplay),
                nullableString(fameArtistsDisplay),
                nullableString(composersDisplay),
                nullableString(participantsDisplay),
                nullableString(concert.getMetatitle()),
                nullableString(concert.getPhotoCredits()),
                falseOrUnknown(programDataEntity.getBiography(), checkNulls),
                falseOrUnknown(programDataEntity.getProgramText(), checkNulls),
                currentDate
        );

        // Pieces are appended in JSON order, because mapPiece adds to this list instead of
        // returning a value.
        List<PieceHolder> pieces = new ArrayList<PieceHolder>();
        for (ConcertJson.Concert.Piece piece : concert.getPieces()) {
            mapPiece(concert, pieces, piece, epochDate);
        }
        return new ConcertHolder(concertEntity, allConcertArtists, allConcertArtistEntities,
                allCategories, pieces);
    }

    /**
     * With checkNulls true, a null value gives FALSE and a non-null one gives UNKNOWN; with
     * checkNulls false the result is UNKNOWN whatever the value is.
     */
    public static ThreeState falseOrUnknown(String s, boolean checkNulls) {
        if (checkNulls && s == null) {
            return ThreeState.FALSE;
        }
        return ThreeState.UNKNOWN;
    }

    /**
     * Both bounds are inclusive and the first season in list order that matches wins; seasons
     * missing a start or an end are skipped, and null means no season matched. Example: a date at
     * time 15 with a season running 10 to 20 returns that season's id.
     */
    private static Long lookupSeasonId(Date epochDate, List<SeasonEntity> seasons) {
        for (SeasonEntity season : seasons) {
            if (season.getStarts() != null && season.getEnds() != null
                    && epochDate.getTime() >= season.getStarts().getTime()
                    && epochDate.getTime() <= season.getEnds().getTime()) {
                return season.getId();
            }
        }
        return null;
    }

    /**
     * Copies each genre's id and name in JSON order; longValue is called on the id, so every id
     * must be non-null.
     */
    public static List<GenreEntity> map(GenresJson data) {
        List<GenreEntity> genres = new ArrayList<GenreEntity>();
        for (GenresJson.Genre genre : data.getGenres()) {
            genres.add(new GenreEntity(Long.valueOf(genre.getId().longValue()), genre.getName()));
        }
        return genres;
    }

    /**
     * Same shape as the genre mapping: one EpochEntity per JSON epoch, in JSON order.
     */
    public static List<EpochEntity> map(EpochsJson data) {
        List<EpochEntity> epochs = new ArrayList<EpochEntity>();
        for (EpochsJson.Epoch epoch : data.getEpochs()) {
            epochs.add(new EpochEntity(Long.valueOf(epoch.getId().longValue()), epoch.getName()));
        }
        return epochs;
    }

    /**
     * Same shape as the genre mapping: one CategoryEntity per JSON category, in JSON order.
     */
    public static List<CategoryEntity> map(CategoriesJson data) {
        List<CategoryEntity> categories = new ArrayList<CategoryEntity>();
        for (CategoriesJson.Category category : data.getCategories()) {
            categories.add(new CategoryEntity(Long.valueOf(category.getId().longValue()), category.getName()));
        }
        return categories;
    }

    /**
     * Start and end dates may come out null, and lookupSeasonId never matches a season with either
     * bound null.
     */
    public static List<SeasonEntity> map(SeasonsJson data) {
        List<SeasonEntity> seasons = new ArrayList<SeasonEntity>();
        for (SeasonsJson.Season season : data.getSeasons()) {
            seasons.add(new SeasonEntity(Long.valueOf(season.getId().longValue()),
                    ManifestHelper.timeToDateNullable(season.getStarts()),
                    ManifestHelper.timeToDateNullable(season.getEnds()), season.getLabel()));
        }
        return seasons;
    }

    /**
     * Each collection becomes a CollectionEntity plus child rows that pair a piece id with a
     * concert id under that collection's id; the child rows get null ids so the database assigns
     * them.
     */
    public static List<CollectionHolder> map(CompleteCollectionsJson data) {
        List<CollectionHolder> collections = new ArrayList<CollectionHolder>();
        for (CompleteCollectionsJson.Collection collection : data.getCollections()) {
            CollectionEntity collectionEntity = new CollectionEntity(
                    collection.getId().intValue(),
                    collection.getPosition().intValue(),
                    collection.getTitle(),
                    collection.getShortDescription(),
                    collection.getDescription(),
                    collection.getImage(),
                    collection.getTrailer().getSd()
            );
            List<CollectionPieceEntity> children = new ArrayList<CollectionPieceEntity>();
            for (CompleteCollectionsJson.Collection.Piece piece : collection.getPieces()) {
                children.add(new CollectionPieceEntity(null, collection.getId().intValue(), piece.getId(),
                        piece.getConcertId()));
            }
            collections.add(new CollectionHolder(collectionEntity, children));
        }
        return collections;
    }

    /**
     * An artist that appears in several lists is mapped once per appearance, so the holders can
     * carry several ArtistEntity objects with the same id.
     */
    private static ArtistEntity mapArtist(ConcertJson.Concert.Artist artist) {
        return new ArtistEntity(
                artist.getId().longValue(),
                artist.getName(),
                artist.getFilterLabel(),
                artist.getMatch()
        );
    }

    /**
     * Builds one PieceHolder and appends it to allPieces. Composers and soloists come from the
     * piece's own artists, while ensembles and conductors come from the concert's artists, so
     * every piece of a concert gets the same ensemble and conductor text.
     */
    private static void mapPiece(ConcertJson.Concert concert, List<PieceHolder> allPieces,
                                 ConcertJson.Concert.Piece piece, Date parentEpochDate) {
        List<ArtistEntity> pieceOwnArtists = new ArrayList<ArtistEntity>();
        List<PieceArtistEntity> pieceArtistRelationsOwn = new ArrayList<PieceArtistEntity>();
        for (ConcertJson.Concert.Artist pArtist : piece.getArtists()) {
            ArtistEntity artistEntity = mapArtist(pArtist);
            pieceOwnArtists.add(artistEntity);
            pieceArtistRelationsOwn.add(new PieceArtistEntity(null, concert.getId(), piece.getId(),
                    artistEntity.getId(), Role.of(pArtist), Fame.of(pArtist)));
        }
        // Artists listed as concert artists on the piece are added after the piece's own artists,
        // into the same two lists.
        for (ConcertJson.Concert.Artist pArtist : piece.getConcertArtists()) {
            ArtistEntity artistEntity = mapArtist(pArtist);
            pieceOwnArtists.add(artistEntity);
            pieceArtistRelationsOwn.add(new PieceArtistEntity(null, concert.getId(), piece.getId(),
                    artistEntity.getId(), Role.of(pArtist), Fame.of(pArtist)));
        }
        List<CuePointEntity> cuePoints = new ArrayList<CuePointEntity>();
        for (ConcertJson.Concert.Piece.CuePoint cuePoint : piece.getCuepoints()) {
            cuePoints.add(new CuePointEntity(null, cuePoint.getTime().intValue(), cuePoint.getDescr(),
                    piece.getId()));
        }

        String pieceImageUrl = cleanupUrl(piece.getImage());
        // Falls back to the concert teaser when the piece image is missing or cleans up to
        // nothing.
        if (pieceImageUrl == null) {
            // use concert image
            pieceImageUrl = cleanupUrl(concert.getTeaserImage());
        }
        String composers = artistsDisplayFilteredBy(false, piece.getArtists(), COMPOSER_FILTER, ", ");

        String soloists = soloistsLabelWithRole(piece);

        String ensembles = artistsDisplayFilteredBy(false, concert.getArtists(), GROUP_FILTER, ", ");

        String conductors = artistsDisplayFilteredBy(false, concert.getArtists(), CONDUCTOR_FILTER, ", ");
        // The same conductors are formatted again with their role appended, e.g. "Name [Role]",
        // for the display column.
        String conductorsDisplayText = artistsDisplayFilteredBy(true, concert.getArtists(), CONDUCTOR_FILTER, ", ");

        PieceEntity pieceEntity = new PieceEntity(
                piece.getId(),
                concert.getId(),
                parentEpochDate,
                piece.getTitle(),
                piece.getDuration().intValue(),
                piece.getFree(),
                concert.getFree(),
                piece.getIsInterview(),
                pieceImageUrl,
                concert.getPhotoCredits(),
                nullableString(piece.getShortDescription()),
                nullableString(composers),
                nullableString(soloists),
                nullableString(ensembles),
                nullableString(conductors),
                nullableString(conductorsDisplayText)
        );

        // Epoch and genre links carry both the concert and piece ids, and their own ids are left
        // null for the database to fill.
        List<PieceEpochEntity> pieceEpochs = new ArrayList<PieceEpochEntity>();
        for (ConcertJson.Concert.Piece.Epoch epoch : piece.getEpochs()) {
            pieceEpochs.add(new PieceEpochEntity(null, concert.getId(), piece.getId(), epoch.getId().intValue()));
        }
        List<PieceGenreEntity> pieceGenres = new ArrayList<PieceGenreEntity>();
        for (ConcertJson.Concert.Piece.Genre genre : piece.getGenres()) {
            pieceGenres.add(new PieceGenreEntity(null, concert.getId(), piece.getId(), genre.getId().intValue()));
        }

        allPieces.add(new PieceHolder(pieceEntity, pieceOwnArtists, pieceArtistRelationsOwn, cuePoints,
                pieceEpochs, pieceGenres));
    }

    /**
     * Keeps the artists that pass the filter, in list order, and joins their names with the
     * separator. With addRole true and a non-empty role name, "A" with role "Piano" becomes "A
     * [Piano]". Unlike collectPieceArtists, empty names and duplicates are kept.
     */
    private static String artistsDisplayFilteredBy(boolean addRole, List<ConcertJson.Concert.Artist> artists,
                                                   Predicate<ConcertJson.Concert.Artist> filter, String separator) {
        List<ConcertJson.Concert.Artist> filteredArtists = Collections2.filter(artists, filter);
        List<String> artistNameList = Collections2.newArrayListWithCapacity(filteredArtists.size());
        for (ConcertJson.Concert.Artist artist : filteredArtists) {
            String displayName;
            if (addRole && artist.getRole() != null && isNotEmpty(artist.getRole().getName())) {
                displayName = artist.getName() + " [" + artist.getRole().getName() + "]";
            } else {
                displayName = artist.getName();
            }
            artistNameList.add(displayName);
        }
        return Collections2.join(artistNameList, separator);
    }

    /**
     * Only the first entry of the biography and musical work text lists is kept, trimmed; a blank
     * first entry becomes null.
     */
    public static ProgramDataEntity mapProgramData(String concertId, ProgramJson data) {
        if (data == null) {
            return new ProgramDataEntity(concertId, null, null);
        }
        return new ProgramDataEntity(concertId, getFirst(data.getProgramData().getBiography()),
                getFirst(data.getProgramData().getMusicalworktext()));
    }

    /**
     * A null or empty list and a blank first element all give null.
     */
    private static String getFirst(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        } else {
            return nullableString(list.get(0));
        }
    }

    private static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * Trims the value and turns whitespace-only text into null; "  Bach " becomes "Bach", and "
     * " becomes null.
     */
    private static String nullableString(String s) {
        if (s == null || s.trim().length() == 0) {
            return null;
        } else {
            return s.trim();
        }
    }

    /**
     * Lists every non-composer artist of the piece with a non-empty name, role appended, one per
     * line.
     */
    private static String soloistsLabelWithRole(ConcertJson.Concert.Piece piece) {
        LinkedHashSet<String> artists = new LinkedHashSet<String>();
        collectPieceArtists(true, NO_COMPOSER_FILTER, piece, artists);
        return Collections2.join(artists, "\n");
    }

    /**
     * Walks all pieces into one set, so a famous artist who appears in several pieces is listed
     * once, at the spot where that artist first appears.
     */
    private static String starSoloistsLabel(ConcertJson.Concert concert) {
        LinkedHashSet<String> artists = new LinkedHashSet<String>();
        for (ConcertJson.Concert.Piece piece : concert.getPieces()) {
            collectPieceArtists(false, FAMOUS_OR_STAR_FILTER, piece, artists);
        }
        return Collections2.join(artists, "\n");
    }

    /**
     * Skips artists with empty names and adds display strings to the set; with a LinkedHashSet,
     * duplicates are dropped and first-seen order is kept.
     */
    private static void collectPieceArtists(boolean addRole, Predicate<ConcertJson.Concert.Artist> filter,
                                            ConcertJson.Concert.Piece piece, Set<String> to) {
        List<ConcertJson.Concert.Artist> solistArtists = Collections2.filter(piece.getArtists(), filter);
        for (ConcertJson.Concert.Artist artist : solistArtists) {
            if (isNotEmpty(artist.getName())) {
                String display;
                if (addRole && artist.getRole() != null && isNotEmpty(artist.getRole().getName())) {
                    display = artist.getName() + " [" + artist.getRole().getName() + "]";
                } else {
                    display = artist.getName();
                }
                to.add(display);
            }
        }
    }

    /**
     * Strips one leading slash and then every occurrence of the server path prefix. Example:
     * "/var/www/dchbe/sites/default/files/a.jpg" becomes "a.jpg"; a bare "/" becomes an empty
     * string and so null.
     */
    private static String cleanupUrl(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("/")) {
            url = url.substring(1);
        }
        url = url.replace("var/www/dchbe/sites/default/files/", "");
        return nullableString(url);
    }

    /**
     * Matches artists by the role that Role.of derives from them; the invert flag turns it into a
     * "role is not X" filter.
     */
    private static class ArtistRoleFilter extends Predicate<ConcertJson.Concert.Artist> {

        private final Role role;
        private final boolean invert;

        ArtistRoleFilter(Role role) {
            this(role, false);
        }

        ArtistRoleFilter(Role role, boolean invert) {
            this.role = Preconditions.checkNotNull(role);
            this.invert = invert;
        }

        @Override
        public boolean apply(ConcertJson.Concert.Artist artist) {
            // When invert is false this returns whether the role matches; when invert is true,
            // false == match returns the opposite. For example, a composer checked against
            // Composer with invert true gives false.
            return (invert == false) == Role.of(artist).equals(role);
        }

    }

    /**
     * Same construction as ArtistRoleFilter, but it compares the value Fame.of derives from the
     * artist.
     */
    private static class ArtistFameFilter extends Predicate<ConcertJson.Concert.Artist> {

        private final Fame fame;
        private final boolean invert;

        ArtistFameFilter(Fame fame) {
            this(fame, false);
        }

        ArtistFameFilter(Fame fame, boolean invert) {
            this.fame = Preconditions.checkNotNull(fame);
            this.invert = invert;
        }

        @Override
        public boolean apply(ConcertJson.Concert.Artist artist) {
            // Same inversion logic as the role filter: invert true makes the filter match every
            // artist whose fame differs.
            return (invert == false) == Fame.of(artist).equals(fame);
        }

    }

    private static final Predicate<ConcertJson.Concert.Artist> COMPOSER_FILTER = new ArtistRoleFilter(Role.Composer);
    private static final Predicate<ConcertJson.Concert.Artist> CONDUCTOR_FILTER = new ArtistRoleFilter(Role.Conductor);
    private static final Predicate<ConcertJson.Concert.Artist> GROUP_FILTER = new ArtistRoleFilter(Role.Group);
    /**
     * Main artists are anyone who is a conductor or a group.
     */
    private static final Predicate<ConcertJson.Concert.Artist> MAIN_ARTISTS_FILTER = CONDUCTOR_FILTER.or(GROUP_FILTER);
    private static final Predicate<ConcertJson.Concert.Artist> FAMOUS_OR_STAR_FILTER = new ArtistFameFilter(Fame.Famous)
            .or(new ArtistFameFilter(Fame.Star));
    /**
     * The inverted composer filter feeds soloistsLabelWithRole, so performers of every other role
     * count as soloists.
     */
    private static final Predicate<ConcertJson.Concert.Artist> NO_COMPOSER_FILTER = new ArtistRoleFilter(Role.Composer, true);
    private static final Predicate<ConcertJson.Concert.Artist> MOVIE_DIRECTOR_FILTER = new ArtistRoleFilter(Role.Director);
    /**
     * Participants are every artist whose role is not director, paired with the director filter
     * used for the composers field.
     */
    private static final Predicate<ConcertJson.Concert.Artist> MOVIE_PARTICIPANT_FILTER = new ArtistRoleFilter(Role.Director, true);

}
