/*
 * Throws a new ConcurrentModificationException each time it is called, giving callers one shared
 * throw site.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class ConcurrentModifications {
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
