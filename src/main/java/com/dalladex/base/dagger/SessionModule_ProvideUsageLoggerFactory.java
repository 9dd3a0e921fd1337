/*
 * Supplies UsageLogger objects by resolving a language, an endpoint, Gson, an OkHttp client
 * factory and device info, then passing them to SessionModule.provideUsageLogger. The create
 * method stores the five providers. Each get resolves them again and delegates to the static
 * method, which throws NullPointerException if the module returns null.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.log.usage.UsageLogger;
import com.dalladex.api.util.OkHttpClientFactory;
import com.dalladex.session.DeviceInfo;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvideUsageLoggerFactory implements Provider<UsageLogger> {
  private final SessionModule module;

  private final Provider<Language> languageProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClientFactory> clientFactoryProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private SessionModule_ProvideUsageLoggerFactory(SessionModule module,
      Provider<Language> languageProvider, Provider<Endpoint> endpointProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClientFactory> clientFactoryProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.endpointProvider = endpointProvider;
    this.gsonProvider = gsonProvider;
    this.clientFactoryProvider = clientFactoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * The constructor is private, so this is the only way to build the factory. It does not resolve
   * any provider.
   */
  public static SessionModule_ProvideUsageLoggerFactory create(SessionModule module,
      Provider<Language> languageProvider, Provider<Endpoint> endpointProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClientFactory> clientFactoryProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new SessionModule_ProvideUsageLoggerFactory(module, languageProvider, endpointProvider, gsonProvider, clientFactoryProvider, deviceInfoProvider);
  }

  /**
   * The values reach the module in this exact order. checkNotNull rejects a null logger.
   */
  public static UsageLogger provideUsageLogger(SessionModule instance, Language language,
      Endpoint endpoint, Gson gson, OkHttpClientFactory clientFactory, DeviceInfo deviceInfo) {
    return Preconditions.checkNotNull(instance.provideUsageLogger(language, endpoint, gson, clientFactory, deviceInfo));
  }

  @Override
  public UsageLogger get() {
    // The language provider is resolved first and device info last, on every call.
    return provideUsageLogger(module, languageProvider.get(), endpointProvider.get(), gsonProvider.get(), clientFactoryProvider.get(), deviceInfoProvider.get());
  }
}
