/*
 * Adapts a list of dashboard items to a RecyclerView and hands the building and filling of each
 * row to a DashboardListItemPresenter chosen by the item's view type. The constructor copies the
 * incoming list and computes three pixel sizes once from the screen width and dimension resources:
 * the tile, the general image (the tile minus its title area) and the movie image (tile height
 * times 0.69). onCreateViewHolder turns those sizes into fixed image sizes and inflates a
 * presenter. onBindViewHolder fills it with the item, the language and an access flag, and sends
 * clicks to the selection callback. A position that is out of range or holds a non-list item is
 * reported as a non-fatal error and is not thrown.
 */
package com.dalladex.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.R;
import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.access.U3;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.ErrorTracker;
import com.dalladex.model.Size;
import com.dalladex.model.item.DCHItem;
import com.dalladex.model.item.DCHListItem;
import com.dalladex.shared.UpdatableListItemAdapter;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.FixedImageSize;
import com.dalladex.util.FixedImageTarget;
import com.dalladex.util.Log;
import com.dalladex.util.Views;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

/**
 * [DashboardItemListRecyclerViewAdapter] provides the viewholders for a dashboard list ([RecyclerView]). The specific views
 * are each delegated to a [DashboardListItemPresenter] that is built based on the item view type of each item.
 */
public final class DashboardItemListRecyclerViewAdapter extends UpdatableListItemAdapter<DashboardItemListRecyclerViewAdapter.ListItemViewHolder> {
    /**
     * Movie image width as a fraction of tile height; a 600 px tile height gives a width of
     * round(600 * 0.69) = 414 px.
     */
    private static final double MOVIE_ITEM_IMAGE_RATIO = 0.69;

    /**
     * Passed to the superclass and put at the start of every error report, so reports show which
     * list failed.
     */
    private final String type;
    /**
     * Invoked with the clicked DCHListItem from handleItemClick.
     */
    private final Function1 itemSelectedListener;

    private final BaseActivity context;
    private final DCHDateTimeFormat dchDateTimeFormat;
    private final AccessStatusDataSource accessStatus;

    /**
     * Built with toList, so later changes to the caller's list do not reach the adapter. Entries
     * are typed as DCHItem, so getItem checks each one again.
     */
    private final List<DCHItem> items;

    private final Size generalTileSize;
    private final Size generalImageSize;
    private final Size movieImageSize;

    public DashboardItemListRecyclerViewAdapter(String type,
                                                List<DCHListItem> listItems,
                                                Function1<? super DCHListItem, kotlin.Unit> itemSelectedListener,
                                                BaseActivity context,
                                                DCHDateTimeFormat dchDateTimeFormat,
                                                int screenWidth,
                                                AccessStatusDataSource accessStatus) {
        // The list type label is also kept in a field for error messages.
        super(type);

        this.type = type;
        this.itemSelectedListener = itemSelectedListener;
        this.context = context;
        this.dchDateTimeFormat = dchDateTimeFormat;
        this.accessStatus = accessStatus;

        this.items = CollectionsKt.toList(listItems);

        // This must come first, because the two image sizes below are derived from
        // generalTileSize.
        this.generalTileSize = COMPANION.calculateGeneralItemTileSize(context, screenWidth);
        this.generalImageSize = COMPANION.calculateGeneralItemImageSize(context, generalTileSize);
        this.movieImageSize = COMPANION.calculateMovieItemImageSize(generalTileSize);
    }

    @Override
    public List<DCHItem> getItems() {
        return this.items;
    }

    @Override
    public int recyclerAdapterItemPos(int adapterPosition) {
        return adapterPosition;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including any that is not a DCHListItem; getItem reports such
        // entries when they are reached.
        return getItems().size();
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The pixel widths are converted back to dp so they can be passed with the screen width in
        // dp and the display density.
        int generalItemImageWidthDP = Views.INSTANCE.pxToDp(generalImageSize.getWidth(), context);
        int movieItemImageWidthDP = Views.INSTANCE.pxToDp(movieImageSize.getWidth(), context);

        int screenWidthDP = Views.INSTANCE.pxToDp(context.getResources().getDisplayMetrics().widthPixels, context);
        float sizeRatio = context.getResources().getDisplayMetrics().density;

        // Card sizing is used for general items and film-card sizing for movie items; the
        // presenter receives both and picks one.
        FixedImageSize cardImageSize = new FixedImageTarget.CardPortrait().getFixedImageSizeFrom(generalItemImageWidthDP, screenWidthDP, sizeRatio);
        FixedImageSize filmImageSize = new FixedImageTarget.FilmCardPortrait().getFixedImageSizeFrom(movieItemImageWidthDP, screenWidthDP, sizeRatio);

        // create new view
        DashboardListItemPresenter presenter =
                DashboardListItemPresenter.Companion.inflateItemView(context, parent, viewType, generalImageSize, movieImageSize, cardImageSize, filmImageSize);
        // The presenter's view becomes the holder's item view.
        return new ListItemViewHolder(presenter);
    }

