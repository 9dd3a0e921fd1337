/*
 * Shares one zero-length long array so callers need not allocate their own.
 */
package unnamed;

public abstract class EmptyLongArrays {
    public static final long[] EMPTY_LONG_ARRAY = new long[0];

    public static final long[] getEmptyLongArray() {

        return EMPTY_LONG_ARRAY;
    }
}
