/*
 * Converts API response objects into database entities grouped in holder objects. The covered
 * types are artists, concerts with their works and interviews, films, playlists, epochs, seasons,
 * categories, countries, featured content and texts. The list mappers for epochs, seasons,
 * categories, films and playlists take an optional list response, which supplies positions and
 * update times by id, and a list of detail responses, which supply the fields. mapConcert calls
 * mapWork and mapInterview for each embedded item, and every work, interview and film draws one id
 * from the caller's VideoIdProvider, so the order of mapping decides which id each gets. Image
 * variants pass through checkImageVariants, which only prints diagnostics and hands the input back
 * unchanged.
 */
package com.dalladex.db

import com.dalladex.api.Language
import com.dalladex.api.concert.responses.ArtistListResponseItem
import com.dalladex.api.concert.responses.ArtistResponse
import com.dalladex.api.concert.responses.ArtistsListResponse
import com.dalladex.api.concert.responses.CategoriesListResponse
import com.dalladex.api.concert.responses.CategoryResponse
import com.dalladex.api.concert.responses.ConcertApiListItem
import com.dalladex.api.concert.responses.ConcertDates
import com.dalladex.api.concert.responses.ConcertResponse
import com.dalladex.api.concert.responses.ConcertsListResponse
import com.dalladex.api.concert.responses.CountriesListResponse
import com.dalladex.api.concert.responses.CuePointResponseItem
import com.dalladex.api.concert.responses.EpochResponse
import com.dalladex.api.concert.responses.EpochsListResponse
import com.dalladex.api.concert.responses.FeaturedContentResponse
import com.dalladex.api.concert.responses.FilmResponse
import com.dalladex.api.concert.responses.FilmsListResponse
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.api.concert.responses.InterviewResponse
import com.dalladex.api.concert.responses.PlaylistResponse
import com.dalladex.api.concert.responses.PlaylistsListResponse
import com.dalladex.api.concert.responses.SeasonResponse
import com.dalladex.api.concert.responses.SeasonsListResponse
import com.dalladex.api.concert.responses.StatesListResponse
import com.dalladex.api.concert.responses.TextContentResponse
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.model.common.ArtistListType
import com.dalladex.model.common.CategoryType
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.common.ConcertType
import com.dalladex.model.common.FeaturedContentType
import com.dalladex.model.common.Role
import com.dalladex.util.DBListHelper

import java.util.Date

/**
 * The language is used only when DBListHelper joins artist names into display lists.
 */
class ApiResponseMapper(val language: Language) {

    /**
     * Builds an id to updatedSecondsTs map from a list response. A null list gives an empty map,
     * and if an id occurs twice, toMap keeps the later entry.
     */
    private fun lastUpdateLookup(items: List<ConcertApiListItem>?): Map<String, Long> {
        return (items ?: listOf()).map {
            it.id to it.updatedSecondsTs
        }.toMap()
    }

    /**
     * Maps each id to its index in the list response, so ids [a, b, c] give a→0, b→1, c→2. A
     * repeated id keeps its later index.
     */
    private fun positionLookup(items: List<ConcertApiListItem>?): Map<String, Int> {
        return (items ?: listOf()).mapIndexed { index, item ->
            item.id to index
        }.toMap()
    }

    /**
     * Ids absent from the lookup get -1, so after an ascending sortedBy they come before every
     * listed item.
     */
    private fun Map<String, Int>.position(id: String): Int {
        return get(id) ?: -1
    }

    /**
     * Falls back to 9999 and prints a line when the id is missing. With sortList [x, y], id y
     * gives 1 and id z gives 9999, so unlisted artists sort after listed ones while the list is
     * shorter than 9999.
     */
    private fun apiSortIndex(sortList: List<String>, id: String, type: ArtistListType): Int {
        val index = apiSortIndexOptional(sortList, id)
        if (index < 0) {
            println("Artist $id in $type is not in sort list $sortList")
            // Artists missing from the sort list go to the end
            return 9999
        } else {
            return index
        }
    }

    /**
     * Returns -1 when the id is absent, with no fallback and no log; callers store that -1
     * unchanged.
     */
    private fun apiSortIndexOptional(sortList: List<String>, id: String): Int {
        return sortList.indexOf(id)
    }

