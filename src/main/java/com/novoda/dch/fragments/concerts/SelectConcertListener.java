/*
 * Defines a callback that receives a single selected ConcertListItem.
 */
package com.novoda.dch.fragments.concerts;

import com.novoda.dch.model.db.ConcertListItem;

public interface SelectConcertListener {

    void onConcertSelected(ConcertListItem item);
}
