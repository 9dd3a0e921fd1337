/*
 * Keeps the local filter tables for categories, epochs, genres and seasons in step with a freshly
 * supplied list, and reads filter options back out as RxJava streams. Each checkUpdate method maps
 * both the stored rows and the new list by id and hands them to checkAndUpdate. That method
 * inserts, deletes and replaces rows and sends one analytics event per change. The caller then
 * cleans up link rows or concert references that pointed at deleted ids, all inside one database
 * transaction. The observe methods and the artist query run their queries when subscribed, emit
 * only values that still have linked concerts or pieces, and buffer output under backpressure.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.novoda.dch.model.common.Artist;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.model.db.Category;
import com.novoda.dch.model.db.Epoch;
import com.novoda.dch.model.db.Genre;
import com.novoda.dch.model.db.Role;
import com.novoda.dch.model.db.Season;
import com.novoda.dch.util.Function;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

public class FilterManager {

    /**
     * Renders a category as id and name for the debug log lines written by checkAndUpdate; the
     * three formatters below do the same for their types, and the season one also shows label and
     * date range.
     */
    public static Function<CategoryEntity, String> CATEGORY_TO_STRING = new Function<CategoryEntity, String>() {

        @Override
        public String apply(CategoryEntity categoryEntity) {
            return "CategoryEntity[" +
                    "id=" + categoryEntity.getId() +
                    ", name='" + categoryEntity.getName() + '\'' +
                    ']';
        }
    };

    public static Function<EpochEntity, String> EPOCH_TO_STRING = new Function<EpochEntity, String>() {

        @Override
        public String apply(EpochEntity epochEntity) {
            return "EpochEntity[" +
                    "id=" + epochEntity.getId() +
                    ", name='" + epochEntity.getName() + '\'' +
                    ']';
        }
    };

    public static Function<GenreEntity, String> GENRE_TO_STRING = new Function<GenreEntity, String>() {

        @Override
        public String apply(GenreEntity genreEntity) {
            return "GenreEntity[" +
                    "id=" + genreEntity.getId() +
                    ", name='" + genreEntity.getName() + '\'' +
                    ']';
        }
    };

    public static Function<SeasonEntity, String> SEASON_TO_STRING = new Function<SeasonEntity, String>() {

        @Override
        public String apply(SeasonEntity seasonEntity) {
            return "SeasonEntity[" +
                    "id=" + seasonEntity.getId() +
                    ", label='" + seasonEntity.getLabel() + '\'' +
                    ", starts=" + seasonEntity.getStarts() +
                    ", ends=" + seasonEntity.getEnds() +
                    ']';
        }
    };

    /**
     * Decides whether a stored and an incoming category with the same id are unchanged, comparing
     * id and name only. It yields false when either side is null, so checkAndUpdate treats that
     * pair as modified.
     */
    private static final Func2<CategoryEntity, CategoryEntity, Boolean> CATEGORIES_EQUAL = new Func2<CategoryEntity, CategoryEntity, Boolean>() {
        @Override
        public Boolean call(CategoryEntity c1, CategoryEntity c2) {
            return c1 != null && c2 != null &&
                    c1.getId().equals(c2.getId()) && c1.getName().equals(c2.getName());
        }
    };

    private static final Func2<EpochEntity, EpochEntity, Boolean> EPOCHS_EQUAL = new Func2<EpochEntity, EpochEntity, Boolean>() {
        @Override
        public Boolean call(EpochEntity e1, EpochEntity e2) {
            return e1 != null && e2 != null &&
                    e1.getId().equals(e2.getId()) && e1.getName().equals(e2.getName());
        }
    };

    private static final Func2<GenreEntity, GenreEntity, Boolean> GENRES_EQUAL = new Func2<GenreEntity, GenreEntity, Boolean>() {
        @Override
        public Boolean call(GenreEntity g1, GenreEntity g2) {
            return g1 != null && g2 != null &&
                    g1.getId().equals(g2.getId()) && g1.getName().equals(g2.getName());
        }
    };

    /**
     * Seasons count as unchanged only when label, start and end all match as well as the id, so a
     * shifted date range alone triggers a replace.
     */
    private static final Func2<SeasonEntity, SeasonEntity, Boolean> SEASONS_EQUAL = new Func2<SeasonEntity, SeasonEntity, Boolean>() {
        @Override
        public Boolean call(SeasonEntity s1, SeasonEntity s2) {
            return s1 != null && s2 != null &&
                    s1.getId().equals(s2.getId()) && s1.getLabel().equals(s2.getLabel()) &&
                            s1.getStarts().equals(s2.getStarts()) && s1.getEnds().equals(s2.getEnds());
        }
    };

    /**
     * Lists artists who hold one role in either a concert or a piece of an archive or education
     * concert, with a concert count. Parameters go as role, type, type for each half. UNION drops
     * duplicate rows, and each row is the artist plus a concert id. So an artist found in several
     * pieces of one concert, or in both the concert and a piece, counts that concert once. The
     * outer count(*) is therefore the number of distinct concerts. Columns 0 to 3 are read by
     * getArtistsFilterForRole.
     */
    private static final String ARTISTS_WITH_COUNT_FOR_CONCERT_AND_PIECE_QUERY =
            "SELECT _id, name, label, count(*) FROM (\n" +
                    "  SELECT a.*, concert_id\n" +
                    "    FROM ARTISTS a\n" +
                    "    INNER JOIN CONCERT_ARTISTS ca ON ca.artist_id = a._id\n" +
                    "    INNER JOIN CONCERTS c ON ca.concert_id = c.id\n" +
                    "    WHERE ca.role = ?\n" +
                    "    AND (c.type = ? OR c.type = ?)\n" +
                    "  UNION\n" +
                    "  SELECT a.*, concert_id\n" +
                    "    FROM ARTISTS a\n" +
                    "    INNER JOIN PIECE_ARTISTS pa ON pa.artist_id = a._id\n" +
                    "    INNER JOIN CONCERTS c ON pa.concert_id = c.id\n" +
                    "    WHERE pa.role = ?\n" +
                    "    AND (c.type = ? OR c.type = ?)\n" +
                    ")\n" +
                    "GROUP BY _id,label\n" +
                    "ORDER BY label";

    /**
     * Raw handle from the DAO session, used for transactions and the raw artist query; the DAOs
     * below come from the same session, so their writes join those transactions.
     */
    private final SQLiteDatabase db;
    private final CategoryDao categoryDao;
    private final EpochDao epochDao;
    private final GenreDao genreDao;
    private final SeasonDao seasonDao;
    private final ConcertDao concertDao;
    private final ConcertCategoryDao concertCategoryDao;
    private final PieceEpochDao pieceEpochDao;
    private final PieceGenreDao pieceGenreDao;
    private final Tracker tracker;

    public FilterManager(DCHDatabase database, Tracker tracker) {
        DaoSession daoSession = database.getDaoSession();
        db = daoSession.getDatabase();
        categoryDao = daoSession.getCategoryDao();
        epochDao = daoSession.getEpochDao();
        genreDao = daoSession.getGenreDao();
        seasonDao = daoSession.getSeasonDao();
        concertDao = daoSession.getConcertDao();
        concertCategoryDao = daoSession.getConcertCategoryDao();
        pieceEpochDao = daoSession.getPieceEpochDao();
        pieceGenreDao = daoSession.getPieceGenreDao();
        // Only the tracker is null-checked here; every change event in checkAndUpdate goes through
        // it.
        this.tracker = Preconditions.checkNotNull(tracker);
    }

    /**
     * Applies the diff between stored and incoming entities of one kind and returns the ones
     * deleted, so callers can clean up rows that reference them. It opens no transaction itself
     * and relies on the caller's. Example: old ids {1,2} and updated ids {2,3}, where 2 changed
     * name. Id 3 is inserted, 1 deleted, and 2 deleted by key and reinserted. That gives three
     * events and a return of [entity 1].
     */
    private <T extends FilterEntity> ArrayList<T> checkAndUpdate(String critName,
                                                                 HashMap<Long, T> old,
                                                                 HashMap<Long, T> updated,
                                                                 AbstractDao<T, Long> dao,
                                                                 Func2<T, T, Boolean> compareFunc,
                                                                 Function<T, String> toString) {
        Log.d("Comparing " + old.size() + " old vs. " + updated.size() + " new " +
                critName + " entities");

        ArrayList<T> added = elementsAdded(old, updated);
        for (T e : added) {
            Log.d("Inserting new " + critName + ": " + toString.apply(e));
            dao.insert(e);
            // Event action is the lowercased kind plus the id, e.g. added_category_7.
            trackUpdateEvent("added_" + critName.toLowerCase() + "_" + e.getId());
        }
        ArrayList<T> removed = elementsRemoved(old, updated);
        for (T e : removed) {
            Log.d("Deleting removed " + critName + ": " + toString.apply(e));
            dao.delete(e);
            trackUpdateEvent("deleted_" + critName.toLowerCase() + "_" + e.getId());
        }
        ArrayList<Pair<Long, T>> modified = elementsModified(old, updated, compareFunc);
        for (Pair<Long, T> e : modified) {
            Log.d("Updating " + critName + ": " + toString.apply(e.second));
            // Replaces rather than updates in place: the row is removed by key and the incoming
            // object inserted, so every column comes from the new data.
            dao.deleteByKey(e.first);
            dao.insert(e.second);
            trackUpdateEvent("updated_" + critName.toLowerCase() + "_" + e.second.getId());
        }

        if (added.size() > 0 || removed.size() > 0 || modified.size() > 0) {
            Log.i("Updated " + critName + "s: " + added.size() + " added, " +
                    removed.size() + " removed, " + modified.size() + " modified.");
        } else {
            Log.i(critName + " filter up to date.");
        }

        // Only removals are returned; added and modified entities leave no dangling references for
        // callers to clear.
        return removed;
    }

    /**
     * Collects values whose id is in updated but not in old; their order follows HashMap
     * iteration, not the input list.
     */
    private static <T> ArrayList<T> elementsAdded(HashMap<Long, T> old, HashMap<Long, T> updated) {
        ArrayList<T> entities = new ArrayList<>();
        for (Long id : updated.keySet()) {
            if (!old.containsKey(id)) {
                entities.add(updated.get(id));
            }
        }
        return entities;
    }

    private static <T> ArrayList<T> elementsRemoved(HashMap<Long, T> old, HashMap<Long, T> updated) {
        // Removal is the same test with the maps swapped: ids present before but absent now.
        return elementsAdded(updated, old);
    }

    /**
     * Pairs each id present in both maps with its incoming value when compareFunc reports a
     * difference; ids in only one map are left to the added and removed passes.
     */
    private static <T> ArrayList<Pair<Long, T>> elementsModified(HashMap<Long, T> old, HashMap<Long, T> updated,
                                                                 Func2<T, T, Boolean> compareFunc) {
        ArrayList<Pair<Long, T>> entities = new ArrayList<>();
        for (Long id : updated.keySet()) {
            T e1 = old.get(id);
            if (e1 != null) {
                T e2 = updated.get(id);
                if (compareFunc.call(e1, e2)) {
                    continue;
                } else {
                    entities.add(new Pair<>(id, updated.get(id)));
                }
            }
        }
        return entities;
    }

    /**
     * Indexes entities by id; if the list holds the same id twice, the later entry wins and the
     * earlier one is never compared or stored.
     */
    private static <T extends FilterEntity> HashMap<Long, T> filterMap(List<T> list) {
        HashMap<Long, T> map = new HashMap<>(list.size());
        for (T f : list) {
            map.put(f.getId(), f);
        }
        return map;
    }

    /**
     * Loads every stored category in id order as the old side of the diff; the three getters below
     * do the same for their tables.
     */
    private List<CategoryEntity> getCategories() {
        return categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Id).list();
    }

    private List<EpochEntity> getEpochs() {
        return epochDao.queryBuilder().orderAsc(EpochDao.Properties.Id).list();
    }

    private List<GenreEntity> getGenres() {
        return genreDao.queryBuilder().orderAsc(GenreDao.Properties.Id).list();
    }

    private List<SeasonEntity> getSeasons() {
        return seasonDao.queryBuilder().orderAsc(SeasonDao.Properties.Id).list();
    }

    /**
     * Sends one analytics event under the database_update category for each row change.
     */
    private void trackUpdateEvent(String action) {
        tracker.send(new HitBuilders.EventBuilder("database_update", action).build());
    }

    /**
     * Syncs categories against the incoming list and returns true only when at least one was
     * deleted; additions and changes alone return false.
     */
    protected boolean checkUpdateCategories(List<CategoryEntity> categories) {
        HashMap<Long, CategoryEntity> updated = filterMap(categories);

        db.beginTransaction();
        try {
            // Delete removed categories and clear references from Concerts
            ArrayList<CategoryEntity> deleted = checkAndUpdate("Category",
                    filterMap(getCategories()), updated, categoryDao,
                    CATEGORIES_EQUAL, CATEGORY_TO_STRING);
            // Removes the concert-category link rows for each deleted id, so no link row points at
            // a category that no longer exists.
            for (CategoryEntity category : deleted) {
                List<ConcertCategoryEntity> refs = concertCategoryDao.queryBuilder()
                        .where(ConcertCategoryDao.Properties.CategoryId.eq(category.getId())).list();
                Log.d("Deleting " + refs.size() + " ConcertCategory entities " +
                        "for category id=" + category.getId());
                concertCategoryDao.deleteInTx(refs);
            }
            // Marked successful only after every step finishes; if anything throws, endTransaction
            // in finally rolls back the inserts, deletes and link cleanup together.
            db.setTransactionSuccessful();
            return deleted.size() > 0;
        } finally {
            db.endTransaction();
        }
    }

    protected boolean checkUpdateEpochs(List<EpochEntity> epochs) {
        HashMap<Long, EpochEntity> updated = filterMap(epochs);

        db.beginTransaction();
        try {
            // Delete removed epochs and clear references from Pieces
            ArrayList<EpochEntity> deleted = checkAndUpdate("Epoch",
                    filterMap(getEpochs()), updated, epochDao,
                    EPOCHS_EQUAL, EPOCH_TO_STRING);
            // Same cleanup as for categories, but the link rows tie epochs to pieces rather than
            // concerts.
            for (EpochEntity epoch : deleted) {
                List<PieceEpochEntity> refs = pieceEpochDao.queryBuilder()
                        .where(PieceEpochDao.Properties.EpochId.eq(epoch.getId())).list();
                Log.d("Deleting " + refs.size() + " PieceEpochEntities " +
                        "for epoch id=" + epoch.getId());
                pieceEpochDao.deleteInTx(refs);
            }
            db.setTransactionSuccessful();
            return deleted.size() > 0;
        } finally {
            db.endTransaction();
        }
    }

    protected boolean checkUpdateGenres(List<GenreEntity> genres) {
        HashMap<Long, GenreEntity> updated = filterMap(genres);

        db.beginTransaction();
        try {
            // Delete removed genres and clear references from Pieces
            ArrayList<GenreEntity> deleted = checkAndUpdate("Genre",
                    filterMap(getGenres()), updated, genreDao,
                    GENRES_EQUAL, GENRE_TO_STRING);
            // Deletes the piece-genre link rows of each removed genre inside the same transaction.
            for (GenreEntity genre : deleted) {
                List<PieceGenreEntity> refs = pieceGenreDao.queryBuilder()
                        .where(PieceGenreDao.Properties.GenreId.eq(genre.getId())).list();
                Log.d("Deleting " + refs.size() + " PieceGenreEntities " +
                        "for genre id=" + genre.getId());
                pieceGenreDao.deleteInTx(refs);
            }
            db.setTransactionSuccessful();
            return deleted.size() > 0;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Seasons differ from the other kinds: concerts referencing a deleted season are kept with
     * their season id cleared, instead of having link rows removed.
     */
    protected boolean checkUpdateSeasons(List<SeasonEntity> seasons) {
        HashMap<Long, SeasonEntity> updated = filterMap(seasons);
        db.beginTransaction();
        try {
            // Delete removed seasons and clear references from Concerts
            ArrayList<SeasonEntity> deleted = checkAndUpdate("Season",
                    filterMap(getSeasons()), updated, seasonDao,
                    SEASONS_EQUAL, SEASON_TO_STRING);

            // Finds concerts whose season id is among the deleted ones; the id set is built from
            // the returned list through filterMap.
            List<ConcertEntity> concerts = concertDao.queryBuilder()
                    .where(ConcertDao.Properties.SeasonId.in(filterMap(deleted).keySet())).list();
            for (ConcertEntity concert : concerts) {
                concert.setSeasonId(null);
                // update() persists the cleared season id to the concert row within the open
                // transaction.
                concert.update();
            }
            db.setTransactionSuccessful();
            return deleted.size() > 0;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Emits one Artist per matching row, already sorted by label, each carrying the requested role
     * and the concert count from the query. The query runs on the subscribing thread, once per
     * subscription. A null role is rejected at once, before any subscription.
     */
    public Observable<Artist> getArtistsFilterForRole(final Role role) {
        Preconditions.checkNotNull(role);

        // Raw UNION query over concert and piece artists, counted per artist
        return Observable.create(new Observable.OnSubscribe<Artist>() {
            @Override
            public void call(Subscriber<? super Artist> subscriber) {
                Cursor cursor = null;
                long start = System.currentTimeMillis();

                try {
                    String archiveType = String.valueOf(ConcertType.ARCHIVE.getId());
                    String educationType = String.valueOf(ConcertType.EDUCATION.getId());
                    String roleString = role.dbValue();

                    // Six positional values fill the two identical WHERE blocks of the query:
                    // role, archive type and education type, twice.
                    String[] queryParams = {roleString, archiveType, educationType,
                            roleString, archiveType, educationType};

                    DCHDatabase.logRawQuery(ARTISTS_WITH_COUNT_FOR_CONCERT_AND_PIECE_QUERY, queryParams);
                    cursor = db.rawQuery(ARTISTS_WITH_COUNT_FOR_CONCERT_AND_PIECE_QUERY, queryParams);

                    Log.d("Query returned " + cursor.getCount() + " artists for role: " + String.valueOf(role) +
                            ". Collecting artists and counts, returning to subscriber.");

                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        String name = cursor.getString(1);
                        String sortBy = cursor.getString(2);
                        int count = cursor.getInt(3);
                        // The fourth Artist argument is left null; only id, name, sort label, role
                        // and count come from the row.
                        subscriber.onNext(new Artist(id, name, sortBy, null, role, count));
                    }

                    subscriber.onCompleted();
                    Log.v("Query for (" + role + ") took " + (System.currentTimeMillis() - start) + " ms.");
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    // Closes the cursor whether every row was delivered or an exception was routed
                    // to onError.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).onBackpressureBuffer();
    }

    /**
     * Observe all categories that are associated to at least one concert.
     */
    public Observable<Category> observeCategories() {
        // Lists categories in id order and runs one count query per category, emitting only those
        // with at least one concert link. Any exception ends the stream with onError.
        return Observable.create(new Observable.OnSubscribe<Category>() {
            @Override
            public void call(Subscriber<? super Category> subscriber) {
                try {
                    List<CategoryEntity> results = categoryDao.queryBuilder()
                            .orderAsc(CategoryDao.Properties.Id).list();
                    for (CategoryEntity entity : results) {
                        long count = concertCategoryDao.queryBuilder()
                                .where(ConcertCategoryDao.Properties.CategoryId.eq(entity.getId())).count();
                        if (count > 0) {
                            subscriber.onNext(new Category(entity.getId(), entity.getName()));
                        }
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer();
    }

    /**
     * Observe all epochs that are associated to at least one piece.
     */
    public Observable<Epoch> observeEpochs() {
        return Observable.create(new Observable.OnSubscribe<Epoch>() {
            @Override
            public void call(Subscriber<? super Epoch> subscriber) {
                try {
                    List<EpochEntity> results = epochDao.queryBuilder()
                            .orderAsc(EpochDao.Properties.Id).list();
                    for (EpochEntity entity : results) {
                        long count = pieceEpochDao.queryBuilder()
                                .where(PieceEpochDao.Properties.EpochId.eq(entity.getId())).count();
                        if (count > 0) {
                            // Unlike the category and genre streams, the emitted Epoch carries the
                            // link count.
                            subscriber.onNext(new Epoch(entity.getId(), entity.getName(), count));
                        }
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer();
    }

    /**
     * Observe all genres that are associated to at least one piece.
     */
    public Observable<Genre> observeGenres() {
        return Observable.create(new Observable.OnSubscribe<Genre>() {
            @Override
            public void call(Subscriber<? super Genre> subscriber) {
                try {
                    List<GenreEntity> results = genreDao.queryBuilder()
                            .orderAsc(GenreDao.Properties.Id).list();
                    for (GenreEntity entity : results) {
                        long count = pieceGenreDao.queryBuilder()
                                .where(PieceGenreDao.Properties.GenreId.eq(entity.getId())).count();
                        if (count > 0) {
                            subscriber.onNext(new Genre(entity.getId(), entity.getName()));
                        }
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer();
    }

    /**
     * Observe all seasons that are associated to at least one archive or education concert.
     */
    public Observable<Season> observeSeasons() {
        return Observable.create(new Observable.OnSubscribe<Season>() {
            @Override
            public void call(Subscriber<? super Season> subscriber) {
                try {
                    // Newest seasons come first, ordered by start date.
                    List<SeasonEntity> results = seasonDao.queryBuilder()
                            .orderDesc(SeasonDao.Properties.Starts).list();
                    for (SeasonEntity entity : results) {
                        de.greenrobot.dao.query.QueryBuilder<ConcertEntity> qb = concertDao.queryBuilder();
                        // Counts this season's concerts of archive or education type; the empty
                        // WhereCondition arrays only fill the varargs parameters of and() and
                        // where().
                        qb.where(qb.and(ConcertDao.Properties.SeasonId.eq(entity.getId()),
                                ConcertDao.Properties.Type.in(ConcertType.ARCHIVE.getId(),
                                        ConcertType.EDUCATION.getId()), new WhereCondition[0]), new WhereCondition[0]);
                        long count = qb.count();
                        // Seasons that have only other concert types, or no concerts, are skipped;
                        // the count is passed into Season.
                        if (count > 0) {
                            subscriber.onNext(new Season(entity.getId(), entity.getStarts(), entity.getEnds(),
                                    entity.getLabel(), count));
                        }
                    }

                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer();
    }

}
