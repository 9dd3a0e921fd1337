/*
 * Gathers device, display and OS facts as plain values and strings, and adds helpers for resource
 * URIs, a stored install UUID and hiding the soft keyboard. The static initializer reads model, OS
 * build and manufacturer from Build once, and getters return them from then on. The app-size
 * methods read the Context's DisplayMetrics on every call, while the "device" resolution methods
 * use the physical size of the Display's current mode. The device UUID lives in the caller's
 * SharedPreferences and is created on the first request. Most public methods call getClass() on
 * their arguments, so a null argument fails at once with NullPointerException.
 */
package com.dalladex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.UUID;

import kotlin.text.StringsKt;
import kotlin.Pair;

public final class AndroidUtils {
    private static final String ANDROID_RESOURCE = "android.resource://";
    private static final String DEVICE_UUID_PROPERTY = "device.UUID";
    public static final AndroidUtils INSTANCE = new AndroidUtils();
    private static final String DEVICE_MODEL;
    private static final String OS_FULL;
    private static final String MANUFACTURER;

    static {
        String device = Build.PRODUCT;
        // PRODUCT is ignored when it is null, empty or "?", and also when it equals MODEL, so the
        // name is not doubled. Otherwise it is appended, e.g. MODEL "X1" and PRODUCT "x1pro" give
        // "X1 (x1pro)".
        DEVICE_MODEL = device == null || device.length() == 0 || device.equals("?") ? Build.MODEL :
                device.equals(Build.MODEL) ? Build.MODEL : Build.MODEL + " (" + device + ")";
        OS_FULL = Build.DISPLAY + "-" + Build.VERSION.RELEASE;
        String m = Build.MANUFACTURER;
        // A null manufacturer throws here, so the class fails to initialize and MANUFACTURER is
        // never null; isAmazonDevice depends on that.
        m.getClass();
        MANUFACTURER = m;
    }

