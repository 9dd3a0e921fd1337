/*
 * Turns network events for the owner's unmetered request into calls of the owner's callback. A
 * matching network that becomes available gives true, and one that is about to be lost, is lost or
 * is reported unavailable gives false.
 */
package com.dalladex.network;

import android.net.ConnectivityManager;
import android.net.Network;

import com.dalladex.util.Log;

public final class UnmeteredNetworkCallback extends ConnectivityManager.NetworkCallback {
    final UnmeteredConnectionListener owner;

    public UnmeteredNetworkCallback(UnmeteredConnectionListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAvailable(Network network) {
        network.getClass();
        Log.d("Unmetered network available: " + network);
        this.owner.getCallback().invoke(Boolean.TRUE);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        network.getClass();
        Log.d("Unmetered network losing: " + network);
        this.owner.getCallback().invoke(Boolean.FALSE);
    }

    @Override
    public void onLost(Network network) {
        network.getClass();
        Log.d("Unmetered network lost: " + network);
        this.owner.getCallback().invoke(Boolean.FALSE);
    }

    @Override
    public void onUnavailable() {
        Log.d("Unmetered network unavailable");
        this.owner.getCallback().invoke(Boolean.FALSE);
    }
}
