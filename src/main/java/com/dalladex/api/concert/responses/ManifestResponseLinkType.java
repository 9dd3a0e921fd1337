/*
 * Maps each kind of manifest link to the response class that holds its data, which getResponseType
 * returns. Several kinds share one class: the eight artist kinds all use ArtistsListResponse, the
 * three category kinds use CategoriesListResponse and the three concert kinds use
 * ConcertsListResponse.
 */
package com.dalladex.api.concert.responses;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ManifestResponseLinkType {
    Home(HomeResponse.class),
    AllArtists(ArtistsListResponse.class),
    ListedArtists(ArtistsListResponse.class),
    ListArtistsComposers(ArtistsListResponse.class),
    ListArtistsConductors(ArtistsListResponse.class),
    ListArtistsEnsembles(ArtistsListResponse.class),
    ListArtistsFilmParticipants(ArtistsListResponse.class),
    ListArtistsInterviewParticipants(ArtistsListResponse.class),
    ListArtistsSoloists(ArtistsListResponse.class),
    ConcertCategories(CategoriesListResponse.class),
    FilmCategories(CategoriesListResponse.class),
    InterviewCategories(CategoriesListResponse.class),
    Playlists(PlaylistsListResponse.class),
    LiveConcerts(ConcertsListResponse.class),
    PostProductionConcerts(ConcertsListResponse.class),
    VodConcerts(ConcertsListResponse.class),
    Epochs(EpochsListResponse.class),
    Films(FilmsListResponse.class),
    Seasons(SeasonsListResponse.class),
    Countries(CountriesListResponse.class),
    TextContents(TextContentsListResponse.class),
    FeaturedContent(FeaturedContentResponse.class),
    ;

    /**
     * Built once from values() in declaration order and returned by getEntries, so callers get the
     * same list each time instead of a fresh array copy.
     */
    private static final EnumEntries<ManifestResponseLinkType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Bounded to ConcertApiResponse subclasses, so every constant names a class from the response
     * hierarchy.
     */
    private final Class<? extends ConcertApiResponse> responseType;

    public final Class<? extends ConcertApiResponse> getResponseType() {
        return responseType;
    }

    ManifestResponseLinkType(Class<? extends ConcertApiResponse> responseType) {
        this.responseType = responseType;
    }

    public static EnumEntries<ManifestResponseLinkType> getEntries() {
        return $ENTRIES;
    }
}
