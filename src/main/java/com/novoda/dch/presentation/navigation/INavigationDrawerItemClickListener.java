/*
 * Joins list click and session disconnect callbacks with navigate-by-position and sign-out entry
 * points.
 */
package com.novoda.dch.presentation.navigation;

import android.widget.AdapterView;

import com.novoda.dch.session.DCHSession;

public interface INavigationDrawerItemClickListener extends AdapterView.OnItemClickListener, DCHSession.DisconnectCallback {

    void navigateTo(int position);

    void signOut();
}
