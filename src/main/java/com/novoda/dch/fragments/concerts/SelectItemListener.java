/*
 * Callback that receives the list item the user picked, for example as forwarded by
 * ItemClickListener.
 */
package com.novoda.dch.fragments.concerts;

import com.novoda.dch.model.db.ListItem;

public interface SelectItemListener<T extends ListItem> {
    void onItemSelected(T selected);
}
