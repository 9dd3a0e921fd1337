/*
 * Turns a parsed manifest's per-category concert lists (archive, education, live, finished
 * livestreams, movies) into ManifestConcert lists tagged with a ConcertType. It then filters,
 * sorts and truncates those lists to build the full catalogue, id lists, an id map and dashboard
 * selections. Every public builder wraps raw entries through addType, and most then sort with one
 * of the shared comparators, which treat a null date or published value as a fixed default.
 * Manifest times are whole seconds; timeToMillis and the timeToDate helpers convert them to
 * milliseconds and Date objects. The class keeps no mutable state, so its static members can be
 * called in any order.
 */
package com.novoda.dch.api;

import com.novoda.dch.json.responses.manifest.ManifestJson;
import com.novoda.dch.json.responses.manifest.ManifestJson.Manifest;
import com.novoda.dch.json.responses.manifest.ManifestJson.Manifest.Meta.Updated;
import com.novoda.dch.model.api.ManifestConcert;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.util.Function;
import com.novoda.dch.util.Optional;
import com.novoda.dch.util.Predicate;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import static com.novoda.dch.util.Collections2.filter;
import static com.novoda.dch.util.Collections2.newArrayListWithCapacity;
import static com.novoda.dch.util.Collections2.transform;
import static java.lang.Math.max;

public class ManifestHelper {
    /**
     * A fixed Berlin zone for callers; none of the conversions in this class apply it, since they
     * all work on epoch seconds.
     */
    public static final TimeZone DCH_TIME_ZONE = TimeZone.getTimeZone("Europe/Berlin");
    public static final Comparator<ManifestConcert> SORT_BY_DATE_ASC = new Comparator<ManifestConcert>() {
        @Override
        public int compare(ManifestConcert lhs, ManifestConcert rhs) {
            // A null date becomes Integer.MAX_VALUE, so in ascending order concerts without a date
            // sort after every dated one.
            return compareIntegerWithDefault(lhs.getConcert().getDate(), rhs.getConcert().getDate(), Integer.MAX_VALUE);
        }
    };
    public static final Comparator<ManifestConcert> SORT_BY_DATE_DESC = new Comparator<ManifestConcert>() {
        @Override
        public int compare(ManifestConcert lhs, ManifestConcert rhs) {
            // Swapping the arguments reverses the order; a null date becomes 0, which again puts
            // undated concerts last.
            return compareIntegerWithDefault(rhs.getConcert().getDate(), lhs.getConcert().getDate(), 0);
        }
    };
    public static final Comparator<ManifestConcert> SORT_BY_PUBLISHED_DESC = new Comparator<ManifestConcert>() {
        @Override
        public int compare(ManifestConcert lhs, ManifestConcert rhs) {
            // Same rule on the published timestamp: newest first, and entries with a null
            // published value last.
            return compareIntegerWithDefault(rhs.getConcert().getPublished(), lhs.getConcert().getPublished(), 0);
        }
    };

    public static final Predicate<ManifestConcert> FUTURE_CONCERT = new Predicate<ManifestConcert>() {

        @Override
        public boolean apply(final ManifestConcert manifestConcert) {
            // The date is in seconds and is compared in milliseconds with the wall clock; a null
            // date maps to 0 ms and so never counts as future.
            return timeToMillis(manifestConcert.getConcert().getDate()) > System.currentTimeMillis();
        }
    };

    public static final Predicate<ManifestConcert> CURRENT_OR_FUTURE_CONCERT = new Predicate<ManifestConcert>() {

        @Override
        public boolean apply(final ManifestConcert manifestConcert) {
            // Keeps a concert until 21600 s after its start; e.g. one that started 2 h ago still
            // passes because its start in ms is later than now minus 6 h. A null date maps to 0
            // and always fails.
            return timeToMillis(manifestConcert.getConcert().getDate()) > System.currentTimeMillis() - timeToMillis(21600); // 6 h
        }
    };

