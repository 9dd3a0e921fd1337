/*
 * Reads film rows from a greenDAO database and exposes them as RxJava streams of film list and
 * detail items, plus counts. Each public method builds a fresh QueryBuilder over the film table,
 * sometimes joined to the film–artist or film–category link table. It then passes the builder
 * through addSortOrder and a DCHDatabaseV2 or QueryUtil helper, and maps the entities to FilmItem
 * or DCHListItem. Geo-blocking is handled in one of two ways: counts pass the client country to
 * QueryUtil.countWithoutGeoBlocked, while item streams drop entries through
 * geoBlockingHelper.filter. getRelatedWithSameArtists chains three queries: the film's link rows,
 * the artists they name, then the films sharing those artists.
 */
package com.dalladex.db

import com.dalladex.model.common.Role
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.Category
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.VideoItem
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.util.Log
import io.reactivex.Flowable
import io.reactivex.Single
import org.greenrobot.greendao.query.QueryBuilder

class DefaultFilmManager(db: DCHDatabaseV2, private val geoBlockingHelper: GeoBlockingHelper) : FilmManager {

    /**
     * All three DAOs come from the same daoSession of the injected database, so the queries below
     * run against one session.
     */
    private val filmDao: FilmDao = db.daoSession.filmDao
    private val filmArtistDao: FilmArtistDao = db.daoSession.filmArtistDao
    private val artistDao: ArtistDao = db.daoSession.artistDao

    /**
     * Mutates the given builder by appending ORDER BY terms and returns that same builder. For
     * YearOfReleaseDescTitleAsc the year is the primary key and the title only breaks ties, so a
     * 2019 film sorts before a 2018 one whatever their titles. None adds nothing.
     */
    private fun addSortOrder(queryBuilder: QueryBuilder<FilmEntity>, order: FilmSortOrder): QueryBuilder<FilmEntity> =
            when (order) {
                FilmSortOrder.PositionAsc -> queryBuilder.orderAsc(FilmDao.Properties.Position)
                FilmSortOrder.PublishedDesc -> queryBuilder.orderDesc(FilmDao.Properties.PublishedDate)
                FilmSortOrder.YearOfReleaseDescTitleAsc -> queryBuilder
                        .orderDesc(FilmDao.Properties.YearOfRelease)
                        .orderAsc(FilmDao.Properties.Title)
                FilmSortOrder.None -> queryBuilder
            }

    private fun countFilms(queryBuilder: QueryBuilder<FilmEntity>, logDesc: String): Single<Long> {
        return DCHDatabaseV2.queryCount(queryBuilder, logDesc)
    }

    private fun createQueryBuilder(): QueryBuilder<FilmEntity> {
        return filmDao.queryBuilder()
    }

    /**
     * The return type is nullable, but this never returns null. It handles Artist and Category by
     * joining the matching link table on FilmId and filtering by the item's id, and throws for any
     * other BrowseItem subtype.
     */
    private fun createQueryBuilder(browseItem: BrowseItem): QueryBuilder<FilmEntity>? {
        val qb = createQueryBuilder()
        if (browseItem is Artist) {
            qb.join(FilmArtistEntity::class.java, FilmArtistDao.Properties.FilmId)
                    .where(FilmArtistDao.Properties.ArtistId.eq(browseItem.id))
            return qb
        }
        if (browseItem is Category) {
            qb.join(FilmCategoryEntity::class.java, FilmCategoryDao.Properties.FilmId)
                    .where(FilmCategoryDao.Properties.CategoryId.eq(browseItem.id))
            return qb
        }

        throw IllegalArgumentException("Not implemented for $browseItem")
    }

    private fun createQueryBuilderById(beethovenId: String): QueryBuilder<FilmEntity> {
        return filmDao.queryBuilder().where(FilmDao.Properties.Id.eq(beethovenId))
    }

    private fun createQueryBuilderByIds(beethovenIds: Collection<String>): QueryBuilder<FilmEntity> {
        return filmDao.queryBuilder().where(FilmDao.Properties.Id.`in`(beethovenIds))
    }

    private fun getCountForCategory(id: String, logDesc: String): Single<Long> {
        // distinct keeps a film from being counted once per matching join row.
        val queryBuilder = createQueryBuilder().distinct()
        queryBuilder.join(FilmCategoryEntity::class.java, FilmCategoryDao.Properties.FilmId)
                .where(FilmCategoryDao.Properties.CategoryId.eq(id))
        queryBuilder.build()
        // The count leaves out films whose BlockedCountryCodes exclude the current client country.
        return QueryUtil.countWithoutGeoBlocked(queryBuilder, geoBlockingHelper.getClientCountry(), FilmDao.Properties.BlockedCountryCodes, logDesc)
    }

