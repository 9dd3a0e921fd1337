/*
 * Reads interview records from a greenDAO database and turns them into reactive list, detail and
 * count results. Most queries start from a builder that keeps only interviews whose parent concert
 * is not live. They then add joins for highlight, artist, category or season filters and sort by
 * begin or published date before handing the builder to DCHDatabaseV2 to observe or count.
 * Geo-blocking is applied in two ways: counts pass the client country and the BlockedCountryCodes
 * column to QueryUtil, while several list methods filter mapped items through GeoBlockingHelper.
 * Related interviews take three chained queries: artist links of the given interviews, then the
 * artists, then other interviews sharing those artists.
 */
package com.dalladex.db

import com.dalladex.base.UserPreferences
import com.dalladex.model.common.ConcertType
import com.dalladex.model.common.Fame
import com.dalladex.model.common.Role
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.Category
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.InterviewItem
import com.dalladex.model.item.InterviewWithParentConcert
import com.dalladex.model.item.Season
import com.dalladex.model.item.VideoItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.shared.DebugDCHStateSimulation
import com.dalladex.util.Log


import io.reactivex.Flowable
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.QueryBuilder
import io.reactivex.Single

/**
 * Holds only read-only references; every result depends on the database rows, the client country
 * and, for parent concerts, the debug simulation state.
 */
