/*
 * Shows the collections list inside the shared navigation-drawer screen and opens the details
 * screen for a chosen collection. The base onCreate sets the layout and builds the drawer first;
 * after that the fragment declared in the layout is found and asked to load its items. Selections
 * come back through onItemSelected.
 */
package com.novoda.dch.activities;

import android.os.Bundle;

import com.novoda.dch.R;
import com.novoda.dch.fragments.concerts.CollectionsFragment;
import com.novoda.dch.fragments.concerts.SelectItemListener;
import com.novoda.dch.model.db.CollectionListItem;
import com.novoda.dch.presentation.navigation.NavigationDrawerItemType;

public final class CollectionsActivity extends BaseNavigatorDrawerActivity implements SelectItemListener<CollectionListItem> {


    @Override
    protected int getContentLayout() {
        return R.layout.activity_collections;
    }

    @Override
    protected NavigationDrawerItemType getNavigationDrawerItemType() {
        return NavigationDrawerItemType.DASHBOARD;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateMiniControllerFragmentIfGoogleServicesAreAvailable();
        // The fragment is looked up by id and cast without a null check, so activity_collections
        // must declare fragment_collections.
        findFragment().loadItems();
    }

    @Override
    public void onItemSelected(CollectionListItem collectionListItem) {
        navigate().toDetails(collectionListItem);
    }

    private CollectionsFragment findFragment() {
        return (CollectionsFragment) getFragmentManager().findFragmentById(R.id.fragment_collections);
    }
}