    private static int deviceDPI(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Returns the physical width and height in pixels as a Pair of Integers. An Activity uses its
     * own display and any other Context uses the window manager's default display. Either value
     * falls back to 0 when there is no display or no mode, so deviceResolution can report "0x0".
     */
    private static Pair displaySize(Context context) {
        Display display;
        if (context instanceof Activity) {
            display = INSTANCE.getDisplay((Activity) context);
        } else {
            display = windowManagerDefaultDisplay(context);
        }
        Integer server;
        if (display != null) {
            Display.Mode mode = display.getMode();
            server = mode != null ? mode.getPhysicalWidth() : 0;
        } else {
            server = 0;
        }
        Integer client;
        if (display != null) {
            Display.Mode mode = display.getMode();
            client = mode != null ? mode.getPhysicalHeight() : 0;
        } else {
            client = 0;
        }
        return new Pair(server, client);
    }

    private static String fireOsVersion(Context context) {
        // osVersion treats a null or blank result as "no Fire OS version".
        return SystemPropertyAccessor.INSTANCE.getString(context, "ro.build.version.fireos");
    }

    /**
     * apply() writes in the background, so the new UUID is returned without waiting for the write
     * to finish.
     */
    private static String generateDeviceUUID(SharedPreferences prefs) {
        String deviceUUID = UUID.randomUUID().toString();
        deviceUUID.getClass();
        prefs.edit().putString(DEVICE_UUID_PROPERTY, deviceUUID).apply();
        return deviceUUID;
    }

    private static Display windowManagerDefaultDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            return windowManager.getDefaultDisplay();
        }
        return null;
    }

    /**
     * The height comes from the Resources' DisplayMetrics, the app's area, and so can differ from
     * the physical mode size used by displaySize.
     */
    public static int appHeightDp(Context context) {
        context.getClass();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Views.INSTANCE.pxToDp(metrics.heightPixels, context);
    }

    public static String appResolution(Context context) {
        context.getClass();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String appResolutionAndDpi(Context context) {
        context.getClass();
        // The result is the app resolution, a hyphen, densityDpi and "dpi", e.g.
        // "1080x2274-420dpi".
        return appResolution(context) + "-" + deviceDPI(context) + "dpi";
    }

    public static String appResolutionDp(Context context) {
        context.getClass();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height are converted to dp separately. At density 2.625, 1080x2274 px gives
        // about "411x866", depending on how pxToDp rounds.
        return Views.INSTANCE.pxToDp(metrics.widthPixels, context) + "x" + Views.INSTANCE.pxToDp(metrics.heightPixels, context);
    }

    public static String appResolutionDpAndDensity(Context context) {
        context.getClass();
        return appResolutionDp(context) + "dp@d" + density(context);
    }

    public static int appWidthDp(Context context) {
        context.getClass();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Views.INSTANCE.pxToDp(metrics.widthPixels, context);
    }

    public static float density(Context context) {
        context.getClass();
        return context.getResources().getDisplayMetrics().density;
    }

    public static String deviceResolution(Context context) {
        context.getClass();
        // The size comes from the display mode's physical pixels rather than DisplayMetrics.
        Pair size = displaySize(context);
        Object server = size.getFirst();
        Object client = size.getSecond();
        return server + "x" + client;
    }

    public static String deviceResolutionAndDpi(Context context) {
        context.getClass();
        return deviceResolution(context) + "-" + deviceDPI(context) + "dpi";
    }

    public static String getDEVICE_MODEL() {
        return DEVICE_MODEL;
    }

    public static String getDeviceUUID(SharedPreferences prefs) {
        prefs.getClass();
        String deviceUUID = prefs.getString(DEVICE_UUID_PROPERTY, null);
        // A stored value is returned as is, so repeated calls with the same preferences return the
        // same UUID until the key is cleared.
        return deviceUUID == null ? generateDeviceUUID(prefs) : deviceUUID;
    }

    public static Display getDisplay(Activity activity) {
        activity.getClass();
        // Activity.getDisplay() exists from API 30. Older levels use the window manager's default
        // display, and null is returned when there is no window manager.
        if (Build.VERSION.SDK_INT >= 30) {
            return activity.getDisplay();
        }
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager != null) {
            return windowManager.getDefaultDisplay();
        }
        return null;
    }

    public static String getMANUFACTURER() {
        return MANUFACTURER;
    }

    public static String getOS_FULL() {
        return OS_FULL;
    }

    public static Uri getResourceUri(int resId, String packageName) {
        packageName.getClass();
        Uri parse = Uri.parse("android.resource://" + packageName + "/" + resId);
        parse.getClass();
        return parse;
    }

    public static boolean isAmazonDevice() {
        // The comparison ignores case, so "amazon" and "AMAZON" also match.
        return StringsKt.equals("Amazon", MANUFACTURER, true);
    }

    public static String osVersion(Context context, boolean isTvDevice) {
        context.getClass();
        String str;
        if (isAmazonDevice()) {
            String type = isTvDevice ? "FireTV" : "FireOS";
            String version = fireOsVersion(context);
            // With a version the result is "FireTV <version> (Android <release>)". When the
            // version is missing or blank, that part is dropped, giving "FireTV (Android
            // <release>)".
            str = version == null || StringsKt.isBlank(version) ? type + " (Android " + Build.VERSION.RELEASE + ")" : type + " " + version + " (Android " + Build.VERSION.RELEASE + ")";
        } else {
            String type = isTvDevice ? "AndroidTV" : "Android";
            // Non-Amazon devices get "Android <release>" or "AndroidTV <release>".
            str = type + " " + Build.VERSION.RELEASE;
        }
        return str;
    }

    /**
     * A DialogFragment whose dialog exists uses the focused view of the dialog, which has its own
     * window. Every other fragment uses the focused view of its host Activity. Nothing happens
     * when no view has focus or when the fragment's context is not an Activity.
     */
    public static void requestHideKeyboard(Fragment fragment) {
        fragment.getClass();
        View activeView = null;
        Context context = null;
        if (!(fragment instanceof DialogFragment) || ((DialogFragment) fragment).getDialog() == null) {
            Context fragmentContext = fragment.getContext();
            Activity activity;
            if (fragmentContext instanceof Activity) {
                activity = (Activity) fragmentContext;
            } else {
                activity = null;
            }
            if (activity != null) {
                activeView = activity.getCurrentFocus();
                if (activeView != null) {
                    INSTANCE.requestHideKeyboard(activity, activeView);
                }
            }
        } else {
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            if (dialog != null) {
                activeView = dialog.getCurrentFocus();
            }
            if (activeView != null) {
                AndroidUtils androidUtils = INSTANCE;
                // dialog cannot be null here, because activeView was only set from it.
                context = dialog.getContext();
                context.getClass();
                androidUtils.requestHideKeyboard(context, activeView);
            }
        }
    }

    /**
     * The smaller physical side is converted to dp, e.g. 1080x2400 px gives pxToDp(1080). Without
     * a display the input is 0.
     */
    public static int screenSmallerDimensionDp(Context context) {
        context.getClass();
        Pair size = displaySize(context);
        int resource = Math.min(((Number) size.getFirst()).intValue(), ((Number) size.getSecond()).intValue());
        return Views.INSTANCE.pxToDp(resource, context);
    }

    public static Uri uriForResource(Context context, int resId) {
        context.getClass();
        Resources resources = context.getResources();
        Uri parse = Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/" + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId));
        parse.getClass();
        return parse;
    }

    private AndroidUtils() {}

    /**
     * Hides the soft input for the window that holds activeView, using flags 0. If the input
     * method service comes back null, getClass() throws.
     */
    public static void requestHideKeyboard(Context context, View activeView) {
        context.getClass();
        activeView.getClass();
        Object systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.getClass();
        ((InputMethodManager) systemService).hideSoftInputFromWindow(activeView.getWindowToken(), 0);
    }
}
