/*
 * Answers concert queries for lists, counts and detail screens by reading the local greenDAO
 * concert tables and mapping rows to ConcertItem, ConcertItemLive or DCHListItem. Most methods
 * build a greenDAO QueryBuilder, may join category, season, artist, epoch or live-broadcast
 * tables, add a sort and hand it to DCHDatabaseV2, which returns Rx results. Artist-based lists
 * and filtered counts instead assemble raw SQL from the companion fragments, and there the order
 * of the placeholders in the SQL must match the order in which the argument arrays are
 * concatenated. Live queries first wait on FeaturedContentManager for ids to exclude or include,
 * so they are built as Single or Flowable chains that flatMap into the query. Geo-blocking is
 * applied either in SQL with the client country or afterwards through GeoBlockingHelper, and the
 * debug broadcast simulation changes which broadcasts count as ended and is passed into item
 * mapping.
 */
package com.dalladex.db

import android.database.Cursor

import com.dalladex.base.UserPreferences
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.common.ConcertType
import com.dalladex.model.common.Role
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.Category
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.Period
import com.dalladex.model.item.Season
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.shared.DebugDCHStateSimulation
import com.dalladex.util.Log

import java.util.Date

import org.greenrobot.greendao.query.Join
import org.greenrobot.greendao.query.QueryBuilder
import io.reactivex.FlowableEmitter
import io.reactivex.Maybe
import org.greenrobot.greendao.Property
import io.reactivex.Flowable
import org.greenrobot.greendao.internal.SqlUtils
import io.reactivex.Single
import io.reactivex.BackpressureStrategy

/**
 * Country and simulation values are read while a query is being built. For direct queries that is
 * the call itself. For chains that wait on FeaturedContentManager it is when the ids arrive, so a
 * stream keeps the values seen at that moment.
 */
