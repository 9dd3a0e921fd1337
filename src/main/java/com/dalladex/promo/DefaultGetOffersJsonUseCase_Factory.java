/*
 * Builds DefaultGetOffersJsonUseCase from five providers. create stores them, and get reads each
 * once and calls newInstance, which runs the constructor. The inputs are a session API service, a
 * coroutine dispatcher, shared preferences, a Gson instance and a Language.
 */
package com.dalladex.promo;

import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.api.session.Api2SessionService;

import kotlinx.coroutines.CoroutineDispatcher;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class DefaultGetOffersJsonUseCase_Factory implements Provider {
    private final Provider api2SessionServiceProvider;
    private final Provider ioDispatcherProvider;
    private final Provider languageProvider;
    private final Provider gsonProvider;
    private final Provider preferencesProvider;

    /**
     * Order (API service, dispatcher, preferences, Gson, language) differs from the field
     * declarations, but create, newInstance and get all follow it.
     */
    private DefaultGetOffersJsonUseCase_Factory(Provider api2SessionServiceProvider, Provider ioDispatcherProvider, Provider preferencesProvider, Provider gsonProvider, Provider languageProvider) {
        this.api2SessionServiceProvider = api2SessionServiceProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.languageProvider = languageProvider;
    }

    public static DefaultGetOffersJsonUseCase_Factory create(Provider api2SessionServiceProvider, Provider ioDispatcherProvider, Provider preferencesProvider, Provider gsonProvider, Provider languageProvider) {
        return new DefaultGetOffersJsonUseCase_Factory(api2SessionServiceProvider, ioDispatcherProvider, preferencesProvider, gsonProvider, languageProvider);
    }

    public static DefaultGetOffersJsonUseCase newInstance(Api2SessionService api2SessionService, CoroutineDispatcher ioDispatcher, SharedPreferences preferences, Gson gson, Language language) {
        return new DefaultGetOffersJsonUseCase(api2SessionService, ioDispatcher, preferences, gson, language);
    }

    @Override
    public DefaultGetOffersJsonUseCase get() {
        // Builds a new use case per call; a provider yielding the wrong type fails here with
        // ClassCastException.
        return newInstance((Api2SessionService) this.api2SessionServiceProvider.get(), (CoroutineDispatcher) this.ioDispatcherProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (Gson) this.gsonProvider.get(), (Language) this.languageProvider.get());
    }
}
