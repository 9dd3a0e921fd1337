/*
 * Fills WidgetJobService's injected fields from a service component, whose manager is created on
 * the first request and then kept.
 */
package com.dalladex.widget;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the widget job service. It injects before the service's own onCreate runs.
 */
public abstract class Hilt_WidgetJobService extends JobService implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the double-checked creation in componentManager shows other threads a fully
     * built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Built through the overridable createComponentManager, at most once per
                    // instance.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // Not synchronized; onCreate is its caller here. The flag is never reset, so an instance
        // is injected once.
        if (!this.injected) {
            this.injected = true;
            ((WidgetJobService_GeneratedInjector) generatedComponent()).injectWidgetJobService((WidgetJobService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injected before super.onCreate, so code reached from the base onCreate already sees the
        // fields.
        inject();
        super.onCreate();
    }

    /**
     * The same instance componentManager returns, typed as the general manager interface.
     */
    public GeneratedComponentManager baseComponentManager() {
        return componentManager();
    }
}
