/*
 * Adapts a growing list of concert items into image tiles for a list view. Items arrive one at a
 * time through addListItem, and each addition notifies the view. getView inflates a row only when
 * no recycled view is given. It reuses the ViewHolder kept in the view's tag, or creates one that
 * attaches a click listener bound to the host activity's SelectItemListener. On each bind the
 * holder loads the item's poster at the configured size and points its click listener at the
 * current item.
 */
package com.novoda.dch.fragments.movies;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.novoda.dch.R;
import com.novoda.dch.fragments.concerts.ItemClickListener;
import com.novoda.dch.fragments.concerts.ItemListAdapter;
import com.novoda.dch.fragments.concerts.SelectItemListener;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.util.Preconditions;
import com.novoda.dch.util.caster.Classes;
import com.novoda.dch.util.caster.Views;

import java.util.ArrayList;
import java.util.List;

public final class BrowseMoviesAdapter extends BaseAdapter implements ItemListAdapter<ConcertListItem> {

    private final DchGlideImageLoader imageLoader;
    /**
     * Backing list, filled only through addListItem and emptied by clear. It starts empty, so
     * getCount is zero until data arrives.
     */
    private final List<ConcertListItem> concerts;
    private final LayoutInflater layoutInflater;
    private final SelectItemListener<ConcertListItem> listener;
    private final int itemLayoutId;

    private int imageWidth;
    private int imageHeight;

    public BrowseMoviesAdapter(int itemLayoutId, LayoutInflater layoutInflater, DchGlideImageLoader imageLoader,
                               Activity hostingActivity, int imageWidth, int imageHeight) {
        this.itemLayoutId = itemLayoutId;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.layoutInflater = Preconditions.checkNotNull(layoutInflater);
        this.imageLoader = Preconditions.checkNotNull(imageLoader);
        this.concerts = new ArrayList<ConcertListItem>();

        // The host activity must provide the SelectItemListener, which is obtained through
        // Classes.from. It is shared by the click listener of every ViewHolder.
        this.listener = Classes.from(Preconditions.checkNotNull(hostingActivity));
    }

    @Override
    public void addListItem(ConcertListItem concert) {
        concerts.add(Preconditions.checkNotNull(concert));
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        concerts.clear();
        notifyDataSetChanged();
    }

    protected View createItemView(ViewGroup parent) {
        return layoutInflater.inflate(itemLayoutId, parent, false);
    }

    /**
     * A recycled view already carries its holder as a tag, set in the ViewHolder constructor. Only
     * a freshly inflated view has no tag and gets a new holder.
     */
    private ViewHolder readOrCreateViewHolder(View theView) {
        Object tag = theView.getTag();
        boolean viewHasTag = tag != null;
        return viewHasTag ? (ViewHolder) tag
                : new ViewHolder(theView, new ItemClickListener<>(listener), imageWidth, imageHeight);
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
        // Uses the position as the id, so ids are not stable across a clear and refill.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View theView = convertView;
        if (theView == null) {
            theView = createItemView(parent);
        }
        ViewHolder viewHolder = readOrCreateViewHolder(theView);
        ConcertListItem concertListItem = concerts.get(position);
        viewHolder.present(concertListItem, imageLoader);
        return theView;
    }

    /**
     * Created once per inflated row and reused across recycling. Its click listener is retargeted
     * on each bind, so a recycled row reports the item it currently shows.
     */
    private static final class ViewHolder {

        private final ImageView movieImage;
        private final ItemClickListener<ConcertListItem> clickListener;
        private final int imageWidth;
        private final int imageHeight;

        private ViewHolder(View concertItemView, ItemClickListener<ConcertListItem> clickListener, int imageWidth,
                           int imageHeight) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.movieImage = Views.findById(concertItemView, R.id.movie_list_image);
            this.clickListener = clickListener;
            // Storing the holder in the tag is what allows readOrCreateViewHolder to find it again
            // when the view is recycled.
            concertItemView.setTag(this);
            concertItemView.setOnClickListener(clickListener);
        }

        public void present(ConcertListItem concertListItem, DchGlideImageLoader imageLoader) {

            imageLoader.load(concertListItem.getFilmposter(imageWidth, imageHeight), movieImage);

            // Updated on every bind so a click reports the currently shown item rather than the
            // one bound when the row was first created.
            clickListener.setItem(concertListItem);
        }
    }
}
