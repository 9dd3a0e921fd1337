/*
 * Base for the main navigation sections that sets the app bar title on each resume. The title
 * resource comes from getNavigationSection() and, for section 0, the current login state. It is
 * then resolved to text and passed to the app bar view model's onTopLevelResumed.
 */
package com.dalladex.base;

import com.dalladex.access.AccessStatusDataSource;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class TopLevelFragment extends Hilt_TopLevelFragment {
    public static final int $stable = 8;
    @Inject
    public AccessStatusDataSource accessStatus;

    /**
     * Login state is read on every call, so after a login change section 0 switches between the
     * concerts title and the app name at the next resume.
     */
    private final int appbarTitleRes() {
        switch (getNavigationSection()) {
            case 0:
                return getAccessStatus().invoke().isLoggedIn() ? com.dalladex.R.string.DCH_navigation_concerts : com.dalladex.R.string.DCH_application_name;
            case 1:
                return com.dalladex.R.string.DCH_navigation_films;
            case 2:
                return com.dalladex.R.string.DCH_navigation_interviews;
            case 3:
                return com.dalladex.R.string.DCH_navigation_search;
            case 4:
                return com.dalladex.R.string.DCH_navigation_account;
            default:
                // An unknown section is a programming error.
                throw new IllegalStateException("unknown section " + getNavigationSection());
        }
    }

    public abstract int getNavigationSection();

    public abstract void scrollToTop();

    /**
     * Throws UninitializedPropertyAccessException if called before the field is injected; the
     * return of null is never reached.
     */
    public final AccessStatusDataSource getAccessStatus() {
        AccessStatusDataSource accessStatusDataSource = this.accessStatus;
        if (accessStatusDataSource != null) {
            return accessStatusDataSource;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accessStatus");
        return null;
    }

    public final void setAccessStatus(AccessStatusDataSource accessStatusDataSource) {
        accessStatusDataSource.getClass();
        this.accessStatus = accessStatusDataSource;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle();
    }

    public final void setToolbarTitle() {
        // The context is cast to BaseActivity, so the host must be one.
        doWithContext(context -> updateAppBarTitle(this, (BaseActivity) context));
    }

    public static Unit updateAppBarTitle(TopLevelFragment fragment, BaseActivity activity) {
        activity.getClass();
        activity.getAppBarViewModel().onTopLevelResumed(fragment.getRailsString(fragment.appbarTitleRes()));
        return Unit.INSTANCE;
    }
}
