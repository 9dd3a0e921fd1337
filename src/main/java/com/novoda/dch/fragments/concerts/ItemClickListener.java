/*
 * One click listener per row. setItem points it at the row's current item, and a click forwards
 * that item to the SelectItemListener. Preconditions.checkNotNull rejects a null listener or item.
 */
package com.novoda.dch.fragments.concerts;

import android.view.View;

import com.novoda.dch.model.db.ListItem;
import com.novoda.dch.util.Preconditions;

public final class ItemClickListener<T extends ListItem> implements View.OnClickListener {

    private final SelectItemListener<T> listener;
    /**
     * Mutable so that a reused row can be rebound. It is null until setItem first runs, so a click
     * before that passes null.
     */
    private T item;

    public ItemClickListener(SelectItemListener<T> listener) {
        this.listener = Preconditions.checkNotNull(listener);
    }

    @Override
    public void onClick(View v) {
        listener.onItemSelected(item);
    }

    public void setItem(T item) {
        this.item = Preconditions.checkNotNull(item);
    }
}
