/*
 * Supplies IAPDebugRepo from AppModule for Dagger. get() reads SharedPreferences from its provider
 * and passes it, together with the module, to the static provideIAPDebugDataSource. That method
 * calls the module's own provider method and checks its result for null before returning it.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.iap.IAPDebugRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIAPDebugDataSourceFactory implements Factory<IAPDebugRepo> {
  private final AppModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public AppModule_ProvideIAPDebugDataSourceFactory(AppModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public IAPDebugRepo get() {
    // The preferences are fetched on every call, and the module method runs each time as well.
    return provideIAPDebugDataSource(module, prefsProvider.get());
  }

  public static AppModule_ProvideIAPDebugDataSourceFactory create(AppModule module,
      Provider<SharedPreferences> prefsProvider) {
    return new AppModule_ProvideIAPDebugDataSourceFactory(module, prefsProvider);
  }

  public static IAPDebugRepo provideIAPDebugDataSource(AppModule instance,
      SharedPreferences prefs) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideIAPDebugDataSource(prefs));
  }
}
