/*
 * Forwards a view click to its handler's G method, along with the item id fixed when the listener
 * was built.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    public final long itemId;
    public final vba clickHandler;

    public ItemClickListener(vba clickHandler, long itemId) {
        super();
        this.itemId = itemId;
        // A null handler fails here with NullPointerException, not later when a click arrives.
        this.clickHandler = Objects.requireNonNull(clickHandler);
    }

    @Override
    public final void onClick(View view) {
        long itemId = this.itemId;
        this.clickHandler.G(view, itemId);
    }
}
