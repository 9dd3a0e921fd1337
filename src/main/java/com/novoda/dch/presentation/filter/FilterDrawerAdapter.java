/*
 * Holds the filter values for one FilterDrawerItemType. addItem appends a value and refreshes the
 * list, clear empties it, and each row shows the value's display name. Every row shares one header
 * labelled with the type given to setHeader, and clicking that header clears all loaded values.
 */
package com.novoda.dch.presentation.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.novoda.dch.R;
import com.novoda.dch.model.db.ConcertFilter;
import com.novoda.dch.presentation.views.textview.RobotoTextView;
import com.novoda.dch.util.Collections2;
import com.novoda.dch.util.caster.Views;

import java.util.List;

import se.emilsjolander.stickylistheaders.e_2;

public class FilterDrawerAdapter extends BaseAdapter implements e_2 {

    /**
     * Stored on the header view as its tag, so a recycled header skips the findById lookup.
     */
    public static class HeaderViewHolder {

        private RobotoTextView filter;

    }

    /**
     * Must be set through setHeader before the list asks for a header, because getHeaderId and
     * getHeaderView dereference it. getCount is zero until addItem runs.
     */
    private FilterDrawerItemType filter;

    private final List<ConcertFilter> filterItemList = Collections2.newArrayList();

    private final LayoutInflater layoutInflater;

    public FilterDrawerAdapter(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    private View createTopView(ViewGroup parent) {
        return layoutInflater.inflate(R.layout.view_drawer_filter_item, parent, false);
    }

    private void setupDefaultItem(int position, View view) {
        ConcertFilter filterItem = filterItemList.get(position);
        RobotoTextView filterText = Views.findById(view, R.id.navigation_drawer_filter_text);
        filterText.setText(filterItem.getDisplayName());
    }

    private void setupTopView(int position, View view) {
        setupDefaultItem(position, view);
    }

    public void addItem(final ConcertFilter filterItem) {
        filterItemList.add(filterItem);
        notifyDataSetChanged();
    }

    public void clear() {
        filterItemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filterItemList.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The same id for every position groups all rows under a single header.
        return filter.getStringId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = layoutInflater.inflate(R.layout.view_drawer_filter_header, parent, false);
            holder.filter = Views.findById(convertView, R.id.navigation_drawer_filter_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.filter.setText(filter.getStringId());
        // A fresh listener is attached on each bind; clicking removes every loaded value and
        // notifies the list.
        holder.filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
            }
        });
        return convertView;
    }

    @Override
    public ConcertFilter getItem(int position) {
        return filterItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once clear empties the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated anew; recycled rows are rebound with the text of the
        // item at the new position.
        if (convertView == null) {
            convertView = createTopView(parent);
        }
        setupTopView(position, convertView);
        return convertView;
    }

    public void setHeader(FilterDrawerItemType filter) {
        this.filter = filter;
    }

}
