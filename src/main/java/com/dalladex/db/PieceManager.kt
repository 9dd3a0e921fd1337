/*
 * Reads pieces from the local database through DAO query builders and returns them as Rx streams,
 * mapped to detail or list items. Each public getter builds a query, runs it through DCHDatabase's
 * observe helpers and maps each entity it gets back. All the interview getters start from one
 * shared base query: interview pieces whose concert is not live. Related-piece lookups take two
 * steps. A first query loads the artist links of the source pieces, and once that whole list is
 * in, a second query finds other pieces of the same interview kind that share those artists, or
 * that share the source piece's epochs.
 */
package com.dalladex.db

import b.a.a.d.QueryBuilder
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.DCHPiece
import com.dalladex.model.item.PieceWithParentConcert
import com.dalladex.util.Log
import com.novoda.dch.db.ConcertDao
import com.novoda.dch.db.ConcertEntity
import com.novoda.dch.db.PieceArtistDao
import com.novoda.dch.db.PieceArtistEntity
import com.novoda.dch.db.PieceDao
import com.novoda.dch.db.PieceEntity
import com.novoda.dch.db.PieceEpochDao
import com.novoda.dch.db.PieceEpochEntity
import com.novoda.dch.model.common.Artist
import com.novoda.dch.model.common.ConcertType
import com.novoda.dch.model.db.Fame
import com.novoda.dch.model.db.Role
import com.novoda.dch.model.db.Season
import rx.Observable
import rx.Single

/**
 * Both DAOs are taken from the database's session once, in init, and every query below is built
 * from them.
 */
class PieceManager(database: DCHDatabase) {

    private val pieceDao: PieceDao
    private val pieceArtistDao: PieceArtistDao

    /* PRIVATE API */

    init {
        pieceDao = database.daoSession.pieceDao
        pieceArtistDao = database.daoSession.pieceArtistDao
    }

    private fun createQueryBuilderById(pieceId: String): QueryBuilder<PieceEntity> {
        return pieceDao.queryBuilder().where(PieceDao.Properties.Id.eq(pieceId))
    }

    private fun createQueryBuilderInIds(pieceIds: Collection<String>): QueryBuilder<PieceEntity> {
        return pieceDao.queryBuilder().where(
                PieceDao.Properties.Id.`in`(pieceIds))
    }

    /**
     * When there are no ids, no query runs and an empty stream is returned at once, so
     * emitEmptyResult has no effect in that case. Otherwise the id set becomes a single IN query,
     * and each entity is converted by the caller's mapper.
     */
    private fun <T> getByIdsInternal(pieceIds: Collection<String>, emitEmptyResult: Boolean, mapper: ((PieceEntity) -> T)?): Observable<T> {
        return if (pieceIds.isNotEmpty()) {
            DCHDatabase.observeQueryList(
                    createQueryBuilderInIds(pieceIds), "PieceManager.getByIds: $pieceIds", emitEmptyResult)
                    .map(mapper)
        } else {
            Log.d("No pieces, skipping piece query.")
            Observable.empty()
        }
    }

    // Interviews from concerts that are not live, newest concert first
    private fun interviewQuery(): QueryBuilder<PieceEntity> {
        // The raw ordering below names the joined concert table by the alias J1. It therefore
        // depends on the concert join being the first join added to this builder. Callers add
        // their own joins and conditions only after this one.
        val queryBuilder = pieceDao.queryBuilder()
        queryBuilder.join(PieceDao.Properties.ConcertId, ConcertEntity::class.java, ConcertDao.Properties.Id)
                .where(ConcertDao.Properties.Type.notEq(ConcertType.LIVE.id))
        queryBuilder.where(PieceDao.Properties.Interview.eq(true)).orderRaw("J1.date DESC")
        return queryBuilder
    }

    /**
     * Runs the query only when something subscribes, on the subscribing thread. It emits every
     * loaded link and then completes. Any failure, whether building the cursor or loading from it,
     * goes to onError. The cursor is closed in the finally block even when loading throws. Callers
     * rely on the deep load when they read it.artist from the emitted entities.
     */
    private fun observeQueryPieceArtistsDeep(queryBuilder: QueryBuilder<PieceArtistEntity>, queryName: String): Observable<PieceArtistEntity> {
        return Observable.create(Observable.OnSubscribe<PieceArtistEntity> { subscriber ->
            try {
                val cursor = queryBuilder.buildCursor().query()
                val entities = try {
                    pieceArtistDao.loadAllDeepFromCursor(cursor)
                } finally {
                    cursor.close()
                }
                Log.d("$queryName: query returned ${entities.size} entities. Sending to subscriber.")
                entities.forEach { subscriber.onNext(it) }
                subscriber.onCompleted()
            } catch (t: Throwable) {
                subscriber.onError(t)
            }
        }).onBackpressureBuffer()
    }

