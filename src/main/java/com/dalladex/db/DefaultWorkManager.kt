/*
 * Reads work records from a greenDAO database and returns them as reactive streams: a single work
 * with its parent concert, list items for related works, and video items. Each related-work lookup
 * chains queries: it reads the work-artist (or work-epoch) link rows for the given works, resolves
 * the artists, and then joins the work table against the link table with those artists' ids and
 * roles. An empty result at any stage ends the stream with no items. Every query goes through a
 * DCHDatabaseV2 helper with a string key built from its inputs.
 */
package com.dalladex.db

import com.dalladex.base.UserPreferences
import com.dalladex.model.common.Fame
import com.dalladex.model.common.Role
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.WorkItem
import com.dalladex.model.item.WorkWithParentConcert
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.shared.DebugDCHStateSimulation
import com.dalladex.util.Log
import io.reactivex.Flowable
import org.greenrobot.greendao.query.QueryBuilder
import io.reactivex.Single

class DefaultWorkManager(
    database: DCHDatabaseV2,
    internal val geoBlockingHelper: GeoBlockingHelper,
    private val preferences: UserPreferences,
    private val sessionV2: DCHSessionV2
) : WorkManager {

    internal val workDao = database.daoSession.workDao
    private val workArtistDao = database.daoSession.workArtistDao
    private val artistDao = database.daoSession.artistDao

    /**
     * Matches one work by id; getByIdWithParent and getRelatedWorksWithSameEpoch pass it to
     * queryUnique.
     */
    private fun createQueryBuilderById(id: String) =
        workDao.queryBuilder().where(WorkDao.Properties.Id.eq(id))

    private fun createQueryBuilderInIds(ids: Collection<String>) =
        workDao.queryBuilder().where(WorkDao.Properties.Id.`in`(ids))


    /**
     * This is recomputed on each access. The user's debug preference only applies when the session
     * reports canTestLiveStream; otherwise the value is always Off.
     */
    private val dchStateSimulation: DebugDCHStateSimulation
        get() = when {
            sessionV2.canTestLiveStream() -> preferences.debugDCHStateSimulation
            else -> DebugDCHStateSimulation.Off
        }


    /**
     * Passes key and observe through to observeQueryList unchanged and converts each emitted
     * entity to a list item.
     */
    internal fun queryWorkListItems(em: QueryBuilder<WorkEntity>, key: String, observe: Boolean): Flowable<DCHListItem> {
        return DCHDatabaseV2.observeQueryList(em, key, observe)
            .map { DCHListItem.from(it) }
    }

    override fun getByIdWithParent(id: String, createSubItems: Boolean): Single<WorkWithParentConcert> {
        // Country and simulation state are read once here, so the map lambda uses the values from
        // the time of the call rather than from the time the query emits.
        val userCountry = geoBlockingHelper.getClientCountry()
        val dchStateSimulation = dchStateSimulation
        return DCHDatabaseV2.queryUnique(createQueryBuilderById(id), "WorkItem $id")
            .map {
                // The parent concert is built with includeContent = false, while the work itself
                // uses the caller's createSubItems.
                val concertItem =
                    ConcertItem.from(it.concert, dchStateSimulation, userCountry, includeContent = false)
                WorkWithParentConcert(WorkItem.from(it, createSubItems), concertItem)
            }
    }

    /**
     * A null role matches artists in any role and ignores fame, so onlyStars only narrows the
     * query when a role is given. Star filtering accepts both Fame.Star and Fame.Famous.
     */
    override fun getRelatedWorksWithSameArtistWithRoleAndFame(workIds: List<String>, onlyStars: Boolean, role: Role?): Flowable<DCHListItem> {

        // artist constraints
        val artistQueryBuilder = workArtistDao.queryBuilder()
        // default: get all artists for work, ignoring their role
        if (role == null) {
            artistQueryBuilder.where(WorkArtistDao.Properties.WorkId.`in`(workIds))
        } else
            if (onlyStars) {
                // only get artists with specific role and fame
                artistQueryBuilder.where(
                    artistQueryBuilder.and(WorkArtistDao.Properties.WorkId.`in`(workIds), WorkArtistDao.Properties.Role.eq(role.dbValue()),
                        WorkArtistDao.Properties.Fame.`in`(Fame.Star.dbValue(), Fame.Famous.dbValue())
                    )
                )
            } else {
                // only get artists with specific role
                artistQueryBuilder.where(artistQueryBuilder.and(WorkArtistDao.Properties.WorkId.`in`(workIds), WorkArtistDao.Properties.Role.eq(role.dbValue())))
            }

        // just the result key
        var rolexdesc = role?.name
        // Example: role null with onlyStars true gives "any-stars". With a role, the key holds
        // that role's name, plus "-stars" when onlyStars is set. The key changes even when the
        // query itself does not.
        rolexdesc = rolexdesc ?: "any"
        if (onlyStars) rolexdesc += "-stars"

        // step 1: observe artist ids
        return DCHDatabaseV2.observeQueryList(artistQueryBuilder, "artistsForWorks${workIds}withRole[$rolexdesc]", allowEmpty = true)
            // 2. unique artist ids
            .map { it.artistId }
            .distinct()
            .toList()
            // 3. get artists by ids
            .flatMapPublisher {
                // With no matching link rows, no artist query runs and this stage completes empty,
                // which leads to the empty-artists branch below.
                if (it.isEmpty()) Flowable.empty()
                else {
                    // The ids are already unique after distinct(), so each artist row appears at
                    // most once.
                    val artistQueryBuilder = artistDao.queryBuilder().distinct().where(ArtistDao.Properties.Id.`in`(it))
                    DCHDatabaseV2.observeQueryList(artistQueryBuilder, "artistsByIdsForRelatedWorks($it)", allowEmpty = true)
                }
            }
            // 4. get works for artists
            .toList()
            .flatMapPublisher { artists ->

                // if the artists is not in fact part of the current work - don't display anything
                if (artists.isEmpty()) {
                    Log.d("Works $workIds contain no artists with role $rolexdesc, returning empty related result")
                    return@flatMapPublisher Flowable.empty<DCHListItem>()
                }

                val artistNames = artists.map { it.name }
                val artistIds = artists.map { it.id }
                Log.d("Querying related works for $workIds: type Work with role $rolexdesc $artistNames ")

                // 4.1 join artist and work table
                val workQueryBuilder = workDao.queryBuilder().distinct()

                // The link table is joined on its WorkId against the work's primary key, so one
                // work can match several link rows. The distinct() above collapses those matches
                // to one row per work.
                val artistJoin = workQueryBuilder.join(WorkArtistEntity::class.java, WorkArtistDao.Properties.WorkId)


                // 4.2 constraints: artist must match any artist for composition of current work (by role and fame)
                if (role == null) {
                    // These are the same role and fame branches as the first stage, but keyed by
                    // artist id instead of work id. The input works satisfy this condition too and
                    // are not excluded here.
                    artistJoin.where(WorkArtistDao.Properties.ArtistId.`in`(artistIds))
                } else
                    if (onlyStars) {
                        artistJoin.where(
                            artistJoin.and(WorkArtistDao.Properties.ArtistId.`in`(artistIds), WorkArtistDao.Properties.Role.eq(role.dbValue()),
                                WorkArtistDao.Properties.Fame.`in`(Fame.Star.dbValue(), Fame.Famous.dbValue())
                            )
                        )
                    } else {
                        artistJoin.where(
                            artistJoin.and(
                                WorkArtistDao.Properties.ArtistId.`in`(artistIds), WorkArtistDao.Properties.Role.eq(role.dbValue())
                            )
                        )
                    }

                // The key holds only the artist names, not the role, the fame filter or the input
                // work ids.
                val queryKeyBuilder = "getRelatedWorksForArtists$artistNames"
                queryWorkListItems(workQueryBuilder, queryKeyBuilder, observe = true)
            }
    }

    /**
     * Only link rows of this one work whose role is role1 or role2 are read; the related works
     * then must match both roles.
     */
    override fun getRelatedWorksWithSameArtistWithTwoMatchingRoles(item: WorkItem, role1: Role, role2: Role): Flowable<DCHListItem> {
        val roles = listOf(role1.dbValue(), role2.dbValue())
        val artistQueryBuilder = workArtistDao.queryBuilder()
        artistQueryBuilder.where(
            artistQueryBuilder.and(WorkArtistDao.Properties.WorkId.eq(item.id), WorkArtistDao.Properties.Role.`in`(roles))
        )

        val rolesName = "${role1.name}+${role2.name}"
        return DCHDatabaseV2.observeQueryList(artistQueryBuilder, "artistsForWork${item.id}withRoles[$rolesName]", allowEmpty = true)
            // 2. get work artists
            .toList()
            // 3. get artists by ids
            .flatMapPublisher {
                // One artist can appear here twice if it holds both roles on the work.
                val artistIds = it.map { it.artistId }.toList()
                // With no matching link rows, no pairs are emitted, so both role lists below end
                // up empty.
                if (artistIds.isEmpty()) Flowable.empty<Pair<WorkArtistEntity, ArtistEntity?>>()
                else {
                    val artistQueryBuilder = artistDao.queryBuilder().distinct().where(ArtistDao.Properties.Id.`in`(artistIds))
                    DCHDatabaseV2.observeQueryList(artistQueryBuilder, "artistsByIdsForRelatedWorks2Roles($artistIds)", allowEmpty = true)
                        .toList()
                        .flattenAsFlowable { artists ->
                            it.map { wa -> Pair(wa, artists.firstOrNull { it.id == wa.artistId }) }
                        }
                }
            }
            // 4. get work artists with roles
            .toList()
            .flatMapPublisher { workArtists ->
                val workArtistsRole1 = workArtists.filter { it.first.role == role1 }
                // Both roles need at least one link row. Example: if the work has a role1 artist
                // but no role2 artist, the result is empty.
                val workArtistsRole2 = workArtists.filter { it.first.role == role2 }

                // if the work artists is not in fact part of the current work - don't display anything
                if (workArtistsRole1.isEmpty()) {
                    Log.d("Work ${item.id} contains no artists with role $role1, returning empty related result")
                    return@flatMapPublisher Flowable.empty<DCHListItem>()
                }

                if (workArtistsRole2.isEmpty()) {
                    Log.d("Work ${item.id} contains no artists with role $role2, returning empty related result")
                    return@flatMapPublisher Flowable.empty<DCHListItem>()
                }

                // mapNotNull drops link rows whose artist row was not found, so a names list can
                // be shorter than its ids list. The names are only used for logging and the key;
                // the ids are used for the query.
                val artistNamesRole1 = workArtistsRole1.mapNotNull { it.second?.name }
                val artistNamesRole2 = workArtistsRole2.mapNotNull { it.second?.name }
                val artistIdsRole1 = workArtistsRole1.map { it.first.artistId }
                val artistIdsRole2 = workArtistsRole2.map { it.first.artistId }
                Log.d("Querying related works for ${item.id}: type ${item.itemType} with $role1 $artistNamesRole1 and $role2 $artistNamesRole2")

                // 4.1 join artist and work table
                val workQueryBuilder = workDao.queryBuilder().distinct()
                // There are two separate joins on the link table, so a work must have one link row
                // with a role1 artist and another with a role2 artist. Example: role1 artists [a]
                // and role2 artists [b] match only works that have a in role1 and b in role2.
                val artistJoin1 = workQueryBuilder.join(WorkArtistEntity::class.java, WorkArtistDao.Properties.WorkId)
                artistJoin1.where(artistJoin1.and(
                    WorkArtistDao.Properties.ArtistId.`in`(artistIdsRole1),
                    WorkArtistDao.Properties.Role.`in`(role1.dbValue())
                ))
                val artistJoin2 = workQueryBuilder.join(WorkArtistEntity::class.java, WorkArtistDao.Properties.WorkId)
                artistJoin2.where(artistJoin2.and(
                    WorkArtistDao.Properties.ArtistId.`in`(artistIdsRole2),
                    WorkArtistDao.Properties.Role.`in`(role2.dbValue())
                ))

                // The key is built from roles and artist names rather than the work id, so
                // different works with the same artists share it.
                val queryKeyBuilder = "getRelatedWorksFor$role1${artistNamesRole1}And$role2$artistNamesRole2"
                queryWorkListItems(workQueryBuilder, queryKeyBuilder, observe = true)
            }
    }

    override fun getRelatedWorksWithSameEpoch(item: WorkItem): Flowable<DCHListItem> {
        // The work is loaded once with queryUnique; only the related-works query below is
        // observed.
        return DCHDatabaseV2.queryUnique(createQueryBuilderById(item.id), "work:${item.id}")
            .flatMapPublisher { work ->
                val epochs = work.epochs
                if (epochs.isEmpty()) {
                    Log.d("Work ${work.id} contains no epochs, returning empty related result")
                    return@flatMapPublisher Flowable.empty<DCHListItem>()
                }

                val epochIds = epochs.map { it.epochId }
                Log.d("Querying related works for ${item.id}: type ${item.itemType} with epochs $epochIds")
                val workQueryBuilder = workDao.queryBuilder().distinct()
                // A work that shares several epochs with the item matches several link rows, and
                // distinct() keeps one row per work.
                workQueryBuilder.join(WorkEpochEntity::class.java, WorkEpochDao.Properties.WorkId)
                    .where(WorkEpochDao.Properties.EpochId.`in`(epochIds))

                val queryKeyBuilder = "getRelatedWorksForEpochs${epochIds}"
                queryWorkListItems(workQueryBuilder, queryKeyBuilder, observe = true)
            }
    }

    override fun getVideoItemsByIds(ids: Collection<String>, filterGeoBlocked: Boolean, observe: Boolean): Flowable<out VideoItem> {
        // No query is issued for an empty id collection; the stream just completes.
        if (ids.isEmpty()) {
            Log.d("No works, skipping getByIds query.")
            return Flowable.empty()
        } else {
            return DCHDatabaseV2.observeQueryList(createQueryBuilderInIds(ids), "WorkManager.getByIds: $ids", observe)
                .map { WorkItem.from(it, true) }
                .filter { !filterGeoBlocked || geoBlockingHelper.filter(it) }
        }
    }

    override fun getRelatedWorksWithSameArtistWithRoleAndFame(item: WorkItem, onlyStars: Boolean, role: Role?): Flowable<DCHListItem> {
        // Wraps the single id in a list, so the first-stage key reads
        // "artistsForWorks[id]withRole[...]".
        return getRelatedWorksWithSameArtistWithRoleAndFame(listOf(item.id), onlyStars, role);
    }
}
