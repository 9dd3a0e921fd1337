/*
 * Reports to a callback whether an unmetered network is available, passing true or false through
 * UnmeteredNetworkCallback. Construction registers with the system at once. The registered flag
 * records whether that worked, so unregister skips the system call when there is nothing to
 * remove.
 */
package com.dalladex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.dalladex.base.ErrorTracker;
import com.dalladex.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public final class UnmeteredConnectionListener {
    public static final int $stable = 8;
    /**
     * Receives Boolean values from the network callback; without a handler these arrive on a
     * thread owned by ConnectivityManager, not necessarily the caller's thread.
     */
    private final Function1 callback;
    private final Lazy networkCallback$delegate;
    private boolean registered;

    public UnmeteredConnectionListener(Context context, Function1 callback) {
        context.getClass();
        callback.getClass();
        this.callback = callback;
        // Lazy so that register and unregister hand the system the same callback instance.
        this.networkCallback$delegate = LazyKt.lazy(() -> createNetworkCallback(this));
        register(context);
    }

    private final ConnectivityManager.NetworkCallback getNetworkCallback() {
        return (ConnectivityManager.NetworkCallback) this.networkCallback$delegate.getValue();
    }

    public static UnmeteredNetworkCallback createNetworkCallback(UnmeteredConnectionListener listener) {
        return new UnmeteredNetworkCallback(listener);
    }

    /**
     * A failed registration is reported as non-fatal and leaves registered false, so the callback
     * is never invoked and a later unregister only logs.
     */
    private final void register(Context context) {
        Log.d("Registering network listener");
        try {
            NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build();
            ConnectivityManager connectivityManager = NetworkConnectivityHelper.INSTANCE.connectivityManager(context);
            connectivityManager.registerNetworkCallback(request, getNetworkCallback());
            this.registered = true;
        } catch (Exception e) {
            ErrorTracker.reportNonFatalException(new Exception("Failed to register network listener", e));
        }
    }


    public final Function1 getCallback() {
        return this.callback;
    }

    /**
     * After a successful unregister the flag is cleared, so a second call does nothing; if the
     * system call throws, the flag stays true and a later call tries again.
     */
    public final void unregister(Context context) {
        context.getClass();
        if (this.registered) {
            Log.d("Unregistering network listener");
            try {
                ConnectivityManager connectivityManager = NetworkConnectivityHelper.INSTANCE.connectivityManager(context);
                connectivityManager.unregisterNetworkCallback(getNetworkCallback());
                this.registered = false;
            } catch (Exception e) {
                ErrorTracker.reportNonFatalException(new Exception("Failed to unregister network callbacks", e));
            }
        } else {
            Log.d("Not registered, do nothing");
            return;
        }
    }
}
