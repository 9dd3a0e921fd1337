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

import unnamed.fg0;
import unnamed.iz8;
import unnamed.l18;
import unnamed.rd3;
import unnamed.tw3;
import unnamed.vl6;
import unnamed.vo3;
import unnamed.vx8;

/**
 * Turns manifest links, templates and list-item hrefs into calls on ConcertApiEndpoints. A
 * manifest fetched through getManifest is therefore a precondition for everything but getManifest
 * itself.
 */
public final class ConcertApiService {

    private static final int MANIFEST_MAX_CACHING_MINUTES = 10;
    /**
     * 10 * (60 * 1000) = 600000 ms. The product is computed in int, which fits easily, and then
     * widened to long.
     */
    private static final long MANIFEST_MAX_CACHING_MS = MANIFEST_MAX_CACHING_MINUTES * (60 * 1000);

    public static final Companion Companion = new Companion();

    /**
     * This is a compile-time constant passed to attachDebugInterceptors. Flipping it changes which
     * interceptors every request goes through.
     */
    public static final boolean DEBUG = false;

    private final Language language;
    private final Endpoint endpoint;
    private final vl6 okHttpClient;
    private final l18 retrofitClient;

    private final ConcertApiEndpoints apiEndpoint;

    public ConcertApiService(
            Language language,
            Endpoint endpoint,
            OkHttpClientFactory okHttpClientFactory,
            tw3 converterFactory) {
        this.language = language;
        this.endpoint = endpoint;

        final vl6.a httpClientBuilder = okHttpClientFactory.builder();
        // Interceptors run in the order they are added. The language header interceptor is added
        // before fg0.c and before any debug interceptors.
        httpClientBuilder.a(new RequestHeaderInterceptor(language));

        httpClientBuilder.a(fg0.c);

        ApiHelper apiHelper = ApiHelper.INSTANCE;
        apiHelper.attachDebugInterceptors(DEBUG, httpClientBuilder);

        // The client is built only after every interceptor is added. Anything added to the builder
        // after this line would not reach the built client.
        okHttpClient = httpClientBuilder.c();
        retrofitClient = apiHelper.buildRetrofitClient(endpoint.getBaseUrlV2(), okHttpClient, converterFactory);
        // The proxy is created once per service. All calls share this client, base URL and
        // language.
        apiEndpoint = retrofitClient.b(ConcertApiEndpoints.class);

    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public Language getLanguage() {
        return language;
    }

    public vx8<ConcertsListResponse> listConcerts(
            ManifestResponse manifestResponse, ConcertListType listType) {
        final String url = getEndpointPath(manifestResponse, listType.getEndpointType());
        return apiEndpoint.listConcerts(url);
    }

    /**
     * The manifest must hold a link of the requested type, because its href is read directly.
     */
    private String getEndpointPath(ManifestResponse manifest, ManifestResponseLinkType endpoint) {
        return manifest.getEndpoint(endpoint).getHref();
    }


    public vx8<ArtistsListResponse> listAllArtists(ManifestResponse manifestResponse) {
        final String url = getEndpointPath(manifestResponse, ManifestResponseLinkType.AllArtists);
        return apiEndpoint.listArtists(url);
    }

    public vx8<ArtistsListResponse> listListedArtists(ManifestResponse manifestResponse) {
        final String url = getEndpointPath(manifestResponse, ManifestResponseLinkType.ListedArtists);
        return apiEndpoint.listArtists(url);
    }

    /**
     * The list type picks the manifest link, so one endpoint method serves every artist list
     * variant.
     */
    public vx8<ArtistsListResponse> getArtistsList(
            ManifestResponse manifestResponse, ArtistListType listType) {
        final String url = getEndpointPath(manifestResponse, listType.getEndpointType());
        return apiEndpoint.listArtists(url);
    }

    public vx8<FilmsListResponse> listFilms(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getFilms().getHref();
        return apiEndpoint.listFilms(url);
    }

    public vx8<ArtistResponse> getArtist(ArtistListResponseItem artist) {
        final String url = artist.getHref();
        return apiEndpoint.getArtist(url);
    }

    /**
     * UnsupportedEncodingException is declared because getTemplateUrl declares it while filling
     * the id into the Artist template. The same holds for every id-based overload below.
     */
    public vx8<ArtistResponse> getArtist(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Artist, id);
        return apiEndpoint.getArtist(url);
    }

    public vx8<FilmResponse> getFilm(FilmsListResponse.Film film) {
        final String url = film.getHref();
        return apiEndpoint.getFilm(url);
    }

