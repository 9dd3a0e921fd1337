/*
 * Answers connectivity questions for the app through one shared instance that holds no state. Each
 * method looks up the ConnectivityManager from the given context. It then inspects the active
 * network's capabilities, the connection state of every known network, or the device's declared
 * hardware features.
 */
package com.dalladex.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.dalladex.base.ErrorTracker;
import com.dalladex.util.Log;

public final class NetworkConnectivityHelper {
    public static final NetworkConnectivityHelper INSTANCE = new NetworkConnectivityHelper();
    public static final int $stable = 0;

    private NetworkConnectivityHelper() {
    }

    public final ConnectivityManager connectivityManager(Context context) {
        context.getClass();
        // If the service lookup returns null, the getClass call on the next line throws
        // NullPointerException instead of handing back null.
        Object connectivityManager = context.getSystemService("connectivity");
        connectivityManager.getClass();
        return (ConnectivityManager) connectivityManager;
    }

    /**
     * Reports only whether the device declares the telephony feature; no network is inspected, so
     * the result is the same whether or not a cellular network is connected.
     */
    public final boolean hasSupportedCellularConnection(Context context) {
        context.getClass();
        PackageManager packageManager = context.getPackageManager();
        boolean hasFeatureTelephony = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        Log.d("Got package manager: system feature telephony: " + hasFeatureTelephony);
        return hasFeatureTelephony;
    }

    /**
     * Returns true when the active network is unmetered or, on API 30 and later, temporarily
     * unmetered; a network flagged only temporarily unmetered gives true on API 30 but false on
     * API 29. No active network, missing capabilities or any exception all give false, and the
     * last two are also reported as non-fatal errors.
     */
    public final boolean isConnectionUnmetered(Context context) {
        boolean temporarilyUnmetered;
        boolean unmetered;

        context.getClass();
        try {
            ConnectivityManager connectivityManager = connectivityManager(context);
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                Log.d("No active network");
                return false;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities == null) {
                ErrorTracker.reportNonFatalErrorMessage("No capabilities for network " + activeNetwork);
                return false;
            }
            unmetered = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
            // The temporarily-unmetered capability is only available from API 30 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                temporarilyUnmetered = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED);
            } else {
                temporarilyUnmetered = false;
            }
            Log.d("Active network " + activeNetwork + ": unmetered=" + unmetered + ", temp=" + temporarilyUnmetered + " (API " + Build.VERSION.SDK_INT + ")");
            if (unmetered || temporarilyUnmetered) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ErrorTracker.reportNonFatalException(new Exception("Failed to detect network state", e));
            return false;
        }
    }

    public final boolean isOffline(Context context) {
        context.getClass();
        ConnectivityManager cm = connectivityManager(context);
        boolean wifi = false;
        boolean cellular = false;
        Network[] network = cm.getAllNetworks();
        network.getClass();
        // Every network the system knows is checked; connected results of type 1 set wifi and of
        // type 0 set cellular, and the |= keeps a flag true once any matching network is
        // connected.
        for (Network network2 : network) {
            NetworkInfo info = cm.getNetworkInfo(network2);
            if (info != null) {
                if (info.getType() == 1) {
                    wifi |= info.isConnected();
                }
                if (info.getType() == 0) {
                    cellular |= info.isConnected();
                }
            }
        }
        // Offline means no connected network of either type, so an empty network list also reports
        // offline.
        if (!wifi && !cellular) {
            return true;
        }
        return false;
    }
}
