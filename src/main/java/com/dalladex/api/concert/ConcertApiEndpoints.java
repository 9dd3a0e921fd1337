/*
 * Declares the Retrofit interface for the concert API, where each method becomes one HTTP GET
 * whose JSON body is parsed into the named response type and delivered as an RxJava Single.
 * getManifest is the one call with a fixed path. The links and URL templates in its response, and
 * the hrefs inside list responses, supply the url for every later call, so the manifest is fetched
 * first.
 */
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

import retrofit2.http.Url;
import retrofit2.http.GET;
import io.reactivex.Single;

/**
 * Every method but getManifest takes its full target as the Url-annotated url argument. Callers
 * must pass an href from the manifest or from a list item, never a path built by hand.
 */
public interface ConcertApiEndpoints {
    /**
     * The relative path "manifest" has no leading slash, so Retrofit resolves it under the base
     * URL's path rather than at the host root.
     */
    @GET("manifest")
    public Single<ManifestResponse> getManifest();

    /**
     * The bare GET carries no path of its own, so the request goes wherever the url argument
     * points.
     */
    @GET
    public Single<HomeResponse> getHome(@Url String url);

    /**
     * A relative href resolves against the base URL, while an absolute href is requested exactly
     * as given and the base URL is ignored.
     */
    @GET
    public Single<ArtistsListResponse> listArtists(@Url String url);

    @GET
    public Single<FilmsListResponse> listFilms(@Url String url);

    @GET
    public Single<ConcertsListResponse> listConcerts(@Url String url);

    @GET
    public Single<PlaylistsListResponse> listPlaylists(@Url String url);

    @GET
    public Single<EpochsListResponse> listEpochs(@Url String url);

    @GET
    public Single<CategoriesListResponse> listCategories(@Url String url);

    @GET
    public Single<SeasonsListResponse> listSeasons(@Url String url);

    /**
     * Detail calls accept either an href taken from a list item or a manifest template already
     * filled with an id; the interface treats both the same.
     */
    @GET
    public Single<ArtistResponse> getArtist(@Url String url);

    @GET
    public Single<FilmResponse> getFilm(@Url String url);

    @GET
    public Single<ConcertResponse> getConcert(@Url String url);

    @GET
    public Single<PlaylistResponse> getPlaylist(@Url String url);

    @GET
    public Single<EpochResponse> getEpoch(@Url String url);

    @GET
    public Single<CategoryResponse> getCategory(@Url String url);

    @GET
    public Single<SeasonResponse> getSeason(@Url String url);

    @GET
    public Single<FeaturedContentResponse> getFeaturedContent(@Url String url);

    /**
     * Listing and fetching text contents are separate requests, so one listing can lead to one
     * getTextContent call per entry.
     */
    @GET
    public Single<TextContentsListResponse> listTextContents(@Url String url);

    @GET
    public Single<TextContentResponse> getTextContent(@Url String url);

    @GET
    public Single<CountriesListResponse> listCountries(@Url String url);

    /**
     * The url comes from a country's own states link, not from the manifest.
     */
    @GET
    public Single<StatesListResponse> listStates(@Url String url);

    @GET
    public Single<LabelsListResponse> listLabels(@Url String url);
}
