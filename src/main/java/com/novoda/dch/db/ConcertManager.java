/*
 * Reads concert data from the local greenDAO database and hands it to callers as RxJava streams or
 * as plain maps and lists. Most list queries start from a type-filtered QueryBuilder, may add
 * joins or date bounds, and go through queryListItems. That method appends the sort order and lets
 * DCHDatabase run the query lazily on subscribe. Artist filtering, last-update lookups and
 * out-of-date program data use hand-built raw SQL with a cursor instead. The dashboard stream
 * pairs each section's limited item query with a separate total count from countForType, so the
 * two numbers can differ.
 */
package com.novoda.dch.db;

import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.QueryBuilder;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.novoda.dch.model.common.Artist;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.model.db.Category;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.model.db.DashboardSection;
import com.novoda.dch.model.db.Epoch;
import com.novoda.dch.model.db.Genre;
import com.novoda.dch.model.db.Season;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.functions.Func1;

public class ConcertManager {

    /**
     * Each value maps to a single ORDER BY column in addSortOrder.
     */
    public enum ConcertSortOrder {
        DateDesc, DateAsc, PublishedDesc
    }

    private final ConcertDao concertDao;
    private final ProgramDataDao programDataDao;
    private final SharedPreferences preferences;

    /**
     * Both DAOs come from the one session held by the given database, so every query here shares
     * that session.
     */
    public ConcertManager(DCHDatabase db, SharedPreferences preferences) {
        concertDao = db.getDaoSession().getConcertDao();
        programDataDao = db.getDaoSession().getProgramDataDao();
        this.preferences = Preconditions.checkNotNull(preferences);
    }

    /**
     * Appends one ORDER BY term after any filters already on the builder. A null sortOrder makes
     * the switch throw NullPointerException.
     */
    private static QueryBuilder<ConcertEntity> addSortOrder(QueryBuilder<ConcertEntity> builder, ConcertSortOrder sortOrder) {
        switch (sortOrder) {
            case DateAsc:
                builder = builder.orderAsc(ConcertDao.Properties.Date);
                break;
            case DateDesc:
                builder = builder.orderDesc(ConcertDao.Properties.Date);
                break;
            case PublishedDesc:
                builder = builder.orderDesc(ConcertDao.Properties.Published);
                break;
        }
        return builder;
    }

    /**
     * Six placeholders are bound in order: type1, type2, then artist id and role for concert-level
     * credits, then the same pair for piece-level credits. DISTINCT is requested because the two
     * LEFT JOINs can yield several rows for one concert. The selected columns are
     * concertDao.getAllColumns() in their DAO order, which lets readEntity(cursor, 0) read each
     * row.
     */
    private String concertsForArtistWithRoleQuerySorted() {
        StringBuilder sb = new StringBuilder();
        sb.append(SqlUtils.createSqlSelect("CONCERTS", "c", concertDao.getAllColumns(), true));
        sb.append("\nLEFT JOIN CONCERT_ARTISTS ca\n  ON ca.concert_id = c.id");
        sb.append("\nLEFT JOIN PIECE_ARTISTS pa\n  ON pa.concert_id = c.id");
        sb.append("\nWHERE (c.type = ? OR c.type = ?)");
        sb.append("\nAND ((ca.artist_id = ? AND ca.role=?)\n");
        sb.append("  OR (pa.artist_id = ? AND pa.role=?))");
        sb.append("\nORDER BY date desc");
        return sb.toString();
    }

    /**
     * Gives the total number of matching concerts for a dashboard section, with no item limit.
     * Archive counts ARCHIVE plus EDUCATION, and FreeConcert counts every EDUCATION concert.
     * Collection and any other type throw, which is why observeGetDashboardSections filters
     * Collection out first.
     */
    private long countForType(DashboardSection.Type type) {
        long count;
        switch (type) {
            case Live:
                count = createQueryBuilderForLiveUpcoming().count();
                break;
            case Archive:
                count = createQueryBuilderByTypes(ConcertType.ARCHIVE, ConcertType.EDUCATION).count();
                break;
            case Movie:
                count = createQueryBuilderByType(ConcertType.MOVIE).count();
                break;
            case FreeConcert:
                count = createQueryBuilderByType(ConcertType.EDUCATION).count();
                break;
            default:
                throw new IllegalArgumentException("unknown dashboard section type: " + type);
        }
        return count;
    }