    /* PUBLIC API */

    fun getById(pieceId: String): Single<DCHPiece> {
        // The query matches on the primary key, so at most one row can be found. The result
        // arrives as a Single rather than as a stream.
        return DCHDatabase.observeQueryUnique(createQueryBuilderById(pieceId), "DCHPiece $pieceId")
                .map { DCHPiece.from(it) }
    }

    /**
     * The parent concert is read from the same loaded entity, so the piece and its concert come
     * from a single query.
     */
    fun getByIdWithParent(pieceId: String): Single<PieceWithParentConcert> {
        return DCHDatabase.observeQueryUnique(createQueryBuilderById(pieceId), "DCHPiece $pieceId")
                .map {
                    val piece = DCHPiece.from(it)
                    val concertItem = ConcertItem.from(it.concert)
                    PieceWithParentConcert(piece, concertItem)
                }
    }

    fun getDetailItemsByIds(pieceIds: Collection<String>, emitEmptyResult: Boolean = false): Observable<DCHPiece> {
        // A piece is flagged as a movie only when its concert's type is MOVIE. No other concert
        // type sets the flag.
        return getByIdsInternal(pieceIds, emitEmptyResult) { DCHPiece.from(it, isMovie = it.concert.type == ConcertType.MOVIE) }
    }

    fun getInterviewCount(): Long {
        // This counts with the same join and filters as the interview lists, so the count matches
        // what those lists return when no limit is given.
        return interviewQuery().count()
    }

    fun getInterviewDetailPieces(limit: Int = 0): Observable<DCHPiece> {
        var interviewQueryBuilder = interviewQuery()
        // A limit of 0 or below means no limit. The orderDesc below adds concert date as a second
        // sort key, after the J1.date ordering.
        if (limit > 0) {
            interviewQueryBuilder = interviewQueryBuilder.limit(limit)
        }
        val queryBuilder = interviewQueryBuilder.orderDesc(PieceDao.Properties.ConcertDate)
        return DCHDatabase.observeQueryList(queryBuilder, "PieceManager.getInterviewDetailPieces")
                .map { DCHPiece.from(it) }
    }

    fun getInterviewListPieces(limit: Int = 0): Observable<DCHListItem> {
        var interviewQueryBuilder = interviewQuery()
        // This uses the same limit rule as the detail variant: 0 or below returns all matching
        // pieces.
        if (limit > 0) {
            interviewQueryBuilder = interviewQueryBuilder.limit(limit)
        }
        val queryBuilder = interviewQueryBuilder.orderDesc(PieceDao.Properties.ConcertDate)
        return DCHDatabase.observeQueryList(queryBuilder, "PieceManager.getInterviewListPieces")
                .map { DCHListItem.from(it) }
    }

    fun getInterviewPiecesForArtist(artist: Artist, limit: Int? = null): Observable<DCHListItem> {
        val queryBuilder = interviewQuery()
        // This adds a second join, from the piece id to its artist links, so only pieces linked to
        // this artist remain. A piece linked to the artist in several roles would match once per
        // link, which is why distinct is set below.
        queryBuilder.join(PieceArtistEntity::class.java, PieceArtistDao.Properties.PieceId)
                .where(PieceArtistDao.Properties.ArtistId.eq(artist.id))
        // Here null means no limit. Any non-null value, including 0, is passed straight to the
        // builder.
        limit?.let {
            queryBuilder.limit(it)
        }
        queryBuilder.distinct()
        queryBuilder.orderDesc(PieceDao.Properties.ConcertDate)
        return DCHDatabase.observeQueryList(queryBuilder, "PieceManager.getInterviewPiecesForArtist", true)
                .map { DCHListItem.from(it) }
    }

    fun getInterviewPiecesForSeason(season: Season, limit: Int? = null): Observable<DCHListItem> {
        val queryBuilder = interviewQuery()
        // Both season bounds are inclusive. A concert dated exactly on startDate or exactly on
        // endDate is included.
        queryBuilder.where(queryBuilder.and(PieceDao.Properties.ConcertDate
                .ge(season.startDate), PieceDao.Properties.ConcertDate.le(season.endDate)))
        limit?.let {
            queryBuilder.limit(it)
        }
        queryBuilder.orderDesc(PieceDao.Properties.ConcertDate)
        return DCHDatabase.observeQueryList(queryBuilder, "PieceManager.getInterviewListPieces", true)
                .map { DCHListItem.from(it) }
    }

    fun getListItemsByIds(pieceIds: Collection<String>, emitEmptyResult: Boolean = false): Observable<DCHListItem> {
        return getByIdsInternal(pieceIds, emitEmptyResult) { DCHListItem.from(it) }
    }

