/*
 * Supplies the kotlinx CoroutineScope returned by the SessionModule's provideApplicationScope,
 * asking the module again on every get since nothing is stored here.
 */
package com.dalladex.base.dagger;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideApplicationScopeFactory implements Factory {
    private final SessionModule module;

    private SessionModule_ProvideApplicationScopeFactory(SessionModule module) {
        this.module = module;
    }

    public static CoroutineScope provideApplicationScope(SessionModule module) {
        // Throws NullPointerException when the module hands back null, so no null scope is ever
        // injected.
        return (CoroutineScope) Preconditions.checkNotNullFromProvides(
                module.provideApplicationScope());
    }

    @Override
    public CoroutineScope get() {
        return provideApplicationScope(module);
    }

    public static SessionModule_ProvideApplicationScopeFactory create(SessionModule module) {
        return new SessionModule_ProvideApplicationScopeFactory(module);
    }

}