    /**
     * This and the following role predicates serve as include filters for the DBListHelper name
     * joins.
     */
    private fun isEnsembleOrConductor(it: ArtistListResponseItem): Boolean {
        return it.dbRole == Role.Ensemble || it.dbRole == Role.Conductor
    }

    private fun isNotComposer(it: ArtistListResponseItem): Boolean {
        return it.dbRole != Role.Composer
    }

    private fun isEnsemble(it: ArtistListResponseItem): Boolean {
        return it.dbRole == Role.Ensemble
    }

    private fun isConductor(it: ArtistListResponseItem): Boolean {
        return it.dbRole == Role.Conductor
    }

    private fun isComposer(it: ArtistListResponseItem): Boolean {
        return it.dbRole == Role.Composer
    }

    /** Returns a new mutable empty list. */
    private fun <T> emptyList(): List<T> {
        return ArrayList()
    }

    /**
     * Converts a non-null seconds timestamp with ApiTimeHelper.
     */
    private fun lastUpdate(updatedSecondsTs: Long): Date {
        return ApiTimeHelper.timeToDate(updatedSecondsTs)
    }

    /**
     * Lets nullable timestamps be converted in a chain; the null case is left to
     * timeToDateNullable.
     */
    private fun Long?.timeToDate(): Date? {
        return ApiTimeHelper.timeToDateNullable(this)
    }

    /**
     * Wraps one ArtistEntity. The image check demands both the Standard and ArtistProfile
     * variants, but a missing one is only logged.
     */
    fun mapArtist(artist: ArtistResponse): ArtistHolder {
        return ArtistHolder(
            ArtistEntity(
                artist.id, lastUpdate(artist.updatedSecondsTs),
                artist.name, artist.displayName,
                artist.sortLetter, artist.namePrefix,
                artist.firstName, artist.lastName, artist.groupName,
                artist.displayType,
                artist.isHighlighted, artist.fieldsOfWork,
                artist.isListed,
                artist.isChiefConductor,
                artist.biographyIntroduction, artist.biographyDetailed,
                artist.layout, artist.publicRole,
                checkImageVariants(
                    artist.imageVariants,
                    "Artist ${artist.id}",
                    listOf(ImageVariants.Type.Standard, ImageVariants.Type.ArtistProfile)
                )
            )
        )
    }

    /**
     * A null input yields an empty list; otherwise the input order is kept.
     */
    fun mapArtists(artists: List<ArtistResponse>?): List<ArtistHolder> {
        return (artists ?: listOf()).map { mapArtist(it) }
    }

    /**
     * Builds one work with its artist, epoch and cue point rows. Composer names come from the
     * work's own artists, while ensemble and conductor names come from the concert-level artists
     * passed in by mapConcert.
     */
    private fun mapWork(
        apiWork: ConcertResponse.Embedded.Work,
        concert: ConcertResponse,
        videoIds: VideoIdProvider,
        concertArtists: List<ArtistListResponseItem>
    ): WorkHolder {
        // Each call consumes one id from the shared provider, and the cue points below are tied to
        // the same VideoEntity.
        val videoId = videoIds.nextId()
        val videoEntity = VideoEntity(videoId)
        val cuePointEntities = buildCuePoints(apiWork.cuePoints, videoEntity)
        val mp4stream = apiWork.workLinks?.streams?.href

        val workArtists = apiWork.artists()
        val workArtistEntities = workArtists.map {
            WorkArtistEntity(
                concertId = concert.id,
                workId = apiWork.id,
                artistId = it.id,
                dbRole = it.dbRole,
                dbFame = it.dbFame
            )
        }

        // Joins only the names of artists whose role is Composer.
        val composer = DBListHelper.filterAndJoinArtistNamesToList(language, workArtists,
            include = {
                isComposer(it)
            })

        // Every non-composer artist of the work is joined, together with a role.
        val artists = DBListHelper.filterAndJoinArtistNamesWithRoleToList(language, workArtists,
            include = {
                isNotComposer(it)
            })

        // Uses concertArtists rather than workArtists, so ensembles listed only on the work are
        // not included here.
        val ensembles = DBListHelper.filterAndJoinArtistNamesToList(language, concertArtists,
            include = {
                isEnsemble(it)
            })

        // Conductors are also drawn from the concert-level artist list, which includes the
        // concert's stars.
        val conductor = DBListHelper.filterAndJoinArtistNamesToList(language, concertArtists,
            include = {
                isConductor(it)
            })

        // concertId here comes from apiWork.concertId, whereas the join rows above use concert.id.
        // A null VideoEntity id is stored as 0L.
        val workEntity = WorkEntity(
            workId = apiWork.id,
            concertId = apiWork.concertId,
            videoId = videoEntity.id ?: 0L,
            beginTime = apiWork.dates.beginSecondsTs.timeToDate(),
            concertBeginTime = concert.dates.beginSecondsTs.timeToDate(),
            title = apiWork.title,
            shortTitle = apiWork.shortTitle,
            durationTotal = apiWork.durationTotal,
            free = apiWork.isFree,
            concertFree = concert.isFree,
            mp4_stream = mp4stream,
            composer = composer,
            artists = artists,
            ensembles = ensembles,
            conductor = conductor,
            imgs = checkImageVariants(apiWork.imageVariants, "Work ${apiWork.id}"),
            blockedIn = apiWork.blockedIn ?: emptyList(),
            maxResolution = apiWork.maxResolution,
            hdrFormats = apiWork.hdrFormats ?: emptyList(),
            audioFormatsFlattened = apiWork.audioFormats?.flatten() ?: emptyList()
        )
        // One WorkEpochEntity is made per epoch linked from the work, keyed by the concert, work
        // and epoch ids.
        val workEpochs = apiWork.epochs()
        val workEpochEntities = workEpochs.map {
            WorkEpochEntity(concertId = concert.id, workId = apiWork.id, epochId = it.id)
        }

        return WorkHolder(
            workEntity, workArtistEntities, workEpochEntities, cuePointEntities, videoEntity,
            workArtists
        )
    }

