/*
 * Static helpers that read the installed app's version and the screen's density and size from a
 * Context. They also build resource URIs and close the soft keyboard.
 */
package com.novoda.dch.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Device and app facts for the older code (feedback mail, notifications, forms).
 */
public final class AndroidUtils {

    private static final String PACKAGE_NAME = "com.dalladex";

    private AndroidUtils() {
        // Non instantiable!
    }

    public static String getVersionName(Context context) {
        try {
            // Asks for the package the context itself runs in. If the package manager does not
            // know it, "unknown" is returned instead of an exception reaching the caller.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }

    public static int deviceDPI(Context context) {
        // A density in dots per inch, for example 480 on an xxhdpi screen.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The display size in pixels, e.g. "1080x2400". */
    public static String deviceResolution(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels + "x" + context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Uri getResourceUri(int resId) {
        // The path joins the fixed PACKAGE_NAME, not the running package's name, with the resource
        // id written in decimal.
        return Uri.parse("android.resource://" + PACKAGE_NAME + "/" + resId);
    }

    public static void requestHideKeyboard(Activity activity, View activeView) {
        // A null activity or view makes this do nothing. Flags 0 hide the keyboard whether it was
        // opened explicitly or implicitly.
        if (activity != null && activeView != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(activeView.getWindowToken(), 0);
        }
    }
}
