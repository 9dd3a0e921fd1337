/*
 * Stores duration logs through a DAO and later reads them back as batches. persistLog turns each
 * log into a PersistedDurationLog with a fresh random UUID and the access token.
 * obtainBatchedLogsFromPersistence splits all stored logs into chunks and picks each chunk's most
 * common product and institution as defaults. It builds one BatchDurationLog per access token in
 * each chunk and returns the batches with the UUIDs they contain. An AtomicBoolean lets one read
 * run at a time, and deleteLogsWithUuids refuses to delete during a read unless forced.
 */
package com.dalladex.session.playbacklogging;

import com.dalladex.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Boxing;
import unnamed.Continuation;
import unnamed.DebugLog;
import unnamed.DefaultConstructorMarker;
import unnamed.Function1;
import unnamed.GroupingKt;
import unnamed.Intrinsics;
import unnamed.IterablesKt;
import unnamed.JsonObject;
import unnamed.JsonWrapper;
import unnamed.ListUtils;
import unnamed.MutableCollectionsKt;
import unnamed.Pair;
import unnamed.Result;
import unnamed.ResultKt;
import unnamed.Unit;

public final class DefaultPersistedDurationLogDataSource implements PersistedDurationLogDataSource {

    private static final int MAX_BATCH_SIZE = 999;
    public static final Companion Companion = new Companion(null);

    private final DurationLogDao durationLogDao;
    private final String deviceVendor;
    /**
     * Set for the duration of one read in obtainBatchedLogsFromPersistence and checked by
     * non-forced deletes.
     */
    private final AtomicBoolean isObtainingBatchedLogs;

    public DefaultPersistedDurationLogDataSource(DurationLogDao durationLogDao, String deviceVendor) {
        this.durationLogDao = durationLogDao;
        this.deviceVendor = deviceVendor;
        isObtainingBatchedLogs = new AtomicBoolean(false);
    }

    /**
     * Runs without suspending and never uses the continuation; the stored row gets a new random
     * UUID along with the access token.
     */
    @Override
    public Object persistLog(String accessToken, DurationLog durationLog, Continuation<? super Unit> continuation) {
        Log.d("Persisting duration log " + durationLog + " to storage.");
        PersistedDurationLog[] logs = {toPersistedLog(durationLog, accessToken)};
        durationLogDao.persist(logs);
        return Unit.INSTANCE;
    }

