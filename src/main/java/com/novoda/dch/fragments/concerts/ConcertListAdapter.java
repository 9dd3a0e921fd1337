/*
 * Defines a list adapter contract that accepts concert items one by one and can be emptied.
 */
package com.novoda.dch.fragments.concerts;

import android.widget.ListAdapter;

import com.novoda.dch.model.db.ConcertListItem;

public interface ConcertListAdapter extends ListAdapter {

    void addConcertItem(ConcertListItem item);

    void clear();
}
