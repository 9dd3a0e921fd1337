/*
 * Backs a RecyclerView of search results of one item type T over a list supplied by the caller.
 * Layout choice and holder creation go through SearchItemViewHolder.Companion, as in the
 * search-all adapter, but nothing is appended here. The list is kept by reference, so changes made
 * to it elsewhere are seen here but must be reported to RecyclerView separately.
 */
package com.dalladex.search;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.access.U3;
import com.dalladex.search.data.SearchListItem;

import java.util.List;

public final class SearchItemsRecycleAdapter<T extends SearchListItem> extends RecyclerView.Adapter {
    private final AccessStatusDataSource accessStatus;
    private final List<T> items;
    private final String query;
    private final SearchResultPresenter searchResultPresenter;

    public SearchItemsRecycleAdapter(SearchResultPresenter searchResultPresenter, List<? extends T> list, String query, AccessStatusDataSource accessStatusDataSource) {
        this.searchResultPresenter = searchResultPresenter;
        // Stores the passed list itself without copying it.
        this.items = (List)list;
        this.query = query;
        this.accessStatus = accessStatusDataSource;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SearchItemViewHolder.Companion companion = SearchItemViewHolder.Companion;
        return companion.getViewType(this.items.get(position));
    }

    /**
     * Reports every current item as inserted starting at position 0; with 7 items it reports
     * positions 0 to 6. It therefore fits a list that was empty when last reported.
     */
    public final void notifyItemsInserted() {
        notifyItemRangeInserted(0, getItemCount());
    }

    public void onBindViewHolder(SearchItemViewHolder searchItemViewHolder, int position) {
        searchItemViewHolder.bind(this.items.get(position));
    }

    @Override
    public SearchItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // XOR with true negates the instanceof test, giving true when the status is not a U3.
        return SearchItemViewHolder.Companion.create(viewGroup, viewType, this.searchResultPresenter, this.query, this.accessStatus.invoke() instanceof U3 ^ true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((SearchItemViewHolder) holder, position);
    }
}