    /**
     * Only one caller can obtain batched logs at a time; while reading is in progress further calls return `null`.
     * [deleteLogsWithUuids] ignores the in-progress flag when called with `force = true`.
     */
    @Override
    public Object obtainBatchedLogsFromPersistence(
            Continuation<? super PersistedDurationLogDataSource.BatchedLogData> continuation) {
        // getAndSet claims the flag atomically, so only the caller that saw false enters; a losing
        // caller falls through to the warning and null below without touching the flag, which
        // stays owned by the running read.
        if (!isObtainingBatchedLogs.getAndSet(true)) {
            try {
                Iterable persistedLogs = durationLogDao.getAllDurationLogs();

                ArrayList<Pair> dchDurationLogs = new ArrayList<>();
                // the UUIDs of each batch's logs, in the batches' order
                ArrayList<List<UUID>> obtainedLogUuids = new ArrayList<>();
                // Chunks hold at most 999 logs, and each chunk gets its own default product and
                // institution; for example 2,500 stored logs give chunks of 999, 999 and 502.
                Iterator chunkIterator = ListUtils.chunked(persistedLogs, 999).iterator();
                while (chunkIterator.hasNext()) {
                    Iterable logs = (List) chunkIterator.next();

                    // most frequent institution id within the chunk
                    Iterator institutionCounts = GroupingKt.eachCount(
                            new DefaultPersistedDurationLogDataSource$obtainBatchedLogsFromPersistence$lambda$0$$inlined$maxOccurringValueOf$1(logs))
                            .entrySet().iterator();
                    Object institutionEntry;
                    if (!institutionCounts.hasNext()) {
                        institutionEntry = null;
                    } else {
                        institutionEntry = institutionCounts.next();
                        // The strict comparison keeps the earlier entry on a tie: counts 3, 3 and
                        // 1 in iteration order pick the first entry with 3.
                        if (institutionCounts.hasNext()) {
                            int maxCount = ((Number) ((Map.Entry) institutionEntry).getValue()).intValue();
                            do {
                                Object candidate = institutionCounts.next();
                                int count = ((Number) ((Map.Entry) candidate).getValue()).intValue();
                                if (maxCount < count) {
                                    institutionEntry = candidate;
                                    maxCount = count;
                                }
                            } while (institutionCounts.hasNext());
                        }
                    }
                    Map.Entry mostCommonInstitutionEntry = (Map.Entry) institutionEntry;
                    Integer mostCommonInstitution = (Integer) (mostCommonInstitutionEntry != null
                            ? mostCommonInstitutionEntry.getKey() : null);
                    // A log without institution would take a non-null default, as a left-out id means the
                    // default, so a chunk holding one has no default institution.
                    for (PersistedDurationLog persistedLog : (Iterable<PersistedDurationLog>) logs) {
                        // One null id clears the default for the whole chunk: with nine logs of
                        // institution 7 and one without, the default is null and all nine write
                        // institution_id 7 themselves.
                        if (persistedLog.getInstitutionId() == null) {
                            mostCommonInstitution = null;
                        }
                    }

                    // most frequent product id within the chunk
                    Iterator productCounts = GroupingKt.eachCount(
                            new DefaultPersistedDurationLogDataSource$obtainBatchedLogsFromPersistence$lambda$0$$inlined$maxOccurringValueOf$2(logs))
                            .entrySet().iterator();
                    Object productEntry;
                    if (!productCounts.hasNext()) {
                        productEntry = null;
                    } else {
                        productEntry = productCounts.next();
                        if (productCounts.hasNext()) {
                            int maxCount = ((Number) ((Map.Entry) productEntry).getValue()).intValue();
                            do {
                                Object candidate = productCounts.next();
                                int count = ((Number) ((Map.Entry) candidate).getValue()).intValue();
                                if (maxCount < count) {
                                    productEntry = candidate;
                                    maxCount = count;
                                }
                            } while (productCounts.hasNext());
                        }
                    }
                    Map.Entry mostCommonProductEntry = (Map.Entry) productEntry;
                    // Product ids get no such reset: the most frequent product id in the chunk
                    // becomes the default, whatever its value.
                    String mostCommonProduct = (String) (mostCommonProductEntry != null
                            ? mostCommonProductEntry.getKey() : null);

                    // Insertion-ordered maps keep access tokens in first-seen order, and both maps
                    // are filled in the same loop, so the logs and UUIDs of a token stay aligned.
                    Map logsByAccessToken = new LinkedHashMap<>();
                    Map<String, List<UUID>> uuidsByAccessToken = new LinkedHashMap<>();
                    for (PersistedDurationLog persistedLog : (Iterable<PersistedDurationLog>) logs) {
                        String accessToken = persistedLog.getAccessToken();
                        Object logObjects = logsByAccessToken.get(accessToken);
                        if (logObjects == null) {
                            logObjects = new ArrayList<>();
                            logsByAccessToken.put(accessToken, logObjects);
                        }
                        ((List) logObjects).add(toJsonObject(persistedLog, mostCommonProduct, mostCommonInstitution));
                        uuidsByAccessToken.computeIfAbsent(accessToken, token -> new ArrayList<>()).add(persistedLog.getUuid());
                    }

                    Collection batches = new ArrayList<>(logsByAccessToken.size());
                    // The batch and the token's UUID list are appended in the same order, so index
                    // i in the returned batches matches index i in the UUID lists across all
                    // chunks. For example tokens A, B, A give batches for A (logs 1 and 3) then B
                    // (log 2), and UUID lists [u1, u3] then [u2].
                    for (Map.Entry tokenLogs : (Set<Map.Entry>) logsByAccessToken.entrySet()) {
                        // The batch carries this source's deviceVendor, not the vendor stored with
                        // each log.
                        batches.add(new Pair(tokenLogs.getKey(),
                                new BatchDurationLog(deviceVendor, mostCommonInstitution, mostCommonProduct, true,
                                        (List) tokenLogs.getValue())));
                        obtainedLogUuids.add(uuidsByAccessToken.get(tokenLogs.getKey()));
                    }
                    MutableCollectionsKt.addAll(dchDurationLogs, batches);
                }

                // With no stored logs this still returns BatchedLogData holding two empty lists;
                // null comes only when another read is running.
                return new PersistedDurationLogDataSource.BatchedLogData(dchDurationLogs, obtainedLogUuids);
            } finally {
                // Clearing in finally releases the flag even when the DAO or JSON building throws,
                // so later reads and non-forced deletes are not blocked for good.
                isObtainingBatchedLogs.set(false);
            }
        }
        DebugLog.warn("Already obtaining batched duration logs");
        return null;
    }