    fun getRelatedPiecesWithSameArtistWithRoleAndFame(piece: DCHPiece,
                                                      onlyStars: Boolean = false,
                                                      role: Role? = null): Observable<DCHListItem> {
        return getRelatedPiecesWithSameArtistWithRoleAndFame(listOf(piece.id), piece.isInterview, onlyStars, role)
    }

    /**
     * The source pieces are excluded from the result, and only pieces with the given interviews
     * flag are returned.
     */
    fun getRelatedPiecesWithSameArtistWithRoleAndFame(pieceIds: List<String>,
                                                      interviews: Boolean,
                                                      onlyStars: Boolean = false,
                                                      role: Role? = null): Observable<DCHListItem> {
        val artistsQueryBuilder = pieceArtistDao.queryBuilder()
        // When role is null, every artist of the pieces is used, and onlyStars does not change the
        // query. When a role is given, onlyStars further limits fame to the inclusive range
        // between the Star and Famous database values.
        when {
            role == null -> artistsQueryBuilder.where(PieceArtistDao.Properties.PieceId.`in`(pieceIds))
            onlyStars -> artistsQueryBuilder.where(artistsQueryBuilder.and(
                    PieceArtistDao.Properties.PieceId.`in`(pieceIds),
                    PieceArtistDao.Properties.Role.eq(role.dbValue()),
                    PieceArtistDao.Properties.Fame.between(Fame.Star.dbValue(), Fame.Famous.dbValue())))
            else -> artistsQueryBuilder.where(artistsQueryBuilder.and(
                    PieceArtistDao.Properties.PieceId.`in`(pieceIds),
                    PieceArtistDao.Properties.Role.eq(role.dbValue())))
        }

        // This string only labels the logs and query names. With no role and onlyStars false it is
        // "any"; with no role and onlyStars true it is "any-stars"; with a role it is the role's
        // name, followed by "-stars" when onlyStars is true.
        val roleQueryString = "${role?.name ?: "any"}${if (onlyStars) "-stars" else ""}"
        return observeQueryPieceArtistsDeep(artistsQueryBuilder, "artistsForPieces$pieceIds" + "withRole[$roleQueryString]")
                .toList().flatMap { artists ->
            if (artists.isEmpty()) {
                Log.d("Pieces $pieceIds contain no artists with role ${roleQueryString}, returning empty related result")
                return@flatMap Observable.empty<DCHListItem>()
            }
            val artistsWithRole = artists.map { it.artist.name }
            val artistIds = artists.map { it.artistId }

            Log.d("Querying related pieces for $pieceIds: type ${if (interviews) "Interview" else "Work"}" +
                    " with role $roleQueryString $artistsWithRole ")

            // Other pieces of the same kind that share artists with the given pieces
            val piecesQueryBuilder = pieceDao.queryBuilder().distinct()
            // distinct is needed here because a piece can join to several matching artist links.
            piecesQueryBuilder.where(piecesQueryBuilder.and(
                    PieceDao.Properties.Id.notIn(pieceIds),
                    PieceDao.Properties.Interview.eq(interviews)))

            val artistsJoin = piecesQueryBuilder.join(PieceArtistEntity::class.java,
                    PieceArtistDao.Properties.PieceId)

            // These are the same role and fame rules as the first query. Here they are applied to
            // the joined links of the candidate pieces rather than to the source pieces.
            val artistJoinCondition = when {
                role == null -> PieceArtistDao.Properties.ArtistId.`in`(artistIds)
                onlyStars -> artistsJoin.and(
                        PieceArtistDao.Properties.ArtistId.`in`(artistIds),
                        PieceArtistDao.Properties.Role.eq(role.dbValue()),
                        PieceArtistDao.Properties.Fame.between(Fame.Star.dbValue(), Fame.Famous.dbValue()))
                else -> artistsJoin.and(
                        PieceArtistDao.Properties.ArtistId.`in`(artistIds),
                        PieceArtistDao.Properties.Role.eq(role.dbValue()))
            }
            artistsJoin.where(artistJoinCondition)

            DCHDatabase.observeQueryList(piecesQueryBuilder, "getRelatedPiecesForArtists$artistsWithRole", true)
                    .map { DCHListItem.from(it) }
        }
    }

