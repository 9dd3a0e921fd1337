/*
 * Builds the data behind browse filters from the local greenDAO database. Categories, periods and
 * seasons are streamed from their tables, each is paired with a count of matching items, and those
 * with none are dropped. Artist lists and per-artist counts come from raw SQL read through a
 * Cursor and pushed into a Flowable emitter. Per-artist counts are correlated subqueries embedded
 * by countArtistsQuery. When a client country is known, every blocked-country clause adds a NOT
 * LIKE placeholder, so the SQL text and the argument arrays must be built from the same country
 * and the same live-ID set. Single lookups by ID serve deep links, and a separate count reports
 * items hidden by geo-blocking.
 */
package com.dalladex.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.dalladex.browse.BrowseFilterType
import com.dalladex.browse.BrowseType
import com.dalladex.db.DCHDatabaseV2.Companion.logRawQuery
import com.dalladex.db.DCHDatabaseV2.Companion.observeQueryList
import com.dalladex.db.DCHDatabaseV2.Companion.queryCountRaw
import com.dalladex.db.DCHDatabaseV2.Companion.queryUnique
import com.dalladex.db.QueryUtil.listArguments
import com.dalladex.db.QueryUtil.listPlaceholder
import com.dalladex.model.common.ArtistListType
import com.dalladex.model.common.CategoryType
import com.dalladex.model.common.ConcertType
import com.dalladex.model.common.Role
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.Category
import com.dalladex.model.item.Period
import com.dalladex.model.item.Season
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.util.DeepLinkBrowseDetailItem
import com.dalladex.util.Log

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.Database

/**
 * Queries the local database for browse filters: categories, periods, seasons and artists,
 * together with the number of items that belong to each of them.
 */