    /**
     * Without force, a running read makes this return a failure wrapping IllegalAccessError and
     * the DAO is not called; otherwise the DAO's deleted count becomes the result value.
     */
    @Override
    public Object deleteLogsWithUuids_0E7RQCE(List<UUID> uuids, boolean force, Continuation<? super Result> continuation) {
        if (!force && isObtainingBatchedLogs.get()) {
            return Result.of(ResultKt.createFailure(new IllegalAccessError("Reading logs is in progress")));
        }
        int deletedCount = durationLogDao.deleteLogs(uuids);
        return Result.of(Boxing.boxInt(deletedCount));
    }

    /**
     * Always writes timestamp, position and duration, and adds a nested context with type and id.
     * product_id is written only when it differs from the chunk default, and institution_id only
     * when present and not the default. For example, with default product p1, a log of p1 omits
     * product_id and a log of p2 writes it.
     */
    private final JsonObject toJsonObject(PersistedDurationLog persistedLog, String defaultProductId,
            Integer defaultInstitutionId) {
        JsonObject json = new JsonObject();
        json.addProperty("timestamp", persistedLog.getUnixTimestampSeconds());
        json.addProperty("position", persistedLog.getPosition());
        json.addProperty("duration", persistedLog.getDuration());
        if (!Intrinsics.areEqual(persistedLog.getProductId(), defaultProductId)) {
            json.addProperty("product_id", persistedLog.getProductId());
        }
        if (persistedLog.getInstitutionId() != null) {
            int institutionId = persistedLog.getInstitutionId();
            // A null institution id is never written; a chunk holding one has no default.
            if (defaultInstitutionId == null || institutionId != defaultInstitutionId.intValue()) {
                json.addProperty("institution_id", persistedLog.getInstitutionId());
            }
        }
        JsonObject context = new JsonObject();
        context.addProperty("type", persistedLog.getContextType());
        context.addProperty("id", persistedLog.getContextId());
        json.add("context", new JsonWrapper().wrap(context));
        return json;
    }

    /**
     * The new random UUID later identifies the row in the batch UUID lists and in
     * deleteLogsWithUuids; the context is stored as its type's value and its id.
     */
    private final PersistedDurationLog toPersistedLog(DurationLog durationLog, String accessToken) {
        return new PersistedDurationLog(
                Objects.requireNonNull(UUID.randomUUID()),
                accessToken,
                durationLog.getUnixTimestampSeconds_w8gpRc0(),
                durationLog.getDeviceVendor(),
                durationLog.getPosition_w8gpRc0(),
                durationLog.getDuration_w8gpRc0(),
                durationLog.getProductId(),
                durationLog.getInstitutionId(),
                true,
                durationLog.getContext().getType().getValue(),
                durationLog.getContext().getId());
    }

    /**
     * Groups elements based on return values of [keySelector], and then counts how many times each group occurred. If more
     * than one group has the same amount of occurrences, the first of those groups is returned.
     *
     * @return The key of the group that occurred the most times, or null if there were no elements.
     */
    private final <T, K> K maxOccurringValueOf(Iterable<? extends T> iterable, Function1 keySelector) {
        // Counts through the groupingBy adapter, so the keys are whatever keySelector returns.
        Iterator iterator = GroupingKt.eachCount(
                new DefaultPersistedDurationLogDataSource$maxOccurringValueOf$$inlined$groupingBy$1(iterable, keySelector))
                .entrySet().iterator();
        Object maxEntry;
        if (!iterator.hasNext()) {
            maxEntry = null;
        } else {
            maxEntry = iterator.next();
            if (iterator.hasNext()) {
                int maxCount = ((Number) ((Map.Entry) maxEntry).getValue()).intValue();
                do {
                    Object candidate = iterator.next();
                    int count = ((Number) ((Map.Entry) candidate).getValue()).intValue();
                    if (maxCount < count) {
                        maxEntry = candidate;
                        maxCount = count;
                    }
                } while (iterator.hasNext());
            }
        }
        Map.Entry entry = (Map.Entry) maxEntry;
        if (entry != null) {
            return (K) entry.getKey();
        }
        return null;
    }

    /**
     * Holds no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

    }

}