    /**
     * Builds a concert with its join rows, broadcasts, works and interviews. When listItem is
     * present, it supplies the update time, the list type and the position; without it, the
     * concert's own values or defaults are used.
     */
    fun mapConcert(
        concert: ConcertResponse,
        videoIds: VideoIdProvider,
        listItem: ConcertsListResponse.ConcertWithListType?
    ): ConcertHolder {
        // Regular artists come first and stars follow. An artist found in both lists yields two
        // ConcertArtistEntity rows. The combined list is also passed to mapWork and kept in the
        // holder.
        val concertArtists = concert.artists().plus(concert.stars())

        val concertArtistEntities = concertArtists.map {
            ConcertArtistEntity(
                concertId = concert.id, artistId = it.id,
                dbRole = it.dbRole,
                dbFame = it.dbFame
            )
        }

        // Adds one join row per season linked to the concert.
        val concertSeasonEntities = (concert.seasons()).map {
            ConcertSeasonEntity(concertId = concert.id, seasonId = it.id)
        }

        // Adds one join row per category linked to the concert.
        val concertCategoryEntities = concert.categories().map {
            ConcertCategoryEntity(concertId = concert.id, categoryId = it.id)
        }

        // Joins ensemble and conductor names from artists() only, so stars are left out of this
        // list.
        val ensembles = DBListHelper.filterAndJoinArtistNamesToList(language,
            concert.artists(), include = {
                isEnsembleOrConductor(it)
            })

        // Joins every star name with no role filter; the result is stored as the entity's artists.
        val stars = DBListHelper.joinArtistNamesToList(language, concert.stars())

        // The list item's time wins when present. With no list item and updatedSecondsTs 1000, the
        // stored time is built from 999.
        val lastUpdate =
            lastUpdateWithListItemFallback(listItem?.updatedSecondsTs, concert.updatedSecondsTs)

        // A list item's type overrides the type derived from concert.type.
        val concertListType = listItem?.listType ?: ConcertListType.of(concert.type)
        // blockedIn is taken from the first embedded work only, and becomes empty when there are
        // no works.
        val mergedWorkBlockedIn = concert.embedded?.works?.firstOrNull()?.blockedIn ?: emptyList()

        // A null publishedSecondsTs is replaced by 0L before conversion. Position is -1 without a
        // list item, and imgs is checked for the Standard variant.
        val concertEntity = ConcertEntity(
            id = concert.id,
            lastUpdate = lastUpdate,
            concertType = ConcertType.of(concert.type),
            concertListType = concertListType,
            title = concert.title,
            beginTime = concert.dates.beginSecondsTs.timeToDate(),
            endTime = concert.dates.endSecondsTs.timeToDate(),
            publishedTime = (concert.dates.publishedSecondsTs ?: 0L).timeToDate(),
            streamStartsTime = concert.dates.streamStartsSecondsTs.timeToDate(),
            position = listItem?.listPosition ?: -1,
            mp4_stream = concert.links?.streams?.href,
            mp4_stream_trailer = concert.links?.streamsTrailer?.href,
            shortDescription = concert.shortDescription,
            programme = concert.programme,
            worksIntroduction = concert.worksIntroduction,
            artistBiographies = concert.artistBiographies,
            free = concert.isFree,
            prerecorded = concert.isPrerecorded,
            composer = ensembles,
            artists = stars,
            eventTitle = concert.eventTitle,
            imgs = checkImageVariants(concert.imageVariants, "Concert ${concert.id}"),
            blockedIn = mergedWorkBlockedIn,
            maxResolution = concert.maxResolution,
            hdrFormats = concert.hdrFormats ?: emptyList(),
            audioFormatsFlattened = concert.audioFormats?.flatten() ?: emptyList()
        )

        // A Live concert in the Live list gets its main broadcast plus any additional ones. For
        // concert c1 with additional broadcasts b1 and b2, the dbIds are c1, c1-b1 and c1-b2.
        val liveBroadcastEntities = if (concertEntity.type == ConcertType.Live &&
            concertEntity.listType == ConcertListType.Live
        ) {
            listOf(
                mapLiveBroadcast(concert.id, null, concert.dates)
            ).plus(
                concert.additionalBroadcasts?.map {
                    mapLiveBroadcast(concert.id, it.id, it.dates)
                } ?: emptyList()
            )
        } else if (concertEntity.type == ConcertType.Live) {
            // A Live concert outside the Live list keeps only its main broadcast;
            // additionalBroadcasts are ignored.
            listOf(
                mapLiveBroadcast(concert.id, null, concert.dates)
            )
        } else {
            // Concerts that are not of type Live produce no broadcast rows.
            emptyList()
        }

        // Video ids are drawn in this order: every work in embedded order, then every interview.
        val workEntities = (concert.embedded?.works ?: listOf()).map {
            mapWork(it, concert, videoIds, concertArtists)
        }
        val interviews = (concert.embedded?.interviews ?: listOf()).map {
            mapInterview(it, concert, videoIds)
        }

        return ConcertHolder(
            concertEntity,
            concertArtistEntities,
            concertSeasonEntities, concertCategoryEntities, liveBroadcastEntities,
            workEntities,
            interviews,
            concertArtists
        )
    }

