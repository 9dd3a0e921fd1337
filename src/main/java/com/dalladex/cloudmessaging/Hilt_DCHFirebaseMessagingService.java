package com.dalladex.cloudmessaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.hs8;
import unnamed.lea;
import unnamed.wr3;
import unnamed.xr3;

/**
 * Hilt base for the messaging service. It injects before the service's own onCreate runs.
 */
public abstract class Hilt_DCHFirebaseMessagingService extends FirebaseMessagingService implements xr3 {
    private volatile hs8 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public final hs8 componentManager() {
        // Double-checked locking on a volatile field, since services may be touched from more than
        // one thread.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public hs8 createComponentManager() {
        return new hs8(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((DCHFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectDCHFirebaseMessagingService((DCHFirebaseMessagingService) lea.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection must come before super.onCreate, so fields are ready for any callbacks
        // triggered from it.
        inject();
        super.onCreate();
    }

    public wr3 baseComponentManager() {
        return componentManager();
    }
}
