/*
 * Static helpers that load drawables from resources and tint them with a Porter-Duff color filter;
 * INSTANCE holds no state.
 */
package com.dalladex.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import androidx.core.content.res.ResourcesCompat;

public final class Drawables {
    public static final Drawables INSTANCE = new Drawables();

    private Drawables() {
    }

    /**
     * Clears any existing filter first, so the drawable ends up with only the new one.
     */
    private static void setPorterDuffMode(Drawable drawable, int color, PorterDuff.Mode porterDuffMode) {
        drawable.clearColorFilter();
        drawable.setColorFilter(new PorterDuffColorFilter(color, porterDuffMode));
    }

    public static Drawable getDrawable(Context context, int resId) {
        // Loads with no theme, and requireNonNull makes a null result fail here rather than at a
        // later use.
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, (android.content.res.Resources.Theme)null);
        Objects.requireNonNull(drawable);
        return drawable;
    }

    /**
     * SRC_IN keeps the drawable's shape and alpha and paints it in the given color.
     */
    public static void setColorFilterSrcIn(Drawable drawable, int color) {
        setPorterDuffMode(drawable, color, PorterDuff.Mode.SRC_IN);
    }
}