    public static final Function<ManifestConcert, String> CONCERT_ID = new Function<ManifestConcert, String>() {
        @Override
        public String apply(final ManifestConcert manifestConcert) {
            return manifestConcert.getId();
        }
    };

    /**
     * Wraps each raw entry with the given type into a list filled here, so later in-place sorting
     * and addAll change this list and not the manifest's source list.
     */
    private static List<ManifestConcert> addType(List<ManifestJson.Manifest.Concert> source, ConcertType type) {
        final List<ManifestConcert> dest = newArrayListWithCapacity(source.size());
        for (Manifest.Concert concert : source) {
            dest.add(new ManifestConcert(type, concert));
        }
        return dest;
    }

    /**
     * Puts defaultValue in place of either null side before comparing; e.g. lhs null, rhs 5 and
     * default MAX_VALUE compare as MAX_VALUE against 5, giving a positive result.
     */
    private static int compareIntegerWithDefault(Integer lhs, Integer rhs, int defaultValue) {
        if (lhs == null) {
            lhs = defaultValue;
        }
        if (rhs == null) {
            rhs = defaultValue;
        }
        return lhs.compareTo(rhs);
    }

    public static Integer concertHallOpensBefore(final Manifest manifest) {
        // The config value is a string; parseInt throws NumberFormatException if it is not a plain
        // integer.
        return Integer.parseInt(manifest.getMeta().getConfig().getConcerthallOpenBefore());
    }

    public static List<ManifestConcert> getAll(final Manifest manifest) {
        // Archive and education come first, unsorted, followed by sorted live, sorted movies and
        // the unsorted finished livestreams tagged LIVE, so the combined list has no single
        // ordering.
        final List<ManifestConcert> ret = getArchive(manifest, true, null, false);
        ret.addAll(getLive(manifest));
        ret.addAll(getMovies(manifest));
        ret.addAll(addType(manifest.getLivestreamOver(), ConcertType.LIVE));
        return ret;
    }

    public static List<String> getAllIds(final Manifest manifest) {
        // Ids follow getAll's order, and an id that appears in more than one category is kept each
        // time.
        return transform(getAll(manifest), CONCERT_ID);
    }

    public static List<ManifestConcert> getArchive(final Manifest manifest, final boolean sorted) {
        return getArchive(manifest, false, null, sorted);
    }

    /**
     * Steps run in a fixed order: wrap the archive, optionally append education, filter, then sort
     * by date, newest first.
     */
    public static List<ManifestConcert> getArchive(final Manifest manifest, final boolean includeEducation, final Predicate<ManifestConcert> predicate, boolean sorted) {
        List<ManifestConcert> result = addType(manifest.getArchive(), ConcertType.ARCHIVE);
        if (includeEducation) {
            result.addAll(addType(manifest.getEducation(), ConcertType.EDUCATION));
        }
        if (predicate != null) {
            result = filter(result, predicate);
        }
        if (sorted) {
            result = sort(result, SORT_BY_DATE_DESC);
        }
        return result;
    }

    public static HashMap<String, ManifestConcert> getConcertMap(final Manifest manifest) {
        final HashMap<String, ManifestConcert> ret = new HashMap<String, ManifestConcert>();
        for (final ManifestConcert concert : getAll(manifest)) {
            // When an id appears twice, the later entry in getAll's order overwrites the earlier
            // one.
            ret.put(concert.getId(), concert);
        }
        return ret;
    }

