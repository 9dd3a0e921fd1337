/*
 * On creation the service casts its component to the retry job service injector and injects
 * itself. The component manager behind that component is built once, on first use.
 */
package com.dalladex.session;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the API call retry job service: injects its fields before its own onCreate runs.
 */
public abstract class Hilt_ApiCallRetryJobService extends JobService implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentManagerLock and read without it; volatile makes the built manager
   * visible to other threads.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Public and not final, so a subclass can supply another component manager.
   */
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
    // The flag keeps a second inject call from injecting again.
    if (!injected) {
      injected = true;
      ((ApiCallRetryJobService_GeneratedInjector) generatedComponent()).injectApiCallRetryJobService(UnsafeCasts.<ApiCallRetryJobService>unsafeCast(this));
    }
  }
}