    /**
     * Emits one holder per epoch in `epochs`. Epochs missing from epochList get position -1 and a
     * fallback update time. sortedBy is stable, so epochs with equal positions keep their input
     * order.
     */
    fun mapEpochs(
        epochList: EpochsListResponse?,
        epochs: List<EpochResponse>
    ): List<FilterItemHolder<EpochEntity>> {
        // Both lookups are built from the same optional list; when epochList is null, both are
        // empty.
        val positionLookup = positionLookup(epochList?.epochs())
        val lastUpdateLookup = lastUpdateLookup(epochList?.epochs())

        return epochs.map {
            FilterItemHolder<EpochEntity>(
                EpochEntity(
                    it.id, lastUpdateWithListItemFallback(lastUpdateLookup[it.id], it.updatedSecondsTs),
                    it.name,
                    it.description?.nullableString(),
                    positionLookup.position(it.id),
                    checkImageVariants(it.imageVariants, "Epoch ${it.id}")
                )
            )
        }.sortedBy {
            // Sorts ascending by list position, so epochs at -1 come first.
            it.entity.position
        }
    }

    /** Uses the update time from the list response if present, otherwise the item's own
     * update time minus one second. */
    private fun lastUpdateWithListItemFallback(
        lastUpdatedEpochInListSeconds: Long?,
        lastUpdatedFallbackSecondsTs: Long
    ): Date {
        // Only a null list time triggers the fallback; a list time of 0 is used as is. A list
        // value of 1700 gives 1700, and a missing one with own value 1700 gives 1699.
        return lastUpdate(lastUpdatedEpochInListSeconds
            ?: (lastUpdatedFallbackSecondsTs - 1))
    }

