package com.dalladex.session;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Job service base that lazily creates its component manager and injects before the service starts.
 */
public abstract class Hilt_ApiCallRetryJobService extends JobService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so fields are set before the service uses
    // them.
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
    // Double-checked locking; the volatile field makes the fully built manager visible to other
    // threads.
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
    // The flag is not synchronized, so this relies on onCreate running on the main thread.
    if (!injected) {
      injected = true;
      ((ApiCallRetryJobService_GeneratedInjector) generatedComponent()).injectApiCallRetryJobService(UnsafeCasts.<ApiCallRetryJobService>unsafeCast(this));
    }
  }
}
