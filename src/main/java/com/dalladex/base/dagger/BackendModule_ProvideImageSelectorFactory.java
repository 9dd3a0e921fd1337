/*
 * Supplies ImageSelector by calling the module, which creates a DefaultImageSelector. The factory
 * holds no instance, so each get() yields a new selector unless the component wraps it in a
 * singleton scope.
 */
package com.dalladex.base.dagger;

import com.dalladex.util.ImageSelector;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendModule_ProvideImageSelectorFactory implements Provider {
    private final BackendModule module;

    private BackendModule_ProvideImageSelectorFactory(BackendModule backendModule) {
        this.module = backendModule;
    }

    public static BackendModule_ProvideImageSelectorFactory create(BackendModule backendModule) {
        return new BackendModule_ProvideImageSelectorFactory(backendModule);
    }

    public static ImageSelector provideImageSelector(BackendModule backendModule) {
        return (ImageSelector) Preconditions.checkNotNullFromProvides(backendModule.provideImageSelector());
    }

    @Override
    public ImageSelector get() {
        return provideImageSelector(this.module);
    }
}
