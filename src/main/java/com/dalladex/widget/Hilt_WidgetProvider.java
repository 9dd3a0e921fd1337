/*
 * Fills WidgetProvider's injected fields on the first broadcast, from the component reached
 * through the receiving context, and only then lets the provider dispatch it.
 */
package com.dalladex.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the widget receivers. It injects on the first broadcast, before the provider
 * dispatches it.
 */
public abstract class Hilt_WidgetProvider extends AppWidgetProvider {
    /**
     * Volatile together with the lock, so concurrent first broadcasts inject only once.
     */
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    public void inject(Context context) {
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    ((WidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectWidgetProvider((WidgetProvider) UnsafeCasts.unsafeCast(this));
                    // Set only after the injection returns, so if it throws the flag stays false
                    // and the next broadcast tries again.
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
        super.onReceive(context, intent);
    }
}
