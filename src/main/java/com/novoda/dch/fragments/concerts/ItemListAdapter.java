/*
 * A list adapter that can be filled one item at a time and emptied all at once.
 */
package com.novoda.dch.fragments.concerts;

import android.widget.ListAdapter;

import com.novoda.dch.model.db.ListItem;

public interface ItemListAdapter<T extends ListItem> extends ListAdapter {

    void addListItem(T listItem);

    void clear();
}
