/*
 * Measure context that also supplies the list rows for a given scroll offset.
 */
package unnamed;

import java.util.List;

public interface LazyListProvider extends MeasureContext {
    List getRows(int scrollOffset);
}
