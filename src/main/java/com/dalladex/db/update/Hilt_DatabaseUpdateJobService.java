/*
 * Injects the job service's fields from a service component, and does so before the platform's
 * onCreate runs. The component manager is created lazily with double-checked locking on a private
 * lock, and generatedComponent goes through it. inject casts that component to the service's
 * generated injector and runs at most once per instance, guarded by the injected flag.
 */
package com.dalladex.db.update;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the database update job service: injects its fields before its own onCreate runs.
 */
public abstract class Hilt_DatabaseUpdateJobService extends JobService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes before JobService.onCreate, so the fields are set by the time a subclass's
    // super.onCreate call returns.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DatabaseUpdateJobService_GeneratedInjector) generatedComponent()).injectDatabaseUpdateJobService(UnsafeCasts.<DatabaseUpdateJobService>unsafeCast(this));
    }
  }
}
