/*
 * Supplies an ApiCallRetryServiceQueue.FavoriteQueue that the SessionModule builds from
 * SharedPreferences and a Gson, each taken from a provider on every get; this type is also the
 * single input of the ApiCallRetryHandler factory in this package.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.session.ApiCallRetryServiceQueue;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideFavoriteQueueFactory implements Factory {
    private final SessionModule module;

    /**
     * Must yield an android SharedPreferences; the cast in get rejects other objects.
     */
    private final Factory preferencesProvider;

    private final Factory gsonProvider;

    private SessionModule_ProvideFavoriteQueueFactory(SessionModule module, Factory preferencesProvider, Factory gsonProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ApiCallRetryServiceQueue.FavoriteQueue provideFavoriteQueue(SessionModule module, SharedPreferences preferences, Gson gson) {
        // checkNotNullFromProvides throws NullPointerException if the module gives back null.
        return (ApiCallRetryServiceQueue.FavoriteQueue) Preconditions.checkNotNullFromProvides(
                module.provideFavoriteQueue(
                        preferences,
                        gson));
    }

    @Override
    public ApiCallRetryServiceQueue.FavoriteQueue get() {
        // SharedPreferences is requested before Gson; if the first provider throws, Gson is never
        // asked for.
        return provideFavoriteQueue(
                module,
                (SharedPreferences) preferencesProvider.get(),
                (Gson) gsonProvider.get());
    }

    public static SessionModule_ProvideFavoriteQueueFactory create(SessionModule module, Factory preferencesProvider, Factory gsonProvider) {
        return new SessionModule_ProvideFavoriteQueueFactory(module, preferencesProvider, gsonProvider);
    }

}
