/*
 * Appends to arrays whose used length the caller tracks, copying into a larger array when no slot
 * is free. The caller must keep the returned array.
 */
package unnamed;

import java.lang.reflect.Array;

public final class GrowableArrays {
    private GrowableArrays() {
    }

    public static int[] appendInt(int[] array, int currentSize, int element) {
        if (currentSize + 1 > array.length) {
            int[] newArray = new int[growSize(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    public static Object[] appendObject(Object[] array, int currentSize, Object element) {
        if (currentSize + 1 > array.length) {
            // Array.newInstance keeps the component type, so a String[] input stays a String[]
            // after growth.
            Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(),
                    growSize(currentSize));
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    public static int growSize(int currentSize) {
        // Sizes 0 to 4 jump to 8; larger sizes double, so 10 becomes 20.
        return (currentSize <= 4) ? 8 : currentSize * 2;
    }
}