    fun getRelatedPiecesWithSameArtistWithTwoMatchingRoles(piece: DCHPiece,
                                                           role1: Role,
                                                           role2: Role): Observable<DCHListItem> {
        // Both roles are fetched in one query. They are split apart in memory afterwards by
        // comparing each link's role.
        val roles = listOf(role1.dbValue(), role2.dbValue())
        val artistsQueryBuilder = pieceArtistDao.queryBuilder()
        artistsQueryBuilder.where(artistsQueryBuilder.and(
                PieceArtistDao.Properties.PieceId.eq(piece.id),
                PieceArtistDao.Properties.Role.`in`(roles)))

        return observeQueryPieceArtistsDeep(artistsQueryBuilder, "artistsForPiece[${piece.id}]withRole[${role1.name}+${role2.name}]")
                .toList().flatMap { artistsRaw ->
            val artists1withRole = artistsRaw.filter { it.role == role1 }
            val artists2withRole = artistsRaw.filter { it.role == role2 }

            // Related pieces are only searched for when the source piece has at least one artist
            // in each of the two roles. If either role is missing, the result is empty.
            if (artists1withRole.isNotEmpty() && artists2withRole.isNotEmpty()) {
                val artists1WithRole = artists1withRole.map { it.artist.name }
                val artists2WithRole = artists2withRole.map { it.artist.name }
                val artists1Ids = artists1withRole.map { it.artistId }
                val artists2Ids = artists2withRole.map { it.artistId }

                Log.d("Querying related pieces for ${piece.id}: type ${piece.itemType} " +
                        "with $role1 $artists1WithRole and $role2 $artists2WithRole")

                val pieceQueryBuilder = pieceDao.queryBuilder().distinct()
                pieceQueryBuilder.where(pieceQueryBuilder.and(PieceDao.Properties.Id.notEq(piece.id),
                        PieceDao.Properties.Interview.eq(piece.isInterview)))

                // Two separate joins on the artist links table are used. A candidate must have one
                // link matching a role1 artist in role1, and another link matching a role2 artist
                // in role2. A single join could not require both.
                val artists1Join = pieceQueryBuilder
                        .join(PieceArtistEntity::class.java, PieceArtistDao.Properties.PieceId)
                artists1Join.where(artists1Join.and(PieceArtistDao.Properties.ArtistId.`in`(artists1Ids),
                                PieceArtistDao.Properties.Role.`in`(role1.dbValue())))

                val artists2Join = pieceQueryBuilder
                        .join(PieceArtistEntity::class.java, PieceArtistDao.Properties.PieceId)
                artists2Join.where(artists2Join.and(PieceArtistDao.Properties.ArtistId.`in`(artists2Ids),
                                PieceArtistDao.Properties.Role.`in`(role2.dbValue())))

                return@flatMap DCHDatabase.observeQueryList(pieceQueryBuilder,
                        "getRelatedPiecesFor$role1$artists1WithRole" + "And$role2$artists2WithRole", true)
                        .map { DCHListItem.from(it) }
            } else {
                val hintText = if (artists1withRole.isEmpty()) {
                    "Piece ${piece.id} contains no artists with role ${role1}"
                } else {
                    "Piece ${piece.id} contains no artists with role ${role2}"
                }
                Log.d("${hintText}, returning empty related result")
                return@flatMap Observable.empty<DCHListItem>()
            }
        }
    }

    /**
     * The piece is reloaded by id so that its epoch links can be read from the entity. The
     * DCHPiece passed in is used only for its id and, in the log, its item type.
     */
    fun getRelatedPiecesWithSameEpoch(piece: DCHPiece): Observable<DCHListItem> {
        val queryBuilder = createQueryBuilderById(piece.id)

        return DCHDatabase.observeQueryUnique(queryBuilder, "piece:${piece.id}").flatMapObservable { pieceEntity ->
            if (pieceEntity.epochs.isEmpty()) {
                Log.d("Piece ${pieceEntity.id} contains no epochs, returning empty related result")
                return@flatMapObservable Observable.empty<DCHListItem>()
            }

            val epochs = pieceEntity.epochs.map { it.epochId }

            Log.d("Querying related pieces for ${piece.id}: type ${piece.itemType} with epochs $epochs")
            val relatedPiecesQueryBuilder = pieceDao.queryBuilder().distinct()
            relatedPiecesQueryBuilder.where(relatedPiecesQueryBuilder.and(PieceDao.Properties.Id.notEq(pieceEntity.id),
                    PieceDao.Properties.Interview.eq(pieceEntity.interview)))

            // A candidate matches when it shares at least one epoch with the source piece. Pieces
            // sharing several epochs would join once per epoch, so distinct above removes the
            // duplicates.
            relatedPiecesQueryBuilder
                    .join(PieceEpochEntity::class.java, PieceEpochDao.Properties.PieceId)
                    .where(PieceEpochDao.Properties.EpochId.`in`(epochs))

            DCHDatabase.observeQueryList(relatedPiecesQueryBuilder, "getRelatedPiecesForEpochs$epochs", true)
                    .map { DCHListItem.from(it) }
        }
    }
}