    /**
     * Follows the same position and update-time scheme as mapEpochs. The start and end seconds are
     * converted with the non-nullable ApiTimeHelper.timeToDate.
     */
    fun mapSeasons(
        seasonsList: SeasonsListResponse?,
        apiSeasons: List<SeasonResponse>
    ): List<FilterItemHolder<SeasonEntity>> {
        val positionLookup = positionLookup(seasonsList?.seasons())
        val lastUpdateLookup = lastUpdateLookup(seasonsList?.seasons())
        return apiSeasons.map {
            FilterItemHolder<SeasonEntity>(
                SeasonEntity(
                    it.id, lastUpdateWithListItemFallback(lastUpdateLookup[it.id], it.updatedSecondsTs),
                    ApiTimeHelper.timeToDate(it.startsSecondsTs),
                    ApiTimeHelper.timeToDate(it.endsSecondsTs),
                    it.label,
                    it.description?.nullableString(),
                    positionLookup.position(it.id),
                    checkImageVariants(it.imageVariants, "Season ${it.id}")
                )
            )
        }.sortedBy {
            it.entity.position
        }
    }

    /**
     * A non-null type argument is applied to every category. When it is null, each category's type
     * is resolved from its own type string via CategoryType.find.
     */
    fun mapCategories(
        categories: CategoriesListResponse?,
        type: CategoryType?,
        apiCategories: List<CategoryResponse>
    ): List<FilterItemHolder<CategoryEntity>> {
        val positionLookup = positionLookup(categories?.categories())
        val lastUpdateLookup = lastUpdateLookup(categories?.categories())
        return apiCategories.map {
            FilterItemHolder<CategoryEntity>(
                CategoryEntity(
                    it.id, lastUpdateWithListItemFallback(lastUpdateLookup[it.id], it.updatedSecondsTs),
                    it.name,
                    type ?: CategoryType.find(it.type),
                    it.description?.nullableString(),
                    positionLookup.position(it.id),
                    checkImageVariants(it.imageVariants, "Category ${it.id}")
                )
            )
        }.sortedBy {
            // Sorts ascending by list position, with unlisted categories at -1 first.
            it.entity.position
        }
    }

    /**
     * Goes through every FeaturedContentType in declaration order and numbers each type's items
     * from 0. Two types with 3 and 2 items give positions 0, 1, 2 and 0, 1. The entity id is
     * passed as null.
     */
    fun mapFeaturedContent(response: FeaturedContentResponse): List<FeaturedContentEntity> {
        return FeaturedContentType.entries.toTypedArray().flatMap { type ->
            response.itemsForType(type).mapIndexed { index, item ->
                FeaturedContentEntity(null, type.key, index, item.contentId, item.contentType)
            }
        }
    }

    /**
     * Unlike the other list mappers, a film's position comes from the film response itself, and
     * filmsList supplies only update times. Video ids are drawn in apiItems order before the
     * result is sorted.
     */
    fun mapFilms(
        filmsList: FilmsListResponse?,
        apiItems: List<FilmResponse>,
        videoIds: VideoIdProvider
    ): List<FilmHolder> {
        val lastUpdateLookup = lastUpdateLookup(filmsList?.films())
        return apiItems.map { apiFilm ->
            val videoId = videoIds.nextId()
            val videoEntity = VideoEntity(videoId)
            // The same artist list feeds the director and artist name joins, the FilmArtistEntity
            // rows and the holder.
            val filmArtists = apiFilm.artists()

            // Director names include only the Director role. Artists include every non-director,
            // with a role attached only for Protagonist. The image check demands both the Standard
            // and FilmPromotional variants.
            val filmEntity = FilmEntity(
                id = apiFilm.id,
                videoId = videoEntity.id ?: 0L,
                lastUpdate = lastUpdateWithListItemFallback(lastUpdateLookup[apiFilm.id], apiFilm.updatedSecondsTs),
                title = apiFilm.title,
                durationTotal = apiFilm.duration,
                filmAvailabilityDate = apiFilm.date.publishedSecondsTs.timeToDate(),
                position = apiFilm.position,
                mp4Stream = apiFilm.links?.streams?.href,
                mp4StreamTrailer = apiFilm.links?.streamsTrailer?.href,
                description = apiFilm.description,
                shortDescription = apiFilm.shortDescription,
                tinyDescription = apiFilm.tinyDescription,
                yearOfRelease = apiFilm.yearOfRelease,
                free = apiFilm.isFree,
                director = DBListHelper.filterAndJoinArtistNamesToList(language, filmArtists,
                    include = { it.dbRole == Role.Director }
                ),
                artists = DBListHelper.filterAndJoinArtistNamesMaybeWithRoleToList(
                    language,
                    filmArtists, true, include = {
                        (it.dbRole != Role.Director)
                    }, includeRole = { it.dbRole == Role.Protagonist }
                ),
                imgs = checkImageVariants(
                    apiFilm.imageVariants, "Film ${apiFilm.id}",
                    listOf(ImageVariants.Type.Standard, ImageVariants.Type.FilmPromotional)
                ),
                blockedIn = apiFilm.blockedIn ?: emptyList(),
                maxResolution = apiFilm.maxResolution,
                hdrFormats = apiFilm.hdrFormats ?: emptyList(),
                audioFormatsFlattened = apiFilm.audioFormats?.flatten() ?: emptyList()
            )

            // Adds one join row per category linked to the film.
            val categoryEntities = apiFilm.categories().map {
                FilmCategoryEntity(filmId = apiFilm.id, categoryId = it.id)
            }

            // Adds one artist row per film artist, including directors, carrying role and fame.
            val artistEntities = filmArtists.map {
                FilmArtistEntity(filmId = apiFilm.id, artistId = it.id, dbRole = it.dbRole, dbFame = it.dbFame)
            }

            // The cue points share this film's VideoEntity and therefore its video id.
            val cuePointEntities = buildCuePoints(apiFilm.cuePoints, videoEntity)
            FilmHolder(
                filmEntity,
                artistEntities,
                categoryEntities,
                cuePointEntities, videoEntity, filmArtists, filmsList
            )
        }.sortedBy { it.entity.position }
    }