    public vx8<FilmResponse> getFilm(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Film, id);
        return apiEndpoint.getFilm(url);
    }

    public vx8<ConcertResponse> getConcert(ConcertsListResponse.Concert concert) {
        final String url = concert.getHref();
        return apiEndpoint.getConcert(url);
    }

    public vx8<ConcertResponse> getConcert(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Concert, id);
        return apiEndpoint.getConcert(url);
    }

    public vx8<PlaylistsListResponse> listPlaylists(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getPlaylists().getHref();
        return apiEndpoint.listPlaylists(url);
    }

    public vx8<PlaylistResponse> getPlaylist(PlaylistsListResponse.Playlist playlist) {
        final String url = playlist.getHref();
        return apiEndpoint.getPlaylist(url);
    }

    public vx8<PlaylistResponse> getPlaylist(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Playlist, id);
        return apiEndpoint.getPlaylist(url);
    }

    public vx8<EpochsListResponse> listEpochs(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getEpochs().getHref();
        return apiEndpoint.listEpochs(url);
    }

    public vx8<EpochResponse> getEpoch(EpochsListResponse.Epoch epoch) {
        final String url = epoch.getHref();
        return apiEndpoint.getEpoch(url);
    }

    public vx8<EpochResponse> getEpoch(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Epoch, id);
        return apiEndpoint.getEpoch(url);
    }

    public vx8<CategoriesListResponse> listCategories(ManifestResponse manifestResponse, CategoryType listType) {
        final String url = getEndpointPath(manifestResponse, listType.getEndpointType());
        return apiEndpoint.listCategories(url);
    }

    public vx8<CategoryResponse> getCategory(CategoryListResponseItem category) {
        final String url = category.getHref();
        return apiEndpoint.getCategory(url);
    }

    public vx8<CategoryResponse> getCategory(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Category, id);
        return apiEndpoint.getCategory(url);
    }

    public vx8<ManifestResponse> getManifest() {
        return apiEndpoint.getManifest();
    }

    public vx8<SeasonsListResponse> listSeasons(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getSeasons().getHref();
        return apiEndpoint.listSeasons(url);
    }

    public vx8<SeasonResponse> getSeason(SeasonsListResponse.Season season) {
        final String url = season.getHref();
        return apiEndpoint.getSeason(url);
    }

    public vx8<SeasonResponse> getSeason(ManifestResponse manifestResponse, String id) throws UnsupportedEncodingException {
        final String url = manifestResponse.getTemplateUrl(ManifestResponse.ManifestUrlTemplateType.Season, id);
        return apiEndpoint.getSeason(url);
    }

    public vx8<HomeResponse> getHome(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getHome().getHref();
        return apiEndpoint.getHome(url);
    }

    public vx8<FeaturedContentResponse> getFeaturedContent(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getFeaturedContent().getHref();
        return apiEndpoint.getFeaturedContent(url);
    }

    /**
     * Each text content in the list is mapped through getTextContent, giving one request per
     * entry. The responses come out as a single rd3 stream rather than a list.
     */
    public rd3<TextContentResponse> getAllTextContents(TextContentsListResponse textContentsResponse) {
        return rd3.U(textContentsResponse.getTextContents())
                .Q((vo3<TextContentsListResponse.TextContent, iz8<TextContentResponse>>) input -> getTextContent(input));
    }

    public vx8<TextContentResponse> getTextContent(TextContentsListResponse.TextContent textContent) {
        final String url = textContent.getHref();
        return apiEndpoint.getTextContent(url);
    }

    public vx8<TextContentsListResponse> listTextContents(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getTextContents().getHref();
        return apiEndpoint.listTextContents(url);
    }

    public vx8<CountriesListResponse> listCountries(ManifestResponse manifestResponse) {
        final String url = manifestResponse.getLinks().getCountries().getHref();
        return apiEndpoint.listCountries(url);
    }

    /**
     * A country may lack links, a states link, or a states href. All three cases end in the local
     * no-states response without a network request.
     */
    public vx8<StatesListResponse> listStates(CountriesListResponse.Country country) {
        String url = null;

        if (country.getLinks() != null &&
                country.getLinks().getStates() != null) {
            url = country.getLinks().getStates().getHref();
        }
        // The request is made only when a non-null href was found above.
        if (url != null) {
            url = country.getLinks().getStates().getHref();
            return apiEndpoint.listStates(url);
        } else {
            // Countries without a states link get an empty states list
            return vx8.y(StatesListResponse.Companion.getNoStatesResponse());
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * This exposes the 600000 ms window for callers that decide when a cached manifest must be
         * fetched again.
         */
        public final long getMANIFEST_MAX_CACHING_MS() {
            return MANIFEST_MAX_CACHING_MS;
        }
    }
}
