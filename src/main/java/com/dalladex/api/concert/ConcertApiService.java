/*
 * Wraps the Retrofit endpoints in a service that picks the URL for each request, so callers pass
 * response objects instead of paths. The constructor builds one OkHttp client with a language
 * header interceptor, the default interceptors and optional debug ones, then a Retrofit client
 * rooted at the endpoint's V2 base URL. Callers fetch the manifest first. List calls read an href
 * from its links, detail calls take a list item's href or fill a manifest URL template with an id,
 * and listStates follows a link on a country. Every method returns a deferred Rx type, so nothing
 * is sent until it is subscribed.
 */
package com.dalladex.api.concert;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.RequestHeaderInterceptor;
import com.dalladex.api.concert.responses.ArtistListResponseItem;
import com.dalladex.api.concert.responses.ArtistResponse;
import com.dalladex.api.concert.responses.ArtistsListResponse;
import com.dalladex.api.concert.responses.CategoriesListResponse;
import com.dalladex.api.concert.responses.CategoryListResponseItem;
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
import com.dalladex.api.concert.responses.ManifestResponse;
import com.dalladex.api.concert.responses.ManifestResponseLinkType;
import com.dalladex.api.concert.responses.PlaylistResponse;
import com.dalladex.api.concert.responses.PlaylistsListResponse;
import com.dalladex.api.concert.responses.SeasonResponse;
import com.dalladex.api.concert.responses.SeasonsListResponse;
import com.dalladex.api.concert.responses.StatesListResponse;
import com.dalladex.api.concert.responses.TextContentResponse;
import com.dalladex.api.concert.responses.TextContentsListResponse;
import com.dalladex.api.util.ApiHelper;
import com.dalladex.api.util.OkHttpClientFactory;
import com.dalladex.model.common.ArtistListType;
import com.dalladex.model.common.CategoryType;
import com.dalladex.model.common.ConcertListType;

import java.io.UnsupportedEncodingException;

