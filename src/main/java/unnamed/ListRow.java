/*
 * Read-only view of one row: count, items, index, label, key and enabled flag.
 */
package unnamed;

import java.util.ArrayList;

public interface ListRow {
    int getCount();
    ArrayList getItems();
    int getIndex();
    String getLabel();
    int getKey();
    boolean isEnabled();
}
