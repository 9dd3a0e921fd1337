package com.dalladex.base;

import android.app.Application;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

/**
 * Tracker interface, which (possibly) forwards to the Adjust SDK.
 */
public interface AdjustTracker {
    /**
     * Sets whether or not analytics are enabled.
     *
     * @param isEnabled true or false
     */
    void setEnabled(boolean isEnabled);

    /**
     * Returns true if analytics are enabled, see [setEnabled]
     */
    boolean isEnabled();

    /**
     * Initializes the tracker.
     */
    void init(Application application, boolean isAuthenticated, Function1<? super String, kotlin.Unit> onAdIdAvailable);

    /**
     * Track a new login event, if enabled.
     */
    void ifEnabledTrackLogin();

    /**
     * Track a new register event, if enabled.
     */
    void ifEnabledTrackRegistered();

    /**
     * Returns null when no campaign is known.
     */
    String getCampaignOrNull();

    /**
     * Returns null when no network is known.
     */
    String getNetworkOrNull();


    /**
     * Suspending call: the Continuation receives the advertising id as a String.
     */
    Object getAdId(Continuation<? super String> continuation);
}
