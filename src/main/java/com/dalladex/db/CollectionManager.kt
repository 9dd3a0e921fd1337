/*
 * Reads and replaces collection rows through the DAO session of a DCHDatabase. Reads go through
 * the DCHDatabase companion helpers, which run the query on subscription and map each entity to a
 * CollectionItem or DCHListItem; writes replace every collection and piece in one transaction.
 */
package com.dalladex.db

import b.a.a.d.h

import com.dalladex.model.item.CollectionItem
import com.dalladex.model.item.DCHListItem
import com.novoda.dch.db.CollectionDao
import com.novoda.dch.db.CollectionEntity
import com.novoda.dch.db.CollectionHolder
import com.novoda.dch.db.CollectionPieceEntity

import rx.Single

class CollectionManager(database: DCHDatabase) {

    private val collectionPieceDao = database.daoSession.collectionPieceDao
    private val collectionDao = database.daoSession.collectionDao
    private val database = database.daoSession.database

    /**
     * A null collectionId throws when the query name is built, before any Single exists; a failure
     * of the unique query on the id arrives as onError.
     */
    fun getCollectionDetails(collectionId: Long?): Single<CollectionItem> = queryDetailItem(
        collectionDao.queryBuilder().where(CollectionDao.Properties.Id.eq(collectionId)),
        "CollectionDetails ${collectionId!!}"
    )

    fun getCount(): Long = collectionDao.count()

    /**
     * Emits one DCHListItem per collection in ascending Position order; with no rows it completes
     * without items and reports a non-fatal problem.
     */
    fun observeCollections() = queryList(
        collectionDao.queryBuilder().orderAsc(CollectionDao.Properties.Position),
        "observeCollections"
    )

    /**
     * Two holders with 3 and 2 pieces give 2 collections and 5 pieces. If any step throws,
     * setTransactionSuccessful is skipped, endTransaction rolls back and the exception propagates,
     * so true is returned only after a committed replacement.
     */
    fun updateCollections(holders: List<CollectionHolder>): Boolean {
        val collections = mutableListOf<CollectionEntity>()
        val pieces = mutableListOf<CollectionPieceEntity>()

        holders.forEach { holder ->
            collections += holder.entity
            pieces += holder.pieces
        }

        database.beginTransaction()
        try {
            collectionPieceDao.deleteAll()
            collectionDao.deleteAll()
            collectionDao.insertInTx(collections)
            collectionPieceDao.insertInTx(pieces)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }

        return true
    }

    private fun queryDetailItem(queryBuilder: h<CollectionEntity>, queryName: String) =
        DCHDatabase.observeQueryUnique(queryBuilder, queryName).map { CollectionItem.from(it) }

    private fun queryList(queryBuilder: h<CollectionEntity>, queryName: String) =
        DCHDatabase.observeQueryList(queryBuilder, queryName).map { DCHListItem.from(it) }
}
