/*
 * Configures the Cast framework. getCastOptions builds notification options and media options that
 * both name ExpandedControlsActivity by class, then wraps them in CastOptions together with the
 * receiver application id. getAdditionalSessionProviders returns null rather than a list of extra
 * session providers.
 */
package com.dalladex.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

public final class CastOptionsProvider implements OptionsProvider {
    public static final int $stable = 0;

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context context) {
        final NotificationOptions notificationOptions = (new NotificationOptions.Builder()).setTargetActivityClassName(ExpandedControlsActivity.class.getName()).build();
        final CastMediaOptions mediaOptions = (new CastMediaOptions.Builder()).setNotificationOptions(notificationOptions).setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName()).build();
        final CastOptions castOptions = (new CastOptions.Builder()).setReceiverApplicationId("YOUR_CAST_APP_ID").setCastMediaOptions(mediaOptions).build();
        return castOptions;
    }
}