    /**
     * Matches program data by concert id. Callers use observeQueryUnique, so they expect exactly
     * one row per concert.
     */
    private QueryBuilder<ProgramDataEntity> createProgramDataQueryBuilderById(String id) {
        return programDataDao
                .queryBuilder()
                .where(ProgramDataDao.Properties.ConcertId.eq(id));
    }

    private QueryBuilder<ConcertEntity> createQueryBuilderById(String id) {
        return concertDao
                .queryBuilder()
                .where(ConcertDao.Properties.Id.eq(id));
    }

    private QueryBuilder<ConcertEntity> createQueryBuilderByIds(Collection<String> ids) {
        return concertDao
                .queryBuilder()
                .where(ConcertDao.Properties.Id.in(ids));
    }

    private QueryBuilder<ConcertEntity> createQueryBuilderByType(ConcertType type) {
        return concertDao
                .queryBuilder()
                .where(ConcertDao.Properties.Type.eq(type.getId()));
    }

    private QueryBuilder<ConcertEntity> createQueryBuilderByTypes(ConcertType type1, ConcertType type2) {
        return concertDao
                .queryBuilder()
                .where(ConcertDao.Properties.Type.in(type1.getId(), type2.getId()));
    }

    /**
     * Used for paging: offset 20 and limit 10 select the 21st to 30th matching rows once a sort
     * order has been applied.
     */
    private QueryBuilder<ConcertEntity> createQueryBuilderByTypes(ConcertType type1, ConcertType type2,
                                                                  int offset, int limit) {
        QueryBuilder<ConcertEntity> queryBuilder = createQueryBuilderByTypes(type1, type2);
        queryBuilder.limit(limit);
        queryBuilder.offset(offset);
        return queryBuilder;
    }

    /**
     * The current time is read when the builder is created, so a concert whose end date is still
     * ahead counts as upcoming even if it has already started.
     */
    private QueryBuilder<ConcertEntity> createQueryBuilderForLiveUpcoming() {
        return createQueryBuilderByType(ConcertType.LIVE)
                .where(ConcertDao.Properties.EndDate.gt(new Date()));
    }

    /**
     * Returns the ids of concerts whose biography flag or program-text flag is still UNKNOWN.
     * Either condition is enough.
     */
    private List<String> getConcertsIdsWithOutOfDateProgramDataInternal() {
        Log.d("Query for out of date program data");

        Cursor cursor = null;
        List<String> concertIds = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(SqlUtils.createSqlSelect("CONCERTS", "c",
                        new String[] { ConcertDao.Properties.Id.columnName }, true));
            sb.append("WHERE ");
            // appendTo writes only the column and a "?" placeholder, so the values have to be
            // supplied separately in args, in the same order as the two conditions.
            ConcertDao.Properties.HasBiography.eq((short) ThreeState.UNKNOWN.getId()).appendTo(sb, "c");
            sb.append(" OR ");
            ConcertDao.Properties.HasProgramText.eq((short) ThreeState.UNKNOWN.getId()).appendTo(sb, "c");

            String sql = sb.toString();
            String[] args = new String[] {
                    String.valueOf(ThreeState.UNKNOWN.getId()),
                    String.valueOf(ThreeState.UNKNOWN.getId())
            };
            DCHDatabase.logRawQuery(sql, args);
            cursor = concertDao.getDatabase().rawQuery(sql, args);

            Log.d("Query returned " + cursor.getCount() + " results. Sending to subscriber.");

            // Runs synchronously on the caller's thread. If the query throws, the cursor is still
            // closed and the exception propagates to the caller.
            concertIds = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                concertIds.add(cursor.getString(0));
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return concertIds;
    }

