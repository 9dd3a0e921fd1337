/*
 * Opens the helper's database, builds the greenDAO session that DAO-based managers draw on, and
 * supplies static helpers that wrap greenDAO queries in RxJava types. Each helper defers its query
 * until subscription and turns query exceptions into stream errors that carry the log message.
 * List queries stream a LazyList whose cursor is closed when the stream ends. Unique queries map
 * zero or several rows to completion or errors. Count queries return a Long, and raw counts fall
 * back to 0 on failure.
 */
package com.dalladex.db

import android.annotation.SuppressLint
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.query.LazyList
import org.greenrobot.greendao.query.Query
import org.greenrobot.greendao.query.QueryBuilder

/** Wrapper for all concert / query DB functionality. */
class DCHDatabaseV2(val dbHelper: PrePopulatedOpenHelperV2) {
    private val daoMaster: DaoMaster
    val daoSession: DaoSession

    val databaseVersion: Int = 37

    /**
     * Switches off greenDAO's SQL and argument logging for every QueryBuilder in the process. It
     * then opens the writable handle at construction and binds DaoMaster and the session to it, so
     * DAO reads and writes share that handle.
     */
    init {
        QueryBuilder.LOG_SQL = false
        QueryBuilder.LOG_VALUES = false
        val writableDatabase = dbHelper.writableDatabase
        with(writableDatabase) {
            Log.i("DB version: $version")
            Log.i("DB path   : $path")
            Log.i("DB maxSize: $maximumSize")
        }
        daoMaster = DaoMaster(writableDatabase)
        daoSession = daoMaster.newSession()
    }

    fun getDatabase(writable: Boolean = false): SQLiteDatabase {
        return if (writable) {
            dbHelper.writableDatabase
        } else {
            dbHelper.readableDatabase
        }
    }

    fun getDatabaseLang(): String {
        return dbHelper.lang
    }

    fun getDatabaseMeta(): SnapshotMeta {
        return dbHelper.meta
    }