class DefaultInterviewManager(
    db: DCHDatabaseV2,
    private val geoBlockingHelper: GeoBlockingHelper,
    private val preferences: UserPreferences,
    private val sessionV2: DCHSessionV2
) : InterviewManager {

    private val interviewDao = db.daoSession.interviewDao
    private val interviewArtistDao = db.daoSession.interviewArtistDao
    private val artistDao = db.daoSession.artistDao

    /**
     * Re-evaluated on every read: the stored debug simulation is used only when the session allows
     * live-stream testing, otherwise Off.
     */
    private val dchStateSimulation: DebugDCHStateSimulation
        get() = if (sessionV2.canTestLiveStream()) preferences.getDebugDCHStateSimulation() else DebugDCHStateSimulation.Off

    /**
     * Uses the same base query as the content lists, so highlightedOnly and the live-concert
     * exclusion match them, and drops rows whose BlockedCountryCodes hold the client country.
     */
    override fun getCountForContentList(highlightedOnly: Boolean): Single<Long>
        = createQueryBuilder(highlightedOnly).let { qb ->
        QueryUtil.countWithoutGeoBlocked(qb, geoBlockingHelper.getClientCountry(), InterviewDao.Properties.BlockedCountryCodes, "Interviews")
    }

    override fun getInterviewListItemsByBeginDate(highlightedOnly: Boolean, limit: Int): Flowable<DCHListItem>
        = getInterviewListItemsInternal(highlightedOnly, limit, InterviewDao.Properties.BeginDate)

    override fun getInterviewListItemsByPublishedDate(highlightedOnly: Boolean, limit: Int): Flowable<DCHListItem>
        = getInterviewListItemsInternal(highlightedOnly, limit, InterviewDao.Properties.PublishedDate)

    /**
     * A limit of 0 or less leaves the query unlimited; limit 20 takes the 20 newest rows by
     * sortProperty, since the order is descending.
     */
    private fun getInterviewListItemsInternal(highlightedOnly: Boolean, limit: Int, sortProperty: Property): Flowable<DCHListItem> = createQueryBuilder(highlightedOnly)
        .let { qb: QueryBuilder<InterviewEntity> -> if (limit > 0) qb.limit(limit) else qb }
        .orderDesc(sortProperty)
        .let { qb -> DCHDatabaseV2.observeQueryList(qb, "InterviewManager.getInterviewListItems") }
        .map { interviewEntity: InterviewEntity -> DCHListItem.from(interviewEntity) }

    /**
     * Sorts by published date, newest first, drops geo-blocked items after mapping and emits only
     * the first survivor; if none is left, firstOrError signals an error instead of completing
     * empty.
     */
    override fun getFeaturedInterviewItem(): Single<InterviewItem>
        = createQueryBuilder()
        .orderDesc(InterviewDao.Properties.PublishedDate)
        .let { qb -> queryInterviewDetailItems(qb, "InterviewManager.getFeaturedInterviewItem") }
        .filter { interviewItem: InterviewItem -> geoBlockingHelper.filter(interviewItem) }
        .firstOrError()

    override fun getInterviewItemsFiltered(item: BrowseItem, limit: Int): ItemsFlowableWithCount {
        // The same queryName, which embeds item.logDesc, is shared by the count and the list.
        val queryName = "InterviewManager.getInterviewItemsFiltered(${item.logDesc})"
        // Each query gets its own builder because the count and the list add different settings to
        // it. Any BrowseItem other than Artist, Category or Season throws.
        val interviewCount: Single<Long> = countInterviews(createQueryBuilder(item)!!, queryName)
        val dchListItems: Flowable<DCHListItem> = queryInterviewListItems(createQueryBuilder(item)!!, limit, queryName)
        return ItemsFlowableWithCount(dchListItems, interviewCount)
    }

    /**
     * The category id "12" is hard-coded, and getWorkIntroductionsCount must use the same id so
     * the list and its count agree. Unlike createQueryBuilder, this list also holds
     * interviews of live concerts.
     */
    override fun getWorkIntroductions(): Flowable<DCHListItem> {
        // distinct keeps an interview from repeating once per matching category link row. The
        // limit of 30 is applied in SQL before the geo filter below, so 30 rows with 4 blocked
        // emit only 26.
        return interviewDao.queryBuilder()
            .distinct()
            .limit(30)
            .also { qb ->
                qb.join(InterviewCategoryEntity::class.java, InterviewCategoryDao.Properties.InterviewId)
                    .where(InterviewCategoryDao.Properties.CategoryId.eq("12"))
            }
            .let { qb ->
                qb.orderDesc(InterviewDao.Properties.BeginDate)
            }
            .let { qb -> DCHDatabaseV2.observeQueryList(qb, "InterviewManager.getWorkIntroductions", false) }
            .map { entity -> DCHListItem.from(entity) }
            .filter { item -> geoBlockingHelper.filter(item) }
    }

    override fun getWorkIntroductionsCount(): Single<Long> {
        // The count joins the same category but has no limit of 30 and no distinct, and it removes
        // geo-blocked rows through QueryUtil. It can therefore exceed the number of items the list
        // emits.
        return interviewDao.queryBuilder().also { qb ->
            qb.join(InterviewCategoryEntity::class.java, InterviewCategoryDao.Properties.InterviewId)
                .where(InterviewCategoryDao.Properties.CategoryId.eq("12"))
        }.let { qb ->
            QueryUtil.countWithoutGeoBlocked(qb, geoBlockingHelper.getClientCountry(), InterviewDao.Properties.BlockedCountryCodes, "Work Introductions")
        }
    }

    override fun getVideoItemsByIds(
        ids: Collection<String>,
        filterGeoBlocked: Boolean,
        fromCache: Boolean
    ): Flowable<out VideoItem> {
        // An empty id collection returns an empty Flowable without querying the database.
        return if (ids.isNotEmpty()) {
            val builder = createQueryBuilderInIds(ids)
            val queryTag = "InterviewManager.getByIds: $ids"

            // The true goes in the slot that getByIdWithParent fills with createSubItems; with
            // filterGeoBlocked false, every mapped item passes the filter.
            DCHDatabaseV2.observeQueryList(builder, queryTag, fromCache)
                .map { entity: InterviewEntity -> InterviewItem.from(entity, true) }
                .filter { item -> !filterGeoBlocked || geoBlockingHelper.filter(item) }
        } else {
            Log.d("No interviews, skipping getByIds query.")
            Flowable.empty<InterviewItem>()
        }
    }

    private fun createQueryBuilderInIds(ids: Collection<String>): QueryBuilder<InterviewEntity> {
        // A plain IN over the ids with no concert join, so interviews of live concerts are
        // returned too.
        return interviewDao.queryBuilder()
            .where(InterviewDao.Properties.Id.`in`(ids))
    }

    // only interviews whose parent concert is not a live concert
    private fun createQueryBuilder(highlightedOnly: Boolean = false): QueryBuilder<InterviewEntity> {
        // Both also blocks change the same builder, so the highlight condition and the concert
        // join condition combine with AND.
        return interviewDao.queryBuilder().also {
            if (highlightedOnly) {
                it.where(InterviewDao.Properties.IsHighlighted.eq(true))
            }
        }.also {
            // Matches the interview's ConcertId to the concert Id; as an inner join, it also drops
            // interviews that have no matching concert row.
            it.join(InterviewDao.Properties.ConcertId, ConcertEntity::class.java, ConcertDao.Properties.Id)
                .where(ConcertDao.Properties.Type.notEq(ConcertType.Live.type))
        }
    }

    /**
     * Throws for unsupported item types. Every supported branch builds on the base query of
     * interviews outside live concerts.
     */
    private fun createQueryBuilder(item: BrowseItem): QueryBuilder<InterviewEntity>? {
        // Each branch adds one join to the non-live base query, and the join's where clause
        // constrains only the joined table to item.id.
        val qb = createQueryBuilder()
        return when (item) {
            is Artist -> {
                qb.join(InterviewArtistEntity::class.java, InterviewArtistDao.Properties.InterviewId)
                    .where(InterviewArtistDao.Properties.ArtistId.eq(item.id))
                qb
            }
            is Category -> {
                qb.join(InterviewCategoryEntity::class.java, InterviewCategoryDao.Properties.InterviewId)
                    .where(InterviewCategoryDao.Properties.CategoryId.eq(item.id))
                qb
            }
            is Season -> {
                // Seasons are reached through the parent concert: ConcertId is matched to
                // ConcertSeason's ConcertId and then filtered by SeasonId.
                qb.join(InterviewDao.Properties.ConcertId, ConcertSeasonEntity::class.java, ConcertSeasonDao.Properties.ConcertId)
                    .where(ConcertSeasonDao.Properties.SeasonId.eq(item.id))
                qb
            }
            else -> throw IllegalArgumentException("Not implemented for $item")
        }
    }

    override fun getByIdWithParent(interviewId: String, createSubItems: Boolean): Single<InterviewWithParentConcert> {
        // The country and the simulation state are read when getByIdWithParent is called, not when
        // the Single is subscribed, so later changes do not reach this Single.
        val clientCountry = geoBlockingHelper.getClientCountry()
        val simulationState = dchStateSimulation
        return createQueryBuilderById(interviewId)
            .let { builder -> DCHDatabaseV2.queryUnique(builder, "InterviewItem $interviewId") }
            .map { interviewEntity ->
                val item = ConcertItem.from(interviewEntity.concert, simulationState, clientCountry, false)
                // There is no live-concert exclusion on this lookup, so an interview of a live
                // concert is found and paired with its ConcertItem.
                InterviewWithParentConcert(InterviewItem.from(interviewEntity, createSubItems), item)
            }
    }

    private fun createQueryBuilderById(interviewId: String): QueryBuilder<InterviewEntity> = interviewDao.queryBuilder().where(InterviewDao.Properties.Id.eq(interviewId))

    /**
     * Uses InterviewItem.from without the createSubItems argument; fromCache defaults to false.
     */
    private fun queryInterviewDetailItems(qb: QueryBuilder<InterviewEntity>, queryTag: String, fromCache: Boolean = false): Flowable<InterviewItem>
        = DCHDatabaseV2.observeQueryList(qb, queryTag, fromCache).map { entity -> InterviewItem.from(entity) }

    private fun queryInterviewListItems(qb: QueryBuilder<InterviewEntity>, limit: Int = 0, queryName: String): Flowable<DCHListItem> {
        // The return value is ignored, so any limit must be applied to qb in place; limit defaults
        // to 0.
        QueryUtil.maybeLimitQueryBuilder(limit, qb)
        val sortProperty = InterviewDao.Properties.BeginDate
        // Always sorts by BeginDate, newest first, and passes true as the third observeQueryList
        // argument.
        return qb.orderDesc(sortProperty)
            .let { queryBuilder -> DCHDatabaseV2.observeQueryList(queryBuilder, queryName, true) }
            .map { entity -> DCHListItem.from(entity) }
    }

    private fun countInterviews(builder: QueryBuilder<InterviewEntity>, queryName: String): Single<Long> {
        // Counts with whatever joins and conditions the builder already carries; no geo-blocking
        // is applied here, unlike getCountForContentList.
        return DCHDatabaseV2.queryCount(builder, queryName)
    }

    /**
     * Wraps the id of the given InterviewWithParentConcert in a one-element list.
     */
    override fun getRelatedInterviewsWithSameArtistWithRoleAndFame(
        concert: InterviewWithParentConcert,
        onlyStars: Boolean,
        role: Role?
    ): Flowable<DCHListItem> = getRelatedInterviewsWithSameArtistWithRoleAndFame(listOf(concert.id), onlyStars, role)

    private fun getRelatedInterviewsWithSameArtistWithRoleAndFame(
        interviewIds: List<String>,
        onlyStars: Boolean = false,
        role: Role? = null
    ): Flowable<DCHListItem> {
        // This only builds text for logs and query names. Role null with onlyStars true gives
        // "any-stars", yet the fame condition is applied only when a role is set.
        val roleText = role?.name ?: "any"
        val roleString = "$roleText${if (onlyStars) "-stars" else ""}"

        return interviewArtistDao
            .queryBuilder()
            .also {
                // With no role, every artist link of the interviews matches and onlyStars is
                // ignored. With a role and onlyStars, the link must also have Fame Star or Famous.
                if (role == null) {
                    it.where(InterviewArtistDao.Properties.InterviewId.`in`(interviewIds))
                } else {
                    if (onlyStars) {
                        it.where(
                            it.and(
                                InterviewArtistDao.Properties.InterviewId.`in`(interviewIds),
                                InterviewArtistDao.Properties.Role.eq(role.dbValue()),
                                InterviewArtistDao.Properties.Fame.`in`(Fame.Star.dbValue(), Fame.Famous.dbValue())
                            )
                        )
                    } else {
                        it.where(
                            it.and(
                                InterviewArtistDao.Properties.InterviewId.`in`(interviewIds),
                                InterviewArtistDao.Properties.Role.eq(role.dbValue())
                            )
                        )
                    }
                }
            }
            .let { qb ->
                DCHDatabaseV2.observeQueryList(qb, "artistsForInterviews$interviewIds" +
                        "withRole[$roleString]", allowEmpty = true)
            }
            .map { entity -> entity.artistId }
            .toList()
            .map { artistIDs: List<String> -> artistIDs.distinct() }
            .flatMap { artistIDs: List<String> ->
                if (artistIDs.isEmpty()) {
                    // With no artist ids, the artist query is skipped and an empty list is passed
                    // on.
                    return@flatMap Single.just(emptyList<ArtistEntity>())
                }

                // The artists are loaded for their names used in logging and query naming. Ids are
                // then taken from the loaded rows, so an id without an artist row drops out.
                return@flatMap artistDao.queryBuilder()
                    .distinct()
                    .where(ArtistDao.Properties.Id.`in`(artistIDs))
                    .let { qb -> DCHDatabaseV2.observeQueryList(qb, "artistsByIdsForRelatedInterviews($artistIDs)", allowEmpty = true) }
                    .toList()
            }
            .flatMapPublisher { artists ->
                if (artists.isEmpty()) {
                    Log.d("Interviews $interviewIds contain no artists with role $roleString, returning empty related result")
                    // With no artists, the related-interview query is not run.
                    return@flatMapPublisher Flowable.empty<DCHListItem>()
                }

                val artistNames = artists.map { artist -> artist.name }
                val artistIds = artists.map { artist -> artist.id }
                Log.d("Querying related interviews for $interviewIds: type Interview with role $roleString $artistNames ")

                // Uses a plain builder rather than createQueryBuilder, so related interviews of
                // live concerts are included. distinct keeps an interview once when it links to
                // several matched artists.
                interviewDao.queryBuilder()
                    .distinct()
                    .let { qb ->
                        val conditions = qb.join(InterviewArtistEntity::class.java, InterviewArtistDao.Properties.InterviewId)

                        // Repeats the first step's role and fame filter on the candidates' artist
                        // links. The starting interviews match their own artists, and nothing here
                        // removes them.
                        if (role == null) {
                            conditions.where(InterviewArtistDao.Properties.ArtistId.`in`(artistIds))
                        } else {
                            if (onlyStars) {
                                conditions.where(
                                    conditions.and(
                                        InterviewArtistDao.Properties.ArtistId.`in`(artistIds),
                                        InterviewArtistDao.Properties.Role.eq(role.dbValue()),
                                        InterviewArtistDao.Properties.Fame.`in`(Fame.Star.dbValue(), Fame.Famous.dbValue())
                                    )
                                )
                            } else {
                                conditions.where(
                                    conditions.and(
                                        InterviewArtistDao.Properties.ArtistId.`in`(artistIds),
                                        InterviewArtistDao.Properties.Role.eq(role.dbValue())
                                    )
                                )
                            }
                        }

                        // No limit is passed, so the default 0 applies and results are sorted by
                        // begin date, newest first.
                        queryInterviewListItems(qb, queryName = "getRelatedInterviewsForArtists$artistNames")
                    }
            }
    }
}
