/*
 * Backs a RecyclerView of mixed search results whose list grows by appending batches. setItems
 * adds to an internal list and reports the inserted range. getItemViewType and onCreateViewHolder
 * hand off to SearchItemViewHolder.Companion, which maps each item to a layout number and builds
 * the matching holder.
 */
package com.dalladex.search;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.access.U3;
import com.dalladex.search.data.SearchListItem;

import java.util.ArrayList;
import java.util.List;

public final class SearchAllItemsRecycleAdapter extends RecyclerView.Adapter {
    private final AccessStatusDataSource accessStatus;
    private final List<SearchListItem> items;
    private final String query;
    private final SearchResultPresenter searchResultPresenter;

    public SearchAllItemsRecycleAdapter(SearchResultPresenter searchResultPresenter, String query, AccessStatusDataSource accessStatusDataSource) {
        this.searchResultPresenter = searchResultPresenter;
        this.query = query;
        this.accessStatus = accessStatusDataSource;
        this.items = new ArrayList<>();
    }

    private final SearchListItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return SearchItemViewHolder.Companion.getViewType(getItem(position));
    }

    public void onBindViewHolder(SearchItemViewHolder searchItemViewHolder, int position) {
        searchItemViewHolder.bind(getItem(position));
    }

    @Override
    public SearchItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The last argument is true when the access status is not a U3. It is read only when a
        // holder is created, so a recycled holder keeps the value it had at creation.
        return SearchItemViewHolder.Companion.create(viewGroup, viewType, this.searchResultPresenter, this.query, !(this.accessStatus.invoke() instanceof U3));
    }

    /**
     * Appends rather than replaces. With 20 items held and 20 passed, the inserted range starts at
     * 20 and covers 20, leaving 40 items. An empty list reports a range of length zero.
     */
    public final void setItems(List<? extends SearchListItem> list) {
        int size = this.items.size();
        this.items.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    /**
     * RecyclerView calls this untyped overload. The cast holds because onCreateViewHolder only
     * ever returns a SearchItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((SearchItemViewHolder) holder, position);
    }
}
