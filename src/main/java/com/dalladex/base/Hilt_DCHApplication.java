/*
 * Sets up Hilt for the application. The manager builds the singleton component from the
 * application context when it is first requested. onCreate injects the application's fields before
 * the superclass's onCreate runs, and a flag keeps injection to one pass.
 */
package com.dalladex.base;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for DCHApplication: owns the singleton component, built from the application
 * context, and injects the application's fields before its onCreate runs.
 */
public abstract class Hilt_DCHApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    /**
     * The component is built inside get(), which the manager calls when the component is needed,
     * passing this application as the context module's context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerDCHApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_DCHApplication.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs first, so fields are already set for any code in a subclass's onCreate
        // after super; CallSuper requires overriding subclasses to keep that super call.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            // Setting the flag before injecting means a repeated call, including one after a
            // failed injection, does nothing.
            injected = true;
            ((DCHApplication_GeneratedInjector) generatedComponent()).injectDCHApplication(UnsafeCasts.<DCHApplication>unsafeCast(this));
        }
    }
}
