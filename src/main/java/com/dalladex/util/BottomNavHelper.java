/*
 * Adjusts a Material BottomNavigationView. It clears label padding and ellipsizes labels, shrinks
 * label text for Spanish and Japanese on narrow screens, sets the account item's title and icon
 * from login and notification state, and tints or clears one item's icon. The label size is
 * derived from the app width in dp and the Material default label text-size dimension. The account
 * item is always menu position 4, so the two account methods need a menu with at least five items.
 */
package com.dalladex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalladex.R;
import com.dalladex.api.Language;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.ErrorTracker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.R.id;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import androidx.appcompat.content.res.AppCompatResources;

public final class BottomNavHelper {
    public static final int $stable = 0;
    public static final BottomNavHelper INSTANCE = new BottomNavHelper();

    /**
     * The reduction steps down as the width in dp grows. Spanish at 350 dp is not under 330 but is
     * under 370, so adjust is 2 and a default of D dp becomes D - 2. Japanese at 400 dp gives 2,
     * and at 450 or more gives 0. Spanish reaches 0 at 410.
     */
    private static float adjustLabelSizeForLang(Context context, Language language) {
        int resource_width = AndroidUtils.INSTANCE.appWidthDp(context);
        int adjust = 0;

        adjust = switch(language) {
            case Spanish -> resource_width < 330 ? 3 : (resource_width < 370 ? 2 : (resource_width < 410 ? 1 : 0));
            case Japanese -> resource_width < 360 ? 4 : (resource_width < 390 ? 3 : (resource_width < 420 ? 2 : (resource_width < 450 ? 1 : 0)));
            default -> 0;
        };
        // getDimension returns pixels, so the value is converted to dp before the adjustment is
        // subtracted.
        float originalLabelSize = Views.INSTANCE.pxToDp(context.getResources().getDimension(R.dimen.design_bottom_navigation_text_size), context);
        float newLabelSize = originalLabelSize - (float)adjust;
        String message = "Configure bottom nav " + language + ", screen width " + resource_width + " -> adjust label size: default=" + originalLabelSize + " - " + adjust + " = " + newLabelSize;
        Object[] logArgs = new Object[]{message};
        Log.d(logArgs);
        return newLabelSize;
    }

    /**
     * With accountNotification true, the item's icon is tinted with the color state list
     * resourceId; otherwise the tint is cleared. A missing item, or any exception such as a failed
     * cast, is reported as non-fatal and not thrown.
     */
    public static void changeItemIconColorStateList(Context context, BottomNavigationView bottomNav, int itemId, int resourceId, boolean accountNotification) {
        context.getClass();
        bottomNav.getClass();
        try {
            NavigationBarItemView itemView = (BottomNavigationItemView)bottomNav.findViewById(itemId);
            if (itemView != null) {
                NavigationBarItemView accountItemView = itemView;

                if (accountNotification) {
                    accountItemView.setIconTintList(AppCompatResources.getColorStateList(context, resourceId));
                } else {
                    accountItemView.setIconTintList(null);
                }
            } else {
                ErrorTracker.reportNonFatalErrorMessage("No account item in bottom navigation (size " + bottomNav.getMenu().size() + ")");
            }
        } catch (Exception exception) {
            Exception it = exception;
            ErrorTracker.reportNonFatalException(new Exception("Exception in changing bottom nav account item (RestrictedApi)", (Throwable)it));
        }
    }

    public static void configureBottomNavigation(BottomNavigationView bottomNavigationView, Language language) {
        bottomNavigationView.getClass();
        language.getClass();
        // With a null tint list, icons keep their own drawable colors.
        bottomNavigationView.setItemIconTintList(null);
        Context context = bottomNavigationView.getContext();
        context.getClass();
        float newLabelSize = adjustLabelSizeForLang(context, language);
        View firstChild = bottomNavigationView.getChildAt(0);
        // Throws when the navigation view has no child, for example before it is laid out with its
        // menu.
        firstChild.getClass();
        // The first child must be the menu view, otherwise this cast throws ClassCastException.
        ViewGroup bottomNavigationMenuView = (BottomNavigationMenuView)firstChild;
        int childCount = bottomNavigationMenuView.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View itemView = (BottomNavigationItemView)bottomNavigationMenuView.getChildAt(i);
            TextView largeLabelView;
            if (itemView != null) {
                View it = itemView;
                largeLabelView = (TextView)it.findViewById(id.navigation_bar_item_large_label_view);
            } else {
                largeLabelView = null;
            }

            TextView largeLabel = largeLabelView;
            TextView smallLabel;
            if (itemView != null) {
                View it = itemView;
                smallLabel = (TextView)it.findViewById(id.navigation_bar_item_small_label_view);
            } else {
                smallLabel = null;
            }

            // Padding removal and END ellipsizing apply in every language, so a long label is cut
            // with an ellipsis.
            if (largeLabel != null) {
                largeLabel.setPadding(0, 0, 0, 0);
            }

            if (smallLabel != null) {
                smallLabel.setPadding(0, 0, 0, 0);
            }

            if (largeLabel != null) {
                largeLabel.setEllipsize(TextUtils.TruncateAt.END);
            }

            if (smallLabel != null) {
                smallLabel.setEllipsize(TextUtils.TruncateAt.END);
            }

            // Only these two languages get a new text size. setTextSize(float) takes sp, so the dp
            // value from adjustLabelSizeForLang is used as sp.
            if (language == Language.Japanese || language == Language.Spanish) {
                if (largeLabel != null) {
                    largeLabel.setTextSize(newLabelSize);
                }

                if (smallLabel != null) {
                    smallLabel.setTextSize(newLabelSize);
                }
            }
        }

    }

    public static void setAccountNavText(BaseActivity activity, BottomNavigationView bottomNav, boolean isLoggedIn) {
        activity.getClass();
        bottomNav.getClass();
        int service_text = isLoggedIn ? R.string.DCH_navigation_account : R.string.DCH_button_log_in;
        // A logged-in user sees the account title, otherwise the log-in text, fetched via
        // getRailsString.
        bottomNav.getMenu().getItem(4).setTitle((CharSequence)(activity.getRailsString(service_text)));
    }

    public static void showAccountNavNotification(Context context, BottomNavigationView bottomNav, boolean showNotification) {
        context.getClass();
        bottomNav.getClass();
        // The notification selector is used only when showNotification is true.
        int service_drawable = showNotification ? R.drawable.dch_icon_bottom_nav_account_notification_selector : R.drawable.dch_icon_bottom_nav_account_selector;
        MenuItem item = bottomNav.getMenu().getItem(4);
        Drawable drawable = Drawables.INSTANCE.getDrawable(context, service_drawable);
        item.setIcon(drawable);
    }

    private BottomNavHelper() {
    }
}
