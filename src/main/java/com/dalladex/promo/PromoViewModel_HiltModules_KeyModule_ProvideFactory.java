/*
 * Supplies the KeyModule value through a Provider backed by one shared instance. create returns
 * the holder's instance, and get boxes the result of provide, which is always true.
 */
package com.dalladex.promo;

import javax.inject.Provider;

public final class PromoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * The holder class initializes on the first call to create, and JVM class initialization
     * ensures one instance even across threads.
     */
    public static final class InstanceHolder {
        static final PromoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromoViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static PromoViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return PromoViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf(true) returns the cached Boolean.TRUE, so no new object is made.
        return Boolean.valueOf(provide());
    }
}