    private fun mapFilmItem(filmEntity: Single<FilmEntity>, withSubItems: Boolean): Single<FilmItem> {
        return filmEntity.map { FilmItem.from(it, withSubItems) }
    }

    /**
     * Emits FilmItem.from for each entity. Changes are not observed unless the caller asks.
     */
    private fun queryFilmDetailItems(queryBuilder: QueryBuilder<FilmEntity>, logDesc: String, observeChanges: Boolean = false): Flowable<FilmItem> {
        return DCHDatabaseV2.observeQueryList(queryBuilder, logDesc, observeChanges)
                .map { FilmItem.from(it) }
    }

    private fun queryFilmListItems(queryBuilder: QueryBuilder<FilmEntity>, count: Int, order: FilmSortOrder, logDesc: String, observeChanges: Boolean = false): Flowable<DCHListItem> {
        // Applies the optional limit first, then the sort, on the same builder.
        val qb = QueryUtil.maybeLimitQueryBuilder(count, queryBuilder)
        val qbWithSort = addSortOrder(qb, order)
        return DCHDatabaseV2.observeQueryList(qbWithSort, logDesc, observeChanges)
                .map { DCHListItem.from(it) }
    }

    private fun querySingleFilmItem(queryBuilder: QueryBuilder<FilmEntity>, logDesc: String, withSubItems: Boolean = true): Single<FilmItem> {
        return mapFilmItem(DCHDatabaseV2.queryUnique(queryBuilder, logDesc), withSubItems)
    }

    /**
     * Without freeOnly every film is counted, minus geo-blocked ones. With it, only rows with
     * IsFree set to true are counted.
     */
    override fun getCountForFilmArchiveList(freeOnly: Boolean): Single<Long> {
        val queryBuilder = createQueryBuilder()
        if (freeOnly) {
            queryBuilder.where(FilmDao.Properties.IsFree.eq(true))
                    .build()
        }
        return QueryUtil.countWithoutGeoBlocked(queryBuilder, geoBlockingHelper.getClientCountry(), FilmDao.Properties.BlockedCountryCodes, "Films")
    }

    /**
     * Delegates to the shared category count with a fixed category id.
     */
    override fun getCountForHistoryFilmList(): Single<Long> {
        return getCountForCategory("15", "History film")
    }

    /**
     * Same as the history count, with a different fixed category id.
     */
    override fun getCountForInstrumentFilmList(): Single<Long> {
        return getCountForCategory("20", "Instrument Film")
    }

    /**
     * Walks all films in position order and takes the first that passes the geo-blocking filter.
     * firstOrError signals an error instead of completing empty when none passes.
     */
    override fun getFeaturedFilmItem(): Single<FilmItem> {
        return queryFilmDetailItems(
                addSortOrder(createQueryBuilder(), FilmSortOrder.PositionAsc),
                "FilmManager.getFeaturedFilmItem")
                .filter { geoBlockingHelper.filter(it) }
                .firstOrError()
    }

    override fun getFilmItem(id: String, withSubItems: Boolean): Single<FilmItem> {
        return querySingleFilmItem(createQueryBuilderById(id), "FilmManager.getFilmItem $id", withSubItems)
    }

    override fun getFilmItemsFiltered(browseItem: BrowseItem, count: Int): ItemsFlowableWithCount {
        val fullDesc = "FilmManager.getFilmItemsForBrowseItem(${browseItem.logDesc})"
        // createQueryBuilder(browseItem) is called twice because queryFilmListItems mutates its
        // builder with a limit and sort order. The count therefore runs on a fresh, unlimited
        // builder and reports the total match count rather than the limited page size.
        return ItemsFlowableWithCount(
                queryFilmListItems(
                        createQueryBuilder(browseItem)!!,
                        count,
                        FilmSortOrder.YearOfReleaseDescTitleAsc,
                        fullDesc,
                        true
                ),
                countFilms(createQueryBuilder(browseItem)!!, fullDesc)
        )
    }

    override fun getFilmListItemsByPosition(count: Int): Flowable<DCHListItem> {
        return queryFilmListItems(createQueryBuilder(), count, FilmSortOrder.PositionAsc, "FilmManager.getFilmListItemsByPosition")
    }