import com.dalladex.api.util.Interceptors;
import io.reactivex.SingleSource;
import retrofit2.Retrofit;
import io.reactivex.Flowable;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public final class ConcertApiService {

    /**
     * Ten minutes in milliseconds: 10 * (60 * 1000) = 600,000. The product is computed in int and
     * then widened to long, which fits easily for small minute counts.
     */
    private static final int MANIFEST_MAX_CACHING_MINUTES = 10;
    public static final long MANIFEST_MAX_CACHING_MS = MANIFEST_MAX_CACHING_MINUTES * (60 * 1000);

    /**
     * Single shared holder whose getter returns MANIFEST_MAX_CACHING_MS; its private constructor
     * makes this the only instance.
     */
    public static final Companion Companion = new Companion();

    public static final boolean DEBUG = false;

    private final Language language;
    private final Endpoint endpoint;
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofitClient;

    /**
     * Generated once in the constructor and shared by every request method; it carries the
     * language header, so a service stays tied to one language for its whole lifetime.
     */
    private final ConcertApiEndpoints apiEndpoint;

    public ConcertApiService(
            Language language,
            Endpoint endpoint,
            OkHttpClientFactory okHttpClientFactory,
            Gson converterFactory) {
        this.language = language;
        this.endpoint = endpoint;

        final OkHttpClient.Builder httpClientBuilder = okHttpClientFactory.builder();
        // Interceptors run in the order they are added. The language header interceptor is added
        // before Interceptors.DEFAULT and before any debug interceptors.
        httpClientBuilder.addInterceptor(new RequestHeaderInterceptor(language));

        httpClientBuilder.addInterceptor(Interceptors.DEFAULT);

        ApiHelper apiHelper = ApiHelper.INSTANCE;
        // Called before build so any interceptors it adds are part of the built client; anything
        // added to the builder after build would not reach okHttpClient.
        apiHelper.attachDebugInterceptors(DEBUG, httpClientBuilder);

        okHttpClient = httpClientBuilder.build();
        // The V2 base URL anchors getManifest's relative path and any relative hrefs; absolute
        // hrefs bypass it.
        retrofitClient = apiHelper.buildRetrofitClient(endpoint.getBaseUrlV2(), okHttpClient, converterFactory);
        apiEndpoint = retrofitClient.create(ConcertApiEndpoints.class);

    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public Language getLanguage() {
        return language;
    }

    /**
     * The list type maps to a manifest link type, so each ConcertListType reads a different link
     * from the same manifest.
     */
    public Single<ConcertsListResponse> listConcerts(
            ManifestResponse manifestResponse, ConcertListType listType) {
        final String url = getEndpointPath(manifestResponse, listType.getEndpointType());
        return apiEndpoint.listConcerts(url);
    }

    /**
     * Precondition: the manifest must hold a link of the given type, because the result of
     * getEndpoint is dereferenced without a null check.
     */
    private String getEndpointPath(ManifestResponse manifest, ManifestResponseLinkType endpoint) {
        return manifest.getEndpoint(endpoint).getHref();
    }


    /**
     * Differs from listListedArtists only in the link type it reads; both parse into the same
     * ArtistsListResponse.
     */
    public Single<ArtistsListResponse> listAllArtists(ManifestResponse manifestResponse) {
        final String url = getEndpointPath(manifestResponse, ManifestResponseLinkType.AllArtists);
        return apiEndpoint.listArtists(url);
    }

    public Single<ArtistsListResponse> listListedArtists(ManifestResponse manifestResponse) {
        final String url = getEndpointPath(manifestResponse, ManifestResponseLinkType.ListedArtists);
        return apiEndpoint.listArtists(url);
    }

    /**
     * General form of the two methods above: the ArtistListType chooses the link, so a type whose
     * endpoint type is AllArtists sends the same request as listAllArtists.
     */
    public Single<ArtistsListResponse> getArtistsList(
            ManifestResponse manifestResponse, ArtistListType listType) {
        final String url = getEndpointPath(manifestResponse, listType.getEndpointType());
        return apiEndpoint.listArtists(url);
    }

    /**
     * Reads the films link through the typed links accessor rather than getEndpoint; getLinks and
     * getFilms must both return non-null values.
     */
    public Single<FilmsListResponse> listFilms(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getFilms().getHref();
        return apiEndpoint.listFilms(url);
    }

    /**
     * Follows the href the list item already carries, so no manifest is needed.
     */
    public Single<ArtistResponse> getArtist(ArtistListResponseItem artist) {
        final String url = artist.getHref();
        return apiEndpoint.getArtist(url);
    }

    /**
     * Fills the manifest's Artist URL template with id. getTemplateUrl is the call that can throw
     * the declared UnsupportedEncodingException, so callers must handle it before any request
     * exists.
     */
    public Single<ArtistResponse> getArtist(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Artist, id);
        return apiEndpoint.getArtist(url);
    }

    /**
     * Film, concert, playlist, epoch, category and season lookups repeat this pair: one overload
     * follows a list item's href, the other fills the matching manifest template.
     */
    public Single<FilmResponse> getFilm(FilmsListResponse.Film film) {
        final String url = film.getHref();
        return apiEndpoint.getFilm(url);
    }

    public Single<FilmResponse> getFilm(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Film, id);
        return apiEndpoint.getFilm(url);
    }

    public Single<ConcertResponse> getConcert(ConcertsListResponse.Concert concert) {
        final String url = concert.getHref();
        return apiEndpoint.getConcert(url);
    }

    public Single<ConcertResponse> getConcert(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Concert, id);
        return apiEndpoint.getConcert(url);
    }

    public Single<PlaylistsListResponse> listPlaylists(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getPlaylists().getHref();
        return apiEndpoint.listPlaylists(url);
    }

    public Single<PlaylistResponse> getPlaylist(PlaylistsListResponse.Playlist playlist) {
        final String url = playlist.getHref();
        return apiEndpoint.getPlaylist(url);
    }

    public Single<PlaylistResponse> getPlaylist(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Playlist, id);
        return apiEndpoint.getPlaylist(url);
    }

    public Single<EpochsListResponse> listEpochs(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getEpochs().getHref();
        return apiEndpoint.listEpochs(url);
    }

    public Single<EpochResponse> getEpoch(EpochsListResponse.Epoch epoch) {
        final String url = epoch.getHref();
        return apiEndpoint.getEpoch(url);
    }

    public Single<EpochResponse> getEpoch(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Epoch, id);
        return apiEndpoint.getEpoch(url);
    }

    /**
     * Like listConcerts, the CategoryType picks which manifest link is read.
     */
    public Single<CategoriesListResponse> listCategories(ManifestResponse manifestResponse, CategoryType listType) {
        final String url = getEndpointPath(manifestResponse, listType.getEndpointType());
        return apiEndpoint.listCategories(url);
    }

    public Single<CategoryResponse> getCategory(CategoryListResponseItem category) {
        final String url = category.getHref();
        return apiEndpoint.getCategory(url);
    }

    public Single<CategoryResponse> getCategory(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Category, id);
        return apiEndpoint.getCategory(url);
    }

    /**
     * Each call sends a new request; nothing in this class caches the manifest or checks
     * MANIFEST_MAX_CACHING_MS.
     */
    public Single<ManifestResponse> getManifest() {
        return apiEndpoint.getManifest();
    }

    public Single<SeasonsListResponse> listSeasons(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getSeasons().getHref();
        return apiEndpoint.listSeasons(url);
    }

    public Single<SeasonResponse> getSeason(SeasonsListResponse.Season season) {
        final String url = season.getHref();
        return apiEndpoint.getSeason(url);
    }

    public Single<SeasonResponse> getSeason(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Season, id);
        return apiEndpoint.getSeason(url);
    }

    /**
     * The home and featured content links are read the same way as films, so they must be present
     * in the manifest.
     */
    public Single<HomeResponse> getHome(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getHome().getHref();
        return apiEndpoint.getHome(url);
    }

    public Single<FeaturedContentResponse> getFeaturedContent(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getFeaturedContent().getHref();
        return apiEndpoint.getFeaturedContent(url);
    }

    /**
     * Each text content in the list is mapped through getTextContent, giving one request per
     * entry. The responses come out as a single Flowable stream rather than a list.
     */
    public Flowable<TextContentResponse> getAllTextContents(TextContentsListResponse textContentsResponse) {
        // flatMapSingle subscribes to every request without waiting for earlier ones, so responses
        // are emitted in the order they finish, not in list order. If any request fails, the whole
        // stream errors. An empty list completes with no items.
        return Flowable.fromIterable(textContentsResponse.getTextContents())
                .flatMapSingle((Function<TextContentsListResponse.TextContent, SingleSource<TextContentResponse>>) input -> getTextContent(input));
    }

    /**
     * Used both directly and as the mapper in getAllTextContents.
     */
    public Single<TextContentResponse> getTextContent(TextContentsListResponse.TextContent textContent) {
        final String url = textContent.getHref();
        return apiEndpoint.getTextContent(url);
    }

    public Single<TextContentsListResponse> listTextContents(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getTextContents().getHref();
        return apiEndpoint.listTextContents(url);
    }

    /**
     * Countries from this list are the input for listStates.
     */
    public Single<CountriesListResponse> listCountries(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getCountries().getHref();
        return apiEndpoint.listCountries(url);
    }

    /**
     * The url stays null if the country has no links, no states link, or a states link whose href
     * is null; all three cases return the empty response without a network call.
     */
    public Single<StatesListResponse> listStates(CountriesListResponse.Country country) {
        String url = null;

        if (country.getLinks() != null &&
                country.getLinks().getStates() != null) {
            url = country.getLinks().getStates().getHref();
        }
        if (url != null) {
            url = country.getLinks().getStates().getHref();
            return apiEndpoint.listStates(url);
        } else {
            // Countries without a states link get an empty states list
            return Single.just(StatesListResponse.Companion.getNoStatesResponse());
        }
    }

    /**
     * Exposes the caching constant through an instance getter, reached as
     * ConcertApiService.Companion.getMANIFEST_MAX_CACHING_MS().
     */
    public static final class Companion {
        private Companion() {}

        public final long getMANIFEST_MAX_CACHING_MS() {
            return MANIFEST_MAX_CACHING_MS;
        }
    }
}
