/*
 * Supplies the DownloadsInProgress object from DatabaseModule.provideDownloadsInProgress as a
 * Dagger Factory with no inputs. Nothing is cached here: each get calls the module method afresh,
 * and a null return is rejected.
 */
package com.dalladex.base.dagger;

import com.dalladex.offline.DownloadsInProgress;

import dagger.a.Factory;
import dagger.a.Preconditions;

public final class DatabaseModule_ProvideDownloadsInProgressFactory implements Factory<DownloadsInProgress> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDownloadsInProgressFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DownloadsInProgress get() {
    return Preconditions.checkNotNull(module.provideDownloadsInProgress(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadsInProgress> create(DatabaseModule module) {
    return new DatabaseModule_ProvideDownloadsInProgressFactory(module);
  }
}
