/*
 * Hilt base for DCHFirebaseMessagingService that injects the service's dependencies in onCreate,
 * before the messaging service's own onCreate runs. The ServiceComponentManager is created lazily
 * with double-checked locking on a volatile field, so concurrent first callers share one manager.
 * generatedComponent and baseComponentManager both read that manager, and inject casts the
 * component to the service's injector.
 */
package com.dalladex.cloudmessaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DCHFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a thread that sees a non-null value outside the lock also sees a fully built
     * manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again inside the lock because another thread may have created the
                // manager while this one waited.
                if (this.componentManager == null) {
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
        // Only the first call injects; later calls return without touching the component.
        if (!this.injected) {
            this.injected = true;
            ((DCHFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectDCHFirebaseMessagingService((DCHFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so dependencies are already set when the parent's
        // startup runs.
        inject();
        super.onCreate();
    }

    public GeneratedComponentManager baseComponentManager() {
        return componentManager();
    }
}
