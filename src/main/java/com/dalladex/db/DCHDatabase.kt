/*
 * Opens the database through PrePopulatedOpenHelper and exposes its DAO session, language,
 * snapshot metadata and initialisation value. The companion helpers wrap a query builder in an
 * Observable or Single whose query runs on the subscribing thread each time something subscribes;
 * results are logged and exceptions are passed to onError.
 */
package com.dalladex.db

import b.a.a.d.h

import com.dalladex.base.CrashlyticsTracker
import com.dalladex.util.Log
import com.novoda.dch.db.DaoMaster
import com.novoda.dch.db.DaoSession
import com.novoda.dch.db.SnapshotMeta
import com.novoda.dch.util.Collections2

import rx.Observable
import rx.Single

class DCHDatabase(val dbHelper: PrePopulatedOpenHelper) {

    companion object {
        /**
         * Runs once when the companion is first used, before any helper query, and sets two static
         * flags on h to false.
         */
        init {
            h.b_4 = false
            h.a = false
        }

        const val DCH_CONCERT_DB_NAME = "dch.concert.db"

        /**
         * The varargs are copied into a list so the log shows their contents rather than an array
         * reference.
         */
        internal fun logRawQuery(sql: String, vararg selectionArgs: String) =
            Log.v("Running raw query '$sql' with arguments: " + Collections2.newArrayList(*selectionArgs).toString())

        /* Emits each entity returned by the query builder; an unexpected empty result is reported instead. */

        fun <T> observeQueryList(queryBuilder: h<T>, queryName: String, ignoreEmptyResult: Boolean = false): Observable<T> =
            Observable.create(Observable.OnSubscribe<T> { subscriber ->
                try {
                    val entities = queryBuilder.b().c()
                    Log.d("$queryName: query returned ${entities.size} entities.")
                    // With ignoreEmptyResult false, an empty result emits nothing and is only
                    // reported, and the stream still completes normally; with it true, an empty
                    // result simply completes.
                    if (!ignoreEmptyResult && entities.isEmpty()) {
                        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Unexpected empty result for query: $queryName"))
                    } else {
                        entities.forEach { subscriber.onNext(it) }
                    }
                    subscriber.onCompleted()
                } catch (e: Exception) {
                    subscriber.onError(e)
                }
            }).onBackpressureBuffer()

        fun <T> observeQueryUnique(queryBuilder: h<T>, description: String): Single<T> =
            Single.create { subscriber ->
                try {
                    val entity = queryBuilder.b().e()
                    Log.d("$description query returned single entity")
                    subscriber.onSuccess(entity)
                } catch (e: Exception) {
                    Log.w("$description query: no entity or not unique")
                    subscriber.onError(e)
                }
            }

        /**
         * Unlike observeQueryUnique, a missing row reaches onSuccess as null, and only an
         * exception, logged as not unique, reaches onError.
         */
        fun <T> observeQueryUniqueOptional(queryBuilder: h<T>, description: String): Single<T> =
            Single.create { subscriber ->
                try {
                    val entity = queryBuilder.b().d()
                    Log.d("$description query returned ${if(entity != null) "entity" else "null"}")
                    subscriber.onSuccess(entity)
                } catch (e: Exception) {
                    Log.w("$description query: not unique")
                    subscriber.onError(e)
                }
            }
    }

    val databaseVersion = 9

    val daoMaster: DaoMaster
    val daoSession: DaoSession

    val databaseLang: String
        get() = dbHelper.lang

    val databaseMeta: SnapshotMeta
        get() = dbHelper.meta

    init {
        // daoMaster and daoSession are built from this handle during construction, so the session
        // that CollectionManager reads its DAOs from exists as soon as the constructor returns.
        val db = dbHelper.writableDatabase
        Log.i("DB version: ${db.version}")
        Log.i("DB path   : ${db.path}")
        Log.i("DB maxSize: ${db.maximumSize}")

        daoMaster = DaoMaster(db)
        daoSession = daoMaster.newSession()
    }

    val isDatabaseInitialized: Long
        get() = dbHelper.isInitialized
}
