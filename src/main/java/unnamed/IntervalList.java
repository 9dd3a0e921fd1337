/*
 * Keeps a vector of index intervals that callers add and remove, and reports the lowest start and
 * highest end across all of them. Both queries seed their result from first() and then scan every
 * stored interval.
 */
package unnamed;

final public class IntervalList {
    public static final int initialCapacity = ItemVector.INITIAL_CAPACITY;

    public final ItemVector intervals;

    public IntervalList() {
        // Starts with a 16-slot backing array and a size of 0.
        this.intervals = new ItemVector(new Interval[16], 0);
    }

    public final Interval addInterval(int start, int end) {
        Interval interval = new Interval(start, end);
        this.intervals.add(interval);
        return interval;
    }

    public final void removeInterval(Interval interval) {
        this.intervals.remove(interval);
    }

    public final boolean isNotEmpty() {
        return this.intervals.getSize() != 0;
    }

    public final int getMinIndex() {
        // For intervals [3,7] and [1,5] this returns 1, and getMaxIndex returns 7.
        int minIndex = ((Interval) this.intervals.first()).getStart();

        ItemVector intervals = this.intervals;
        // Only the first getSize() slots of the backing array hold intervals, so the loop stops
        // there rather than at content.length.
        Object[] content = intervals.content;
        int intervalsCount = intervals.getSize();

        for (int i = 0; i < intervalsCount; i++) {
            Interval interval = (Interval) content[i];
            if (interval.getStart() < minIndex) minIndex = interval.getStart();
        }
        boolean valid = minIndex >= 0;
        if (!valid) Checks.fail("negative minIndex");

        return minIndex;
    }

    public final int getMaxIndex() {
        int maxIndex = ((Interval) intervals.first()).getEnd();

        ItemVector intervals = this.intervals;
        Object[] content = intervals.content;
        int intervalsCount = intervals.getSize();

        for (int i = 0; i < intervalsCount; i++) {
            Interval interval = (Interval) content[i];
            if (interval.getEnd() > maxIndex) maxIndex = interval.getEnd();
        }
        return maxIndex;
    }

    final public static class Interval {
        public final int start;
        public final int end;

        /**
         * Accepts start equal to end; calls Checks.fail when start is negative or when end is
         * below start, as for (5, 3).
         */
        public Interval(int start, int end) {
            this.start = start;
            this.end = end;
            boolean valid = start >= 0;
            if (!valid) Checks.fail("negative start index");
            valid = end >= start;
            if (!valid) Checks.fail("end index greater than start");
        }

        public final int getEnd() {
            return this.end;
        }

        public final int getStart() {
            return this.start;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Interval)) return false;
            Interval interval = (Interval) other;
            if (this.start != interval.start) return false;
            return this.end == interval.end;
        }

        @Override
        public int hashCode() {
            // Combines both fields with the usual multiplier of 31, consistent with equals
            // comparing start and end.
            return (Integer.hashCode(this.start) * 31) + Integer.hashCode(this.end);
        }

        @Override
        public String toString() {
            return "Interval(start=" + this.start + ", end=" + this.end + ")";
        }
    }
}
