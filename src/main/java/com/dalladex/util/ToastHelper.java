/*
 * Shows toast messages built from string resources or from literal text. The Context plus
 * DCHLogging overloads go through Strings.getRailsString with no placeholder pairs, so any
 * placeholder in the resource stays in the shown text and is reported as unexpected. The
 * BaseActivity overloads take their text from BaseActivity.getRailsString. Each Long and Short
 * pair differs only in the duration argument passed to Toast.makeText.
 */
package com.dalladex.util;

import android.content.Context;
import android.widget.Toast;

import com.dalladex.R;
import com.dalladex.base.BaseActivity;
import com.dalladex.model.item.DCHItem;
import com.dalladex.session.DCHLogging;

public final class ToastHelper {
    public static final int $stable = 0;
    public static final ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() {
    }

    public static void showEmailConfirmationFailed(BaseActivity baseActivity) {
        baseActivity.getClass();
        Toast.makeText(baseActivity, baseActivity.getRailsString(R.string.DCH_account_confirmation_error_message), 1).show();
    }

    public static void showGeoBlockedError(BaseActivity baseActivity, DCHItem item) {
        int resId;
        baseActivity.getClass();
        item.getClass();
        // Live items and on-demand items get different geoblock messages; both are shown through
        // the BaseActivity short overload.
        if (item.isLiveConcert()) {
            resId = R.string.DCH_content_detail_screen_geoblocked_live;
        } else {
            resId = R.string.DCH_content_detail_screen_geoblocked_vod;
        }
        showToastShort(baseActivity, resId);
    }

    public static void showToastLong(Context context, DCHLogging logging, int resId) {
        context.getClass();
        logging.getClass();
        // Called with no pairs, so a "%{...}" placeholder in this resource is reported and appears
        // raw in the toast.
        Toast.makeText(context, Strings.INSTANCE.getRailsString(context, resId, logging), 1).show();
    }

    public static void showToastShort(Context context, DCHLogging logging, int resId) {
        context.getClass();
        logging.getClass();
        Toast.makeText(context, Strings.INSTANCE.getRailsString(context, resId, logging), 0).show();
    }

    public static void showVideoNotAvailableError(BaseActivity baseActivity) {
        baseActivity.getClass();
        showToastShort(baseActivity, R.string.DCH_error_video_not_available);
    }

    public static void showViewError(BaseActivity baseActivity) {
        baseActivity.getClass();
        Toast.makeText(baseActivity, baseActivity.getRailsString(R.string.DCH_error_view_generic), 1).show();
    }

    public static void showToastShort(BaseActivity baseActivity, int resId) {
        baseActivity.getClass();
        Toast.makeText(baseActivity, baseActivity.getRailsString(resId), 0).show();
    }

    public static void showToastLong(BaseActivity baseActivity, int resId) {
        baseActivity.getClass();
        Toast.makeText(baseActivity, baseActivity.getRailsString(resId), 1).show();
    }

    /**
     * Literal text is shown as given, with no resource lookup or placeholder processing.
     */
    public static void showToastShort(Context context, String message) {
        context.getClass();
        message.getClass();
        Toast.makeText(context, message, 0).show();
    }

    public static void showToastLong(Context context, String message) {
        context.getClass();
        message.getClass();
        Toast.makeText(context, message, 1).show();
    }
}