    @Override
    public int getItemViewType(int position) {
        DCHListItem item = getItem(position);

        // getItem returns null when the position is out of range or holds a non-list item; the
        // view type is still taken from the presenter companion.
        if (item == null) {
            ErrorTracker.reportNonFatalErrorMessage(type + " recycler requested getItemViewType for " + position + ", items=" + items.size());
        }

        return DashboardListItemPresenter.Companion.getItemViewType(item);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        DCHListItem item = getItem(position);

        if (item != null) {
            // The last argument is true unless accessStatus.invoke() returns a U3. Access status
            // is read on every bind, so a rebind reflects its current value.
            holder.getPresenter().presentItem(dchDateTimeFormat, item, context.getLanguage(), !(accessStatus.invoke() instanceof U3));
            // The listener is replaced on each bind, so a recycled view reports the item now bound
            // to it.
            holder.getPresenter().getView().setOnClickListener(view -> handleItemClick(this, item, view));
        } else {
            ErrorTracker.reportNonFatalErrorMessage(type + " recycler requested onBindViewHolder " + position + ", items=" + items.size());
        }
    }

    // returns the list item at the given position, or null if there is none
    private DCHListItem getItem(int pos) {
        // getOrNull returns null for a negative or too-large position instead of throwing.
        DCHItem item = (DCHItem) CollectionsKt.getOrNull(getItems(), pos);

        if (item == null) {
            return null;
        } else if (item instanceof DCHListItem) {
            return (DCHListItem) item;
        } else {
            ErrorTracker.reportNonFatalErrorMessage("Item at " + pos + " is not a list item: " + item);
            return null;
        }
    }

    public static void handleItemClick(DashboardItemListRecyclerViewAdapter self, DCHListItem item, View view) {
        self.itemSelectedListener.invoke(item);
    }

    /**
     * Gives callers the pixel tile size computed in the constructor.
     */
    public final Size getGeneralTileSize() {
        return this.generalTileSize;
    }

    /**
     * Holds the sizing helpers; its single instance is COMPANION.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Tile width is the smaller of the default item width and the screen width minus both edge
         * margins, and height is the item height dimension. For example, with a 1080 px screen, a
         * 63 px margin and an 840 px default, the maximum is 954 and the width is 840.
         */
        private final Size calculateGeneralItemTileSize(Context context, int screenWidth) {
            float dimen24 = context.getResources().getDimension(R.dimen.margin_screen_edge);
            float defaultItemWidth = context.getResources().getDimension(R.dimen.horizontal_list_item_width);
            float itemHeight = context.getResources().getDimension(R.dimen.horizontal_list_item_height);

            // screenWidth must be in pixels, because getDimension returns pixel values.
            float maxWidth = screenWidth - 2 * dimen24;
            float imageWidth = Math.min(maxWidth, defaultItemWidth);
            Size imageSize = new Size(MathKt.roundToInt(imageWidth), MathKt.roundToInt(itemHeight));

            Log.d("calculated tile size for general items: v:" +
                    screenWidth +
                    ", item: default:" + defaultItemWidth + "/max:" + maxWidth +
                    " -> img:" + imageWidth + "/" + itemHeight +
                    " -> " + imageSize);

            return imageSize;
        }

        /**
         * The image keeps the tile width and loses the title area from its height; an 840x600 tile
         * with a 150 px title area gives 840x450.
         */
        private final Size calculateGeneralItemImageSize(Context context, Size tileSize) {
            float textHeight =
                    context.getResources().getDimension(R.dimen.horizontal_list_item_title_area_height);
            Size imageSize = new Size(tileSize.getWidth(),
                    MathKt.roundToInt(tileSize.getHeight() - textHeight));

            Log.d("calculated image size for general items: t:" +
                    tileSize +
                    ", title:" + textHeight +
                    " => " + imageSize);

            return imageSize;
        }

        private final Size calculateMovieItemImageSize(Size tileSize) {
            // width is derived from the tile height using the fixed movie image ratio
            double usedWidth = tileSize.getHeight() * DashboardItemListRecyclerViewAdapter.MOVIE_ITEM_IMAGE_RATIO;
            // The height is the full tile height, not the reduced general image height, so a 600
            // px tile gives a 414x600 movie image.
            Size imageSize = new Size(MathKt.roundToInt(usedWidth), tileSize.getHeight());

            Log.d("calculated image size for movie items: " +
                    usedWidth + "*" + tileSize.getHeight() + " -> " +
                    imageSize);

            return imageSize;
        }

        private Companion() {
        }
    }

    /**
     * Created once with a null marker; the constructor relies on it being set before any adapter
     * is built.
     */
    public static final DashboardItemListRecyclerViewAdapter.Companion COMPANION = new DashboardItemListRecyclerViewAdapter.Companion((DefaultConstructorMarker) null);

    /**
     * Inner class that keeps the presenter, so each bind can reach it through getPresenter.
     */
    public final class ListItemViewHolder extends RecyclerView.ViewHolder {
        private final DashboardListItemPresenter presenter;

        public final DashboardListItemPresenter getPresenter() {
            return this.presenter;
        }

        @Override
        public String toString() {
            // Delegates to the presenter so that logs show what the row displays.
            return this.presenter.toString();
        }

        public ListItemViewHolder(DashboardListItemPresenter presenter) {
            // RecyclerView requires the item view at construction, so the presenter must already
            // have inflated its view.
            super(presenter.getView());

            this.presenter = presenter;
        }
    }
}
