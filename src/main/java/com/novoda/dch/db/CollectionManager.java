/*
 * Reads and replaces the collections stored in the local database. Queries are built with the
 * DAO's QueryBuilder and passed to DCHDatabase helpers, which turn them into Rx streams of
 * entities that are then mapped to list or detail items. The dashboard variant limits the list and
 * attaches the total row count. updateCollections replaces the whole contents of the collection
 * and collection-piece tables inside one SQLite transaction.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.query.QueryBuilder;

import android.database.sqlite.SQLiteDatabase;

import com.novoda.dch.model.db.CollectionDetailItem;
import com.novoda.dch.model.db.CollectionListItem;
import com.novoda.dch.model.db.DashboardSection;
import com.novoda.dch.util.Log;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public class CollectionManager {

    private final SQLiteDatabase database;
    private final CollectionDao collectionDao;
    private final CollectionPieceDao collectionPieceDao;

    /**
     * The raw database is kept only for transaction control; reads and writes go through the two
     * DAOs of the same session.
     */
    public CollectionManager(DCHDatabase database) {
        DaoSession daoSession = database.getDaoSession();

        this.database = daoSession.getDatabase();
        this.collectionDao = daoSession.getCollectionDao();
        this.collectionPieceDao = daoSession.getCollectionPieceDao();
    }

    /**
     * The where argument is a text label passed to DCHDatabase along with the query.
     */
    private static Single<CollectionDetailItem> queryDetailItem(QueryBuilder<CollectionEntity> queryBuilder, String where) {
        return DCHDatabase.observeQueryUnique(queryBuilder, where)
                .map(CollectionDetailItem.MAP_COLLECTION_ENTITY);
    }

    private static Observable<CollectionListItem> queryListItems(QueryBuilder<CollectionEntity> queryBuilder, String where) {
        return DCHDatabase.observeQueryList(queryBuilder, where)
                .map(CollectionListItem.MAP_COLLECTION_ENTITY);
    }

    /**
     * Matches on the Id property, so at most one row is expected for observeQueryUnique.
     */
    public Single<CollectionDetailItem> getCollectionDetails(Long collectionId) {
        final QueryBuilder<CollectionEntity> queryBuilder = collectionDao
                .queryBuilder()
                .where(CollectionDao.Properties.Id.eq(collectionId));

        return queryDetailItem(queryBuilder, "CollectionDetails " + collectionId);
    }

    public Observable<CollectionListItem> observeCollections() {
        final QueryBuilder<CollectionEntity> queryBuilder = collectionDao
                .queryBuilder()
                .orderAsc(CollectionDao.Properties.Position);

        return queryListItems(queryBuilder, "observeCollections");
    }

    /**
     * Orders by Position before applying the limit, so the first N collections in display order
     * are returned.
     */
    public Observable<CollectionListItem> observeCollections(int limit) {
        final QueryBuilder<CollectionEntity> queryBuilder = collectionDao
                .queryBuilder()
                .orderAsc(CollectionDao.Properties.Position)
                .limit(limit);

        return queryListItems(queryBuilder, "observeCollections(" + limit + ")");
    }

    /**
     * Fetches the first itemCount collections and gathers them into one list. It then counts all
     * rows, so the section knows how many exist beyond the shown items. The count runs when the
     * list completes and is cast from long to int.
     */
    public Observable<DashboardSection<CollectionListItem>> observeGetDashboardSection() {
        int itemCount = DashboardSection.Type.Collection.getItemCount();
        return observeCollections(itemCount)
                .toList()
                .map(new Func1<List<CollectionListItem>, DashboardSection<CollectionListItem>>() {
                    @Override
                    public DashboardSection<CollectionListItem> call(List<CollectionListItem> list) {
                        int sectionCount = (int) collectionDao.count();

                        Log.d("Count for Collection is " + sectionCount);

                        return new DashboardSection<>(DashboardSection.Type.Collection, list, sectionCount);
                    }
                });
    }

    /**
     * Replaces all stored collections with the given holders, flattening each into its entity and
     * its pieces. Pieces are deleted before collections, and collections are inserted before
     * pieces, all in one transaction. If any step throws, endTransaction runs without
     * setTransactionSuccessful, so SQLite rolls everything back and the exception propagates. An
     * empty list leaves both tables empty. Returns true whenever no exception is thrown.
     */
    protected boolean updateCollections(List<CollectionHolder> entities) {
        List<CollectionEntity> mainEntities = new ArrayList<>();
        List<CollectionPieceEntity> pieceEntities = new ArrayList<>();

        for (CollectionHolder holder : entities) {
            mainEntities.add(holder.getEntity());
            pieceEntities.addAll(holder.getPieces());
        }

        database.beginTransaction();
        try {
            collectionPieceDao.deleteAll();
            collectionDao.deleteAll();

            collectionDao.insertInTx(mainEntities);
            collectionPieceDao.insertInTx(pieceEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return true;
    }
}