internal class DefaultConcertManager(
    database: DCHDatabaseV2,
    private val sessionV2: DCHSessionV2,
    private val geoBlockingHelper: GeoBlockingHelper,
    private val preferences: UserPreferences,
    private val featuredContentManager: FeaturedContentManager
) : ConcertManager {

    /**
     * The DAOs are taken once from the shared session. concertDao.database is also the handle used
     * for every raw SQL query and raw count in this class.
     */
    private val concertDao = database.daoSession.concertDao
    private val concertArtistDao = database.daoSession.concertArtistDao
    private val concertCategoryDao = database.daoSession.concertCategoryDao
    private val artistDao = database.daoSession.artistDao

    /**
     * Re-evaluated on each read. It returns the stored preference only when the session allows
     * live-stream testing and Off otherwise, so a session without that permission always gets Off.
     */
    private val dchStateSimulation: DebugDCHStateSimulation
        get() = if (sessionV2.canTestLiveStream()) {
            preferences.debugDCHStateSimulation
        } else {
            DebugDCHStateSimulation.Off
        }

    /**
     * Counts distinct concerts of the given type that are linked to the artist, and to the
     * artist's role unless the role is All. The result arrives as a Single from
     * DCHDatabaseV2.queryCountRaw.
     */
    private fun countConcertsForArtistsByRole(
        type: ConcertType,
        artist: Artist
    ): Single<Long> {
        // Role.All means any role, so the smaller join without role columns is used and
        // selectionArgs yields three values instead of five.
        val joinRole = artist.role != Role.All
        val baseQuery = if (joinRole) JOIN_ARTISTS_WITH_ROLE else JOIN_ARTISTS
        val mainArgs = selectionArgs(artist, joinRole, type)
        val queryCountry = rawQueryFilterBlockedClientCountry()
        val queryCC = queryCountry.first
        val argCC = queryCountry.second

        // The Live count waits for the live-list ignore ids, so the current time used as the
        // end-date threshold is taken when those ids arrive, not when this method is called.
        if (type == ConcertType.Live) {
            return featuredContentManager.getLiveListIgnoreIds().flatMap { liveListIgnoreIds ->
                val whereBeforeExceptIds = rawQueryFilterEndedBroadcasts()
                val queryContestIds = rawQueryFilterConcertIds(liveListIgnoreIds)
                val sqlContestIds = queryContestIds.first
                val selectionArgsContestIds = queryContestIds.second
                val selectionArgsBroadcastTypes = arrayOf(
                    ConcertType.Live.type,
                    ConcertListType.Live.dbType,
                    System.currentTimeMillis().toString()
                )
                // The broadcast join goes before the artist fragment, and that fragment already
                // opens WHERE, so the broadcast conditions follow with AND. Placeholder order is
                // therefore artist values, then type, list type and end time, then country, then
                // ignored ids, and allArgs is concatenated in exactly that order.
                val sqlCount = rawCountQuery(
                    "\n$JOIN_BROADCASTS_JOIN$baseQuery\n AND$JOIN_BROADCASTS_SELECT$queryCC$whereBeforeExceptIds$sqlContestIds"
                )
                val allArgs = mainArgs +
                    selectionArgsBroadcastTypes +
                    argCC +
                    selectionArgsContestIds
                DCHDatabaseV2.queryCountRaw(sqlCount, allArgs, concertDao.database, "countConcertsForArtistsByRole")
            }
        } else {
            // Archive counts need no broadcast join: only the artist fragment and the optional
            // country filter apply, with no end-date or ignore-id condition.
            val sqlCount = rawCountQuery(baseQuery + queryCC)
            val allArgs =
                mainArgs + argCC
            return DCHDatabaseV2.queryCountRaw(sqlCount, allArgs, concertDao.database, "countConcertsForArtistsByRole")
        }
    }

    /**
     * Streams the artist's concerts as detail items in SQL sort order. The time, country and
     * simulation state are captured when this method is called, while the query itself runs inside
     * Flowable.create once per subscription. BUFFER keeps every emitted row until the subscriber
     * requests it.
     */
    private fun observeConcertsForArtistsByRoleSorted(
        concertType: ConcertType,
        artist: Artist,
        limit: Int?,
        createSubItems: Boolean = true,
        createCuePoints: Boolean = false
    ): Flowable<ConcertItem> {
        val now = System.currentTimeMillis().toString()
        val clientCountry = geoBlockingHelper.getClientCountry()
        val simulationState = dchStateSimulation
        val live = concertType == ConcertType.Live

        // Only live lists exclude ids from FeaturedContentManager. Other types resolve at once to
        // an empty set, which in any case is passed on to emitConcertsForArtistsByRole only as a
        // flag-guarded value.
        val futureIds = when {
            live -> featuredContentManager.getLiveListIgnoreIds()
            else -> Single.just(emptySet<String>())
        }

        return futureIds.flatMapPublisher { futureContestIds ->
            Flowable.create({ emitter: FlowableEmitter<ConcertItem> ->
                emitConcertsForArtistsByRole(
                    artist,
                    concertType,
                    limit,
                    clientCountry,
                    live,
                    futureContestIds,
                    now,
                    simulationState,
                    createSubItems,
                    createCuePoints,
                    emitter
                )
            }, BackpressureStrategy.BUFFER)
        }
    }

    // Runs a single raw query and emits the mapped concerts, closing the cursor afterwards.
    private fun emitConcertsForArtistsByRole(
        artist: Artist,
        type: ConcertType,
        pageSize: Int?,
        activeCountry: String?,
        filterLiveBroadcasts: Boolean,
        futureIds: Set<String>,
        currentDate: String,
        simulationState: DebugDCHStateSimulation,
        createSubItems: Boolean,
        createCuePoints: Boolean,
        emitter: FlowableEmitter<ConcertItem>
    ) {
        // Any role other than All selects the five-placeholder join and the matching five-value
        // argument array from selectionArgs.
        val isModeratedArtist = artist.role != Role.All
        // Builds a DISTINCT select of all concert columns from CONCERTS under alias c. DISTINCT
        // matters because the artist and broadcast joins can yield several rows for one concert.
        // readKey below reads the key at offset 0 of this column list.
        val sqlSelect =
            SqlUtils.createSqlSelect(CONCERTS_SQL_TABLE, CONCERTS_SQL_TABLE_C, concertDao.allColumns, true)
        val sqlJoinRole = when (isModeratedArtist) {
            true -> JOIN_ARTISTS_WITH_ROLE
            else -> JOIN_ARTISTS
        }
        // The limit goes after ORDER BY, and its argument is appended last. For example, pageSize
        // 20 adds "LIMIT ?" with argument "20". A null pageSize adds neither, so every matching
        // row is returned.
        val sqlOrderLimit = rawSortOrder(type) + maybeRawLimit(pageSize)

        // Remove ended broadcasts, only used for live concerts
        val queryAfterBringForeseenLive = rawQueryFilterEndedBroadcasts()

        // Remove items with matching country block
        val queryCC = rawQueryFilterBlockedClientCountry(activeCountry)
        val sqlCountryCodes = queryCC.first
        val selectionArgsCountryCode = queryCC.second
        // Non-live queries pass null, so no id exclusion is added whatever futureIds holds.
        val queryContestIds =
            when {
                filterLiveBroadcasts -> rawQueryFilterConcertIds(futureIds)
                else -> rawQueryFilterConcertIds(null)
            }
        val sqlContestIds = queryContestIds.first
        val selectionArgsContestIds = queryContestIds.second

        val limitArgs = limitArgs(pageSize)
        // These three values fill JOIN_BROADCASTS_SELECT: concert type, list type and the end-date
        // threshold. The threshold is the currentDate captured when the stream was assembled.
        val liveQueryArgs = if (filterLiveBroadcasts) {
            arrayOf(
                ConcertType.Live.type,
                ConcertListType.Live.dbType,
                currentDate
            )
        } else {
            arrayOf()
        }
        // The concatenation order mirrors the placeholder order in the SQL below: artist fragment
        // (3 or 5), broadcast select (0 or 3), country (0 or 1), ignored ids (0..n), limit (0 or
        // 1). For example, a live query for a non-All role, with a known country, two ignored ids
        // and pageSize 10, gives 5+3+1+2+1 = 12 arguments.
        val selectionArgs = selectionArgs(
            artist,
            isModeratedArtist,
            type
        ) + liveQueryArgs + selectionArgsCountryCode + selectionArgsContestIds + limitArgs

        // For live lists the broadcast join sits between the select and the artist joins, and the
        // broadcast conditions are attached with AND after the artist WHERE. The ended-broadcast
        // check uses a literal, so it adds no argument.
        val sqlQuery = if (filterLiveBroadcasts) {
            val sqlJoinBroadcasts = JOIN_BROADCASTS_JOIN
            "$sqlSelect\n$sqlJoinBroadcasts$sqlJoinRole\n  AND$JOIN_BROADCASTS_SELECT$sqlCountryCodes$queryAfterBringForeseenLive$sqlContestIds$sqlOrderLimit"
        } else {
            "$sqlSelect$sqlJoinRole$sqlCountryCodes$sqlContestIds$sqlOrderLimit"
        }

        var cursor: Cursor? = null
        try {
            DCHDatabaseV2.logRawQuery(
                sqlQuery,
                selectionArgs,
                "observeConcertsForArtistsByRoleSorted"
            )
            // rawQuery runs synchronously on whichever thread subscribes, because Flowable.create
            // invokes this code at subscription.
            cursor = concertDao.database.rawQuery(
                sqlQuery,
                selectionArgs
            )

            Log.d(
                "Query returned ${cursor.count} concerts for artist ${artist.titleName}" +
                    " [id:${artist.id}] with role ${artist.role}. Sending to subscriber."
            )
            // Each row only supplies the key. load then fetches the full entity through the DAO,
            // and it is mapped with the artist as filter item.
            while (cursor.moveToNext()) {
                val key = concertDao.readKey(cursor, 0)
                val entity = concertDao.load(key)
                emitter.onNext(mapConcertDetailItem(entity!!, activeCountry, simulationState, createSubItems, createCuePoints, artist))
            }
            // onComplete is reached only after all rows are emitted. Any exception from the query,
            // the load or the mapping goes to onError instead, and the finally block closes the
            // cursor in both cases.
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Returns an empty string when there is no page size, so the query has no limit.
     */
    private fun maybeRawLimit(pageSize: Int?) = if (pageSize == null) "" else "\n LIMIT ?"

    /**
     * Pairs with maybeRawLimit: there is one argument exactly when the LIMIT clause was added.
     */
    private fun limitArgs(pageSize: Int?): Array<String> =
        pageSize?.let { arrayOf(it.toString()) } ?: emptyArray()

    /**
     * The argument order matches the join fragments: type, then artist id and role for the
     * concert-artist match, then the same pair for the work-artist match. For example, artist id
     * "a1" with a specific role gives [type, "a1", role, "a1", role], and with Role.All it gives
     * [type, "a1", "a1"].
     */
    private fun selectionArgs(artist: Artist, joinRole: Boolean, type: ConcertType): Array<String> {
        val id = artist.id
        val role = artist.role.dbValue()
        return if (joinRole) {
            arrayOf(type.type, id, role, id, role)
        } else {
            arrayOf(type.type, id, id)
        }
    }

    /**
     * Wraps the fragment as a subquery of distinct concert ids and counts them. A concert matched
     * through several joined rows, such as two artist rows or two broadcasts, is therefore counted
     * once.
     */
    private fun rawCountQuery(query: String) =
        "SELECT COUNT(*) FROM (SELECT DISTINCT(c.\"${ConcertDao.Properties.Id.columnName}\") FROM \"CONCERTS\" c $query)"

    /**
     * Uses the client country from GeoBlockingHelper at the moment of the call.
     */
    private fun rawQueryFilterBlockedClientCountry() =
        rawQueryFilterBlockedClientCountry(geoBlockingHelper.getClientCountry())

    /**
     * A null country adds neither SQL nor arguments, so nothing is geo-filtered. Otherwise the
     * blocked-codes column (a JSON list) is compared with NOT LIKE against the quoted country code
     * wrapped in wildcards, so the code is matched as any entry of the list.
     */
    private fun rawQueryFilterBlockedClientCountry(clientCountry: String?): Pair<String, Array<String>> {
        if (clientCountry == null) {
            return Pair("", arrayOf())
        }
        // For example, country DE yields the argument %"DE"%. A column holding ["DE","FR"] is then
        // excluded, while one holding ["DEU"] is kept, because the pattern requires the closing
        // quote right after the code.
        return Pair(
            "\n   AND c.\"${ConcertDao.Properties.BlockedCountryCodes.columnName}\" NOT LIKE ?",
            arrayOf("%\"$clientCountry\"%")
        )
    }

    /**
     * Null and empty sets both add nothing, so an empty ignore list excludes no concerts.
     */
    private fun rawQueryFilterConcertIds(ignoreIds: Set<String>?): Pair<String, Array<String>> {
        if (!ignoreIds.isNullOrEmpty()) {
            return Pair(
                "\n   AND c.\"${ConcertDao.Properties.Id.columnName}\" NOT IN " + QueryUtil.listPlaceholder(ignoreIds),
                QueryUtil.listArguments(ignoreIds)
            )
        }
        return Pair("", arrayOf())
    }

    /**
     * Unlike the ignore filter, only null skips this clause. Any non-null set, even an empty one,
     * is turned into an IN condition.
     */
    private fun rawQueryOnlyConcertIds(onlyIds: Set<String>?): Pair<String, Array<String>> {
        if (onlyIds == null) {
            return Pair("", arrayOf())
        }
        return Pair(
            "\n   AND c.\"${ConcertDao.Properties.Id.columnName}\" IN " + QueryUtil.listPlaceholder(onlyIds),
            QueryUtil.listArguments(onlyIds)
        )
    }

    /**
     * Compares against a literal 0, so it never adds an argument. It uses alias lb and is valid
     * only after the broadcast join.
     */
    private fun rawQueryFilterEndedBroadcasts() =
        "\n   AND lb.\"${LiveBroadcastDao.Properties.BroadcastEnded.columnName}\" = 0"

    /**
     * Archive lists put the newest concert begin date first. Live lists order by broadcast begin
     * date, earliest first, which needs the lb alias that only the broadcast join provides.
     */
    private fun rawSortOrder(type: ConcertType) =
        when (type) {
            ConcertType.Archive -> "\n ORDER BY c.\"${ConcertDao.Properties.BeginDate.columnName}\" DESC"
            ConcertType.Live -> "\n ORDER BY lb.\"${LiveBroadcastDao.Properties.BeginDate.columnName}\" ASC"
        }

    /**
     * Defaults createCuePoints to true. observeConcertsForArtistsByRoleSorted passes its own
     * value, false by default, explicitly.
     */
    private fun mapConcertDetailItem(
        entity: ConcertEntity,
        clientCountry: String?,
        simulationState: DebugDCHStateSimulation,
        createSubItems: Boolean,
        createCuePoints: Boolean = true,
        filterItem: BrowseItem? = null
    ): ConcertItem =
        ConcertItem.from(entity, simulationState, clientCountry, createSubItems, createCuePoints, filterItem)

    /**
     * Matches one concert by id and is used for the single-item lookup.
     */
    private fun createQueryBuilderById(id: String) =
        concertDao
            .queryBuilder()
            .where(ConcertDao.Properties.Id.eq(id))

    /**
     * Matches any of the given ids. The order of results is not tied to the order of the
     * collection.
     */
    private fun createQueryBuilderByIds(ids: Collection<String>) =
        concertDao
            .queryBuilder()
            .where(ConcertDao.Properties.Id.`in`(ids))

    /**
     * This is the base filter for most lists: exact type and exact list type, combined with AND in
     * one where call.
     */
    private fun createQueryBuilderByTypeAndListType(
        type: ConcertType,
        listType: ConcertListType
    ) =
        concertDao
            .queryBuilder()
            .run {
                where(
                    and(
                        ConcertDao.Properties.Type.eq(type.type),
                        ConcertDao.Properties.ListType.eq(listType.dbType)
                    )
                )
            }

    /**
     * Accepts several types and always excludes the PostProduction list type. getConcertsForType
     * passes a single type and so gets all non-post-production concerts of that type.
     */
    private fun createQueryBuilderByTypes(vararg type: ConcertType) =
        concertDao
            .queryBuilder()
            .run {
                where(
                    and(
                        ConcertDao.Properties.Type.`in`(type.map { it.type }),
                        ConcertDao.Properties.ListType.notEq(ConcertListType.PostProduction.dbType)
                    )
                )
            }

    /**
     * Used by the related-concert queries. It is distinct because later joins to artist or
     * category rows can repeat a concert, and excluding the given id keeps the source concert out
     * of its own related list.
     */
    private fun createQueryBuilderWithSameTypeNotEqualId(
        type: ConcertType,
        concertId: String
    ) =
        concertDao
            .queryBuilder()
            .distinct()
            .run {
                where(
                    and(
                        ConcertDao.Properties.Id.notEq(concertId),
                        ConcertDao.Properties.Type.eq(type.type),
                        ConcertDao.Properties.ListType.notEq(ConcertListType.PostProduction.dbType)
                    )
                )
            }

    /**
     * Adds the ordering to the given builder and returns that same builder. None adds nothing,
     * which keeps any ordering added earlier, such as the orderRaw from sortByJoinColumn.
     */
    private fun addSortOrder(
        queryBuilder: QueryBuilder<ConcertEntity>,
        sortOrder: ConcertManager.ConcertSortOrder
    ) =
        when (sortOrder) {
            ConcertManager.ConcertSortOrder.ListPosition -> {
                queryBuilder
                    .orderAsc(ConcertDao.Properties.ListPosition)
            }
            ConcertManager.ConcertSortOrder.DateDesc -> {
                queryBuilder
                    .orderDesc(ConcertDao.Properties.BeginDate)
            }
            ConcertManager.ConcertSortOrder.PublishedDesc -> {
                queryBuilder
                    .orderDesc(ConcertDao.Properties.PublishedDate)
            }
            ConcertManager.ConcertSortOrder.DateAsc -> {
                queryBuilder
                    .orderAsc(ConcertDao.Properties.BeginDate)
            }
            ConcertManager.ConcertSortOrder.None -> queryBuilder
        }

    /**
     * Archive lists are concerts of type Archive with list type VOD. This builder is the start for
     * archive lists, counts and category or period lookups.
     */
    private fun createQueryBuilderForArchiveConcerts() =
        createQueryBuilderByTypeAndListType(
            ConcertType.Archive,
            ConcertListType.VOD
        )

    /**
     * Both archive-by-date entry points share this path and its debug hint. Only the sort order
     * differs: begin date or published date, newest first.
     */
    private fun getArchiveItemsInternal(
        limit: Int,
        orderBy: ConcertManager.ConcertSortOrder
    ): Flowable<DCHListItem> {
        val queryArchive = createQueryBuilderForArchiveConcerts()
        return queryConcertListItems(
            QueryUtil.maybeLimitQueryBuilder(limit, queryArchive),
            orderBy,
            "ConcertManager.getArchiveItemsByDate"
        )
    }

    override fun getArchiveItemsByBeginDate(limit: Int) =
        getArchiveItemsInternal(limit, ConcertManager.ConcertSortOrder.DateDesc)

    override fun getArchiveItemsByPublishedDate(limit: Int) =
        getArchiveItemsInternal(limit, ConcertManager.ConcertSortOrder.PublishedDesc)

    /**
     * Reuses the generic filtered path with archive type, VOD list and newest begin date first. It
     * returns both the item stream and its SQL count.
     */
    override fun getArchiveItemsFiltered(
        filter: BrowseItem,
        limit: Int
    ): ItemsFlowableWithCount =
        getConcertsFiltered(
            ConcertType.Archive,
            ConcertListType.VOD,
            filter,
            ConcertManager.ConcertSortOrder.DateDesc,
            limit
        )

    /**
     * The count and the item stream are built independently, and neither is subscribed here. The
     * page size limits only the stream, not the count.
     */
    override fun getArchiveItemsFilteredByArtist(
        artist: Artist,
        pageSize: Int?
    ): ItemsFlowableWithCount {
        val count = countConcertsForArtistsByRole(
            ConcertType.Archive,
            artist
        )
        return ItemsFlowableWithCount(
            observeConcertsForArtistsByRoleSorted(
                ConcertType.Archive,
                artist,
                pageSize
            ),
            count
        )
    }

    /**
     * Counts upcoming live concerts with raw SQL. JOIN_BROADCASTS opens WHERE with type, list type
     * and end-date placeholders, and each following fragment starts with AND.
     */
    private fun observeCountForLiveConcertsInternal(
        debugHint: String,
        ignoreIds: Set<String>? = null,
        onlyIds: Set<String>? = null
    ): Single<Long> = run {
        Log.d("Query $debugHint, ignore=$ignoreIds, only=$onlyIds")

        val selectionArgs =
            arrayOf(
                ConcertType.Live.type,
                ConcertListType.Live.dbType,
                System.currentTimeMillis().toString()
            )

        // Keeps only broadcasts whose ended flag is 0. Combined with the end-date placeholder, a
        // concert counts only while its broadcast is neither over in time nor flagged ended.
        val queryContestions = rawQueryFilterEndedBroadcasts()
        val queryCountry =
            rawQueryFilterBlockedClientCountry()
        val sqlCountryCodes = queryCountry.first
        val selectionArgsCountryCode = queryCountry.second
        val queryIgnoreIds =
            rawQueryFilterConcertIds(ignoreIds)
        val sqlIgnoreIds = queryIgnoreIds.first
        val selectionArgsIgnoreIds = queryIgnoreIds.second

        // This is set only by the MusikfestList case. Together with ignoreIds it lets one count
        // method serve all three LiveQueryType values.
        val queryOnlyIds =
            rawQueryOnlyConcertIds(onlyIds)
        val sqlOnlyIds = queryOnlyIds.first
        val selectionArgsOnlyIds = queryOnlyIds.second

        val countQuery = rawCountQuery(
            "$JOIN_BROADCASTS$queryContestions$sqlCountryCodes$sqlIgnoreIds$sqlOnlyIds"
        )

        // The order is three broadcast values, country (0 or 1), ignored ids, then only-ids, which
        // matches the order of the fragments in the SQL above.
        val argsQuery = selectionArgs +
            selectionArgsCountryCode +
            selectionArgsIgnoreIds +
            selectionArgsOnlyIds

        DCHDatabaseV2.queryCountRaw(
            countQuery,
            argsQuery,
            concertDao.database,
            debugHint
        )
    }

    /**
     * Reads country and simulation state once for the whole stream. Sub items are off by default,
     * and ignoreEmptyResult defaults to true and is passed through to
     * DCHDatabaseV2.observeQueryList.
     */
    private fun queryConcertDetailItems(
        queryBuilder: QueryBuilder<ConcertEntity>,
        debugHint: String,
        createSubItems: Boolean = false,
        ignoreEmptyResult: Boolean = true
    ): Flowable<ConcertItem> {
        val clientCountry = geoBlockingHelper.getClientCountry()
        val simulationState = dchStateSimulation
        return DCHDatabaseV2.observeQueryList(
            queryBuilder,
            debugHint,
            ignoreEmptyResult
        )
            .map { concertEntity: ConcertEntity ->
                mapConcertDetailItem(concertEntity, clientCountry, simulationState, createSubItems) }
    }

    /**
     * Applies the sort to the builder before DCHDatabaseV2 builds the query. ignoreEmptyResult
     * defaults to false here, the opposite of queryConcertDetailItems.
     */
    private fun queryConcertListItems(
        queryBuilder: QueryBuilder<ConcertEntity>,
        sortOrder: ConcertManager.ConcertSortOrder,
        debugHint: String,
        ignoreEmptyResult: Boolean = false
    ): Flowable<DCHListItem> {
        val simulationState = dchStateSimulation
        return DCHDatabaseV2.observeQueryList(
            addSortOrder(queryBuilder, sortOrder),
            debugHint,
            ignoreEmptyResult
        )
            .map { DCHListItem.from(it, simulationState) }
    }

    /**
     * Uses queryUnique, so the result is a Single of one mapped item. Sub items are included
     * unless the caller turns them off.
     */
    private fun querySingleConcertDetailItem(
        queryBuilder: QueryBuilder<ConcertEntity>,
        debugHint: String,
        createSubItems: Boolean = true
    ): Single<ConcertItem> {
        val clientCountry = geoBlockingHelper.getClientCountry()
        val simulationState = dchStateSimulation
        return DCHDatabaseV2.queryUnique(queryBuilder, debugHint)
            .map { mapConcertDetailItem(it, clientCountry, simulationState, createSubItems) }
    }

    /**
     * greenDAO's orderAsc and orderDesc accept only properties of the queried entity, so ordering
     * by a column of a joined table goes through orderRaw with the join's table prefix.
     */
    private fun <E, J> sortByJoinColumn(
        queryBuilder: QueryBuilder<E>,
        joinSubquery: Join<E, J>,
        sortColumn: Property,
        ascending: Boolean = true
    ) {
        // Orders by a column of the joined table through a raw ORDER BY clause
        val dir = if (ascending) "ASC" else "DESC"
        queryBuilder.orderRaw(
            "${joinSubquery.tablePrefix}.\"${sortColumn.columnName}\" $dir"
        )
    }

    /**
     * Builds the upcoming-live query: live concerts on the live list, joined to their broadcasts,
     * made distinct and ordered by broadcast start. The result is a builder, not a running query,
     * so callers may still add limits or filters.
     */
    private fun createQueryBuilderForLiveWithUpcomingBroadcast(
        ignoreIds: Set<String>? = null,
        onlyIds: Set<String>? = null
    ): QueryBuilder<ConcertEntity> =
        run {
            val simulationState = dchStateSimulation
            val now = System.currentTimeMillis()
            val queryBuilder =
                createQueryBuilderByTypeAndListType(ConcertType.Live, ConcertListType.Live).distinct()
            // Null sets add no condition. Repeated where calls on a greenDAO builder are combined
            // with AND.
            if (ignoreIds != null) {
                queryBuilder.where(ConcertDao.Properties.Id.notIn(ignoreIds))
            }
            if (onlyIds != null) {
                queryBuilder.where(ConcertDao.Properties.Id.`in`(onlyIds))
            }
            val broadcastSubquery = queryBuilder.join(
                LiveBroadcastEntity::class.java,
                LiveBroadcastDao.Properties.ConcertId
            )
            // With the simulation Off the real rule applies: the broadcast ends in the future and
            // is not flagged ended. Any other simulation state ignores the ended flag and instead
            // excludes, by CombinedId, the simulated ended broadcasts together with the simulated
            // concert id.
            if (simulationState.state == DebugDCHStateSimulation.DebugDCHState.Off) {
                broadcastSubquery.where(
                    broadcastSubquery.and(
                        LiveBroadcastDao.Properties.EndDate.gt(Date(now)),
                        LiveBroadcastDao.Properties.BroadcastEnded.eq(false)
                    )
                )
            } else {
                // Debug simulation: the simulated ended broadcasts and the simulated concert count as ended
                val simulateEndIds = simulationState.simulatedBroadcastEndedIds +
                    simulationState.concertId
                broadcastSubquery.where(
                    broadcastSubquery.and(
                        LiveBroadcastDao.Properties.EndDate.gt(Date(now)),
                        LiveBroadcastDao.Properties.CombinedId.notIn(simulateEndIds)
                    )
                )
            }
            // The earliest broadcast start comes first. Callers that pass ConcertSortOrder.None
            // keep exactly this order.
            sortByJoinColumn(
                queryBuilder,
                broadcastSubquery,
                LiveBroadcastDao.Properties.BeginDate
            )
            queryBuilder
        }

    /**
     * Detail lookup by id. DCHDatabaseV2.queryUnique decides what happens when no row matches.
     */
    override fun getConcertItem(concertId: String, createSubItems: Boolean) =
        querySingleConcertDetailItem(
            createQueryBuilderById(concertId),
            "ConcertManager.getConcertItem $concertId",
            createSubItems
        )

    /**
     * Detail items by ids come in the builder's default order, since no sort is added here.
     */
    override fun getConcertItemsByIds(
        concertIds: Collection<String>,
        createSubItems: Boolean,
        ignoreEmptyResult: Boolean
    ): Flowable<ConcertItem> =
        queryConcertDetailItems(
            createQueryBuilderByIds(concertIds),
            "ConcertManager.getConcertItemsByIds($concertIds)",
            createSubItems,
            ignoreEmptyResult
        )

    /**
     * List items by ids, unlike the detail variant, are sorted newest begin date first.
     */
    override fun getListItemsByIds(
        concertIds: Collection<String>,
        ignoreEmptyResult: Boolean
    ): Flowable<DCHListItem> =
        queryConcertListItems(
            createQueryBuilderByIds(concertIds),
            ConcertManager.ConcertSortOrder.DateDesc,
            "ConcertManager.getListItemsByIds($concertIds)",
            ignoreEmptyResult
        )

    /**
     * No sort order is added, so rows come in database order.
     */
    override fun getConcertsForType(type: ConcertType) =
        queryConcertListItems(
            createQueryBuilderByTypes(type),
            ConcertManager.ConcertSortOrder.None,
            "concertsForType[$type]"
        )

    /**
     * All counts every upcoming live concert. LiveList removes the ids FeaturedContentManager
     * lists as ignored. MusikfestList counts only that separate list's ids. The last two wait on
     * FeaturedContentManager first.
     */
    override fun getCountForLiveConcerts(type: ConcertManager.LiveQueryType): Single<Long> {
        val desc = "getCountForLiveConcerts($type)"
        return when (type) {
            ConcertManager.LiveQueryType.All -> {
                observeCountForLiveConcertsInternal(desc, ignoreIds = null, onlyIds = null)
            }
            ConcertManager.LiveQueryType.LiveList -> {
                featuredContentManager.getLiveListIgnoreIds()
                    .flatMap { liveListIgnoreIds ->
                        observeCountForLiveConcertsInternal(desc, ignoreIds = liveListIgnoreIds, onlyIds = null)
                    }
            }
            ConcertManager.LiveQueryType.MusikfestList -> {
                featuredContentManager.getSeparateListMusikfestIds()
                    .flatMap { musikfestIds ->
                        observeCountForLiveConcertsInternal(desc, ignoreIds = null, onlyIds = musikfestIds)
                    }
            }
        }
    }

    /**
     * Counts post-production live concerts that are not blocked for the client country, using
     * QueryUtil's builder-based count rather than raw SQL.
     */
    override fun getCountForPostProductionConcerts() =
        QueryUtil.countWithoutGeoBlocked(
            createQueryBuilderByTypeAndListType(
                ConcertType.Live,
                ConcertListType.PostProduction
            ),
            geoBlockingHelper.getClientCountry(),
            ConcertDao.Properties.BlockedCountryCodes,
            "PostProduction concerts"
        )

    /**
     * The IsFree condition is added to the same archive builder before counting, so both filters
     * apply together.
     */
    override fun getCountForVodConcerts(onlyFreeConcerts: Boolean): Single<Long> {
        val baseQueryBuilder =
            createQueryBuilderForArchiveConcerts()
        if (onlyFreeConcerts) {
            baseQueryBuilder.where(ConcertDao.Properties.IsFree.eq(true))
        }
        return QueryUtil.countWithoutGeoBlocked(
            baseQueryBuilder,
            geoBlockingHelper.getClientCountry(),
            ConcertDao.Properties.BlockedCountryCodes,
            "Archive concerts"
        )
    }

    /**
     * The post-production list is ordered by begin date ascending, with ignoreEmptyResult set to
     * true.
     */
    override fun getPostProductionItems() =
        queryConcertListItems(
            createQueryBuilderByTypeAndListType(
                ConcertType.Live,
                ConcertListType.PostProduction
            ),
            ConcertManager.ConcertSortOrder.DateAsc,
            "ConcertManager.getPostProductionItems",
            ignoreEmptyResult = true
        )

    /**
     * Picks the first upcoming live concert that is not geo-blocked and not among the ignored ids.
     * The Maybe completes empty when none passes the filter.
     */
    override fun getFeaturedLiveItem(): Maybe<ConcertItemLive> {
        val clientCountry = geoBlockingHelper.getClientCountry()
        val simulationState = dchStateSimulation
        val liveListObservable = featuredContentManager.getFCAIgnoredLiveConcertIds()
        val query = liveListObservable
            .flatMapMaybe { ignoreIds ->
                Log.d("Query featured live item, ignoring live ids $ignoreIds, filtering geo-blocked in $clientCountry")
                // Because of the broadcast-start ordering, the first element surviving the geo
                // filter is the earliest upcoming broadcast available in the client country.
                val query = createQueryBuilderForLiveWithUpcomingBroadcast(ignoreIds, onlyIds = null)
                DCHDatabaseV2.observeQueryList(
                    query,
                    "ConcertManager.getFeaturedLiveItem",
                    false
                )
                    .map { ConcertItemLive.from(it, simulationState, false, clientCountry) }
                    .filter { GeoBlockingHelper.filter(clientCountry, it) }.firstElement()
            }
        return query
    }

    /**
     * Returns the most recently published archive concert that passes the geo filter. If none
     * passes, firstOrError signals a NoSuchElementException.
     */
    override fun getFeaturedArchiveItem(): Single<ConcertItem> {
        val queryBuilder = createQueryBuilderForArchiveConcerts()
        val addSortOrder = addSortOrder(
            queryBuilder,
            ConcertManager.ConcertSortOrder.PublishedDesc
        )
        return queryConcertDetailItems(
            addSortOrder,
            "ConcertManager.getFeaturedArchiveItem",
            false
        )
            .filter { geoBlockingHelper.filter(it) }
            .firstOrError()
    }

    /**
     * Builds the builder that fits each list type, then streams list items. The limit is applied
     * in SQL before items whose live status is over are filtered out, so fewer than count items
     * can arrive. A null status is kept. ignoreEmptyResult is true only for MusikfestList.
     */
    override fun getUpcomingLiveItems(
        liveQueryType: ConcertManager.LiveQueryType,
        count: Int
    ): Flowable<DCHListItem> =
        when (liveQueryType) {
            ConcertManager.LiveQueryType.All -> {
                Single.just(
                    createQueryBuilderForLiveWithUpcomingBroadcast(
                        ignoreIds = null,
                        onlyIds = null
                    )
                )
            }
            ConcertManager.LiveQueryType.LiveList -> {
                featuredContentManager.getLiveListIgnoreIds()
                    .map { liveListIds ->
                        createQueryBuilderForLiveWithUpcomingBroadcast(
                            ignoreIds = liveListIds,
                            onlyIds = null
                        )
                    }
            }
            ConcertManager.LiveQueryType.MusikfestList -> {
                featuredContentManager.getSeparateListMusikfestIds()
                    .map { listIds ->
                        createQueryBuilderForLiveWithUpcomingBroadcast(
                            ignoreIds = null,
                            onlyIds = listIds
                        )
                    }
            }
        }
            .flatMapPublisher { queryBuilder ->
                queryConcertListItems(
                    QueryUtil.maybeLimitQueryBuilder(count, queryBuilder),
                    ConcertManager.ConcertSortOrder.None,
                    "ConcertManager.getUpcomingLiveItems($liveQueryType, $count)",
                    ignoreEmptyResult = (liveQueryType == ConcertManager.LiveQueryType.MusikfestList)
                ).filter { liveItem ->
                    liveItem.liveConcertStatus()?.status?.isLiveOver() != true
                }
            }

    /**
     * Same shape as the archive variant, but the raw SQL also requires an upcoming, unended
     * broadcast and excludes the live-list ignore ids.
     */
    override fun getUpcomingLiveItemsFilteredByArtist(
        artist: Artist,
        pageSize: Int?
    ): ItemsFlowableWithCount {
        val count = countConcertsForArtistsByRole(
            ConcertType.Live,
            artist
        )
        return ItemsFlowableWithCount(
            observeConcertsForArtistsByRoleSorted(
                ConcertType.Live,
                artist,
                pageSize
            ),
            count
        )
    }

    /**
     * Collects every category id linked to the concert into a Single list, which is empty when
     * there are none.
     */
    override fun getCategoryIdsForConcert(concertId: String) =
        concertCategoryDao
            .queryBuilder()
            .where(ConcertCategoryDao.Properties.ConcertId.eq(concertId))
            .run {
                DCHDatabaseV2.observeQueryList(
                    this,
                    "categoriesForConcert[$concertId]",
                    true
                )
                    .map { it.categoryId }
            }
            .toList()

    /**
     * Delegates with an empty category list, so no category join is added.
     */
    override fun getRelatedConcertsWithSameArtists(
        concert: ConcertItem,
        withRole: Role?
    ) = getRelatedConcertsWithSameArtists(concert, withRole, emptyList())

    // Get related concert with same artists and same category
    override fun getRelatedConcertsWithSameArtists(
        concert: ConcertItem,
        role: Role?,
        categories: List<String>
    ): Flowable<DCHListItem> {
        // A null role is logged as "any" and means no role restriction in both stages below.
        val roleString = role?.name ?: "any"
        val concertId = concert.id
        val type = concert.concertType

        // Loads the artists of the base concert, then the concerts of the same type that share them.
        return concertArtistDao.queryBuilder()
            .run {
                if (role == null) {
                    where(ConcertArtistDao.Properties.ConcertId.eq(concertId))
                } else {
                    where(
                        and(
                            ConcertArtistDao.Properties.ConcertId.eq(concertId),
                            ConcertArtistDao.Properties.Role.eq(role.dbValue())
                        )
                    )
                }
            }
            .run {
                // The artist ids are made distinct before loading, because the concert can list
                // the same artist more than once. An empty id list returns an empty Flowable
                // instead of running an IN query with no values.
                DCHDatabaseV2.observeQueryList(
                    this,
                    "artistsForConcert[$concertId]withRole[$roleString]",
                    true
                )
                    .map { it.artistId }.distinct().toList()
                    .flatMapPublisher { artistIds ->
                        if (artistIds.isEmpty()) {
                            Flowable.empty<ArtistEntity>()
                        } else {
                            val byIds = artistDao.queryBuilder().distinct().where(ArtistDao.Properties.Id.`in`(artistIds))
                            DCHDatabaseV2.observeQueryList(
                                byIds,
                                "artistsByIdsForRelatedConcerts($artistIds)",
                                true
                            )
                        }
                    }
            }
            .toList()
            .flatMapPublisher { artists ->
                if (artists.isEmpty()) {
                    // A concert without matching artists yields no related items rather than every
                    // concert of its type.
                    Log.d("$type Concert $concertId contains no artists with role $roleString, returning empty related result")
                    Flowable.empty<DCHListItem>()
                } else {
                    val names = artists.map { it.name }
                    val artistIds = artists.map { it.id }

                    // The base query uses the same type and excludes the source concert and
                    // post-production entries. The artist join below then requires a shared
                    // artist, with the same role when a role is given.
                    val queryBuilder = createQueryBuilderWithSameTypeNotEqualId(type, concertId)
                    val artistSubquery =
                        queryBuilder.join(
                            ConcertArtistEntity::class.java,
                            ConcertArtistDao.Properties.ConcertId
                        )
                    if (role == null) {
                        artistSubquery.where(ConcertArtistDao.Properties.ArtistId.`in`(artistIds))
                    } else {
                        artistSubquery.where(
                            artistSubquery.and(
                                ConcertArtistDao.Properties.ArtistId.`in`(artistIds),
                                ConcertArtistDao.Properties.Role.eq(role.dbValue())
                            )
                        )
                    }

                    // With categories, the related concert must also be linked to at least one of
                    // them. Without categories, the artist match alone decides.
                    if (categories.isNotEmpty()) {
                        Log.d("Querying related $type concerts for $concertId: with role $roleString $names and categories $categories")
                        queryBuilder
                            .join(
                                ConcertCategoryEntity::class.java,
                                ConcertCategoryDao.Properties.ConcertId
                            )
                            .where(ConcertCategoryDao.Properties.CategoryId.`in`(categories))
                    } else {
                        Log.d("Querying related $type concerts for $concertId: with role $roleString $names ")
                    }

                    // Only affects logging and identification of the query. It lists the artist
                    // names and the categories when there are any.
                    val debugHint = if (categories.isEmpty()) {
                        "getRelated" + type + "ConcertsForArtists$names"
                    } else {
                        "getRelated" + type + "ConcertsForArtists$names" + "Cat" + categories
                    }

                    // No sort is applied, and an empty result is passed with ignoreEmptyResult set
                    // to true.
                    queryConcertListItems(queryBuilder, ConcertManager.ConcertSortOrder.None, debugHint, ignoreEmptyResult = true)
                }
            }
    }

    /**
     * With an empty categoryIds list no join is added, so the result is every concert of the same
     * type except the given one and post-production entries.
     */
    override fun getRelatedConcertsWithSameCategory(
        concert: ConcertItem,
        categoryIds: List<String>
    ): Flowable<DCHListItem> {
        val queryBuilder =
            createQueryBuilderWithSameTypeNotEqualId(concert.concertType, concert.id)

        Log.d("Querying related ${concert.concertType} concerts for ${concert.id}: with categories $categoryIds")

        if (categoryIds.isNotEmpty()) {
            queryBuilder
                .join(
                    ConcertCategoryEntity::class.java,
                    ConcertCategoryDao.Properties.ConcertId
                )
                .where(ConcertCategoryDao.Properties.CategoryId.`in`(categoryIds))
        }
        val debugHint = "getRelatedConcertsWithSameCategory$categoryIds"

        return queryConcertListItems(
            queryBuilder,
            ConcertManager.ConcertSortOrder.None,
            debugHint,
            ignoreEmptyResult = true
        )
    }

    /**
     * The category join restricts the archive builder to one category, and the results are sorted
     * newest first. The limit defaults to 0 and is passed to QueryUtil.maybeLimitQueryBuilder.
     */
    private fun getArchiveItemsForCategory(
        categoryId: String,
        limit: Int = 0
    ): Flowable<DCHListItem> {
        val queryBuilder = createQueryBuilderForArchiveConcerts()
        filterByConcertCategory(queryBuilder, categoryId)
        return queryConcertListItems(
            QueryUtil.maybeLimitQueryBuilder(limit, queryBuilder),
            ConcertManager.ConcertSortOrder.DateDesc,
            "ConcertManager.getArchiveItemsForCategory($categoryId)"
        )
    }

    /**
     * These two lists differ only in the fixed category id passed as a string to
     * getArchiveItemsForCategory.
     */
    override fun getEducationalItems(limit: Int) = getArchiveItemsForCategory("6", limit)

    override fun getChamberMusicItems(limit: Int) = getArchiveItemsForCategory("19", limit)

    /**
     * Counts archive concerts in the category, optionally only free ones, excluding those blocked
     * for the client country.
     */
    override fun getCategoryCountForContentList(
        categoryId: String,
        onlyFree: Boolean
    ): Single<Long> {
        val baseQueryBuilder = createQueryBuilderForArchiveConcerts()
        filterByConcertCategory(baseQueryBuilder, categoryId)
        if (onlyFree) {
            baseQueryBuilder.where(ConcertDao.Properties.IsFree.eq(true))
        }
        return QueryUtil.countWithoutGeoBlocked(
            baseQueryBuilder,
            geoBlockingHelper.getClientCountry(),
            ConcertDao.Properties.BlockedCountryCodes,
            "Archive concerts [category $categoryId]"
        )
    }

    /**
     * Archive concerts with a work in the given period are joined through the work-epoch rows. It
     * is distinct because several works of one concert can share the period. Items are mapped with
     * sub items, without cue points, and with the period as filter item.
     */
    override fun getArchiveItemsForWorksWithPeriod(
        period: Period,
        limit: Int
    ): Flowable<ConcertItem> {
        val clientCountry = geoBlockingHelper.getClientCountry()
        val simulationState = dchStateSimulation
        val queryBuilder = createQueryBuilderForArchiveConcerts().distinct()
        queryBuilder.join(WorkEpochEntity::class.java, WorkEpochDao.Properties.ConcertId)
            .where(WorkEpochDao.Properties.EpochId.eq(period.id))
        val query = QueryUtil.maybeLimitQueryBuilder(limit, queryBuilder)
        return DCHDatabaseV2.observeQueryList(
            addSortOrder(
                query,
                ConcertManager.ConcertSortOrder.DateDesc
            ),
            "ConcertManager.getArchiveItemsForWorksWithPeriod:$period",
            false
        )
            .map { mapConcertDetailItem(it, clientCountry, simulationState, true, false, period) }
    }

    /**
     * Mutates the given builder by adding the category join and returns the same instance for
     * chaining.
     */
    private fun filterByConcertCategory(
        queryBuilder: QueryBuilder<ConcertEntity>,
        categoryId: String
    ): QueryBuilder<ConcertEntity> {
        val categorySubquery = queryBuilder.join(
            ConcertCategoryEntity::class.java,
            ConcertCategoryDao.Properties.ConcertId
        )
        categorySubquery.where(ConcertCategoryDao.Properties.CategoryId.eq(categoryId))
        return queryBuilder
    }

    // Filter of concerts based on type and listType, either on live/archive
    private fun countConcertsFiltered(
        type: ConcertType,
        listType: ConcertListType,
        filter: BrowseItem,
        desc: String
    ): Single<Long> {
        // Only Category and Season are supported. Any other filter makes error throw while this
        // method runs, so getConcertsFiltered throws at call time instead of returning a failing
        // Single.
        val filterSql = when (filter) {
            is Category -> JOIN_CATEGORIES to arrayOf(filter.id)
            is Season -> JOIN_SEASONS to arrayOf(filter.id)
            else -> error("Not implemented for $filter")
        }
        val filterQuery = filterSql.first
        val argsFilter = filterSql.second

        val clientCountryFilter = rawQueryFilterBlockedClientCountry()
        val queryCC = clientCountryFilter.first
        val argCC = clientCountryFilter.second
        // The live list needs the broadcast join, the ended-broadcast check and the live-list
        // ignore ids. The filter fragment already contains WHERE, so the broadcast conditions
        // follow with AND, and the arguments are ordered filter id, then broadcast values, then
        // country, then ignored ids.
        return if (type == ConcertType.Live && listType == ConcertListType.Live) {
            val futureIds = featuredContentManager.getLiveListIgnoreIds()

            futureIds.flatMap { futureIds1 ->
                val queryBeforeBringForeseenLive = rawQueryFilterEndedBroadcasts()
                val queryContestions = rawQueryFilterConcertIds(futureIds1)
                val sqlContestions = queryContestions.first
                val selectionArgsContestions = queryContestions.second
                val selectionArgs = arrayOf(
                    ConcertType.Live.type,
                    ConcertListType.Live.dbType,
                    System.currentTimeMillis().toString()
                )
                val sql = rawCountQuery(
                    "\n$JOIN_BROADCASTS_JOIN$filterQuery\n    AND$JOIN_BROADCASTS_SELECT$queryCC$queryBeforeBringForeseenLive$sqlContestions"
                )
                val allArgs =
                    argsFilter +
                    selectionArgs +
                    argCC + selectionArgsContestions

                DCHDatabaseV2.queryCountRaw(sql, allArgs, concertDao.database, desc)
            }
        } else {
            // Non-live counts need only the filter join plus the type and list-type condition. The
            // arguments are filter id, type, list type, then country when one is known.
            val whereListType = SELECT_CONCERT_LIST_TYPE
            val sql = rawCountQuery(
                "\n$filterQuery\n AND$whereListType$queryCC"
            )
            val selectionArgs =
                arrayOf(
                    type.type,
                    listType.dbType
                )
            val allArgs =
                argsFilter + selectionArgs + argCC
            DCHDatabaseV2.queryCountRaw(sql, allArgs, concertDao.database, desc)
        }
    }

    // Filter of concerts based on type and listType, either on live/archive, with sorting and limit parameters
    override fun getConcertsFiltered(
        type: ConcertType,
        listType: ConcertListType,
        filter: BrowseItem,
        sortOrder: ConcertManager.ConcertSortOrder,
        limit: Int,
        ignoreEmptyResult: Boolean
    ): ItemsFlowableWithCount {
        // This name serves as both the log description of the count and the debug hint of the item
        // query.
        val queryName =
            "ConcertManager.getConcertsFiltered($type, $listType, ${filter.logDesc})"
        val count = countConcertsFiltered(type, listType, filter, queryName)

        // The count removes blocked concerts in SQL, while the stream removes them with
        // GeoBlockingHelper after the limit. The stream can therefore hold fewer items than the
        // limit.
        val flowable = createQueryBuilderFiltered(type, listType, filter)
            .flatMapPublisher { baseQueryBuilder ->
                val query = QueryUtil.maybeLimitQueryBuilder(limit, baseQueryBuilder.distinct())
                queryConcertListItems(query, sortOrder, queryName, ignoreEmptyResult)
            }
            .filter { geoBlockingHelper.filter(it) }

        return ItemsFlowableWithCount(flowable, count)
    }

    /**
     * For live lists the base builder already joins upcoming broadcasts and excludes the ignore
     * ids. Other types start from the plain type and list-type filter.
     */
    private fun createQueryBuilderFiltered(
        type: ConcertType,
        listType: ConcertListType,
        filterItem: BrowseItem
    ): Single<QueryBuilder<ConcertEntity>> {
        val baseQueryBingSingle =
            if (type == ConcertType.Live && listType == ConcertListType.Live) {
                featuredContentManager.getLiveListIgnoreIds().map { ignoreId ->
                    createQueryBuilderForLiveWithUpcomingBroadcast(ignoreId)
                }
            } else {
                Single.just(
                    createQueryBuilderByTypeAndListType(type, listType)
                )
            }
        // An unsupported filter throws inside map, so here it becomes an error of the Single
        // rather than an exception thrown to the caller.
        return baseQueryBingSingle.map { queryBuilder ->
            when (filterItem) {
                is Category -> filterByConcertCategory(queryBuilder, filterItem.id)
                is Season -> filterBySeason(queryBuilder, filterItem.id)
                else -> error("Not implemented for $filterItem")
            }
            queryBuilder
        }
    }

    /**
     * Adds the season join to the given builder in place. It returns nothing, unlike
     * filterByConcertCategory.
     */
    private fun filterBySeason(
        queryBuilder: QueryBuilder<ConcertEntity>,
        seasonId: String
    ) {
        val seasonSubquery =
            queryBuilder
                .join(ConcertSeasonEntity::class.java, ConcertSeasonDao.Properties.ConcertId)
        seasonSubquery.where(ConcertSeasonDao.Properties.SeasonId.eq(seasonId))
    }

    companion object {
        /**
         * Two placeholders, type then list type. It is shared by the broadcast select and the
         * non-live filtered count.
         */
        private val SELECT_CONCERT_LIST_TYPE = """ c."${ConcertDao.Properties.Type.columnName}" = ? 
                  |   AND c."${ConcertDao.Properties.ListType.columnName}" = ?""".trimMargin()

        /**
         * Left joins both concert-artist and work-artist rows, so the artist matches through
         * either link. It has five placeholders (type, then id and role twice) and opens WHERE
         * itself.
         */
        private val JOIN_ARTISTS_WITH_ROLE = "\n" + """ LEFT JOIN "CONCERT_ARTISTS" ca
                  |   ON ca."${ConcertArtistDao.Properties.ConcertId.columnName}" = c."${ConcertDao.Properties.Id.columnName}"
                  | LEFT JOIN "WORK_ARTISTS" wa
                  |   ON wa."${WorkArtistDao.Properties.ConcertId.columnName}" = c."${ConcertDao.Properties.Id.columnName}"
                  | WHERE (c."${ConcertDao.Properties.Type.columnName}" = ?)
                  | AND ((ca."${ConcertArtistDao.Properties.ArtistId.columnName}" = ? AND ca."${ConcertArtistDao.Properties.Role.columnName}" = ?)
                  |   OR (wa."${WorkArtistDao.Properties.ArtistId.columnName}" = ? AND wa."${WorkArtistDao.Properties.Role.columnName}" = ?))""".trimMargin()

        /**
         * This is the role-free version with three placeholders: type, then the artist id for each
         * of the two links.
         */
        private val JOIN_ARTISTS = "\n" + """ LEFT JOIN "CONCERT_ARTISTS" ca
                  |   ON ca."${ConcertArtistDao.Properties.ConcertId.columnName}" = c."${ConcertDao.Properties.Id.columnName}"
                  | LEFT JOIN "WORK_ARTISTS" wa
                  |   ON wa."${WorkArtistDao.Properties.ConcertId.columnName}" = c."${ConcertDao.Properties.Id.columnName}"
                  | WHERE (c."${ConcertDao.Properties.Type.columnName}" = ?)
                  | AND ((ca."${ConcertArtistDao.Properties.ArtistId.columnName}" = ?)
                  |   OR (wa."${WorkArtistDao.Properties.ArtistId.columnName}" = ?))""".trimMargin()

        /**
         * An inner join, so concerts without broadcast rows drop out. It has no WHERE, so callers
         * add their own conditions after it.
         */
        private val JOIN_BROADCASTS_JOIN = """ INNER JOIN "LIVE_BROADCASTS" lb
                  |   ON lb."${LiveBroadcastDao.Properties.ConcertId.columnName}" = c."${ConcertDao.Properties.Id.columnName}"""".trimMargin()

        /**
         * Three placeholders: type, list type and the minimum broadcast end time. It starts
         * without a keyword, so callers prefix WHERE or AND.
         */
        private val JOIN_BROADCASTS_SELECT = """ $SELECT_CONCERT_LIST_TYPE 
                  |   AND lb."${LiveBroadcastDao.Properties.EndDate.columnName}" > ?""".trimMargin()

        /**
         * A complete WHERE form, used when no other fragment has opened WHERE yet, as in the live
         * count.
         */
        private val JOIN_BROADCASTS = "\n$JOIN_BROADCASTS_JOIN\n WHERE$JOIN_BROADCASTS_SELECT"

        /**
         * One placeholder, the season id. Because it opens WHERE, later conditions must start with
         * AND.
         */
        private val JOIN_SEASONS = "\n" + """  INNER JOIN "CONCERT_SEASONS" cs
                  |    ON cs."${ConcertSeasonDao.Properties.ConcertId.columnName}" = c."${ConcertDao.Properties.Id.columnName}"
                  |  WHERE cs."${ConcertSeasonDao.Properties.SeasonId.columnName}" = ?""".trimMargin()

        /**
         * One placeholder, the category id. Like the season fragment, it opens WHERE.
         */
        private val JOIN_CATEGORIES = "\n" + """  INNER JOIN "CONCERT_CATEGORIES" cc
                  |    ON cc."${ConcertCategoryDao.Properties.ConcertId.columnName}" = c."${ConcertDao.Properties.Id.columnName}"
                  |  WHERE cc."${ConcertCategoryDao.Properties.CategoryId.columnName}" = ?""".trimMargin()

        /**
         * The table name and the alias c passed to SqlUtils.createSqlSelect. The alias must match
         * the c used in every raw fragment above.
         */
        private const val CONCERTS_SQL_TABLE = "CONCERTS"
        private const val CONCERTS_SQL_TABLE_C = "c"
    }
}
