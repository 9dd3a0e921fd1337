package com.dalladex.session;

import android.content.SharedPreferences;

import com.dalladex.features.FeaturePromoItem;
import com.dalladex.util.Log;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stores app launch-related details, and provides some helper methods to examine prior app launch history.
 */
@Singleton
public final class AppLaunchRepo {
    /**
     * Stores the version code last written by setHasLaunched; a missing key reads as FIRST_LAUNCH.
     */
    private static final String KEY_APP_VERSION_OPENED = "user.app.version.opened";
    private final SharedPreferences preferences;
    public static final int FIRST_LAUNCH = 0;

    @Inject
    public AppLaunchRepo(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private boolean hasAppVersionBeenPersisted() {
        // A stored value of 0 counts the same as no value.
        return preferences.getInt(KEY_APP_VERSION_OPENED, FIRST_LAUNCH) != FIRST_LAUNCH;
    }

    /**
     * An empty promo list means no promo was shown; one displayed item is enough to count as an
     * earlier launch.
     */
    private boolean hasShownFeaturePromo() {
        List<FeaturePromoItem> all = FeaturePromoItem.Companion.all();
        if (all.isEmpty()) {
            return false;
        }

        for (FeaturePromoItem item: all) {
            if (item.wasDisplayed(preferences)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets both the cached flags and the stored state, so the next check reports a first launch
     * again. commit writes synchronously, so the key is gone before the promos are reset.
     */
    public void forceFirstLaunch() {
        isFirstLaunch = true;
        hasLaunched = false;

        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_APP_VERSION_OPENED);
        editor.commit();

        FeaturePromoItem.Companion.resetAllDisplayed(preferences, true);
    }

    private boolean isFirstLaunch = false;
    /**
     * `true` if the app has never been launched on this device before
     */
    public boolean isFirstLaunch() {
        // Once true, the answer stays cached until setHasLaunched clears it; a false result is
        // checked again on each call.
        if (isFirstLaunch) {
            Log.d("Already known that app is launched for the first time, skipping persistence update");
            return true;
        }
        // Both checks must fail: an install that shows a promo without a stored version still does
        // not count as a first launch.
        isFirstLaunch = !hasAppVersionBeenPersisted() && !hasShownFeaturePromo();
        Log.d("Is app launched for the first time: " + isFirstLaunch);
        return isFirstLaunch;
    }

    /**
     * Set once the launch has been recorded in this process.
     */
    private boolean hasLaunched = false;

    /**
     * Returns 0 if this is the first run.
     * Or the version code of the previous app run, if this is not the first run.
     */
    public Integer priorAppVersion() {
        // After setHasLaunched this returns null, not 0, because the stored value then holds the
        // current version instead of the prior one.
        if (hasLaunched) {
            return null;
        }
        return preferences.getInt(KEY_APP_VERSION_OPENED, FIRST_LAUNCH);
    }
    
    public void setHasLaunched() {
        Log.v("Set isFirstLaunch to false");
        hasLaunched = true;
        isFirstLaunch = false;
        // Uses apply, so the write is asynchronous; the in-memory flags change at once.
        preferences.edit().putInt(KEY_APP_VERSION_OPENED, 2023203).apply();
    }

    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
