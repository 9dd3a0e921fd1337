/*
 * Opens the prebuilt concert database through its open helper and creates one greenDAO DaoMaster
 * and DaoSession from the writable database during construction. The static helpers turn a
 * QueryBuilder into an RxJava Observable or Single. Each helper builds and runs the query on every
 * subscription, on the subscribing thread. The remaining accessors pass helper metadata through.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.query.QueryBuilder;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalladex.base.ErrorReportingKt;
import com.novoda.dch.util.Collections2;
import com.novoda.dch.util.Log;

import java.util.List;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

public class DCHDatabase {

    public static final String DCH_CONCERT_DB_NAME = "dch.concert.db";
    private final PrePopulatedOpenHelper dbHelper;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    static {
        // disable sql logs (we have our own)
        QueryBuilder.LOG_SQL = false;
        // Runs once when the class loads, before any query can be built through these helpers.
        QueryBuilder.LOG_VALUES = false;
    }

    public DCHDatabase(PrePopulatedOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
        // Opening for writing here means any creation or opening work of the helper happens in
        // this constructor, on the calling thread.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // write some database meta information from db
        Log.i("DB version: " + db.getVersion());
        Log.i("DB path   : " + db.getPath());
        Log.i("DB maxSize: " + db.getMaximumSize());

        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    static void logRawQuery(String rawQuery, String[] args) {
        Log.v("Running raw query '" + rawQuery + "' with arguments: " + Collections2.newArrayList(args));
    }

    /**
     * Asynchronously executes the given query and returns list items. Empty results are reported as non-fatal problems.
     *
     * @param queryName query name for logging
     * @param <T> type of query builder result
     * @return an Observable of the entities as list items
     */
    public static <T> Observable<T> observeQueryList(final QueryBuilder<T> queryBuilder, final String queryName) {

        // Building inside call means each subscription runs the query again against current data.
        // An empty result is not an error: it is reported as a non-fatal problem and the stream
        // simply completes without items.
        Observable<T> observable = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    List<T> entities = queryBuilder.build().list();

                    if (entities.isEmpty()) {
                        ErrorReportingKt.reportNonFatalProblemToCrashlytics(new Exception("Empty result for query: " + queryName));
                    } else {
                        Log.d(queryName + ": query returned " + entities.size() + " entities. Sending to subscriber.");
                    }

                    for (T concert : entities) {
                        subscriber.onNext(concert);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        // All entities are emitted in one synchronous loop, so buffering protects consumers that
        // request fewer items.
        return observable.onBackpressureBuffer();
    }

    /**
     * Fails the Single when the query matches no row or several. Any other exception is routed the
     * same way and logs the same warning.
     */
    public static <T> Single<T> observeQueryUnique(final QueryBuilder<T> queryBuilder, final String queryName) {
        return Single.create(new Single.OnSubscribe<T>() {
            @Override
            public void call(SingleSubscriber<? super T> singleSubscriber) {
                try {
                    T entity = queryBuilder.build().uniqueOrThrow();
                    Log.d(queryName + " query returned single entity");
                    singleSubscriber.onSuccess(entity);
                } catch (Exception e) {
                    Log.w(queryName + " query: no entity or not unique");
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The time when the database was initialized.
     * @return the time
     */
    public long getDatabaseInitialized() {
        return dbHelper.getInitialized();
    }

    public String getDatabaseLang() {
        return dbHelper.getLang();
    }

    public SnapshotMeta getDatabaseMeta() {
        return dbHelper.getMeta();
    }

    /**
     * Returns the database schema version.
     * @return the revision number
     */
    public int getDatabaseVersion() {
        // Returns a constant schema revision, independent of the version reported by the opened
        // database in the constructor log.
        return 4;
    }

    public SQLiteOpenHelper getDbHelper() {
        return dbHelper;
    }

}
