package com.dalladex.base.dagger;

import com.dalladex.util.ImageSelector;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Provider for ImageSelector. It has no dependencies, and each module call creates a
 * DefaultImageSelector.
 */
public final class BackendModule_ProvideImageSelectorFactory implements qk7 {
    private final BackendModule module;

    private BackendModule_ProvideImageSelectorFactory(BackendModule backendModule) {
        this.module = backendModule;
    }

    public static BackendModule_ProvideImageSelectorFactory create(BackendModule backendModule) {
        return new BackendModule_ProvideImageSelectorFactory(backendModule);
    }

    public static ImageSelector provideImageSelector(BackendModule backendModule) {
        return (ImageSelector) dd7.c(backendModule.provideImageSelector());
    }

    @Override
    public ImageSelector get() {
        // Instances are only shared if the component wraps this factory with its singleton
        // scoping.
        return provideImageSelector(this.module);
    }
}
