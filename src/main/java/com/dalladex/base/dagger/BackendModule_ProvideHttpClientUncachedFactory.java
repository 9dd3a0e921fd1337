/*
 * Supplies the "httpClientUncached" HttpClient. Every get() calls the module, which constructs a
 * new OkHttpClientImpl, and the result is null-checked; reuse of one client depends on the
 * component's singleton scoping.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.util.http.HttpClient;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendModule_ProvideHttpClientUncachedFactory implements Provider {
    private final BackendModule module;

    private BackendModule_ProvideHttpClientUncachedFactory(BackendModule backendModule) {
        this.module = backendModule;
    }

    public static BackendModule_ProvideHttpClientUncachedFactory create(BackendModule backendModule) {
        return new BackendModule_ProvideHttpClientUncachedFactory(backendModule);
    }

    public static HttpClient provideHttpClientUncached(BackendModule backendModule) {
        return (HttpClient) Preconditions.checkNotNullFromProvides(backendModule.provideHttpClientUncached());
    }

    @Override
    public HttpClient get() {
        return provideHttpClientUncached(this.module);
    }
}