    public static List<String> getDashboardIds(final Manifest manifest) {
        // Builds at most 12 entries: the 4 soonest upcoming live concerts (already ascending), the
        // 4 most recently published archive or education entries, and the first 4 movies by date,
        // newest first.
        final List<ManifestConcert> result = newArrayListWithCapacity(12);
        result.addAll(take(filter(getLive(manifest), FUTURE_CONCERT), 4));
        result.addAll(take(sort(getArchive(manifest, true, null, false), SORT_BY_PUBLISHED_DESC), 4));
        result.addAll(take(getMovies(manifest), 4));
        List<String> resultStringList = transform(result, CONCERT_ID);

        final String hookId = manifest.getMeta().getConfig().getFreeConcertId();
        // The free concert id is appended only when it is set and not already among the chosen
        // ids.
        if (hookId != null && !resultStringList.contains(hookId)) {
            resultStringList.add(hookId);
        }
        return resultStringList;
    }

    public static List<String> getDashboardIdsNew(final Manifest manifest) {
        // Builds up to 18 entries: 5 live concerts that are upcoming or started within 6 h, 5
        // newest by publish time, 5 newest by concert date, and 3 movies. The same concert can
        // fill both archive slices, and duplicates are kept.
        final List<ManifestConcert> result = newArrayListWithCapacity(18);
        result.addAll(take(filter(getLive(manifest), CURRENT_OR_FUTURE_CONCERT), 5));
        result.addAll(take(sort(getArchive(manifest, true, null, false), SORT_BY_PUBLISHED_DESC), 5));
        result.addAll(take(getArchive(manifest, true, null, true), 5));
        result.addAll(take(getMovies(manifest), 3));
        return transform(result, CONCERT_ID);
    }

    public static List<ManifestConcert> getEducation(final Manifest manifest) {
        return sort(addType(manifest.getEducation(), ConcertType.EDUCATION), SORT_BY_DATE_DESC);
    }

    public static List<ManifestConcert> getLive(final Manifest manifest) {
        return sort(addType(manifest.getLive(), ConcertType.LIVE), SORT_BY_DATE_ASC);
    }

    public static List<ManifestConcert> getLivestreamOver(final Manifest manifest) {
        // Finished livestreams are tagged LIVE like upcoming ones and ordered oldest first.
        return sort(addType(manifest.getLivestreamOver(), ConcertType.LIVE), SORT_BY_DATE_ASC);
    }

    public static List<ManifestConcert> getMovies(final Manifest manifest) {
        return sort(addType(manifest.getMovies(), ConcertType.MOVIE), SORT_BY_DATE_DESC);
    }

    public static long lastConcertUpdate(final Manifest manifest) {
        final Updated updated = manifest.getMeta().getUpdated();
        // Takes the newest of the five per-category update times in seconds; e.g. archive 100 and
        // live 250 with the others lower gives 250, returned as 250000 ms.
        final int lastUpdate = max(max(max(max(updated.getArchive(), updated.getLive()), updated.getEducation()), updated.getMovies()), updated.getLivestreamOver());
        return timeToMillis(lastUpdate);
    }

    private static List<ManifestConcert> sort(List<ManifestConcert> concertList, Comparator<ManifestConcert> comparator) {
        // Sorts in place and returns the same list, so callers pass lists they built themselves,
        // as addType produces.
        Collections.sort(concertList, comparator);
        return concertList;
    }

    private static List<ManifestConcert> take(final List<ManifestConcert> list, final int size) {
        // Returns a subList view rather than a copy, with the size clamped; e.g. a 3-element list
        // with size 4 yields all 3.
        return list.subList(0, Math.min(list.size(), size));
    }

    public static Date timeToDate(final Integer value) {
        return new Date(timeToMillis(value));
    }

    public static Date timeToDateNullable(final Integer value) {
        // Null and 0 both mean "no date" and yield null instead of the epoch.
        if (value == null || value == 0) {
            return null;
        }
        return timeToDate(value);
    }

    public static Optional<Date> timeToDateOpt(final Integer value) {
        return Optional.fromNullable(timeToDateNullable(value));
    }

    public static long timeToMillis(final Integer value) {
        if (value == null) {
            return 0;
        }
        // Multiplying by 1000L keeps the arithmetic in long, so large second values do not
        // overflow int; a null value maps to 0, the epoch.
        return value * 1000L;
    }
}
