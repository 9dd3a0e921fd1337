/*
 * Provides view helpers for density-based unit conversion, typed findViewById lookups, hiding and
 * showing the status and navigation bars, and restyling a TextView's appearance and
 * compound-drawable color. The conversions scale by the density from AndroidUtils and truncate in
 * their int forms. showSystemUI reveals both bar types whatever hideSystemUI hid.
 */
package com.dalladex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Iterator;

import kotlin.collections.ArraysKt;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class Views {
    public static final Views INSTANCE = new Views();

    private Views() {
    }

    public static int dpToPx(int dp, Context context) {
        context.getClass();
        // The cast truncates: 10 dp at density 2.625 is 26.25 and becomes 26 px.
        return (int) (((float) dp) * AndroidUtils.INSTANCE.density(context));
    }

    public static <T extends View> T findById(View view, int id) {
        view.getClass();
        View findViewById = view.findViewById(id);
        // Throws NullPointerException when no view with this id exists under view, rather than
        // returning null.
        findViewById.getClass();
        return (T) findViewById;
    }

    public static void hideSystemUI(Activity activity, boolean hideNavigation) {
        int types;
        activity.getClass();
        Window window = activity.getWindow();
        View rootView = activity.findViewById(android.R.id.content).getRootView();
        // API 30 and up hides the bars through WindowInsetsControllerCompat; older versions set
        // window and decor-view flags instead.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.d("Hide system bars (API 30+), hide navigation:" + hideNavigation);
            WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, rootView);
            if (hideNavigation) {
                types = WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars();
            } else {
                types = WindowInsetsCompat.Type.statusBars();
            }
            windowInsetsControllerCompat.setSystemBarsBehavior(2);
            windowInsetsControllerCompat.hide(types);
            return;
        }
        Log.d("Hide system bars (API <= 29), hide navigation:" + hideNavigation);
        window.setFlags(1024, 1024);
        // Below API 30 the decor view is only changed when hideNavigation is true, while the
        // window flags are set either way.
        if (hideNavigation) {
            window.getDecorView().setSystemUiVisibility(4102);
        }
    }

    public static int pxToDp(int px, Context context) {
        context.getClass();
        // The int version truncates the quotient: 26 px at density 2.625 is about 9.9 and gives 9
        // dp, while the float overload keeps 9.9.
        return (int) (((float) px) / AndroidUtils.INSTANCE.density(context));
    }

    public static float pxToDp(float px, Context context) {
        context.getClass();
        return px / AndroidUtils.INSTANCE.density(context);
    }

    public static void setTextViewAppearance(Context context, TextView textView, int resId) {
        context.getClass();
        textView.getClass();
        textView.setTextAppearance(resId);
    }

    public static void setTextViewDrawableColor(Context context, TextView textView, int colorResId) {
        context.getClass();
        textView.getClass();
        int color = ContextCompat.getColor(context, colorResId);
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        compoundDrawables.getClass();
        // Any of the four compound-drawable slots may be null. Only the slots that are set get the
        // color resolved from colorResId.
        Iterator it = ArraysKt.filterNotNull(compoundDrawables).iterator();
        while (it.hasNext()) {
            Drawables.INSTANCE.setColorFilterSrcIn((Drawable) it.next(), color);
        }
    }

    public static void showSystemUI(Window window, View view) {
        window.getClass();
        view.getClass();
        // Always shows both the status and navigation bars, even if only the status bar was
        // hidden.
        new WindowInsetsControllerCompat(window, view).show(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
    }

    public static <T extends View> T findById(Activity activity, int id) {
        activity.getClass();
        // Unlike the View overload, this one does no null check, so a missing id yields null.
        return activity.findViewById(id);
    }
}