    /**
     * With no ids the WHERE clause is skipped and every concert is returned. A Java varargs call
     * with no arguments passes an empty array, and args is then that empty array.
     */
    private HashMap<String, Date> getLastUpdatesInternal(String... ids) {
        Log.d("Query for concert last updates: " + Arrays.toString(ids));

        final String concertIdCol = ConcertDao.Properties.Id.columnName;
        final String concertLastUpdateFromManifestCol = ConcertDao.Properties.LastUpdatedFromManifest.columnName;

        Cursor cursor = null;
        HashMap<String, Date> lastUpdates = null;
        try {
            String[] columns = new String[] {
                    concertIdCol, concertLastUpdateFromManifestCol
            };
            StringBuilder sb = new StringBuilder();
            sb.append(SqlUtils.createSqlSelect("CONCERTS", "c", columns, true));
            if (ids != null && ids.length > 0) {
                sb.append("WHERE ");
                // Writes one placeholder per id, and these are bound positionally by the ids array
                // passed as args.
                ConcertDao.Properties.Id.in((Object[]) ids).appendTo(sb, "c");
            }
            String sql = sb.toString();
            String[] args = ids;
            DCHDatabase.logRawQuery(sql, args);

            cursor = concertDao.getDatabase().rawQuery(sql, args);

            Log.d("Query returned " + cursor.getCount() + " results. Sending to subscriber.");

            lastUpdates = new HashMap<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String concertId = cursor.getString(0);
                // The column holds epoch milliseconds. A NULL becomes a null map value, so the id
                // is still present as a key even when no update time is known.
                Date lastUpdate = cursor.isNull(1) ? null : new Date(cursor.getLong(1));
                lastUpdates.put(concertId, lastUpdate);
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return lastUpdates;
    }

    /**
     * The work runs afresh on each subscription, on the subscribing thread. Rows are read into
     * ConcertEntity objects one at a time and emitted. Any exception goes to onError, and the
     * finally block closes the cursor either way.
     */
    private Observable<ConcertListItem> observeConcertsForArtistsByRoleSorted(
            final ConcertType type1, final ConcertType type2, final Artist artist) {
        Preconditions.checkNotNull(type1);
        Preconditions.checkNotNull(type2);
        Preconditions.checkNotNull(artist);

        Observable<ConcertListItem> observable = Observable.create(new Observable.OnSubscribe<ConcertListItem>() {
            @Override
            public void call(Subscriber<? super ConcertListItem> subscriber) {
                Cursor cursor = null;
                try {
                    String rawQuery = concertsForArtistWithRoleQuerySorted();
                    String type1Id = String.valueOf(type1.getId());
                    String type2Id = String.valueOf(type2.getId());
                    // Id and role are each bound twice because the query tests both the concert
                    // credit table and the piece credit table.
                    String artistId = String.valueOf(artist.getId());
                    String artistRole = artist.getRole().dbValue();
                    String[] args = new String[] {
                            type1Id, type2Id, artistId, artistRole, artistId, artistRole
                    };
                    DCHDatabase.logRawQuery(rawQuery, args);
                    cursor = concertDao.getDatabase().rawQuery(rawQuery, args);
                    Log.d("Query returned " + cursor.getCount() + " concerts for artist "
                            + artist.getLabelName() + " [id:" + artist.getId() + "] with role "
                            + artist.getRole() + ". Sending to subscriber.");
                    while (cursor.moveToNext()) {
                        ConcertEntity concert = concertDao.readEntity(cursor, 0);
                        subscriber.onNext(ConcertListItem.from(concert));
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    if(cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
        // Emission happens in one synchronous loop, so buffering keeps slow consumers from failing
        // on backpressure.
        return observable.onBackpressureBuffer();
    }

    /**
     * Builds the limited item stream shown in one dashboard section, each case with its own type
     * filter, limit and order. Nothing is queried until the returned Observable is subscribed.
     */
    private Observable<ConcertListItem> observeDashboardType(DashboardSection.Type type) {
        Log.d("calling observe for type: " + type);
        Observable<ConcertListItem> listItemObservable;

        switch (type) {
            case Live:
                listItemObservable = getLiveItems(DashboardSection.Type.Live.getItemCount());
                break;
            case Archive: {
                QueryBuilder<ConcertEntity> builder = createQueryBuilderByTypes(ConcertType.ARCHIVE, ConcertType.EDUCATION, 0,
                        DashboardSection.Type.Archive.getItemCount());
                // Sorted by publication rather than concert date, so the newest published
                // recordings come first.
                listItemObservable = queryListItems(builder, ConcertSortOrder.PublishedDesc, "observeDashboardType:" + type);
            }
            break;
            case Movie: {
                QueryBuilder<ConcertEntity> builder = createQueryBuilderByType(ConcertType.MOVIE)
                        .limit(DashboardSection.Type.Movie.getItemCount());
                listItemObservable = queryListItems(builder, ConcertSortOrder.DateDesc, "observeDashboardType:" + type);
                break;
            }
            case FreeConcert: {
                QueryBuilder<ConcertEntity> builder;
                // A configured id yields at most one concert and takes no limit. Without one, the
                // query takes the newest free ARCHIVE concerts, up to the section's item count.
                String freeConcertId = ApiReader.getFreeConcertId(preferences);
                if (freeConcertId != null) {
                    // use free concert id from config
                    builder = createQueryBuilderById(freeConcertId);
                } else {
                    // fall back to newest free archive concert
                    Log.d("No free concert ID from manifest config. Fall back to select newest free archive concert");
                    builder = concertDao.queryBuilder();
                    builder.where(
                            builder.and(
                                    ConcertDao.Properties.Type.eq(ConcertType.ARCHIVE.getId()),
                                    ConcertDao.Properties.Free.eq(true)
                            )
                    );
                    builder.limit(DashboardSection.Type.FreeConcert.getItemCount());
                }
                listItemObservable = queryListItems(builder, ConcertSortOrder.PublishedDesc, "observeDashboardType:" + type);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown dashboard section type: " + type);
        }

        return listItemObservable;
    }

    /**
     * uniqueOrThrow makes the Single fail when no concert matches and also when more than one
     * does.
     */
    private static Single<ConcertDetailItem> queryDetailItem(QueryBuilder<ConcertEntity> queryBuilder, String queryName) {
        return DCHDatabase.observeQueryUnique(queryBuilder, queryName).map(ConcertDetailItem.MAP_CONCERT_ENTITY);
    }

    /**
     * The sort is added here, after the caller's filters, limit and offset, so every list query
     * ends with exactly one ORDER BY term.
     */
    private static Observable<ConcertListItem> queryListItems(
            QueryBuilder<ConcertEntity> builder, ConcertSortOrder sortOrder,
            String queryName) {
        builder = addSortOrder(builder, sortOrder);
        return DCHDatabase.observeQueryList(builder, queryName).map(ConcertListItem.MAP_CONCERT_ENTITY);
    }

    /**
     * Calls the varargs method with no ids, which gives a map covering every concert.
     */
    public HashMap<String, Date> getAllConcertsLastUpdate() {
        return getLastUpdatesInternal();
    }

    public Observable<ConcertListItem> getArchiveItems(int offset, int limit) {
        QueryBuilder<ConcertEntity> builder = createQueryBuilderByTypes(ConcertType.ARCHIVE, ConcertType.EDUCATION, offset, limit);
        return queryListItems(builder, ConcertSortOrder.DateDesc, "getArchiveItems(" + offset + "," + limit + ")");
    }

    public Observable<ConcertListItem> getArchiveItemsFilteredByArtist(Artist artist) {
        return observeConcertsForArtistsByRoleSorted(ConcertType.ARCHIVE, ConcertType.EDUCATION, artist);
    }

    /**
     * Joins the concert id to the category link table. distinct() collapses the repeated rows the
     * join would otherwise produce for one concert.
     */
    public Observable<ConcertListItem> getArchiveItemsFilteredByCategory(Category category) {
        QueryBuilder<ConcertEntity> builder = createQueryBuilderByTypes(ConcertType.ARCHIVE, ConcertType.EDUCATION).distinct();
        builder.join(ConcertCategoryEntity.class, ConcertCategoryDao.Properties.ConcertId)
                .where(ConcertCategoryDao.Properties.CategoryId.eq(category.getId()));
        return queryListItems(builder, ConcertSortOrder.DateDesc, "getArchiveItemsFilteredByCategory:" + category);
    }

    /**
     * Matches concerts that contain at least one piece from the epoch. distinct() keeps a concert
     * with several such pieces from appearing more than once.
     */
    public Observable<ConcertListItem> getArchiveItemsForPiecesWithEpoch(Epoch epoch) {
        QueryBuilder<ConcertEntity> builder = createQueryBuilderByTypes(ConcertType.ARCHIVE, ConcertType.EDUCATION).distinct();
        builder.join(PieceEpochEntity.class, PieceEpochDao.Properties.ConcertId)
                .where(PieceEpochDao.Properties.EpochId.eq(epoch.getId()));
        return queryListItems(builder, ConcertSortOrder.DateDesc, "getArchiveItemsForPiecesWithEpoch:" + epoch);
    }

    public Observable<ConcertListItem> getArchiveItemsForPiecesWithGenre(Genre genre) {
        QueryBuilder<ConcertEntity> builder = createQueryBuilderByTypes(ConcertType.ARCHIVE, ConcertType.EDUCATION).distinct();
        builder.join(PieceGenreEntity.class, PieceGenreDao.Properties.ConcertId)
                .where(PieceGenreDao.Properties.GenreId.eq(genre.getId()));
        return queryListItems(builder, ConcertSortOrder.DateDesc, "getArchiveItemsForPiecesWithGenre:" + genre);
    }

    /**
     * Both bounds are inclusive, so concerts dated exactly at the season start or end are
     * included.
     */
    public Observable<ConcertListItem> getArchiveItemsForSeason(final Season season) {
        QueryBuilder<ConcertEntity> builder = createQueryBuilderByTypes(ConcertType.ARCHIVE, ConcertType.EDUCATION);
        builder.where(
                builder.and(
                        ConcertDao.Properties.Date.ge(season.getStartDate()),
                        ConcertDao.Properties.Date.le(season.getEndDate())
                ));
        return queryListItems(builder, ConcertSortOrder.DateDesc, "getArchiveItemsForSeason:" + season);
    }

    public Observable<ConcertListItem> getByIds(Collection<String> ids) {
        return queryListItems(createQueryBuilderByIds(ids), ConcertSortOrder.DateDesc, "getByIds(" + ids + ")");
    }

    /**
     * Fails through the Single when the concert has no program data row or more than one. A
     * present row with a null biography is passed to map as null.
     */
    public Single<String> getConcertBiographies(String concertId) {
        return DCHDatabase.observeQueryUnique(createProgramDataQueryBuilderById(concertId), "ProgramData " + concertId).map(new Func1<ProgramDataEntity, String>() {
            @Override
            public String call(ProgramDataEntity programDataEntity) {
                return programDataEntity.getBiography();
            }
        });
    }

    public Single<String> getConcertBooklet(String concertId) {
        return DCHDatabase.observeQueryUnique(createProgramDataQueryBuilderById(concertId), "ProgramData " + concertId).map(new Func1<ProgramDataEntity, String>() {
            @Override
            public String call(ProgramDataEntity programDataEntity) {
                return programDataEntity.getProgramText();
            }
        });
    }

    public Single<ConcertDetailItem> getConcertDetails(String concertId) {
        return queryDetailItem(createQueryBuilderById(concertId), "ConcertDetails " + concertId);
    }

    public List<String> getConcertIdsWithOutOfDateProgramData() {
        return getConcertsIdsWithOutOfDateProgramDataInternal();
    }

    /**
     * An empty collection becomes a zero-length array, which skips the WHERE clause and returns
     * every concert, not none.
     */
    public HashMap<String, Date> getConcertsLastUpdateById(Collection<String> concertIds) {
        return getLastUpdatesInternal(concertIds.toArray(new String[concertIds.size()]));
    }

    public Observable<ConcertListItem> getEducationalItems() {
        QueryBuilder<ConcertEntity> builder = createQueryBuilderByType(ConcertType.EDUCATION);
        return queryListItems(builder, ConcertSortOrder.DateDesc, "getEducationalItems");
    }

    /**
     * Ascending by date, so a limit of 3 gives the three soonest live concerts that have not
     * ended.
     */
    public Observable<ConcertListItem> getLiveItems(int limit) {
        QueryBuilder<ConcertEntity> builder = createQueryBuilderForLiveUpcoming().limit(limit);
        return queryListItems(builder, ConcertSortOrder.DateAsc, "getLiveItems(" + limit + ")");
    }

    public Observable<ConcertListItem> getMovieItems() {
        QueryBuilder<ConcertEntity> builder = createQueryBuilderByType(ConcertType.MOVIE);
        return queryListItems(builder, ConcertSortOrder.DateDesc, "getMovieItems");
    }

    /**
     * Limit 1 is combined with the ascending date sort, so the single row is the soonest upcoming
     * live concert. With none upcoming, the Single errors.
     */
    public Single<ConcertDetailItem> getNextLiveDetails() {
        QueryBuilder<ConcertEntity> builder = createQueryBuilderForLiveUpcoming().limit(1);
        return queryDetailItem(addSortOrder(builder, ConcertSortOrder.DateAsc), "NextLiveConcert");
    }

    public Observable<ConcertListItem> getUpcomingLiveItems() {
        QueryBuilder<ConcertEntity> builder = createQueryBuilderForLiveUpcoming();
        return queryListItems(builder, ConcertSortOrder.DateAsc, "getUpcomingLiveItems");
    }

    /**
     * Sections come from the enum values, minus Collection, and minus FreeConcert when
     * loadFreeConcerts is false. For each remaining section, countForType runs synchronously
     * inside flatMap, on the thread emitting the outer sequence. The section's item query only
     * runs once its inner Observable is subscribed. A section can therefore hold, for example, 10
     * items while reporting a total count of 250.
     */
    public Observable<DashboardSection<ConcertListItem>> observeGetDashboardSections(final boolean loadFreeConcerts) {
        return Observable.from(DashboardSection.Type.values())
                .filter(new Func1<DashboardSection.Type, Boolean>() {
                    @Override
                    public Boolean call(DashboardSection.Type type) {
                        return type != DashboardSection.Type.Collection
                                && !(type == DashboardSection.Type.FreeConcert && !loadFreeConcerts);
                    }
                })
                .map(new Func1<DashboardSection.Type, ObservableDashbordSection>() {
                    @Override
                    public ObservableDashbordSection call(DashboardSection.Type type) {
                        return new ObservableDashbordSection(type, observeDashboardType(type));
                    }
                })
                .flatMap(new Func1<ObservableDashbordSection, Observable<DashboardSection<ConcertListItem>>>() {
                    @Override
                    public Observable<DashboardSection<ConcertListItem>> call(ObservableDashbordSection observation) {
                        // The long count is narrowed to int.
                        int totalItemCount = (int) countForType(observation.type);
                        Log.d("Count for " + observation.type + " is " + totalItemCount);
                        return observation.toObservableSectionWithCount(totalItemCount);
                    }
                });
    }

    /**
     * Pairs a section type with its item stream so the type is still known when the count is
     * computed in flatMap.
     */
    private static class ObservableDashbordSection {
        private final DashboardSection.Type type;
        private final Observable<ConcertListItem> items;

        private ObservableDashbordSection(DashboardSection.Type type, Observable<ConcertListItem> items) {
            this.type = type;
            this.items = items;
        }

        /**
         * toList waits for the item stream to complete, so one DashboardSection is emitted per
         * section. An empty stream gives an empty list, and an error in the item query reaches the
         * section subscriber instead.
         */
        Observable<DashboardSection<ConcertListItem>> toObservableSectionWithCount(final int count) {
            return items
                    .toList()
                    .map(new Func1<List<ConcertListItem>, DashboardSection<ConcertListItem>>() {
                        @Override
                        public DashboardSection<ConcertListItem> call(List<ConcertListItem> concertListItems) {
                            Log.d("Creating DashboardSection for type: " + type + " with " + concertListItems.size() + " items");
                            return new DashboardSection<>(type, concertListItems, count);
                        }
                    });
        }
    }
}
