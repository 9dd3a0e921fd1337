/*
 * Supplies the cast framework with its options: getCastOptions builds notification options naming
 * ExpandedControlsActivity, nests them in media options that name the same activity, and wraps
 * those with the app id string into CastOptions.
 */
package com.novoda.dch.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.d_2;
import com.google.android.gms.cast.framework.h;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

public class CastOptionsProvider implements d_2 {
    @Override
    public CastOptions getCastOptions(Context context) {
        NotificationOptions notificationOptions = new NotificationOptions.a_2()
                .a(ExpandedControlsActivity.class.getName())
                .a();
        CastMediaOptions options = new CastMediaOptions.a_2()
                .a(notificationOptions)
                .a(ExpandedControlsActivity.class.getName())
                .a();
        // The app id string and the media options, which already hold the notification options, go
        // into the one CastOptions value returned for every context.
        return new CastOptions.a_2()
                .a("CAST_APP_ID_PLACEHOLDER")
                .a(options)
                .a();
    }

    @Override
    public List<h> getAdditionalSessionProviders(Context context) {
        // No provider list is built; null is returned for any context.
        return null;
    }
}
