package com.dalladex.api.concert;

import com.dalladex.api.concert.responses.ArtistResponse;
import com.dalladex.api.concert.responses.ArtistsListResponse;
import com.dalladex.api.concert.responses.CategoriesListResponse;
import com.dalladex.api.concert.responses.CategoryResponse;
import com.dalladex.api.concert.responses.ConcertResponse;
import com.dalladex.api.concert.responses.ConcertsListResponse;
import com.dalladex.api.concert.responses.CountriesListResponse;
import com.dalladex.api.concert.responses.EpochResponse;
import com.dalladex.api.concert.responses.EpochsListResponse;
import com.dalladex.api.concert.responses.FeaturedContentResponse;
import com.dalladex.api.concert.responses.FilmResponse;
import com.dalladex.api.concert.responses.FilmsListResponse;
import com.dalladex.api.concert.responses.HomeResponse;
import com.dalladex.api.concert.responses.LabelsListResponse;
import com.dalladex.api.concert.responses.ManifestResponse;
import com.dalladex.api.concert.responses.PlaylistResponse;
import com.dalladex.api.concert.responses.PlaylistsListResponse;
import com.dalladex.api.concert.responses.SeasonResponse;
import com.dalladex.api.concert.responses.SeasonsListResponse;
import com.dalladex.api.concert.responses.StatesListResponse;
import com.dalladex.api.concert.responses.TextContentResponse;
import com.dalladex.api.concert.responses.TextContentsListResponse;

import unnamed.aga;
import unnamed.pp3;
import unnamed.vx8;

/**
 * Every method but getManifest takes its full target as the aga-annotated url argument. Callers
 * must pass an href from the manifest or from a list item, never a path built by hand.
 */
public interface ConcertApiEndpoints {
    /**
     * This is the only fixed path. It resolves against the base URL the client was built with. It
     * has to be fetched first, because every other call here needs a URL it provides.
     */
    @pp3("manifest")
    public vx8<ManifestResponse> getManifest();

    /**
     * The bare pp3 carries no path of its own, so the request goes wherever the url argument
     * points.
     */
    @pp3
    public vx8<HomeResponse> getHome(@aga String url);

    @pp3
    public vx8<ArtistsListResponse> listArtists(@aga String url);

    @pp3
    public vx8<FilmsListResponse> listFilms(@aga String url);

    @pp3
    public vx8<ConcertsListResponse> listConcerts(@aga String url);

    @pp3
    public vx8<PlaylistsListResponse> listPlaylists(@aga String url);

    @pp3
    public vx8<EpochsListResponse> listEpochs(@aga String url);

    @pp3
    public vx8<CategoriesListResponse> listCategories(@aga String url);

    @pp3
    public vx8<SeasonsListResponse> listSeasons(@aga String url);

    @pp3
    public vx8<ArtistResponse> getArtist(@aga String url);

    @pp3
    public vx8<FilmResponse> getFilm(@aga String url);

    @pp3
    public vx8<ConcertResponse> getConcert(@aga String url);

    @pp3
    public vx8<PlaylistResponse> getPlaylist(@aga String url);

    @pp3
    public vx8<EpochResponse> getEpoch(@aga String url);

    @pp3
    public vx8<CategoryResponse> getCategory(@aga String url);

    @pp3
    public vx8<SeasonResponse> getSeason(@aga String url);

    @pp3
    public vx8<FeaturedContentResponse> getFeaturedContent(@aga String url);

    /**
     * listTextContents returns only entries with hrefs. Each entry's body comes from a separate
     * getTextContent call.
     */
    @pp3
    public vx8<TextContentsListResponse> listTextContents(@aga String url);

    @pp3
    public vx8<TextContentResponse> getTextContent(@aga String url);

    @pp3
    public vx8<CountriesListResponse> listCountries(@aga String url);

    @pp3
    public vx8<StatesListResponse> listStates(@aga String url);

    @pp3
    public vx8<LabelsListResponse> listLabels(@aga String url);
}
