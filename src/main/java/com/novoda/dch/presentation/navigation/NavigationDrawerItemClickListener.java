/*
 * Turns drawer clicks into navigation. onItemClick resolves the position against the adapter's
 * filtered item list, calls the matching navigate() target on the activity, then calls b() on the
 * drawer layout. Signing out disconnects the session with this listener as callback. Both
 * onDisconnect and onTokenExpired send the user to the intro screen.
 */
package com.novoda.dch.presentation.navigation;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;

import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.session.DCHSession;

import java.util.ArrayList;

public class NavigationDrawerItemClickListener implements INavigationDrawerItemClickListener {

    private final BaseActivity activity;

    private final DrawerLayout drawerLayout;

    private final NavigationDrawerAdapter navigationDrawer;

    public NavigationDrawerItemClickListener(BaseActivity activity,
                                             DrawerLayout drawerLayout,
                                             NavigationDrawerAdapter navigationDrawer) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.navigationDrawer = navigationDrawer;
    }

    @Override
    public void navigateTo(int position) {
        // The position indexes the adapter's current filtered list, not values(); a position
        // outside it makes get throw IndexOutOfBoundsException. The switch has a case for each of
        // the eleven enum constants.
        ArrayList<NavigationDrawerItemType> items = navigationDrawer.getItems();
        NavigationDrawerItemType item = items.get(position);
        switch (item) {
            case DASHBOARD:
                activity.navigate().toDashboard();
                break;
            case LIVE:
                activity.navigate().toLive();
                break;
            case ARCHIVE:
                activity.navigate().toArchive();
                break;
            case OFFLINE:
                activity.navigate().toOffline();
                break;
            case EDUCATIONAL:
                activity.navigate().toEducational();
                break;
            case MOVIES:
                activity.navigate().toMovies();
                break;
            case INTERVIEWS:
                activity.navigate().toInterviews();
                break;
            case FAVORITES:
                activity.navigate().toFavorites();
                break;
            case ABOUT:
                activity.navigate().toAbout();
                drawerLayout.b();
                break;
            case FEEDBACK:
                activity.navigate().toFeedbackEmail();
                drawerLayout.b();
                break;
            case SIGN_OUT:
                signOut();
                drawerLayout.b();
                break;
        }
    }

    @Override
    public void onDisconnect(boolean disconnected) {
        // Goes to the intro whatever value the disconnected flag has.
        activity.navigate().toIntro();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        navigateTo(position);
        drawerLayout.b();
    }

    @Override
    public void onTokenExpired() {
        activity.navigate().toIntro();
    }

    @Override
    public void signOut() {
        DCHSession session = activity.getApp().getSession();
        // Passing this listener as the callback routes the session's disconnect or token-expiry
        // reply to the intro navigation above.
        session.disconnect(activity, this);
    }
}