class FilterManager(
        database: DCHDatabaseV2,
        private val geoBlockingHelper: GeoBlockingHelper,
        private val featuredContentManager: FeaturedContentManager
) {

    /**
     * Kept so the companion helpers can reach DAOs that are not held as fields, such as the film,
     * concert, work and playlist DAOs used in countGeoBlocked.
     */
    private val daoSession: DaoSession = database.daoSession
    /**
     * Low-level database of the same session; every raw SQL query in this class, for artist lists
     * and counts, runs through its rawQuery.
     */
    private val database: Database = daoSession.database

    private val interviewDao: InterviewDao = daoSession.interviewDao
    private val categoryDao: CategoryDao = daoSession.categoryDao
    private val epochDao: EpochDao = daoSession.epochDao
    private val seasonDao: SeasonDao = daoSession.seasonDao
    private val artistDao: ArtistDao = daoSession.artistDao
    private val concertSeasonDao: ConcertSeasonDao = daoSession.concertSeasonDao
    private val concertCategoryDao: ConcertCategoryDao = daoSession.concertCategoryDao
    private val filmCategoryDao: FilmCategoryDao = daoSession.filmCategoryDao
    private val interviewCategoryDao: InterviewCategoryDao = daoSession.interviewCategoryDao

    /**
     * Emits one Category per row of the matching type in Position order, each carrying its number
     * of linked items; categories with a count of 0 are filtered out. An unsupported browseType
     * throws IllegalArgumentException when the method is called, before any Flowable is built.
     */
    fun observeCategories(browseType: BrowseType): Flowable<Category>? {
        val categoryType = when (browseType) {
            BrowseType.ConcertsVod -> CategoryType.Concert
            BrowseType.FilmsArchive -> CategoryType.Film
            BrowseType.Interviews -> CategoryType.Interview
            else -> {
                throw IllegalArgumentException("Not allowed to browse categories for type $browseType")
            }
        }
        val query = categoryDao.queryBuilder()
                .where(CategoryDao.Properties.Type.eq(categoryType.type))
                .orderAsc(CategoryDao.Properties.Position)

        // The count query runs synchronously inside map for each emitted category, so every
        // category costs one extra COUNT query.
        return observeQueryList(query, "FilterManager.observeCategories($browseType)")
                .map { categoryEntity ->
                    val categoryIdQuery = when (browseType) {
                        // Concert links count only when the linked concert is of Archive type; the
                        // join to ConcertEntity restricts the link rows to those concerts.
                        BrowseType.ConcertsVod -> concertCategoryDao
                                .queryBuilder()
                                .where(ConcertCategoryDao.Properties.CategoryId.eq(categoryEntity.id))
                                .also {
                                    it.join(ConcertCategoryDao.Properties.ConcertId, ConcertEntity::class.java)
                                            .where(ConcertDao.Properties.Type.eq(ConcertType.Archive.type))
                                }
                        BrowseType.FilmsArchive -> filmCategoryDao
                                .queryBuilder()
                                .where(FilmCategoryDao.Properties.CategoryId.eq(categoryEntity.id))
                        BrowseType.Interviews -> interviewCategoryDao
                                .queryBuilder()
                                .where(InterviewCategoryDao.Properties.CategoryId.eq(categoryEntity.id))
                        else -> throw IllegalArgumentException("Not allowed to browse categories for type $browseType")
                    }

                    // A category with no linked items gets count 0 here and is removed by the
                    // filter that follows.
                    mapCategory(categoryEntity, categoryIdQuery.count())
                }.filter { it.count > 0 }
    }

    /**
     * Periods come from epochs ordered by ID; each count is the number of distinct Archive
     * concerts with a work in that epoch, and epochs with none are dropped.
     */
    fun observePeriods(): Flowable<Period> {
        val epochQuery = epochDao.queryBuilder().orderAsc(EpochDao.Properties.Id)
        return observeQueryList(epochQuery, "observeEpochs").flatMapSingle { epochEntity ->
            val queryString = EPOCHS_WITH_COUNTS_FOR_DISTINCT_CONCERTS
            // Fills the two placeholders of EPOCHS_WITH_COUNTS_FOR_DISTINCT_CONCERTS in order:
            // epoch ID, then concert type.
            val arguments = arrayOf(epochEntity.id, ConcertType.Archive.type)
            val epochCount = queryCountRaw(queryString, arguments, database, "observePeriods")
            epochCount.map { mapPeriod(epochEntity, it) }
        }.filter { it.count > 0 }
    }

    /**
     * Only ConcertsVod and Interviews are supported; any other type throws IllegalStateException
     * at call time rather than inside the stream.
     */
    fun observeSeasons(browseType: BrowseType): Flowable<Season>? {
        return when (browseType) {
            BrowseType.ConcertsVod -> observeSeasonsWithConcerts()
            BrowseType.Interviews -> observeSeasonsWithInterviews()
            else -> {
                throw IllegalStateException("Browse by seasons called with invalid browseType $browseType")
            }
        }
    }

    /**
     * Counts concert-season link rows per season with no filter on concert type, and drops seasons
     * that have no links.
     */
    private fun observeSeasonsWithConcerts(): Flowable<Season> {
        val seasonQuery = seasonDao.queryBuilder().orderAsc(SeasonDao.Properties.Position)
        return observeQueryList(seasonQuery, "FilterManager.observeConcertSeasons").map { seasonEntity ->
            val seasonCountQuery = concertSeasonDao.queryBuilder()
            seasonCountQuery.where(ConcertSeasonDao.Properties.SeasonId.eq(seasonEntity.id))
            mapSeason(seasonEntity, seasonCountQuery.count())
        }.filter { it.count > 0 }
    }

    private fun observeSeasonsWithInterviews(): Flowable<Season> {
        val seasonQuery = seasonDao.queryBuilder().orderAsc(SeasonDao.Properties.Position)
        return observeQueryList(seasonQuery, "FilterManager.observeInterviewSeasons").map { seasonEntity ->
            val seasonCountQuery = interviewDao.queryBuilder()
            // Interviews reach a season through their concert: the join matches the interview's
            // ConcertId against concert-season rows, so an interview whose concert sits in two
            // seasons is counted in both.
            seasonCountQuery.join(
                    InterviewDao.Properties.ConcertId, ConcertSeasonEntity::class.java, ConcertSeasonDao.Properties.ConcertId
            ).where(ConcertSeasonDao.Properties.SeasonId.eq(seasonEntity.id))
            mapSeason(seasonEntity, seasonCountQuery.count())
        }.filter { it.count > 0 }

    }

    /**
     * Deep-link lookups load one row by ID and run no counting query, so the count on the returned
     * item is always 0; the same holds for getPeriod and getSeason.
     */
    fun getCategory(categoryId: String): Single<Category> {
        val query = categoryDao.queryBuilder().where(CategoryDao.Properties.Id.eq(categoryId))
        return queryUnique(query, "FilterManager.getCategory $categoryId").map { categoryEntity ->
            mapCategory(categoryEntity, 0)
        }
    }

    fun getPeriod(epochId: String): Single<Period> {
        val query = epochDao.queryBuilder().where(EpochDao.Properties.Id.eq(epochId))
        return queryUnique(query, "FilterManager.getPeriod $epochId").map {
            mapPeriod(it, 0)
        }
    }

    fun getSeason(seasonId: String): Single<Season> {
        val query = seasonDao.queryBuilder().where(SeasonDao.Properties.Id.eq(seasonId))
        // mapSeason requires imageVariants, startDate and endDate, so a season row missing any of
        // them fails this Single.
        return queryUnique(query, "FilterManager.getSeason $seasonId").map {
            mapSeason(it, 0)
        }
    }

    /**
     * Loads every artist of the list type in SORT_POS order; the single bound argument is
     * listType.apiName for the LIST_TYPE placeholder.
     */
    fun getArtistsFilterForListType(listType: ArtistListType): Flowable<Artist> {
        return queryListArtists(
                listType,
                BROWSE_ARTISTS_QUERY,
                "getArtistsFilterForListType($listType)"
        )
    }

    /**
     * Routes a deep-link item to the lookup for its type, with artists loaded under Role.All. A
     * StaticTopicItem throws at call time because it has no filter row.
     */
    fun getMixedBrowseItem(browseItem: DeepLinkBrowseDetailItem): Single<out BrowseItem> {
        return when (browseItem.type) {
            BrowseItem.ItemType.Category -> getCategory(browseItem.id)
            BrowseItem.ItemType.Period -> getPeriod(browseItem.id)
            BrowseItem.ItemType.Season -> getSeason(browseItem.id)
            BrowseItem.ItemType.Artist -> getArtist(browseItem.id, Role.All)
            BrowseItem.ItemType.StaticTopicItem ->
                throw IllegalStateException("Can't get filter item for static browse item $browseItem")
        }
    }


    /**
     * The client country is read once here and decides both whether the SQL gets a blocked-country
     * clause and whether the pattern argument is passed, so the two stay in step. With country
     * "DE" the argument is %"DE"%, which matches the code in double quotes inside
     * BLOCKED_COUNTRY_CODES.
     */
    fun getArtistCountsForFilmParticipants(): Flowable<Pair<String, Long>> {
        val listType = ArtistListType.FilmParticipants
        val clientCountry = geoBlockingHelper.getClientCountry()
        val statement = queryFilmParticipantsCount(clientCountry)
        val args = clientCountry?.let { arrayOf("%\"$it\"%") } ?: arrayOf()
        return queryListArtistCounts(listType, statement, args, "getArtistCountsForFilmParticipants")
    }

    /**
     * Works the same way as the film counts, but only interviews whose concert is not live are
     * counted.
     */
    fun getArtistCountsForInterviewParticipants(): Flowable<Pair<String, Long>> {
        val listType = ArtistListType.InterviewParticipants
        val clientCountry = geoBlockingHelper.getClientCountry()
        val statement = queryInterviewParticipantsCount(clientCountry)
        val args = clientCountry?.let { arrayOf("%\"$it\"%") } ?: arrayOf()
        return queryListArtistCounts(listType, statement, args, "getArtistCountsForInterviewParticipants")
    }

    /**
     * Counts, for each artist in the list, the distinct concerts where the artist holds the list's
     * role. On-demand concerts count both directly and through works. Live concerts count only
     * while their broadcast is still running and their ID is not in the featured live ignore list.
     */
    fun getConcertArtistCountsForListType(listType: ArtistListType): Flowable<Pair<String, Long>> {
        val clientCountry: String? = geoBlockingHelper.getClientCountry()
        return featuredContentManager.getLiveListIgnoreIds().flatMapPublisher { liveIdentifiers ->
            val now = System.currentTimeMillis()
            val params = listType.role.dbValue()
            val clientCountryArguments = clientCountry?.let { arrayOf("%\"$it\"%") } ?: arrayOf()
            val timeArgument = arrayOf("$now")
            val liveIdsArguments = listArguments(liveIdentifiers)
            val roleArguments = arrayOf(params)
            // The order must follow the placeholders of queryConcertArtistsForRoleCount: vod
            // concert artists (country, role), vod work artists (country, role), then each live
            // part (time, country, live IDs, role). With a country set and 2 live IDs this gives
            // 2+2+5+5 = 14 arguments, and emitArtistCounts appends the list type as the 15th.
            val arguments = clientCountryArguments + roleArguments + clientCountryArguments + roleArguments + timeArgument + clientCountryArguments + liveIdsArguments + roleArguments + timeArgument + clientCountryArguments + liveIdsArguments + roleArguments

            val statement = queryConcertArtistsForRoleCount(clientCountry, liveIdentifiers)
            queryListArtistCounts(listType, statement, arguments, "getConcertArtistCountsForListType($listType)")
        }
    }

    /**
     * The only bound argument is listType.apiName, which fits the queries that have a single
     * LIST_TYPE placeholder.
     */
    private fun queryListArtists(listType: ArtistListType, statement: String, label: String) =
            queryListArtists(listType, statement, arrayOf(listType.apiName), label)

    /**
     * The query runs and every row is emitted when a subscriber arrives; BUFFER keeps all artists
     * if the downstream is slower.
     */
    private fun queryListArtists(listType: ArtistListType, statement: String, args: Array<String>, label: String): Flowable<Artist> {
        return Flowable.create({ emitter -> emitArtistsFromQuery(statement, args, label, this, listType, emitter) }, BackpressureStrategy.BUFFER)
    }

    /**
     * Same pattern as queryListArtists, but rows become (artist ID, count) pairs.
     */
    private fun queryListArtistCounts(listType: ArtistListType, countStatement: String, args: Array<String>, label: String): Flowable<Pair<String, Long>> =
            Flowable.create({ emitter -> emitArtistCounts(countStatement, args, listType, label, emitter) }, BackpressureStrategy.BUFFER)

    /**
     * Any exception, whether from building, running or reading the query, is passed to onError
     * instead of being thrown, and the finally block closes the cursor whatever the outcome.
     */
    private fun emitArtistCounts(countStatement: String, args: Array<String>, listType: ArtistListType, label: String, emitter: FlowableEmitter<Pair<String, Long>>) {
        var cursor: Cursor? = null
        try {
            val startTime = System.currentTimeMillis()
            // Append the `where` statement that defines the type of list to be fetched
            val query = countArtistsQuery(countStatement)
            // Add artist list type sql argument for `where` statement
            val queryArgs = args + arrayOf(listType.apiName)
            logRawQuery(query, queryArgs, label)
            cursor = database.rawQuery(query, queryArgs)

            readCountsIntoEmitter(cursor, emitter)
            val endTime = System.currentTimeMillis()
            Log.d("Query for counts $label + read results took ${endTime - startTime} ms")
        } catch (e: Exception) {
            emitter.onError(e)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Emits one pair per row in SORT_POS order and completes after the last row; an empty result
     * completes without emitting anything.
     */
    private fun readCountsIntoEmitter(cursor: Cursor, emitter: FlowableEmitter<Pair<String, Long>>) {
        while (cursor.moveToNext()) {
            val argument = cursor.getString(0) // Artist ID
            val count = cursor.getLong(1) // Count
            emitter.onNext(Pair(argument, count))
        }
        emitter.onComplete()
    }

    /**
     * Without a client country nothing is treated as blocked, so 0 is returned and no query runs.
     * Otherwise it counts the rows whose blocked-country text contains the country wrapped in
     * double quotes.
     */
    private fun <T, K> countBlocked(dao: AbstractDao<T, K>, property: Property, clientCountry: String?): Long {
        if (clientCountry == null) {
            return 0L
        }
        return dao.queryBuilder().where(property.like("%\"$clientCountry\"%")).count()
    }

    /**
     * The country is read when this method is called, while the counting runs only when the Single
     * is subscribed.
     */
    fun getGeoBlockedItemCount(browseFilterType: BrowseFilterType): Single<Long> {
        val clientCountry = geoBlockingHelper.getClientCountry()
        return Single.fromCallable { countGeoBlocked(browseFilterType, this, clientCountry) }
    }

    /**
     * Lists only Conductors-list artists whose CHIEF_CONDUCTOR_POS is 0 or more, ordered by that
     * position.
     */
    fun getChiefConductors(): Flowable<Artist> =
            queryListArtists(
                    ArtistListType.Conductors,
                    BROWSE_CHIEF_CONDUCTORS_QUERY,
                    "getChiefConductors"
            )

    /**
     * Binds the list type and then the limit. Because the Conductors check comes first, conductors
     * always use the query that excludes chief conductors, whatever the flag says; for other lists
     * the flag picks the query that appends one fixed artist.
     */
    fun getSelectedArtists(listType: ArtistListType, limit: Int, includePetrenko: Boolean): Flowable<Artist> {
        val params = arrayOf(listType.apiName, limit.toString())
        val statement = when {
            listType == ArtistListType.Conductors -> BROWSE_SELECTED_CONDUCTORS_QUERY
            // With limit 5 the random part is capped at 4 and the fixed artist is appended when it
            // exists, giving up to 5 rows. That row is read from ARTISTS by ID without checking
            // the list type, and a limit of 1 leaves only that row.
            includePetrenko -> BROWSE_SELECTED_ARTISTS_WITH_PETRENKO_QUERY
            else -> BROWSE_SELECTED_ARTISTS_QUERY
        }
        return queryListArtists(listType, statement, params, "getSelectedArtists($listType)")
    }

    /**
     * The role passed here goes to Artist.create; getMixedBrowseItem always passes Role.All.
     */
    fun getArtist(artistId: String, role: Role): Single<Artist> {
        val query = artistDao.queryBuilder().where(ArtistDao.Properties.Id.eq(artistId))
        return queryUnique(query, "FilterManager.getArtist $artistId").map { Artist.create(it, role) }
    }

    companion object {

        /**
         * when takes the first matching branch, so FILM_PARTICIPANT and INTERVIEW_ARTIST are
         * checked before isArtist(). Other artist filters sum the blocked concerts, works and
         * playlists, and non-artist filters return 0.
         */
        private fun countGeoBlocked(browseFilterType: BrowseFilterType, filterManager: FilterManager, clientCountry: String?): Long {
            return when {
                browseFilterType == BrowseFilterType.FILM_PARTICIPANT -> {
                    filterManager.countBlocked(filterManager.daoSession.filmDao, FilmDao.Properties.BlockedCountryCodes, clientCountry)
                }
                browseFilterType == BrowseFilterType.INTERVIEW_ARTIST -> {
                    filterManager.countBlocked(filterManager.daoSession.interviewDao, InterviewDao.Properties.BlockedCountryCodes, clientCountry)
                }
                browseFilterType.isArtist() -> {
                    filterManager.countBlocked(filterManager.daoSession.concertDao, ConcertDao.Properties.BlockedCountryCodes, clientCountry) +
                            filterManager.countBlocked(filterManager.daoSession.workDao, WorkDao.Properties.BlockedCountryCodes, clientCountry) +
                            filterManager.countBlocked(filterManager.daoSession.playlistDao, PlaylistDao.Properties.BlockedCountryCodes, clientCountry)
                }
                else -> 0
            }
        }

        /**
         * Times the query and the cursor read separately for the log; any failure, including one
         * while reading rows, goes to onError, and the cursor is closed afterwards.
         */
        private fun emitArtistsFromQuery(query: String, args: Array<String>, label: String, filterManager: FilterManager, listType: ArtistListType, emitter: FlowableEmitter<Artist>) {
            var cursor: Cursor? = null
            try {
                val startTime = System.currentTimeMillis()
                logRawQuery(query, args, label)
                cursor = filterManager.database.rawQuery(query, args)
                val queryTime = System.currentTimeMillis()
                filterManager.readArtistsIntoEmitter(cursor, emitter, listType)
                Log.d("$label query took ${queryTime - startTime} ms, reading results ${System.currentTimeMillis() - queryTime} ms")
            } catch (e: Exception) {
                emitter.onError(e)
            } finally {
                cursor?.close()
            }
        }

        /**
         * Each of the four UNION parts binds its own placeholders, and all of them refer to a.ID
         * from the outer ARTISTS query, so this text only runs once embedded by countArtistsQuery.
         * UNION removes duplicates, so a concert where the artist appears both directly and
         * through a work counts once.
         */
        internal fun queryConcertArtistsForRoleCount(country: String?, liveIdentifiers: Set<String>): String {
            return """SELECT COUNT(DISTINCT(CONCERT_ID)) FROM
    (SELECT DISTINCT(ca.CONCERT_ID)
      FROM CONCERTS c
      INNER JOIN CONCERT_ARTISTS ca ON c.ID = ca.CONCERT_ID
      WHERE c.TYPE = 'vod'${clientCountryArg("c", country)}      AND ca.ARTIST_ID = a.ID
      AND ca.ROLE = ?
    UNION
    SELECT DISTINCT(wa.CONCERT_ID)
      FROM CONCERTS c
      INNER JOIN WORK_ARTISTS wa ON c.ID = wa.CONCERT_ID
      WHERE c.TYPE = 'vod'${clientCountryArg("c", country)}      AND wa.ARTIST_ID = a.ID 
      AND wa.ROLE = ?
    UNION
    SELECT DISTINCT(ca.CONCERT_ID)
      FROM CONCERTS c
      INNER JOIN CONCERT_ARTISTS ca ON c.ID = ca.CONCERT_ID
      LEFT JOIN LIVE_BROADCASTS lb ON c.ID = lb.CONCERT_ID
      WHERE c.TYPE = 'live'${filterArgs(country, liveIdentifiers)}      AND ca.ARTIST_ID = a.ID
      AND ca.ROLE = ?
    UNION
    SELECT DISTINCT(wa.CONCERT_ID)
      FROM CONCERTS c
      INNER JOIN WORK_ARTISTS wa ON c.ID = wa.CONCERT_ID
      LEFT JOIN LIVE_BROADCASTS lb ON c.ID = lb.CONCERT_ID
      WHERE c.TYPE = 'live'${filterArgs(country, liveIdentifiers)}      AND wa.ARTIST_ID = a.ID 
      AND wa.ROLE = ?
    )"""
        }

        /**
         * Counts the artist's distinct films, leaving out films blocked in the client country when
         * one is set.
         */
        private fun queryFilmParticipantsCount(country: String?): String {
            return """SELECT COUNT(DISTINCT(FILM_ID)) FROM
    (SELECT fa.FILM_ID
      FROM FILM_ARTISTS fa
      INNER JOIN FILMS f
        ON f.id = fa.FILM_ID
      WHERE fa.ARTIST_ID = a.ID
${clientCountryArg("f", country)}  )"""
        }

        /**
         * Joins only interviews whose concert is not live; trimIndent removes the common
         * indentation from the text.
         */
        private fun queryInterviewParticipantsCount(country: String?): String {
            return """
                SELECT COUNT(DISTINCT(INTERVIEW_ID)) FROM
                (SELECT ia.INTERVIEW_ID
                FROM INTERVIEW_ARTISTS ia
                INNER JOIN ($INTERVIEWS_WITHOUT_LIVE_CONCERTS) interviewsWithoutLiveConcerts
                    ON interviewsWithoutLiveConcerts.ID = ia.INTERVIEW_ID
                WHERE ia.ARTIST_ID = a.ID
                ${clientCountryArg("interviewsWithoutLiveConcerts", country)}
                )
            """.trimIndent()
        }

        /**
         * Returns an empty string when no country is known, so no placeholder appears and callers
         * must leave out the country argument too. The clause starts with AND and ends with a
         * newline so it can be placed after any WHERE condition.
         */
        private fun clientCountryArg(alias: String, country: String?): String {
            return country?.let { "      AND $alias.BLOCKED_COUNTRY_CODES NOT LIKE ?\n" } ?: ""
        }

        /**
         * Live-concert conditions in placeholder order: end time, blocked country when set, then
         * the live ID list. This matches the argument order built in
         * getConcertArtistCountsForListType.
         */
        private fun filterArgs(country: String?, liveIdentifiers: Set<String>): String {
            return "      AND lb.END_DATE > ?\n" +
                    "      AND lb.BROADCAST_ENDED = 0\n" +
                    clientCountryArg("c", country) +
                    "      AND c.ID NOT IN ${liveIdentifiers.listPlaceholder()}\n"
        }

        /**
         * Makes the count statement a subquery column for each artist of the list; the LIST_TYPE
         * placeholder comes after every placeholder inside the count statement.
         */
        private fun countArtistsQuery(query: String): String {
            return """SELECT a.ID,
  ($query) as count 
  FROM ARTISTS a
    INNER JOIN LIST_ARTISTS la ON a.ID = la.ARTIST_ID
    WHERE la.LIST_TYPE = ?
  ORDER BY la.SORT_POS"""
        }

        /**
         * Selecting a.* keeps the ARTISTS column order that readEntity expects from offset 0.
         */
        private const val BROWSE_ARTISTS_QUERY = """SELECT a.*
  FROM ARTISTS a
    INNER JOIN LIST_ARTISTS la ON a.ID = la.ARTIST_ID
    WHERE la.LIST_TYPE = ?
  ORDER BY la.SORT_POS"""

        private const val BROWSE_CHIEF_CONDUCTORS_QUERY = """SELECT a.*
  FROM ARTISTS a
    INNER JOIN LIST_ARTISTS la ON a.ID = la.ARTIST_ID
    WHERE la.LIST_TYPE = ?
    AND la.CHIEF_CONDUCTOR_POS >= 0
  ORDER BY la.CHIEF_CONDUCTOR_POS"""

        /**
         * Picks random highlighted conductors who are not chief conductors; the second placeholder
         * is the row limit.
         */
        private const val BROWSE_SELECTED_CONDUCTORS_QUERY = """SELECT a.*
  FROM ARTISTS a
    INNER JOIN LIST_ARTISTS la ON a.ID = la.ARTIST_ID
    WHERE la.LIST_TYPE = ?
    AND la.HIGHLIGHTED_POS >= 0
    AND la.CHIEF_CONDUCTOR_POS < 0
  ORDER BY RANDOM()  LIMIT ?"""

        /**
         * Picks random highlighted artists of the list type, up to the bound limit.
         */
        private const val BROWSE_SELECTED_ARTISTS_QUERY = """
            SELECT a.*
                  FROM ARTISTS a
                  INNER JOIN LIST_ARTISTS la ON a.ID = la.ARTIST_ID 
                  WHERE la.LIST_TYPE = ?
                  AND la.HIGHLIGHTED_POS >= 0
              ORDER BY RANDOM()
              LIMIT ? 
           """

        // The first subquery picks random highlighted artists except artist 116,
        // the second one appends artist 116 if it exists
        private const val BROWSE_SELECTED_ARTISTS_WITH_PETRENKO_QUERY = """
            SELECT * 
                FROM (
                SELECT a.*
                    FROM ARTISTS a
                    INNER JOIN LIST_ARTISTS la ON a.ID = la.ARTIST_ID 
                    WHERE la.LIST_TYPE = ?
                    AND la.HIGHLIGHTED_POS >= 0
                    AND a.ID != 116
                ORDER BY RANDOM()
                LIMIT ?-1
                )
            UNION ALL
            SELECT *
                FROM (
                SELECT b.*
                    FROM ARTISTS b
                    WHERE b.ID = 116
                )
            """

        /**
         * Counts each concert once, even when several of its works share the epoch.
         */
        private const val EPOCHS_WITH_COUNTS_FOR_DISTINCT_CONCERTS = """SELECT COUNT(DISTINCT(e.CONCERT_ID))   FROM CONCERTS c  INNER JOIN WORK_EPOCHS e ON e.CONCERT_ID = c.ID    WHERE e.EPOCH_ID = ?    AND c.TYPE = ?"""

        /**
         * Keeps ID and BLOCKED_COUNTRY_CODES so the outer query can join on ID and apply the
         * blocked-country clause through the interviewsWithoutLiveConcerts alias.
         */
        private const val INTERVIEWS_WITHOUT_LIVE_CONCERTS = """
                SELECT INTERVIEWS.ID, INTERVIEWS.BLOCKED_COUNTRY_CODES
                FROM INTERVIEWS
                INNER JOIN CONCERTS ON CONCERTS.ID = INTERVIEWS.CONCERT_ID
                WHERE CONCERTS.TYPE != "live"
            """
    }

    /**
     * id, name and type must be non-null; a null throws NullPointerException, which inside
     * observeCategories' map becomes a stream error.
     */
    private fun mapCategory(categoryEntity: CategoryEntity, count: Long) = Category(
            categoryEntity.id!!,
            categoryEntity.name!!,
            categoryEntity.description,
            count,
            categoryEntity.type!!,
            categoryEntity.imageVariants
    )

    /**
     * readEntity at offset 0 requires the selected columns to begin with the full ARTISTS row, as
     * a.* provides; every artist is given the list type's role.
     */
    private fun readArtistsIntoEmitter(cursor: Cursor, emitter: FlowableEmitter<Artist>, listType: ArtistListType) {
        while (cursor.moveToNext()) {
            val entity = artistDao.readEntity(cursor, 0)
            emitter.onNext(Artist.create(entity, listType.role))
        }
        emitter.onComplete()
    }

    /**
     * id and name must be non-null; the count comes from the caller, and getPeriod passes 0.
     */
    private fun mapPeriod(it: EpochEntity, count: Long) =
            Period(it.id!!, it.name!!, it.description, count, it.imageVariants)

    /**
     * Besides id and name, imageVariants, startDate and endDate must also be non-null, or the
     * mapping throws.
     */
    private fun mapSeason(it: SeasonEntity, count: Long) =
            Season(it.id!!, it.name!!, it.description, count, it.imageVariants!!, it.startDate!!, it.endDate!!)

}