    /**
     * The limit of 30 is applied in SQL before the geo-blocking filter, so fewer than 30 items can
     * be emitted.
     */
    override fun getFilmsForCategory(categoryId: String): Flowable<out DCHListItem> {
        // Limited to 30 films
        val qb = createQueryBuilder().distinct().limit(30)
        qb.join(FilmCategoryEntity::class.java, FilmCategoryDao.Properties.FilmId)
                .where(FilmCategoryDao.Properties.CategoryId.eq(categoryId))
        val qbWithSort = addSortOrder(qb, FilmSortOrder.PositionAsc)
        return DCHDatabaseV2.observeQueryList(qbWithSort, "FilmManager.getFilmsForCategory $categoryId", false)
                .map { DCHListItem.from(it) }
                .filter { geoBlockingHelper.filter(it) }
    }

    /**
     * A null role matches link rows of any role, and "any" is used only in log text.
     */
    override fun getRelatedWithSameArtists(filmItem: FilmItem, role: Role?): Flowable<DCHListItem> {
        val roleName = role?.name ?: "any"
        return filmArtistDao
                .queryBuilder()
                .distinct()
                .let {
                    // Selects the film's own link rows, restricted to the role when one is given.
                    if (role == null) {
                        it.where(FilmArtistDao.Properties.FilmId.eq(filmItem.id))
                    } else {
                        it.where(
                                it.and(
                                        FilmArtistDao.Properties.FilmId.eq(filmItem.id),
                                        FilmArtistDao.Properties.Role.eq(role.dbValue())
                                )
                        )
                    }
                }
                .let { DCHDatabaseV2.observeQueryList(it, "artistsForFilm[${filmItem.id}]withRole[$roleName]", true) }
                .map { FilmArtistEntity -> FilmArtistEntity.artistId }
                .distinct()
                .toList()
                .flatMapPublisher { ids ->
                    if (ids.isEmpty()) {
                        // A film with no link rows produces an empty stream, and the artist lookup
                        // is skipped.
                        Flowable.empty()
                    } else {
                        // The ids were already de-duplicated above, so each artist appears once in
                        // the IN clause.
                        val qb = artistDao.queryBuilder().distinct().where(ArtistDao.Properties.Id.`in`(ids))
                        DCHDatabaseV2.observeQueryList(qb, "artistsByIdsForRelatedFilms($ids)", true)
                    }
                }
                .toList()
                .flatMapPublisher { artists ->
                    if (artists.isEmpty()) {
                        // Reached when link rows exist but none of their artist ids resolve to an
                        // artist row.
                        Log.d("Film ${filmItem.id} contains no artists with role $roleName, returning empty related result")
                        Flowable.empty()
                    } else {
                        // Names are kept only for logging; the ids drive the query.
                        val artistNames = artists.map { it.name }
                        val artistIds = artists.map { it.id }
                        val qb = filmDao.queryBuilder().distinct()
                        // Joins films to their link rows and keeps films linked to any of these
                        // artists. When a role is given, that same role must also match on the
                        // other film's link.
                        qb
                                .join(FilmArtistEntity::class.java, FilmArtistDao.Properties.FilmId)
                                .let {
                                    if (role == null) {
                                        it.where(FilmArtistDao.Properties.ArtistId.`in`(artistIds))
                                    } else {
                                        it.where(
                                                it.and(
                                                        FilmArtistDao.Properties.ArtistId.`in`(artistIds),
                                                        FilmArtistDao.Properties.Role.eq(role.dbValue())
                                                )
                                        )
                                    }
                                }
                        Log.d("Querying related films for ${filmItem.id}: with role $roleName $artistNames ")
                        // A count of 0 is passed through QueryUtil.maybeLimitQueryBuilder, and the
                        // None order leaves the result unsorted.
                        queryFilmListItems(qb, 0, FilmSortOrder.None, "getRelatedWithSameArtists$artistNames", true)
                    }
                }
    }

    override fun getVideoItemsByIds(ids: Collection<String>, filterGeoBlocking: Boolean, includeChanges: Boolean): Flowable<out VideoItem> {
        // An empty id collection returns an empty stream without touching the database.
        if (ids.isNotEmpty()) {
            val qb = createQueryBuilderByIds(ids)
            // Items are built with sub-items. When filterGeoBlocking is false, every item passes
            // the filter.
            return DCHDatabaseV2.observeQueryList(qb, "FilmManager.getByIds: $ids", includeChanges)
                    .map { FilmItem.from(it, true) }
                    .filter { !filterGeoBlocking || geoBlockingHelper.filter(it) }
        } else {
            Log.d("No films, skipping getByIds query.")
            return Flowable.empty()
        }
    }

    /**
     * Chooses which ORDER BY terms addSortOrder appends. None leaves the database order.
     */
    enum class FilmSortOrder {
        PositionAsc,
        PublishedDesc,
        YearOfReleaseDescTitleAsc,
        None
    }
}