    companion object {

        const val DCH_CONCERT_DB_NAME  = "dch.concert.v2.db"

        /**
         * unique() returns null for no rows and throws for several. No row therefore completes the
         * Maybe empty, one row succeeds, and duplicates or query failures end in an error.
         */
        private fun <T> subscribeUniqueMaybe(builder: QueryBuilder<T>, logMsg: String, emitter: MaybeEmitter<T>) {
            try {
                val entity = builder.build().unique()
                Log.d("$logMsg query returned ${if (entity != null) "entity" else "null"}")
                if (entity != null) {
                    emitter.onSuccess(entity)
                } else {
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                Log.w("$logMsg query: not unique")
                emitter.onError(Exception("$logMsg query: error in unique", e))
            }
        }

        private fun <T> subscribeSingle(builder: QueryBuilder<T>, logMsg: String, emitter: SingleEmitter<T>) {
            try {
                // uniqueOrThrow throws when nothing matches, so empty results and duplicates both
                // surface as onError; the !! only asserts the result is non-null.
                val entity = builder.build().uniqueOrThrow()
                Log.d("$logMsg query returned single entity")
                emitter.onSuccess(entity!!)
            } catch (e: Exception) {
                Log.w("$logMsg query: no entity or not unique")
                emitter.onError(Exception("$logMsg query: no entity found, not unique or query error", e))
            }
        }


        private fun countWithLog(builder: QueryBuilder<*>, logMsg: String): Long {
            val count = builder.count()
            Log.d("$logMsg query returned count: $count")
            return count
        }

        /**
         * A count query must yield exactly one row with one column holding a value; anything else
         * throws.
         */
        private fun checkCursorForCountQuery(cursor: Cursor, logMsg: String) {
            // moveToFirst is false for zero rows, and isLast is false on the first row when a
            // second row exists. For example, a grouped count returning 3 rows fails here.
            if (cursor.moveToFirst()) {
                if (!cursor.isLast) {
                    throw UnexpectedResultException("Unexpected row count: ${cursor.count} in $logMsg")
                }
                if (cursor.columnCount != 1) {
                    throw UnexpectedResultException("Unexpected column count: ${cursor.columnCount} in $logMsg")
                }
                if (cursor.isNull(0)) {
                    throw IllegalStateException("Unexpected null for count at column 0 in $logMsg")
                }
            } else {
                throw IllegalStateException("No result for count in $logMsg")
            }
        }

        internal fun logRawQuery(
            query: String,
            arguments: Array<String>,
            logMsg: String
        ) {
            Log.v("Running raw $logMsg query \n$query;\n with arguments: ${arguments.toList().joinToString(separator = "; ", prefix = "[", postfix = "]")}")
        }

        @SuppressLint("Recycle")
        // cursor closed
        private fun rawCount(query: String, arguments: Array<String>, logMsg: String, database: Database): Long {
            var cursor: Cursor? = null
            // Any failure, the cursor checks included, is reported through ErrorTracker and turned
            // into 0, so queryCountRaw does not error on query failures. The finally block closes
            // the cursor on both paths.
            return try {
                logRawQuery(query, arguments, logMsg)
                cursor = database.rawQuery(query, arguments)
                checkCursorForCountQuery(cursor, logMsg)
                cursor.getLong(0)
            } catch (e: Exception) {
                ErrorTracker.reportNonFatalIfUnexpected(Exception("Error in $logMsg", e))
                0L
            } finally {
                cursor?.close()
            }
        }

        /**
         * listLazy keeps its cursor open and loads entities as they are read, so the consumer must
         * close the list; observeQueryList does that.
         */
        private fun <T> subscribeList(builder: QueryBuilder<T>, logMsg: String, emitter: SingleEmitter<LazyList<T>>) {
            try {
                val query: Query<T> = builder.build()
                val result = query.listLazy()
                emitter.onSuccess(result)
            } catch (e: Throwable) {
                emitter.onError(Exception("$logMsg query: error in list", e))
            }
        }

        fun <T> observeQueryList(builder: QueryBuilder<T>, logMsg: String, allowEmpty: Boolean = false): Flowable<T> {
            // Each LazyList element is emitted in order, and doFinally closes the list on
            // completion, error or cancellation.
            return Single.create<LazyList<T>> {
                    subscribeList(builder, logMsg, it)
                }
                // the lazy list is closed once the stream is done with it
                .flatMapPublisher { list -> Flowable.fromIterable(list).doFinally { list.close() } }
                .switchIfEmpty(Flowable.defer {
                    // defer delays the emptiness check until the list has actually emitted
                    // nothing. Without it the check would run when the stream is assembled, on
                    // every call. A disallowed empty result is only reported and still completes
                    // empty.
                    assertNonEmpty(allowEmpty, logMsg)
                    Flowable.empty<T>()
                })
        }

        fun <T> queryCount(builder: QueryBuilder<T>, logMsg: String): Single<Long> {
            // fromCallable defers count() until subscription, so each subscriber runs a fresh
            // count query.
            return Single.fromCallable { countWithLog(builder, logMsg) }
        }

        internal fun queryCountRaw(query: String, arguments: Array<String>, database: Database, logMsg: String): Single<Long> {
            return Single.fromCallable { rawCount(query, arguments, logMsg, database) }
        }

        /**
         * An empty result never becomes a stream error here: with allowEmpty false it only sends a
         * non-fatal report.
         */
        private fun assertNonEmpty(allowEmpty: Boolean, logMsg: String) {
            if (allowEmpty) {
                return
            }
            ErrorTracker.reportNonFatalErrorMessage("Unexpected empty result for query: $logMsg")
        }

        fun <T> queryUniqueMaybe(builder: QueryBuilder<T>, logMsg: String): Maybe<T> {
            return Maybe.create<T> {
                subscribeUniqueMaybe(builder, logMsg, it)
            }
        }

        fun <T> queryUnique(builder: QueryBuilder<T>, logMsg: String): Single<T> {
            return Single.create<T> {
                subscribeSingle(builder, logMsg, it)
            }
        }

    }
}
