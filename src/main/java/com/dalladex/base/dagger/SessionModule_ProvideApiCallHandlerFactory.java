/*
 * Supplies an ApiCallRetryHandler that the SessionModule builds from an
 * ApiCallRetryServiceQueue.FavoriteQueue obtained through one provider; this package also has a
 * factory whose get yields that FavoriteQueue type.
 */
package com.dalladex.base.dagger;

import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.ApiCallRetryServiceQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideApiCallHandlerFactory implements Factory {
    private final SessionModule module;

    /**
     * Must yield an ApiCallRetryServiceQueue.FavoriteQueue, the nested type get casts to; any
     * other object fails the cast at call time.
     */
    private final Factory favoriteQueueProvider;

    private SessionModule_ProvideApiCallHandlerFactory(SessionModule module, Factory favoriteQueueProvider) {
        this.module = module;
        this.favoriteQueueProvider = favoriteQueueProvider;
    }

    public static ApiCallRetryHandler provideApiCallHandler(SessionModule module, ApiCallRetryServiceQueue.FavoriteQueue favoriteQueue) {
        // A null handler from the module ends in NullPointerException rather than reaching the
        // injection site.
        return (ApiCallRetryHandler) Preconditions.checkNotNullFromProvides(
                module.provideApiCallHandler(
                        favoriteQueue));
    }

    @Override
    public ApiCallRetryHandler get() {
        return provideApiCallHandler(
                module,
                (ApiCallRetryServiceQueue.FavoriteQueue) favoriteQueueProvider.get());
    }

    public static SessionModule_ProvideApiCallHandlerFactory create(SessionModule module, Factory favoriteQueueProvider) {
        return new SessionModule_ProvideApiCallHandlerFactory(module, favoriteQueueProvider);
    }

}
