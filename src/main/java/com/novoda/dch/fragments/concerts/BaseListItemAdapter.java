/*
 * Backs a grid with an in-memory list of ListItem values. addListItem and clear change the list
 * and notify the view each time. getView reuses convertView when one is given and keeps a
 * ViewHolder in each view's tag. The holder binds the teaser image, the HTML title, the date for
 * concerts only, and the item that a click reports. Item ids are simply positions.
 */
package com.novoda.dch.fragments.concerts;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.novoda.dch.R;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.model.db.DCHItem;
import com.novoda.dch.model.db.ListItem;
import com.novoda.dch.util.caster.Classes;
import com.novoda.dch.util.caster.Views;

import java.util.ArrayList;
import java.util.List;

import static com.novoda.dch.util.Preconditions.checkNotNull;

public class BaseListItemAdapter<T extends ListItem> extends BaseAdapter implements ItemListAdapter<T> {

    private final LayoutInflater layoutInflater;
    private final DchGlideImageLoader imageLoader;
    private final SelectItemListener<T> listener;
    /**
     * Owned by the adapter and changed only through addListItem and clear, which keeps getCount
     * and getView consistent with what the view was last told.
     */
    private final List<T> items;

    public BaseListItemAdapter(LayoutInflater inflater, DchGlideImageLoader imageLoader, Activity activity) {
        this.layoutInflater = checkNotNull(inflater);
        this.imageLoader = checkNotNull(imageLoader);
        this.listener = Classes.from(checkNotNull(activity));
        this.items = new ArrayList<>();
    }

    private View createItemView(ViewGroup parent) {
        return layoutInflater.inflate(R.layout.view_concert_list_item, parent, false);
    }

    /**
     * The holder, and the click listener it installs, is built only once per inflated view. After
     * that a recycled view keeps its listener, and only the item bound to it changes.
     */
    private ViewHolder<T> readOrCreateViewHolder(View view) {
        // Unchecked cast; the tag is only ever set by this method, so it holds a ViewHolder or
        // null.
        ViewHolder<T> viewHolder = (ViewHolder<T>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder<>(view, new ItemClickListener<>(listener));
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    @Override
    public final void addListItem(T item) {
        // A null item fails checkNotNull before the list changes, so the list and the view stay in
        // step.
        items.add(checkNotNull(item));
        notifyDataSetChanged();
    }

    @Override
    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is the position, so ids change when items are cleared or reloaded.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : createItemView(parent);

        ViewHolder<T> holder = readOrCreateViewHolder(view);
        holder.present(items.get(position), imageLoader);

        return view;
    }

    /**
     * Caches the child views and the image size, which is read from integer resources once when
     * the holder is created.
     */
    private static class ViewHolder<T extends ListItem> {

        private final TextView concertTitle;
        private final TextView concertDate;
        private final ItemClickListener<T> clickListener;
        private final ImageView concertImageView;
        private final int imageWidth, imageHeight;

        public ViewHolder(View view, ItemClickListener<T> clickListener) {
            this.clickListener = clickListener;
            this.concertImageView = Views.findById(view, R.id.concert_list_image);
            this.imageWidth = view.getContext().getResources().getInteger(R.integer.concert_list_item_image_width);
            this.imageHeight = view.getContext().getResources().getInteger(R.integer.concert_list_item_image_height);
            this.concertTitle = Views.findById(view, R.id.concert_list_title);
            this.concertDate = Views.findById(view, R.id.concert_list_date);
            view.setOnClickListener(clickListener);
        }

        /**
         * Requests the teaser image at the cached size and renders the title from HTML. The date
         * is filled only when the item type is Concert, which is what makes the cast to
         * ConcertListItem hold.
         */
        public void present(T concert, DchGlideImageLoader imageLoader) {
            imageLoader.load(concert.getTeaserImageUrl(imageWidth, imageHeight), concertImageView);
            concertTitle.setText(Html.fromHtml(concert.getTitleAsHtml()));
            if (concert.getItemType() == DCHItem.ItemType.Concert) {
                concertDate.setText(((ConcertListItem) concert).getShortFormattedDate());
                concertDate.setVisibility(View.VISIBLE);
            } else {
                // A recycled cell can carry a hidden date from an earlier non-concert item; the
                // concert branch above sets it visible again for later concerts in that cell.
                concertDate.setVisibility(View.GONE);
            }
            // Rebinds the click target on every call, so a recycled view reports the item it now
            // shows, not the one it showed first.
            clickListener.setItem(concert);
        }
    }
}
