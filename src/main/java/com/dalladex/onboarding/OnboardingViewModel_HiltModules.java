/*
 * Registers OnboardingViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the view model into the @HiltViewModelMap map, and KeyModule adds the same key
 * to the key set. Both use @LazyClassKey, so the key is the class-name string.
 */
package com.dalladex.onboarding;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class OnboardingViewModel_HiltModules {
    private OnboardingViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds the concrete view model as a ViewModel; Dagger supplies the argument, so the
         * method needs no body.
         */
        @Binds
        @IntoMap
        @LazyClassKey(OnboardingViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(OnboardingViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(OnboardingViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Always true, so only the key's presence in the set carries meaning.
            return true;
        }
    }
}
