/*
 * Base for secondary screens that drives the host activity's app bar and options menu from the
 * fragment lifecycle. onCreate registers a menu provider tied to this fragment's lifecycle, which
 * removes the cast button when a subclass turns it off. onResume sets the title from appbarTitle()
 * and picks a close or back icon. Subclasses change behaviour by overriding the show* getters,
 * since the fields are final or never set here.
 */
package com.dalladex.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import com.dalladex.util.Log;
import com.dalladex.video.MiniPlayerActivity;
import com.dalladex.video.MiniPlayerFragment;

import androidx.core.view.MenuProvider;
import kotlin.Unit;

public abstract class SubContentFragment extends BaseFragment {
    public static final int $stable = 8;
    /**
     * Created once in the constructor, so the same instance is handed to the activity on each
     * registration.
     */
    private final MenuProvider menuProvider;
    private final boolean showBackNavigation = true;
    /**
     * Never assigned in this class, so it stays false unless a subclass overrides
     * getShowBackAsClose().
     */
    private boolean showBackAsClose;
    private final boolean showCastButton = true;

    public SubContentFragment() {
        this.menuProvider = new MenuProvider() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Calling getClass() on a parameter throws NullPointerException at once if null
                // was passed.
                menuItem.getClass();
                return false;
            }

            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                menu.getClass();
                menuInflater.getClass();
            }

            @Override
            public void onPrepareMenu(Menu menu) {
                menu.getClass();
                // Runs on each menu preparation, so the cast item is removed again whenever the
                // menu is rebuilt.
                if (!SubContentFragment.this.getShowCastButton()) {
                    menu.removeItem(com.dalladex.R.id.mediaRouteButton);
                }
            }
        };
    }

    /**
     * A zero-duration animation lets the fragment transaction finish at once instead of playing
     * the default transition.
     */
    private final Animation noAnimation() {
        return new Animation() {
            {
                setDuration(0L);
            }
        };
    }

    public abstract String appbarTitle();

    public boolean getShowBackAsClose() {
        return this.showBackAsClose;
    }

    public boolean getShowBackNavigation() {
        return this.showBackNavigation;
    }

    public boolean getShowCastButton() {
        return this.showCastButton;
    }

    @Override
    public Animation onCreateAnimation(int i, boolean z, int i2) {
        if (getNavigator().getDisableFragmentAnimations()) {
            return noAnimation();
        }
        return super.onCreateAnimation(i, z, i2);
    }

    public boolean overrideUpPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The context is cast to BaseActivity, so another host type fails with ClassCastException.
        // Passing this fragment as lifecycle owner lets the activity drop the provider when the
        // fragment is destroyed.
        doWithContext(context -> registerMenuProvider(this, (BaseActivity) context));
    }

    @Override
    public void onResume() {
        super.onResume();
        doWithContext(context -> configureAppBar(this, (BaseActivity) context));
    }

    public static Unit registerMenuProvider(SubContentFragment fragment, BaseActivity activity) {
        activity.getClass();
        activity.addMenuProvider(fragment.menuProvider, fragment);
        return Unit.INSTANCE;
    }

    // Sets the app bar title and the up icon (close or back) for this fragment.
    public static Unit configureAppBar(SubContentFragment fragment, BaseActivity activity) {
        activity.getClass();
        String title = fragment.appbarTitle();
        Log.d(new Object[]{"Configuring action bar for SubContentFragment (" + fragment.getClass().getSimpleName() + "/" + title + ")"});
        activity.getAppBarViewModel().setAppbarTitle(title);
        AppBarViewModel.UpNavigationIcon icon = fragment.getShowBackAsClose()
                ? AppBarViewModel.UpNavigationIcon.EXIT_CROSS : AppBarViewModel.UpNavigationIcon.BACK_ARROW;
        activity.getAppBarViewModel().setAppBarIcon(icon);
        return Unit.INSTANCE;
    }

    public final MiniPlayerFragment getMiniPlayerFragment() {
        FragmentActivity activity = getActivity();
        // Throws if the fragment is detached or its activity is not a MiniPlayerActivity.
        activity.getClass();
        return ((MiniPlayerActivity) activity).getMiniPlayerFragment();
    }
}
