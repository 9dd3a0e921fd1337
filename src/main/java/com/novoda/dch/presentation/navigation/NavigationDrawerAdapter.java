/*
 * Adapter for the navigation drawer. The constructor builds items from NavigationDrawerItemType in
 * declaration order, skipping entries hidden by a valid ticket or empty favorites. getView
 * inflates a top or bottom row according to isBottom and binds either the label with its selected
 * state or the text with its icon. It then reapplies the hide rules as view visibility.
 * NavigationDrawerItemClickListener reads the same list through getItems to turn a clicked
 * position into an item.
 */
package com.novoda.dch.presentation.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.novoda.dch.R;
import com.novoda.dch.preference.UserPreferences;
import com.novoda.dch.presentation.views.textview.NavigationDrawerItemView;
import com.novoda.dch.presentation.views.textview.RobotoTextView;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.caster.Classes;
import com.novoda.dch.util.caster.Views;

import java.util.ArrayList;

public class NavigationDrawerAdapter extends BaseAdapter {

    /**
     * Returned by getItemViewType; they must lie in 0 to getViewTypeCount() - 1, here 0 and 1, so
     * the list recycles rows only between items of the same kind.
     */
    private static final int VIEW_TOP = 0;

    private static final int VIEW_BOTTOM = 1;

    private final DCHSession session;

    private final UserPreferences userPreferences;

    /**
     * Compared by identity in setupDefaultItem to mark the entry for the current screen.
     */
    private final NavigationDrawerItemType selectedItem;

    private final LayoutInflater layoutInflater;

    /**
     * A filtered copy of the enum, so a position is not an ordinal. For example, with no favorites
     * FAVORITES is left out, and ABOUT sits at position 7 instead of 8.
     */
    private final ArrayList<NavigationDrawerItemType> items;

    public NavigationDrawerAdapter(DCHSession session,
                                   UserPreferences userPreferences,
                                   NavigationDrawerItemType selectedItem,
                                   LayoutInflater layoutInflater) {
        this.session = session;
        this.userPreferences = userPreferences;
        this.selectedItem = selectedItem;
        this.layoutInflater = layoutInflater;
        items = new ArrayList<>();
        initNavigationItems();
    }

    private View createBottomView(ViewGroup parent) {
        return layoutInflater.inflate(
                R.layout.view_drawer_bottom_item,
                parent,
                false
        );
    }

    private View createBottomViewHighlight(ViewGroup parent) {
        return layoutInflater.inflate(
                R.layout.view_drawer_bottom_item_highlight,
                parent,
                false
        );
    }

    private View createTopView(ViewGroup parent) {
        return layoutInflater.inflate(
                R.layout.item_navigation_drawer_default,
                parent,
                false
        );
    }

    private boolean hideOnEmptyFavorites(NavigationDrawerItemType item) {
        return item.isHideOnEmptyFavorites() && userPreferences.getFavorites().isEmpty();
    }

    private boolean hideOnValidTicket(NavigationDrawerItemType item) {
        return item.isHideOnValidTicket() && session.isTicketValid();
    }

    private boolean isHide(NavigationDrawerItemType item) {
        // An item is hidden when either rule applies; both read live session and preference state.
        return hideOnValidTicket(item) || hideOnEmptyFavorites(item);
    }

    /**
     * Rechecks the rules at bind time for the item at a list position, since favorites or the
     * ticket may have changed since initNavigationItems built the list.
     */
    private boolean isHidePosition(int position) {
        NavigationDrawerItemType item = (NavigationDrawerItemType) Classes.from(getItem(position));
        return isHide(item);
    }

    private boolean isPositionHighlighted(int position) {
        NavigationDrawerItemType item = (NavigationDrawerItemType) Classes.from(getItem(position));
        return item.isHighlighted();
    }

    private void setupBottomView(int position, View view) {
        NavigationDrawerItemType item = (NavigationDrawerItemType) Classes.from(getItem(position));
        RobotoTextView text = Views.findById(view, R.id.navigation_drawer_bottom_text);
        ImageView icon = Views.findById(view, R.id.navigation_drawer_bottom_icon);
        text.setText(item.getStringId());
        icon.setImageResource(item.getImageId());
    }

    private void setupDefaultItem(int position, View view) {
        NavigationDrawerItemType item = (NavigationDrawerItemType) Classes.from(getItem(position));
        NavigationDrawerItemView navigationDrawerItemView = Views.findById(view, R.id.item_navigation_label);
        boolean isSelected = selectedItem == item;
        navigationDrawerItemView.updateWith(item, isSelected);
    }

    private void setupTopView(int position, View view) {
        setupDefaultItem(position, view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        NavigationDrawerItemType item = (NavigationDrawerItemType) Classes.from(getItem(position));
        return item.isBottom() ? VIEW_BOTTOM : VIEW_TOP;
    }

    public ArrayList<NavigationDrawerItemType> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For bottom rows, the highlighted or plain layout is picked only when a new view is
        // inflated. Rebinding a recycled view sets only text and icon.
        if (getItemViewType(position) == VIEW_BOTTOM) {
            if (convertView == null) {
                if (isPositionHighlighted(position)) {
                    convertView = createBottomViewHighlight(parent);
                    System.out.println("test");
                } else {
                    convertView = createBottomView(parent);
                }
            }
            setupBottomView(position, convertView);
        } else {
            if (convertView == null) {
                convertView = createTopView(parent);
            }
            setupTopView(position, convertView);
        }

        // A hidden entry keeps its position but collapses with GONE. The VISIBLE branch is needed
        // because a recycled view may have been hidden for another item.
        if (isHidePosition(position)) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Clears and refills items from the enum, dropping hidden entries, then notifies the list.
     * Calling it again after favorites or the ticket change keeps positions in line with what is
     * shown.
     */
    public void initNavigationItems() {
        items.clear();
        NavigationDrawerItemType[] entities = NavigationDrawerItemType.values();
        for (NavigationDrawerItemType entity : entities) {
            if (!isHide(entity)) {
                items.add(entity);
            }
        }
        notifyDataSetChanged();
    }

}