    /**
     * Maps one interview and consumes one video id from the shared provider. mapConcert calls it
     * only after all works have been mapped.
     */
    private fun mapInterview(
        interview: InterviewResponse,
        concert: ConcertResponse,
        videoIds: VideoIdProvider
    ): InterviewHolder {
        val videoId = videoIds.nextId()
        val videoEntity = VideoEntity(videoId)
        val interviewArtists = interview.artists()

        // The interview id is stored in the artist row's workId field, next to the concert id.
        val interviewArtistEntities = interviewArtists.map {
            InterviewArtistEntity(
                concertId = concert.id,
                workId = interview.id, artistId = it.id, dbRole = it.dbRole,
                dbFame = it.dbFame
            )
        }

        // Category join rows carry both the concert id and the interview id.
        val interviewCategoryEntities = interview.categories().map {
            InterviewCategoryEntity(concertId = concert.id, interviewId = interview.id, categoryId = it.id)
        }

        val cuePointEntities = buildCuePoints(interview.cuePoints, videoEntity)

        // concertFree copies the parent concert's isFree flag, next to the interview's own flag.
        val interviewEntity = InterviewEntity(
            id = interview.id,
            concertId = concert.id,
            videoId = videoEntity.id ?: 0L,
            isHighlighted = interview.isHighlight,
            beginTime = interview.dates.beginSecondsTs.timeToDate(),
            publishedTime = interview.dates.publishedSecondsTs.timeToDate(),
            title = interview.title,
            shortTitle = interview.shortTitle,
            durationTotal = interview.durationTotal,
            free = interview.isFree,
            concertFree = concert.isFree,
            mp4_stream = interview.links?.streams?.href,
            description = interview.description,
            shortDescription = interview.shortDescription,
            imgs = checkImageVariants(interview.imageVariants, "Interview ${interview.id}"),
            blockedIn = interview.blockedIn ?: emptyList(),
            maxResolution = interview.maxResolution,
            hdrFormats = interview.hdrFormats ?: emptyList(),
            audioFormatsFlattened = interview.audioFormats?.flatten() ?: emptyList()
        )

        return InterviewHolder(interviewEntity, interviewCategoryEntities, interviewArtistEntities,
            cuePointEntities, videoEntity, interviewArtists)
    }

    /**
     * A null states response means no states. The hasStates flag is true exactly when at least one
     * StateEntity was mapped.
     */
    fun mapCountry(country: CountriesListResponse.Country, states: StatesListResponse?): CountryHolder {
        val stateEntities = states?.let {
            mapStates(country, it)
        } ?: listOf()
        // When the states link has no update time, the placeholder date is stored, so the states
        // are treated as needing another fetch.
        val lastUpdated = country.links?.states?.updated.timeToDate() ?: UPDATED_PLACEHOLDER_DATE_FETCH_AGAIN
        return CountryHolder(
            CountryEntity(
                country.id,
                country.name,
                !stateEntities.isEmpty(),
                lastUpdated
            ),
            stateEntities
        )
    }

