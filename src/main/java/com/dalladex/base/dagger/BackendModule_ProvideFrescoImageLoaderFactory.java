/*
 * Exposes BackendModule.provideFrescoImageLoader as a Dagger Factory with no inputs. Every get
 * calls the module method again and checks that the returned FrescoImageLoader is non-null before
 * handing it out.
 */
package com.dalladex.base.dagger;

import com.dalladex.util.FrescoImageLoader;

import dagger.a.Factory;
import dagger.a.Preconditions;

public final class BackendModule_ProvideFrescoImageLoaderFactory implements Factory<FrescoImageLoader> {
  private final BackendModule module;

  public BackendModule_ProvideFrescoImageLoaderFactory(BackendModule module) {
    this.module = module;
  }

  @Override
  public FrescoImageLoader get() {
    return Preconditions.checkNotNull(module.provideFrescoImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FrescoImageLoader> create(BackendModule module) {
    return new BackendModule_ProvideFrescoImageLoaderFactory(module);
  }
}
