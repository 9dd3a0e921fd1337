/*
 * Base for screens that host a navigation drawer beside their own content. Subclasses supply the
 * content layout and the drawer item type. onCreate reads the intent to decide whether the home
 * button toggles the drawer or closes the screen, sets the content view, and then builds the
 * drawer: the list adapter from the app session and user preferences, the item click listener, and
 * drawerToggle, which gets every drawer event through a forwarding listener. drawerToggle is
 * created in onCreate and used unchecked in onConfigurationChanged, onPostCreate and
 * onOptionsItemSelected, so those rely on onCreate having run first.
 */
package com.novoda.dch.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.novoda.dch.R;
import com.novoda.dch.presentation.navigation.NavigationDrawerAdapter;
import com.novoda.dch.presentation.navigation.NavigationDrawerItemClickListener;
import com.novoda.dch.presentation.navigation.NavigationDrawerItemType;
import com.novoda.dch.util.caster.Views;

public abstract class BaseNavigatorDrawerActivity extends BaseActivity {

    /**
     * Only the presence of this extra counts, not its value: onCreate uses hasExtra, so any value
     * makes the home button finish the activity instead of toggling the drawer.
     */
    public static final String EXTRA_HOME_AS_UP = "BaseNavigatorDrawerActivity.KEY_EXTRA_HOME_AS_UP";

    protected DrawerLayout drawerLayout;
    private NavigationDrawerAdapter navigationDrawerAdapter;

    private android.support.v7.app.b_2 drawerToggle;
    /**
     * Defaults to true but is reassigned in onCreate before initNavigationDrawer reads it, so the
     * value passed to drawerToggle matches the intent.
     */
    private boolean drawerToggleEnabled = true;

    /**
     * Uses drawerLayout, so it must run after drawerLayout is assigned, which initNavigationDrawer
     * does first.
     */
    private android.support.v7.app.b_2 createActionBarDrawerToggle() {
        return new android.support.v7.app.b_2(this, drawerLayout
                , R.string.navigation_drawer_open_content_description
                , R.string.navigation_drawer_close_content_description);
    }

    protected abstract int getContentLayout();

    protected abstract NavigationDrawerItemType getNavigationDrawerItemType();

    /**
     * Looks up views by id, so the layout from getContentLayout must already be set and must
     * contain drawer_layout and navigation_drawer_list.
     */
    private void initNavigationDrawer() {
        drawerLayout = Views.findById(this, R.id.drawer_layout);
        navigationDrawerAdapter = new NavigationDrawerAdapter(getApp().getSession()
                , getApp().getUserPreferences()
                , getNavigationDrawerItemType()
                , getLayoutInflater());
        ListView listView = Views.findById(this, R.id.navigation_drawer_list);
        listView.setAdapter(navigationDrawerAdapter);
        listView.setOnItemClickListener(new NavigationDrawerItemClickListener(this, drawerLayout, navigationDrawerAdapter));

        drawerToggle = createActionBarDrawerToggle();
        drawerToggle.a(drawerToggleEnabled);
        setupWrapperDrawerListenerFrom(drawerToggle);
    }

    /**
     * Each of the four callbacks is forwarded unchanged to drawerListener. setDrawerListener keeps
     * a single listener, so installing this replaces any listener set earlier on drawerLayout.
     */
    private void setupWrapperDrawerListenerFrom(final DrawerLayout.f drawerListener) {
        DrawerLayout.f wrapperListener = new DrawerLayout.f() {
            @Override
            public void onDrawerClosed(View view) {
                drawerListener.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View view) {
                drawerListener.onDrawerOpened(view);
            }

            @Override
            public void onDrawerSlide(View view, float slideOffset) {
                drawerListener.onDrawerSlide(view, slideOffset);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                drawerListener.onDrawerStateChanged(newState);
            }
        };
        drawerLayout.setDrawerListener(wrapperListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.a(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: an intent carrying EXTRA_HOME_AS_UP gives false here, so later home presses
        // call finish(); without the extra it stays true and home toggles the drawer.
        drawerToggleEnabled = !getIntent().hasExtra(EXTRA_HOME_AS_UP);
        setContentView(getContentLayout());
        initNavigationDrawer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The same flag that configured drawerToggle in initNavigationDrawer chooses the
                // branch, so the home button and the toggle stay consistent.
                if (drawerToggleEnabled) {
                    toggleNavigationDrawer(item);
                } else {
                    finish();
                }
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so drawerToggle is already set; the main action bar is set up only
        // after this call.
        drawerToggle.a();
        setupMainActionBar();
    }

    @Override
    public void reloadNavigationDrawerItems() {
        // Relies on navigationDrawerAdapter, which exists only after onCreate has run
        // initNavigationDrawer.
        navigationDrawerAdapter.initNavigationItems();
    }

    private void toggleNavigationDrawer(MenuItem item) {
        drawerToggle.a(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        reportActivityStop(this);
    }
}