    /**
     * A missing embedded block or a missing states list gives an empty list. Every state is tied
     * to the given country's id.
     */
    private fun mapStates(country: CountriesListResponse.Country, states: StatesListResponse): List<StateEntity> {
        return states.embedded?.states?.map {
            StateEntity(
                id = it.id,
                countryId = country.id,
                name = it.name,
            )
        } ?: listOf()
    }

    /**
     * Builds one broadcast row. needsVerificationFlag is always false here.
     */
    private fun mapLiveBroadcast(
        concertId: String,
        broadcastId: String?,
        dates: ConcertDates
    ): LiveBroadcastEntity {
        // The main broadcast reuses the concert id as its dbId. Additional broadcasts get
        // "concertId-broadcastId", so ids stay distinct within one concert.
        val dbId = if (broadcastId == null) {
            concertId
        } else {
            "$concertId-$broadcastId"
        }
        return LiveBroadcastEntity(
            dbId = dbId,
            concertId = concertId,
            broadcastId = broadcastId,
            beginTime = dates.beginSecondsTs.timeToDate(),
            endTime = dates.endSecondsTs.timeToDate(),
            streamStartsTime = dates.streamStartsSecondsTs.timeToDate(),
            needsVerificationFlag = false
        )
    }

    /**
     * worksIds is always left empty here. The playlist's works are returned as PlaylistWorkEntity
     * rows instead, in embedded order.
     */
    fun mapPlaylists(
        playlists: PlaylistsListResponse?,
        apiItems: List<PlaylistResponse>,
        allowedWorkIds: Set<String>? = null
    ): List<PlaylistHolder> {
        val positionLookup = positionLookup(playlists?.playlists())
        val lastUpdateLookup = lastUpdateLookup(playlists?.playlists())

        return apiItems.map { apiPlaylist ->
            val playlistEntity = PlaylistEntity(
                id = apiPlaylist.id,
                lastUpdate = lastUpdateWithListItemFallback(lastUpdateLookup[apiPlaylist.id], apiPlaylist.updatedSecondsTs),
                position = positionLookup.position(apiPlaylist.id),
                title = apiPlaylist.title,
                shortDescription = apiPlaylist.shortDescription,
                description = apiPlaylist.description,
                free = apiPlaylist.isFree,
                mp4StreamTrailer = apiPlaylist.links?.streamsTrailer?.href,
                imgs = checkImageVariants(apiPlaylist.imageVariants, "Playlist ${apiPlaylist.id}"),
                worksIds = emptyList()
            )

            val embeddedWorks = apiPlaylist.embedded?.works ?: listOf()
            val workEntities = embeddedWorks.map {
                PlaylistWorkEntity(playlistId = apiPlaylist.id, workId = it.id, concertId = it.concertId)
            }.filter {
                // A null allowedWorkIds keeps every work. With allowedWorkIds {w1} and embedded
                // works w1 and w2, only the w1 row is kept.
                allowedWorkIds?.contains(it.workId) ?: true
            }

            PlaylistHolder(
                playlistEntity,
                workEntities, playlists
            )
        }.sortedBy { it.entity.position }
    }

    /**
     * Builds one row per artist in list order without sorting. The three sort indexes are stored
     * so that readers can order rows later.
     */
    fun mapListArtists(listType: ArtistListType, list: ArtistsListResponse): List<ListArtistEntity> {
        var chiefConductors = list.chiefConductors ?: listOf()
        var highlightedArtists = list.highlighted ?: listOf()
        var sortList = list.sorted ?: listOf()

        val entities = list.artists().map {
            // Picks the count that matches the list type. Most types use the total, but film and
            // interview participants use their film and interview counts. A missing count becomes
            // 0.
            val countAll = when (listType) {
                ArtistListType.Composers -> it.counts().asComposer?.total
                ArtistListType.Conductors -> it.counts().asConductor?.total
                ArtistListType.Ensembles -> it.counts().asEnsemble?.total
                ArtistListType.Soloists -> it.counts().asSoloist?.total
                ArtistListType.FilmParticipants -> it.counts().asFilmParticipant?.film
                ArtistListType.InterviewParticipants -> it.counts().asInterviewParticipant?.interview
            }

            // The chief-conductor and highlighted indexes stay -1 for artists not in those lists.
            // The main sort index falls back to 9999.
            ListArtistEntity(
                artistId = it.id,
                listType = listType,
                lastUpdate = lastUpdate(it.updatedSecondsTs),
                chiefConductorSort = apiSortIndexOptional(chiefConductors, it.id),
                highlightedSort = apiSortIndexOptional(highlightedArtists, it.id),
                sort = apiSortIndex(sortList, it.id, listType),
                countAll = countAll ?: 0
            )
        }
        return entities
    }

