/*
 * Reads pieces from the local database as RxJava results: a single piece by id, a set by ids, or
 * interview pieces. Each method builds a greenDAO query and passes it to DCHDatabase with a label,
 * then maps the entities to ConcertPiece.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.query.QueryBuilder;

import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.util.Log;

import java.util.Collection;

import rx.Observable;
import rx.Single;

public class PieceManager {

    private final PieceDao pieceDao;

    public PieceManager(DCHDatabase database) {
        DaoSession daoSession = database.getDaoSession();
        pieceDao = daoSession.getPieceDao();
    }

    /**
     * Builds a query for one piece by its string id, which getById runs through
     * observeQueryUnique.
     */
    private QueryBuilder<PieceEntity> createQueryBuilderById(String id) {
        QueryBuilder<PieceEntity> qb = pieceDao.queryBuilder();
        qb.where(PieceDao.Properties.Id.eq(id));
        return qb;
    }

    private QueryBuilder<PieceEntity> createQueryBuilderInIds(Collection<String> pieceIds) {
        QueryBuilder<PieceEntity> qb = pieceDao.queryBuilder();
        qb.where(PieceDao.Properties.Id.in(pieceIds));
        return qb;
    }

    public Single<ConcertPiece> getById(String id) {
        return DCHDatabase.observeQueryUnique(createQueryBuilderById(id), "Piece " + id)
                .map(ConcertPiece.MAP_PIECE_ENTITY);
    }

    public Observable<ConcertPiece> getByIds(Collection<String> pieceIds) {
        final Observable<ConcertPiece> observable;
        // An empty id collection returns an empty stream at once, so no query with an empty IN
        // list is ever built.
        if (!pieceIds.isEmpty()) {
            QueryBuilder<PieceEntity> qb = createQueryBuilderInIds(pieceIds);
            observable = DCHDatabase.observeQueryList(qb, "PieceManager.getByIds: " + pieceIds)
                    .map(ConcertPiece.MAP_PIECE_ENTITY);
        } else {
            Log.d("No pieces, skipping piece query.");
            observable = Observable.empty();
        }
        return observable;
    }

    public Observable<ConcertPiece> getInterviewPieces() {
        QueryBuilder<PieceEntity> qb = pieceDao.queryBuilder();

        // Joins each piece to its concert and keeps only pieces whose concert is not of the live
        // type.
        qb.join(PieceDao.Properties.ConcertId, ConcertEntity.class, ConcertDao.Properties.Id)
                .where(ConcertDao.Properties.Type.notEq(ConcertType.LIVE.getId()));
        qb.where(PieceDao.Properties.Interview.eq(true));
        // J1 is the alias greenDAO gives the first join, so this sorts by the joined concert's
        // date, newest first.
        qb.orderRaw("J1.date DESC");

        return DCHDatabase.observeQueryList(qb, "PieceManager.getInterviewPieces")
                .map(ConcertPiece.MAP_PIECE_ENTITY);
    }
}
