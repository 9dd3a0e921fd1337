/*
 * Backs the live concerts list, binding each concert's teaser image, title and date through a
 * per-row ViewHolder and giving the first row a countdown. Items arrive through addListItem, which
 * notifies the list, and getView reuses rows through their tag. Every holder handed out by getView
 * is remembered, so tick, which DashboardLiveFragment calls once a second, can advance the
 * countdowns that are visible.
 */
package com.novoda.dch.fragments.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.novoda.dch.R;
import com.novoda.dch.activities.DashboardActivity;
import com.novoda.dch.fragments.concerts.ItemClickListener;
import com.novoda.dch.fragments.concerts.ItemListAdapter;
import com.novoda.dch.fragments.concerts.SelectItemListener;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.presentation.views.textview.RobotoTextView;
import com.novoda.dch.util.Preconditions;
import com.novoda.dch.util.caster.Classes;
import com.novoda.dch.util.caster.Views;
import com.novoda.dch.view.CountDownView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DashboardLiveConcertsAdapter extends BaseAdapter implements ItemListAdapter<ConcertListItem> {

    private final List<ConcertListItem> concerts;
    private final LayoutInflater layoutInflater;
    private final DchGlideImageLoader imageLoader;
    private final SelectItemListener<ConcertListItem> listener;
    /**
     * Holds the holders seen by getView. ViewHolder does not override equals, so the set keys on
     * identity: a reused row's holder is stored once, and the set grows only with the number of
     * inflated rows.
     */
    private final Set<ViewHolder> holders = new HashSet<>();

    public DashboardLiveConcertsAdapter(LayoutInflater layoutInflater,
                                        DchGlideImageLoader imageLoader,
                                        DashboardActivity listener) {
        this.layoutInflater = Preconditions.checkNotNull(layoutInflater);
        this.imageLoader = Preconditions.checkNotNull(imageLoader);
        // The activity is passed through Classes.from to obtain the SelectItemListener that is
        // handed to each row.
        this.listener = Classes.from(Preconditions.checkNotNull(listener));
        concerts = new ArrayList<>();
    }

    private View createItemView(ViewGroup parent) {
        return layoutInflater.inflate(R.layout.view_dashboard_live_concert, parent, false);
    }

    @Override
    public void addListItem(ConcertListItem listItem) {
        concerts.add(Preconditions.checkNotNull(listItem));
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        concerts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return concerts.size();
    }

    @Override
    public Object getItem(int position) {
        return concerts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(parent);
        }

        ViewHolder vh = readOrCreateViewHolder(convertView);
        // Only position 0 gets a visible countdown. The flag is set on every bind, so a recycled
        // row that moves away from position 0 is hidden again here.
        vh.setShowCountDown(position == 0);
        holders.add(vh);
        vh.present(concerts.get(position), imageLoader);
        return convertView;
    }

    private ViewHolder readOrCreateViewHolder(View convertView) {
        // A new holder tags the view in its own constructor, so the next time this view is
        // recycled the tag is found and reused.
        return convertView.getTag() != null ? (ViewHolder) convertView.getTag() : new ViewHolder(convertView, listener);
    }

    public void tick() {
        for (ViewHolder vh : holders) {
            vh.tick();
        }
    }

    private final static class ViewHolder {

        private final ItemClickListener<ConcertListItem> clickListener;
        private final ImageView imageView;
        private final RobotoTextView title;
        private final RobotoTextView date;
        private final CountDownView countDown;
        private final int imageWidth;
        private final int imageHeight;

        /**
         * The sizes come from integer resources, are read once per holder, and are then used for
         * every teaser URL this row requests.
         */
        public ViewHolder(View convertView, SelectItemListener<ConcertListItem> listener) {
            imageView = Views.findById(convertView, R.id.dashboard_live_concert_image);
            title = Views.findById(convertView, R.id.dashboard_live_concert_title);
            date = Views.findById(convertView, R.id.dashboard_live_concert_date);
            countDown = Views.findById(convertView, R.id.dashboard_live_concert_ticker);
            imageWidth = convertView.getContext().getResources().getInteger(R.integer.dashboard_live_image_width);
            imageHeight = convertView.getContext().getResources().getInteger(R.integer.dashboard_live_image_height);
            clickListener = new ItemClickListener<>(listener);
            convertView.setTag(this);
            convertView.setOnClickListener(clickListener);
        }

        void present(ConcertListItem item, DchGlideImageLoader imageLoader) {
            imageLoader.load(item.getTeaserImageUrl(imageWidth, imageHeight), imageView);
            title.setText(item.getTitle());
            date.setText(item.getDateForDashboard());
            // Rebinding the item matters because recycled rows keep their click listener; without
            // it a tap would report the previous concert.
            clickListener.setItem(item);
            countDown.setTime(item.getCountDownTime());
        }

        void setShowCountDown(boolean showCountDown) {
            countDown.setVisibility(showCountDown ? View.VISIBLE : View.GONE);
        }

        public void tick() {
            // Rows bound to positions other than 0 have a GONE countdown and are skipped.
            if (countDown.getVisibility() == View.VISIBLE) {
                countDown.tick();
            }
        }
    }

}
