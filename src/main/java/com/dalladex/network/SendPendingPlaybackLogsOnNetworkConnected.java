/*
 * Starts listening for internet-capable Wi-Fi or cellular networks as soon as it is constructed.
 * Each available network goes to a PendingLogsNetworkCallback that submits persisted playback
 * logs. That callback reads application and lastJobTriggeredTimeStamp straight from this object,
 * which is why those fields are package-private. unregister stops the listening.
 */
package com.dalladex.network;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.dalladex.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SendPendingPlaybackLogsOnNetworkConnected {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private static final int MINIMUM_INTERVAL_MS = 10000;
    final Application application;
    private final ConnectivityManager connectivityManager;
    private final Lazy networkCallback$delegate;
    /**
     * Millisecond wall-clock time of the last submit request, read and written only by the
     * callback; it is zero until the first request.
     */
    long lastJobTriggeredTimeStamp;

    public SendPendingPlaybackLogsOnNetworkConnected(Application application) {
        application.getClass();
        this.application = application;
        // The lazy holder yields the same callback object for registering and unregistering, which
        // ConnectivityManager needs in order to match the two calls.
        this.networkCallback$delegate = LazyKt.lazy(() -> createNetworkCallback(this));
        Object systemService = application.getSystemService(ConnectivityManager.class);
        systemService.getClass();
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        this.connectivityManager = connectivityManager;
        Log.d("Registering network listener for sending persisted playback logs");
        // With several transport types a network matches if it uses any one of them, and it must
        // also have the internet capability.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
        connectivityManager.registerNetworkCallback(request, getNetworkCallback());
    }

    public static PendingLogsNetworkCallback createNetworkCallback(SendPendingPlaybackLogsOnNetworkConnected connected) {
        return new PendingLogsNetworkCallback(connected);
    }

    private final ConnectivityManager.NetworkCallback getNetworkCallback() {
        return (ConnectivityManager.NetworkCallback) this.networkCallback$delegate.getValue();
    }

    /**
     * ConnectivityManager throws IllegalArgumentException when asked to unregister a callback that
     * is not registered, so call this at most once per instance.
     */
    public final void unregister() {
        this.connectivityManager.unregisterNetworkCallback(getNetworkCallback());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
