/*
 * Maps the API manifest JSON, through Gson field names, onto a tree of endpoint links and URL
 * templates, and resolves requests against it. A caller passes a link type to getEndpoint, which
 * returns the matching ApiEndpoint, with its href and update stamp, from the Links block. A caller
 * can also pass a template type and an id to getTemplateUrl, which picks the matching template
 * from config and substitutes the encoded id. Neither lookup makes a network call or changes
 * state, so a parsed instance can be read in any order.
 */
package com.dalladex.api.concert.responses

import java.net.URLEncoder
import com.google.gson.annotations.SerializedName

/**
 * Top-level response: the manifest's own "updated" value, the URL-template config and the "_links"
 * block. Each property is non-null in Kotlin, but Gson fills them by reflection from whatever JSON
 * arrives.
 */
data class ManifestResponse(
  @SerializedName("updated") val updatedSecondsTs: Long,
  @SerializedName("config") val config: Config,
  @SerializedName("_links") val links: Links
) : ConcertApiResponse() {

  data class Links(
    @SerializedName("home") val home: ApiEndpoint,
    @SerializedName("artists_all") val allArtists: ApiEndpoint,
    @SerializedName("artists_composers") val artistsListComposers: ApiEndpoint,
    @SerializedName("artists_conductors") val artistsListConductors: ApiEndpoint,
    @SerializedName("artists_ensembles") val artistsListEnsembles: ApiEndpoint,
    @SerializedName("artists_film_participants") val artistsListFilmParticipants: ApiEndpoint,
    @SerializedName("artists_interview_participants") val artistsListInterviewParticipants: ApiEndpoint,
    @SerializedName("artists_soloists") val artistsListSoloists: ApiEndpoint,
    @SerializedName("artists_listed" ) val artistsListed: ApiEndpoint,
    @Deprecated("") @SerializedName("categories") val categories: ApiEndpoint,
    @SerializedName("concert_categories") val concertCategories: ApiEndpoint,
    @SerializedName("film_categories") val filmCategories: ApiEndpoint,
    @SerializedName("interview_categories") val interviewCategories: ApiEndpoint,
    @SerializedName("playlists") val playlists: ApiEndpoint,
    @SerializedName("concerts_vod") val vodConcerts: ApiEndpoint,
    @SerializedName("concerts_live") val liveConcerts: ApiEndpoint,
    @SerializedName("concerts_in_post_production") val postProductionConcerts: ApiEndpoint,
    @SerializedName("epochs") val epochs: ApiEndpoint,
    @SerializedName("films") val films: ApiEndpoint,
    @Deprecated("") @SerializedName("films_by_year_of_release") val filmsByYearOfRelease: ApiEndpoint,
    @SerializedName("genres") val genres: ApiEndpoint,
    @Deprecated("") @SerializedName("hiresaudio_editions") val hiResAudioEditions: ApiEndpoint,
    @SerializedName("interviews") val interviews: ApiEndpoint,
    @SerializedName("seasons") val seasons: ApiEndpoint,
    @SerializedName("countries") val countries: ApiEndpoint,
    @SerializedName("text_contents") val textContents: ApiEndpoint,
    @SerializedName("featured_content") val featuredContent: ApiEndpoint
  ) {

    // A single link: the href to request and that link's own "updated" value, read as a Long.
    data class ApiEndpoint (
      @SerializedName("href") val href: String,
      @SerializedName("updated") val updatedSecondsTs: Long
    )
  }

  data class Config(
    @SerializedName("url_templates") val urlTemplates: UrlTemplates
  )

  /**
   * Raw template strings. Each holds a placeholder in braces, such as "{id}", that replaceIdParam
   * fills in.
   */
  data class UrlTemplates(
    @SerializedName("concert") val concert: String,
    @SerializedName("film") val film: String,
    @SerializedName("interview") val interview: String,
    @SerializedName("playlist") val playlist: String,
    @SerializedName("season") val season: String,
    @SerializedName("category") val category: String,
    @SerializedName("epoch") val epoch: String,
    @SerializedName("artist") val artist: String,
    @SerializedName("text_content") val textContent: String,
    @SerializedName("concerts_with_works") val concertsWithWorks: String
  )

  // URLEncoder encodes spaces as '+', which is replaced by "%20" for use in the URL
  private fun replaceIdParam(template: String, type: ManifestUrlTemplateType, id: String): String {
    /**
     * Builds the brace-wrapped token from the enum, so Concert gives "{id}" and TextContent gives
     * "{key}".
     */
    val idParam = "{${type.idParam}}"
    /**
     * Every match of the token is replaced, and a template without the token comes back unchanged.
     * Example: id "Symphony No. 5" encodes to "Symphony+No.+5", then becomes "Symphony%20No.%205",
     * so "/concerts/{id}" turns into "/concerts/Symphony%20No.%205". A literal '+' in the id is
     * encoded as "%2B" first, so the later '+' replacement never touches it.
     */
    return template.replace(idParam, URLEncoder.encode(id, "UTF-8").replace("+", "%20"))
  }

  /**
   * idParam names the placeholder token inside the matching template. Only TextContent uses "key";
   * every other type uses "id".
   */
  enum class ManifestUrlTemplateType(val idParam: String) {
    Concert("id"),
    Film("id"),
    Interview("id"),
    Playlist("id"),
    Season("id"),
    Category("id"),
    Epoch("id"),
    Artist("id"),
    TextContent("key")
  }

  /**
   * The when is an expression, so Kotlin makes it cover every link type. Adding a new link type
   * therefore won't compile until it is mapped here to a Links field.
   */
  fun getEndpoint(type: ManifestResponseLinkType): Links.ApiEndpoint =
      when (type) {
        ManifestResponseLinkType.Home -> links.home
        ManifestResponseLinkType.AllArtists -> links.allArtists
        ManifestResponseLinkType.ListArtistsComposers -> links.artistsListComposers
        ManifestResponseLinkType.ListArtistsConductors -> links.artistsListConductors
        ManifestResponseLinkType.ListArtistsEnsembles -> links.artistsListEnsembles
        ManifestResponseLinkType.ListArtistsFilmParticipants -> links.artistsListFilmParticipants
        ManifestResponseLinkType.ListArtistsInterviewParticipants -> links.artistsListInterviewParticipants
        ManifestResponseLinkType.ListArtistsSoloists -> links.artistsListSoloists
        ManifestResponseLinkType.ListedArtists -> links.artistsListed
        ManifestResponseLinkType.ConcertCategories -> links.concertCategories
        ManifestResponseLinkType.FilmCategories -> links.filmCategories
        ManifestResponseLinkType.InterviewCategories -> links.interviewCategories
        ManifestResponseLinkType.Playlists -> links.playlists
        ManifestResponseLinkType.VodConcerts -> links.vodConcerts
        ManifestResponseLinkType.LiveConcerts -> links.liveConcerts
        ManifestResponseLinkType.PostProductionConcerts -> links.postProductionConcerts
        ManifestResponseLinkType.Epochs -> links.epochs
        ManifestResponseLinkType.Films -> links.films
        ManifestResponseLinkType.Seasons -> links.seasons
        ManifestResponseLinkType.Countries -> links.countries
        ManifestResponseLinkType.TextContents -> links.textContents
        ManifestResponseLinkType.FeaturedContent -> links.featuredContent
      }

  /**
   * Each template type selects its field from config.urlTemplates. The type is passed on as well,
   * so replaceIdParam looks for the right placeholder; for example, TextContent fills "{key}"
   * rather than "{id}".
   */
  fun getTemplateUrl(type: ManifestUrlTemplateType, id: String): String {
    val conf = config.urlTemplates
    return when (type) {
      ManifestUrlTemplateType.Concert -> replaceIdParam(conf.concert, type, id)
      ManifestUrlTemplateType.Film -> replaceIdParam(conf.film, type, id)
      ManifestUrlTemplateType.Interview -> replaceIdParam(conf.interview, type, id)
      ManifestUrlTemplateType.Playlist -> replaceIdParam(conf.playlist, type, id)
      ManifestUrlTemplateType.Season -> replaceIdParam(conf.season, type, id)
      ManifestUrlTemplateType.Category -> replaceIdParam(conf.category, type, id)
      ManifestUrlTemplateType.Epoch -> replaceIdParam(conf.epoch, type, id)
      ManifestUrlTemplateType.Artist -> replaceIdParam(conf.artist, type, id)
      ManifestUrlTemplateType.TextContent -> replaceIdParam(conf.textContent, type, id)
    }
  }
}