    /**
     * Wraps one text entry, converting its seconds update time.
     */
    fun mapText(response: TextContentResponse): TextHolder {
        val update = lastUpdate(response.updated)
        return TextHolder(
            TextEntity(key = response.key, content = response.content, lastUpdate = update)
        )
    }

    /**
     * Checks each required variant type and logs problems without changing anything. It returns
     * imgs as given, even when it is null.
     */
    private fun checkImageVariants(
        imgs: ImageVariants?,
        imgId: String,
        existenceNeeded: List<ImageVariants.Type> = listOf(ImageVariants.Type.Standard)
    ): ImageVariants? {
        for (type in existenceNeeded) {
            checkImageType(imgs?.get(type), "$imgId $type")
        }
        return imgs
    }

    /**
     * A null or empty variant list is logged once, and no per-variant checks follow.
     */
    private fun checkImageType(variants: List<ImageVariants.ImageVariant>?, id: String) {
        if (variants == null) {
            println("$id is null")
            return
        }
        if (variants.isEmpty()) {
            println("$id is empty")
            return
        }
        for (variant in variants) {
            checkImageVariant(variant, id)
        }
    }

    /**
     * Checks the path, then the aspect ratios, and only prints findings. The width and height
     * placeholder is checked only for paths that start with one of the known thumbnail prefixes.
     */
    private fun checkImageVariant(variant: ImageVariants.ImageVariant, id: String) {
        variant.path.let {
            if (!it.isNullOrBlank()) {
                val know = it.startsWith("//www.mediasite.example/cms/thumbnails") ||
                        it.startsWith("//images.mediasite.example/cms/thumbnails") ||
                        it.startsWith("//images-dev1.mediasite-dev.example/cms/thumbnails") ||
                        it.startsWith("//www-dev1.mediasite-dev.example/cms/thumbnails") ||
                        it.startsWith("//images-test.mediasite-dev.example/cms/thumbnails") ||
                        it.startsWith("//www.mediasite-stage.example/cms/thumbnails")
                if (!know) {
                    println("$id image url doesn't start with mediasite/cms/thumbs: $it")
                } else if (!it.contains("{width}x{height}")) {
                    println("$id image url doesn't contain width/height placeholders: $it")
                }
            } else {
                println("$id image url is missing")
            }
        }
        // An aspect ratio of zero or below is reported.
        if (variant.aspectRatioFrom <= 0.0) {
            println("$id image aspect ratio from is ${variant.aspectRatioFrom}")
        }
        // Also reports a range whose upper bound is below its lower bound.
        if (variant.aspectRatioTo < variant.aspectRatioFrom) {
            println("$id image aspect ratio from is ${variant.aspectRatioFrom}")
        }
    }

    /**
     * Each cue point gets the video id of the entity it belongs to, or 0L if that id is null. A
     * null list gives no cue points.
     */
    private fun buildCuePoints(
        cuePoints: List<CuePointResponseItem>?,
        videoEntity: VideoEntity
    ) = (cuePoints ?: listOf()).map {
        CuePointEntity(
            videoId = videoEntity.id ?: 0L,
            time = it.time,
            duration = it.duration,
            text = it.text
        )
    }

    /**
     * Turns empty or whitespace-only descriptions into null, so "  " becomes null while " a "
     * stays unchanged.
     */
    private fun String.nullableString(): String? {
        if (isNullOrBlank()) {
            return null
        }
        return this
    }

    companion object {
        /** Used when no update time for a country's states is known, so they are fetched again */
        private val UPDATED_PLACEHOLDER_DATE_FETCH_AGAIN = Date(1000L)
    }
}
