/*
 * Registers PromoViewModel with Hilt's view-model lookup. BindsModule maps its class-name key to
 * the view model in the @HiltViewModelMap map, and KeyModule adds the same key to the key set.
 */
package com.dalladex.promo;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class PromoViewModel_HiltModules {
    private PromoViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(PromoViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(PromoViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(PromoViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Always true, so the key's membership is what matters.
            return true;
        }
    }
}
